/*
 * Binds each line of an order's item list to a row with controls for quantity, unit price,
 * discount and removal, and routes every change through the geral helper held in funcoes. Two
 * lists are kept side by side: itens feeds the rows and the row count, while produtos holds
 * item_venda entries that are matched to rows by item id. Each edit waits for the helper's
 * JSONObject callback. When its "result" is true, the matching produtos entry is updated, the
 * whole list is saved as JSON under "produtos" with the reply's "total" under "VALORCUPOM", and
 * the form_itens screen is asked to refresh. A false result shows the reply's "msg" instead, and a
 * reply missing a key shows the JSON error text.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are rebuilt from itens on every bind, so all click and touch handlers are attached again
 * each time and capture the item at the current position.
 */
public class itens_adapter extends RecyclerView.Adapter<itens_adapter.ViewHolder> {

    /**
     * Sale entries that are rewritten and saved after each accepted change; they are matched to
     * rows by item id, and by shared index when an item is removed.
     */
    private List<item_venda> produtos;
    /**
     * Rows shown by the adapter; listar replaces the whole list, and a delete removes an entry
     * from it in place.
     */
    private List<itens_pedido> itens;
    /**
     * Owning screen, used as the context for dialogs and toasts and as the target of
     * atualizar_item and onClickVoltar.
     */
    private form_itens tela;
    /**
     * Helper created with the screen; it supplies formatting, rounding, dialogs, localStorage and
     * the requests that change the order.
     */
    private geral funcoes;

    /**
     * Swaps in the new list reference without copying it and redraws every row; produtos is not
     * touched here.
     */
    public void listar(ArrayList<itens_pedido> dados) {
        itens = dados;

        notifyDataSetChanged();

    }


    // Construtor do adaptador da lista de produtos

    public itens_adapter(ArrayList<itens_pedido> dados, List<item_venda> produto, form_itens form) {
        // Both lists are stored by reference, so the removals made on delete also change the
        // caller's lists.
        produtos = produto;
        itens = dados;
        tela = form;

        // The screen is passed as both of the first two arguments, and this single helper is
        // shared by every row.
        funcoes = new geral(tela,tela,"");

    }


    /**
     * Inflates lista_venda_itens with attachToRoot false, because RecyclerView adds the row view
     * itself.
     */
    @NonNull
    @Override
    public itens_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Obtém o inflater de layout a partir do contexto do parent
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Infla o layout da linha da lista de produtos
        View view = inflater.inflate(R.layout.lista_venda_itens, parent, false);


