package com.welvano.caixaonlineatendesmartstone;

/**
 * One printer model offered in geral.impressoras: Posicao is the TIPO_APP printer code and Nome
 * the label shown in the spinners.
 */
public class lista {
    private int Posicao;
    private String Nome;

    public lista(int Posicao, String Nome) {
        this.Posicao = Posicao;
        this.Nome = Nome;
    }

    public int getPosicao() {
        return Posicao;
    }

    public String getNome() {
        return Nome;
    }
}
