package com.welvano.caixaonlineatendesmartstone;

/**
 * One seller (id and name); choosing it stores IDVENDEDOR and VENDEDOR.
 */
public class vendedor_lista {
    private int Id;
    private String Nome;

    public vendedor_lista(int Id, String Nome) {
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
