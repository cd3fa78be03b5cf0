/*
 * Builds the main tab of a product form, with barcode, name and price fields and group and
 * subgroup fields that open searchable pick-lists filled by server lookups through geral. On
 * creation it requests the group list. Picking a group stores its id in idGrupo and calls
 * listar_subgrupo, which reloads the subgroup list for that id. When sessionStorage holds
 * codigoProdutoEdicao, listar_produtos loads that product after a delay, fills the fields, locks
 * the barcode and restores group and subgroup from the record. idGrupo and idSubGrupo keep the
 * chosen ids as strings, with "0" meaning none chosen.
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

public class tab_produto_principal extends Fragment {

    public EditText edtNome, edtCodigoBarra, edtPreco;
    public EditText edtGrupo, edtSubGrupo;
    private geral funcoes;
    private Dialog dialog;
    /**
     * Each description list runs parallel to its id list, so index i in one matches index i in the
     * other, and index 0 holds the placeholder with id 0; the subgroup lists stay empty until
     * listar_subgrupo first answers.
     */
    private ArrayList<String> descricaoListaGrupo = new ArrayList<>(), descricaoListaSubGrupo = new ArrayList<>();
    private ArrayList<Integer> idListaGrupo = new ArrayList<>(), idListaSubGrupo = new ArrayList<>();
    /**
     * Kept as strings and parsed with Integer.parseInt wherever they are compared or sent, so they
     * must always hold a valid integer text such as "0".
     */
    public String idGrupo = "0", idSubGrupo = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_produto_principal, container, false);
        funcoes = new geral(getContext(), getActivity(), "");

        edtCodigoBarra = (EditText) view.findViewById(R.id.edtCodigoBarra);
        edtNome = (EditText) view.findViewById(R.id.edtNome);
        edtPreco = (EditText)  view.findViewById(R.id.edtPreco);
        // The decimal count comes from CD_VALOR in localStorage, 2 when unset, which is the same
        // count listar_produtos uses to format a loaded price.
        edtPreco.setFilters(new digito_decimal[]{new digito_decimal(10, funcoes.localStorage.getInt("CD_VALOR", 2))});

        funcoes.buscar_grupos(0, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject json) {
                // Both lists are cleared and reseeded together so their indices stay aligned and
                // position 0 always means no group, even when the request fails.
                descricaoListaGrupo.clear();
                idListaGrupo.clear();
                descricaoListaGrupo.add("Selecione o grupo");
                idListaGrupo.add(0);
                try {
                    if (!json.getBoolean("result")) {
                        funcoes.mostrar_dialogo(json.getString("msg"));
                    } else {
                        // With a total of 0 only the placeholder remains, so the dialog shows just
                        // "Selecione o grupo".
                        if (json.getInt("total") > 0) {
                            JSONArray listagem = json.getJSONArray("dados");
                            for (int r = 0; r <= listagem.length()-1; r++) {
                                // each record is "id||descricao"
                                String[] linha = listagem.get(r).toString().replace("||", ";").split(";");
                                // For example, "7||Bebidas" becomes "7;Bebidas" and splits into
                                // ["7", "Bebidas"], so the description goes to index 1 and the id
                                // to index 0.
                                descricaoListaGrupo.add(linha[1]);
                                idListaGrupo.add(Integer.parseInt(linha[0]));
                            }
                            // shows the name of a group id that was set before this list arrived
                            int pos = idListaGrupo.indexOf(Integer.parseInt(idGrupo));
                            // pos > 0 skips both the placeholder and a not-found -1. edtGrupo is
                            // assigned after this request is issued, so the null check covers a
                            // callback that runs before that assignment.
                            if (pos > 0 && edtGrupo != null) {
                                edtGrupo.setText(descricaoListaGrupo.get(pos));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error only the message is shown, and the lists keep whatever was
                    // added before the failure, at least the placeholder.
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });

        edtGrupo = (EditText)  view.findViewById(R.id.edtGrupo);
        edtGrupo.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View v) {
                    // A new Dialog is built on each click and stored in the shared dialog field,
                    // which the close button and the item click both dismiss; the subgroup picker
                    // reuses the same field.
                    dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.tela_pesquisa_box);
                    dialog.show();

                    // The adapter wraps descricaoListaGrupo itself, so after filtering the clicked
                    // position counts within the filtered rows, not the full list; onItemClick
                    // maps it back.
                    final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.lista, descricaoListaGrupo);

                    ((ImageView)dialog.findViewById(R.id.fechar)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ((EditText) dialog.findViewById(R.id.pesquisa)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each keystroke refilters the adapter against the text typed so far.
                            adapter.getFilter().filter(s);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    ((TextView) dialog.findViewById(R.id.titulo)).setText("Selecione o grupo");
                    ListView lista = (ListView) dialog.findViewById(R.id.lista);
                    lista.setAdapter(adapter);
                    lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                            // The id is reset first, so if no entry matches the clicked item, the
                            // group ends up unset.
                            idGrupo = "0";
                            // Finds the clicked item's index in the full list by matching the same
                            // String object that the adapter returns, which gives the index of the
                            // matching id in idListaGrupo.
                            for(int i=0; i<=descricaoListaGrupo.size()-1; i++){
                                if (descricaoListaGrupo.get(i) == adapter.getItem(position)){
                                    // Choosing the placeholder at index 0 clears the field, and
                                    // the id then becomes 0.
                                    if(i != 0){
                                        edtGrupo.setText(descricaoListaGrupo.get(i));
                                    }else{
                                        edtGrupo.setText("");
                                    }
                                    idGrupo =  String.valueOf(idListaGrupo.get(i));
                                    break;
                                }
                            }
                            // The subgroup list must follow the new group; passing 0 preselects
                            // nothing, and its callback also clears edtSubGrupo and idSubGrupo.
                            listar_subgrupo(0);
                            dialog.dismiss();
                        }
                    });
                }
            }
        );

        edtSubGrupo = (EditText)  view.findViewById(R.id.edtSubGrupo);
        edtSubGrupo.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog = new Dialog(getContext());
                        dialog.setContentView(R.layout.tela_pesquisa_box);
                        dialog.show();

                        // Same picker as for groups, but over the subgroup lists. Before any group
                        // is chosen or a product is loaded, those lists are empty and the dialog
                        // shows no rows.
                        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.lista, descricaoListaSubGrupo);

                        ((ImageView)dialog.findViewById(R.id.fechar)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        ((EditText) dialog.findViewById(R.id.pesquisa)).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                adapter.getFilter().filter(s);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        ((TextView) dialog.findViewById(R.id.titulo)).setText("Selecione o subgrupo");
                        ListView lista = (ListView) dialog.findViewById(R.id.lista);
                        lista.setAdapter(adapter);
                        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                                // Same index mapping as the group picker; choosing a subgroup
                                // reloads nothing.
                                idSubGrupo = "0";
                                for(int i=0; i<=descricaoListaSubGrupo.size()-1; i++){
                                    if (descricaoListaSubGrupo.get(i) == adapter.getItem(position)){
                                        if(i != 0){
                                            edtSubGrupo.setText(descricaoListaSubGrupo.get(i));
                                        }else{
                                            edtSubGrupo.setText("");
                                        }
                                        idSubGrupo =  String.valueOf(idListaSubGrupo.get(i));
                                        break;
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }
        );

        // In edit mode the product load is delayed 500 ms, so the group list from buscar_grupos
        // has time to arrive before listar_produtos looks up the group name in it. If the list is
        // late, the buscar_grupos callback fills edtGrupo from idGrupo when it arrives.
        if(!funcoes.sessionStorage.getString("codigoProdutoEdicao", "").trim().equals("")){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listar_produtos();
                    // When editing, focus goes to the price; a new product starts at the barcode
                    // instead.
                    edtPreco.requestFocus();
                }
            }, 500);
        }else{
            edtCodigoBarra.requestFocus();
        }

        return view;
    }


    /**
     * Requests the subgroups of the current idGrupo. A positive IdSubgrupo preselects that id if
     * it is in the answer, and 0 preselects nothing. For example, with IdSubgrupo 5 and the row
     * "5||Refrigerantes", idSubGrupo becomes "5" and the field shows "Refrigerantes".
     */
    public void listar_subgrupo(Integer IdSubgrupo){
        // idGrupo must already hold the group whose subgroups are wanted, which is why
        // listar_produtos sets it before calling here.
        funcoes.buscar_subgrupos(Integer.parseInt(idGrupo), new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject json) {
                // The old subgroup is cleared before the list is rebuilt, so a subgroup never
                // carries over from a previous group, even if the request fails.
                edtSubGrupo.setText("");
                idSubGrupo = "0";
                descricaoListaSubGrupo.clear();
                idListaSubGrupo.clear();
                descricaoListaSubGrupo.add("Selecione o subgrupo");
                idListaSubGrupo.add(0);
                try {
                    if (!json.getBoolean("result")) {
                        funcoes.mostrar_dialogo(json.getString("msg"));
                    } else {
                        if (json.getInt("total") > 0) {
                            JSONArray listagem = json.getJSONArray("dados");
                            for (int r = 0; r <= listagem.length()-1; r++) {
                                String[] linha = listagem.get(r).toString().replace("||", ";").split(";");
                                descricaoListaSubGrupo.add(linha[1]);
                                idListaSubGrupo.add(Integer.parseInt(linha[0]));

                                // preselect the requested subgroup
                                if (IdSubgrupo > 0 && IdSubgrupo == Integer.parseInt(linha[0])) {
                                    idSubGrupo = linha[0];
                                    edtSubGrupo.setText(linha[1]);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the product whose code is stored under codigoProdutoEdicao and fills the form from the
     * first record returned.
     */
    public void listar_produtos() {
        funcoes.buscar_produto(0, 0, funcoes.sessionStorage.getString("codigoProdutoEdicao", ""), new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject json) {
                try{
                    if (!json.getBoolean("result")) {
                        funcoes.mostrar_dialogo(json.getString("msg"));
                    }else{
                        if(json.getInt("total") > 0) {
                            JSONArray listagem = json.getJSONArray("dados");
                            if(listagem.length()-1 >= 0){
                                // fields 18 and 19 hold the group and subgroup ids
                                String[] linha = listagem.get(0).toString().replace("data:image/jpeg;base64,", "").split("\\|\\|");
                                edtNome.setText(linha[1]);
                                edtCodigoBarra.setText(linha[2]);
                                // The barcode of an edited product is shown but cannot be changed.
                                edtCodigoBarra.setEnabled(false);
                                // The price is formatted with the same CD_VALOR decimal count as
                                // the input filter.
                                edtPreco.setText(funcoes.formatar_moeda(linha[3], funcoes.localStorage.getInt("CD_VALOR", 2)));
                                // Looks up the group name in the list already loaded. If that list
                                // has not arrived yet, nothing is set here, and the buscar_grupos
                                // callback later fills edtGrupo from the idGrupo set below.
                                for(int i=0; i<=idListaGrupo.size()-1; i++){
                                    if(idListaGrupo.get(i) == Integer.parseInt(linha[18])){
                                        edtGrupo.setText(descricaoListaGrupo.get(i));
                                        break;
                                    }
                                }
                                // idGrupo must be set before listar_subgrupo, because that method
                                // sends idGrupo in its request.
                                idGrupo = linha[18];
                                listar_subgrupo(Integer.parseInt(linha[19]));
                            }
                        }else{
                            // A successful answer with a total of 0 means the stored code matched
                            // no product.
                            funcoes.mostrar_dialogo("Nenhum produto foi encontrado.");
                        }
                    }
                }catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

}
