/*
 * Runs the settings screen, which shows two tabbed pages (attendance and printing) in a ViewPager
 * and writes their field values into the shared `funcoes.localStorage` preferences. Setup in
 * onCreate stops early when `funcoes.verificar_caixa_aberto()` returns false. Save reads the two
 * tab fragments from the support fragment manager, parses their fields into one editor and commits
 * only if every number parses. It then shows a confirmation dialog whose OK button opens
 * `form_atendimento` and finishes this activity. Cancel and the back key go to the same screen
 * without saving.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class form_parametro extends AppCompatActivity {

    //region Variaveis
    private ViewPager pagPrincipal;
    private TabLayout tabPrincipal;

    private tab_controle tab_controle;
    private geral funcoes;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_parametro);
        funcoes = new geral(this,this,"formParametro");

        // Any TIPO_PAGINA value other than "landscape" collapses the right-hand panel to weight 0,
        // so it gets no share of the spare width. This includes a missing key, which reads as "".
        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            LinearLayout llDireita = (LinearLayout) findViewById(R.id.llDireita);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            params.weight = 0.0f;
            llDireita.setLayoutParams(params);
        }

        // On false, the pager, tabs and bar colours are never set up, and `pagPrincipal` and
        // `tab_controle` stay null.
        if (!funcoes.verificar_caixa_aberto())
            return;

        //region Inicaliza ViewPager e TabLayout
        pagPrincipal = (ViewPager) findViewById(R.id.pagPrincipal);
        // The pager height is the screen height in dp minus 150, converted to pixels. For example,
        // an 800dp-tall screen gives a 650dp pager.
        pagPrincipal.getLayoutParams().height = geral.convertDpToPixel(getResources().getConfiguration().screenHeightDp - 150);

        tabPrincipal = (TabLayout) findViewById(R.id.tabPrincipal);

        // onClickBtnSalvar casts fragment-manager entries 0 and 1 to the attendance and printing
        // tab types. It therefore expects the fragments in the order they are added here.
        tab_controle = new tab_controle(getSupportFragmentManager());

        //region Adiciono os Fragments e seus titulos
        tab_controle.addFragment(new tab_parametro_atendimento(), "Atendimento");
        tab_controle.addFragment(new tab_parametro_impressao(), "Impressão");
        //endregion

        pagPrincipal.setAdapter(tab_controle);
        // Tab labels come from the titles passed to addFragment.
        tabPrincipal.setupWithViewPager(pagPrincipal);
        //endregion

        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();

            // When `aplicacao` is 1, both system bars are black. Otherwise they are light grey
            // with dark icons.
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                // Translucent status must be cleared and system-bar background drawing enabled, or
                // setStatusBarColor has no visible effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
            }

            // API 29 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                window.setNavigationBarContrastEnforced(true);

            // API 28 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so default back handling never runs. The
        // attendance screen is opened explicitly instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent tela_atendimento = new Intent(this, form_atendimento.class);
            startActivity(tela_atendimento);

            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onClickBtnCancelar(View view) {
        Intent tela_atendimento = new Intent(this, form_atendimento.class);
        startActivity(tela_atendimento);

        finish();
    }

    /**
     * No value is saved unless the whole try block succeeds. TIPO_APP is put on the editor before
     * the try, but it is also discarded if parsing fails.
     */
    public void onClickBtnSalvar(View view) {
        tab_parametro_atendimento tab_atendimento = (tab_parametro_atendimento) getSupportFragmentManager().getFragments().get(0);
        tab_parametro_impressao tab_impressao = (tab_parametro_impressao) getSupportFragmentManager().getFragments().get(1);

        SharedPreferences.Editor edit = funcoes.localStorage.edit();

        // The spinner position picks an entry in `funcoes.impressoras`, and that entry's
        // getPosicao() is what gets stored, not the spinner index.
        edit.putInt("TIPO_APP", funcoes.impressoras.get(tab_impressao.edtImpressora.getSelectedItemPosition()).getPosicao());
        try {
            // Text is trimmed before parsing. An empty field or text like "12a" throws
            // NumberFormatException and jumps to the catch.
            edit.putInt("COLUNAS", Integer.parseInt(tab_impressao.edtQtdeColunas.getText().toString().trim()));
            edit.putInt("LARGURA_QRCODE", Integer.parseInt(tab_impressao.edtLarguraQrcode.getText().toString().trim()));
            edit.putInt("ALTURA_QRCODE", Integer.parseInt(tab_impressao.edtAlturaQrcode.getText().toString().trim()));
            edit.putInt("TIPO_IMPRESSAO", tab_impressao.edtImprimirCupom.getSelectedItemPosition());
            edit.putString("MOEDA_IMPRESSAO", tab_impressao.edtMoeda.getText().toString().trim());
            edit.putString("PAIS_IMPRESSAO", tab_impressao.edtLinguagem.getText().toString().trim());
            edit.putInt("IMPRESSAO_COM_PRECO", tab_impressao.edtImprimirCupomPreco.getSelectedItemPosition());
            edit.putInt("TAMANHO_FONTE_IMP", Integer.parseInt(tab_impressao.edtTamanho.getText().toString().trim()));
            edit.putInt("COMPROVANTE_POS7", tab_impressao.edtImprimirComprovante.getSelectedItemPosition());
            edit.putString("IMPRESSAO_DESCRICAO", tab_impressao.edtDescricaoGOLINK.getText().toString().trim());
            edit.putString("IP_IMPRESSORA", tab_impressao.edtIpImpressora.getText().toString().trim());
            edit.putString("MAC_IMPRESSORA", tab_impressao.edtMacImpressora.getText().toString().trim());

            edit.putInt("CODIGO_TIPO", tab_atendimento.edtCEAN.getSelectedItemPosition());
            edit.putInt("MENU_ATENDIMENTO", tab_atendimento.edtMenu_aberto.getSelectedItemPosition());
            edit.putInt("DIFERENCA_PRODUTO", Integer.parseInt(tab_atendimento.edtDiferencaGrade.getText().toString().trim()));
            edit.putInt("TIPO_CUPOMFISCAL", tab_atendimento.edtVendaFiscal.getSelectedItemPosition());
            edit.putInt("CD_VALOR", Integer.parseInt(tab_atendimento.edtCasasValor.getText().toString().trim()));
            edit.putInt("CD_QTDE", Integer.parseInt(tab_atendimento.edtCasasQtde.getText().toString().trim()));
            edit.putInt("LARGURA_BOTAO", Integer.parseInt(tab_atendimento.edtLarguraButton.getText().toString().trim()));
            edit.putInt("ALTURA_BOTAO", Integer.parseInt(tab_atendimento.edtAlturaButton.getText().toString().trim()));
            edit.putInt("TECLADO_NUMERICO", tab_atendimento.edtDesabilitarTeclado.getSelectedItemPosition());
            edit.putInt("BUSCA_GRUPO_SUB", tab_atendimento.edtBuscarGrupoSubgrupo.getSelectedItemPosition());
        } catch (NumberFormatException e) {
            // Returning before commit drops every value put on this editor, so stored settings
            // stay unchanged and the user stays on this screen.
            funcoes.mostrar_mensagem("Mensagem", "Informe apenas números nos campos numéricos.");
            return;
        }

        // commit writes synchronously, so the new values are stored before the dialog appears.
        edit.commit();

        // The dialog cannot be cancelled, so OK is the only way out, and it always leads to the
        // attendance screen.
        AlertDialog.Builder dialogo = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        dialogo.setCancelable(false)
                .setMessage("Parâmetros salvos com sucesso.")
                .setTitle("Mensagem")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(form_parametro.this, form_atendimento.class);
                        startActivity(intent);

                        finish();
                    }
                });

        AlertDialog alertDialog = dialogo.create();
        // The dialog window exists once create() is called, so the custom background can be set
        // before show().
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

        alertDialog.show();
    }

    /**
     * Passes the current display width in pixels to `funcoes.sobre`.
     */
    public void onClickSobre(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        funcoes.sobre(this, metrics.widthPixels);
    }
}
