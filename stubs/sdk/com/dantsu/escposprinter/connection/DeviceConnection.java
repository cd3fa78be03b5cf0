// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a connection is open from connect() until disconnect().
package com.dantsu.escposprinter.connection;

public abstract class DeviceConnection {

    private boolean conectado;

    public boolean isConnected() {
        return conectado;
    }

    public void connect() {
        conectado = true;
    }

    public void disconnect() {
        conectado = false;
    }
}
