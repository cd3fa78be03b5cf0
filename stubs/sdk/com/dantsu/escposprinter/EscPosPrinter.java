// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a connected printer is ready; formatted text goes to stubs.registro_impressao line by line, a
// <qrcode> tag as "QRCODE:<content>", a cut as "CORTE".
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import stubs.registro_impressao;

public class EscPosPrinter {

    private final DeviceConnection conexao;
    private final int dpi;
    private final EscPosCharsetEncoding codificacao;

    public EscPosPrinter(DeviceConnection conexao, int dpi, float larguraMM, int caracteresPorLinha,
                         EscPosCharsetEncoding codificacao) throws EscPosConnectionException {
        if (conexao == null) {
            throw new EscPosConnectionException("Impressora não conectada");
        }
        conexao.connect();
        this.conexao = conexao;
        this.dpi = dpi;
        this.codificacao = codificacao;
    }

    public int mmToPx(float mm) {
        return Math.round(mm * dpi / 25.4f);
    }

    public void printFormattedText(String texto, int pontosAvanco) throws EscPosConnectionException {
        if (!conexao.isConnected()) {
            throw new EscPosConnectionException("Impressora não conectada");
        }
        registro_impressao.registrar(texto.replaceAll("(\\[[LCR]\\])?<qrcode[^>]*>(.*?)</qrcode>", "QRCODE:$2"));
    }

    public void printFormattedTextAndCut(String texto, int pontosAvanco) throws EscPosConnectionException {
        printFormattedText(texto, pontosAvanco);
        registro_impressao.registrar("CORTE");
    }

    public EscPosCharsetEncoding getEncoding() {
        return codificacao;
    }

    public void disconnectPrinter() {
        conexao.disconnect();
    }
}
