/*
 * Edits a product's fiscal fields: NCM, CEST, the ICMS, PIS and COFINS tax codes and rates, and
 * the CFOP. On creation it requests the CFOP list through funcoes.buscar_cfop and, in an edit
 * session, loads the product after a short delay through listar_produtos. Both callbacks may
 * arrive in either order and meet through idCfop, which each one checks against the data the other
 * has filled. Tapping the CFOP field opens a searchable dialog over the loaded descriptions, and
 * the choice sets both the field text and idCfop.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tab_produto_fiscal extends Fragment {
    private geral funcoes;
    private Dialog dialog;

    public EditText edtNCM, edtCEST, edtCST_ICMS, edtAliquota_ICMS, edtCST_PIS, edtAliquota_PIS, edtCST_COFINS,
            edtAliquota_COFINS, edtCFOP;

    /**
     * Parallel lists: entry i of each describes the same CFOP, and once a response has arrived
     * entry 0 is the "Selecione o CFOP" placeholder with id 0.
     */
    private ArrayList<String> descricao_lista_cfop = new ArrayList<>();
    private ArrayList<Integer> id_lista_cfop = new ArrayList<>();

    /**
     * Chosen CFOP id kept as text; "0" means none is chosen.
     */
    public String idCfop = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_produto_fiscal, container, false);

        funcoes = new geral(this.getContext(), this.getActivity(), "");

        edtNCM = (EditText) view.findViewById(R.id.edtNCM);
        edtCEST = (EditText) view.findViewById(R.id.edtCEST);
        edtCST_ICMS = (EditText) view.findViewById(R.id.edtCST_ICMS);
        edtAliquota_ICMS = (EditText) view.findViewById(R.id.edtAliquota_ICMS);
        // The three rate fields share the same digito_decimal input filter.
        edtAliquota_ICMS.setFilters(new digito_decimal[]{new digito_decimal(10, 4)});
        edtCST_PIS = (EditText) view.findViewById(R.id.edtCST_PIS);
        edtAliquota_PIS = (EditText) view.findViewById(R.id.edtAliquota_PIS);
        edtAliquota_PIS.setFilters(new digito_decimal[]{new digito_decimal(10, 4)});
        edtCST_COFINS = (EditText) view.findViewById(R.id.edtCST_COFINS);
        edtAliquota_COFINS = (EditText) view.findViewById(R.id.edtAliquota_COFINS);
        edtAliquota_COFINS.setFilters(new digito_decimal[]{new digito_decimal(10, 4)});

        funcoes.buscar_cfop(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                // Cleared and reseeded on each response so a repeated call does not duplicate
                // entries.
                descricao_lista_cfop.clear();
                id_lista_cfop.clear();
                descricao_lista_cfop.add("Selecione o CFOP");
                id_lista_cfop.add(0);

                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_dialogo(resultado.getString("msg"));
                    } else if (resultado.getInt("total") > 0) {
                        JSONArray matrizDados = resultado.getJSONArray("dados");

                        for (int i = 0; i <= matrizDados.length() - 1; i++) {
                            // Each row has its fields joined by "||"; e.g. "12||Venda" becomes id
                            // 12 with description "Venda". Only the first two fields are used.
                            String registro = matrizDados.get(i).toString().replace("||", ";");
                            String[] campos = registro.split(";");

                            descricao_lista_cfop.add(campos[1]);
                            id_lista_cfop.add(Integer.parseInt(campos[0]));
                        }

                        // Starts at 1 to skip the placeholder, and matches an idCfop that
                        // listar_produtos stored when the product data arrived before this list.
                        for (int j = 1; j <= id_lista_cfop.size() - 1; j++) {
                            if (String.valueOf(id_lista_cfop.get(j)).equals(idCfop)) {
                                edtCFOP.setText(descricao_lista_cfop.get(j));
                                break;
                            }
                        }
                    }
                }
                catch(JSONException erro) {
                    funcoes.mostrar_dialogo(erro.getMessage());
                }
            }
        });

        edtCFOP = (EditText) view.findViewById(R.id.edtCFOP);
        edtCFOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and the adapter below is created over the
                // current list contents.
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.tela_pesquisa_box);
                dialog.show();

                // Wraps descricao_lista_cfop, so the placeholder is listed too; filtering changes
                // which item sits at each adapter position.
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.lista, descricao_lista_cfop);

                ImageView fechar = (ImageView) dialog.findViewById(R.id.fechar);
                fechar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                EditText pesquisa = (EditText) dialog.findViewById(R.id.pesquisa);
                pesquisa.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Narrows the adapter to matching descriptions as the user types.
                        adapter.getFilter().filter(s);
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });

                TextView titulo = (TextView) dialog.findViewById(R.id.titulo);
                titulo.setText("Selecione o CFOP");

                ListView lista = (ListView) dialog.findViewById(R.id.lista);
                lista.setAdapter(adapter);
                lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reset first so that a click matching no description leaves no previous
                        // id in place.
                        idCfop = "0";

                        // The clicked position refers to the filtered adapter, so the description
                        // is searched for in the full list to recover its index and id.
                        for (int i = 0; i <= descricao_lista_cfop.size() - 1; i++) {
                            // Compares references, which matches because the adapter holds the
                            // same String objects as descricao_lista_cfop.
                            if (descricao_lista_cfop.get(i) == adapter.getItem(position)) {
                                // Picking the placeholder clears the field, and idCfop becomes its
                                // id, 0.
                                if (i != 0) {
                                    edtCFOP.setText(descricao_lista_cfop.get(i));
                                } else {
                                    edtCFOP.setText("");
                                }

                                idCfop = String.valueOf(id_lista_cfop.get(i));
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        // Only an edit session, marked by a non-blank codigoProdutoEdicao, loads existing data.
        // The 500 ms delay is meant to let the CFOP list arrive first, so that campos[17] can be
        // matched; if it arrives later, the kept idCfop is matched when the list is filled.
        if (!funcoes.sessionStorage.getString("codigoProdutoEdicao", "").trim().equals("")) {
            Handler handlerTimer = new Handler(Looper.getMainLooper());
            handlerTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listar_produtos();
                }
            }, 500);
        }

        return view;
    }

    /**
     * Fetches the product named by codigoProdutoEdicao in sessionStorage and fills the fiscal
     * fields from its first row only; campos[9] to campos[16] hold the codes and rates and
     * campos[17] the CFOP id.
     */
    public void listar_produtos() {
        funcoes.buscar_produto(0, 0, funcoes.sessionStorage.getString("codigoProdutoEdicao", ""), new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_dialogo(resultado.getString("msg"));
                    } else if (resultado.getInt("total") > 0) {
                        JSONArray matrizDados = resultado.getJSONArray("dados");

                        for (int i = 0; i <= matrizDados.length() - 1; i++) {
                            // The embedded image data URI prefix is removed, and the row is split
                            // at "||", so a ';' inside a field does not shift the field indexes.
                            String registro = matrizDados.get(i).toString().replace("data:image/jpeg;base64,", "");
                            String[] campos = registro.split("\\|\\|");

                            edtNCM.setText(campos[9]);
                            edtCEST.setText(campos[10]);
                            edtCST_ICMS.setText(campos[11]);
                            // Rates go through formatar_moeda with 4 places.
                            edtAliquota_ICMS.setText(funcoes.formatar_moeda(campos[12], 4));
                            edtCST_PIS.setText(campos[13]);
                            edtAliquota_PIS.setText(funcoes.formatar_moeda(campos[14], 4));
                            edtCST_COFINS.setText(campos[15]);
                            edtAliquota_COFINS.setText(funcoes.formatar_moeda(campos[16], 4));

                            // The CFOP list has not arrived yet, so the id is kept for the
                            // buscar_cfop callback to match.
                            if (id_lista_cfop.isEmpty()) {
                                idCfop = campos[17];
                            }

                            for (int j = 0; j <= id_lista_cfop.size() - 1; j++) {
                                // The Integer from the list is unboxed, so ids are compared by
                                // value; with no match the field and idCfop keep their earlier
                                // values.
                                if (id_lista_cfop.get(j) == Integer.parseInt(campos[17])) {
                                    edtCFOP.setText(descricao_lista_cfop.get(j));
                                    idCfop = campos[17];
                                    break;
                                }
                            }

                            // Only the first returned row is used.
                            break;
                        }
                    } else {
                        // A successful response with total 0 tells the user that no product was
                        // found.
                        funcoes.mostrar_dialogo("Nenhum produto foi encontrado.");
                    }
                }
                catch(JSONException erro) {
                    // Malformed JSON is reported to the user with the parser's message instead of
                    // filling the fields.
                    funcoes.mostrar_dialogo(erro.getMessage());
                }
            }
        });
    }
}
