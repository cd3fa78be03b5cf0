// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// the first paired device, or null when none is paired.
package com.dantsu.escposprinter.connection.bluetooth;

public class BluetoothPrintersConnections {

    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] lista = new BluetoothConnections().getList();
        return lista.length > 0 ? lista[0] : null;
    }
}
