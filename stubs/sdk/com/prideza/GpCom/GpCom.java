// Stand-in for the GpCom ESC/POS printer library (around the committed BluetoothPort.java; not served by any registry):
// result codes and option enums.
package com.prideza.GpCom;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS
    }

    public enum PORT_TYPE {
        ETHERNET
    }

    public enum FONT {
        FONT_A
    }

    public enum ALIGNMENT {
        LEFT
    }

    public static String getErrorText(ERROR_CODE codigo) {
        return String.valueOf(codigo);
    }
}
