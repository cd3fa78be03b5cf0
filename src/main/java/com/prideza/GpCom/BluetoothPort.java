/*
 * Port subclass that passes the device parameters to the Port constructor; every overridden
 * operation returns null except isPortOpen, which always returns false, so callers never see an
 * open connection.
 */
package com.prideza.GpCom;

import java.util.Vector;

public class BluetoothPort extends Port {

    BluetoothPort(final GpComDeviceParameters _deviceParameters) {
        super(_deviceParameters);
    }

    @Override
    GpCom.ERROR_CODE openPort() {
        return null;
    }

    @Override
    GpCom.ERROR_CODE closePort() {
        return null;
    }

    @Override
    boolean isPortOpen() {
        return false;
    }

    @Override
    GpCom.ERROR_CODE writeData(Vector<Byte> data) {
        return null;
    }

    @Override
    protected GpCom.ERROR_CODE writeDataImmediately(Vector<Byte> data) {
        return null;
    }
}
