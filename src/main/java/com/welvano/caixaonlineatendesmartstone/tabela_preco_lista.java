package com.welvano.caixaonlineatendesmartstone;

/**
 * One price table (id and name); choosing it stores TABELAPRECO.
 */
public class tabela_preco_lista {
    private int Id;
    private String Nome;

    public tabela_preco_lista(int Id, String Nome) {
        this.Id = Id;
        this.Nome = Nome;
    }

    public int getId() {
        return Id;
    }

    public String getNome() {
        return Nome;
    }
}
