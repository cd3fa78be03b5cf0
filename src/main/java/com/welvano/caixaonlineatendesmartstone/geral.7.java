/*
 * Sends a series of form-encoded POST requests to server scripts, and every public method builds
 * its request the same way. Each one checks connectivity, forms the URL from URL_AJAX() plus a
 * script name, and attaches a StringRequest whose getParams mixes ids read from localStorage with
 * the method's own arguments. It then enqueues the request with a two-minute first timeout. Every
 * outcome reaches the caller's OnOKJSONObject as a JSONObject: either the server reply after
 * retornar_json_valido, or a local object with result false and a msg. The only shared state is
 * mContext and localStorage, which must be set before any method takes its online branch.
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
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state, so a method may be called again before an earlier call has answered.
 * Each call builds its own queue, request and listeners.
 */
public class geral {

    /**
     * Given to Volley.newRequestQueue on every online call, so it must be non-null before any
     * method reaches that branch.
     */
    private Context mContext;
    /**
     * Holds the company, branch, register and receipt ids sent with requests. Every read uses
     * getInt with default 0, so a missing key is posted as "0" instead of failing. The field is
     * public, so other code can change these keys between calls.
     */
    public SharedPreferences localStorage;
    /**
     * First socket timeout for every request. TimeUnit.MINUTES.toMillis(2) gives 120000 ms as a
     * long, and it is cast to int because DefaultRetryPolicy takes an int. The field is static, so
     * all instances share it.
     */
    private static int timeoutVolley = (int) TimeUnit.MINUTES.toMillis(2);

