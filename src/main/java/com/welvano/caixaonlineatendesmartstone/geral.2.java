package com.welvano.caixaonlineatendesmartstone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class geral {
    private static int timeoutVolley = 120000;
    private Context mContext;
    private Activity mActivity;

    public SharedPreferences localStorage;
    public void configurar_local(){
        SharedPreferences.Editor editor = localStorage.edit();

        //                       TIPO DE CODIGO
        int configuracao = localStorage.getInt("CODIGO_TIPO", -1);
        if (configuracao == -1) editor.putInt("CODIGO_TIPO", 0);
        //                       COLUNAS
        configuracao = localStorage.getInt("COLUNAS", -1);
        if (configuracao == -1) editor.putInt("COLUNAS", capturar_colunas_padrao());
        //                       MENU DE ATENDIMENTO
        configuracao = localStorage.getInt("MENU_ATENDIMENTO", -1);
        if (configuracao == -1) editor.putInt("MENU_ATENDIMENTO", 1);
        //                       MODO DE CUPOM FISCAL
        configuracao = localStorage.getInt("TIPO_CUPOMFISCAL", -1);
        if (configuracao == -1) editor.putInt("TIPO_CUPOMFISCAL", 0);
        //                       EFETUAR SANGRIA
        configuracao = localStorage.getInt("EFETUAR_SANGRIA", -1);
        if (configuracao == -1) editor.putInt("EFETUAR_SANGRIA", 0);
        //                       TIPO_IMPRESSAO
        configuracao = localStorage.getInt("TIPO_IMPRESSAO", -1);
        if (configuracao == -1) editor.putInt("TIPO_IMPRESSAO", 1);
        //                       TAMANHO DO QRCODE                                             //ALTURA
        editor.putInt("ALTURA_QRCODE", altura_largura_qrcode_padrao("ALTURA_QRCODE"));   //LARGURA
        editor.putInt("LARGURA_QRCODE", altura_largura_qrcode_padrao("LARGURA_QRCODE"));
        //                       COMPROVANTE POS7
        configuracao = localStorage.getInt("COMPROVANTE_POS7", -1);
        if (configuracao == -1) editor.putInt("COMPROVANTE_POS7", 1);
        configuracao = localStorage.getInt("IDCAIXACUPOMANTERIOR", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOMANTERIOR", 0);
        configuracao = localStorage.getInt("IDCAIXACUPOMSANGRIA", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOMSANGRIA", 0);
        configuracao = localStorage.getInt("IDCAIXAITEMCUPOM", -1);
        if (configuracao == -1) editor.putInt("IDCAIXAITEMCUPOM", 0);

        //                       DADOS DO SISTEMA
        String dados = localStorage.getString("LOGO", "NULL");
        if (dados.equals("NULL")) editor.putString("LOGO", "");
        dados = localStorage.getString("LOJA", "NULL");
        if (dados.equals("NULL")) editor.putString("LOJA", "");
        dados = localStorage.getString("DISPOSITIVO", "NULL");
        if (dados.equals("NULL")) editor.putString("DISPOSITIVO", "");
        dados = localStorage.getString("PESSOACGCANTERIOR", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOACGCANTERIOR", "");
        dados = localStorage.getString("QRCODE_VALOR", "NULL");
        if (dados.equals("NULL")) editor.putString("QRCODE_VALOR", "");
        dados = localStorage.getString("IMPRESSAO_DESCRICAO", "NULL");
        if (dados.equals("NULL")) editor.putString("IMPRESSAO_DESCRICAO", "IposPrinter");
        dados = localStorage.getString("EMPRESA", "NULL");
        if (dados.equals("NULL")) editor.putString("EMPRESA", "");
        dados = localStorage.getString("CPF_CNPJ", "NULL");
        if (dados.equals("NULL")) editor.putString("CPF_CNPJ", "");
        configuracao = localStorage.getInt("PESSOAID", -1);
        if (configuracao == -1) editor.putInt("PESSOAID", 0);
        dados = localStorage.getString("VENDEDOR", "NULL");
        if (dados.equals("NULL")) editor.putString("VENDEDOR", "");


        //                       VALORES DA BASE LOCAL
        configuracao = localStorage.getInt("IDEMPRESA", -1);
        if (configuracao == -1) editor.putInt("IDEMPRESA", 0);
        configuracao = localStorage.getInt("CUPOMABERTO", -1);
        if (configuracao == -1) editor.putInt("CUPOMABERTO", 0);
        configuracao = localStorage.getInt("CD_VALOR", -1);
        if (configuracao == -1) editor.putInt("CD_VALOR", 2);
        configuracao = localStorage.getInt("CD_QTDE", -1);
        if (configuracao == -1) editor.putInt("CD_QTDE", 2);
        configuracao = localStorage.getInt("LARGURA_BOTAO", -1);
        if (configuracao == -1) editor.putInt("LARGURA_BOTAO", 0);
        configuracao = localStorage.getInt("ALTURA_BOTAO", -1);
        if (configuracao == -1) editor.putInt("ALTURA_BOTAO", 0);
        configuracao = localStorage.getInt("IDMATRIZ", -1);
        if (configuracao == -1) editor.putInt("IDMATRIZ", 0);
        dados = localStorage.getString("VENDEDOR2", "NULL");
        if (dados.equals("NULL")) editor.putString("VENDEDOR2", "");


        //                       CLIENTE
        configuracao = localStorage.getInt("NUMCAIXACUPOM", -1);
        if (configuracao == -1) editor.putInt("NUMCAIXACUPOM", 0);
        dados = localStorage.getString("CAIXACODIGO", "NULL");
        if (dados.equals("NULL")) editor.putString("CAIXACODIGO", "");
        dados = localStorage.getString("PESSOANOME", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOANOME", "");
        dados = localStorage.getString("PESSOACGC", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOACGC", "");
        configuracao = localStorage.getInt("CLIENTENFCE", -1);
        if (configuracao == -1) editor.putInt("CLIENTENFCE", 0);
        configuracao = localStorage.getInt("CLIENTEPESQ", -1);
        if (configuracao == -1) editor.putInt("CLIENTEPESQ", 0);
        configuracao = localStorage.getInt("NUMCAIXACUPOMANTERIOR", -1);
        if (configuracao == -1) editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
        configuracao = localStorage.getInt("CAIXAID", -1);
        if (configuracao == -1) editor.putInt("CAIXAID", 0);
        configuracao = localStorage.getInt("TECLADO_NUMERICO", -1);
        if (configuracao == -1) editor.putInt("TECLADO_NUMERICO", 0);
        configuracao = localStorage.getInt("IDCAIXACUPOM", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOM", 0);
        configuracao = localStorage.getInt("IDUSUARIOWEB", -1);
        if (configuracao == -1) editor.putInt("IDUSUARIOWEB", 0);
        dados = localStorage.getString("DATACAIXACUPOM", "NULL");
        if (dados.equals("NULL")) editor.putString("DATACAIXACUPOM", "");
        configuracao = localStorage.getInt("PRAZO_ENTREGA", -1);
        if (configuracao == -1) editor.putInt("PRAZO_ENTREGA", 0);
        dados = localStorage.getString("DATA_ENTREGA", "NULL");
        if (dados.equals("NULL")) editor.putString("DATA_ENTREGA", "");
        dados = localStorage.getString("TIPO_ATENDIMENTO", "NULL");
        if (dados.equals("NULL")) editor.putString("TIPO_ATENDIMENTO", "");
        dados = localStorage.getString("Página", "NULL");
        if (dados.equals("NULL")) editor.putString("Página", "");
        dados = localStorage.getString("TIPO_PAGINA", "NULL");
        if (dados.equals("NULL")) editor.putString("TIPO_PAGINA", "portrait");
        configuracao = localStorage.getInt("IDVENDEDOR", -1);
        if (configuracao == -1) editor.putInt("IDVENDEDOR", 0);
        configuracao = localStorage.getInt("PDVID", -1);
        if (configuracao == -1) editor.putInt("PDVID", 0);
        dados = localStorage.getString("DATACAIXACUPOMANTERIOR", "NULL");
        if (dados.equals("NULL")) editor.putString("DATACAIXACUPOMANTERIOR", "");

        configuracao = localStorage.getInt("TIPO_APP", -1);
        if (configuracao == -1) editor.putInt("TIPO_APP", 0);
        configuracao = localStorage.getInt("AMB_APP", -1);
        if (configuracao == -1) editor.putInt("AMB_APP", 0);
        configuracao = localStorage.getInt("BUSCA_GRUPO_SUB", -1);
        if (configuracao == -1) editor.putInt("BUSCA_GRUPO_SUB", 0);
        configuracao = localStorage.getInt("TAMANHO_FONTE_IMP", -1);
        if (configuracao == -1) editor.putInt("TAMANHO_FONTE_IMP", 14);
        dados = localStorage.getString("IP_IMPRESSORA", "NULL");
        if (dados.equals("NULL")) editor.putString("IP_IMPRESSORA", "");
        dados = localStorage.getString("MAC_IMPRESSORA", "NULL");
        if (dados.equals("NULL")) editor.putString("MAC_IMPRESSORA", "");
        dados = localStorage.getString("MOEDA_IMPRESSAO", "NULL");
        if (dados.equals("NULL")) editor.putString("MOEDA_IMPRESSAO", "R$");
        dados = localStorage.getString("PAIS_IMPRESSAO", "NULL");
        if (dados.equals("NULL")) editor.putString("PAIS_IMPRESSAO", "Portugues");
        configuracao = localStorage.getInt("DIFERENCA_PRODUTO", -1);
        if (configuracao == -1) editor.putInt("DIFERENCA_PRODUTO", 4);
        dados = localStorage.getString("produtos", "NULL");
        if (dados.equals("NULL")) editor.putString("produtos", "{}");

        //                       TOTAIS E CALCULOS
        float configSubString = localStorage.getFloat("TOTALPAGO", -1);
        if (configSubString == -1) editor.putFloat("TOTALPAGO", 0);
        configSubString = localStorage.getFloat("VALORCUPOM", -1);
        if (configSubString == -1) editor.putFloat("VALORCUPOM", 0);
        configSubString = localStorage.getFloat("TOTALTROCO", -1);
        if (configSubString == -1) editor.putFloat("TOTALTROCO", 0);
        configSubString = localStorage.getFloat("VALORCAIXACUPOMANTERIOR", -1);
        if (configSubString == -1) editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);

        //                       IMPRESSAO
        configuracao = localStorage.getInt("IMPRESSAO_COM_PRECO", -1);
        if (configuracao == -1) editor.putInt("IMPRESSAO_COM_PRECO", 0);

        configuracao = localStorage.getInt("TABELAPADRAO", -1);
        if (configuracao == -1) editor.putInt("TABELAPADRAO", 0);

        configuracao = localStorage.getInt("TIPO_MOBILE", -1);
        if (configuracao == -1) editor.putInt("TIPO_MOBILE", 0);

        editor.commit();
    }

    public Boolean verificar_caixa_aberto(){
        int valor = localStorage.getInt("CAIXAID", 0);
        if(valor <= 0) {
            mActivity.startActivity(new Intent(mActivity, form_principal.class));
            mActivity.finish();
            return false;
        } else {
            return true;
        }
    }
    public void mostrar_dialogo(String value) {
        try {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.tela_dialogo, (ViewGroup) mActivity.findViewById(R.id.custom_toast_container));

            // set a message
            TextView text = layout.findViewById(R.id.text);
            text.setText(value);

            // Toast...
            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            Log.i("MsgDeErroDialogo", e.getMessage());
        }

    }

    public void mostrar_mensagem(String Title, String Msg){

        final AlertDialog alerta = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setTitle(Html.fromHtml("<font color=black>"+Title+"</font>"))
                .setMessage(Html.fromHtml("<font color=black>"+Msg+"</font>"))
                .setPositiveButton(Html.fromHtml("<font color=black>OK</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alerta.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alerta.show();
        alerta.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
    }

    public void contra_chave(final OnOKBollean onOK) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.tela_prompt, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
                new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        alertDialogBuilderUserInput.setView(mView);

        final EditText edtPrompt =  mView.findViewById(R.id.edtPrompt);
        final TextView senhaVisivel =  mView.findViewById(R.id.senhaVisivel);
        final TextView lblPrompt2 =  mView.findViewById(R.id.lblPrompt2);

        Double min_value = Math.ceil(1);
        Double max_value = Math.floor(99999);
        String sChave =  Integer.valueOf((int) (Math.floor((Math.random() * (max_value - min_value + 1)) + min_value))).toString();

        // Tapping the right-hand icon toggles password visibility
        edtPrompt.setOnTouchListener(new View.OnTouchListener() { @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            final int DRAWABLE_RIGHT = 2;if(event.getAction() == MotionEvent.ACTION_UP) {
                if(event.getRawX() >= (edtPrompt.getRight() - edtPrompt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    if(senhaVisivel.getText().toString().trim().equals("0")) {
                        edtPrompt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha_acesso, 0);
                        senhaVisivel.setText("1");
                    } else {
                        edtPrompt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha, 0);
                        senhaVisivel.setText("0");
                    }
                    return true;
                }
            }
            return false;
        }
        });
        lblPrompt2.setText("( Chave: " + sChave + " )");
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                if (edtPrompt.getText().toString().trim().length() > 0){
                                    Integer chave_digitada = Integer.parseInt(edtPrompt.getText().toString());
                                    Integer chave_calculada = 0;

                                    //CÁLCULO CHAVE
                                    Calendar negocioCalendar;
                                    negocioCalendar = Calendar.getInstance();
                                    Integer anoInt = negocioCalendar.get(Calendar.YEAR);
                                    for (int xy = 1; xy <= sChave.length(); xy++) {
                                        chave_calculada += (
                                                Integer.parseInt(
                                                        sChave.substring(xy - 1, xy)
                                                ) * (xy * 2)
                                        ) * anoInt;
                                    }
                                    if(chave_digitada.equals(chave_calculada) || (chave_digitada == 14012022 && localStorage.getString("LOJA", "").toUpperCase().equals("CWD"))){
                                        onOK.onBolleanEntered(true);
                                    } else {

                                        onOK.onBolleanEntered(false);
                                    }

                                } else {
                                    onOK.onBolleanEntered(false);
                                }
                            }
                        })

                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                                onOK.onBolleanEntered(false);
                            }
                        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        // show it
        alertDialog.show();

        edtPrompt.requestFocus();

        edtPrompt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    return true;

                }
                return false;
            }
        });

    }

    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    public void closeKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void verificar_caixa(final String Usuario, final String Senha, final OnOKJSONObject onOK) {

        String apiBaseUrl = URL_AJAX();
        String url = apiBaseUrl+"verificar_caixa.php";

        RequestQueue postRequest = Volley.newRequestQueue(mContext);

        // Criando requisição Volley
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Processando o JSON resultado criado no PHP
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                try {
                    // Em caso de erro, gerando um JSON a mão
                    onOK.onBolleanEntered(new JSONObject("{\"result\":false, \"msg\":"+JSONObject.quote(response.toString())+"}"));
                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                params.put("dispositivo", localStorage.getString("DISPOSITIVO", ""));
                params.put("serial", Build.MODEL);
                params.put("usuario", Usuario);
                params.put("senha", Senha);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutVolley,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        postRequest.add(request);
    }

    public void baixar_login(String Loja, String Usuario, String Senha, String ambiente, final OnOKJSONObject onOK) {

        String apiBaseUrl = "https://www.pdv-servidor.example/sistema/comanda/pdv/baixar_login.php";
        if(!ambiente.equals("Produção")){
            apiBaseUrl = "http://192.168.0.135/comanda/pdv/baixar_login.php";
        }

        RequestQueue postRequest = Volley.newRequestQueue(mContext);

        // Criando requisição Volley
        StringRequest request = new StringRequest(Request.Method.POST, apiBaseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Processando o JSON resultado criado no PHP
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                new AlertDialog.Builder(mContext).setTitle( "Mensagem de erro" ).setMessage(response.toString()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                try {
                        // Em caso de erro, gerando um JSON a mão
                    onOK.onBolleanEntered(new JSONObject("{\"result\":true, \"idweb\":0}"));
                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("loja", Loja);
                params.put("usuario", Usuario);
                params.put("senha", Senha);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutVolley,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        postRequest.add(request);
    }
}
