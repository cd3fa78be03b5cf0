/*
 * Loads records through buscar_vendedores and shows each one as an id and a text in a
 * single-column RecyclerView. onCreate adjusts the layout for the stored page type and stops early
 * if verificar_caixa_aberto is false. Otherwise it creates an empty list and adapter, colours the
 * system bars, and calls listar. listar parses each record string into fields and replaces both
 * the list and the adapter. The back key clicks btnVoltar.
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

public class form_vendedor extends AppCompatActivity {

    /**
     * Helper built with this activity and the tag "formVendedor". It supplies storage, the loader,
     * dialogs and the fetch.
     */
    private geral funcoes;
    private RecyclerView uLista;
    private vendedor_lista_adapter adapter_lista;
    private ArrayList<vendedor_lista> lista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_vendedor);
        funcoes = new geral(this, this, "formVendedor");

        // Any stored value other than "landscape", including a missing key, collapses the right
        // panel to zero weight.
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llDireita);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.weight = 0.0f;
            linearLayout.setLayoutParams(params);
        }

        // Returning here leaves the RecyclerView unset and skips bar colouring and loading.
        if(!funcoes.verificar_caixa_aberto()) {
            return;
        }

        // Empty list so the adapter has data before the fetch completes.
        lista = new ArrayList<>();

        //Instanciar o Adapter
        adapter_lista = new vendedor_lista_adapter(lista, form_vendedor.this);

        uLista = findViewById(R.id.ulListaVendedor);
        uLista.setHasFixedSize(true); //O tamanho dos itens na lista não irão mudar

        // API 24 and above only. aplicacao 1 gets black bars; other values get light bars with
        // dark icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }

            // Release 10
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(true);
            }

            // Release 9
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.white));
            }

        }

        listar();

    }

    /**
     * Back presses go through btnVoltar's click so both paths share one handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Identifica o botão pressionado
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ImageButton btnVoltar = (ImageButton) findViewById(R.id.btnVoltar);
                btnVoltar.performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rechecks verificar_caixa_aberto, shows a loader, and fetches. The callback hides the loader
     * first, so every outcome closes it, then rebuilds lista, the layout manager and the adapter.
     */
    public void listar(){

        if(!funcoes.verificar_caixa_aberto()) {
            return;
        }

        // Inicia o progresso de carregamento
        funcoes.showLoader("Carregando vendedores...");

        funcoes.buscar_vendedores(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject JSONGeral) {

                // Encerra o progresso de carregamento
                funcoes.hideLoader();

                try {

                    int total = JSONGeral.getInt("total");

                    // A zero or negative total shows a message and keeps the previous list. A
                    // missing "total" or "dados" throws JSONException, which is shown as an error.
                    if(total > 0) {

                        JSONArray dados = JSONGeral.getJSONArray("dados");

                        lista = new ArrayList<>();

                        // Insere os registro no Array
                        for (int i = 0; i <= dados.length() - 1; i++) {

                            String jSONObjectUnico = dados.get(i).toString();

                            // Strips the data-URI prefix first because its ";" would otherwise add
                            // a split.
                            jSONObjectUnico = jSONObjectUnico.replace("data:image/jpeg;base64,", "");
                            // Fields separated by "||" become ";", e.g. "3||Ana" becomes "3;Ana"
                            // and then ["3","Ana"].
                            jSONObjectUnico = jSONObjectUnico.replace("||", ";");

                            String[] params = jSONObjectUnico.split(";");

                            // Only the first two fields are used. params[0] must parse as int, and
                            // a non-numeric value throws NumberFormatException, which the catch
                            // does not handle.
                            lista.add(new vendedor_lista(Integer.parseInt(params[0]), params[1]));
                        }

                        //Instanciar o Layout Manager
                        // Utilizar as grades como Layout Manager, onde define-se somente uma linha...
                        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                        uLista.setLayoutManager(layoutManager);

                        //Instanciar o Adapter
                        adapter_lista = new vendedor_lista_adapter(lista, form_vendedor.this);
                        //atribuir o Adapter a Lista
                        uLista.setAdapter(adapter_lista);
                    }else{

                        funcoes.mostrar_mensagem("Mensagem",
                                "Não foi encontrado nenhum vendedor para o app.");
                    }

                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Opens form_atendimento and finishes this activity so back does not return here.
     */
    public void onClickVoltar(View view) {

        // Chama a tela atendimento
        Intent intent = new Intent(this, form_atendimento.class);
        startActivity(intent);
        this.finish(); // Fecha a activity
    }

    /**
     * The screen width in pixels is passed to sobre.
     */
    public void onClickSobre(View view) {

        // Pega as dimensões da tela
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        funcoes.sobre(this, width);
    }

}
