// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// printer models.
package br.com.bematech.android.miniprinter;

public enum PrinterModel {
    MP4200TH
}
