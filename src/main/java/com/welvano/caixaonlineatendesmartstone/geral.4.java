/*
 * Keeps the open sale's items as a JSON array in the SharedPreferences key "produtos" and draws
 * them into the tbItens table, one tappable row per item. Tapping a row opens a dialog that can
 * change the quantity or unit price, or delete the item. Each change is first sent through
 * mudar_qtde_item_cupom, mudar_preco_item_cupom or deletar_item_cupom. When the reply has result
 * true, the stored array and "VALORCUPOM" are rewritten, the activity's total is refreshed and
 * listar_items rebuilds the table. carregar_produtos turns the stored JSON into item_venda objects
 * for those rewrites, and listar_clientes posts a client search and passes the parsed reply to a
 * callback. mActivity, mContext and localStorage must be set before any method runs.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works against one Activity and its SharedPreferences; the edit callbacks cast mActivity to
 * form_atendimento, so that is the only activity they can run under.
 */
public class geral {

    private Activity mActivity;
    private Context mContext;
    private AlertDialog loader;
    public SharedPreferences localStorage;
    /**
     * Used as the initial timeout in milliseconds for Volley requests, so 120000 gives a request
     * two minutes before a retry or an error.
     */
    private static int timeoutVolley = 120000;

/**
 * Rebuilds the whole item table from the stored "produtos" JSON, and every successful edit inside
 * it calls this again, so the table always mirrors what was just saved.
 */
public void listar_items(){

    TableLayout tabela = (TableLayout) mActivity.findViewById(R.id.tbItens);
    JsonArray array_produtos = new JsonArray();
    Integer id = 0;
    Integer i = 0;

    // Clears the old rows first; otherwise each rebuild after an edit would append a second copy
    // of every item.
    if(tabela.getChildCount() > 0){
        tabela.removeViews(0, tabela.getChildCount());
    }

    // "{}" is the default used when nothing is stored and means an empty sale; any other stored
    // value is cast straight to JsonArray, so the key must hold an array.
    if(!localStorage.getString("produtos","{}").equals("{}")){
        array_produtos = (JsonArray) new JsonParser().parse(localStorage.getString("produtos","{}"));
    }


    if(!localStorage.getString("produtos","{}").equals("{}")) {
        for (i = 0; i <= array_produtos.size() - 1; i++) {
            id = id + 1;
            int cor;

            // Zebra striping by index: row 0 is white, row 1 is #ecf1f4, row 2 white again, and so
            // on.
            if ((i % 2) != 0) {
              cor = Color.parseColor("#ecf1f4");
            } else{
              cor = Color.parseColor("#FFFFFF");
            }

            TableRow row = new TableRow(mActivity);
            // The listener keeps the very JsonArray parsed in this call and the row's index, so
            // delete removes by that index from this array; it stays in step only because each
            // successful change rebuilds the table.
            final JsonArray finalProdutos = array_produtos;
            final int finalList = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(mActivity);
                    View subView = inflater.inflate(R.layout.tela_lancar_produto, null);

                    DisplayMetrics dm = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    ImageView img = (ImageView) subView.findViewById(R.id.imgDeletar);
                    // The dialog is shared with the add flow; here the delete icon is shown and
                    // the edit icon hidden.
                    img.setVisibility(v.VISIBLE);

                    img = (ImageView) subView.findViewById(R.id.imgEditar);
                    img.setVisibility(v.INVISIBLE);

                    TextView txt = (TextView) subView.findViewById(R.id.lblProduto);
                    // get("nome").toString() returns JSON text with quotes, so quotes and
                    // backslashes are stripped; the stored string "\"Arroz\"" is shown as Arroz.
                    txt.setText(finalProdutos.get(finalList).getAsJsonObject().get("nome").toString().replace("\"", "").replace("\\", ""));

                    EditText txtEditar = (EditText) subView.findViewById(R.id.edtValor);
                    // Price shows CD_VALOR decimals (default 2), and the digito_decimal filter
                    // limits typing to the same number of decimals.
                    txtEditar.setText(formatar_moeda(Double.toString(finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()), localStorage.getInt("CD_VALOR", 2)));
                    txtEditar.setFilters(new digito_decimal[]{new digito_decimal(10, localStorage.getInt("CD_VALOR", 2))});

                    final EditText edtQuantidade = (EditText) subView.findViewById(R.id.edtQuantidade);
                    // Quantity uses its own precision setting, CD_QTDE, so prices and quantities
                    // can show different numbers of decimals.
                    edtQuantidade.setText(formatar_moeda(Double.toString(finalProdutos.get(finalList).getAsJsonObject().get("quantidade").getAsDouble()), localStorage.getInt("CD_QTDE", 2)));
                    edtQuantidade.setFilters(new digito_decimal[]{new digito_decimal(10, localStorage.getInt("CD_QTDE", 2))});

                    ImageView imgProduto = (ImageView) subView.findViewById(R.id.imgProduto);


                    AlertDialog.Builder alertadd = new AlertDialog.Builder(mActivity);
                    alertadd.setView(subView);
                    alertadd.setCancelable(false);
                    WindowManager.LayoutParams parameters = new WindowManager.LayoutParams();
                    // The width is given in dp and turned into pixels, so the dialog looks the
                    // same size on different screen densities.
                    parameters.width = convertDpToPixel(360);
                    parameters.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    parameters.gravity = Gravity.CENTER;

                    final AlertDialog loader = alertadd.create();
                    //Adding an animation
                    ViewGroup vg = (ViewGroup) loader.getWindow().getDecorView();
                    vg.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                    // The window parameters and the background are set after show(), so the 360dp
                    // width, the centring and the drawable replace the dialog's default window
                    // settings.
                    loader.show();
                    //Force the Alert to attributes
                    loader.getWindow().setAttributes(parameters);
                    loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                    img = (ImageView) subView.findViewById(R.id.imgMais);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty field counts as 1. A comma decimal is turned into a dot
                            // before parsing, so "2,5" reads as 2.5.
                            Double quantidade = 1.0;
                            if(!edtQuantidade.getText().toString().equals("")){
                                quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                            }

                            // Adds one only while below 998, so the result stays under the 999
                            // limit that btnLancar checks; 997.5 becomes 998.5, and 998 stays 998.
                            if(quantidade < 998){
                                quantidade = quantidade + 1;
                            }

                            edtQuantidade.setText(formatar_moeda(Double.toString(quantidade),localStorage.getInt("CD_QTDE", 2)));
                        }
                    });

