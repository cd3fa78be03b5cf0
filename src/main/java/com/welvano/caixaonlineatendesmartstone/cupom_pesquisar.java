/*
 * Mutable record for one coupon search result: ids, coupon number, customer name and document,
 * date-time, QR code, delivery time and delivery, attendance type, a packed item string and a
 * Double value. cupom_pesquisar_adapter reads it to fill a row, to build the item table and to
 * pass most of these values to tela_pesquisar_cupom when the row is tapped. Boxed fields may hold
 * null, but the adapter calls toString on NumeroCupom and Valor and split on Itens, so those three
 * must be set for any item shown.
 */
package com.welvano.caixaonlineatendesmartstone;

public class cupom_pesquisar {
    /**
     * Fields are package-private, so cupom_pesquisar_adapter reads IdCaixaCupom directly as well
     * as through the getters.
     */
    String DataHora;
    String Documento;
    String Entrega;
    Integer IdCaixaCupom;
    Integer IdPessoa;
    /**
     * Items packed as entries separated by "_", each expected to have three "="-separated parts,
     * e.g. "Cola=2=5,00_Pao=1=0,50".
     */
    String Itens;
    String Nome;
    Integer NumeroCupom;
    String QrCode;
    String TipoAtendimento;
    Integer TempoEntrega;
    Double Valor;

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this parameter order; each value goes into its field unchanged.
     */
    public cupom_pesquisar(Integer IdCaixaCupom, Integer NumeroCupom, Integer IdPessoa, String Nome, String DataHora, String Documento, String QrCode, Integer TempoEntrega, String Entrega, String TipoAtendimento, String Itens, Double Valor) {
        this.IdCaixaCupom = IdCaixaCupom;
        this.NumeroCupom = NumeroCupom;
        this.IdPessoa = IdPessoa;
        this.Nome = Nome;
        this.DataHora = DataHora;
        this.Documento = Documento;
        this.QrCode = QrCode;
        this.TempoEntrega = TempoEntrega;
        this.Entrega = Entrega;
        this.TipoAtendimento = TipoAtendimento;
        this.Itens = Itens;
        this.Valor = Valor;
    }

    public Double getValor() {
        return this.Valor;
    }

    public void setValor(Double valor) {
        this.Valor = valor;
    }

    public Integer getIdCaixaCupom() {
        return this.IdCaixaCupom;
    }

    public void setIdCaixaCupom(Integer idCaixaCupom) {
        this.IdCaixaCupom = idCaixaCupom;
    }

    public Integer getNumeroCupom() {
        return this.NumeroCupom;
    }

    public void setNumeroCupom(Integer numeroCupom) {
        this.NumeroCupom = numeroCupom;
    }

    public Integer getIdPessoa() {
        return this.IdPessoa;
    }

    public void setIdPessoa(Integer idPessoa) {
        this.IdPessoa = idPessoa;
    }

    public String getNome() {
        return this.Nome;
    }

    public void setNome(String nome) {
        this.Nome = nome;
    }

    public String getDataHora() {
        return this.DataHora;
    }

    public void setDataHora(String dataHora) {
        this.DataHora = dataHora;
    }

    public String getDocumento() {
        return this.Documento;
    }

    public void setDocumento(String documento) {
        this.Documento = documento;
    }

    public String getQrCode() {
        return this.QrCode;
    }

    public void setQrCode(String qrCode) {
        this.QrCode = qrCode;
    }

    public Integer getTempoEntrega() {
        return this.TempoEntrega;
    }

    public void setTempoEntrega(Integer tempoEntrega) {
        this.TempoEntrega = tempoEntrega;
    }

    public String getEntrega() {
        return this.Entrega;
    }

    public void setEntrega(String entrega) {
        this.Entrega = entrega;
    }

    public String getTipoAtendimento() {
        return this.TipoAtendimento;
    }

    public void setTipoAtendimento(String tipoAtendimento) {
        this.TipoAtendimento = tipoAtendimento;
    }

    public String getItens() {
        return this.Itens;
    }

    public void setItens(String itens) {
        this.Itens = itens;
    }
}
