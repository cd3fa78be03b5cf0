/*
 * A RecyclerView adapter that shows one button per price table, drawing the table whose id is
 * stored under TABELAPRECO in localStorage in red and the others in black. Tapping a button saves
 * that table's id under TABELAPRECO, opens form_atendimento and finishes the price-table screen.
 * listar swaps in a new list and rebinds every row.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class tabela_preco_lista_adapter extends RecyclerView.Adapter<tabela_preco_lista_adapter.ViewHolder> {

    ArrayList<tabela_preco_lista> lista;
    private geral funcoes;
    form_tabela_preco tela;

    public void listar(ArrayList<tabela_preco_lista> lista){
        // The given list reference replaces the current one, and notifyDataSetChanged then rebinds
        // all rows.
        this.lista = lista;
        notifyDataSetChanged();
    }

    public tabela_preco_lista_adapter(ArrayList<tabela_preco_lista> listas, form_tabela_preco telas) {
        this.lista = listas;
        this.tela = telas;
        // The activity serves as both arguments to geral, which gives this adapter access to
        // localStorage.
        this.funcoes = new geral(telas, telas, "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_tabela_preco, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        tabela_preco_lista listagem = lista.get(position);
        holder.btnTabela.setText(listagem.getNome());

        // highlight the currently selected price table
        if(listagem.getId() == funcoes.localStorage.getInt("TABELAPRECO", 0)) {
            // The else branch resets the color because recycled holders keep the color of the row
            // they last showed.
            holder.btnTabela.setTextColor(Color.RED);
        }else{
            holder.btnTabela.setTextColor(Color.BLACK);
        }

        holder.btnTabela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                editor.putInt("TABELAPRECO", listagem.getId());
                // commit writes synchronously, so the new id is stored before form_atendimento is
                // started.
                editor.commit();

                tela.startActivity(new Intent(tela, form_atendimento.class));
                tela.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        Button btnTabela;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            btnTabela = itemView.findViewById(R.id.btnTabela);
        }
    }

}
