/*
 * Holds one order line as a mutable bean: identifiers, name and observation text, nine Double
 * amounts and an image string. All are set together through the constructor and then read or
 * replaced one at a time, and no method computes anything, so each value stays exactly as the
 * caller supplied it.
 */
package com.welvano.caixaonlineatendesmartstone;

public class itens_pedido {

    /**
     * Identifiers are boxed Integer, so they may be null, and unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer id;
    private Integer idProduto;
    private Integer idVariante;

    private String nome;
    private String observacao;

    /**
     * The Double amounts are independent of each other: no setter recalculates another, so
     * changing quantidade or unitario leaves total_bruto, total_desconto and total_liquido as they
     * were until the caller updates them too.
     */
    private Double total_liquido;
    private Double quantidade;
    private Double total_desconto;
    private Double valor;
    private Double total_bruto;
    private Double unitario_bruto;
    private Double unitario;
    private Double servico;
    private Double desconto;

    private String imagem;

    /**
     * The nine Double parameters sit side by side in a fixed order (total_liquido, quantidade,
     * total_desconto, valor, total_bruto, unitario_bruto, unitario, servico, desconto), so a call
     * that swaps two of them still compiles and stores the amounts in the wrong fields.
     */
    public itens_pedido(Integer id, Integer idProduto, Integer idVariante, String nome, String observacao, Double total_liquido, Double quantidade, Double total_desconto, Double valor, Double total_bruto, Double unitario_bruto, Double unitario, Double servico, Double desconto, String imagem) {
        this.id = id;
        this.idProduto = idProduto;
        this.idVariante = idVariante;
        this.nome = nome;
        this.observacao = observacao;
        this.total_liquido = total_liquido;
        this.quantidade = quantidade;
        this.total_desconto = total_desconto;
        this.valor = valor;
        this.total_bruto = total_bruto;
        this.unitario_bruto = unitario_bruto;
        this.unitario = unitario;
        this.servico = servico;
        this.desconto = desconto;
        this.imagem = imagem;
    }

    /**
     * Returns the stored reference as is, which is null when the constructor or setter received
     * null.
     */
    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public Integer getIdVariante() {
        return idVariante;
    }

    public void setIdVariante(Integer idVariante) {
        this.idVariante = idVariante;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * A null stored here unboxes to NullPointerException if the result is used directly in double
     * arithmetic.
     */
    public Double getTotal_liquido() {
        return total_liquido;
    }

    public void setTotal_liquido(Double total_liquido) {
        this.total_liquido = total_liquido;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getTotal_desconto() {
        return total_desconto;
    }

    public void setTotal_desconto(Double total_desconto) {
        this.total_desconto = total_desconto;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getTotal_bruto() {
        return total_bruto;
    }

    public void setTotal_bruto(Double total_bruto) {
        this.total_bruto = total_bruto;
    }

    public Double getUnitario_bruto() {
        return unitario_bruto;
    }

    public void setUnitario_bruto(Double unitario_bruto) {
        this.unitario_bruto = unitario_bruto;
    }

    public Double getUnitario() {
        return unitario;
    }

    public void setUnitario(Double unitario) {
        this.unitario = unitario;
    }

    public Double getServico() {
        return servico;
    }

    public void setServico(Double servico) {
        this.servico = servico;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }
}
