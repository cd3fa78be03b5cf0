/*
 * Wraps the point-of-sale server's POST endpoints for a cash register: reading the shift, opening
 * the register, browsing groups, subgroups and products, opening a coupon, posting an item,
 * cancelling a coupon, plus a local reset that starts a fresh coupon. Every network method follows
 * one path: build the URL from URL_AJAX(), read ids from localStorage inside getParams, send
 * through Volley, and hand the caller a JSONObject through onOK.onBolleanEntered. Locally built
 * failure objects have the same result/msg shape as the server reply, so callers read one format.
 * The methods share state only through the two SharedPreferences, so ids stored by earlier steps,
 * such as CAIXAID and IDCAIXACUPOM, decide what later requests send.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class geral {

    /**
     * Holds the ids that requests read (company, matrix, PDV, seller, register, coupon, person,
     * price table) and the navigation selections the list methods write; a missing key is read as
     * 0 or the empty string and is sent as such.
     */
    public SharedPreferences localStorage;
    /**
     * Only CURRENT_TAG is written here, set to the level being listed (Grupos, Subgrupos,
     * Produtos) before that list's request goes out.
     */
    public SharedPreferences sessionStorage;

    private Context mContext;
    private Activity mActivity;

    /**
     * Initial socket timeout in milliseconds, 120000 being two minutes; it is static and not
     * final, so one change affects every request built afterwards by any instance.
     */
    private static int timeoutVolley = 120000;

    /**
     * Unlike the other network methods, this one skips the esta_conectado() gate, so an offline
     * failure reaches onOK through the ErrorListener with Volley's error text rather than the
     * fixed no-connection message.
     */
    public void buscar_turno(final OnOKJSONObject onOK){
        String REQUEST_URL = URL_AJAX() + "buscar_turno.php";
        // Each call builds its own RequestQueue from mContext, so mContext must be set before any
        // network method runs.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) { e.printStackTrace(); }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // JSONObject.quote turns the error text into an escaped JSON string literal,
                    // so quotes or backslashes in it cannot break parsing; for example, an error
                    // text of a"b becomes "a\"b" inside msg.
                    onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}"));
                } catch (JSONException e) { geral.this.mostrar_dialogo(e.getMessage()); }
            }
        }){
            // Volley calls getParams when it builds the request body, not when the request is
            // created, so the localStorage values are read at send time, and any change between
            // enqueue and send is what the server gets.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                params.put("matriz",Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                return params;
            }
        };
        // Apart from the initial timeout, the retry policy uses Volley's default retry count and
        // backoff multiplier; Volley raises the timeout on each retry by the current timeout times
        // that multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); queue.add(sr);
    }

    /**
     * troco and turno are passed through as strings without checks, alongside the company, matrix,
     * PDV and seller ids read from localStorage.
     */
    public void abrir_caixa(final String troco, final String turno, final OnOKJSONObject onOK){
        // When esta_conectado() returns false, no request is built, and onOK is called at once, on
        // the calling thread, with result false.
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "abrir_caixa.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) { e.printStackTrace(); }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}"));
                    } catch (JSONException e) { mostrar_dialogo(e.getMessage()); }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                    params.put("matriz",Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                    params.put("pdv",Integer.toString(localStorage.getInt("PDVID",0)));
                    params.put("vendedor",Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
                    params.put("troco",troco);
                    params.put("turno",turno);
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); queue.add(sr);
        } else {
            try {
                // The offline reply matches the server's result/msg shape, so the same caller code
                // handles both.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores CURRENT_TAG before the request is sent, so the tag changes even if the request later
     * fails.
     */
    public void listar_grupos(final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Grupos");
            // commit() writes synchronously before the request is queued, so anything that reads
            // CURRENT_TAG after this call already sees Grupos; its boolean result is ignored.
            eSession.commit();
            String REQUEST_URL = URL_AJAX() + "buscar_grupos.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    // The cadastro parameter is sent as "0" only when BUSCA_GRUPO_SUB is non-zero;
                    // when it is 0 or missing, the key is left out of the body entirely.
                    if (localStorage.getInt("BUSCA_GRUPO_SUB", 0) != 0) {
                        params.put("cadastro", "0");
                    }
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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
     * id is unboxed by putInt and Integer.toString, so a null id throws before any request is
     * made, but only on the connected path.
     */
    public void listar_subgrupos(final Integer id, final String nomeGrupo, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Subgrupos");
            eSession.commit();
            // The chosen group's id and name are stored before the request, and listar_produtos
            // later checks CURRENT_GROUP_NAME to decide whether to store a subgroup name.
            SharedPreferences.Editor eLocal = localStorage.edit();
            eLocal.putInt("CURRENT_GROUP", id);
            eLocal.putString("CURRENT_GROUP_NAME", nomeGrupo);
            eLocal.commit();
            String REQUEST_URL = URL_AJAX() + "buscar_subgrupos.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    params.put("id", Integer.toString(id));
                    // Same cadastro rule as listar_grupos: the parameter is present only when
                    // BUSCA_GRUPO_SUB is non-zero.
                    if (localStorage.getInt("BUSCA_GRUPO_SUB",0) != 0) params.put("cadastro", "0");
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * id is the subgroup and idGrupo the group; both are unboxed when the body is built, and
     * nomeSubgrupo must not be null when a group name is stored, because equals is called on it.
     */
    public void listar_produtos(final Integer id, final Integer idGrupo, final String nomeSubgrupo, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Produtos");
            eSession.commit();

            SharedPreferences.Editor eLocal = localStorage.edit();
            // CURRENT_SUBGROUP_NAME is written only when a group name was stored earlier;
            // otherwise the previous value is kept. Both inner branches store nomeSubgrupo's own
            // value.
            if (!localStorage.getString("CURRENT_GROUP_NAME", "").equals("")) {
                if (!nomeSubgrupo.equals("")) {
                    eLocal.putString("CURRENT_SUBGROUP_NAME", nomeSubgrupo);
                } else {
                    eLocal.putString("CURRENT_SUBGROUP_NAME", "");
                }
            }
            // CURRENT_SUBGRUPO is always updated, and the same commit also writes the name change
            // above.
            eLocal.putInt("CURRENT_SUBGRUPO", id);
            eLocal.commit();

            String REQUEST_URL = URL_AJAX() + "buscar_produtos.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    params.put("grupo", Integer.toString(idGrupo));
                    params.put("subgrupo", Integer.toString(id));
                    // pessoa and tabela come from whatever PESSOAID and TABELAPRECO hold at send
                    // time; after novo_cupom, PESSOAID is 0.
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("tabela", Integer.toString(localStorage.getInt("TABELAPRECO", 0)));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * Opens a coupon on the register stored in CAIXAID for the seller in IDVENDEDOR; nothing here
     * stores the returned coupon id, so the caller must do that in onOK before items are posted.
     */
    public void abrir_pedido(final OnOKJSONObject onOK){
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "abrir_cupom.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("vendId", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                    // The coupon id currently in IDCAIXACUPOM is sent as anterior; it is 0 right
                    // after novo_cupom.
                    params.put("anterior", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * The boxed numbers are unboxed to build the total and the body, so null arguments throw; the
     * request carries the coupon, seller, PDV and person ids read from localStorage at send time.
     */
    public void lancar_produto(final Integer IdProduto, final Integer IdUnidade, final Double quantidade, final Double embalagem, final Double valor, final OnOKJSONObject onOK){
        // The product of quantity and unit value is computed before the connection check and
        // passed to arrendondar_decimal with 2; for example, a quantity of 3.0 at 2.5 hands on
        // 7.5. It is captured as final for getParams.
        final Double total = arrendondar_decimal(quantidade * valor,2);
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "lancar_produto.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("vendId", Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
                    params.put("pdvId", Integer.toString(localStorage.getInt("PDVID",0)));
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("prodId", Integer.toString(IdProduto));
                    params.put("unidade", Integer.toString(IdUnidade));
                    // Double.toString formats the values, so 3.0 is sent as "3.0" and 7.5 as
                    // "7.5".
                    params.put("embal", Double.toString(embalagem));
                    params.put("qtde", Double.toString(quantidade));
                    params.put("unitario", Double.toString(valor));
                    // The total sent is the value from arrendondar_decimal, not recomputed by the
                    // server from qtde and unitario here.
                    params.put("total", Double.toString(total));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * anterior works only as a selector and is never sent; it is unboxed in the comparison, so it
     * must not be null.
     */
    public void cancelar_cupom(final Integer anterior, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "cancelar_cupom.php";
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) { e.printStackTrace(); }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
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
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // The value of TIPO_CUPOMFISCAL is sent as the sat parameter, 0 when missing.
                    params.put("sat", Integer.toString(localStorage.getInt("TIPO_CUPOMFISCAL",0)));
                    // Choosing by example: anterior 0 sends IDCAIXACUPOM, the coupon now open,
                    // while any other value, such as 1 or -1, sends IDCAIXACUPOMANTERIOR.
                    if (anterior == 0) {
                        params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    } else {
                        params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    }
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * Purely local, with no network call; it clears the per-coupon keys and leaves register-level
     * ids such as CAIXAID, PDVID, IDVENDEDOR and IDCAIXACUPOMANTERIOR as they were.
     */
    public void novo_cupom(Class<?> cls){
        SharedPreferences.Editor eLocal = localStorage.edit();
        eLocal.putInt("IDCAIXAITEMCUPOM", 0);
        // With IDCAIXACUPOM back at 0, a later abrir_pedido sends anterior as 0, and
        // cancelar_cupom with anterior 0 would send cupom 0.
        eLocal.putInt("IDCAIXACUPOM", 0);
        eLocal.putInt("PESSOAID", 0);
        eLocal.putInt("PRAZO_ENTREGA", 0);
        eLocal.putInt("NUMCAIXACUPOM",0);
        // The money totals are stored as floats, unlike the int ids.
        eLocal.putFloat("VALORCUPOM", 0F);
        eLocal.putFloat("TOTALPAGO", 0);
        eLocal.putFloat("TOTALTROCO", 0);
        // DATACAIXACUPOM is set to the literal N/A rather than empty, so readers that test it for
        // emptiness will not treat it as unset.
        eLocal.putString("DATACAIXACUPOM", "N/A");
        eLocal.putString("PESSOACGC", "");
        eLocal.putString("PESSOANOME", "");
        eLocal.putString("DATA_ENTREGA", "");
        eLocal.putString("TIPO_ATENDIMENTO", "");
        // The product list is stored as the text of an empty JSON object, so code that parses it
        // as a JSONObject gets no entries instead of a parse error.
        eLocal.putString("produtos", "{}");
        // Committed synchronously before any activity starts, so the next screen reads the cleared
        // values.
        eLocal.commit();
        // A null cls only resets storage; otherwise mActivity, which must be set, starts cls and
        // is finished, so back navigation does not return to it.
        if (cls != null) {
            mActivity.startActivity(new Intent(mActivity, cls));
            mActivity.finish();
        }
    }

}
