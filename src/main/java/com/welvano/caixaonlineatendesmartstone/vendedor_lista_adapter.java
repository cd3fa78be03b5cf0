/*
 * Shows a list of vendedor_lista entries as buttons in a RecyclerView on the form_vendedor screen,
 * painting red the one whose ID matches the stored IDVENDEDOR preference. Tapping a button stores
 * that entry's ID and name in the preferences, starts form_atendimento and closes the current
 * screen.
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

public class vendedor_lista_adapter extends RecyclerView.Adapter<vendedor_lista_adapter.ViewHolder> {
    ArrayList<vendedor_lista> lista;
    form_vendedor tela;

    private geral funcoes;

    /**
     * Replaces the whole list and redraws every row; changes inside the old list object show only
     * after this or another notify call.
     */
    public void listar(ArrayList<vendedor_lista> listagem)
    {
        this.lista = listagem;
        this.notifyDataSetChanged();
    }

    public vendedor_lista_adapter(ArrayList<vendedor_lista> listagem, form_vendedor _tela)
    {
        this.lista = listagem;
        this.tela = _tela;
        this.funcoes = new geral(this.tela, this.tela, "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflar a visão a partir do arquivo XML
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_vendedor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        vendedor_lista listagem = this.lista.get(position);
        holder.btnVendedor.setText(listagem.getNome());

        // The stored value defaults to 0 when nothing is saved. Example: with IDVENDEDOR 3 saved,
        // the row whose getId is 3 turns red and every other row black; color is set both ways
        // because holders are reused.
        if(listagem.getId() == this.funcoes.localStorage.getInt("IDVENDEDOR", 0))
            holder.btnVendedor.setTextColor(Color.RED);
        else
            holder.btnVendedor.setTextColor(Color.BLACK);

        holder.btnVendedor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences.Editor storage = funcoes.localStorage.edit();
                storage.putInt("IDVENDEDOR", listagem.getId());
                storage.putString("VENDEDOR", listagem.getNome());
                // commit writes synchronously, so the values are stored before form_atendimento
                // starts and reads them.
                storage.commit();
                Intent iTelaPrincipal = new Intent(tela, form_atendimento.class);
                tela.startActivity(iTelaPrincipal);
                // Closes the selection screen so going back from form_atendimento does not return
                // to it.
                tela.finish();
            }

        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnVendedor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnVendedor = itemView.findViewById(R.id.btnVendedor);
        }
    }
}
