/*
 * Mutable holder for one payment-type line of a closing: an Integer id, a description string and a
 * Double value. fechamento_numerario_adapter shows the description and the currency-formatted
 * value.
 */
package com.welvano.caixaonlineatendesmartstone;

public class fechamento_numerario {
    private Integer Id;
    private String Numerario;
    private Double Valor;

    public fechamento_numerario(Integer Id, String Numerario, Double Valor) {
        this.Id = Id;
        this.Numerario = Numerario;
        this.Valor = Valor;
    }

    public Integer getId() {
        return this.Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getNumerario() {
        return this.Numerario;
    }

    public void setNumerario(String numerario) {
        this.Numerario = numerario;
    }

    public Double getValor() {
        return this.Valor;
    }

    public void setValor(Double valor) {
        this.Valor = valor;
    }
}
