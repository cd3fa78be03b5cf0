/*
 * Connects to an external printer service through Android service binding and forwards print,
 * paper-feed, status and firmware requests to it. Callers construct it with a listener, call
 * onPrinterStart, and then wait for PrinterManagerListener.onServiceConnected before printing,
 * because the service proxy stays null until the connection callback sets it. Most requests pass
 * along the one IPrinterCallback built in onPrinterStart, and that callback's length reports
 * overwrite the four public progress fields for callers to poll. onPrinterStop unbinds the
 * connection but leaves the proxy reference as it was.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

import java.util.List;
import java.util.Map;

/**
 * Wraps the xcheng Printer Service interface.
 */

public class printer_manager {
    // Printer attributes
    public static final String KEY_ALIGN = "key_attributes_align";
    /**
     * Like KEY_ALIGN, these keys name entries of the attribute Map that printTextWithAttributes
     * and printBitmap(Bitmap, Map) hand to the service unchanged; this class never reads them
     * itself.
     */
    public static final String KEY_TYPEFACE = "key_attributes_typeface";
    public static final String KEY_TEXTSIZE = "key_attributes_textsize";
    public static final String KEY_WEIGHT = "key_attributes_weight";
    public static final String KEY_LINESPACE = "key_attributes_linespace";
    public static final String KEY_MARGINLEFT = "key_attributes_marginleft";
    public static final String KEY_MARGINRIGHT = "key_attributes_marginright";
    public static final String KEY_MARGINTOP = "key_attributes_margintop";
    public static final String KEY_MARGINBOTTOM = "key_attributes_marginbottom";

    /**
     * Progress counters written only by the callback's onLength and onRealLength. They are never
     * reset here, so they start at 0 and keep the last reported figures between jobs.
     */
    public long totalLen = 0;
    public long currentLen = 0;
    public double realTotalLen = 0;
    public double realCurrentLen = 0;
    final private static String TAG = "Positivo-Rede";
    private PrinterManagerListener mListener;
    /**
     * Binder proxy, null until onServiceConnected and set back to null by onServiceDisconnected. A
     * call made while it is null throws NullPointerException, which the print methods catch and
     * only print.
     */
    private IPrinterService mPrinterService;

    /**
     * Created in onPrinterStart, so any request made before that passes null as its callback.
     */
    private IPrinterCallback mCallback = null;
    private Context mContext;

    /**
     * Stores the context used to start, bind and unbind the service, and the listener that is told
     * when binding completes. Nothing connects until onPrinterStart is called.
     */
    public printer_manager(Context context, PrinterManagerListener listener) {
        mContext = context;
        mListener = listener;
    }

    public interface PrinterManagerListener {
        void onServiceConnected();
    }

    /**
     * Creates the printer callback and starts and binds the printer service.
     */
    public void onPrinterStart() {
        // Each call builds a new stub that replaces the previous one, and only the latest stub is
        // passed with later requests.
        mCallback = new IPrinterCallback.Stub() {
            @Override
            public void onException(int code, String msg) throws RemoteException {
                Log.w(TAG, "onException(" + code + "," + msg + ")");
            }

            @Override
            public void onLength(long current, long total) throws RemoteException {
                // Values are overwritten, not added up: after onLength(40, 100), currentLen is 40
                // and totalLen is 100, whatever they held before.
                currentLen = current;
                totalLen = total;
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete()");
            }

            @Override
            public void onRealLength(double current, double total) throws RemoteException {
                realCurrentLen = current;
                realTotalLen = total;
                Log.i(TAG, "realCurrent=" + current + ", realTotal=" + total);
            }
        };

        // Setting the package makes the intent explicit, which Android requires before it will
        // bind a service.
        Intent intent = new Intent();
        intent.setPackage("com.xcheng.printerservice");
        // Bound Pattern
        intent.setAction("com.xcheng.printerservice.IPrinterService");

        /**
         * Start Service then Bind Service
         */
        mContext.startService(intent);
        // Starting the service before binding keeps it running beyond this binding, and
        // BIND_AUTO_CREATE creates it if needed. The proxy arrives later and asynchronously, in
        // mConnectionService.
        mContext.bindService(intent, mConnectionService, Context.BIND_AUTO_CREATE);

        Log.d("PrinterSample", "onPrinterStarted");
    }

