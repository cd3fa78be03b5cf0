/*
 * Shows each subgrupo_atendimento as a button in a RecyclerView. A tap asks tela.listar_produtos
 * to load that subgroup's products. A long press stores the group id in funcoes.sessionStorage and
 * replaces the current activity with form_grupo. Button sizes come from integer settings in
 * funcoes.localStorage, read again on every bind.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class subgrupo_atendimento_adapter extends RecyclerView.Adapter<subgrupo_atendimento_adapter.ViewHolder>  {

    /**
     * The caller's list is kept by reference; listar swaps it and rebinds every row.
     */
    ArrayList<subgrupo_atendimento> subgrupo_atendimentos;
    tela_atendimento tela;
    private geral funcoes;
    public void listar(ArrayList<subgrupo_atendimento> subgrupo_atendimentos)
    {
        this.subgrupo_atendimentos = subgrupo_atendimentos;
        notifyDataSetChanged();
    }

    public subgrupo_atendimento_adapter(ArrayList<subgrupo_atendimento> subgrupo_atendimentos, tela_atendimento tela)
    {
        this.subgrupo_atendimentos = subgrupo_atendimentos;
        this.tela = tela;
        // Built once from tela's context and activity; it gives access to localStorage for button
        // sizes and to sessionStorage for editing.
        funcoes = new geral(tela.getContext(), tela.getActivity(), "");
    }

    @Override
    public subgrupo_atendimento_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext()); // instacia a classe LayoutInflater
        View view = layoutInflater.inflate(R.layout.lista_atendimento_subgrupos, parent, false); // criando a view
        ViewHolder viewHolder = new ViewHolder(view); // view e guardada em uma classe propria viewholder
        return viewHolder; // retornando a nossaclasse viewholder
    }


    @Override
    public void onBindViewHolder(subgrupo_atendimento_adapter.ViewHolder holder, int position) {

        subgrupo_atendimento subgrupo_atendimentoLista = subgrupo_atendimentos.get(position);
         // For TIPO_MOBILE 3 to 8, the width is always set to LARGURA_BOTAO plus 110 dp, even when
         // the setting is 0: 0 gives 110 dp and 20 gives 130 dp, converted by
         // geral.convertDpToPixel. The height becomes ALTURA_BOTAO plus 90 dp only when
         // ALTURA_BOTAO is not 0.
         if(funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 3 || funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 4 || funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 5 || funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 6 || funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 7 || funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 8)
         {
            ViewGroup.LayoutParams layoutParams = holder.btnSubGrupo.getLayoutParams();
            layoutParams.width = geral.convertDpToPixel(funcoes.localStorage.getInt("LARGURA_BOTAO", 0) + 110);
            if (funcoes.localStorage.getInt("ALTURA_BOTAO", 0) != 0) layoutParams.height = geral.convertDpToPixel(funcoes.localStorage.getInt("ALTURA_BOTAO", 0) + 90);
            holder.btnSubGrupo.setLayoutParams(layoutParams);
         }
         else if(funcoes.localStorage.getInt("LARGURA_BOTAO", 0) != 0 || funcoes.localStorage.getInt("ALTURA_BOTAO", 0) != 0)
         {
             ViewGroup.LayoutParams layoutParams = holder.btnSubGrupo.getLayoutParams();
             if (funcoes.localStorage.getInt("LARGURA_BOTAO", 0) != 0) layoutParams.width = geral.convertDpToPixel(funcoes.localStorage.getInt("LARGURA_BOTAO", 0) + 120);
             if (funcoes.localStorage.getInt("ALTURA_BOTAO", 0) != 0) layoutParams.height = geral.convertDpToPixel(funcoes.localStorage.getInt("ALTURA_BOTAO", 0) + 90);
             holder.btnSubGrupo.setLayoutParams(layoutParams);
         }
        holder.btnSubGrupo.setText(subgrupo_atendimentoLista.getSugrupo());
        // Passes the subgroup id, group id, subgroup text and group name in that order to
        // tela.listar_produtos.
        holder.btnSubGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tela.listar_produtos(
                        subgrupo_atendimentoLista.getId_subgrupo(),
                        subgrupo_atendimentoLista.getId_grupo(),
                        subgrupo_atendimentoLista.getSugrupo(),
                        subgrupo_atendimentoLista.getGrupo()
                );

            }
        });
        holder.btnSubGrupo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Stores the group id, not the subgroup id. commit() writes synchronously, so the
                // value is in sessionStorage before form_grupo starts and the current activity
                // finishes.
                SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
                editor.putInt("idGrupoEdicao", subgrupo_atendimentoLista.getId_grupo());
                editor.commit();
                tela.getActivity().startActivity(new Intent(tela.getContext(), form_grupo.class));
                tela.getActivity().finish();
                // Returning true consumes the long press, so the tap listener does not also list
                // products.
                return true;
            }
        });
    }
    @Override
    public int getItemCount() {
        return subgrupo_atendimentos.size();
    }

    /**
     * Holds only the subgroup button; its size, text and listeners are all set in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btnSubGrupo;

        public ViewHolder(View view) {
            super(view);
            btnSubGrupo = view.findViewById(R.id.btnSubGrupo);
        }
    }
}
