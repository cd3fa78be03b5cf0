package com.welvano.caixaonlineatendesmartstone;

/**
 * One line of the open sale, kept as JSON (Gson) in the preference "produtos". Field names are the
 * JSON keys that geral.carregar_produtos and listar_items read back; ids are plain ints and no
 * field is ever null, so every key is always written.
 */
public class item_venda {
    private int idProduto;
    private int idUnidade;
    private int item;
    private int idItem;
    private int usarBalanca;
    private String nome;
    private String codigo_barra;
    private String unidade;
    private String imagem;
    private String observacoes;
    private double quantidade;
    private double embalagem;
    private double unitario;
    private double total;
    private double desconto;

    public item_venda(Integer idProduto, Integer idUnidade, Integer item, Integer idItem, Integer usarBalanca,
                      String nome, String codigo_barra, String unidade, String imagem, String observacoes,
                      Double quantidade, Double embalagem, Double unitario, Double total, Double desconto) {
        this.idProduto = idProduto;
        this.idUnidade = idUnidade;
        this.item = item;
        this.idItem = idItem;
        this.usarBalanca = usarBalanca;
        this.nome = nome != null ? nome : "";
        this.codigo_barra = codigo_barra != null ? codigo_barra : "";
        this.unidade = unidade != null ? unidade : "";
        this.imagem = imagem != null ? imagem : "";
        this.observacoes = observacoes != null ? observacoes : "";
        this.quantidade = quantidade;
        this.embalagem = embalagem;
        this.unitario = unitario;
        this.total = total;
        this.desconto = desconto;
    }

    public Integer getIdItem() {
        return idItem;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getUnitario() {
        return unitario;
    }

    public void setUnitario(Double unitario) {
        this.unitario = unitario;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }
}
