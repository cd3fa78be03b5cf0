// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// a charset name and its ESC/POS code page number.
package com.dantsu.escposprinter;

public class EscPosCharsetEncoding {

    private final String nome;
    private final int id;

    public EscPosCharsetEncoding(String nome, int id) {
        this.nome = nome;
        this.id = id;
    }

    public String getName() {
        return nome;
    }

    public byte[] getCommand() {
        return new byte[]{0x1B, 0x74, (byte) id};
    }
}