    public void onPrinterStop() {
        // unbindService throws IllegalArgumentException when this connection is not bound, for
        // example on a second stop or a stop before start. The catch reduces that to a printed
        // stack trace.
        try {
            Log.d(TAG, "OnPrinterStop");
            mContext.unbindService(mConnectionService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends binary command data directly to the printer service.
     */
    public void sendRAWData(byte[] data) {
        try {
            // The bytes go to the service unchanged. Any exception, including one from a null
            // proxy, is only printed, so the caller gets no sign of failure.
            mPrinterService.sendRAWData(data, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printText(String text) {
        try {
            mPrinterService.printText(text, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printTextWithAttributes(String text, Map attributes) {
        try {
            mPrinterService.printTextWithAttributes(text, attributes, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a row of column texts with the given column width weights.
     */
    public void printColumnsTextWithAttributes(String[] columnsTextArr, List columnsWidthWeight) {
        try {
            mPrinterService.printColumnsTextWithAttributes(columnsTextArr, columnsWidthWeight, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBarCode(String data) {
        try {
            // The same data is printed twice with a newline between, and the two calls differ only
            // in their third argument.
            mPrinterService.printBarCode(data, 1, 300, 100, true, mCallback);
            mPrinterService.printText("\n", mCallback);
            mPrinterService.printBarCode(data, 1, 320, 100, true, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printQRCode(String data, Integer size) {
        try {
            // Unlike the other print methods, this one sends printerInit first, so the QR code
            // follows a fresh init request. A null size fails when it is unboxed, and the catch
            // swallows that failure.
            printerInit();
            mPrinterService.printQRCode(data, 1, size, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        try {
            mPrinterService.printBitmap(bitmap, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap, Map bitmapAttributes) {
        try {
            mPrinterService.printBitmapWithAttributes(bitmap, bitmapAttributes, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the paper by the given number of lines
     */
    public void printWrapPaper(int lines) {
        try {
            mPrinterService.printWrapPaper(lines, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printStepWrapPaper(int lines) {
    }

    /**
     * set printer speed
     */
    public void setPrinterSpeed(int speed) {
        try {
            mPrinterService.setPrinterSpeed(speed, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upgrade Printer's firmware
     */
    public void upgradePrinter() {
        try {
            mPrinterService.upgradePrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * firmware version
     */
    public String getFirmwareVersion() {
        // Only RemoteException is caught, so an empty string means the remote call failed. A null
        // proxy's NullPointerException still reaches the caller.
        try {
            return mPrinterService.getFirmwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * bootloader version
     */
    public String getBootloaderVersion() {
        try {
            return mPrinterService.getBootloaderVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void printerInit() {
        try {
            Log.d(TAG, "printerInit do PrintManager");
            mPrinterService.printerInit(mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printerReset() {
        try {
            mPrinterService.printerReset(mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 marks a failed remote call. As with the version getters, a null proxy is not caught here.
     */
    public int printerTemperature(Activity activity) {
        try {
            return mPrinterService.printerTemperature(mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * false covers both "no paper" and a failed call, so the caller cannot tell them apart.
     */
    public boolean printerPaper() {
        try {
            return mPrinterService.printerPaper(mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Repeatedly logs paper and temperature status; stops at the first remote error
     */
    public void hasPaperAndTemperatureTest() {
        // i runs from 1 to 99, giving at most 99 rounds of two synchronous remote calls. The loop
        // blocks the calling thread for the whole run.
        int i = 1;
        while (i < 100) {
            try {
                Log.d(TAG, "HasPaper: " + mPrinterService.printerPaper(mCallback));
                Log.d(TAG, "Temperature: " + mPrinterService.printerTemperature(mCallback));
            } catch (RemoteException e) {
                e.printStackTrace();
                break;
            }
            i++;
        }
    }

    /**
     * Built when the object is constructed, so onPrinterStart and onPrinterStop use the same
     * connection object, which unbindService needs in order to match the binding.
     */
    private ServiceConnection mConnectionService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service Disconnected");
            mPrinterService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is notified only after the proxy is assigned, so code in its callback
            // can print right away.
            mPrinterService = IPrinterService.Stub.asInterface(service);
            mListener.onServiceConnected();
            Log.d(TAG, "Service Connected");
        }
    };
}
