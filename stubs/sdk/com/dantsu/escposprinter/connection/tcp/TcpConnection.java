// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a network printer (no socket is opened).
package com.dantsu.escposprinter.connection.tcp;

import com.dantsu.escposprinter.connection.DeviceConnection;

public class TcpConnection extends DeviceConnection {
    public TcpConnection(String endereco, int porta) {
    }
}
