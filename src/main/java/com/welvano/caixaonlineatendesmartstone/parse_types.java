/*
 * Each static method turns one JSON shape into one Java type. Arrays are converted element by
 * element, characters come from a string, and URIs or intents are parsed from their text form.
 * Nothing is cached or shared. Each call returns a new value or throws, so one bad element fails
 * the whole conversion.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Converts JSON values of an extras description into the typed values a Bundle takes. Parcelables
 * are built from text: "URI" with Uri.parse and "INTENT" with Intent.parseUri.
 */
public class parse_types {

    /**
     * Only "INTENT" changes how toParcelable parses. Every other value, listed here or not, is
     * parsed as a URI.
     */
    public static final List<String> SUPPORTED_PA_TYPES = Arrays.asList("URI", "INTENT");

    public static byte[] toByteArray(JSONArray arr) throws JSONException {
        byte[] r = new byte[arr.length()];
        // The narrowing cast keeps only the low 8 bits: 200 becomes -56 and 300 becomes 44.
        for (int i = 0; i < r.length; i++) r[i] = (byte) arr.getInt(i);
        return r;
    }

    public static short[] toShortArray(JSONArray arr) throws JSONException {
        short[] r = new short[arr.length()];
        // The same narrowing applies at 16 bits, so 70000 becomes 4464.
        for (int i = 0; i < r.length; i++) r[i] = (short) arr.getInt(i);
        return r;
    }

    public static int[] toIntArray(JSONArray arr) throws JSONException {
        int[] r = new int[arr.length()];
        for (int i = 0; i < r.length; i++) r[i] = arr.getInt(i);
        return r;
    }

    public static ArrayList<Integer> toIntegerArrayList(JSONArray arr) throws JSONException {
        ArrayList<Integer> r = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) r.add(arr.getInt(i));
        return r;
    }

    public static long[] toLongArray(JSONArray arr) throws JSONException {
        long[] r = new long[arr.length()];
        for (int i = 0; i < r.length; i++) r[i] = arr.getLong(i);
        return r;
    }

    public static float[] toFloatArray(JSONArray arr) throws JSONException {
        float[] r = new float[arr.length()];
        // Each value is read as a double and then narrowed, so digits beyond float precision are
        // lost.
        for (int i = 0; i < r.length; i++) r[i] = (float) arr.getDouble(i);
        return r;
    }

    public static double[] toDoubleArray(JSONArray arr) throws JSONException {
        double[] r = new double[arr.length()];
        for (int i = 0; i < r.length; i++) r[i] = arr.getDouble(i);
        return r;
    }

    public static boolean[] toBooleanArray(JSONArray arr) throws JSONException {
        boolean[] r = new boolean[arr.length()];
        for (int i = 0; i < r.length; i++) r[i] = arr.getBoolean(i);
        return r;
    }

    public static String[] toStringArray(JSONArray arr) throws JSONException {
        String[] r = new String[arr.length()];
        for (int i = 0; i < r.length; i++) r[i] = arr.getString(i);
        return r;
    }

    public static ArrayList<String> toStringArrayList(JSONArray arr) throws JSONException {
        // The result is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size.
        return new ArrayList<>(Arrays.asList(toStringArray(arr)));
    }

    public static char toChar(String valor) {
        // Only the first character counts, so "abc" gives 'a'. An empty string throws
        // StringIndexOutOfBoundsException.
        return valor.charAt(0);
    }

    public static char[] toCharArray(String valor) {
        return valor.toCharArray();
    }

    public static CharSequence[] toCharSequenceArray(JSONArray arr) throws JSONException {
        // The returned array's runtime type is String[], so storing a CharSequence that is not a
        // String into it throws ArrayStoreException.
        return toStringArray(arr);
    }

    public static ArrayList<CharSequence> toCharSequenceArrayList(JSONArray arr) throws JSONException {
        return new ArrayList<CharSequence>(Arrays.asList(toStringArray(arr)));
    }

    public static Parcelable toParcelable(String valor, String paType) throws URISyntaxException {
        // A null paType throws NullPointerException here.
        if (paType.equals("INTENT")) {
            return Intent.parseUri(valor, 0);
        }
        return Uri.parse(valor);
    }

    public static Parcelable[] toParcelableArray(JSONArray arr, String paType) throws JSONException, URISyntaxException {
        Parcelable[] r = new Parcelable[arr.length()];
        // Each element must be a string, and the same paType applies to all of them.
        for (int i = 0; i < r.length; i++) r[i] = toParcelable(arr.getString(i), paType);
        return r;
    }

    public static ArrayList<Parcelable> toParcelableArrayList(JSONArray arr, String paType) throws JSONException, URISyntaxException {
        return new ArrayList<>(Arrays.asList(toParcelableArray(arr, paType)));
    }

    // Keys of the object are the integer keys of the array.
    public static SparseArray<Parcelable> toSparseParcelableArray(JSONObject obj, String paType) throws JSONException, URISyntaxException {
        SparseArray<Parcelable> r = new SparseArray<>();
        Iterator<String> chaves = obj.keys();
        while (chaves.hasNext()) {
            String chave = chaves.next();
            // Each key must parse as an int: "7" gives key 7, and anything else throws
            // NumberFormatException and stops the loop. SparseArray keeps its entries sorted by
            // key, whatever order the keys come in.
            r.put(Integer.parseInt(chave), toParcelable(obj.getString(chave), paType));
        }
        return r;
    }
}
