/*
 * Binds a list of produto_atendimento items to RecyclerView rows. Each row shows the product name,
 * unit, extra information, a formatted price and an optional Base64 picture. A tap passes the item
 * straight to tela.lancar_produto with quantity 1. A long press opens a dialog where price and
 * quantity can be changed before the same call, or where the product can be opened in
 * form_produto. Price and quantity text both read the integer settings CD_VALOR and CD_QTDE (2
 * when unset) from funcoes.localStorage, and listar swaps the whole list and redraws every row.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class produto_atendimento_adapter extends RecyclerView.Adapter<produto_atendimento_adapter.ViewHolder> {

    /**
     * Rows shown by the adapter; the list given to the constructor or to listar is stored by
     * reference, so later changes by the caller show only after a notify call.
     */
    ArrayList<produto_atendimento> produto_atendimentos;

    /**
     * Screen that owns the list; it supplies context and activity and receives the chosen product
     * through lancar_produto.
     */
    tela_atendimento tela;
    /**
     * Helper built once in the constructor and shared by every row for formatting, the
     * localStorage settings, sessionStorage and error dialogs.
     */
    geral funcoes;
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * instead of animating single items.
     */
    public void listar(ArrayList<produto_atendimento> produto_atendimentos)
    {
        this.produto_atendimentos = produto_atendimentos;
        notifyDataSetChanged();
    }
    /**
     * tela must already have a context and activity here, because the geral helper is built from
     * them once.
     */
    public produto_atendimento_adapter(ArrayList<produto_atendimento> produto_atendimentos, tela_atendimento tela)
    {
        this.produto_atendimentos = produto_atendimentos;
        this.tela = tela;
        funcoes = new geral(tela.getContext(), tela.getActivity(), "");
    }
    @Override
    public produto_atendimento_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext()); // instacia a classe LayoutInflater
        View view = layoutInflater.inflate(R.layout.lista_atendimento_produtos, parent, false); // criando a view
        ViewHolder viewHolder = new ViewHolder(view); // view e guardada em uma classe propria viewholder
        return viewHolder; // retornando a nossaclasse viewholder
    }

    @Override
    public void onBindViewHolder(produto_atendimento_adapter.ViewHolder holder, int position) {
        produto_atendimento produto_atendimentoLista = produto_atendimentos.get(position);
        holder.lblProduto.setText(produto_atendimentoLista.getNome_produto());
        holder.lblUnidade.setText(produto_atendimentoLista.getUnidade());
        holder.lblDadosAdicionais.setText(produto_atendimentoLista.getInformacao_adicional());
        // The price text comes from funcoes.formatar_moeda using the CD_VALOR setting, or 2 when
        // it is unset.
        holder.lblPreco.setText(funcoes.formatar_moeda(produto_atendimentoLista.getPreco().toString(),funcoes.localStorage.getInt("CD_VALOR", 2)
        ));
        //ajustar dadosAdicionais
        if(produto_atendimentoLista.getInformacao_adicional().equals(""))
        {
            // Both branches set height and margin explicitly because rows are recycled: without
            // the WRAP_CONTENT branch, a row reused from an item with empty extra info would keep
            // zero height and hide the text.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.lblDadosAdicionais.getLayoutParams();
            params.height = 0;
            params.topMargin = 0;
            holder.lblDadosAdicionais.setLayoutParams(params);
        }
        else
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.lblDadosAdicionais.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = 5;
            holder.lblDadosAdicionais.setLayoutParams(params);
        }
        // An empty image string hides the picture card and collapses it to zero height. Otherwise
        // the card is shown again with WRAP_CONTENT and a margin of 20, which undoes whatever a
        // recycled row carried.
        if(produto_atendimentoLista.getImagem().equals(""))
        {
            holder.imgProdImagem.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgProdImagem.getLayoutParams();
            params.height = 0;
            params.topMargin = 0;
            holder.imgProdImagem.setLayoutParams(params);
        }
        else
        {
            holder.imgProdImagem.setVisibility(View.VISIBLE);
            try
            {
                // Base64.decode throws IllegalArgumentException on malformed text, which falls
                // into the catch and sets the sem_foto background.
                byte[] decodedString = Base64.decode(produto_atendimentoLista.getImagem(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imgProduto.setImageBitmap(decodedByte);
            }
            catch(Exception e)
            {
                holder.imgProduto.setBackgroundResource(R.drawable.sem_foto);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgProdImagem.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = 20;
            holder.imgProdImagem.setLayoutParams(params);
        }
        // A plain tap launches the product at once with quantity 1.0 and the listed price, with no
        // dialog.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tela.lancar_produto(produto_atendimentoLista.getId_produto(),
                        produto_atendimentoLista.getId_unidade(),
                        produto_atendimentoLista.getNome_produto(),
                        produto_atendimentoLista.getCodigo_barra(),
                        produto_atendimentoLista.getUnidade(),
                        produto_atendimentoLista.getImagem(),
                        1.0,
                        produto_atendimentoLista.getQuantidade(),
                        produto_atendimentoLista.getPreco()
                );
            }
        });
        // Each long press inflates a fresh tela_lancar_produto dialog, with the price prefilled
        // and preselected, quantity 1, and plus, minus, cancel, launch and edit controls.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog loader;
                LayoutInflater layoutInflater = LayoutInflater.from(tela.getContext());
                View promptsView = layoutInflater.inflate(R.layout.tela_lancar_produto, null);

                DisplayMetrics metrics = new DisplayMetrics();
                tela.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                TextView lblProduto = promptsView.findViewById(R.id.lblProduto);
                lblProduto.setText(produto_atendimentoLista.getNome_produto());
                EditText edtValor = promptsView.findViewById(R.id.edtValor);
                // The price is prefilled in the same CD_VALOR format as the row; the
                // digito_decimal filter is built from 10 and that setting, while the quantity
                // field uses CD_QTDE instead.
                edtValor.setText(funcoes.formatar_moeda(Double.toString(produto_atendimentoLista.getPreco()), funcoes.localStorage.getInt("CD_VALOR", 2)));
                edtValor.setFilters(new InputFilter[] { new digito_decimal(10, funcoes.localStorage.getInt("CD_VALOR", 2)) });
                EditText edtQuantidade = promptsView.findViewById(R.id.edtQuantidade);
                edtQuantidade.setText("1");
                edtQuantidade.setFilters(new InputFilter[] { new digito_decimal(10, funcoes.localStorage.getInt("CD_QTDE", 2)) });
                ImageView imgProdutoDialog = promptsView.findViewById(R.id.imgProduto);
                // Unlike the row, a failed image decode here shows the exception message through
                // funcoes.mostrar_dialogo instead of a placeholder.
                if(!produto_atendimentoLista.getImagem().equals(""))
                {
                    try
                    {
                        byte[] decodedString = Base64.decode(produto_atendimentoLista.getImagem(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imgProdutoDialog.setImageBitmap(decodedByte);
                    }
                    catch(Exception e)
                    {
                        funcoes.mostrar_dialogo(e.getMessage());
                    }
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(tela.getContext());
                alertDialogBuilder.setView(promptsView);
                // The dialog is not cancelable, so it closes only through btnCancelar, a
                // successful btnLancar (also reached by Enter in the quantity field) or imgEditar.
                alertDialogBuilder.setCancelable(false);

                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                // 360 dp converted to pixels, centred, with content height; these attributes are
                // applied by the delayed post below, after show().
                lp.width = geral.convertDpToPixel(360);
                lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;

                loader = alertDialogBuilder.create();
                ViewGroup container = (ViewGroup) loader.getWindow().getDecorView();
                Animation anim = AnimationUtils.loadAnimation(tela.getContext(), android.R.anim.fade_in);
                container.getChildAt(0).startAnimation(anim);
                // Keeps the soft keyboard open, and the selectAll and requestFocus that follow let
                // the first typed digits replace the prefilled price.
                loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                loader.show();
                loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                edtValor.selectAll();
                edtValor.requestFocus();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        loader.getWindow().setAttributes(lp);
                    }
                }, 200);

                ImageView imgMais = promptsView.findViewById(R.id.imgMais);
                imgMais.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An empty field counts as 1, and commas become dots before parsing, so
                        // 2,5 reads as 2.5. Only values below 998 are raised by one: 997.5 becomes
                        // 998.5, while 998 stays 998.
                        Double quantidade = 1.0;
                        if(!edtQuantidade.getText().toString().equals("")){
                            quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                        }
                        Double qtde = quantidade;
                        if(quantidade < 998){
                            qtde = qtde  + 1;
                        }

                        edtQuantidade.setText(funcoes.formatar_moeda(Double.toString(qtde), funcoes.localStorage.getInt("CD_QTDE", 2)));
                    }
                });
                ImageView imgMenos = promptsView.findViewById(R.id.imgMenos);
                imgMenos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Double quantidade = 1.0;
                        if(!edtQuantidade.getText().toString().equals("")){
                            quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                        }
                        Double qtde = quantidade;
                        // Lowers by one only when the value is above 1, so 1 stays 1 but 1.5 drops
                        // to 0.5; the result is reformatted with CD_QTDE.
                        if(quantidade > 1){
                            qtde = qtde  - 1;
                        }
                        edtQuantidade.setText(funcoes.formatar_moeda(Double.toString(qtde), funcoes.localStorage.getInt("CD_QTDE", 2)));
                    }
                });
                Button btnCancelar = promptsView.findViewById(R.id.btnCancelar);
                btnCancelar.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        loader.dismiss();
                    }
                });
                Button btnLancar = promptsView.findViewById(R.id.btnLancar);
                btnLancar.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        // The fields are parsed before the dialog is dismissed, so an empty or
                        // invalid field keeps the dialog open.
                        double quantidade;
                        double valor;
                        try {
                            quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                            valor = Double.parseDouble(edtValor.getText().toString().replace(",","."));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        loader.dismiss();
                        // The typed quantity and price replace the 1.0 and the list price that a
                        // plain tap sends; the other arguments are the same as for a tap.
                        tela.lancar_produto(produto_atendimentoLista.getId_produto(),
                                produto_atendimentoLista.getId_unidade(),
                                produto_atendimentoLista.getNome_produto(),
                                produto_atendimentoLista.getCodigo_barra(),
                                produto_atendimentoLista.getUnidade(),
                                produto_atendimentoLista.getImagem(),
                                quantidade,
                                produto_atendimentoLista.getQuantidade(),
                                valor
                        );
                    }
                });
                ImageView imgEditar = promptsView.findViewById(R.id.imgEditar);
                imgEditar.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        loader.dismiss();
                        // commit() writes synchronously, so the product id and barcode are in
                        // sessionStorage before form_produto starts; the hosting activity is then
                        // finished.
                        SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
                        editor.putInt("idProdutoEdicao", produto_atendimentoLista.getId_produto());
                        editor.putString("codigoProdutoEdicao", produto_atendimentoLista.getCodigo_barra());
                        editor.commit();
                        tela.startActivity(new Intent(tela.getActivity(), form_produto.class));
                        tela.getActivity().finish();
                    }
                });
                edtQuantidade.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        // Enter on key down runs btnLancar, including its stay-open behaviour on
                        // invalid input; all other keys return false and reach the field normally.
                        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                                (i == KeyEvent.KEYCODE_ENTER)) {
                            btnLancar.performClick();
                            return true;
                        }
                        else{
                            return false;
                        }
                    }
                });
                // Returning true consumes the long press, so the tap listener does not also launch
                // the product.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return produto_atendimentos.size();
    }

    /**
     * Holds the views of one lista_atendimento_produtos row, looked up once at inflation.
     * imgProduto receives the bitmap, and imgProdImagem is the card that gets collapsed or
     * restored.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduto;
        TextView lblProduto;
        TextView lblUnidade;
        TextView lblPreco;
        TextView lblDadosAdicionais;
        CardView cardView;
        CardView cardValor;
        CardView imgProdImagem;
        RelativeLayout frag_principal;
        public ViewHolder(View view) {
            super(view);
            imgProduto = view.findViewById(R.id.imgProduto);
            lblProduto = view.findViewById(R.id.lblProduto);
            lblUnidade = view.findViewById(R.id.lblUnidade);
            lblPreco = view.findViewById(R.id.lblPreco);
            lblDadosAdicionais = view.findViewById(R.id.lblDadosAdicionais);
            cardView = view.findViewById(R.id.cardView);
            cardValor = view.findViewById(R.id.cardValor);
            imgProdImagem = view.findViewById(R.id.imgProdImagem);
            frag_principal = view.findViewById(R.id.frag_principal);
        }
    }

}
