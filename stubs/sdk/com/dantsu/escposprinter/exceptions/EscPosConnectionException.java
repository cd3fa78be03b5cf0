// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// raised when the printer is not connected.
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String mensagem) {
        super(mensagem);
    }
}
