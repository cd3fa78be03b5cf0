package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;

/**
 * Text and picture settings for GEDI printing (TIPO_APP 6), read by impressao.setConfigImpressao.
 * Fonte is one of the names it knows or a font file path; Alinhamento is LEFT, CENTER or RIGHT.
 * Offset and line spacing are never set by callers, so they keep their defaults.
 */
public class config_print {
    private String Fonte = "DEFAULT";
    private String Alinhamento = "CENTER";
    private int Tamanho = 20;
    private int OffSet = 0;
    private int LineSpace = 0;
    private int AvancaLinhas = 0;
    private int iWidth = 400;
    private int iHeight = 400;
    private boolean Negrito = false;
    private boolean Italico = false;
    private boolean Sublinhado = false;

    public config_print(Activity activity) {
    }

    public String getFonte() {
        return Fonte;
    }

    public void setFonte(String fonte) {
        Fonte = fonte;
    }

    public String getAlinhamento() {
        return Alinhamento;
    }

    public void setAlinhamento(String alinhamento) {
        Alinhamento = alinhamento;
    }

    public int getTamanho() {
        return Tamanho;
    }

    public void setTamanho(int tamanho) {
        Tamanho = tamanho;
    }

    public int getOffSet() {
        return OffSet;
    }

    public int getLineSpace() {
        return LineSpace;
    }

    public int getAvancaLinhas() {
        return AvancaLinhas;
    }

    public void setAvancaLinhas(int avancaLinhas) {
        AvancaLinhas = avancaLinhas;
    }

    public int getiWidth() {
        return iWidth;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int getiHeight() {
        return iHeight;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public boolean isNegrito() {
        return Negrito;
    }

    public void setNegrito(boolean negrito) {
        Negrito = negrito;
    }

    public boolean isItalico() {
        return Italico;
    }

    public void setItalico(boolean italico) {
        Italico = italico;
    }

    public boolean isSublinhado() {
        return Sublinhado;
    }

    public void setSublinhado(boolean sublinhado) {
        Sublinhado = sublinhado;
    }
}
