/*
 * Sends cash-register print and close requests to a server through Volley and runs the dialogs
 * that decide whether a sale's fiscal document is issued and its receipt printed. All shared state
 * lives in the localStorage preferences: current and previous coupon ids, app type, print settings
 * and the VENDA_FECHADA flag, which dialog handlers write and disparar_fechamento later reads and
 * resets. Control runs gerar_nfce or imprimir_cupom, then __imprimir_cupom or __imprimir_cupom_2,
 * then impressao_cupom, whose asynchronous callback parses the server JSON and passes the text to
 * imprimir_texto. Every request answers its OnOKJSONObject with an object carrying a "result"
 * flag, whether the server replied, the network failed or there was no connection.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class geral{

    /**
     * Read by every method without a null check, so it must be assigned before any call or a
     * NullPointerException follows.
     */
    public SharedPreferences localStorage;

    /**
     * Initial socket timeout in milliseconds, shared by all three requests.
     */
    private static int timeoutVolley = 120000;

    /**
     * Used to build each request queue and the themed dialog context.
     */
    private Context mContext;
    /**
     * Used to start form_atendimento and to finish the current screen.
     */
    private Activity mActivity;

    /**
     * Posts the closing-report print request with company, matrix, cashier id, app type, columns,
     * font size, currency and country, and reports the parsed reply to onOK.
     */
    public void imprimir_fechamento(final OnOKJSONObject onOK) {

        // When esta_conectado() is false no request is built; the else branch answers onOK at once
        // with a no-connection result.
        if (esta_conectado()) {

            String url = URL_AJAX() + "imprimir_fechamento.php";

            // A new queue is created on every call rather than shared.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // The reply first goes through retornar_json_valido; if parsing
                                // still fails, onOK is never called and only a message is shown,
                                // so a caller must not rely on the callback always arriving.
                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // Volley failures such as timeouts or HTTP errors become a result:false
                        // object with the error text in "msg", so callers treat them like a server
                        // refusal.
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    // Missing preference keys fall back to their defaults, so an unset IDEMPRESA
                    // is sent as "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("app", Integer.toString(localStorage.getInt("TIPO_APP", 0)));
                    params.put("colunas", Integer.toString(localStorage.getInt("COLUNAS", 0)));
                    // Font size defaults to 7 here, while impressao_cupom defaults the same key to
                    // 0.
                    params.put("fonte", Integer.toString(localStorage.getInt("TAMANHO_FONTE_IMP", 7)));
                    params.put("moeda", localStorage.getString("MOEDA_IMPRESSAO", ""));
                    params.put("pais", localStorage.getString("PAIS_IMPRESSAO", ""));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            // One retry with multiplier 1.0: the first attempt waits 120000 ms, and the retry
            // waits 120000 + 120000 × 1.0 = 240000 ms, so a dead server can hold the request about
            // six minutes.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            // The request runs asynchronously; this method returns before onOK is called.
            queue.add(sr);

        } else {

            try {
                // Same result/msg shape as a server error, so callers need only one handling path.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Posts the cash-close request carrying only company, matrix and cashier id; the reply
     * handling matches imprimir_fechamento.
     */
    public void fechar_caixa(final OnOKJSONObject onOK) {

        if (esta_conectado()) {

            String url = URL_AJAX() + "fechar_caixa.php";

            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            queue.add(sr);

        } else {

            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Requests the printable text for one coupon; tipo and iComPreco (1 with price, 0 without)
     * come from imprimir_cupom. The Integer arguments are unboxed when params are built, so a null
     * one throws there.
     */
    public void impressao_cupom(final Integer cupom, final Integer tipo, final Integer iComPreco, final OnOKJSONObject onOK) {

        if (esta_conectado()) {

            String url = URL_AJAX() + "imprimir_cupom.php";

            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(cupom));
                    params.put("tipo", Integer.toString(tipo));
                    params.put("preco", Integer.toString(iComPreco));
                    params.put("app", Integer.toString(localStorage.getInt("TIPO_APP", 0)));
                    params.put("colunas", Integer.toString(localStorage.getInt("COLUNAS", 0)));
                    // Font size defaults to 0 here, unlike the 7 used for the closing report.
                    params.put("fonte", Integer.toString(localStorage.getInt("TAMANHO_FONTE_IMP", 0)));
                    params.put("moeda", localStorage.getString("MOEDA_IMPRESSAO", ""));
                    params.put("pais", localStorage.getString("PAIS_IMPRESSAO", ""));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            queue.add(sr);

        } else {

            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Offers to issue the fiscal document for the previous sale, requiring IDCAIXACUPOMANTERIOR >
     * 0; otherwise only "Operação inválida." is shown. TIPO_CUPOMFISCAL 1 words the question as
     * SAT CF-e, any other value as NFC-e.
     */
    public void gerar_nfce(final Integer index) {

        String mPergunta = localStorage.getInt("TIPO_CUPOMFISCAL", 0) == 1 ? "o SAT CF-e" : "a NFC-e";

        if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {

            // TIPO_CUPOMFISCAL 2 skips the question and goes straight to the print decision in the
            // else branch.
            if (localStorage.getInt("TIPO_CUPOMFISCAL", 0) != 2) {

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));
                builder.setCancelable(false)
                        .setMessage("Deseja emitir " + mPergunta + " da venda?" + "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOMANTERIOR", ""))
                        .setTitle("Emitir?")
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                // "Sim" acts only when the stored page is "formPagamento"; on any
                                // other page the dialog just closes.
                                if (localStorage.getString("Página", "").equals("formPagamento")) {

                                    SharedPreferences.Editor editor = localStorage.edit();
                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 1);
                                    // commit() writes synchronously, so PAGAMENTO_ENVIAR_NFCE is
                                    // stored before novo_cupom runs.
                                    editor.commit();

                                    novo_cupom(form_atendimento.class);

                                }

                            }
                        }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        if (localStorage.getString("Página", "").equals("formPagamento")) {

                            // With TIPO_IMPRESSAO 0 and index 0 the user returns to
                            // form_atendimento with no printing; otherwise VENDA_FECHADA becomes 1
                            // and the previous coupon (tipo 0) is printed with pergunta equal to
                            // TIPO_IMPRESSAO.
                            if (localStorage.getInt("TIPO_IMPRESSAO", 0) == 0) {

                                if (index == 0) {

                                    mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                                    mActivity.finish();

                                } else {

                                    SharedPreferences.Editor editor = localStorage.edit();
                                    editor.putInt("VENDA_FECHADA", 1);
                                    editor.commit();

                                    // Here TIPO_IMPRESSAO is 0, so pergunta 0 makes imprimir_cupom
                                    // ask before printing.
                                    imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                                }


                            } else {

                                SharedPreferences.Editor editor = localStorage.edit();
                                editor.putInt("VENDA_FECHADA", 1);
                                editor.commit();

                                // TIPO_IMPRESSAO is non-zero here; a value of 1 prints without
                                // asking, other values still show the dialog.
                                imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                            }

                        }

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                // The background drawable is applied after show(), once the dialog window exists.
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            } else {

                // This branch has no page check, and when TIPO_IMPRESSAO is non-zero it does
                // nothing at all.
                if (localStorage.getInt("TIPO_IMPRESSAO", 0) == 0) {

                    if (index == 0) {

                        mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                        mActivity.finish();

                    } else {

                        SharedPreferences.Editor editor = localStorage.edit();
                        editor.putInt("VENDA_FECHADA", 1);
                        editor.commit();

                        imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                    }


                }

            }

        } else {
            mostrar_mensagem("Mensagem", "Operação inválida.");
        }

    }

    /**
     * Prints the current coupon when tipo is 1, otherwise the previous one. pergunta 1 prints
     * without asking through __imprimir_cupom_2; any other value shows a confirmation dialog, and
     * pergunta 2 also starts a new coupon and opens the drawer when the user declines.
     */
    public void imprimir_cupom(final String qrcode, final Integer tipo, final Integer pergunta) {

        // The outer guard accepts either id; the inner branches check the specific one, so tipo 0
        // with only IDCAIXACUPOM set passes here and is rejected at the next check.
        if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0 || localStorage.getInt("IDCAIXACUPOM", 0) > 0) {

            // Defaults to printing with prices; only the current-coupon branch can switch it to 0.
            Integer imp_com_preco = 1;

            AlertDialog.Builder builder;

            String mMensagem, mCupomId;

            if (tipo != 1) {

                if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {

                    mCupomId = Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));

                    // Message example: "Número: 12", the formatted value and the stored date of
                    // the previous coupon, appended to the dialog question.
                    mMensagem = "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOMANTERIOR", "");

                } else {
                    mostrar_mensagem("Mensagem", "Operação inválida.");
                    return;
                }

            } else {

                // IMPRESSAO_COM_PRECO 2 means print without price, honoured only for the current
                // coupon; for the previous coupon imp_com_preco stays 1.
                if (localStorage.getInt("IMPRESSAO_COM_PRECO", 0) == 2) {
                    imp_com_preco = 0;
                }

                mCupomId = Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0));

                mMensagem = "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOM", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCUPOM", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOM", "");

                // Checked after the message is built but before any dialog or request, so an unset
                // current id ends the call.
                if (localStorage.getInt("IDCAIXACUPOM", 0) <= 0) {
                    mostrar_mensagem("Mensagem", "Operação inválida.");
                    return;
                }

            }

            if (pergunta != 1) {

                builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

                // Setting 0 lets the user pick price (1) or no price (0) per print; any other
                // setting shows a plain yes/no using imp_com_preco as computed above.
                if (localStorage.getInt("IMPRESSAO_COM_PRECO", 0) == 0) {

                    // Final copies are needed because the anonymous listeners capture these
                    // locals.
                    final String finalCupom = mCupomId;
                    builder.setCancelable(false)
                            .setMessage("Deseja realmente imprimir o cupom?" + mMensagem)
                            .setTitle("Imprimir?")
                            .setNeutralButton("Sem preço", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, 0);

                                }
                            })
                            .setPositiveButton("Com preço", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, 1);

                                }
                            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // Declining with pergunta 2 still moves the flow on: a new coupon is
                            // started and the drawer opened, just without printing.
                            if (pergunta == 2) {

                                novo_cupom(null);

                                abrir_gaveta();

                            }

                        }
                    });

                } else {

                    // Captures the price choice computed earlier so the "Sim" button sends the
                    // same value.
                    final Integer finalComPreco = imp_com_preco;
                    final String finalCupom = mCupomId;
                    builder.setCancelable(false)
                            .setMessage("Deseja realmente imprimir o cupom?" + mMensagem)
                            .setTitle("Imprimir?")
                            .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, finalComPreco);

                                }
                            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            if (pergunta == 2) {

                                novo_cupom(null);

                                abrir_gaveta();

                            }

                        }
                    });

                }

                AlertDialog alert = builder.create();
                alert.show();

                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            } else {

                // pergunta 1 skips the dialog entirely and uses the variant whose callback starts
                // a new coupon for pergunta 1.
                __imprimir_cupom_2(mCupomId, qrcode, tipo, pergunta, imp_com_preco);

            }

        } else {
            mostrar_mensagem("Mensagem", "Operação inválida.");
        }

    }

    /**
     * Fetches the coupon text and prints it. On result true, TIPO_APP 1, 2, 6 and 9 take the first
     * element of the "texto" array and ignore "posicao"; other types read "texto" as a string plus
     * an optional "posicao". "aut" is required, and a missing key throws JSONException, which is
     * shown in a dialog.
     */
    public void __imprimir_cupom(final String cupomId, final String qrcode, final Integer tipo, final Integer pergunta, Integer imp_com_preco) {

        // cupomId always comes from Integer.toString in imprimir_cupom, so parseInt receives a
        // numeric string.
        impressao_cupom(Integer.parseInt(cupomId), tipo, imp_com_preco, new OnOKJSONObject() {

            @Override
            public void onBolleanEntered(JSONObject mJSON) {

                try {

                    if (mJSON.getBoolean("result")) {

                        Integer mPosicao = 0, mLinhas = 0;

                        String mTexto;

                        // these app types receive the text as an array
                        if (localStorage.getInt("TIPO_APP", 0) == 1 || localStorage.getInt("TIPO_APP", 0) == 2 || localStorage.getInt("TIPO_APP", 0) == 6 || localStorage.getInt("TIPO_APP", 0) == 9) {

                            mTexto = mJSON.getJSONArray("texto").get(0).toString();

                        } else {

                            mTexto = mJSON.getString("texto");

                            if (mJSON.has("posicao")) {
                                mPosicao = mJSON.getInt("posicao");
                            }

                        }

                        // "linhas" is optional and stays 0 when absent; __imprimir_cupom_2 never
                        // reads it.
                        if (mJSON.has("linhas")) {
                            mLinhas = mJSON.getInt("linhas");
                        }

                        imprimir_texto(mTexto, mJSON.getString("aut"), qrcode, mPosicao, mLinhas);

                    } else {
                        // A server refusal shows its "msg"; the new-coupon step below still runs.
                        mostrar_mensagem("Mensagem", mJSON.getString("msg"));
                    }

                    // Runs for success and refusal alike: with pergunta 2 and any TIPO_APP other
                    // than 1, a new coupon starts after the print attempt.
                    if (pergunta == 2 && localStorage.getInt("TIPO_APP", 0) != 1) {

                        novo_cupom(null);

                    }

                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }

            }
        });

    }

    /**
     * Same fetch-and-print as __imprimir_cupom, reached only for pergunta 1; it differs by never
     * reading "linhas" and by starting a new coupon when pergunta is 1.
     */
    public void __imprimir_cupom_2(final String cupomId, final String qrcode, final Integer tipo, final Integer pergunta, Integer imp_com_preco) {

        impressao_cupom(Integer.parseInt(cupomId), tipo, imp_com_preco, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject mJSON) {

                try {

                    if (mJSON.getBoolean("result")) {

                        Integer mPosicao = 0, mLinhas = 0;

                        String mTexto;

                        // these app types receive the text as an array
                        if (localStorage.getInt("TIPO_APP", 0) == 1 || localStorage.getInt("TIPO_APP", 0) == 2 || localStorage.getInt("TIPO_APP", 0) == 6 || localStorage.getInt("TIPO_APP", 0) == 9) {

                            mTexto = mJSON.getJSONArray("texto").get(0).toString();

                        } else {

                            mTexto = mJSON.getString("texto");

                            if (mJSON.has("posicao")) {
                                mPosicao = mJSON.getInt("posicao");
                            }

                        }

                        // mLinhas is never reassigned here, so imprimir_texto always receives 0
                        // lines from this path.
                        imprimir_texto(mTexto, mJSON.getString("aut"), qrcode, mPosicao, mLinhas);

                    } else {
                        mostrar_mensagem("Mensagem", mJSON.getString("msg"));
                    }

                    // Since imprimir_cupom calls this method only with pergunta 1, the condition
                    // reduces to the TIPO_APP check.
                    if (pergunta == 1 && localStorage.getInt("TIPO_APP", 0) != 1) {

                        novo_cupom(null);
                    }

                } catch (JSONException e) {

                    mostrar_dialogo(e.getMessage());

                }

            }
        });

    }

    /**
     * Acts on the VENDA_FECHADA flag unless TIPO_APP is 4: value 1 resets it and calls
     * novo_cupom(form_atendimento.class); value 2 resets it and reopens form_atendimento,
     * finishing the current activity.
     */
    public void disparar_fechamento() {

        if (localStorage.getInt("TIPO_APP", 0) != 4) {

            if (localStorage.getInt("VENDA_FECHADA", 0) == 1) {

                SharedPreferences.Editor editor = localStorage.edit();
                // The flag is cleared before navigating, so a repeated call does nothing until
                // something sets it again.
                editor.putInt("VENDA_FECHADA", 0);
                editor.commit();

                novo_cupom(form_atendimento.class);

            }

            // After the first branch resets the flag to 0, this check fails, so at most one branch
            // runs per call.
            if (localStorage.getInt("VENDA_FECHADA", 0) == 2) {

                SharedPreferences.Editor editor = localStorage.edit();
                editor.putInt("VENDA_FECHADA", 0);
                editor.commit();

                // Starting the new screen and then finish() replaces the current activity instead
                // of stacking on it.
                mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                mActivity.finish();
            }

        }

    }

}
