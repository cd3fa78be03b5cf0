/*
 * Holds one TEF transaction for the TEF list: id, amount, date, transaction number, coupon,
 * status, type, network and free text, with a getter and setter for each field. The constructor
 * takes coupon and status before number, which is not the field order.
 */
package com.welvano.caixaonlineatendesmartstone;

public class tef_lista {

    Integer Id;
    /**
     * tef_lista_adapter calls getValor().toString() and getStatus().equals(...), so Valor and
     * Status must be non-null for a row to be shown.
     */
    Double Valor;
    String Data;
    String Numero;
    String Cupom;
    String Status;
    String Tipo;
    String Rede;
    String Texto;

    /**
     * Argument order is id, valor, data, cupom, status, then numero, tipo, rede and texto. All but
     * the first two are Strings, so passing them in field order would swap values without any
     * compile error.
     */
    public tef_lista(Integer id, Double valor, String data, String cupom, String status, String nUMERO, String tIPO, String rEDE, String tEXTO) {
        Id = id;
        Valor = valor;
        Data = data;
        Cupom = cupom;
        Status = status;
        Numero = nUMERO;
        Tipo = tIPO;
        Rede = rEDE;
        Texto = tEXTO;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Double getValor() {
        return Valor;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getCupom() {
        return Cupom;
    }

    public void setCupom(String cupom) {
        Cupom = cupom;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getRede() {
        return Rede;
    }

    public void setRede(String rede) {
        Rede = rede;
    }

    public String getTexto() {
        return Texto;
    }

    public void setTexto(String texto) {
        Texto = texto;
    }
}
