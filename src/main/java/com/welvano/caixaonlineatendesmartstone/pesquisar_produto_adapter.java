/*
 * Fills a RecyclerView with product search results, showing per row the name, barcode, formatted
 * price, saldo and an optional Base64 image. onBindViewHolder picks one of two column layouts
 * depending on whether the item has an image, and wires two click targets back to the owning
 * form_pesquisar_produto: the row top passes the barcode to linkar_codigo and the edit icon passes
 * barcode and product id to editar_produto. listar replaces the whole list.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class pesquisar_produto_adapter extends RecyclerView.Adapter<pesquisar_produto_adapter.ViewHolder> {

    ArrayList<produto_atendimento> produto_atendimentos;
    geral funcoes;
    form_pesquisar_produto tela;

    /**
     * Replaces the list reference and rebinds every visible row, since no finer change information
     * is given.
     */
    public void listar(ArrayList<produto_atendimento> produto_atendimentos) {
        this.produto_atendimentos = produto_atendimentos;
        notifyDataSetChanged();
    }

    public pesquisar_produto_adapter(ArrayList<produto_atendimento> produto_atendimentos, form_pesquisar_produto tela) {
        this.produto_atendimentos = produto_atendimentos;
        this.tela = tela;
        this.funcoes = new geral(tela, tela, "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_pesquisar_produto, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final produto_atendimento produto_atendimentoLista = produto_atendimentos.get(position);
        holder.lblProduto.setText(produto_atendimentoLista.getNome_produto());
        holder.lblCodigoBarra.setText(produto_atendimentoLista.getCodigo_barra());

        // Decimal counts come from localStorage under CD_VALOR for the price and CD_QTDE for the
        // saldo, with 2 passed as the fallback; the price is converted with toString first, while
        // getUnidade is passed as returned.
        holder.lblValor.setText(funcoes.formatar_moeda(produto_atendimentoLista.getPreco().toString(), funcoes.localStorage.getInt("CD_VALOR", 2)));
        holder.lblSaldo.setText("Saldo " + funcoes.formatar_moeda(produto_atendimentoLista.getUnidade(), funcoes.localStorage.getInt("CD_QTDE", 2)));

        // Recycled rows keep the layout and visibility the previous item left, so both branches
        // set visibility and both columns' layout params on every bind.
        if (produto_atendimentoLista.getImagem().equals("")) {
            holder.imgProdImagem.setVisibility(View.INVISIBLE);

            // Without an image the image column gets weight 0 and the text column weight 7 plus a
            // 50 pixel left margin, so only the text column receives weighted width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 0;
            holder.llImagem.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 7;
            params.leftMargin = 50;
            holder.llTexto.setLayoutParams(params);
        } else {
            holder.imgProdImagem.setVisibility(View.VISIBLE);

            // With an image the columns split 3 to 5: if they are the only weighted children, a
            // 400 pixel row gives 150 to the image and 250 to the text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 3;
            holder.llImagem.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 5;
            params.leftMargin = 0;
            holder.llTexto.setLayoutParams(params);

            try {
                // Malformed Base64 makes decode throw IllegalArgumentException and reach the
                // catch; bytes that decode but are no picture make decodeByteArray return null,
                // and setImageBitmap(null) then shows no bitmap.
                final byte[] decodedString = Base64.decode(produto_atendimentoLista.getImagem(), Base64.DEFAULT);
                final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imgProduto.setImageBitmap(decodedByte);
            } catch (Exception ex) {
                // This clears any bitmap from a recycled row and sets the placeholder as the
                // background.
                holder.imgProduto.setImageDrawable(null);
                holder.imgProduto.setBackgroundResource(R.drawable.sem_foto);
            }
        }

        // Listeners are reassigned on every bind and capture the final item of this position, so a
        // recycled row reports the product it currently shows.
        holder.topo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tela.linkar_codigo(produto_atendimentoLista.getCodigo_barra());
            }
        });

        holder.btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tela.editar_produto(produto_atendimentoLista.getCodigo_barra(), produto_atendimentoLista.getId_produto());
            }
        });
    }

    @Override
    public int getItemCount() {
        return produto_atendimentos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduto;
        TextView lblSaldo;
        TextView lblProduto;
        TextView lblCodigoBarra;
        TextView lblValor;
        LinearLayout topo;
        LinearLayout llTexto, llImagem;
        CardView imgProdImagem;
        ImageView btnEditar;

        public ViewHolder(View itemView) {
            super(itemView);

            imgProduto = (ImageView) itemView.findViewById(R.id.imgProduto);
            lblSaldo = (TextView) itemView.findViewById(R.id.lblSaldo);
            lblProduto = (TextView) itemView.findViewById(R.id.lblProduto);
            lblCodigoBarra = (TextView) itemView.findViewById(R.id.lblCodigoBarra);
            lblValor = (TextView) itemView.findViewById(R.id.lblValor);
            topo = (LinearLayout) itemView.findViewById(R.id.topo);
            llTexto = (LinearLayout) itemView.findViewById(R.id.llTexto);
            llImagem = (LinearLayout) itemView.findViewById(R.id.llImagem);
            imgProdImagem = (CardView) itemView.findViewById(R.id.imgProdImagem);
            btnEditar = (ImageView) itemView.findViewById(R.id.btnEditar);
        }
    }
}
