/*
 * RecyclerView adapter for coupon search results shown by tela_pesquisar_cupom. Each bind fills
 * the number, the currency-formatted value and the date, collapses the item area, removes item
 * rows left by an earlier bind and rebuilds rows from the coupon's Itens string. A tap on the card
 * reads the CUPOMCANCEL setting at that moment and calls either impressao_cupom_cancelado or
 * linkar_cupom. A tap on btnMostrarItens expands or collapses the item area. ITEM_TAG separates
 * the generated rows from the rows that come with the layout, which lets a recycled holder be
 * cleaned.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class cupom_pesquisar_adapter extends RecyclerView.Adapter<cupom_pesquisar_adapter.ViewHolder> {
    ArrayList<cupom_pesquisar> cupom_pesquisar;
    geral funcoes;
    tela_pesquisar_cupom tela;
    // Marks the item rows added by onBindViewHolder
    private static final Object ITEM_TAG = new Object();

    /**
     * Swaps in the new list reference and has RecyclerView rebind every visible row.
     */
    public void listar(ArrayList<cupom_pesquisar> cupom_pesquisar) {
        this.cupom_pesquisar = cupom_pesquisar;
        notifyDataSetChanged();
    }

    public cupom_pesquisar_adapter(ArrayList<cupom_pesquisar> cupom_pesquisar, tela_pesquisar_cupom tela) {
        this.cupom_pesquisar = cupom_pesquisar;
        this.tela = tela;
        this.funcoes = new geral(tela.getContext(), tela.getActivity(), "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_pesquisar_cupom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final cupom_pesquisar lista = this.cupom_pesquisar.get(position);
        holder.lblNumero.setText(lista.getNumeroCupom().toString());
        // The value reaches formatar_moeda as its Double.toString text, e.g. 12.5 becomes "12.5",
        // with 2 as the second argument.
        holder.lblValor.setText(this.funcoes.formatar_moeda(lista.getValor().toString(), 2));
        holder.lblData.setText(lista.getDataHora());
        // Every bind starts collapsed: the area is invisible, and the height is cut to 30 px so it
        // shrinks as well as hides.
        holder.edtLinha4.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = holder.edtLinha4.getLayoutParams();
        params.height = 30;
        holder.edtLinha4.setLayoutParams(params);
        // Scans from the last child down, so a removal never shifts a child not yet checked. The
        // identity test keeps every layout-defined row and drops only rows tagged by an earlier
        // bind of this holder.
        for (int j = holder.tbItens.getChildCount() - 1; j >= 0; j--) {
            if (holder.tbItens.getChildAt(j).getTag() == ITEM_TAG) {
                holder.tbItens.removeViewAt(j);
            }
        }
        // Items come as "name=qty=value" entries separated by "_"
        String[] linha = lista.getItens().split("_");
        // Counts accepted entries. Rows are inserted at 1, 2, 3… right after the table's first
        // child, so tbItens must already hold at least one child from the layout.
        Integer linhaCount = 0;
        for (int i = 0; i <= linha.length - 1; i++) {
            String[] campo = linha[i].toString().split("=");
            // Entries without exactly three parts get no row. "Cola=2=5,00" makes one row.
            // "Cola=2" or an empty Itens string makes none, and so does "Cola=2=", because split
            // drops the trailing empty part and leaves two.
            if (campo.length == 3) {
                linhaCount++;
                int cor = Color.WHITE;
                // Stripes follow the entry index i, which also counts skipped entries, so if entry
                // 1 is skipped, entries 0 and 2 are both white.
                if (i % 2 != 0) {
                    cor = Color.parseColor("#ecf1f4");
                }
                TableRow linhaItem = new TableRow(this.tela.getContext());
                // This tag is what lets the cleanup loop above remove the row on the next bind.
                linhaItem.setTag(ITEM_TAG);
                TableRow.LayoutParams layoutNome = new TableRow.LayoutParams(-2);
                layoutNome.span = 3;
                TextView item = new TextView(this.tela.getContext());
                item.setText(campo[0]);
                item.setTextColor(Color.BLACK);
                item.setBackgroundColor(cor);
                item.setPadding(5, 0, 0, 0);
                item.setLayoutParams(layoutNome);
                // The quantity and value cells have fixed pixel widths of 10 and 100 and fill the
                // row's height.
                TableRow.LayoutParams layoutQtd = new TableRow.LayoutParams(10, TableRow.LayoutParams.MATCH_PARENT);
                TextView qtd = new TextView(this.tela.getContext());
                qtd.setText(campo[1]);
                qtd.setTextColor(Color.BLACK);
                qtd.setBackgroundColor(cor);
                // The quantity and value columns are end-aligned.
                qtd.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                qtd.setPadding(0, 0, 5, 0);
                qtd.setLayoutParams(layoutQtd);
                TableRow.LayoutParams layoutVlr = new TableRow.LayoutParams(100, TableRow.LayoutParams.MATCH_PARENT);
                TextView vlr = new TextView(this.tela.getContext());
                vlr.setText(campo[2]);
                vlr.setTextColor(Color.BLACK);
                vlr.setBackgroundColor(cor);
                vlr.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                vlr.setPadding(0, 0, 5, 0);
                vlr.setLayoutParams(layoutVlr);
                linhaItem.addView(item);
                linhaItem.addView(qtd);
                linhaItem.addView(vlr);
                // linhaCount was incremented just before, so the first accepted entry goes in at
                // index 1.
                holder.tbItens.addView(linhaItem, linhaCount);
            }
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is read on each click, not at bind time, so changing it affects rows
                // already on screen. A missing key reads as 0 and takes the linkar_cupom path.
                if (cupom_pesquisar_adapter.this.funcoes.localStorage.getInt("CUPOMCANCEL", 0) == 1) {
                    cupom_pesquisar_adapter.this.tela.impressao_cupom_cancelado(lista.getIdCaixaCupom(), lista.getQrCode());
                } else {
                    // IdCaixaCupom is read as a field here and gives the same value as its getter.
                    cupom_pesquisar_adapter.this.tela.linkar_cupom(lista.IdCaixaCupom, lista.getNumeroCupom(), lista.getDataHora(), lista.getValor(), lista.getIdPessoa(), lista.getNome(), lista.getDocumento(), lista.getQrCode(), lista.getTempoEntrega(), lista.getEntrega(), lista.getTipoAtendimento());
                }
            }
        });
        // Expanded state is not stored per coupon, so a row that scrolls off and is rebound comes
        // back collapsed.
        holder.btnMostrarItens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the item area. Expanding sets the height to WRAP_CONTENT so the full
                // table shows.
                if (holder.edtLinha4.getVisibility() == View.VISIBLE) {
                    holder.edtLinha4.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params2 = holder.edtLinha4.getLayoutParams();
                    params2.height = 30;
                    holder.edtLinha4.setLayoutParams(params2);
                    return;
                }
                holder.edtLinha4.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params3 = holder.edtLinha4.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.edtLinha4.setLayoutParams(params3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.cupom_pesquisar.size();
    }

    /**
     * Caches the row's views once per inflation. tbItens and edtLinha4 are reshaped on every bind,
     * so their state always belongs to the current item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView btnMostrarItens;
        private CardView cardView;
        private LinearLayout edtLinha4;
        private TextView lblData;
        private TextView lblNumero;
        private TextView lblValor;
        private TableLayout tbItens;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lblNumero = (TextView) itemView.findViewById(R.id.lblNumero);
            this.lblValor = (TextView) itemView.findViewById(R.id.lblValor);
            this.lblData = (TextView) itemView.findViewById(R.id.lblData);
            this.tbItens = (TableLayout) itemView.findViewById(R.id.tbItens);
            this.cardView = (CardView) itemView.findViewById(R.id.cardView);
            this.edtLinha4 = (LinearLayout) itemView.findViewById(R.id.edtLinha4);
            this.btnMostrarItens = (ImageView) itemView.findViewById(R.id.btnMostrarItens);
        }
    }
}