                    img = (ImageView) subView.findViewById(R.id.imgMenos);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Double quantidade = 1.0;
                            if(!edtQuantidade.getText().toString().equals("")){
                                quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                            }

                            // Subtracts one only while above 1, so 3 becomes 2 and 1 stays 1; 1.5
                            // becomes 0.5, which btnLancar still accepts because it is above 0.
                            if(quantidade > 1){
                                quantidade = quantidade - 1;
                            }

                            edtQuantidade.setText(formatar_moeda(Double.toString(quantidade),localStorage.getInt("CD_QTDE", 2)));
                        }
                    });

                    Button btn = (Button) subView.findViewById(R.id.btnCancelar);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loader.dismiss();
                        }
                    });

                    btn = (Button) subView.findViewById(R.id.btnLancar);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the price field is empty, novo_unitario stays 0.0. If the
                            // quantity field is empty, nova_quantidade stays 1.0, and that value
                            // is also passed to the price request.
                            Double novo_unitario = 0.0;
                            Double nova_quantidade = 1.0;


                            if(!txtEditar.getText().toString().trim().equals("")){
                                // The typed price is rounded to two decimals before it is compared
                                // with the stored price, so 2.499 is sent as 2.5.
                                novo_unitario = arrendondar_decimal(Double.parseDouble(txtEditar.getText().toString().trim().replace(",",".")),2);
                            }

                            if(!edtQuantidade.getText().toString().equals("")){
                                nova_quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                                // A quantity request is sent only when 0 < quantity < 999 and it
                                // differs from the stored quantity. The price check below is
                                // separate, so one tap can send both requests.
                                if(nova_quantidade < 999 && nova_quantidade > 0) {
                                    if (nova_quantidade.doubleValue() != finalProdutos.get(finalList).getAsJsonObject().get("quantidade").getAsDouble()) {
                                        final Double qtde_final = nova_quantidade;
                                        final Double unitario_final = novo_unitario;
                                        mudar_qtde_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), nova_quantidade, new OnOKJSONObject() {
                                            @Override
                                            public void onBolleanEntered(JSONObject obj) {
                                                try {
                                                    if (!obj.getBoolean("result")) {
                                                        mostrar_dialogo(obj.getString("msg").toString().replace("<br>", "\n"));

                                                    } else {
                                                        //Inicializando valor total dos pedidos
                                                        SharedPreferences.Editor editor = localStorage.edit();
                                                        // The list is reloaded from storage when the reply
                                                        // arrives, not when the dialog opened, so any change
                                                        // already saved meanwhile is kept.
                                                        List<item_venda> Lista = carregar_produtos();

                                                        if (Lista.size() > 0) {
                                                            // Items are matched on idItem compared as strings,
                                                            // and only the first match is updated.
                                                            for (Integer j = 0; j <= Lista.size() - 1; j++) {

                                                                Integer idItem = finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt();
                                                                if (Lista.get(j).getIdItem().toString().equals(idItem.toString())) {
                                                                    // The new total is the new quantity times the stored
                                                                    // unit price, rounded to two decimals: 3 × 2.50
                                                                    // gives 7.50. The discount is set to 0 on the next
                                                                    // line.
                                                                    Double valor_total = qtde_final * finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble();
                                                                    valor_total = arrendondar_decimal(valor_total, 2);

                                                                    Lista.get(j).setDesconto(0.0);
                                                                    Lista.get(j).setQuantidade(qtde_final);
                                                                    Lista.get(j).setTotal(valor_total);
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                        String jsonprodutos = gson.toJson(Lista);

                                                        editor.putString("produtos", jsonprodutos);
                                                        // The sale total comes from the server's "total",
                                                        // not from the local items, and is stored as a float
                                                        // rounded to two decimals.
                                                        editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                        // commit() writes at once, so listar_items and
                                                        // atualizar_total below read the new values.
                                                        editor.commit();

                                                        ((form_atendimento) mActivity).atualizar_total();
                                                        listar_items();

                                                        // Closes the dialog only when no price request was
                                                        // sent, which is the same condition that makes the
                                                        // check below skip the price request. If a price
                                                        // request was sent, its own callback closes the
                                                        // dialog.
                                                        if(unitario_final < 0 || unitario_final.doubleValue() == finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()){
                                                            loader.dismiss();
                                                        }

                                                    }
                                                } catch (JSONException er) {
                                                    mostrar_mensagem("Mensagem de erro", er.getMessage());
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // A price request goes out when the rounded price is non-negative and
                            // differs from the stored price. It carries the current quantity field
                            // value, which may be the new quantity.
                            if(novo_unitario >= 0 && novo_unitario.doubleValue() != finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()){
                                final Double unitario_final = novo_unitario;
                                mudar_preco_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), novo_unitario, nova_quantidade, new OnOKJSONObject() {
                                    @Override
                                    public void onBolleanEntered(JSONObject obj) {
                                        try {
                                            if (!obj.getBoolean("result")) {
                                                mostrar_dialogo(obj.getString("msg").toString().replace("<br>","\n"));

                                            } else {
                                                //Inicializando valor total dos pedidos
                                                SharedPreferences.Editor editor = localStorage.edit();
                                                List<item_venda> Lista = carregar_produtos();

                                                if (Lista.size() > 0) {
                                                    for (Integer j = 0; j <= Lista.size() - 1; j++) {

                                                        Integer idItem = finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt();
                                                        if (Lista.get(j).getIdItem().toString().equals(idItem.toString())) {

                                                            // The total is rebuilt from unit price × quantity −
                                                            // discount with the discount just set to 0, so 4.99
                                                            // × 2 gives 9.98. The quantity is read from storage,
                                                            // so it includes a quantity change already saved.
                                                            Lista.get(j).setUnitario(unitario_final);
                                                            Lista.get(j).setDesconto(0.0);
                                                            Lista.get(j).setTotal(arrendondar_decimal(Lista.get(j).getUnitario() * Lista.get(j).getQuantidade() - Lista.get(j).getDesconto(), 2));
                                                            break;
                                                        }
                                                    }
                                                }

                                                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                String jsonprodutos = gson.toJson(Lista);

                                                editor.putString("produtos", jsonprodutos);
                                                editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                editor.commit();

                                                ((form_atendimento) mActivity).atualizar_total();
                                                listar_items();
                                                // Unlike the quantity callback, a successful price
                                                // change always closes the dialog.
                                                loader.dismiss();

                                            }
                                        } catch (JSONException er) {
                                            mostrar_mensagem("Mensagem de erro", er.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    });
                    img = (ImageView) subView.findViewById(R.id.imgDeletar);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation first; nothing is sent until OK is pressed.
                            AlertDialog.Builder adb = new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.AlertDialogCustom));
                            adb.setCancelable(false)
                                    .setMessage("Deseja realmente remover o produto?")
                                    .setTitle("Remover?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            deletar_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), new OnOKJSONObject() {
                                                @Override
                                                public void onBolleanEntered(JSONObject obj) {
                                                    try {
                                                        if (!obj.getBoolean("result")) {
                                                            mostrar_dialogo(obj.getString("msg").toString().replace("<br>", "\n"));

                                                        } else {
                                                            //Inicializando valor total dos pedidos
                                                            SharedPreferences.Editor editor = localStorage.edit();

                                                            //Removendo o item do array
                                                            finalProdutos.remove(finalList);

                                                            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                            String jsonprodutos = gson.toJson(finalProdutos);

                                                            editor.putString("produtos", jsonprodutos);
                                                            editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                            editor.commit();

                                                            ((form_atendimento) mActivity).atualizar_total();
                                                            listar_items();

                                                            loader.dismiss();

                                                        }
                                                    } catch (JSONException er) {
                                                        mostrar_mensagem("Mensagem de erro", er.getMessage());
                                                    }
                                                }
                                            });

                                        }
                                    })
                                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Closes only the confirmation; the edit dialog behind
                                            // it stays open.
                                            dialog.cancel();
                                        }

                                    });

                            final AlertDialog alert = adb.create();
                            alert.show();
                            // Like the edit dialog, the background is set after show(), when the
                            // window exists.
                            alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                        }
                    });
                }
            });


            TableRow.LayoutParams param_coluna1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The name cell spans three columns. The quantity and total cells below get fixed
            // widths of 10 and 100 in the units TableRow.LayoutParams uses.
            param_coluna1.span = 3;

            TextView coluna = new TextView(mActivity);
            coluna.setText("" + array_produtos.get(i).getAsJsonObject().get("nome").toString().replace("\"", "").replace("\\", ""));
            coluna.setTextColor(Color.BLACK);
            coluna.setBackgroundColor(cor);
            coluna.setPadding(5, 15, 0, 15);
            coluna.setLayoutParams(param_coluna1);

            TableRow.LayoutParams param_coluna2 = new TableRow.LayoutParams(10, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView coluna2 = new TextView(mActivity);
            // The quantity uses its raw JSON text and CD_QTDE decimals, while the total at the
            // next cell always uses 2 decimals.
            coluna2.setText(formatar_moeda(array_produtos.get(i).getAsJsonObject().get("quantidade").toString(), localStorage.getInt("CD_QTDE", 2)));
            coluna2.setTextColor(Color.BLACK);
            coluna2.setBackgroundColor(cor);
            coluna2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            coluna2.setPadding(0, 15, 5, 15);
            coluna2.setLayoutParams(param_coluna2);

            TableRow.LayoutParams param_coluna3 = new TableRow.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView coluna3 = new TextView(mActivity);
            coluna3.setText(formatar_moeda(array_produtos.get(i).getAsJsonObject().get("total").toString(), 2));
            coluna3.setTextColor(Color.BLACK);
            coluna3.setBackgroundColor(cor);
            coluna3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            coluna3.setPadding(0, 15, 5, 15);
            coluna3.setLayoutParams(param_coluna3);

            row.addView(coluna);
            row.addView(coluna2);
            row.addView(coluna3);
            // Adding at index i keeps the rows in the same order as the stored array.
            tabela.addView(row, i);
        }
    }
}

    /**
     * Turns each stored JSON object into an item_venda and returns an empty list when "produtos"
     * is "{}". The edit callbacks change this list and serialize it back to the same key.
     */
    public List<item_venda> carregar_produtos(){
        List<item_venda> listaRetorno = new ArrayList<>();
        JsonArray array_produtos = new JsonArray();
        if(!localStorage.getString("produtos","{}").equals("{}")){
            array_produtos = (JsonArray) new JsonParser().parse(localStorage.getString("produtos","{}"));
        }
        if(!localStorage.getString("produtos","{}").equals("{}")) {
            // Integer fields are read with Integer.parseInt on the JSON text, so they must be
            // stored as plain integers: "1.0" or a quoted "1" throws NumberFormatException.
            for (Integer i = 0; i <= array_produtos.size() - 1; i++) {

                    item_venda produto = new item_venda(Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idProduto").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idUnidade").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("item").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idItem").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("usarBalanca").toString()),
                            array_produtos.get(i).getAsJsonObject().get("nome").toString(),
                            array_produtos.get(i).getAsJsonObject().get("codigo_barra").toString(),
                            array_produtos.get(i).getAsJsonObject().get("unidade").toString(),
                            "",
                            array_produtos.get(i).getAsJsonObject().get("observacoes").toString(),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("quantidade").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("embalagem").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("unitario").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("total").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("desconto").toString())
                    );
                    listaRetorno.add(produto);
            }
        }
        return listaRetorno;
    }

    /**
     * Sends the search text with the company ids to buscar_clientes.php and hands onOK a
     * JSONObject. In every path that calls onOK, the object has a "result" flag, so callers treat
     * server replies, network errors and the offline case the same way.
     */
    public void listar_clientes(final String Pesquisa, final OnOKJSONObject onOK){
        if(esta_conectado())
        {
            String url = URL_AJAX() + "buscar_clientes.php";
            // A new RequestQueue is created on every call rather than reused.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // If the reply is not valid JSON, the exception is only printed
                                // and onOK is never called, so the caller gets no answer.
                                JSONObject obj = new JSONObject(response);
                                onOK.onBolleanEntered(obj);
                            }
                            catch (JSONException er){
                                er.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The error text is inserted into the JSON without escaping. If it
                        // contains a double quote, parsing fails and a dialog with the parse error
                        // is shown instead of calling onOK.
                        JSONObject obj = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                        onOK.onBolleanEntered(obj);
                    }
                    catch (JSONException er){
                        mostrar_dialogo(er.getMessage());
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // IDEMPRESA and IDMATRIZ fall back to 0 when not stored, so the request still
                    // goes out with "0" ids.
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                    params.put("pesq",Pesquisa);

                    return params;
                }
            };

            // Uses the two-minute timeout with Volley's default retry count and backoff
            // multiplier, so a slow search can take longer than two minutes before the error
            // listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            requestQueue.add(stringRequest);
        }
        else{
            try {
                // With no connection, no request is made, and onOK gets the same {result:false,
                // msg} shape as a server failure.
                JSONObject obj = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj);
            }
            catch (JSONException er){
                er.printStackTrace();
            }
        }
    }
}
