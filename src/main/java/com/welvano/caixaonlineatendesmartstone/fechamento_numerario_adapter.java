/*
 * RecyclerView adapter that lists fechamento_numerario lines for form_fechamento, one row per
 * line, showing the description and the value formatted through geral.formatar_moeda. listar swaps
 * in a new list and rebinds every visible row. Rows set no click handlers, so the list is
 * display-only. The adapter keeps the list reference it receives, which must be non-null for
 * getItemCount.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class fechamento_numerario_adapter extends RecyclerView.Adapter<fechamento_numerario_adapter.ViewHolder> {
    ArrayList<fechamento_numerario> lista;
    private geral funcoes;
    form_fechamento tela;

    public void listar(ArrayList<fechamento_numerario> lista) {
        this.lista = lista;
        notifyDataSetChanged();
    }

    public fechamento_numerario_adapter(ArrayList<fechamento_numerario> lista, form_fechamento tela) {
        this.lista = lista;
        this.tela = tela;
        // form_fechamento is passed as both the context and the activity argument, unlike the
        // other adapters, which get these from their screen.
        this.funcoes = new geral(tela, tela, "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_fechamento_numerario, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        fechamento_numerario lista = this.lista.get(position);
        holder.lblDescricao.setText(lista.getNumerario());
        // Valor is unboxed, so a null value throws here. A value of 150.0 reaches formatar_moeda
        // as "150.0" with 2 as the second argument.
        holder.lblValor.setText(this.funcoes.formatar_moeda(Double.toString(lista.getValor().doubleValue()), 2));
    }

    @Override
    public int getItemCount() {
        return this.lista.size();
    }

    /**
     * Holds the two row labels found once per inflation and refilled on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lblDescricao;
        TextView lblValor;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lblDescricao = (TextView) itemView.findViewById(R.id.lblDescricao);
            this.lblValor = (TextView) itemView.findViewById(R.id.lblValor);
        }
    }
}
