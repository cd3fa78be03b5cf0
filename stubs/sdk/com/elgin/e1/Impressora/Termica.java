// Stand-in for the Elgin E1 thermal printer library (M8/M10 built-in printer and cash drawer;
// not served by any registry). Every call succeeds (returns 0) and what is printed, cut or
// opened goes to stubs.registro_impressao.
package com.elgin.e1.Impressora;

import android.content.Context;

import stubs.registro_impressao;

public class Termica {

    public static void setContext(Context context) {
    }

    public static int AbreConexaoImpressora(int tipo, String modelo, String conexao, int parametro) {
        return 0;
    }

    public static int FechaConexaoImpressora() {
        return 0;
    }

    public static int AbreGavetaElgin() {
        registro_impressao.registrar("GAVETA");
        return 0;
    }

    public static int ImpressaoTexto(String texto, int posicao, int estilo, int tamanho) {
        registro_impressao.registrar(texto);
        return 0;
    }

    public static int DefinePosicao(int posicao) {
        return 0;
    }

    public static int ImpressaoQRCode(String dados, int tamanho, int nivelCorrecao) {
        registro_impressao.registrar("QRCODE:" + dados);
        return 0;
    }

    public static int Corte(int avanco) {
        registro_impressao.registrar("CORTE");
        return 0;
    }

    public static int AvancaPapel(int linhas) {
        registro_impressao.registrar("AVANCO:" + linhas);
        return 0;
    }
}
