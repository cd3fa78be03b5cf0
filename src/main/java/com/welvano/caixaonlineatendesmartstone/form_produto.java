/*
 * Product registration screen with two tabs, a main one and a fiscal one, each held in its own
 * fragment inside a ViewPager. onCreate marks this screen in localStorage under "Página",
 * remembering whether the user came from the product search screen so that the back action can
 * return there. onClickBtnSalvar checks the main tab's fields in a fixed order, sends both tabs'
 * values to funcoes.inserir_produto, and handles the JSON reply in a callback. On success, __novo
 * asks whether to clear both tabs for another product or go back to the service screen.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class form_produto extends AppCompatActivity {
    private tab_controle tab_controle;
    private TabLayout tabPrincipal;
    private ViewPager pagPrincipal;
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private geral funcoes;
    /**
     * Becomes 1 only when the previous page was the product search form; onClickVoltar reads it to
     * pick where to go back to.
     */
    private Integer iTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_produto);

        funcoes = new geral(this, form_produto.this, "");

        // Outside landscape mode, the right-hand pane's weight is set to 0, so it gets no share of
        // the row's leftover width.
        if(!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout llDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams pLlDireita = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            pLlDireita.weight = 0;
            llDireita.setLayoutParams(pLlDireita);
        }

        // If this returns false, onCreate stops here and the pager, tabs and window colours are
        // never set up.
        if(!funcoes.verificar_caixa_aberto()) return;

        // The previous value of "Página" must be read here, before the commit below overwrites it
        // with "formProduto".
        if(funcoes.localStorage.getString("Página", "").toString().equals("formPesquisarProduto")) {
            iTag = 1;
        }

        SharedPreferences.Editor editor = funcoes.localStorage.edit();
        editor.putString("Página", "formProduto");
        editor.commit();

        pagPrincipal = findViewById(R.id.pagPrincipal);
        // The pager height is the screen height in dp minus 150, converted to pixels. For example,
        // an 800 dp tall screen gives 650 dp.
        pagPrincipal.getLayoutParams().height = geral.convertDpToPixel(getResources().getConfiguration().screenHeightDp - 150);

        tabPrincipal = findViewById(R.id.tabPrincipal);
        tab_controle = new tab_controle(getSupportFragmentManager());

        // Fragments are added Principal first and Fiscal second. onClickBtnSalvar and __novo cast
        // getFragments().get(0) and get(1) on the assumption that this order holds.
        tab_produto_principal principal = new tab_produto_principal();
        tab_controle.addFragment(principal,"Principal");

        tab_produto_fiscal fiscal = new tab_produto_fiscal();
        tab_controle.addFragment(fiscal,"Fiscal");

        pagPrincipal.setAdapter(tab_controle);

        tabPrincipal.setupWithViewPager(pagPrincipal);
        tab1 = tabPrincipal.getTabAt(0);
        tab2 = tabPrincipal.getTabAt(1);

        // Versões 7.0+
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = getWindow();

            // When aplicacao is 1, the system bars are black. Otherwise they are light grey with
            // the light-bar flags set, so the bar icons are drawn dark.
            if(funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(form_produto.this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(form_produto.this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(form_produto.this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(form_produto.this, R.color.cinza5));
            }

            // Versões 10.0+
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(true);
            }

            // Versões 9.0+
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(form_produto.this, R.color.cinza5));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as a tap on btnVoltar, and returning true stops the
        // default handling from also closing the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton btnVoltar = findViewById(R.id.btnVoltar);
            btnVoltar.performClick();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onClickVoltar(View v) {
        // A new instance of the target screen is started and this one is finished, instead of just
        // popping back to the earlier activity.
        if(iTag == 1)
            startActivity(new Intent(form_produto.this, form_pesquisar_produto.class));
        else
            startActivity(new Intent(form_produto.this, form_atendimento.class));

        finish();
    }

    public void onClickBtnSalvar(View v) {
        // Both fragments are fetched again on each save so that the current field values and ids
        // are read.
        tab_produto_principal tabProdutoPrincipal = (tab_produto_principal) getSupportFragmentManager().getFragments().get(0);
        tab_produto_fiscal tabProdutoFiscal = (tab_produto_fiscal) getSupportFragmentManager().getFragments().get(1);

        // Each check that fails shows a message, switches to the first tab and focuses the field
        // at fault, then stops before anything is sent.
        if(tabProdutoPrincipal.edtCodigoBarra.getText().toString().trim().equals("")) {
            funcoes.mostrar_mensagem("Mensagem", "Código de barras inválido.");
            tabPrincipal.getTabAt(0).select();
            tab1.select();
            tabProdutoPrincipal.edtCodigoBarra.requestFocus();
            return;
        }

        // idGrupo must hold an integer string. Values of 0 or less are rejected, including the "0"
        // that __novo sets, so a group has to be chosen again after a reset.
        if(Integer.parseInt(tabProdutoPrincipal.idGrupo) <= 0) {
            funcoes.mostrar_mensagem("Mensagem", "Grupo inválido.");
            tabPrincipal.getTabAt(0).select();
            tab1.select();
            tabProdutoPrincipal.edtGrupo.requestFocus();
            return;
        }

        if(Integer.parseInt(tabProdutoPrincipal.idSubGrupo) <= 0) {
            funcoes.mostrar_mensagem("Mensagem", "Subgrupo inválido.");
            tabPrincipal.getTabAt(0).select();
            tab1.select();
            tabProdutoPrincipal.edtSubGrupo.requestFocus();
            return;
        }

        if(tabProdutoPrincipal.edtNome.getText().toString().trim().equals("")) {
            funcoes.mostrar_mensagem("Mensagem", "Nome inválido.");
            tabPrincipal.getTabAt(0).select();
            tab1.select();
            tabProdutoPrincipal.edtNome.requestFocus();
            return;
        }

        // A blank string is treated as invalid. A comma is accepted as the decimal separator, so
        // "12,50" is read as 12.5. Any other non-numeric text is treated as an invalid price.
        float fPreco;
        try {
            fPreco = Float.parseFloat(tabProdutoPrincipal.edtPreco.getText().toString().replace(",", "."));
        } catch (NumberFormatException ex) {
            fPreco = 0;
        }
        // The blank test catches empty or whitespace input. The second test rejects zero and
        // negatives: "-3" parses to -3 and fails, and "0,00" becomes 0.0 and fails.
        if(tabProdutoPrincipal.edtPreco.getText().toString().trim().equals("") || fPreco <= 0) {
            funcoes.mostrar_mensagem("Mensagem", "Preço inválido.");
            tabPrincipal.getTabAt(0).select();
            tab1.select();
            tabProdutoPrincipal.edtPreco.requestFocus();
            return;
        }

        // The reply is read in this order: "result" decides success; if true, "idProduto" above 0
        // leads to the success dialog and __novo, otherwise to an error; if false, "msg" is shown.
        // A missing key throws JSONException, and its message is displayed.
        OnOKJSONObject onOKJSONObject = new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (result.getBoolean("result")) {
                        if (result.getInt("idProduto") > 0) {
                            funcoes.mostrar_dialogo("Produto salvo com sucesso!");

                            __novo();
                        } else {
                            funcoes.mostrar_mensagem("Mensagem de erro", "Não foi possível salvar o produto.");
                            return;
                        }

                    } else {
                        funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        };

        // The first tab is brought forward before the request is sent.
        tabPrincipal.getTabAt(0).select();
        tab1.select();

        // Text fields are trimmed. Price and rate fields are not trimmed; only their commas are
        // swapped for dots, so "7,5" is sent as "7.5". The group, subgroup and CFOP ids are sent
        // as the strings held by the fragments.
        funcoes.inserir_produto(tabProdutoPrincipal.edtCodigoBarra.getText().toString().trim(),
                tabProdutoPrincipal.edtNome.getText().toString().trim(),
                tabProdutoFiscal.edtNCM.getText().toString().trim(),
                tabProdutoFiscal.edtCEST.getText().toString().trim(),
                tabProdutoFiscal.edtCST_ICMS.getText().toString().trim(),
                tabProdutoFiscal.edtCST_PIS.getText().toString().trim(),
                tabProdutoFiscal.edtCST_COFINS.getText().toString().trim(),
                tabProdutoPrincipal.idGrupo,
                tabProdutoPrincipal.idSubGrupo,
                tabProdutoFiscal.idCfop,
                tabProdutoPrincipal.edtPreco.getText().toString().replace(",", "."),
                tabProdutoFiscal.edtAliquota_ICMS.getText().toString().replace(",", "."),
                tabProdutoFiscal.edtAliquota_PIS.getText().toString().replace(",", "."),
                tabProdutoFiscal.edtAliquota_COFINS.getText().toString().replace(",", "."),
                onOKJSONObject);
    }

    public void __novo() {
        // The dialog is not cancelable, so the user has to pick one of the two buttons.
        AlertDialog.Builder builder_a = new AlertDialog.Builder(new ContextThemeWrapper(form_produto.this, R.style.AlertDialogCustom));

        builder_a.setCancelable(false)
                .setMessage("Deseja continuar cadastrando?")
                .setTitle("Continuar?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing these session keys with 0 and "" makes the next save start from
                        // an empty product record.
                        SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
                        editor.putInt("idProdutoEdicao", 0);
                        editor.putString("codigoProdutoEdicao", "");
                        editor.commit();

                        tab_produto_principal tabProdutoPrincipal = (tab_produto_principal) getSupportFragmentManager().getFragments().get(0);
                        tab_produto_fiscal tabProdutoFiscal = (tab_produto_fiscal) getSupportFragmentManager().getFragments().get(1);

                        // The ids go back to "0" along with the text fields, so the group,
                        // subgroup and CFOP lookups must be made again before the checks in
                        // onClickBtnSalvar will pass.
                        tabProdutoPrincipal.idGrupo = "0";
                        tabProdutoPrincipal.listar_subgrupo(0);

                        tabProdutoPrincipal.idSubGrupo = "0";
                        tabProdutoPrincipal.edtCodigoBarra.setText("");
                        tabProdutoPrincipal.edtGrupo.setText("");
                        tabProdutoPrincipal.edtSubGrupo.setText("");
                        tabProdutoPrincipal.edtNome.setText("");
                        tabProdutoPrincipal.edtPreco.setText("");

                        tabProdutoFiscal.idCfop = "0";
                        tabProdutoFiscal.edtNCM.setText("");
                        tabProdutoFiscal.edtCEST.setText("");
                        tabProdutoFiscal.edtCST_ICMS.setText("");
                        tabProdutoFiscal.edtAliquota_ICMS.setText("");
                        tabProdutoFiscal.edtCST_PIS.setText("");
                        tabProdutoFiscal.edtAliquota_PIS.setText("");
                        tabProdutoFiscal.edtCST_COFINS.setText("");
                        tabProdutoFiscal.edtAliquota_COFINS.setText("");
                        tabProdutoFiscal.edtCFOP.setText("");

                        // The barcode field is enabled again and focused, ready for the next
                        // product's code.
                        tabProdutoPrincipal.edtCodigoBarra.setEnabled(true);
                        tabProdutoPrincipal.edtCodigoBarra.requestFocus();
                    }
                }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Choosing "Não" leaves for the service screen and finishes this activity.
                startActivity(new Intent(form_produto.this, form_atendimento.class));

                finish();
            }
        });

        AlertDialog alert = builder_a.create();
        alert.show();
    }

    public void onClickSobre(View v) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width in pixels, read from the default display, is passed to funcoes.sobre.
        funcoes.sobre(form_produto.this, displayMetrics.widthPixels);
    }
}
