package com.welvano.caixaonlineatendesmartstone;

/**
 * One product group button of the sale screen, parsed from an "id||nome" row. Name comes first in
 * the constructor.
 */
public class grupo_atendimento {
    private String Nome;
    private Integer Id;

    public grupo_atendimento(String Nome, Integer Id) {
        this.Nome = Nome;
        this.Id = Id;
    }

    public String getNome() {
        return Nome;
    }

    public Integer getId() {
        return Id;
    }
}
