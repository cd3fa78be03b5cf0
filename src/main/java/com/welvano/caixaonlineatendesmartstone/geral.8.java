/*
 * Each public method sends one form-encoded POST to an endpoint under URL_AJAX() and always
 * reports back through the same OnOKJSONObject callback. Most form fields are read from the shared
 * localStorage preferences at send time, and a few come from the method's arguments. Every reply
 * reaches the caller as a JSONObject whose "result" field is false on a network error or when
 * esta_conectado() says no, so callers can handle success and failure in one place. Both
 * localStorage and mContext must be set before any method runs, because every method reads them.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Context;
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

/**
 * Network calls that post to the server's PHP endpoints and hand the JSON
 * replies to a callback.
 */
public class geral {
  
    /**
     * Initial socket timeout in milliseconds for every request: 60000*2 = 120000 ms, or two
     * minutes. It is handed to DefaultRetryPolicy together with Volley's default backoff
     * multiplier of 1, so a retry's timeout grows by its own size, from 120000 ms to 240000 ms.
     */
    private static int timeoutVolley = 60000*2;

    /**
     * Preferences that supply the company, matriz, caixa and cupom ids sent with each request.
     * They are read through getInt with a default of 0, so a key that was never stored goes out as
     * the string "0" and does not fail.
     */
    public SharedPreferences localStorage;
    
    /**
     * Context passed to Volley.newRequestQueue on every call; it must already be set before the
     * first request is built.
     */
    private Context mContext;
    