    /**
     * Posts a new quantity for one item of the receipt stored under IDCAIXACUPOM and reports
     * through onOK. When online it returns at once and onOK runs later, delivered by Volley on the
     * main thread. When offline, onOK runs before this method returns.
     */
    public void mudar_qtde_item_cupom(Integer item, Double qtde, final OnOKJSONObject onOK) {
        // Only the connectivity result picks the branch. When it is false, no queue or request is
        // created and the caller gets the fixed offline object built in the else branch.
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_qtde_item_cupom.php";
            // Builds a new queue on every call, and creating it also starts its dispatchers.
            // Requests from different calls therefore run on separate queues, with no ordering
            // between them.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw body passes through retornar_json_valido before parsing.
                                // Whatever that returns must be the text of a JSON object, or the
                                // constructor throws and control goes to the catch.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                // On a parse failure onOK is never called, so a caller waiting for
                                // the callback gets nothing for this request. The exception
                                // message goes to mostrar_mensagem instead.
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Turns timeout, network and HTTP errors into the same shape as a
                                // server reply, result false with msg set to error.toString().
                                // Callers can then test result the same way on every path.
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                // If building this object throws, onOK is skipped here as well,
                                // and only mostrar_dialogo receives the exception message.
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    // Volley calls getParams when it builds the POST body, on its network thread,
                    // and form-encodes the map. Because the ids are read here rather than when the
                    // method is called, the values stored at send time are the ones posted.
                    Map<String, String > params = new HashMap<>();
                    // empresa, matriz, caixaId and cupom together select the receipt on the
                    // server. Integer.toString turns a stored 42 into "42", and an absent key into
                    // "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // item is an Integer captured by the anonymous class and unboxed here. A null
                    // item throws on Volley's thread, not in the caller.
                    params.put("item", Integer.toString(item));
                    // Double.toString gives the shortest decimal form that identifies the value.
                    // 2.5 becomes "2.5" and 3.0 becomes "3.0", while values of 10^7 or more switch
                    // to exponent form, so 12000000.0 is posted as "1.2E7".
                    params.put("qtde", Double.toString(qtde));
                    return params;
                }
            };

            // The policy is set before the add call so it covers the first attempt. That attempt
            // waits 120000 ms, and the retry count and backoff multiplier are Volley's default
            // constants.
            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing starts the request asynchronously, and the method returns without waiting
            // for the answer.
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                // The offline literal is a constant, valid JSON text, so the callback always gets
                // result false and this fixed msg when there is no connection.
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                // Reached only if the literal fails to parse, and then onOK is not called.
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to remove one item from the current receipt. It follows the same connect,
     * post and callback flow as mudar_qtde_item_cupom, and sends only item beyond the four receipt
     * ids.
     */
    public void deletar_item_cupom(Integer item, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "deletar_item_cupom.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Gives the parsed reply to onOK as it is. Any check of result or
                                // msg in the reply is left to the callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Uses the same error shape as the other methods, so one handler
                                // for result and msg can serve every call in this class.
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // item is the only argument posted, so a null item makes body building throw
                    // on Volley's thread.
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a discount for one receipt item together with the caller's total and liquido. The
     * three Doubles are sent exactly as given, and nothing here checks one against another.
     */
    public void mudar_desconto_item_cupom(Integer item, Double desconto, Double total, Double liquido, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_desconto_item_cupom.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Parses the reply the same way as the other item calls, and onOK
                                // receives only the server's object, not the values that were
                                // sent.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("item", Integer.toString(item));
                    // Each Double goes through Double.toString, so a desconto of 10.0 is posted as
                    // "10.0", not "10". All three values must be non-null or getParams throws.
                    params.put("desconto", Double.toString(desconto));
                    params.put("total", Double.toString(total));
                    // liquido is added last, but HashMap gives no key order, so the field order in
                    // the encoded body is not fixed.
                    params.put("liquido", Double.toString(liquido));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a new valor and qtde for one receipt item. It has the same flow and callback contract
     * as the other item methods.
     */
    public void mudar_preco_item_cupom(Integer item, Double valor, Double qtde, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_preco_item_cupom.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply is parsed once per answer, and each call gets its own
                                // listener, so replies to overlapping calls do not mix.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("item", Integer.toString(item));
                    // Sends valor and qtde together in one request. For example, valor 4.5 and
                    // qtde 2.0 are posted as "4.5" and "2.0".
                    params.put("valor", Double.toString(valor));
                    params.put("qtde", Double.toString(qtde));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the receipt list for the current register. Unlike the item methods it sends no
     * receipt id, only filters read from localStorage.
     */
    public void listar_cupons(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_cupons.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The whole list reply goes to onOK as one JSONObject, and reading
                                // entries from it is left to the callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // aberto and cancel come from CUPOMABERTO and CUPOMCANCEL, so the filter is
                    // whatever other code last stored there. Both are "0" when the key is absent.
                    params.put("aberto", Integer.toString(localStorage.getInt("CUPOMABERTO", 0)));
                    params.put("cancel", Integer.toString(localStorage.getInt("CUPOMCANCEL", 0)));
                    // lista is always the constant "1" in this call and does not depend on stored
                    // state.
                    params.put("lista", "1");
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records an amount and a reason for the current register. No receipt id is sent, only
     * empresa, matriz, caixaId, valor and motivo.
     */
    public void lancar_suprimento(Double valor, String motivo, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "lancar_suprimento.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A successful reply reaches onOK even when the server reports
                                // result false, so the callback must read result before treating
                                // the entry as recorded.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("valor", Double.toString(valor));
                    // motivo is put into the map as the caller passed it, and Volley URL-encodes
                    // it with the rest of the form. Spaces and accented letters therefore need no
                    // preparation here.
                    params.put("motivo", motivo);
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts empresa, matriz and the previous receipt id from IDCAIXACUPOMANTERIOR, with no
     * caixaId. The reply reaches onOK after retornar_json_valido only.
     */
    public void atualizar_chave(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "atualizar_chave.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Uses the same parse-and-forward step as every other call, so a
                                // body that still fails to parse ends in mostrar_mensagem with no
                                // callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Reads IDCAIXACUPOMANTERIOR, not IDCAIXACUPOM, so this call works on whatever
                    // id other code stored under that key. With nothing stored it posts "0".
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the same three fields as atualizar_chave, including the previous receipt id, to
     * atualizar_data.php. Only the script name differs.
     */
    public void atualizar_data(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "atualizar_data.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply has no fixed shape in this code, and onOK receives
                                // whatever object the server sent.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Uses the same previous receipt key as atualizar_chave, so both calls target
                    // the same stored id when run one after the other.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts empresa, matriz and the previous receipt id to buscar_qrcode.php. Any content of the
     * reply is left for the callback to read.
     */
    public void buscar_qrcode(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_qrcode.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Forwards the parsed reply unchanged, and no field of it is read
                                // or stored in this class.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // As in the two calls above, this goes out without caixaId, so it does not
                    // depend on CAIXAID being set.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up data for one pessoa id. It is the only method here that sends neither a register id
     * nor a receipt id, so it works with no receipt stored.
     */
    public void buscar_celular(final Integer pessoa, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_celular.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Follows the same reply path as every other method, and onOK
                                // receives the parsed object.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // pessoa is unboxed here, so 7 is posted as "7" and a null pessoa throws on
                    // Volley's thread.
                    params.put("pessoa", Integer.toString(pessoa));
                    return params;
                }
            };

            // Uses the same 120000 ms first timeout and default retry constants as every other
            // call in this class.
            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                // The offline object is identical across all methods, so callers cannot tell from
                // it which request was skipped.
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
