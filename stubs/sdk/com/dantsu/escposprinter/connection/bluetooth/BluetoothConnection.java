// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a Bluetooth printer.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.connection.DeviceConnection;

public class BluetoothConnection extends DeviceConnection {

    private final BluetoothDevice dispositivo;

    public BluetoothConnection(BluetoothDevice dispositivo) {
        this.dispositivo = dispositivo;
    }

    public BluetoothDevice getDevice() {
        return dispositivo;
    }
}
