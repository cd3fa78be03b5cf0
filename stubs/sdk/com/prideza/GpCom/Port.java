// Stand-in for the GpCom ESC/POS printer library (around the committed BluetoothPort.java; not served by any registry):
// base class of the ports; methods stay package-private as BluetoothPort overrides them.
package com.prideza.GpCom;

import java.util.Vector;

public abstract class Port {

    Port(GpComDeviceParameters deviceParameters) {
    }

    abstract GpCom.ERROR_CODE openPort();

    abstract GpCom.ERROR_CODE closePort();

    abstract boolean isPortOpen();

    abstract GpCom.ERROR_CODE writeData(Vector<Byte> data);

    protected abstract GpCom.ERROR_CODE writeDataImmediately(Vector<Byte> data);
}