    /**
     * Posts the given cupom with the stored empresa and matriz ids to buscar_pagamentos.php. The
     * methods below all follow the same steps: check the connection, build a StringRequest whose
     * getParams fills the form, set the shared retry policy and enqueue it. Only the endpoint and
     * the fields change from one method to the next.
     */
    public void buscar_pagamentos(final Integer cupom, final OnOKJSONObject onOK){
        // When offline, no request is built. The else branch answers the callback at once, on the
        // calling thread and before this method returns.
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_pagamentos.php";

            // A new queue is created for every call rather than shared, so each request gets its
            // own queue and dispatcher threads.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            // Volley delivers both the success and the error listener on the main thread, so the
            // callback can update the UI directly.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The raw reply first passes through retornar_json_valido and is then
                        // parsed. If building the JSONObject throws, the caller's callback is
                        // never invoked and only mostrar_mensagem shows the error text, so a
                        // caller waiting on the callback gets nothing back.
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // JSONObject.quote wraps the error text in quotes and escapes it, so
                        // quotes or backslashes in error.toString() cannot break the hand-built
                        // JSON. For example, a"b becomes "a\"b", and the callback receives
                        // {"result":false,"msg":"a\"b"}.
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        // On this error path a parse failure goes to mostrar_dialogo, not to
                        // mostrar_mensagem as on the success path.
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // cupom is an Integer that gets auto-unboxed, so a null cupom throws
                    // NullPointerException here at send time instead of when the method is called.
                    params.put("cupom", Integer.toString(cupom));

                    return params;
                }
            };

            // A timeout of 120000 ms with DEFAULT_MAX_RETRIES allows one retry. A slow server can
            // therefore hold a request for about 120 + 240 seconds before the error listener
            // fires.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing returns at once, and the reply comes later through one of the listeners.
            requestQueue.add(request);
        }else{
            try {
                // The literal is fixed and well formed, so the callback receives
                // {"result":false,"msg":"Sem conexão com a internet"} without any request being
                // made.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                // The catch is only there because the JSONObject constructor declares a checked
                // exception; parsing a constant literal does not throw in practice.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes no arguments and builds the whole form from preferences. Unlike salvar_nsu_tef, its
     * cupom comes from IDCAIXACUPOMSANGRIA rather than IDCAIXACUPOM.
     */
    public void buscar_forma_pagamento(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_forma_pagamento.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // EFETUAR_SANGRIA is stored as an int and sent as its decimal text, so an
                    // unset key goes out as "0".
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // The field name is cupom, but its value is read from the IDCAIXACUPOMSANGRIA
                    // key.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));

                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same five fields as buscar_forma_pagamento, all read from preferences, to
     * salvar_nsu_tef.php. The only difference is that cupom is read from IDCAIXACUPOM.
     */
    public void salvar_nsu_tef(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"salvar_nsu_tef.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId",Integer.toString(localStorage.getInt("CAIXAID",0)));
                    // IDCAIXACUPOM here, while the method above reads IDCAIXACUPOMSANGRIA for the
                    // same field.
                    params.put("cupom",Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));

                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the most fields of any method: six read from preferences and four taken from the
     * arguments. All four arguments are boxed types, and each is unboxed inside getParams, so a
     * null argument fails there at send time.
     */
    public void inserir_pagamento(final Integer cupom, final Integer numerario, final Integer parcelas, final Double valor, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"inserir_pagamento.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                    // anterior comes from IDCAIXACUPOMANTERIOR, the same key that gerar_NFCe sends
                    // as its cupom.
                    params.put("anterior", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // cupom, numerario and parcelas are each unboxed by Integer.toString. Negative
                    // values go out with a leading minus sign, and nothing here checks their
                    // range.
                    params.put("cupom", Integer.toString(cupom));
                    params.put("numerario", Integer.toString(numerario));
                    params.put("parcelas", Integer.toString(parcelas));
                    // Double.toString gives the shortest text that parses back to the same double.
                    // For example, 12.5 gives "12.5" and 10.0 gives "10.0". Values of 10^7 or more
                    // come out in E notation, as 12345678.9 gives "1.23456789E7".
                    params.put("valor", Double.toString(valor));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to deletar_pagamento.php with the cupom and item passed by the caller, plus the
     * sangria flag and caixa id from preferences.
     */
    public void deletar_pagamento(final Integer item, final Integer cupom, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"deletar_pagamento.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(cupom));
                    // item is unboxed in the same way as cupom, so a null item fails here at send
                    // time.
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to the same deletar_pagamento.php as deletar_pagamento, with a different form. cupom
     * comes from IDCAIXACUPOM instead of an argument, no sangria field is sent, and the caller's
     * json string is added.
     */
    public void deletar_pagamento_2(final Integer item, final String json, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"deletar_pagamento.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // The json string goes into the form as plain text; this class does not parse
                    // or check it.
                    params.put("json", json);
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to gerar_NFCe.php with the caller's documento string and three ids from preferences.
     * The endpoint's reply is handed back unchanged after retornar_json_valido and parsing.
     */
    public void gerar_NFCe(final String documento, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"gerar_NFCe.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // cupom here comes from IDCAIXACUPOMANTERIOR, not IDCAIXACUPOM, so it must
                    // already hold the right cupom id before this call.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    // The sat field carries the int stored under TIPO_CUPOMFISCAL, or "0" when
                    // that key is unset.
                    params.put("sat", Integer.toString(localStorage.getInt("TIPO_CUPOMFISCAL", 0)));
                    params.put("documento", documento);
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares lancar_sangria.php with cancelar_sangria. The two requests differ only in the
     * cancelar field and in the motivo text, which only this method sends.
     */
    public void lancar_sangria(final String motivo, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"lancar_sangria.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));
                    // The cancelar field is sent as the fixed string "0" here and as "1" in
                    // cancelar_sangria; this value is the only thing that tells the endpoint which
                    // of the two calls it got.
                    params.put("cancelar", "0");
                    params.put("motivo", motivo);
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same ids as lancar_sangria, with cupom taken from IDCAIXACUPOMSANGRIA, but with
     * cancelar set to "1" and no motivo field.
     */
    public void cancelar_sangria(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"lancar_sangria.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));
                    // Because no motivo is sent, the form is one field shorter than the one
                    // lancar_sangria sends.
                    params.put("cancelar", "1");
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the smallest form of any method here: only the empresa, matriz and caixa ids, all read
     * from preferences, posted to buscar_numerarios.php.
     */
    public void buscar_numerarios(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_numerarios.php";

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // With CAIXAID unset the request still goes out, with caixaId "0", and the
                    // endpoint decides how to answer.
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
