/*
 * Sends point-of-sale operations to a backend as form-encoded POSTs to endpoints under URL_AJAX(),
 * and looks up postal codes with a GET to the public ViaCEP service. Each public method follows
 * the same path: it checks esta_conectado(), builds a Volley StringRequest with a long retry
 * policy, adds it to a new queue, and hands the outcome to an OnOKJSONObject callback as a
 * JSONObject. Company, branch ("matriz"), register, coupon and seller ids come from the shared
 * localStorage preferences. Failures are usually reported in the same {"result":false,"msg":...}
 * shape as server answers, so callers handle one format; buscar_cep uses an "erro" key instead.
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
	 * Context that every request method passes to Volley to build its queue; it must be set before
	 * the first call, since no method here checks it.
	 */
	private Context mContext;
	/**
	 * Shared ids (IDEMPRESA, IDMATRIZ, CAIXAID, IDCAIXACUPOM, IDVENDEDOR, PESSOAID, TABELAPRECO)
	 * are read from here inside getParams, so the values sent are those stored when Volley builds
	 * the body, not when the method was called; a missing key is sent as "0".
	 */
	public SharedPreferences localStorage;

	/**
	 * Initial timeout in milliseconds (120 s) for every request's DefaultRetryPolicy; with the
	 * library's default retry count and backoff multiplier, a slow server can hold a request
	 * longer than this before the error listener runs.
	 */
	private static int timeoutVolley = 120000;

	/**
	 * Links customer Id to coupon Cupom together with the stored company, branch and register ids;
	 * the callback gets the server's JSON, or a result:false object when offline or when Volley
	 * reports an error.
	 */
	public void linkar_cliente(final Integer Id, final Integer Cupom, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"vincular_cliente.php";
			// A fresh queue is created on every call, so requests from separate calls never share
			// one queue.
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The body is parsed as-is here, unlike the methods that first
								// pass it through retornar_json_valido; if it is not valid JSON
								// the exception is only printed and the callback is never invoked.
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								// The error's toString() is spliced into a JSON literal; if that
								// text holds a double quote or backslash the literal fails to
								// parse, the callback is skipped and mostrar_dialogo shows the
								// parse message instead.
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// getParams runs when Volley builds the request body, so these reads and the
					// unboxing of Id and Cupom happen then; a null Id or Cupom throws at that
					// point, not when linkar_cliente is called.
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("pessoa", Integer.toString(Id));
					params.put("cupom", Integer.toString(Cupom));
					return params;
				}
			};
			// First attempt waits timeoutVolley; retry count and timeout growth are Volley's
			// defaults.
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				// The offline answer is delivered synchronously, before the method returns, in the
				// same result/msg shape as the error listener, so callers can treat both alike.
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts Tipo and Data to lancar_prazo.php for the coupon stored under IDCAIXACUPOM; Data is
	 * sent unchanged as "entrega", with no date formatting here.
	 */
	public void lancar_prazo(final Integer Tipo,final String Data, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"lancar_prazo.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					// The coupon comes from storage here, whereas linkar_cliente takes it as an
					// argument; IDCAIXACUPOM must already be stored or "0" is sent.
					params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));
					params.put("tipo", Integer.toString(Tipo));
					params.put("entrega", Data);
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a payment for the stored coupon, register and seller, sending idNumerario, parcelas,
	 * valor and the caller-built json string, which is passed through untouched.
	 */
	public void inserir_pagamento_2(final Integer idNumerario, final Double valor,final String json, final Integer parcelas, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"inserir_pagamento.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId",  Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));
					params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
					params.put("numerario", Integer.toString(idNumerario));
					params.put("parcelas", Integer.toString(parcelas));
					// Double.toString uses scientific notation from 10^7 upward: 12.5 is sent as
					// "12.5" but 10000000.0 as "1.0E7", and the server receives exactly that text.
					params.put("valor", Double.toString(valor));
					params.put("json", json);
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up a Brazilian postal code with a GET to ViaCEP rather than the backend, so no stored
	 * ids or form parameters are sent.
	 */
	public void buscar_cep(final String cep, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			// cep is placed in the path as given, with no encoding or validation.
			String URL = "https://viacep.com.br/ws/"+cep+"/json/";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								// Failures here use an "erro" key instead of result/msg, so
								// callers of buscar_cep must test for "erro" rather than "result".
								onOK.onBolleanEntered(new JSONObject("{\"erro\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			);
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				// Offline is also reported through "erro"; unlike the other methods, a parse
				// failure here goes to mostrar_dialogo rather than being printed.
				onOK.onBolleanEntered(new JSONObject("{\"erro\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				mostrar_dialogo(e.getMessage());
			}
		}
	}

	// Strips the stray byte-order-mark characters that break JSON parsing
	public String retornar_json_valido(String json) {
		// Each listed character is removed wherever it occurs in the string, not only at its
		// start, so the same characters inside real field text are dropped as well.
		return json.replace("»","").replace("¿","").replace("ï","");
	}

	/**
	 * Posts a full customer record; string fields go under the upper-case keys unchanged and
	 * Integer fields go through Integer.toString, so any null Integer argument throws when Volley
	 * builds the body.
	 */
	public void inserir_cliente(final String tipo_pessoa, final String nome, final String nome_usual,final String cpf_cnpj,
								 final String rg, final String ie, final String contato, final String email, final String telefone, final String celular,
								 final String cep, final String endereco, final String numero, final String complemento, final String bairro,
								 final String municipio, final String uf, final Integer id_pais, final Integer id_tipo_endereco,
								 final Integer comercial, final Integer id_vendedor, final Integer prospeccao, final Integer crt,
								 final Integer contribuinte, final Integer atividade, final Integer id_pessoa , final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"inserir_cliente.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The response passes through retornar_json_valido before parsing;
								// if it still fails, mostrar_mensagem shows the error and the
								// callback is not called.
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// Only company and branch are taken from storage here; no register, coupon or
					// seller id is added beyond the id_vendedor argument.
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("TIPO_PESSOA", tipo_pessoa);
					params.put("NOME", nome);
					params.put("NOMEUSUAL", nome_usual);
					params.put("CPF_CNPJ", cpf_cnpj);
					params.put("RG", rg);
					params.put("IE", ie);
					params.put("CONTATO", contato);
					params.put("EMAIL", email);
					params.put("TELEFONE", telefone);
					params.put("CELULAR", celular);
					params.put("CEP", cep);
					params.put("ENDERECO", endereco);
					params.put("NUMERO", numero);
					params.put("COMPLEMENTO", complemento);
					params.put("BAIRRO", bairro);
					params.put("MUNICIPIO", municipio);
					params.put("UF", uf);
					params.put("PAIS_CONTROLE", Integer.toString(id_pais));
					params.put("TIPOENDERECO_CONTROLE",  Integer.toString(id_tipo_endereco));
					params.put("COMERCIAL",  Integer.toString(comercial));
					params.put("VENDEDORPESSOA_CONTROLE",  Integer.toString(id_vendedor));
					params.put("PROSPECCAO",  Integer.toString(prospeccao));
					params.put("CRT",  Integer.toString(crt));
					params.put("TIPO_CONTRIBUINTE_ESTADUAL",  Integer.toString(contribuinte));
					params.put("TIPO_ATIVIDADE",  Integer.toString(atividade));
					params.put("PESSOA_CONTROLE", Integer.toString(id_pessoa));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the stored company, branch and register ids with three coupon ids sent as anterior,
	 * anterior2 and novo; the cleaned server JSON reaches the callback.
	 */
	public void mudar_cupom(final Integer id, final Integer cha_id_positivo, final Integer cha_id_negativo, final Integer cha_id_novo, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"mudar_cupom.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId",  Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("anterior",Integer.toString(cha_id_positivo));
					params.put("anterior2",Integer.toString(cha_id_negativo));
					params.put("novo",Integer.toString(cha_id_novo));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Searches a product by codigo, sending with it the stored PESSOAID and TABELAPRECO values
	 * read at send time.
	 */
	public void pesquisar_produto(final String codigo, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"pesquisar_produto.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("codigo",codigo);
					// versao is always the literal "2"; callers cannot choose it.
					params.put("versao","2");
					params.put("pessoa",Integer.toString(localStorage.getInt("PESSOAID",0)));
					params.put("tabela",Integer.toString(localStorage.getInt("TABELAPRECO",0)));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests groups from buscar_grupos.php, always with cadastro=1 and optionally a single group
	 * id.
	 */
	public void buscar_grupos(final Integer idGrupo,final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"buscar_grupos.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					// Example: idGrupo 5 sends grupo=5, while 0 or a negative value leaves the
					// grupo key out entirely; the comparison unboxes idGrupo, so null throws here
					// inside getParams.
					if(idGrupo > 0) {
						params.put("grupo",Integer.toString(idGrupo));
					}
					params.put("cadastro","1");
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the subgroups of idGrupo; unlike buscar_grupos the id is always sent, so 0 goes out
	 * as id=0.
	 */
	public void buscar_subgrupos(final Integer idGrupo,final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"buscar_subgrupos.php";
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("id",Integer.toString(idGrupo));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
