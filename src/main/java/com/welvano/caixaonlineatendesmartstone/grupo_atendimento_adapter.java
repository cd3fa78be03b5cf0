/*
 * Shows one button per grupo_atendimento in a RecyclerView, and sizes the buttons from the
 * TIPO_MOBILE, LARGURA_BOTAO and ALTURA_BOTAO values in funcoes.localStorage. A tap asks tela to
 * list that group's subgroups. A long press saves the group id to sessionStorage, opens form_grupo
 * and finishes the current activity. listar swaps in a new list and redraws every row.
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

public class grupo_atendimento_adapter extends RecyclerView.Adapter<grupo_atendimento_adapter.ViewHolder> {

    private ArrayList<grupo_atendimento> grupo_atendimentos;
    private tela_atendimento tela;
    private geral funcoes;

    public void listar(ArrayList<grupo_atendimento> tarefas)
    {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up only
        // after another notify call.
        this.grupo_atendimentos = tarefas;
        notifyDataSetChanged();
    }

    public grupo_atendimento_adapter(ArrayList<grupo_atendimento> grupos , tela_atendimento tela)
    {
        this.grupo_atendimentos = grupos;
        this.tela = tela;
        // Built from tela's context and activity; its localStorage and sessionStorage supply the
        // sizing settings and the edit id.
        this.funcoes = new geral(this.tela.getContext(),this.tela.getActivity(),"");
    }

    @Override
    public grupo_atendimento_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.lista_atendimento_grupos,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnGrupo;

        public ViewHolder(View view)
        {
            super(view);
            btnGrupo    = view.findViewById(R.id.btnGrupo);
        }
    }


    @Override
    public void onBindViewHolder(grupo_atendimento_adapter.ViewHolder viewHolder, final int position) {
        final grupo_atendimento grupo_atendimentoLista = grupo_atendimentos.get(position);

        // TIPO_MOBILE 3 to 8 always sets the width, even when LARGURA_BOTAO is unset. A value of 0
        // gives 110 dp, and 50 gives 160 dp. Height changes only when ALTURA_BOTAO is nonzero.
        if(
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 3 ||
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 4 ||
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 5 ||
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 6 ||
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 7 ||
            funcoes.localStorage.getInt("TIPO_MOBILE",0) == 8
        )
        {
            ViewGroup.LayoutParams mL_layoutParams = viewHolder.btnGrupo.getLayoutParams();
            mL_layoutParams.width           = geral.convertDpToPixel(funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 110);

            if(funcoes.localStorage.getInt("ALTURA_BOTAO",0) != 0)
            {
                mL_layoutParams.height          = geral.convertDpToPixel(funcoes.localStorage.getInt("ALTURA_BOTAO",0)+ 90);
            }

            viewHolder.btnGrupo.setLayoutParams(mL_layoutParams);


        }else{
            // On other device types each size changes only when its setting is nonzero, with 120
            // dp added to width and 90 dp to height. When both are zero the layout's own size is
            // kept.
            if(funcoes.localStorage.getInt("LARGURA_BOTAO",0) != 0 || funcoes.localStorage.getInt("ALTURA_BOTAO",0) != 0)
            {
                ViewGroup.LayoutParams mL_layoutParams = viewHolder.btnGrupo.getLayoutParams();

                if(funcoes.localStorage.getInt("LARGURA_BOTAO",0) != 0)
                {
                    mL_layoutParams.width = geral.convertDpToPixel(funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 120);
                }

                if(funcoes.localStorage.getInt("ALTURA_BOTAO",0) != 0)
                {
                    mL_layoutParams.height    = geral.convertDpToPixel(funcoes.localStorage.getInt("ALTURA_BOTAO",0)+ 90);

                }

                viewHolder.btnGrupo.setLayoutParams(mL_layoutParams);
            }
        }

        viewHolder.btnGrupo.setText(grupo_atendimentoLista.getNome());


        viewHolder.btnGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tela.listar_subgrupos(grupo_atendimentoLista.getId(),grupo_atendimentoLista.getNome());
            }
        });

        viewHolder.btnGrupo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // commit writes the id synchronously, so it is stored before form_grupo is started
                // below.
                SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
                editor.putInt("idGrupoEdicao",grupo_atendimentoLista.getId());
                editor.commit();

                tela.getActivity().startActivity(
                        new Intent(tela.getContext(),form_grupo.class)
                );
                tela.getActivity().finish();

                // Returning true consumes the long press, so the short-click handler does not also
                // run.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return grupo_atendimentos.size();
    }
}
