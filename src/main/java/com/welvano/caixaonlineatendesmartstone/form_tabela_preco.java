/*
 * Screen that lists price tables. After the same layout and system-bar setup as the other forms,
 * onCreate calls listar, which shows a loader, asks funcoes.buscar_tabelas for the tables and, in
 * the callback, turns each entry of "dados" into an id and name for a one-column RecyclerView.
 * Back returns to the service screen.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_tabela_preco extends AppCompatActivity {
    private geral funcoes;
    private RecyclerView uLista;
    private tabela_preco_lista_adapter adapter_lista;
    private ArrayList<tabela_preco_lista> lista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_tabela_preco);

        funcoes = new geral(this, form_tabela_preco.this, "formTabelaPreco");

        if(!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout llDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams pLlDireita = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            pLlDireita.weight = 0;
            llDireita.setLayoutParams(pLlDireita);
        }

        if(!funcoes.verificar_caixa_aberto()) return;

        // An empty list and adapter are created here but not attached; the RecyclerView gets its
        // adapter only after listar loads data.
        lista = new ArrayList<tabela_preco_lista>();
        adapter_lista = new tabela_preco_lista_adapter(lista, this);

        uLista = findViewById(R.id.ulListaTabelaPreco);
        uLista.setHasFixedSize(true);

        // Versões 7.0+
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = form_tabela_preco.this.getWindow();

            if(funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(form_tabela_preco.this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(form_tabela_preco.this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(form_tabela_preco.this, R.color.cinza5));
                // In this screen the navigation bar and its divider are white, while the status
                // bar stays grey.
                window.setNavigationBarColor(ContextCompat.getColor(form_tabela_preco.this, R.color.white));
            }

            // Versões 10.0+
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(true);
            }

            // Versões 9.0+
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(form_tabela_preco.this, R.color.white));
            }
        }

        // Reached only if verificar_caixa_aberto passed, once the window styling is done.
        listar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton btnVoltar = findViewById(R.id.btnVoltar);
            btnVoltar.performClick();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void listar() {
        // The open-register check is repeated, so a direct call to listar also stops when it
        // fails.
        if(!funcoes.verificar_caixa_aberto()) return;

        funcoes.showLoader("Carregando tabelas de preço...");

        funcoes.buscar_tabelas(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result) {
                // The loader is hidden before parsing, so it closes on success, on an empty result
                // and on a JSON error alike.
                funcoes.hideLoader();

                try {
                    int iTotal = result.getInt("total");

                    // A total of 0 or less shows a message and leaves the list as it was.
                    if (iTotal > 0) {
                        JSONArray jArray = result.getJSONArray("dados");

                        lista = new ArrayList<tabela_preco_lista>();

                        String[] sDados;
                        String sId, sNome;

                        // The loop goes over every element of "dados", whatever "total" says.
                        for (int i = 0; i <= (jArray.length() - 1); i++) {
                            // The image prefix is removed first because it contains a ";", which
                            // would otherwise become an extra split point. Then "||" becomes ";".
                            // For example, "5||Varejo" turns into ["5", "Varejo"], giving id 5 and
                            // name "Varejo".
                            sDados = jArray.get(i).toString().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";");

                            sId = sDados[0];
                            sNome = sDados[1];

                            lista.add(new tabela_preco_lista(Integer.parseInt(sId), sNome));
                        }

                        // Defino a grid da lista em 1 coluna
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                        // The layout manager and a new adapter are set on each successful load,
                        // replacing the earlier list.
                        uLista.setLayoutManager(gridLayoutManager);

                        // Carrego o adapter passando a lista atual
                        adapter_lista = new tabela_preco_lista_adapter(lista, form_tabela_preco.this);

                        // Adiciono o adapter para permitir a listagem dos itens na lista
                        uLista.setAdapter(adapter_lista);
                    } else {
                        funcoes.mostrar_mensagem("Mensagem", "Não foi encontrada nenhuma tabela de preço para o app.");
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    public void onClickVoltar(View v) {
        // Back starts the service screen and finishes this one.
        startActivity(new Intent(form_tabela_preco.this, form_atendimento.class));
        finish();
    }

    public void onClickSobre(View v) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width in pixels is passed to the same "sobre" routine used by the other
        // forms.
        funcoes.sobre(form_tabela_preco.this, displayMetrics.widthPixels);
    }
}
