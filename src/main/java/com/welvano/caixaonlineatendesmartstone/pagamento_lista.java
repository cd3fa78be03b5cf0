/*
 * Holds one payment entry (an id, a TipoTEF code, a display name, two NSU strings and an amount)
 * as a mutable bean whose getters and setters only read and store fields.
 */
package com.welvano.caixaonlineatendesmartstone;

public class pagamento_lista {

    /**
     * These fields have no access modifier, so any class in this package can change them without
     * going through the setters.
     */
    Integer Id;
    Integer TipoTEF;
    String Nome;
    String NSU;
    String NSU_HOST;
    Double Valor;

    public pagamento_lista(Integer id, Integer tipoTEF, String nome, String NSU, String NSU_HOST, Double valor) {
        Id = id;
        TipoTEF = tipoTEF;
        Nome = nome;
        // this. is needed only for NSU and NSU_HOST, whose parameters share the field names
        // exactly; the other parameters differ from their fields by case.
        this.NSU = NSU;
        this.NSU_HOST = NSU_HOST;
        Valor = valor;
    }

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

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getNSU() {
        return NSU;
    }

    public void setNSU(String NSU) {
        this.NSU = NSU;
    }

    public String getNSU_HOST() {
        return NSU_HOST;
    }

    public void setNSU_HOST(String NSU_HOST) {
        this.NSU_HOST = NSU_HOST;
    }

    public Double getValor() {
        return Valor;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }
}
