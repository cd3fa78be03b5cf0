/*
 * Holds one subgroup entry: its display text, its group's name and the numeric ids of both, with a
 * getter and setter for each.
 */
package com.welvano.caixaonlineatendesmartstone;

public class subgrupo_atendimento {
    /**
     * Display text; the subgroup adapter puts it on the button and passes it to listar_produtos.
     */
    private String sugrupo;
    private String grupo;
    private Integer    id_grupo;
    private Integer    id_subgrupo;

    public subgrupo_atendimento(String sugrupo,String grupo,Integer    id_grupo,Integer    id_subgrupo)
    {
        this.sugrupo = sugrupo;
        this.grupo = grupo;
        this.id_grupo = id_grupo;
        this.id_subgrupo = id_subgrupo;
    }

    public String getSugrupo() {
        return sugrupo;
    }

    public void setSugrupo(String sugrupo) {
        this.sugrupo = sugrupo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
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

}
