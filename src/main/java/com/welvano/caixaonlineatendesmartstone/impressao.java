/*
 * Turns JSON print requests into calls on several receipt-printer back ends and reports each
 * outcome through an OnMessageStringObject's OnSucess or OnError. A job can go to the GEDI printer
 * API, the Termica class, a GpCom Ethernet device, a miniprinter Printer on port 9100, or an
 * EscPosPrinter reached over USB, Bluetooth or TCP. Some GEDI jobs run on worker threads. The
 * constructor reads TIPO_APP from SharedPreferences: mode 1 prepares the GEDI printer handle and
 * mode 6 creates the config_print used by printTextGERTEC. EscPos actions enter through
 * printTextTCPIP, and their helpers reach devices through getDevice, which shares a connection
 * cache with getPrinterConnection.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.bematech.android.miniprinter.Alignment;
import br.com.bematech.android.miniprinter.FormattedText;
import br.com.bematech.android.miniprinter.NetworkPrinterInfo;
import br.com.bematech.android.miniprinter.Printer;
import br.com.bematech.android.miniprinter.PrinterModel;
import br.com.bematech.android.miniprinter.PrinterStatus;
import br.com.bematech.android.miniprinter.Receipt;
import br.com.bematech.android.miniprinter.barcode.QRCode;
import br.com.gertec.gedi.GEDI;
import br.com.gertec.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.gertec.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.gertec.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.gertec.gedi.exceptions.GediException;
import br.com.gertec.gedi.interfaces.ICL;
import br.com.gertec.gedi.interfaces.IGEDI;
import br.com.gertec.gedi.interfaces.IPRNTR;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_StringConfig;

import com.dantsu.escposprinter.EscPosCharsetEncoding;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.elgin.e1.Impressora.Termica;
import com.prideza.GpCom.GpCom;
import com.prideza.GpCom.GpComDevice;
import com.prideza.GpCom.GpComDeviceParameters;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although it extends Activity, an instance is made with new and handed a host Activity and
 * Context. File access, receivers, system services and permission requests all use those two
 * fields.
 */
public class impressao extends Activity {

    /**
     * Host activity: it supplies the files directory, GEDI initialisation, USB and Bluetooth
     * lookups, receiver registration and runtime permission requests.
     */
    private Activity activity;
    /**
     * Used for SharedPreferences, for asset fonts in printTextGertec and for the Bluetooth
     * permission check in getDevice.
     */
    private Context context;

    /**
     * Print settings for printTextGERTEC jobs. Each request writes its values in through setters,
     * and setConfigImpressao reads them back to build stringConfig. The constructor creates it
     * only in TIPO_APP mode 6.
     */
    private config_print configPrint;

    /**
     * The last typeface built by setConfigImpressao, which installs it on stringConfig's Paint.
     */
    private Typeface typeface;

    /**
     * GEDI handles shared across methods. The constructor sets iGEDI and iPrntr in mode 1, and
     * every GEDI worker thread and printBarcodeGertec overwrite them with fresh instances before
     * printing.
     */
    private IGEDI iGEDI = null;
    /**
     * Assigned only inside the printTextGERTEC worker threads, where its PowerOff runs before
     * iPrntr.Init.
     */
    private ICL icl=null;
    private IPRNTR iPrntr;

    private GEDI_PRNTR_e_Status status;
    /**
     * The most recent status read by printStatus, printTextGertec or printBarcodeGertec. Each read
     * overwrites it, so it is meaningful only right after one.
     */
    private GEDI_PRNTR_e_Status printStatus;

    /**
     * Text settings rebuilt from configPrint on every setConfigImpressao call and read by the
     * Texto worker thread when it draws.
     */
    private GEDI_PRNTR_st_StringConfig stringConfig;
    /**
     * Picture settings for the Imagem case. The CodigoDeBarra case uses a local of the same name
     * instead, so only Imagem jobs write this field.
     */
    private GEDI_PRNTR_st_PictureConfig pictureConfig;
    /**
     * Private preferences store named LS_LOCAL_STORAGE; the only key read here is the TIPO_APP
     * integer.
     */
    private SharedPreferences localStorage;
    /**
     * EscPos connections keyed by type, a hyphen and id, for example "usb-1002" or
     * "bluetooth-first". getPrinterConnection adds entries, and getDevice drops an entry once it
     * reports not connected.
     */
    private final HashMap<String, DeviceConnection> connections = new HashMap<>();

    /**
     * Stores the host activity and context, then prepares the back end chosen by TIPO_APP. Any
     * other value, including the default 0 when the key is absent, leaves iPrntr and configPrint
     * null until something else sets them.
     */
    public impressao(Activity con, Context c) {

        localStorage = c.getSharedPreferences("LS_LOCAL_STORAGE", Context.MODE_PRIVATE);

        this.activity = con;
        this.context = c;

        if (localStorage.getInt("TIPO_APP", 0) == 1) {

            // GEDI.init runs before getInstance, and the print threads repeat the same pair in the
            // same order.
            GEDI.init(this.activity);

            iGEDI = GEDI.getInstance(this.activity);
            iPrntr = iGEDI.getPRNTR();

        } else if (localStorage.getInt("TIPO_APP", 0) == 6) {

            // config_print receives the activity; printTextGERTEC fills in its contents for each
            // request.
            configPrint = new config_print(this.activity);

        }

    }

    /**
     * Writes a Base64 font file sent by the caller to novaFonte.<ext> in the app files directory
     * and returns its path. setConfigImpressao later loads that path with Typeface.createFromFile.
     * For ext "ttf" the result ends in /novaFonte.ttf, and each call overwrites the previous file
     * with that extension.
     */
    private String CreatenewFonteImpressao(String base64, String ext) throws IOException {
        File newFile = new File(activity.getFilesDir().getPath() + "/novaFonte." + ext);
        FileOutputStream fos = new FileOutputStream(newFile);
        // The finally block closes the stream even when decoding or writing fails. Base64.decode
        // throws IllegalArgumentException on malformed input; that is not an IOException, so it
        // reaches the caller.
        try {
            fos.write(Base64.decode(base64, Base64.NO_WRAP));
        } finally {
            fos.close();
        }

        // Logs the written path to standard output.
        System.out.println(newFile.getPath());

        return newFile.getPath();
    }

    /**
     * Replaces stringConfig with a new one built from configPrint. It sets text size, alignment,
     * offset and line spacing first, then a base typeface from the font name, then bold and italic
     * style, then underline, and installs the typeface on the Paint last. It must run after the
     * per-request setters so the worker thread prints with the current settings.
     */
    private void setConfigImpressao(config_print configPrint) {

        this.configPrint = configPrint;

        stringConfig = new GEDI_PRNTR_st_StringConfig(new Paint());


        stringConfig.paint.setTextSize(this.configPrint.getTamanho());
        // Paint.Align.valueOf accepts only LEFT, CENTER or RIGHT, spelled exactly. Any other
        // alignment string throws IllegalArgumentException before printing starts.
        stringConfig.paint.setTextAlign(Paint.Align.valueOf(this.configPrint.getAlinhamento()));
        stringConfig.offset = this.configPrint.getOffSet();
        stringConfig.lineSpace = this.configPrint.getLineSpace();

        // Known family names map to built-in typefaces, and "NORMAL" is passed by name to
        // Typeface.create. Any other value is treated as a file path, such as the one returned by
        // CreatenewFonteImpressao.
        switch (this.configPrint.getFonte()) {

            case "SERIF":
                typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);

                break;

            case "SANS SERIF":
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

                break;

            case "MONOSPACE":

                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);

                break;

            case "DEFAULT BOLD":

                typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);

                break;


            case "DEFAULT":

                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

                break;

            case "NORMAL":

                typeface = Typeface.create(this.configPrint.getFonte(), Typeface.NORMAL);

                break;

            default:

                // Every value not listed above is handed to createFromFile as a path, including
                // "VECTRA.otf", which printTextGERTEC passes unchanged.
                typeface = Typeface.createFromFile(this.configPrint.getFonte());

                break;

        }

        // Style builds on the base face chosen above: bold and italic together give BOLD_ITALIC,
        // either one alone gives BOLD or ITALIC, and neither keeps the base face.
        if (this.configPrint.isNegrito() && this.configPrint.isItalico()) {

            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);

        } else if (this.configPrint.isNegrito()) {

            typeface = Typeface.create(typeface, Typeface.BOLD);
        } else if (this.configPrint.isItalico()) {

            typeface = Typeface.create(typeface, Typeface.ITALIC);
        }

        // Underline is not a typeface style, so it is set as a Paint flag. setFlags replaces the
        // Paint's whole flag set with this single flag.
        if (this.configPrint.isSublinhado()) {

            stringConfig.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        stringConfig.paint.setTypeface(typeface);

    }

    /**
     * Parses the request and dispatches on tipoImpressao to a text, barcode or image job; any
     * other value returns without a callback. Each job prepares its settings on the calling
     * thread. A worker thread then reinitialises GEDI, powers off the ICL handle, initialises the
     * printer, draws and calls Output. Failures inside the thread are reported from that thread,
     * and success is posted with runOnUiThread. The method relies on configPrint, which the
     * constructor creates only in TIPO_APP mode 6.
     */
    public void printTextGERTEC(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        switch (params.getString("tipoImpressao")){


            case "Texto":{

                // getString, getBoolean and getInt throw JSONException for a missing or mistyped
                // key, and that exception escapes this method to the caller.
                String mensagem = params.getString("mensagem");
                final String alinhar = params.getString("alinhar");
                final String font = params.getString("font");

                Boolean bold =  params.getBoolean("bold");
                Boolean italic =  params.getBoolean("italic");
                Boolean underline =  params.getBoolean("underline");

                int size =  params.getInt("size");

                int linhas = params.getInt("linhas");

                // These four names are stored as they are. Any other value of "font" is taken to
                // be Base64 font data, with the file type taken from "ext".
                if(font.equals("MONOSPACE")||font.equals("SANS SERIF")||font.equals("SERIF")||font.equals("VECTRA.otf")){

                    configPrint.setFonte(font);

                }else{

                    // Only ".otf" and ".ttf" write a font file; any other ext leaves configPrint's
                    // previous font in place. If writing fails, the error is reported and the
                    // method carries on with that previous font.
                    if(params.getString("ext").equals(".otf")){

                        try {
                            configPrint.setFonte(CreatenewFonteImpressao(font,"otf"));
                        } catch (IOException e) {

                            callbackContext.OnError(e.getMessage());

                        }

                    }else if (params.getString("ext").equals(".ttf")){
                        try {
                            configPrint.setFonte(CreatenewFonteImpressao(font,"ttf"));
                        } catch (IOException e) {

                            callbackContext.OnError(e.getMessage());

                        }

                    }


                }

                // Every setting must be in configPrint before setConfigImpressao reads it. The
                // order of these setters among themselves does not matter.
                configPrint.setTamanho(size);
                configPrint.setItalico(italic);
                configPrint.setSublinhado(underline);
                configPrint.setNegrito(bold);
                configPrint.setAlinhamento(alinhar);
                configPrint.setAvancaLinhas(linhas);

                setConfigImpressao(configPrint);

                // The thread reads the stringConfig field when it runs. A second request that
                // calls setConfigImpressao before this job draws therefore changes what this job
                // prints.
                Thread thread = new Thread() {

                    @Override
                    public void run() {

                        try {

                            // GEDI is initialised again on the worker thread, and the shared
                            // iGEDI, iPrntr and icl fields are replaced with the new handles.
                            GEDI.init(activity);
                            iGEDI = GEDI.getInstance(activity);
                            iPrntr = iGEDI.getPRNTR();
                            icl=GEDI.getInstance().getCL();

                            // In all three jobs the ICL handle is powered off before iPrntr.Init;
                            // new jobs keep the same order.
                            icl.PowerOff();
                            iPrntr.Init();
                            iPrntr.DrawStringExt(stringConfig,
                                    mensagem);

                            // A count of zero or less draws no blank lines. A positive count is
                            // fed after the text and before Output.
                            if (configPrint.getAvancaLinhas() > 0) {
                                iPrntr.DrawBlankLine(configPrint.getAvancaLinhas());
                            }

                            iPrntr.Output();

                        } catch (GediException e) {
                            // This error callback runs on the worker thread, unlike the success
                            // callback below.
                            callbackContext.OnError(e.getMessage());
                            return;
                        }

                        // This is posted only when the job ran without a GediException.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                callbackContext.OnSucess("Adicionado ao buffer");
                            }

                        });

                    }

                };

                // start fails only in unusual cases, such as a thread that was already started;
                // any such exception is reported here.
                try {
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.OnError(e.getMessage());
                }

            }
            break;

            // ZXing renders the barcode to a bitmap here, and the bitmap is printed as a picture,
            // so no GEDI barcode type is involved on this path.
            case "CodigoDeBarra":{

                String mensagem = params.getString("mensagem");
                String barCode = params.getString("barCode");
                int height = params.getInt("height");
                int width = params.getInt("width");

                // Forces centre alignment into configPrint. The setting persists into later Imagem
                // jobs, which do not set alignment themselves.
                configPrint.setAlinhamento("CENTER");
                setConfigImpressao(configPrint);

                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                try {
                    // ZXing's encode takes width before height, so the JSON "height" becomes the
                    // matrix width and "width" becomes its height. BarcodeFormat.valueOf throws
                    // IllegalArgumentException for an unknown name, and the WriterException
                    // handler does not catch it.
                    BitMatrix bitMatrix = multiFormatWriter.encode(mensagem, BarcodeFormat.valueOf(barCode), height, width);
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

                    // A local picture config sized to the generated bitmap, so the printed barcode
                    // keeps the size ZXing produced. It shadows the pictureConfig field.
                    final GEDI_PRNTR_st_PictureConfig pictureConfig = new GEDI_PRNTR_st_PictureConfig();
                    // configPrint's alignment is "CENTER" here, which
                    // GEDI_PRNTR_e_Alignment.valueOf maps to a constant by name.
                    pictureConfig.alignment = GEDI_PRNTR_e_Alignment.valueOf(configPrint.getAlinhamento());

                    pictureConfig.height = bitmap.getHeight();
                    pictureConfig.width = bitmap.getWidth();

                    Thread thread = new Thread() {

                        @Override
                        public void run() {

                            try {

                                GEDI.init(activity);
                                iGEDI = GEDI.getInstance(activity);
                                iPrntr = iGEDI.getPRNTR();
                                icl=GEDI.getInstance().getCL();
                                icl.PowerOff();
                                iPrntr.Init();

                                iPrntr.DrawPictureExt(pictureConfig, bitmap);

                                iPrntr.Output();

                            } catch (GediException e) {
                                callbackContext.OnError(e.getMessage());
                                return;
                            }

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    callbackContext.OnSucess("Adicionado ao buffer");
                                }

                            });

                        }

                    };

                    try {
                        thread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackContext.OnError(e.getMessage());
                    }

                } catch (WriterException e) {
                    callbackContext.OnError(e.getMessage());
                }


            }
            break;

            // Prints a Base64 image at the width and height given in the request, not at the
            // bitmap's own size, then feeds linhas blank lines.
            case "Imagem":{

                final int iWidth = params.getInt("width");
                final int iHeight = params.getInt("height");
                int linhas = params.getInt("linhas");

                configPrint.setiWidth(iWidth);
                configPrint.setiHeight(iHeight);
                configPrint.setAvancaLinhas(linhas);

                // setConfigImpressao also rebuilds stringConfig and may load a font file. For the
                // picture itself, only configPrint's alignment and size are read afterwards.
                setConfigImpressao(configPrint);

                String base64 = params.getString("codigoImagem");

                // Base64.DEFAULT tolerates line breaks in the data. A data-URL prefix is not
                // stripped here, unlike in bitmapToHexadecimalString.
                byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                // Writes the shared pictureConfig field, which the worker thread reads when it
                // runs.
                pictureConfig = new GEDI_PRNTR_st_PictureConfig();
                pictureConfig.alignment = GEDI_PRNTR_e_Alignment.valueOf(configPrint.getAlinhamento());
                pictureConfig.height = configPrint.getiHeight();
                pictureConfig.width = configPrint.getiWidth();



                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image, and that null is passed on to DrawPictureExt.
                final Bitmap finalBmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                Thread thread = new Thread() {

                    @Override
                    public void run() {

                        try {

                            GEDI.init(activity);
                            iGEDI = GEDI.getInstance(activity);
                            iPrntr = iGEDI.getPRNTR();
                            icl=GEDI.getInstance().getCL();
                            icl.PowerOff();
                            iPrntr.Init();
                            iPrntr.DrawPictureExt(pictureConfig, finalBmp);

                            if (configPrint.getAvancaLinhas() > 0) {
                                iPrntr.DrawBlankLine(configPrint.getAvancaLinhas());
                            }

                            iPrntr.Output();

                        } catch (GediException e) {
                            callbackContext.OnError(e.getMessage());
                            return;
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                callbackContext.OnSucess("Adicionado ao buffer");

                            }

                        });


                    }

                };


                try {
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.OnError(e.getMessage());
                }

            }break;

        }

    }

    /**
     * Prints text through tPRNTR.DrawString on a worker thread after reinitialising GEDI. Numbers
     * and booleans arrive as JSON strings. Integer.parseInt throws NumberFormatException for
     * non-numeric values, and Boolean.parseBoolean yields true only for "true" in any letter case,
     * so "1" or "yes" mean false.
     */
    public void printTextPOS7(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        final String text = params.getString("text");
        final String position = params.getString("position");
        final String font = params.getString("font");

        final int blankLines = Integer.parseInt(params.getString("blankLines"));
        final int size = Integer.parseInt(params.getString("size"));
        final boolean bold = Boolean.parseBoolean(params.getString("bold"));
        final boolean italic =Boolean.parseBoolean(params.getString("italic"));
        final boolean underline = Boolean.parseBoolean(params.getString("underline"));

        // getString throws for a missing key rather than return null, so in practice this rejects
        // only an empty text. A text made only of spaces passes.
        if (text != null && text.length() > 0) {


            Thread thread = new Thread() {

                @Override
                public void run() {

                    GEDI.init(activity);
                    iGEDI = GEDI.getInstance(activity);
                    iPrntr = iGEDI.getPRNTR();
                    // A result string of "0" is treated as success; any other value is passed
                    // unchanged to OnError.
                    final String retorno = tPRNTR.DrawString(activity, iPrntr, position,
                            0, blankLines,
                            font,
                            bold, italic, underline,
                            size, text);

                    // Both outcomes are delivered through runOnUiThread, unlike printTextGERTEC,
                    // which reports errors from the worker thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (!retorno.equals("0"))
                            {

                                callbackContext.OnError(retorno);

                            } else {

                                callbackContext.OnSucess("ok");

                            }

                        }

                    });

                }

            };

            try {
                thread.start();

            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.OnError(e.getMessage());
            }


        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Maps type to a GEDI_PRNTR_e_BarCodeType and draws it through tPRNTR.DrawBarCode on a worker
     * thread, reporting "ok" when the returned string is "0". Any type not listed, for example
     * "QR" or a lower-case name, prints a QR code.
     */
    public void printBarcodePOS7(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        final String text = params.getString("text");
        final String type = params.getString("type");

        final int height = Integer.parseInt(params.getString("height"));
        final int width = Integer.parseInt(params.getString("width"));

        if (text != null && text.length() > 0) {


            Thread thread = new Thread() {

                @Override
                public void run() {

                    GEDI.init(activity);
                    iGEDI = GEDI.getInstance(activity);
                    iPrntr = iGEDI.getPRNTR();
                    // Types whose return value is ignored report success ("0")
                    String retorno = "0";

                    // Case labels must match the enum names exactly, because a switch on a String
                    // is case-sensitive.
                    switch (type) {

                        case "AZTEC":// com.google.zxing.BarcodeFormat
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.AZTEC, height,
                                    width,
                                    text);
                            break;
                        case "CODABAR":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.CODABAR, height,
                                    width,
                                    text);
                            break;

                        case "CODE_39":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.CODE_39, height,
                                    width,
                                    text);

                            break;

                        case "CODE_93":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.CODE_93, height,
                                    width,
                                    text);
                            break;

                        case "CODE_128":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.CODE_128, height,
                                    width,
                                    text);
                            break;

                        case "DATA_MATRIX":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.DATA_MATRIX, height,
                                    width,
                                    text);
                            break;

                        case "EAN_8":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.EAN_8, height,
                                    width,
                                    text);
                            break;

                        case "EAN_13":
                            // EAN_13, ITF and RSS_EXPANDED report their result like the other types.
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.EAN_13, height,
                                    width,
                                    text);
                            break;

                        case "ITF":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.ITF, height,
                                    width,
                                    text);
                            break;

                        case "MAXICODE":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.MAXICODE, height,
                                    width,
                                    text);
                            break;
                        case "PDF_417":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.PDF_417, height,
                                    width,
                                    text);

                            break;

                        case "RSS_14":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.RSS_14, height,
                                    width,
                                    text);
                            break;

                        case "RSS_EXPANDED":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.RSS_EXPANDED, height,
                                    width,
                                    text);

                            break;
                        case "UPC_A":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.UPC_A, height,
                                    width,
                                    text);
                            break;

                        case "UPC_E":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.UPC_E, height,
                                    width,
                                    text);
                            break;

                        case "UPC_EAN_EXTENSION":
                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.UPC_EAN_EXTENSION, height,
                                    width,
                                    text);

                            break;


                        // The fallback draws QR_CODE, so the QR code has no case of its own.
                        default:

                            retorno = tPRNTR.DrawBarCode(iPrntr, GEDI_PRNTR_e_BarCodeType.QR_CODE, height,
                                    width,
                                    text);
                            break;

                    }


                    // Copied into a final local because the anonymous Runnable can capture only
                    // effectively final variables, and retorno is reassigned in the switch.
                    final String finalRetorno = retorno;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (!finalRetorno.equals("0"))
                            {

                                callbackContext.OnError(finalRetorno);


                            } else {

                                callbackContext.OnSucess("ok");

                            }

                        }

                    });

                }

            };

            // A failure to start the thread is reported here; failures inside the thread come back
            // through retorno.
            try {
                thread.start();

            } catch (Exception e) {
                callbackContext.OnError(e.getMessage());
            }


        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Opens the cash drawer through Termica on the calling thread. Before the drawer command, the
     * connection is closed and reopened with the same four arguments printTextM8M10Elgin uses, so
     * each call starts from a fresh connection. The drawer call's integer result goes to OnSucess
     * as text whatever its value; only an exception goes to OnError.
     */
    public void abrirGavetaM8M10Elgin(OnMessageStringObject callbackContext) {

        try{

            Termica.setContext(activity);
            Termica.FechaConexaoImpressora();
            Termica.AbreConexaoImpressora(6, "M8", "", 0);

            int retorno = Termica.AbreGavetaElgin();

            callbackContext.OnSucess(Integer.toString(retorno));


        }catch (Exception ex){

            callbackContext.OnError(ex.getMessage());

        }


    }

    /**
     * Prints one or two text blocks through Termica, with an optional QR code between them, then
     * optionally cuts or feeds the paper. Every numeric field arrives as a string. A JSONException
     * is reported, but a NumberFormatException from a non-numeric field is not caught here.
     */
    public void printTextM8M10Elgin(String obj, OnMessageStringObject callbackContext) {

        try {

            JSONObject params = new JSONObject(obj);

            final String text = params.getString("text");
            final String text2 = params.getString("text2");

            final String qrcode = params.getString("qrcode");

            final int position = Integer.parseInt(params.getString("position"));
            final int style = Integer.parseInt(params.getString("style"));
            final int size = Integer.parseInt(params.getString("size"));

            final int nivel = Integer.parseInt(params.getString("nivel"));
            final int sizeCode = Integer.parseInt(params.getString("sizeCode"));

            final int fecha = Integer.parseInt(params.getString("fecha"));
            final int corte = Integer.parseInt(params.getString("corte"));
            final int avanco = Integer.parseInt(params.getString("avanco"));

            // A value of 1 opens the drawer before printing; any other value skips it.
            final int gaveta = Integer.parseInt(params.getString("gaveta"));


            // A text that is empty or only whitespace is rejected, and nothing is sent to the
            // printer.
            if (!text.trim().equals("")) {

                Thread thread = new Thread() {

                    @Override
                    public void run() {

                        // The worker repeats the close-then-open sequence so that printing starts
                        // on a fresh connection.
                        Termica.setContext(activity);
                        Termica.FechaConexaoImpressora();
                        Termica.AbreConexaoImpressora(6, "M8", "", 0);

                        if (gaveta == 1) {

                            Termica.AbreGavetaElgin();
                        }

                        Termica.ImpressaoTexto(text, position, style, size);

                        if (!qrcode.trim().equals("")) {

                            // DefinePosicao(1) is applied for the QR code and is not reset before
                            // text2, which passes its own position to ImpressaoTexto.
                            Termica.DefinePosicao(1);
                            Termica.ImpressaoQRCode(qrcode, sizeCode, nivel);
                        }

                        if (!text2.trim().equals("")) {
                            Termica.ImpressaoTexto(text2, position, style, size);
                        }

                        // Finishing runs only when fecha is 1. Then corte 1 cuts with avanco as
                        // the argument; otherwise a positive avanco feeds paper. With fecha 1,
                        // corte 0 and avanco 3 the paper advances by 3; with fecha 0 nothing is
                        // cut or fed.
                        if (fecha == 1) {

                            if (corte == 1) {

                                Termica.Corte(avanco);

                            } else if (avanco > 0) {

                                Termica.AvancaPapel(avanco);

                            }
                        }


                    }

                };

                try {
                    thread.start();
                    // Success is reported as soon as the thread starts, before any Termica call
                    // runs. Nothing from inside the thread reaches the callback.
                    callbackContext.OnSucess("ok");

                } catch (Exception e) {

                    callbackContext.OnError(e.getMessage());
                }

            } else {
                callbackContext.OnError("Texto invalido para impressao.");
            }

        } catch (JSONException ex) {

            callbackContext.OnError(ex.getMessage());

        }

    }

    /**
     * If Status throws, the error is reported and no status message follows. iPrntr exists only
     * when TIPO_APP is 1 or a GEDI job has already run.
     */
    public void printStatus(OnMessageStringObject callbackContext) {

        try {
            printStatus = iPrntr.Status();
        } catch (GediException e) {
            callbackContext.OnError(e.getMessage());
            return;
        }

        // Statuses other than these four leave retorno empty, and the empty string is still sent
        // through OnSucess.
        String retorno = "";

        switch (printStatus) {

            case OVERHEAT:

                retorno = "STATUS: A impressora está superaquecida.";

                break;

            case UNKNOWN_ERROR:

                retorno = "STATUS: Valor padrão para erros não mapeados.";

                break;

            case OK:

                retorno = "STATUS: A impressora está pronta para uso.";

                break;

            case OUT_OF_PAPER:

                retorno = "STATUS: A impressora está sem papel ou com tampa aberta.";

                break;

        }

        callbackContext.OnSucess(retorno);
    }

    /**
     * Prints text synchronously on the calling thread with the existing iPrntr, set by the
     * constructor in mode 1 or by an earlier GEDI job. It reads the printer status first and
     * prints only when it is OK. Otherwise the status text goes to OnError, and that text is empty
     * for statuses outside the four mapped ones. Any exception inside the try, from GEDI or at
     * runtime, is reported through OnError with its message.
     */
    public void printTextGertec(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        String text = params.getString("text");
        final String position = params.getString("position");
        final String font = params.getString("font");

        final int blankLines = Integer.parseInt(params.getString("blankLines"));
        final int lineSpace = Integer.parseInt(params.getString("lineSpace"));

        final int size = Integer.parseInt(params.getString("size"));
        final boolean bold = Boolean.parseBoolean(params.getString("bold"));
        final boolean italic =Boolean.parseBoolean(params.getString("italic"));
        final boolean underline = Boolean.parseBoolean(params.getString("underline"));

        if (text != null && text.length() > 0) {


            try {

                String retorno = "";

                printStatus = iPrntr.Status();

                switch (printStatus) {

                    case OVERHEAT:

                        retorno = "STATUS: A impressora está superaquecida.";

                        break;

                    case UNKNOWN_ERROR:

                        retorno = "STATUS: Valor padrão para erros não mapeados.";

                        break;

                    case OK:

                        retorno = "STATUS: A impressora está pronta para uso.";

                        break;

                    case OUT_OF_PAPER:

                        retorno = "STATUS: A impressora está sem papel ou com tampa aberta.";

                        break;

                }

                // Init is called only after a successful status check, so an overheated printer or
                // one out of paper is not initialised here.
                if (printStatus == GEDI_PRNTR_e_Status.OK) {

                    iPrntr.Init(); // init printer

                    Typeface typeface;

                    // Uses the same name mapping as setConfigImpressao except for the fallback.
                    // Here an unknown name is loaded from the app's assets with createFromAsset,
                    // so it must be an asset path.
                    switch (font) {

                        case "SERIF":
                            typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);

                            break;

                        case "SANS SERIF":
                            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

                            break;

                        case "MONOSPACE":

                            typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);

                            break;

                        case "DEFAULT BOLD":

                            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);

                            break;


                        case "DEFAULT":

                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

                            break;

                        case "NORMAL":

                            typeface = Typeface.create(font, Typeface.NORMAL);

                            break;

                        default:

                            typeface = Typeface.createFromAsset(context.getAssets(), font);

                            break;


                    }

                    // Bold and italic together give BOLD_ITALIC; either one alone gives BOLD or
                    // ITALIC.
                    if (italic) {

                        if (bold) {

                            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);

                        } else {

                            typeface = Typeface.create(typeface, Typeface.ITALIC);

                        }

                    } else if (bold) {

                        typeface = Typeface.create(typeface, Typeface.BOLD);

                    }

                    Paint paint = new Paint();

                    paint.setTextSize(size);

                    if (underline) {
                        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

                    }

                    paint.setTypeface(typeface);

                    GEDI_PRNTR_st_StringConfig st_StringConfig = new GEDI_PRNTR_st_StringConfig();

                    st_StringConfig.lineSpace = lineSpace;
                    // Each line is drawn with a fixed offset of 10.
                    st_StringConfig.offset = 10;
                    st_StringConfig.paint = paint;

                    // Newlines are turned into semicolons so that one split breaks on both:
                    // "A\nB;C " becomes "A", "B" and "C" after trimming, each drawn with its own
                    // DrawStringExt call. String.split drops trailing empty pieces, so a final
                    // newline adds no blank line. Empty pieces in the middle are still drawn.
                    text = text.replace("\n", ";");

                    String[] quebra = text.split(";");

                    for (int i = 0; i <= quebra.length - 1; i++) {

                        String textoSplitado = quebra[i].trim();
                        iPrntr.DrawStringExt(st_StringConfig, textoSplitado);
                    }

                    // A positive blankLines feeds after the last line and before Output; zero or
                    // less feeds nothing.
                    if(blankLines > 0){

                        iPrntr.DrawBlankLine(blankLines);

                    }

                    iPrntr.Output();

                    // Success is reported on the calling thread after Output returns.
                    callbackContext.OnSucess("ok");

                } else {

                    callbackContext.OnError(retorno);

                }


            }

            catch ( Exception e) {

                e.printStackTrace();

                callbackContext.OnError(e.getMessage());

            }

        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Prints a barcode with GEDI's own DrawBarCode, synchronously on the calling thread. Unlike
     * printTextGertec, it reinitialises GEDI first, so it does not depend on the constructor's
     * mode. The same status check gates printing, unknown type names fall back to QR_CODE, and a
     * positive blankLines feeds after the code.
     */
    public void printBarcodeGertec(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        final String text = params.getString("text");
        final String type = params.getString("type");

        final int height = Integer.parseInt(params.getString("height"));
        final int width = Integer.parseInt(params.getString("width"));
        final int blankLines = Integer.parseInt(params.getString("blankLines"));

        if (text != null && text.length() > 0) {

            try {

                String retorno = "";

                // GEDI is initialised here on the calling thread and the shared handles are
                // replaced. This also leaves iPrntr set for later printStatus and printTextGertec
                // calls.
                GEDI.init(activity);
                iGEDI = GEDI.getInstance(activity);
                iPrntr = iGEDI.getPRNTR();

                printStatus = iPrntr.Status();

                switch (printStatus) {

                    case OVERHEAT:

                        retorno = "STATUS: A impressora está superaquecida.";

                        break;

                    case UNKNOWN_ERROR:

                        retorno = "STATUS: Valor padrão para erros não mapeados.";

                        break;

                    case OK:

                        retorno = "STATUS: A impressora está pronta para uso.";

                        break;

                    case OUT_OF_PAPER:

                        retorno = "STATUS: A impressora está sem papel ou com tampa aberta.";

                        break;

                }

                if (printStatus == GEDI_PRNTR_e_Status.OK) {

                    iPrntr.Init(); // init printer

                    GEDI_PRNTR_st_BarCodeConfig st_BarCodeConfig = new GEDI_PRNTR_st_BarCodeConfig();

                    switch (type) {

                        case "AZTEC":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.AZTEC;

                            break;
                        case "CODABAR":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.CODABAR;

                            break;

                        case "CODE_39":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.CODE_39;

                            break;

                        case "CODE_93":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.CODE_93;

                            break;

                        case "CODE_128":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.CODE_128;

                            break;

                        case "DATA_MATRIX":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.DATA_MATRIX;

                            break;

                        case "EAN_8":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.EAN_8;

                            break;

                        case "EAN_13":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.EAN_13;

                            break;

                        case "ITF":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.ITF;

                            break;

                        case "MAXICODE":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.MAXICODE;

                            break;
                        case "PDF_417":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.PDF_417;

                            break;

                        case "RSS_14":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.RSS_14;

                            break;

                        case "RSS_EXPANDED":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.RSS_EXPANDED;

                            break;

                        case "UPC_A":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.UPC_A;

                            break;

                        case "UPC_E":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.UPC_E;

                            break;

                        case "UPC_EAN_EXTENSION":

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.UPC_EAN_EXTENSION;

                            break;

                        default:

                            st_BarCodeConfig.barCodeType = GEDI_PRNTR_e_BarCodeType.QR_CODE;

                            break;

                    }

                    st_BarCodeConfig.height = height;
                    st_BarCodeConfig.width = width;

                    iPrntr.DrawBarCode(st_BarCodeConfig, text);

                    if (blankLines > 0) {
                        iPrntr.DrawBlankLine(blankLines);
                    }

                    iPrntr.Output();

                    callbackContext.OnSucess("ok");

                } else {

                    callbackContext.OnError(retorno);

                }


            } catch (Exception e) {

                e.printStackTrace();

                callbackContext.OnError(e.getMessage());

            }

        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Sends text to a GpCom Ethernet printer at the request's ip on port 9100, then cuts the
     * paper. Each step runs only when the previous one returned SUCCESS: set parameters, open,
     * enable status messages, select left alignment, print each line, cut. Each failure after the
     * port opens closes the device and reports the failing step with GpCom's error text.
     * qrCodeSize, qrCodeH and qrCodeW must parse as integers, or a NumberFormatException escapes
     * before any connection is made.
     */
    public void printTextCis(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        String text = params.getString("text");
        final String text2 = params.getString("text2");

        final String qrcode = params.getString("qrcode");

        final String ip = params.getString("ip");
        final String mac = params.getString("mac");

        final Integer qrCodeSize = Integer.parseInt(params.getString("qrCodeSize"));
        final Integer qrCodeH = Integer.parseInt(params.getString("qrCodeH"));
        final Integer qrCodeW = Integer.parseInt(params.getString("qrCodeW"));

        if (text != null && text.length() > 0) {

            try {

                GpCom.ERROR_CODE error_code = GpCom.ERROR_CODE.SUCCESS; // Error Code Without Errors.

                GpComDevice device = new GpComDevice(); // Device Class Initialization

                GpComDeviceParameters deviceParameters = new GpComDeviceParameters(); // Device
                // Parameters
                // Initialization

                deviceParameters.PortType = GpCom.PORT_TYPE.ETHERNET; // Connection Type
                deviceParameters.IPAddress = ip; // Set IP Address
                deviceParameters.PortNumber = 9100; // Set Port Number

                if (error_code == GpCom.ERROR_CODE.SUCCESS) {

                    // Sets the device parameters.
                    error_code = device.setDeviceParameters(deviceParameters);

                    if (error_code != GpCom.ERROR_CODE.SUCCESS) {

                        // Parameters are set before the port is opened, so there is nothing to
                        // close on this failure.
                        callbackContext.OnError("Status Parâmetros: " + GpCom.getErrorText(error_code));

                    }

                    if (error_code == GpCom.ERROR_CODE.SUCCESS) {

                        //
                        // Opens the communication port.
                        //
                        error_code = device.openDevice();

                        if (error_code != GpCom.ERROR_CODE.SUCCESS) {
                            // The ip is appended so the message shows which address could not be
                            // opened.
                            String texto = "Status Abertura: " + GpCom.getErrorText(error_code) + " (" + ip + ")";
                            device.closeDevice();
                            callbackContext.OnError(texto);
                        }

                    }

                    if (error_code == GpCom.ERROR_CODE.SUCCESS) {

                        // Activates Automatic Status Back Messages
                        error_code = device.activateASB(true, true, true, true, true, true);

                        if (error_code != GpCom.ERROR_CODE.SUCCESS) {
                            String texto = "Status ASB: " + GpCom.getErrorText(error_code);
                            device.closeDevice();
                            callbackContext.OnError(texto);
                        }

                        if (error_code == GpCom.ERROR_CODE.SUCCESS) {

                            //
                            // Print the string.
                            //
                            GpCom.FONT fonte = GpCom.FONT.FONT_A; // Font ID
                            // Text style is fixed: font A, with bold, italic, underline and
                            // highlight all off.
                            Boolean fontBold = false; // Enable Bold font style
                            Boolean fontItalic = false; // Enable Italic font style
                            Boolean fontUnderline = false; // Enable Underline font style
                            Boolean fontHighlight = false; // Enable Highlight font style

                            error_code = device.selectAlignment(GpCom.ALIGNMENT.LEFT);

                            if (error_code != GpCom.ERROR_CODE.SUCCESS) {
                                String texto = "Status Alinhamento: " + GpCom.getErrorText(error_code);
                                device.closeDevice();
                                callbackContext.OnError(texto);
                            }

                            // A non-empty text2 is joined to text with a newline, so it prints as
                            // further lines of the same job.
                            if(text2!=null){
                                if (text2.length() > 0){

                                    text = text + "\n" + text2;

                                }

                            }

                            if (error_code == GpCom.ERROR_CODE.SUCCESS) {

                                // Each line is printed with its own printString call, and the loop
                                // stops at the first failing line. For text "A" and text2 "B" that
                                // is two calls, "A" then "B".
                                String[] quebra = text.split("\n");

                                for (int i = 0; i <= quebra.length - 1; i++) {

                                    error_code = device.printString(quebra[i], fonte, fontBold, fontItalic,
                                            fontUnderline, fontHighlight);

                                    if (error_code != GpCom.ERROR_CODE.SUCCESS) {
                                        break;
                                    }

                                }

                                if (error_code != GpCom.ERROR_CODE.SUCCESS) {

                                    String texto = "Status Impressão: " + GpCom.getErrorText(error_code);

                                    device.closeDevice();

                                    callbackContext.OnError(texto);

                                } else {

                                    // The paper is cut only after every line has printed, and the
                                    // device is closed on both outcomes of the cut.
                                    error_code = device.cutPaper();

                                    if (error_code != GpCom.ERROR_CODE.SUCCESS) {

                                        String texto = "Status Quilhotina: " + GpCom.getErrorText(error_code);

                                        device.closeDevice();

                                        callbackContext.OnError(texto);

                                    } else {

                                        device.closeDevice();

                                        callbackContext.OnSucess("ok");

                                    }

                                }

                            }

                        }

                    }

                }


            } catch (Exception e) {

                e.printStackTrace();

                callbackContext.OnError(e.getMessage());
            }

        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Prints to a miniprinter Printer at the request's ip and mac on port 9100. After a status
     * check it prints text, an optional QR code, an optional text2, then cuts, all synchronously
     * on the calling thread, and reports "ok". Any exception is reported with its message. The
     * three QR number fields must parse as integers even when qrcode is empty.
     */
    public void printTextBema(String obj, OnMessageStringObject callbackContext) throws JSONException {

        JSONObject params = new JSONObject(obj);

        final String text = params.getString("text");
        final String text2 = params.getString("text2");

        final String qrcode = params.getString("qrcode");

        final String ip = params.getString("ip");
        final String mac = params.getString("mac");

        final int qrCodeSize = Integer.parseInt(params.getString("qrCodeSize"));
        final int qrCodeH = Integer.parseInt(params.getString("qrCodeH"));
        final int qrCodeW = Integer.parseInt(params.getString("qrCodeW"));

        if (text != null && text.length() > 0) {

            try {

                Printer printer = new Printer(this.activity,
                        new NetworkPrinterInfo(PrinterModel.MP4200TH, ip, 9100, mac));

                // The status is read once before printing. If it fails the check on the next
                // lines, the status name is reported and nothing prints.
                PrinterStatus printerStatus = printer.getStatus();

                String status = printerStatus.name();
                if (printerStatus.name() != "PRINTER_OK" && printerStatus.name() != "PAPER_NEAR_END") {

                    callbackContext.OnError("Status Impressora: " + status);

                } else {

                    Alignment alignment = Alignment.LEFT;

                    // Every formatting mode is switched off explicitly and the text is
                    // left-aligned; text2 below gets the same settings.
                    FormattedText formattedText = new FormattedText(text);
                    formattedText.setBoldMode(false);
                    formattedText.setCondensedMode(false);
                    formattedText.setDoubleHeightMode(false);
                    formattedText.setDoubleWidthMode(false);
                    formattedText.setItalicMode(false);
                    formattedText.setUnderlineMode(false);
                    formattedText.setSubscriptMode(false);
                    formattedText.setSuperscriptMode(false);
                    formattedText.setAlignment(alignment);
                    printer.printText(formattedText);

                    if(qrcode != null) {
                        if (qrcode.length() > 0) {

                            // The QR code is printed between the two text blocks as a separate
                            // Receipt built with qrCodeSize, centred and sized by qrCodeH and
                            // qrCodeW.
                            Receipt receipt = new Receipt(qrCodeSize);

                            QRCode qrCode = new QRCode(qrcode);

                            qrCode.setAlignment(Alignment.CENTER);
                            qrCode.setHeight(qrCodeH);
                            qrCode.setWidth(qrCodeW);
                            qrCode.toPrint();

                            receipt.addBarcode(qrCode);

                            printer.printReceipt(receipt);

                        }
                    }

                    if(text2!=null){
                         if (text2.length() > 0){

                            formattedText = new FormattedText(text2);
                            formattedText.setBoldMode(false);
                            formattedText.setCondensedMode(false);
                            formattedText.setDoubleHeightMode(false);
                            formattedText.setDoubleWidthMode(false);
                            formattedText.setItalicMode(false);
                            formattedText.setUnderlineMode(false);
                            formattedText.setSubscriptMode(false);
                            formattedText.setSuperscriptMode(false);
                            formattedText.setAlignment(alignment);

                            printer.printText(formattedText);

                        }
                    }

                    // The cut follows the last printed block, and cutPaper receives true.
                    printer.cutPaper(true);

                    callbackContext.OnSucess("ok");
                }

            } catch (Exception e) {

                e.printStackTrace();

                callbackContext.OnError(e.getMessage());
            }

        } else {
            callbackContext.OnError("Texto invalido para impressao.");
        }

    }

    /**
     * Routes an EscPos action to its helper, passing the first element of args as that helper's
     * parameters. Any action starting with printFormattedText matches, so
     * "printFormattedTextAndCut" goes to the same helper, which then checks the suffix. An unknown
     * action does nothing and sends no callback. A JSONException from any helper or from reading
     * args is reported through OnError.
     */
    public void printTextTCPIP(final String action, final JSONArray args, final OnMessageStringObject callbackContext) {

            try {

                    // A JSONException from listPrinters is caught here and also logged with its
                    // stack trace; the other actions' exceptions reach the outer catch.
                    if (action.equals("listPrinters")) {
                        try {
                            listPrinters(callbackContext, args.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.OnError(e.getMessage());
                        }
                    } else if (action.startsWith("printFormattedText")) {
                        printFormattedText(callbackContext,action, args.getJSONObject(0));
                    } else if (action.equals("getEncoding")) {
                        getEncoding(callbackContext, args.getJSONObject(0));
                    } else if (action.equals("disconnectPrinter")) {
                        disconnectPrinter(callbackContext, args.getJSONObject(0));
                    } else if (action.equals("requestPermissions")) {
                        requestUSBPermissions(callbackContext, args.getJSONObject(0));
                    } else if (action.equals("bitmapToHexadecimalString")) {
                        bitmapToHexadecimalString(callbackContext, args.getJSONObject(0));
                    }

            } catch (JSONException e) {
                callbackContext.OnError(e.getMessage());
            }

    }

    /**
     * Accepts either raw Base64 or a data URL. Everything up to and including the first comma is
     * dropped, so "data:image/png;base64,AAAA" becomes "AAAA". The decoded bytes are stored in
     * args under "bytes" and handed to bytesToHexadecimalString in the same object.
     */
    private void bitmapToHexadecimalString(OnMessageStringObject callbackContext, JSONObject args) throws JSONException {
        String dataURL = args.getString("base64");
        if (dataURL.contains(",")) {
            dataURL = dataURL.substring(dataURL.indexOf(",") + 1);
        }
        byte[] decodedString = Base64.decode(dataURL, 0);
        args.put("bytes", decodedString);

        this.bytesToHexadecimalString(callbackContext, args);
    }

    /**
     * Builds an EscPosPrinter from the connection fields in args and decodes the bytes into a
     * Bitmap. It then sends the library's hexadecimal image string for that printer through
     * OnSucess. Any exception in the conversion is reported as a JSON object with an "error" key.
     */
    private void bytesToHexadecimalString(OnMessageStringObject callbackContext, JSONObject args) throws JSONException {
        EscPosPrinter printer = this.getPrinter(callbackContext, args);
        try {
            byte[] bytes = (byte[]) args.get("bytes");
            callbackContext.OnSucess(PrinterTextParserImg.bitmapToHexadecimalString(printer, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)).toString());
        } catch (Exception e) {
             callbackContext.OnError((new JSONObject(new HashMap<String, Object>() {
                {
                    this.put("error", e.getMessage());
                }
            })).toString());
        }

    }

    /**
     * Lists paired Bluetooth devices when type is "bluetooth" and USB devices for any other type,
     * sending them as a JSON array of objects through OnSucess. Each property is added in its own
     * try, so a property that throws is left out and the rest of that device is kept. For example,
     * a null USB product name makes requireNonNull throw.
     */
    private void listPrinters(OnMessageStringObject callbackContext, JSONObject args) throws JSONException {
        JSONArray devices = new JSONArray();
        if (!args.getString("type").equals("bluetooth")) {

            UsbConnection[] stats = (new UsbConnections(this.activity)).getList();
            int length = stats.length;

            for(int i = 0; i < length; ++i) {
                UsbConnection value = stats[i];
                UsbDevice usbDevice = value.getDevice();
                JSONObject device = new JSONObject();

                try {
                    device.put("productName", Objects.requireNonNull(usbDevice.getProductName()).trim());
                } catch (Exception e) {
                }

                try {
                    device.put("manufacturerName", usbDevice.getManufacturerName());
                } catch (Exception e) {
                }

                try {
                    device.put("deviceId", usbDevice.getDeviceId());
                } catch (Exception e) {
                }

                try {
                    device.put("serialNumber", usbDevice.getSerialNumber());
                } catch (Exception e) {
                }

                try {
                    device.put("vendorId", usbDevice.getVendorId());
                } catch (Exception e) {
                }

                devices.put(device);
            }

        } else {

            // On API 31 and later the connect permission is requested when it is missing.
            // requestPermissions does not wait for the answer, so listing continues with the
            // current grant state.
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_CONNECT") == -1 && Build.VERSION.SDK_INT >= 31) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 2);
            }

            // With no adapter, or with Bluetooth switched off, the reason goes to OnError and the
            // method returns without sending a list.
            if (!this.checkBluetooth(callbackContext)) {
                return;
            }

            try {
                BluetoothConnection[] stats = (new BluetoothConnections()).getList();
                int length = stats.length;

                for (int i = 0; i < length; ++i) {
                    BluetoothConnection value = stats[i];
                    BluetoothDevice bluetoothDevice = value.getDevice();
                    JSONObject device = new JSONObject();

                    try {
                        device.put("address", bluetoothDevice.getAddress());
                    } catch (Exception e) {
                    }

                    try {
                        device.put("bondState", bluetoothDevice.getBondState());
                    } catch (Exception e) {
                    }

                    try {
                        device.put("name", bluetoothDevice.getName());
                    } catch (Exception e) {
                    }

                    try {
                        device.put("type", bluetoothDevice.getType());
                    } catch (Exception e) {
                    }

                    try {
                        // getUuids returns an array of ParcelUuid or null, which is put under
                        // "features" as given.
                        device.put("features", bluetoothDevice.getUuids());
                    } catch (Exception e) {
                    }

                    try {
                        device.put("deviceClass", bluetoothDevice.getBluetoothClass().getDeviceClass());
                    } catch (Exception e) {
                    }

                    try {
                        device.put("majorDeviceClass", bluetoothDevice.getBluetoothClass().getMajorDeviceClass());
                    } catch (Exception e) {
                    }

                    devices.put(device);
                }
            } catch (Exception ex) {
                callbackContext.OnError(ex.getMessage());
            }



        }

        callbackContext.OnSucess(devices.toString());

    }

    /**
     * Returns true only when a default adapter exists and is enabled. Otherwise it reports which
     * of the two conditions failed and returns false, so callers can stop without sending a second
     * message.
     */
    private boolean checkBluetooth(OnMessageStringObject callbackContext) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            callbackContext.OnError("Device doesn't support Bluetooth!");
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            callbackContext.OnError("Device not enabled Bluetooth!");

            return false;
        } else {
            return true;
        }
    }

    /**
     * Prints args "text" in the library's formatted-text markup and feeds paper; an action ending
     * in "Cut" uses the cut variant. After printing it calls disconnectPrinter, whose empty
     * OnSucess is the success signal for this action. Failures are reported with the prefix "1=".
     */
    private void printFormattedText( OnMessageStringObject callbackContext, String action,  JSONObject args) throws JSONException {
        EscPosPrinter printer = this.getPrinter(callbackContext, args);
        if (printer != null) {
            try {
                int mmFeedPaper;
                // A millimetre feed takes precedence and is converted with the printer's dpi;
                // without it, dotsFeedPaper is used, defaulting to 20. At the default 203 dpi, 10
                // mm is about 80 dots.
                if (args.has("mmFeedPaper")) {
                    mmFeedPaper = printer.mmToPx((float)args.getDouble("mmFeedPaper"));
                } else {
                    mmFeedPaper = args.optInt("dotsFeedPaper", 20);
                }

                if (action.endsWith("Cut")) {
                    printer.printFormattedTextAndCut(args.getString("text"), mmFeedPaper);
                } else {
                    printer.printFormattedText(args.getString("text"), mmFeedPaper);
                }

                // disconnectPrinter looks the connection up again through getPrinter, finds the
                // cached one and disconnects it.
                disconnectPrinter(callbackContext, args);

                callbackContext.equals("Impressão realizada.");

            } catch (EscPosConnectionException e) {
                callbackContext.OnError("1="+e.getMessage());
            } catch (Exception e) {
                callbackContext.OnError("1="+e.getMessage());
            }

        }

    }

    /**
     * Reports the printer's charset as JSON with "name" and "command", or the text "null" when
     * none is set, which happens when args has no charsetEncoding object. A null printer returns
     * without a callback, because getPrinter has already reported it.
     */
    private void getEncoding(final OnMessageStringObject callbackContext,  JSONObject args) throws JSONException {
        final EscPosPrinter printer = this.getPrinter(callbackContext, args);
        if (printer == null) {
            return;
        }
        final EscPosCharsetEncoding encodingCharset = printer.getEncoding();
        if (encodingCharset == null) {
            callbackContext.OnSucess("null");
            return;
        }
        JSONObject finalReturn = new JSONObject(new HashMap<String, Object>() {
            {
                this.put("name", encodingCharset.getName());
                this.put("command", encodingCharset.getCommand());
            }
        });
        callbackContext.OnSucess(finalReturn.toString());
    }

    /**
     * Disconnects the connection found for type and id, then sends an empty success string. The
     * map entry is not removed here; getDevice removes it once isConnected reports false.
     */
    private void disconnectPrinter(OnMessageStringObject callbackContext, JSONObject args) throws JSONException {
        EscPosPrinter printer = this.getPrinter(callbackContext, args);
        if (printer == null) {
            return;
        }
        printer.disconnectPrinter();
        callbackContext.OnSucess("");
    }

    /**
     * Finds or creates the connection for type and id. For Bluetooth, id "first" selects the first
     * paired printer; any other id is matched against a paired device's address, then its name.
     * Type "tcp" always creates a new connection to address and port and uses id only for the
     * cache key. Any other type searches USB devices by numeric device id, then by trimmed product
     * name. Returns null when nothing matches.
     */
    private DeviceConnection getDevice(OnMessageStringObject callbackContext,  String type,  String id,  String address, int port) {
        // Reuse a cached connection while it is still connected
        String connectionIndex = type + "-" + id;
        // A stale entry is removed here. getPrinterConnection then caches the replacement, because
        // the key is absent again.
        if (connections.containsKey(connectionIndex)) {
            DeviceConnection c = connections.get(connectionIndex);
            if (c != null) {
                if (c.isConnected()) {
                    return c;
                } else {
                    connections.remove(connectionIndex);
                }
            }
        }

        if (type.equals("bluetooth")) {
            if (!this.checkBluetooth(callbackContext)) {
                return null;
            }

            if (ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") == -1 && Build.VERSION.SDK_INT >= 31) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 2);
            }

            if (id.equals("first")) {
                return BluetoothPrintersConnections.selectFirstPaired();
            } else {
                BluetoothConnection[] stats = (new BluetoothConnections()).getList();
                int length = stats.length;

                for(int i = 0; i < length; ++i) {
                    BluetoothConnection value = stats[i];
                    BluetoothDevice bluetoothDevice = value.getDevice();

                    // Address and name are compared in separate tries, so a device whose name is
                    // null can still match by address, and the other way round.
                    try {
                        if (bluetoothDevice.getAddress().equals(id)) {
                            return value;
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (bluetoothDevice.getName().equals(id)) {
                            return value;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            if (type.equals("tcp")) {
                return new TcpConnection(address, port);
            }

            UsbConnection[] usbConnections = (new UsbConnections(this.activity)).getList();
            int length = usbConnections.length;

            for(int i = 0; i < length; ++i) {
                UsbConnection usbConnection = usbConnections[i];
                UsbDevice usbDevice = usbConnection.getDevice();

                try {
                    // Integer.parseInt throws for a non-numeric id such as a product name; the
                    // exception is swallowed and the name comparison below is tried. For id
                    // "1002", a device with device id 1002 matches first.
                    if (usbDevice.getDeviceId() == Integer.parseInt(id)) {
                        return usbConnection;
                    }
                } catch (Exception e) {
                }

                try {
                    if (Objects.requireNonNull(usbDevice.getProductName()).trim().equals(id)) {
                        return usbConnection;
                    }
                } catch (Exception e) {
                }
            }
        }

        return null;
    }

    /**
     * Wraps getDevice, reporting a JSON error with type and id when nothing is found. A found
     * connection is cached under "type-id" when that key is not yet present. type and id must be
     * present, because getString throws JSONException for a missing key; address defaults to empty
     * and port to 9100.
     */
    private DeviceConnection getPrinterConnection(final OnMessageStringObject callbackContext, JSONObject args) throws JSONException {
        String type = args.getString("type");
        String ids = args.getString("id");
        String connectionIndex = type + "-" + ids;
        DeviceConnection device = this.getDevice(callbackContext, args.getString("type"), args.optString("id"), args.optString("address"), args.optInt("port", 9100));
        if (device == null) {
            callbackContext.OnError((new JSONObject(new HashMap<String, Object>() {
                {
                    this.put("error", "Device not found or not connected!");
                    this.put("type", type);
                    this.put("id", ids);
                }
            })).toString());
        }

        if (device != null && !connections.containsKey(connectionIndex)) {
            connections.put(connectionIndex, device);
        }

        return device;
    }

    /**
     * Builds an EscPosPrinter around the connection named in args, with defaults of 203 dpi, 48 mm
     * width and 32 characters per line. A charset is set only when args has a charsetEncoding
     * object, and inside it the defaults are windows-1252 with id 16. Returns null after reporting
     * an error when the printer cannot be created.
     */
    private EscPosPrinter getPrinter(OnMessageStringObject callbackContext,  JSONObject args) {
        DeviceConnection usbConnection = null;

        try {
            usbConnection = this.getPrinterConnection(callbackContext, args);
        } catch (JSONException e) {

            callbackContext.OnError("Erro: "+e.getMessage());
        }

        if (usbConnection == null) {

            callbackContext.OnError("Device not found");
        }

        EscPosCharsetEncoding encoding = null;

        try {
            if (args.optJSONObject("charsetEncoding") != null) {
                JSONObject charsetEncoding = args.optJSONObject("charsetEncoding");
                if (charsetEncoding == null) {
                    charsetEncoding = new JSONObject();
                }

                encoding = new EscPosCharsetEncoding(charsetEncoding.optString("charsetName", "windows-1252"), charsetEncoding.optInt("charsetId", 16));
            }
        } catch (Exception exception) {
            callbackContext.OnError((new JSONObject(new HashMap<String, Object>() {
                {
                    this.put("error", exception.getMessage());
                }
            })).toString());
        }

        try {
            return new EscPosPrinter(usbConnection, args.optInt("printerDpi", 203), (float)args.optDouble("printerWidthMM", 48.0), args.optInt("printerNbrCharactersPerLine", 32), encoding);
        } catch (EscPosConnectionException e) {
            callbackContext.OnError("Erro: "+e.getMessage());

        } catch (Exception e) {
            callbackContext.OnError("Erro: "+e.getCause().toString());
        }

        return null;
    }

    /**
     * Requests Android USB permission for the device named in args. It answers with {"granted":
     * true} through OnSucess or {"granted": false} through OnError. The connection must be a USB
     * one; a Bluetooth or TCP connection fails the cast with ClassCastException.
     */
    private void requestUSBPermissions( final OnMessageStringObject callbackContext,JSONObject args) throws JSONException {
        final DeviceConnection deviceConnection = this.getPrinterConnection(callbackContext, args);
        if (deviceConnection != null) {
            UsbConnection usbConnection = (UsbConnection)deviceConnection;
            // The broadcast action includes the device id, for example
            // thermalPrinterUSBRequest1002, so replies for different devices reach their own
            // receivers.
            final String intentName = "thermalPrinterUSBRequest" + usbConnection.getDevice().getDeviceId();
            // FLAG_MUTABLE lets the system add the "device" and "permission" extras read in onReceive.
            final PendingIntent permissionIntent = PendingIntent.getBroadcast(this.activity.getBaseContext(), 0, new Intent(intentName), PendingIntent.FLAG_MUTABLE);

            // The list lets the anonymous receiver reach and unregister itself, since it cannot
            // refer to its own variable before that variable is assigned.
            ArrayList<BroadcastReceiver> broadcastReceiverArrayList = new ArrayList<>();

            BroadcastReceiver usbReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();
                    if (action != null && action.equals(intentName)) {

                        // The receivers unregister on the first matching broadcast, so later
                        // broadcasts with this action are not handled.
                        for (BroadcastReceiver broadcastReceiver : broadcastReceiverArrayList) {
                            if (broadcastReceiver != null) {
                                activity.unregisterReceiver(broadcastReceiver);
                            }
                        }

                        synchronized(this) {
                            UsbManager usbManager = (UsbManager)activity.getSystemService(Context.USB_SERVICE);
                            // These are the extras UsbManager adds: the device and whether
                            // permission was granted. A positive answer needs the grant to be true
                            // and both the manager and the device to be present.
                            UsbDevice usbDevice = (UsbDevice)intent.getParcelableExtra("device");
                            if (intent.getBooleanExtra("permission", false) && usbManager != null && usbDevice != null) {

                                callbackContext.OnSucess((new JSONObject(new HashMap<String, Object>() {
                                    {
                                        this.put("granted", true);
                                    }
                                })).toString());

                                return;
                            }

                            callbackContext.OnError((new JSONObject(new HashMap<String, Object>() {
                                {
                                    this.put("granted", false);
                                }
                            })).toString());
                        }
                    }

                }
            };
            IntentFilter filter = new IntentFilter(intentName);
            // The receiver is registered before requestPermission, so the answer cannot arrive
            // before anything is listening.
            this.activity.registerReceiver(usbReceiver, filter);
            broadcastReceiverArrayList.add(usbReceiver);
            UsbManager usbManager = (UsbManager)this.activity.getSystemService(Context.USB_SERVICE);

            if (usbManager != null) {
                // Android shows the permission prompt, or replies at once if permission is already
                // granted, by sending permissionIntent.
                usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
            }
        }

    }

}
