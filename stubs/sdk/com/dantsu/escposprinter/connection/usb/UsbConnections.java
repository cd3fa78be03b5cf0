// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// lists the devices the system UsbManager knows.
package com.dantsu.escposprinter.connection.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbConnections {

    private final UsbManager usbManager;

    public UsbConnections(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public UsbConnection[] getList() {
        List<UsbConnection> lista = new ArrayList<>();
        if (usbManager != null) {
            for (UsbDevice dispositivo : usbManager.getDeviceList().values()) {
                lista.add(new UsbConnection(dispositivo));
            }
        }
        return lista.toArray(new UsbConnection[0]);
    }
}
