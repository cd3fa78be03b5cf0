/*
 * Mutable holder for one client search result: an Integer id, a name and a document string.
 * cliente_pesquisar_cliente_adapter shows the name and the document, and passes the id back when
 * the row is tapped.
 */
package com.welvano.caixaonlineatendesmartstone;

public class cliente_pesquisar_cliente {
    private String Documento;
    private Integer IdCliente;
    private String Nome;

    /**
     * The third argument, named CGC, is stored as the document.
     */
    public cliente_pesquisar_cliente(Integer IdCliente, String Nome, String CGC) {
        this.IdCliente = IdCliente;
        this.Nome = Nome;
        this.Documento = CGC;
    }

    public Integer getIdCliente() {
        return this.IdCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.IdCliente = idCliente;
    }

    public String getNome() {
        return this.Nome;
    }

    public void setNome(String nome) {
        this.Nome = nome;
    }

    public String getDocumento() {
        return this.Documento;
    }

    public void setDocumento(String documento) {
        this.Documento = documento;
    }
}
