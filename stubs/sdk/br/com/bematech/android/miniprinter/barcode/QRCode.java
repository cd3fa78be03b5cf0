// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// a QR code (size and alignment are accepted and ignored).
package br.com.bematech.android.miniprinter.barcode;

import br.com.bematech.android.miniprinter.Alignment;

public class QRCode {
    private final String dados;

    public QRCode(String dados) {
        this.dados = dados;
    }

    public String getData() {
        return dados;
    }

    public void setAlignment(Alignment alinhamento) {
    }

    public void setHeight(int altura) {
    }

    public void setWidth(int largura) {
    }

    public void toPrint() {
    }
}
