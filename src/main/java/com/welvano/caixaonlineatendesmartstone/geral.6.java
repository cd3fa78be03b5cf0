/*
 * Sends a series of form POSTs to a remote PHP backend through Volley and gives the caller a
 * single JSONObject through OnOKJSONObject.onBolleanEntered. Each public method follows the same
 * steps: check esta_conectado(), build the address, attach success and error listeners, fill
 * getParams() mostly with ids read from localStorage, set a shared retry policy and enqueue the
 * request. Offline, transport and error cases all become a {"result":false,"msg":...} object sent
 * to that same callback, so callers check the result field instead of handling separate error
 * paths. mContext is read by every method and localStorage by all but buscar_dados_aplicativo, so
 * both must be assigned before those calls.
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

public class geral {
    /**
     * Only buscar_dados_aplicativo sends this value, as its single field. It is read when Volley
     * builds the request body, not when the method is called, so it must already hold its final
     * value when the request goes out.
     */
    public String app;

    /**
     * Passed to Volley.newRequestQueue in every method, so each call creates its own queue from
     * this context.
     */
    private Context mContext;
    /**
     * Holds the ids sent with requests. IDEMPRESA and IDMATRIZ go with nearly every call, and
     * CAIXAID, PESSOAID, TABELAPRECO or IDCAIXACUPOM go with some. Each is read with getInt and a
     * default of 0, so a missing key is sent as the text "0" and is never left out.
     */
    public SharedPreferences localStorage;
    /**
     * Initial socket timeout in milliseconds for every request. Because it is static and not
     * final, all instances share it. DefaultRetryPolicy adds the current timeout times the
     * multiplier on each retry, so with one retry and a multiplier of 1.0 the first attempt waits
     * 120000 ms and the second 240000 ms. A server that never answers can therefore hold a call
     * for about six minutes before the error listener runs.
     */
    private static int timeoutVolley = 120000;


    /**
     * Posts a group id and name, plus the given subgroup ids and names, to inserir_grupo.php.
     * IdSubGrupos and SubGrupos are sent exactly as the caller passes them.
     */
    public void inserir_grupo(final Integer IdGrupo, final String Grupo,final String IdSubGrupos,final String SubGrupos, final OnOKJSONObject onOK){
        // Offline is checked first. When it fails, no request is built and onOK runs synchronously
        // before this method returns. On the network path it runs later.
        if(esta_conectado()) {
            // URL_AJAX() gives the base, and the script name is added directly with no separator,
            // so the base must carry its own trailing slash.
            String url = URL_AJAX()+"inserir_grupo.php";
            // Every call creates and starts a fresh queue, so requests from different calls have
            // no set order relative to each other and this class never cancels them.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw body goes through retornar_json_valido before parsing.
                                // If the result is still not a JSON object, the exception text is
                                // shown through mostrar_mensagem and onOK is never called for this
                                // request.
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                // The parsed object is passed on whatever its result field says.
                                // Checking success is the caller's job.
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                // The parse error happens after Volley has already delivered the
                                // response, so it counts as complete and no retry follows.
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // JSONObject.quote turns the error text into an escaped JSON
                                // string literal, so quotes or backslashes in error.toString()
                                // cannot break this hand-built object. Because toString is used
                                // and not getMessage, msg starts with the error's class name, for
                                // example on a timeout.
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                // Runs only if the built text fails to parse. In that case the
                                // caller gets no callback at all.
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // empresa and matriz are the first two fields in every map that reads
                    // localStorage. When their keys are missing, both go out as "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // IdGrupo is unboxed here, on Volley's worker thread. A null id throws at this
                    // point, after inserir_grupo has already returned normally.
                    params.put("grupoCod", Integer.toString(IdGrupo));
                    params.put("grupo", Grupo);
                    params.put("subgrupo", SubGrupos);
                    params.put("subCod", IdSubGrupos);

                    return params;
                }
            };
            // The arguments are initial timeout, maximum retries and backoff multiplier. Every
            // method uses this same triple, so changing timeoutVolley changes all of them.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            // add only queues the request. The result arrives later through onOK on Volley's
            // delivery thread, which by default is the main thread.
            requestQueue.add(stringRequest);
        }else{
            try {
                // Same shape as the error listener's object but with a fixed message, so the
                // caller handles offline and failed requests with one check on result.
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Looks up products by group, subgroup and codigo through buscar_produtos.php.
     * pesquisar_produtos uses the same endpoint with a different set of fields.
     */
    public void buscar_produto(final Integer idSubGrupo, final Integer idGrupo, final String codigo, final OnOKJSONObject onOK){

        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_produtos.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Unlike the other listeners, this one parses the body as is,
                                // without retornar_json_valido. A parse failure is only printed to
                                // the log, so the caller gets neither a callback nor a message.
                                JSONObject j = new JSONObject(response);
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The map is keyed by name, so only the key strings matter, not the reversed
                    // order of the method's parameters.
                    params.put("grupo", Integer.toString(idGrupo));
                    params.put("subgrupo", Integer.toString(idSubGrupo));
                    params.put("codigo", codigo);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



    }
    /**
     * Fetches the CFOP list from buscar_cfop.php. Along with the company and matriz ids, it sends
     * a constant cadastro field.
     */
    public void buscar_cfop(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_cfop.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Always "1". This method offers no way to send any other value.
                    params.put("cadastro", "1");
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Sends a new product with its tax fields to inserir_produto.php. Every value, including preco
     * and the three rates, is sent as the caller's string, so number format, such as decimal comma
     * or point, is set by the caller and not checked here.
     */
    public void inserir_produto(final String codigo,
                                final String nome,
                                final String ncm,
                                final String cest,
                                final String CSTICMS,
                                final String CSTPIS,
                                final String CSTCOFINS,
                                final String grupo,
                                final String subgrupo,
                                final String cfop,
                                final String preco,
                                final String aliqICMS,
                                final String aliqPIS,
                                final String aliqCOFINS,
                                final OnOKJSONObject onOK){

        if(esta_conectado()) {
            String url = URL_AJAX()+"inserir_produto.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The server receives the key strings, not the Java argument names. For
                    // example, CSTICMS goes out as csticms and aliqCOFINS as aliqcofins.
                    params.put("codigo", codigo);
                    params.put("nome", nome);
                    params.put("ncm", ncm);
                    params.put("cest", cest);
                    params.put("csticms", CSTICMS);
                    params.put("cstpis", CSTPIS);
                    params.put("cstcofins", CSTCOFINS);
                    params.put("grupo", grupo);
                    params.put("subgrupo", subgrupo);
                    params.put("cfop", cfop);
                    params.put("preco", preco);
                    params.put("aliqicms", aliqICMS);
                    params.put("aliqpis", aliqPIS);
                    params.put("aliqcofins", aliqCOFINS);
                    return params;
                }
            };
            // At most two copies of this POST reach the network: the first attempt and one retry
            // after a timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Fetches sellers from buscar_vendedores.php, sending only the company and matriz ids.
     */
    public void buscar_vendedores(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_vendedores.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches transactions from buscar_transacao.php, with a singular script name unlike the
     * method name. It sends the company and matriz ids plus the cash register id.
     */
    public void buscar_transacoes(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_transacao.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The only request here that sends CAIXAID. Without a stored value it sends
                    // "0".
                    params.put("caixa", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The only request that reads nothing from localStorage, so it can run before any company ids
     * are stored. It still needs mContext for its queue.
     */
    public void buscar_dados_aplicativo(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            // A fixed full address instead of URL_AJAX(), so changing the base returned by
            // URL_AJAX() does not affect this call.
            String url = "https://api.example/token/capturar_dados_aplicativo.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // app is placed in the map as it is at send time, with no check or default.
                    params.put("app", app);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Fetches tables from buscar_tabelas.php with the same two id fields as buscar_vendedores.
     */
    public void buscar_tabelas(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_tabelas.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Searches products on buscar_produtos.php, the endpoint buscar_produto also uses. It adds
     * customer and price table ids from localStorage plus the codigo and produto text. Unlike
     * buscar_produto, its response goes through retornar_json_valido.
     */
    public void pesquisar_produtos(final String codigo,final String produto, final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_produtos.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Fixed zeros for grupo and subgrupo. Only buscar_produto sends real group
                    // ids.
                    params.put("grupo", "0");
                    params.put("subgrupo", "0");
                    // pessoa and tabela come from PESSOAID and TABELAPRECO when the body is built.
                    // The result therefore depends on which customer and price table were stored
                    // at send time, not when the method was called.
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("tabela", Integer.toString(localStorage.getInt("TABELAPRECO", 0)));
                    params.put("codigo", codigo);
                    params.put("produto", produto);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches a receipt from buscar_cupom.php. It picks the receipt by IDCAIXACUPOM in
     * localStorage instead of an argument, so the caller must store that id before the request is
     * sent.
     */
    public void buscar_cupom(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_cupom.php";
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // With no stored IDCAIXACUPOM, cupom is sent as "0". No argument can override
                    // it.
                    params.put("cupom",  Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
