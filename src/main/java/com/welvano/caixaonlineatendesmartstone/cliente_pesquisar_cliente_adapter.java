/*
 * RecyclerView adapter that lists client search results for tela_pesquisar_cliente. Each row is
 * inflated from lista_pesquisar_cliente_clientes and shows the client's document and name. Tapping
 * the row's card calls tela.linkar_cliente with that client's id. The adapter keeps the list
 * reference it is given, through the constructor or listar, and reads it directly on every bind
 * and count.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class cliente_pesquisar_cliente_adapter extends RecyclerView.Adapter<cliente_pesquisar_cliente_adapter.ViewHolder> {
    ArrayList<cliente_pesquisar_cliente> cliente_pesquisar_clientes;
    geral funcoes;
    tela_pesquisar_cliente tela;

    /**
     * Swaps in the new list reference and reports the whole data set as changed, so RecyclerView
     * rebinds every visible row.
     */
    public void listar(ArrayList<cliente_pesquisar_cliente> cliente_pesquisar_clientes) {
        this.cliente_pesquisar_clientes = cliente_pesquisar_clientes;
        notifyDataSetChanged();
    }

    public cliente_pesquisar_cliente_adapter(ArrayList<cliente_pesquisar_cliente> cliente_pesquisar_clientes, tela_pesquisar_cliente tela) {
        this.cliente_pesquisar_clientes = cliente_pesquisar_clientes;
        this.tela = tela;
        this.funcoes = new geral(tela.getContext(), tela.getActivity(), "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_pesquisar_cliente_clientes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below captures the client bound at this position.
        final cliente_pesquisar_cliente cliente_pesquisar_clienteLista = this.cliente_pesquisar_clientes.get(position);
        holder.lblCgc.setText(cliente_pesquisar_clienteLista.getDocumento());
        holder.lblNome.setText(cliente_pesquisar_clienteLista.getNome());
        // A fresh listener replaces the old one on each bind, so a recycled holder links the
        // client it now shows, not an earlier one.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cliente_pesquisar_cliente_adapter.this.tela.linkar_cliente(cliente_pesquisar_clienteLista.getIdCliente());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size is called on it directly.
        return this.cliente_pesquisar_clientes.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binds do not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView lblCgc;
        private TextView lblNome;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lblCgc = (TextView) itemView.findViewById(R.id.lblCgc);
            this.lblNome = (TextView) itemView.findViewById(R.id.lblNome);
            this.cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