        // Retorna um novo ViewHolder com base no layout inflado
        return new ViewHolder(view);
    }

    /**
     * Fills the row for the given position and reattaches every handler; each handler captures
     * lista, so a recycled holder acts on the item it now shows.
     */
    @Override
    public void onBindViewHolder(@NonNull itens_adapter.ViewHolder holder, int position) {



        final itens_pedido lista = itens.get(position);

        // The total shown is the net total plus the service charge rounded to 2 places; for
        // example, net 20.00 and service 2.00 show 22.00.
        Double total = (lista.getTotal_liquido() + funcoes.arrendondar_decimal(lista.getServico(),2));
        // The unit price shown is the unit price minus the discount; for example, 10.00 with 1.50
        // off shows 8.50.
        Double unitario = (lista.getUnitario()-lista.getDesconto());
        String imagem = lista.getImagem();

        holder.lblProduto.setText(lista.getNome());
        // Price and total use the count read from CD_VALOR, and quantity uses CD_QTDE, each 2 if
        // unset; the service charge always uses 2.
        holder.lblUnitario.setText("Unitário: " + funcoes.formatar_moeda(unitario.toString(), funcoes.localStorage.getInt("CD_VALOR", 2)));
        holder.lblTaxa.setText("Serviço: "+ funcoes.formatar_moeda(lista.getServico().toString(), 2));
        holder.lblTotal.setText("Total: " + funcoes.formatar_moeda(total.toString(), funcoes.localStorage.getInt("CD_VALOR", 2)));
        holder.lblQtde.setText(funcoes.formatar_moeda(lista.getQuantidade().toString(), funcoes.localStorage.getInt("CD_QTDE", 2)));


        // With no image the card is made invisible and the column weight is set to 0, so that
        // column takes no share of the spare row width.
        if (imagem.trim().equals("")){
            holder.imgProdImagem.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.llImagem.getLayoutParams();
            param.weight = 0;
            holder.llImagem.setLayoutParams(param);
        }else{
            // With an image the weight goes back to 2; this reset is needed because a recycled row
            // may still carry the 0 from an earlier item.
            holder.imgProdImagem.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.llImagem.getLayoutParams();
            param.weight = 2;
            holder.llImagem.setLayoutParams(param);
            try {
                // The image is Base64 text; a decode error falls back to the sem_foto background.
                byte[] imageAsBytes = Base64.decode(imagem, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                holder.imgProduto.setImageBitmap(bitmap);
            }catch (Exception ex){
                holder.imgProduto.setBackgroundResource(R.drawable.sem_foto);
            }
        }



        // Minus button: lowers the quantity by one through the helper, then updates the local
        // entry.
        holder.imgMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button is off only while onClick runs; the finally block turns it back on as
                // soon as the request is handed off, whether or not the reply has arrived.
                v.setEnabled(false);

                try {
                    // The quantity is read back from the row label, not from the item: thousands
                    // dots are stripped and the decimal comma becomes a dot, so "1.234,50" becomes
                    // 1234.5.
                    Double qtMin = Double.parseDouble(holder.lblQtde.getText().toString().trim().replace(".","").replace(",","."));

                    final Double realvalue = qtMin - 1;
                    // A request is sent only when the new quantity is above zero; for example, 3
                    // becomes 2 and is sent, while 1 would become 0 and nothing happens.
                    if (qtMin != realvalue && (realvalue > 0)) {
                        funcoes.mudar_qtde_item_cupom(lista.getId(), realvalue,new OnOKJSONObject() {
                            @Override
                            public void onBolleanEntered(JSONObject json) {
                                try {
                                    // Only a true result changes local state; the local entry is
                                    // matched by comparing the ids as strings.
                                    if(json.getBoolean("result")){
                                        SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                        if(produtos.size()>0) {
                                            // The loop stops at the first entry with the same id,
                                            // and an empty list skips it.
                                            for (int con = 0; con <= produtos.size() - 1; con++) {

                                                Integer CdItem = lista.getId();

                                                if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {
                                                    // The new line total drops any discount, which is
                                                    // reset to zero; for example, 2 units at 4.50 give
                                                    // 9.00.
                                                    Double valor = funcoes.arrendondar_decimal((realvalue * lista.getUnitario()),2);
                                                    produtos.get(con).setDesconto(0.00);
                                                    produtos.get(con).setQuantidade(realvalue);
                                                    produtos.get(con).setTotal(valor);
                                                    break;
                                                }
                                            }
                                        }

                                        // The whole list is saved pretty-printed without HTML
                                        // escaping, and the reply's total rounded to 2 places
                                        // replaces VALORCUPOM; commit writes both synchronously
                                        // before the screen refreshes.
                                        editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                        editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                        editor.commit();


                                        // Redrawing is left to the screen; the adapter does not
                                        // notify itself on this path.
                                        tela.atualizar_item(true);
                                    }else{

                                        // The reply's message uses <br> for line breaks; these are
                                        // turned into newlines for the dialog.
                                        funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));

                                    }
                                }catch (JSONException je){
                                    // A reply that lacks result, total or msg ends up here.
                                    funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                }

                            }
                        });
                    }
                } finally {
                    v.setEnabled(true);
                }
            }
        });

        // Plus button: the same flow as minus, but it raises the quantity by one.
        holder.imgMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);

                try {
                    Double qtMais = Double.parseDouble(holder.lblQtde.getText().toString().trim().replace(".","").replace(",","."));

                    final Double realvalue = qtMais + 1;
                    // The new quantity must stay below 999, so 998 is the highest reachable; from
                    // 998 the next value would be 999 and nothing is sent.
                    if (qtMais != realvalue && (realvalue<999)) {
                        funcoes.mudar_qtde_item_cupom(lista.getId(), realvalue,new OnOKJSONObject() {
                            @Override
                            public void onBolleanEntered(JSONObject json) {
                                try {
                                    if(json.getBoolean("result")){
                                        SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                        if(produtos.size()>0) {
                                            for (int con = 0; con <= produtos.size() - 1; con++) {

                                                Integer CdItem = lista.getId();

                                                if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {
                                                    // As with minus, the discount is cleared and the
                                                    // line total is the new quantity times the unit
                                                    // price, rounded to 2 places.
                                                    Double valor = funcoes.arrendondar_decimal((realvalue * lista.getUnitario()),2);
                                                    produtos.get(con).setDesconto(0.00);
                                                    produtos.get(con).setQuantidade(realvalue);
                                                    produtos.get(con).setTotal(valor);
                                                    break;
                                                }
                                            }
                                        }
                                        editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                        editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                        editor.commit();


                                        tela.atualizar_item(true);
                                    }else{
                                        funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));
                                    }
                                }catch (JSONException je){
                                    funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                }

                            }
                        });
                    }

                } finally {
                    v.setEnabled(true);
                }
            }
        });

        //menu edicao
        holder.lblQtde.setOnClickListener(new View.OnClickListener() {
            // Tapping the quantity label opens a dialog for typing an exact quantity.
            @Override
            public void onClick(View view) {

                LayoutInflater myLayout = LayoutInflater.from(itens_adapter.this.tela);
                // Inflated with no parent, because the dialog supplies its own window.
                final View dialogView = myLayout.inflate(R.layout.tela_quantidade, null);

                DisplayMetrics display = new DisplayMetrics();
                tela.getWindowManager().getDefaultDisplay().getMetrics(display);


                TextView lblProduto = (TextView)dialogView.findViewById(R.id.lblProduto);
                lblProduto.setText(lista.getNome());

                TextView lblQtdeValor = (TextView)dialogView.findViewById(R.id.lblQtdeValor);
                // The current quantity comes from the item rather than the row label and is
                // formatted with the CD_QTDE count.
                lblQtdeValor.setText(funcoes.formatar_moeda(lista.getQuantidade().toString(), funcoes.localStorage.getInt("CD_QTDE", 2)));

                final EditText edtQuantidade = (EditText) dialogView.findViewById(R.id.edtQuantidade);

                ImageView imgProduto = (ImageView)dialogView.findViewById(R.id.imgProduto);

                // In this dialog an empty image shows sem_foto, and a decode error is shown as a
                // message instead.
                if(imagem.trim().equals("")){
                    imgProduto.setBackgroundResource(R.drawable.sem_foto);
                }else{
                    try {
                        byte[] imageAsBytes = Base64.decode(imagem, Base64.DEFAULT);
                        Bitmap img = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                        imgProduto.setImageBitmap(img);
                    }catch (Exception ex){
                        funcoes.mostrar_dialogo(ex.getMessage());
                    }
                }

                AlertDialog.Builder caixadialogo = new AlertDialog.Builder(tela);
                caixadialogo.setView(dialogView);
                // Not cancelable, so only Cancelar, Lançar or the Enter key close it.
                caixadialogo.setCancelable(false);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                // The width is 360 dp converted to pixels and the dialog is centered; these params
                // take effect only when applied after show below.
                params.width = geral.convertDpToPixel(360);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                final AlertDialog load = caixadialogo.create();
                ViewGroup root = (ViewGroup) load.getWindow().getDecorView();
                Animation anim = AnimationUtils.loadAnimation(tela, android.R.anim.fade_in);
                // The fade-in is started on the dialog content before show, so it plays as the
                // dialog appears.
                root.getChildAt(0).startAnimation(anim);
                // The keyboard is forced open so the quantity can be typed at once.
                load.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                load.show();
                // The background is set after show and replaces the default dialog frame.
                load.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

                edtQuantidade.requestFocus();


                // Aplica o tamanho do dialogo apos ele ser exibido
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The window attributes are replaced by params; because params is a fresh
                        // LayoutParams, any field not set above holds its default value.
                        load.getWindow().setAttributes(params);

                    }
                },200);


                // Cancel only closes the dialog; nothing is sent.
                Button btnCancelar = (Button) dialogView.findViewById(R.id.btnCancelar);
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load.dismiss();
                    }
                });

                final Button btnLancar = (Button) dialogView.findViewById(R.id.btnLancar);
                btnLancar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The dialog closes before the input is checked, so rejected input is
                        // dropped without a message.
                        load.dismiss();
                        v.setEnabled(false);

                        try {


                            // Empty input sends nothing.
                            if (!edtQuantidade.getText().toString().equals("")) {

                                // Only the decimal comma is converted here, so "2,5" becomes 2.5,
                                // while a dot is read as the decimal point.
                                final Double realvalue = Double.parseDouble(edtQuantidade.getText().toString().replace(",", "."));
                                // The accepted range is strictly between 0 and 999; 0 or 999 sends
                                // nothing.
                                if (realvalue < 999 && realvalue > 0) {

                                    funcoes.mudar_qtde_item_cupom(lista.getId(), realvalue, new OnOKJSONObject() {
                                        @Override
                                        public void onBolleanEntered(JSONObject json) {
                                            try {
                                                if (json.getBoolean("result")) {
                                                    SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                                    if(produtos.size()>0) {
                                                        for (int con = 0; con <= produtos.size() - 1; con++) {

                                                            Integer CdItem = lista.getId();

                                                            if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {
                                                                // The local update matches the plus and minus
                                                                // buttons: the discount is cleared and the total is
                                                                // quantity times unit price to 2 places.
                                                                Double valor = funcoes.arrendondar_decimal((realvalue * lista.getUnitario()), 2);
                                                                produtos.get(con).setDesconto(0.00);
                                                                produtos.get(con).setQuantidade(realvalue);
                                                                produtos.get(con).setTotal(valor);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                                    editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                                    editor.commit();


                                                    tela.atualizar_item(true);
                                                } else {
                                                    funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));
                                                }
                                            } catch (JSONException je) {
                                                funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                            }

                                        }
                                    });
                                }
                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number: the dialog is already closed and nothing is sent.
                        } finally {
                            v.setEnabled(true);
                        }
                    }
                });

                // Enter submits through btnLancar, which runs the same checks; returning true
                // keeps the key from reaching the field.
                edtQuantidade.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-down event is handled, so one press submits once.
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            btnLancar.performClick();

                            return true;
                        }
                        return false;
                    }
                });
            }
        });

        // Delete button: asks for confirmation, then removes the item through the helper.
        holder.imgDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button is turned back on in finally as soon as the confirmation is shown,
                // not after the delete finishes.
                v.setEnabled(false);

                try {


                    // The confirmation uses the AlertDialogCustom theme; nothing is sent until OK
                    // is pressed.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(tela,R.style.AlertDialogCustom));

                    //configura a mensagem e titulo
                    builder.setCancelable(false).setMessage("Deseja realmente remover o produto?").setTitle("Remover?")
                            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    funcoes.deletar_item_cupom(lista.getId(),new OnOKJSONObject() {
                                        @Override
                                        public void onBolleanEntered(JSONObject json) {
                                            try {
                                                if(json.getBoolean("result")){
                                                    SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                                    if(produtos.size()>0) {
                                                        for (int con = 0; con <= produtos.size() - 1; con++) {

                                                            Integer CdItem = lista.getId();

                                                            // This removes the first produtos entry with this
                                                            // id, and the same index is also removed from itens.
                                                            if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {
                                                                produtos.remove(con);
                                                                itens.remove(con);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // The shortened list is saved, even when it is now
                                                    // empty.
                                                    editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                                    editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                                    editor.commit();

                                                    // When items remain, the screen refreshes and the
                                                    // rows redraw from the shortened itens; after the
                                                    // last one is gone, the screen's back action runs
                                                    // with the delete button as its view.
                                                    if(produtos.size()>0){
                                                        tela.atualizar_item(true);
                                                        notifyDataSetChanged();
                                                    }else{
                                                        tela.onClickVoltar(v);
                                                    }

                                                }else{
                                                    funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));

                                                }
                                            }catch (JSONException je){
                                                funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                            }

                                        }
                                    });


                                }
                            }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel closes the dialog without sending anything.
                                    dialogInterface.cancel();
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The background is set after show, as with the other dialogs.
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                } finally {
                    v.setEnabled(true);
                }
            }
        });

        // Opens a dialog that sets a discount either as an amount or as a percentage of the gross
        // total; the two fields update each other while the user types.
        holder.imgDesconto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater myLayout = LayoutInflater.from(tela);
                final View dialogView = myLayout.inflate(R.layout.tela_desconto, null);

                DisplayMetrics display = new DisplayMetrics();
                tela.getWindowManager().getDefaultDisplay().getMetrics(display);

                TextView lblProduto = (TextView)dialogView.findViewById(R.id.lblProduto);
                lblProduto.setText(lista.getNome());

                TextView lblSemDesconto = (TextView)dialogView.findViewById(R.id.lblSemDescontoValor);
                // One label shows the gross total and the other the current net total, both to 2
                // places; the net label is updated live.
                lblSemDesconto.setText(funcoes.formatar_moeda(lista.getTotal_bruto().toString(), 2));

                final TextView lblComDesconto = (TextView)dialogView.findViewById(R.id.lblComDescontoValor);
                lblComDesconto.setText(funcoes.formatar_moeda(lista.getTotal_liquido().toString(), 2));

                final EditText edtDesconto = (EditText) dialogView.findViewById(R.id.edtDesconto);
                final EditText edtPercentual = (EditText) dialogView.findViewById(R.id.edtPercentual);

                // With an existing discount, both fields are filled before the watchers are
                // attached, so filling them triggers no recalculation; gross 50.00 with 5.00 off
                // gives 10%.
                if(lista.getDesconto()>0){
                    Double Percentual = ((lista.getTotal_desconto()*100)/lista.getTotal_bruto());
                    edtDesconto.setText(funcoes.formatar_moeda(lista.getTotal_desconto().toString(), 3));


                    // The percentage is shown only when it is above zero, to 3 places.
                    if(Percentual>0){
                        edtPercentual.setText(funcoes.formatar_moeda(Double.toString(funcoes.arrendondar_decimal(Percentual,3)), 3));
                    }

                }
                // Indica qual campo esta com foco, para que um campo nao recalcule o outro em ciclo
                final Boolean[] FocusDesconto = new Boolean[1];
                // Single-element arrays let the anonymous listeners below share and change these
                // flags.
                final Boolean[] FocusPercentual = new Boolean[1];

                edtDesconto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // Gaining or losing focus here always clears the other field's flag.
                        FocusDesconto[0] = b;
                        FocusPercentual[0] = false;
                    }
                });

                edtDesconto.addTextChangedListener(new modificar_campo_edicao<EditText>(edtDesconto) {
                    @Override
                    public void onTextChanged(EditText view, Editable editable) {

                        // While the percentage field has focus, its own watcher is writing into
                        // this field, so recalculating here would feed back into it.
                        if(FocusPercentual[0]){
                            return;
                        }

                        Double desconto;
                        Double percentual;
                        Double total = lista.getTotal_bruto();


                        // With a gross total of 0 or less no percentage can be computed, so the
                        // field is emptied.
                        if(total>0) {
                            if (!view.getText().toString().trim().equals("")) {


                                try {
                                    // The typed amount is read with a decimal comma and rounded to
                                    // 2 places; unreadable text counts as 0.
                                    desconto = funcoes.arrendondar_decimal(Double.parseDouble(view.getText().toString().trim().replace(",", ".")), 2);
                                } catch (NumberFormatException e) {
                                    desconto = 0.00;
                                }

                            } else {

                                desconto = 0.00;
                            }

                            // Gross 80.00 with 12.00 off gives 15%, and the net label shows 68.00.
                            percentual = (desconto *100)/total;

                            lblComDesconto.setText(funcoes.formatar_moeda(Double.toString(funcoes.arrendondar_decimal(total - desconto, 2)), 2));


                            // A zero percentage leaves the field empty instead of showing 0.
                            if (percentual>0){
                                edtPercentual.setText(funcoes.formatar_moeda(Double.toString(funcoes.arrendondar_decimal(percentual,3)), 3));
                            }else{
                                edtPercentual.setText("");
                            }


                        }else{
                            view.setText("");
                        }

                    }

                });

                edtPercentual.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        FocusPercentual[0] = b;
                        FocusDesconto[0] = false;
                    }
                });

                edtPercentual.addTextChangedListener(new modificar_campo_edicao<EditText>(edtPercentual) {
                    @Override
                    public void onTextChanged(EditText view, Editable editable) {

                        // Skipped while the amount field has focus, for the same feedback reason.
                        if(FocusDesconto[0]){
                            return;
                        }

                        Double percentual;
                        Double desconto;
                        Double total = lista.getTotal_bruto();


                        if (!view.getText().toString().trim().equals("")) {


                            try {
                                // The percentage is not rounded on input; unreadable or empty text
                                // counts as 0.
                                percentual = Double.parseDouble(view.getText().toString().trim().replace(",", "."));
                            } catch (NumberFormatException e) {
                                percentual = 0.00;
                            }

                        } else {

                            percentual = 0.00;
                        }

                        // The amount is rounded to 3 places here, though submit rounds it to 2;
                        // 10% of 45.90 gives 4.59 and a net of 41.31.
                        desconto = funcoes.arrendondar_decimal((percentual*total)/100,3);

                        lblComDesconto.setText(funcoes.formatar_moeda(Double.toString(funcoes.arrendondar_decimal(total - desconto, 2)), 2));
                        // A zero amount clears the amount field.
                        if(desconto>0){
                            edtDesconto.setText(funcoes.formatar_moeda(Double.toString(funcoes.arrendondar_decimal(desconto,3)), 3));
                        }else{
                            edtDesconto.setText("");
                        }

                    }

                });


                ImageView imgProduto = (ImageView)dialogView.findViewById(R.id.imgProduto);

                if(imagem.trim().equals("")){
                    imgProduto.setBackgroundResource(R.drawable.sem_foto);
                }else{
                    try {
                        byte[] imageAsBytes = Base64.decode(imagem, Base64.DEFAULT);
                        Bitmap img = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                        imgProduto.setImageBitmap(img);
                    }catch (Exception ex){
                        funcoes.mostrar_dialogo(ex.getMessage());
                    }
                }

                AlertDialog.Builder caixadialogo = new AlertDialog.Builder(tela);
                caixadialogo.setView(dialogView);
                caixadialogo.setCancelable(false);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                params.width = geral.convertDpToPixel(360);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                final AlertDialog load = caixadialogo.create();
                ViewGroup root = (ViewGroup) load.getWindow().getDecorView();
                Animation anim = AnimationUtils.loadAnimation(tela, android.R.anim.fade_in);
                root.getChildAt(0).startAnimation(anim);
                load.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                load.show();
                load.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

                // Focus starts on the amount field, which sets its flag through the focus listener
                // above.
                edtDesconto.requestFocus();


                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        load.getWindow().setAttributes(params);

                    }
                },200);


                Button btnCancelar = (Button) dialogView.findViewById(R.id.btnCancelar);
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load.dismiss();
                    }
                });

                final Button btnLancar = (Button) dialogView.findViewById(R.id.btnLancar);
                btnLancar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The dialog closes first, so an amount that fails the checks is dropped
                        // silently.
                        load.dismiss();
                        v.setEnabled(false);

                        try {

                            Double desconto = 0.00;
                            Double valor = 0.00;
                            // The discount is measured against the gross total, not the current
                            // net total.
                            Double subtotal = (lista.getTotal_bruto());

                            if(!edtDesconto.getText().toString().trim().equals("")){
                                // Only the amount field is read; the percentage field counts only
                                // through the amount it wrote there.
                                desconto = funcoes.arrendondar_decimal(Double.parseDouble(edtDesconto.getText().toString().trim().replace(",", ".")),2);

                            }


                            valor = subtotal - desconto;
                            // The new net unit price is the net total split over the quantity, to
                            // 2 places; gross 30.00 for 3 units with 6.00 off gives 24.00, so 8.00
                            // each.
                            Double unitario = funcoes.arrendondar_decimal((valor / lista.getQuantidade()),2);


                            // An empty field counts as a discount of 0, which is still sent and
                            // clears any earlier discount. A discount above the gross total is not sent.
                            if(desconto>=0 && desconto<=subtotal){
                                // Copied into a final local so the callback can use it.
                                final Double descontoItem = desconto;

                                funcoes.mudar_desconto_item_cupom(lista.getId(), desconto,valor,unitario,new OnOKJSONObject() {
                                    @Override
                                    public void onBolleanEntered(JSONObject json) {
                                        try {
                                            if(json.getBoolean("result")){
                                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                                if(produtos.size()>0) {
                                                    for (int con = 0; con <= produtos.size() - 1; con++) {

                                                        Integer CdItem = lista.getId();
                                                        if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {

                                                            produtos.get(con).setDesconto(descontoItem);
                                                            // The local total is recomputed from the entry's own
                                                            // unit price and quantity, minus the discount; the
                                                            // stored unit price itself stays unchanged.
                                                            produtos.get(con).setTotal(funcoes.arrendondar_decimal( ((produtos.get(con).getUnitario() * produtos.get(con).getQuantidade()) - descontoItem),2));
                                                            break;
                                                        }
                                                    }
                                                }
                                                editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                                editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                                editor.commit();

                                                tela.atualizar_item(true);

                                            }else{
                                                funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));
                                            }
                                        }catch (JSONException je){
                                            funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                        }

                                    }
                                });

                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number: the dialog is already closed and nothing is sent.
                        }
                        finally {
                            v.setEnabled(true);
                        }
                    }
                });


                // Enter in the amount field moves focus to the percentage field instead of
                // submitting.
                edtDesconto.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            edtPercentual.requestFocus();

                            return true;
                        }
                        return false;
                    }
                });



                edtPercentual.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            // Enter in the percentage field submits the dialog.
                            btnLancar.performClick();

                            return true;
                        }
                        return false;
                    }
                });

            }
        });

        // Opens a dialog that replaces the item's unit price; any discount on the item is dropped
        // once the change is accepted.
        holder.imgMudarValor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater myLayout = LayoutInflater.from(tela);
                final View dialogView = myLayout.inflate(R.layout.tela_valor_unitario, null);

                DisplayMetrics display = new DisplayMetrics();
                tela.getWindowManager().getDefaultDisplay().getMetrics(display);

                ImageView imgProduto = (ImageView)dialogView.findViewById(R.id.imgProduto);

                if(imagem.trim().equals("")){
                    imgProduto.setBackgroundResource(R.drawable.sem_foto);
                }else{
                    try {
                        byte[] imageAsBytes = Base64.decode(imagem, Base64.DEFAULT);
                        Bitmap img = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                        imgProduto.setImageBitmap(img);
                    }catch (Exception ex){
                        funcoes.mostrar_dialogo(ex.getMessage());
                    }
                }

                TextView lblProduto = (TextView)dialogView.findViewById(R.id.lblProduto);
                lblProduto.setText(lista.getNome());

                TextView lblSemDesconto = (TextView)dialogView.findViewById(R.id.lblUnitarioValor);
                // The reference shows the gross unit price, and the field is prefilled with the
                // current unit price; both use the CD_VALOR count.
                lblSemDesconto.setText(funcoes.formatar_moeda(lista.getUnitario_bruto().toString(), funcoes.localStorage.getInt("CD_VALOR", 2)));

                final EditText edtValor = (EditText) dialogView.findViewById(R.id.edtValorUnitario);
                edtValor.setText(funcoes.formatar_moeda(Double.toString(lista.getUnitario()), funcoes.localStorage.getInt("CD_VALOR", 2)));

                AlertDialog.Builder caixadialogo = new AlertDialog.Builder(tela);
                caixadialogo.setView(dialogView);
                caixadialogo.setCancelable(false);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                params.width = geral.convertDpToPixel(360);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                final AlertDialog load = caixadialogo.create();
                ViewGroup root = (ViewGroup) load.getWindow().getDecorView();
                Animation anim = AnimationUtils.loadAnimation(tela, android.R.anim.fade_in);
                root.getChildAt(0).startAnimation(anim);
                load.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                load.show();
                load.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

                // The text is selected before focusing, so the first keystroke replaces the old
                // price.
                edtValor.selectAll();
                edtValor.requestFocus();


                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        load.getWindow().setAttributes(params);

                    }
                },200);


                Button btnCancelar = (Button) dialogView.findViewById(R.id.btnCancelar);
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load.dismiss();
                    }
                });

                final Button btnLancar = (Button) dialogView.findViewById(R.id.btnLancar);
                btnLancar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        load.dismiss();
                        v.setEnabled(false);

                        try {

                            Double valor = 0.00;

                            // Empty input becomes 0.00, which passes the check below and is sent.
                            if(!edtValor.getText().toString().trim().equals("")){
                                valor = funcoes.arrendondar_decimal(Double.parseDouble(edtValor.getText().toString().trim().replace(",", ".")),2);
                            }



                            // Negative prices are not sent, but zero is.
                            if(valor>=0){
                                final Double valorUnitario = valor;

                                // The current quantity is sent along with the new price.
                                funcoes.mudar_preco_item_cupom(lista.getId(), valor, lista.getQuantidade(),new OnOKJSONObject() {
                                    @Override
                                    public void onBolleanEntered(JSONObject json) {
                                        try {
                                            if(json.getBoolean("result")){
                                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                                if(produtos.size()>0) {
                                                    for (int con = 0; con <= produtos.size() - 1; con++) {

                                                        Integer CdItem = lista.getId();
                                                        if (produtos.get(con).getIdItem().toString().equals(CdItem.toString())) {

                                                            // Sets the new unit price, clears the discount and
                                                            // recomputes the total; 4 units at 3.25 give 13.00.
                                                            produtos.get(con).setUnitario(valorUnitario);
                                                            produtos.get(con).setDesconto(0.00);
                                                            produtos.get(con).setTotal(funcoes.arrendondar_decimal( ((produtos.get(con).getUnitario() * produtos.get(con).getQuantidade()) - produtos.get(con).getDesconto()),2));
                                                            break;
                                                        }
                                                    }
                                                }
                                                editor.putString("produtos", new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(produtos));
                                                editor.putFloat("VALORCUPOM", funcoes.arrendondar_float(json.getDouble("total"), 2));
                                                editor.commit();

                                                tela.atualizar_item(true);

                                            }else{
                                                funcoes.mostrar_dialogo(json.getString("msg").toString().replace("<br>", "\n"));
                                            }
                                        }catch (JSONException je){
                                            funcoes.mostrar_mensagem("Mensagem de erro", je.getMessage());
                                        }

                                    }
                                });

                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number: the dialog is already closed and nothing is sent.
                        }
                        finally {
                            v.setEnabled(true);
                        }
                    }
                });


                // Enter submits through btnLancar, the same as pressing the button.
                edtValor.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            btnLancar.performClick();

                            return true;
                        }
                        return false;
                    }
                });
            }
        });



        // Swipes on the row are caught by capturar_gesto_linear; each direction only shows a toast
        // with its name and returns true, which marks the gesture as handled.
        holder.llLista.setOnTouchListener(new capturar_gesto_linear(){
            @Override
            public boolean onSwipeLeft() {

                Toast.makeText(tela, "left", Toast.LENGTH_SHORT).show();


                return true;
            }

            @Override
            public boolean onSwipeRight() {

                Toast.makeText(tela, "right", Toast.LENGTH_SHORT).show();
                return true;
            }

            @Override
            public boolean onSwipeTop() {


                Toast.makeText(tela, "top", Toast.LENGTH_SHORT).show();
                return true;
            }


            @Override
            public boolean onSwipeBottom() {


                Toast.makeText(tela, "bottom", Toast.LENGTH_SHORT).show();
                return true;
            }


        });


    }

    /**
     * The row count follows itens, not produtos.
     */
    @Override
    public int getItemCount() {
        return itens.size();
    }


    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgProduto;
        private TextView lblProduto;
        private TextView lblUnitario;
        private LinearLayout llLista;
        private TextView lblTaxa;
        private TextView lblTotal;
        private TextView lblQtde;
        /**
         * Card that frames the picture; bind hides it when the item has no image.
         */
        private CardView imgProdImagem;
        private CardView cardView;
        private ImageView imgMenos;
        private ImageView imgMais;
        private ImageView imgMudarValor;
        private ImageView imgDesconto;
        private ImageView imgDeletar;
        /**
         * Image column whose layout weight bind switches between 0 and 2.
         */
        private LinearLayout llImagem;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgProduto = (ImageView) itemView.findViewById(R.id.imgProduto);
            lblProduto = (TextView) itemView.findViewById(R.id.lblProduto);
            lblUnitario = (TextView) itemView.findViewById(R.id.lblUnitario);
            llLista = (LinearLayout) itemView.findViewById(R.id.llLista);
            lblTaxa = (TextView) itemView.findViewById(R.id.lblTaxa);
            lblTotal = (TextView) itemView.findViewById(R.id.lblTotal);
            lblQtde = (TextView) itemView.findViewById(R.id.lblQtde);
            imgProdImagem = (CardView) itemView.findViewById(R.id.imgProdImagem);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            imgMenos = (ImageView) itemView.findViewById(R.id.imgMenos);
            imgMais = (ImageView) itemView.findViewById(R.id.imgMais);
            imgMudarValor = (ImageView) itemView.findViewById(R.id.imgMudarValor);
            imgDesconto = (ImageView) itemView.findViewById(R.id.imgDesconto);
            imgDeletar = (ImageView) itemView.findViewById(R.id.imgDeletar);
            llImagem = (LinearLayout)itemView.findViewById(R.id.llImagem);
        }

    }

}
