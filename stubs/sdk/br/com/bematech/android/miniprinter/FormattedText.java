// Stand-in for the Bematech miniprinter library (MP-4200 TH network printer; not served by any registry):
// a text to print (print modes and alignment are accepted and ignored).
package br.com.bematech.android.miniprinter;

public class FormattedText {
    private final String texto;

    public FormattedText(String texto) {
        this.texto = texto;
    }

    String getText() {
        return texto;
    }

    public void setBoldMode(boolean valor) {
    }

    public void setCondensedMode(boolean valor) {
    }

    public void setDoubleHeightMode(boolean valor) {
    }

    public void setDoubleWidthMode(boolean valor) {
    }

    public void setItalicMode(boolean valor) {
    }

    public void setUnderlineMode(boolean valor) {
    }

    public void setSubscriptMode(boolean valor) {
    }

    public void setSuperscriptMode(boolean valor) {
    }

    public void setAlignment(Alignment alinhamento) {
    }
}
