// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// network printer address (accepted and ignored).
package br.com.bematech.android.miniprinter;

public class NetworkPrinterInfo {
    public NetworkPrinterInfo(PrinterModel modelo, String ip, int porta, String mac) {
    }
}
