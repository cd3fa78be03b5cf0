// Stand-in for the xcheng printer service AIDL callback interface (not served by any registry).
package com.xcheng.printerservice;

import android.os.Binder;
import android.os.RemoteException;

public interface IPrinterCallback {

    void onException(int code, String msg) throws RemoteException;

    void onLength(long current, long total) throws RemoteException;

    void onComplete() throws RemoteException;

    void onRealLength(double current, double total) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterCallback {
        public Stub() {
        }
    }
}
