// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a USB printer.
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbDevice;

import com.dantsu.escposprinter.connection.DeviceConnection;

public class UsbConnection extends DeviceConnection {

    private final UsbDevice dispositivo;

    public UsbConnection(UsbDevice dispositivo) {
        this.dispositivo = dispositivo;
    }

    public UsbDevice getDevice() {
        return dispositivo;
    }
}
