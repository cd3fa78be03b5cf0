/*
 * Shows one button per payment entry in a RecyclerView: onCreateViewHolder inflates the row
 * layout, the ViewHolder looks up its button once, and onBindViewHolder labels it with the entry's
 * name.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class pagamento_lista_adapter extends RecyclerView.Adapter<pagamento_lista_adapter.ViewHolder> {

    ArrayList<pagamento_lista> lista;
    private geral funcoes;

    form_pagamento tela;

    /**
     * notifyDataSetChanged makes the RecyclerView re-query getItemCount and rebind every row;
     * without it the old rows would stay on screen.
     */
    public void listar(ArrayList<pagamento_lista> itens_pedidos) {
        lista = itens_pedidos;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it need a notify call; the
     * list must not be null because getItemCount calls size on it.
     */
    public pagamento_lista_adapter(ArrayList<pagamento_lista> lista, form_pagamento tela_pagamento) {
        this.lista = lista;
        this.tela = tela_pagamento;
        this.funcoes = new geral(tela, tela, "");
    }

    @Override
    public pagamento_lista_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_forma_pagamento, parent, false);
        return new pagamento_lista_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(pagamento_lista_adapter.ViewHolder holder, int position) {
        final pagamento_lista pagamento = lista.get(position);
        holder.btnPagamento.setText(pagamento.getNome());
        holder.btnPagamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btnPagamento;

        public ViewHolder(View itemView) {
            super(itemView);
            btnPagamento = (Button) itemView.findViewById(R.id.btnPagamento);
        }
    }
}
