// Stand-in for the xcheng printer service AIDL interface (built-in printer service of the
// terminal; not served by any registry). Stub is itself the stand-in printer: ready, with paper,
// printing into stubs.registro_impressao and answering onComplete() on the given callback.
// Stub.asInterface returns the given binder when it is an IPrinterService, otherwise a new Stub.
package com.xcheng.printerservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import stubs.registro_impressao;

public interface IPrinterService {

    void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException;

    void printText(String text, IPrinterCallback callback) throws RemoteException;

    void printTextWithAttributes(String text, Map attributes, IPrinterCallback callback) throws RemoteException;

    void printColumnsTextWithAttributes(String[] texts, List widths, IPrinterCallback callback) throws RemoteException;

    void printBarCode(String data, int symbology, int width, int height, boolean showText, IPrinterCallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, IPrinterCallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException;

    void printBitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException;

    void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException;

    void setPrinterSpeed(int speed, IPrinterCallback callback) throws RemoteException;

    void upgradePrinter() throws RemoteException;

    void printerInit(IPrinterCallback callback) throws RemoteException;

    void printerReset(IPrinterCallback callback) throws RemoteException;

    String getFirmwareVersion() throws RemoteException;

    String getBootloaderVersion() throws RemoteException;

    int printerTemperature(IPrinterCallback callback) throws RemoteException;

    boolean printerPaper(IPrinterCallback callback) throws RemoteException;

    class Stub extends Binder implements IPrinterService {

        /**
         * Unlike a generated AIDL asInterface, which returns null for a null binder and wraps a
         * remote binder in a proxy that forwards each call across processes, this stub returns a
         * new local Stub in both cases, so calls never leave the app.
         */
        public static IPrinterService asInterface(IBinder binder) {
            if (binder instanceof IPrinterService) {
                return (IPrinterService) binder;
            }
            return new Stub();
        }

        private static void imprimir(String item, IPrinterCallback callback) throws RemoteException {
            registro_impressao.registrar(item);
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException {
            imprimir(new String(data), callback);
        }

        @Override
        public void printText(String text, IPrinterCallback callback) throws RemoteException {
            imprimir(text, callback);
        }

        @Override
        public void printTextWithAttributes(String text, Map attributes, IPrinterCallback callback) throws RemoteException {
            imprimir(text, callback);
        }

        @Override
        public void printColumnsTextWithAttributes(String[] texts, List widths, IPrinterCallback callback) throws RemoteException {
            imprimir(String.join(" ", texts), callback);
        }

        @Override
        public void printBarCode(String data, int symbology, int width, int height, boolean showText, IPrinterCallback callback) throws RemoteException {
            imprimir("CODIGO_BARRAS:" + symbology + ":" + data, callback);
        }

        @Override
        public void printQRCode(String data, int moduleSize, int errorLevel, IPrinterCallback callback) throws RemoteException {
            imprimir("QRCODE:" + data, callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException {
            imprimir("IMAGEM:" + bitmap.getWidth() + "x" + bitmap.getHeight(), callback);
        }

        @Override
        public void printBitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException {
            printBitmap(bitmap, callback);
        }

        @Override
        public void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException {
            imprimir("AVANCO:" + lines, callback);
        }

        @Override
        public void setPrinterSpeed(int speed, IPrinterCallback callback) {
        }

        @Override
        public void upgradePrinter() {
        }

        @Override
        public void printerInit(IPrinterCallback callback) {
        }

        @Override
        public void printerReset(IPrinterCallback callback) {
        }

        @Override
        public String getFirmwareVersion() {
            return "1.0";
        }

        @Override
        public String getBootloaderVersion() {
            return "1.0";
        }

        @Override
        public int printerTemperature(IPrinterCallback callback) {
            return 30;
        }

        @Override
        public boolean printerPaper(IPrinterCallback callback) {
            return true;
        }
    }
}
