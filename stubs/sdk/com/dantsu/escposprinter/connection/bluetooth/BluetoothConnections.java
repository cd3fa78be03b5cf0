// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// lists the devices paired with the default Bluetooth adapter.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothConnections {

    public BluetoothConnection[] getList() {
        List<BluetoothConnection> lista = new ArrayList<>();
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        if (adaptador != null) {
            Set<BluetoothDevice> pareados = adaptador.getBondedDevices();
            if (pareados != null) {
                for (BluetoothDevice dispositivo : pareados) {
                    lista.add(new BluetoothConnection(dispositivo));
                }
            }
        }
        return lista.toArray(new BluetoothConnection[0]);
    }
}
