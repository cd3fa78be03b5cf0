// Stand-in for the GpCom ESC/POS printer library (around the committed BluetoothPort.java; not served by any registry):
// the printer is always ready; printed lines and the cut go to stubs.registro_impressao.
package com.prideza.GpCom;

import stubs.registro_impressao;

public class GpComDevice {

    public GpCom.ERROR_CODE setDeviceParameters(GpComDeviceParameters parametros) {
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE openDevice() {
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE closeDevice() {
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE activateASB(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE selectAlignment(GpCom.ALIGNMENT alinhamento) {
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE printString(String texto, GpCom.FONT fonte, boolean negrito, boolean italico,
                                        boolean sublinhado, boolean realce) {
        registro_impressao.registrar(texto);
        return GpCom.ERROR_CODE.SUCCESS;
    }

    public GpCom.ERROR_CODE cutPaper() {
        registro_impressao.registrar("CORTE");
        return GpCom.ERROR_CODE.SUCCESS;
    }
}
