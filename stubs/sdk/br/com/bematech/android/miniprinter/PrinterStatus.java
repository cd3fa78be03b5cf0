// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// printer status.
package br.com.bematech.android.miniprinter;

public enum PrinterStatus {
    PRINTER_OK, PAPER_NEAR_END
}
