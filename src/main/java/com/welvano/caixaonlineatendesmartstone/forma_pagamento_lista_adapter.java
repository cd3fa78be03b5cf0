/*
 * Binds forma_pagamento_lista items to a RecyclerView, one button per item. Each button shows the
 * item's Nome, and tapping it passes the item's values back to the owning form_pagamento through
 * selecionaFormaPagamento. listar swaps in a new list and redraws all rows.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class forma_pagamento_lista_adapter extends RecyclerView.Adapter<forma_pagamento_lista_adapter.ViewHolder> {

    ArrayList<forma_pagamento_lista> lista;
    form_pagamento tela;
    private geral funcoes;

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void listar(ArrayList<forma_pagamento_lista> filterlist) {
        lista = filterlist;
        notifyDataSetChanged();
    }

    public forma_pagamento_lista_adapter(ArrayList<forma_pagamento_lista> lista, form_pagamento tela){
        this.lista = lista;
        this.tela = tela;
        // Helper built with the owning screen and an empty tag.
        funcoes = new geral(tela, tela, "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_forma_pagamento, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The listener is set again on every bind, so a recycled button always refers to the item
        // now at this position.
        final forma_pagamento_lista listagem = lista.get(position);
        holder.btnPagamento.setText(listagem.getNome());
        holder.btnPagamento.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Argument order is Id, Operacao, TipoNumerario, TipoTEF, Nome, which differs from
                // the constructor order.
                tela.selecionaFormaPagamento(listagem.getId(),listagem.getOperacao(),listagem.getTipoNumerario(), listagem.getTipoTEF(), listagem.getNome());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btnPagamento;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnPagamento = (Button) itemView.findViewById(R.id.btnPagamento);

        }
    }
}
