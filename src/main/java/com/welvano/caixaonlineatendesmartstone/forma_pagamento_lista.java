/*
 * Mutable holder for an id, three integer codes and a name. forma_pagamento_lista_adapter reads it
 * to label a button and forwards it to form_pagamento.selecionaFormaPagamento on click. It applies
 * no validation.
 */
package com.welvano.caixaonlineatendesmartstone;

public class forma_pagamento_lista {

    /**
     * Boxed Integers, so any of them may be null. The fields are package-private, so code in this
     * package can read them without the getters.
     */
    Integer Id;
    Integer TipoTEF;
    Integer TipoNumerario;
    Integer Operacao;
    String Nome;

    // Construtor
    public forma_pagamento_lista(Integer Id, Integer TipoTEF, Integer TipoNumerario, Integer Operacao, String Nome) {
        this.Id = Id;
        this.TipoTEF = TipoTEF;
        this.TipoNumerario = TipoNumerario;
        this.Operacao = Operacao;
        this.Nome = Nome;
    }

    // Get e Set
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getTipoTEF() {
        return TipoTEF;
    }

    public void setTipoTEF(Integer tipoTEF) {
        TipoTEF = tipoTEF;
    }

    public Integer getTipoNumerario() {
        return TipoNumerario;
    }

    public void setTipoNumerario(Integer tipoNumerario) {
        TipoNumerario = tipoNumerario;
    }

    public Integer getOperacao() {
        return Operacao;
    }

    public void setOperacao(Integer operacao) {
        Operacao = operacao;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }
}
