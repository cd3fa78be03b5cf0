// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// the printer is always ready (PRINTER_OK) and prints into stubs.registro_impressao.
package br.com.bematech.android.miniprinter;

import android.content.Context;

import br.com.bematech.android.miniprinter.barcode.QRCode;
import stubs.registro_impressao;

public class Printer {

    public Printer(Context context, NetworkPrinterInfo info) {
    }

    public PrinterStatus getStatus() {
        return PrinterStatus.PRINTER_OK;
    }

    public void printText(FormattedText texto) {
        registro_impressao.registrar(texto.getText());
    }

    public void printReceipt(Receipt receipt) {
        for (QRCode qrCode : receipt.getBarcodes()) {
            registro_impressao.registrar("QRCODE:" + qrCode.getData());
        }
    }

    public void cutPaper(boolean total) {
        registro_impressao.registrar("CORTE");
    }
}
