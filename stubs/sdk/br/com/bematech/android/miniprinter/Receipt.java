// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// a receipt holding QR codes.
package br.com.bematech.android.miniprinter;

import java.util.ArrayList;
import java.util.List;

import br.com.bematech.android.miniprinter.barcode.QRCode;

public class Receipt {
    private final List<QRCode> codigos = new ArrayList<>();

    public Receipt(int tamanho) {
    }

    public void addBarcode(QRCode qrCode) {
        codigos.add(qrCode);
    }

    List<QRCode> getBarcodes() {
        return codigos;
    }
}
