// Stand-in for the GpCom ESC/POS printer library (around the committed BluetoothPort.java; not served by any registry):
// connection settings.
package com.prideza.GpCom;

public class GpComDeviceParameters {
    public GpCom.PORT_TYPE PortType;
    public String IPAddress;
    public int PortNumber;
}
