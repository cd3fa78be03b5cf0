/*
 * A RecyclerView adapter that lists TEF transactions as cards. Each bind fills eight labels from a
 * tef_lista, formats the amount with two decimals and shows the status in red only when it is
 * exactly "Cancelado". Tapping a card calls form_tef.reImprimir with that transaction's number.
 * listar replaces the list and rebinds all rows.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class tef_lista_adapter extends RecyclerView.Adapter<tef_lista_adapter.ViewHolder> {

    ArrayList<tef_lista> lista;
    form_tef tela;
    private geral funcoes;

    public void listar(ArrayList<tef_lista> lista){
        this.lista = lista;
        notifyDataSetChanged();
    }

    public tef_lista_adapter(ArrayList<tef_lista> listas, form_tef telas) {
        this.lista = listas;
        this.tela = telas;
        this.funcoes = new geral(telas, telas, "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_tef, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        tef_lista listagem = lista.get(position);
        // The label names do not match the fields: lblTransacao shows Numero, while lblNumero
        // shows Cupom.
        holder.lblTransacao.setText(listagem.getNumero());
        holder.lblNumero.setText(listagem.getCupom());
        holder.lblStatus.setText(listagem.getStatus());
        // The amount always uses 2 decimals, not the CD_VALOR setting in localStorage.
        holder.lblValor.setText(funcoes.formatar_moeda(listagem.getValor().toString(), 2));
        holder.lblData.setText(listagem.getData());
        holder.lblRede.setText(listagem.getRede());
        holder.lblTipo.setText(listagem.getTipo());
        holder.lblCliente.setText(listagem.getTexto());

        // The comparison is exact and case-sensitive; the else branch resets the color for
        // recycled holders.
        if (listagem.getStatus().equals("Cancelado")) {
            holder.lblStatus.setTextColor(Color.RED);
        }else{
            holder.lblStatus.setTextColor(Color.BLACK);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes Numero, the value shown in lblTransacao, not the coupon.
                tela.reImprimir(listagem.getNumero());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView lblNumero, lblValor, lblData, lblTransacao, lblRede, lblCliente, lblTipo, lblStatus;
        CardView cardView;

        /**
         * The views are looked up once per holder and reused on every later bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblNumero = itemView.findViewById(R.id.lblNumero);
            lblValor = itemView.findViewById(R.id.lblValor);
            lblData = itemView.findViewById(R.id.lblData);
            lblTransacao = itemView.findViewById(R.id.lblTransacao);
            lblRede = itemView.findViewById(R.id.lblRede);
            lblCliente = itemView.findViewById(R.id.lblCliente);
            lblTipo = itemView.findViewById(R.id.lblTipo);
            lblStatus = itemView.findViewById(R.id.lblStatus);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

}
