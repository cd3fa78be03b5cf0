/*
 * Holds one product's data in twenty mutable fields: integer identifiers, texts such as name,
 * barcode, image and unit, code strings, and Double price, quantity and rate values. The
 * constructor sets every field at once, and each field has a plain getter and setter. Nothing is
 * validated, derived or copied, so the object stores exactly the references it receives.
 */
package com.welvano.caixaonlineatendesmartstone;

/**
 * Every field uses a wrapper type, so any of them can be null. A caller that unboxes one, for
 * example double p = getPreco(), throws NullPointerException when it is null.
 */
public class produto_atendimento {

    /**
     * Identifier fields. Because they are Integer, compare them with equals: == compares
     * references and can be false for equal values outside -128 to 127.
     */
    private Integer id_produto;
    private Integer id_unidade;
    private Integer id_cfop;
    private Integer id_grupo;
    private Integer id_subgrupo;
    /**
     * Text fields are kept exactly as given, with no trimming, and empty strings and nulls are
     * stored unchanged.
     */
    private String nome_produto;
    private String codigo_barra;
    private String informacao_adicional;
    private String imagem;
    private String unidade;
    /**
     * These codes are stored as text, so any leading zeros are kept as they were given.
     */
    private String ncm;
    private String cest;
    /**
     * Each *_cst string pairs by name with a *_aliquota Double below, but the class does nothing
     * to keep the two in step.
     */
    private String icms_cst;
    private String pis_cst;
    private String cofins_cst;
    /**
     * Double values carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so
     * amounts built from preco and quantidade may need rounding before display or comparison.
     */
    private Double preco;
    private Double quantidade;
    private Double icms_aliquota;
    private Double pis_aliquota;
    private Double cofins_aliquota;

    /**
     * Parameters follow field order, and many neighbouring ones share a type. Swapping two Strings
     * such as ncm and cest, or two Doubles, still compiles and is stored without complaint.
     */
    public produto_atendimento(Integer id_produto, Integer id_unidade, Integer id_cfop, Integer id_grupo, Integer id_subgrupo, String nome_produto, String codigo_barra, String informacao_adicional, String imagem, String unidade, String ncm, String cest, String icms_cst, String pis_cst, String cofins_cst, Double preco, Double quantidade, Double icms_aliquota, Double pis_aliquota, Double cofins_aliquota) {
        this.id_produto = id_produto;
        this.id_unidade = id_unidade;
        this.id_cfop = id_cfop;
        this.id_grupo = id_grupo;
        this.id_subgrupo = id_subgrupo;
        this.nome_produto = nome_produto;
        this.codigo_barra = codigo_barra;
        this.informacao_adicional = informacao_adicional;
        this.imagem = imagem;
        this.unidade = unidade;
        this.ncm = ncm;
        this.cest = cest;
        this.icms_cst = icms_cst;
        this.pis_cst = pis_cst;
        this.cofins_cst = cofins_cst;
        this.preco = preco;
        this.quantidade = quantidade;
        this.icms_aliquota = icms_aliquota;
        this.pis_aliquota = pis_aliquota;
        this.cofins_aliquota = cofins_aliquota;
    }

    /**
     * Getters return the stored reference directly and setters overwrite it, with no checks and no
     * side effects.
     */
    public Integer getId_produto() {
        return id_produto;
    }

    public void setId_produto(Integer id_produto) {
        this.id_produto = id_produto;
    }

    public Integer getId_unidade() {
        return id_unidade;
    }

    public void setId_unidade(Integer id_unidade) {
        this.id_unidade = id_unidade;
    }

    public Integer getId_cfop() {
        return id_cfop;
    }

    public void setId_cfop(Integer id_cfop) {
        this.id_cfop = id_cfop;
    }

    public Integer getId_grupo() {
        return id_grupo;
    }

    public void setId_grupo(Integer id_grupo) {
        this.id_grupo = id_grupo;
    }

    public Integer getId_subgrupo() {
        return id_subgrupo;
    }

    public void setId_subgrupo(Integer id_subgrupo) {
        this.id_subgrupo = id_subgrupo;
    }

    public String getNome_produto() {
        return nome_produto;
    }

    public void setNome_produto(String nome_produto) {
        this.nome_produto = nome_produto;
    }

    public String getCodigo_barra() {
        return codigo_barra;
    }

    public void setCodigo_barra(String codigo_barra) {
        this.codigo_barra = codigo_barra;
    }

    public String getInformacao_adicional() {
        return informacao_adicional;
    }

    public void setInformacao_adicional(String informacao_adicional) {
        this.informacao_adicional = informacao_adicional;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getNcm() {
        return ncm;
    }

    public void setNcm(String ncm) {
        this.ncm = ncm;
    }

    public String getCest() {
        return cest;
    }

    public void setCest(String cest) {
        this.cest = cest;
    }

    public String getIcms_cst() {
        return icms_cst;
    }

    public void setIcms_cst(String icms_cst) {
        this.icms_cst = icms_cst;
    }

    public String getPis_cst() {
        return pis_cst;
    }

    public void setPis_cst(String pis_cst) {
        this.pis_cst = pis_cst;
    }

    public String getCofins_cst() {
        return cofins_cst;
    }

    public void setCofins_cst(String cofins_cst) {
        this.cofins_cst = cofins_cst;
    }

    /**
     * Returns null when the price was constructed or set as null; no default of zero is applied.
     */
    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    /**
     * Negative, zero and NaN quantities are all accepted as given.
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getIcms_aliquota() {
        return icms_aliquota;
    }

    public void setIcms_aliquota(Double icms_aliquota) {
        this.icms_aliquota = icms_aliquota;
    }

    public Double getPis_aliquota() {
        return pis_aliquota;
    }

    public void setPis_aliquota(Double pis_aliquota) {
        this.pis_aliquota = pis_aliquota;
    }

    public Double getCofins_aliquota() {
        return cofins_aliquota;
    }

    public void setCofins_aliquota(Double cofins_aliquota) {
        this.cofins_aliquota = cofins_aliquota;
    }

}
