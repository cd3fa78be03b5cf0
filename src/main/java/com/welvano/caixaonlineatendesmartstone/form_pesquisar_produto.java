/*
 * Searches products by barcode and/or description and lists the results in a one-column
 * RecyclerView. The last search terms are kept in session storage, so reopening the screen fills
 * the fields and runs the same search at once. listar_produto calls geral.pesquisar_produtos
 * asynchronously, splits each returned record on "||" into produto_atendimento objects and swaps
 * in a new adapter. Rows call back into linkar_codigo or editar_produto. These store a code or a
 * product id in session storage and move on to form_atendimento or form_produto, finishing this
 * screen.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_pesquisar_produto extends AppCompatActivity {
    private RecyclerView uLista;
    private geral funcoes;
    /**
     * objProduto is declared but is never read or assigned anywhere in this class.
     */
    private List<item_venda> objProduto;

    /**
     * This list is replaced, not cleared, on each successful search, and a new adapter wraps each
     * new list.
     */
    private ArrayList<produto_atendimento> produto_atendimentos;
    private pesquisar_produto_adapter adapter_produtos;

    private EditText edtCodigoBarra, edtProduto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_pesquisar_produto);

        funcoes = new geral(this, this, "formPesquisarProduto");

        //orientação da tela
        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            LinearLayout llDireita = (LinearLayout) findViewById(R.id.llDireita);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)llDireita.getLayoutParams();
            layoutParams.weight = 0.0f;
            llDireita.setLayoutParams(layoutParams);
        }

        //verificar se há caixa aberto
        if (!funcoes.verificar_caixa_aberto()) {
            // With no open register, onCreate stops before the fields are found. Any later call to
            // listar_produto would then find edtCodigoBarra still null.
            return;
        }

        edtCodigoBarra = (EditText)findViewById(R.id.edtCodigoBarra);
        // The fields are filled from the session before the first listar_produto call below, so
        // that call searches with the previous terms. If both are empty, nothing is searched.
        edtCodigoBarra.setText(funcoes.sessionStorage.getString("PESQ_CB",""));

        edtProduto = (EditText)findViewById(R.id.edtProduto);
        edtProduto.setText(funcoes.sessionStorage.getString("PESQ_NB",""));

        edtProduto.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter starts a search; returning true consumes it. The
                // matching ACTION_UP falls through with false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    listar_produto();

                    return true;
                }

                return false;
            }
        });

        //lista de produtos
        uLista = (RecyclerView)findViewById(R.id.ulLista);

        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            // Outside landscape, the list is sized to the screen width minus 20dp. For example, a
            // 360dp-wide screen gives 340dp, which convertDpToPixel turns into pixels.
            uLista.getLayoutParams().width = geral.convertDpToPixel(getResources().getConfiguration().screenWidthDp - 20);
        }

        produto_atendimentos = new ArrayList<produto_atendimento>();
        // This first adapter is never attached to uLista; the list only gets an adapter after a
        // search returns results.
        adapter_produtos = new pesquisar_produto_adapter(produto_atendimentos,this);

        listar_produto();

        //cor do topo
        if (Build.VERSION.SDK_INT > 23) {
            Window window = this.getWindow();
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // barras de status e navegação claras
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                window.setStatusBarColor(ContextCompat.getColor(this,R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.white));
            }

            if(android.os.Build.VERSION.SDK_INT >= 29){
                window.setNavigationBarContrastEnforced(true);
            }

            if(android.os.Build.VERSION.SDK_INT >= 28){
                window.setNavigationBarDividerColor(ContextCompat.getColor(this,R.color.white));
            }

        }
    }

    /**
     * The back key is consumed and routed through btnVoltar's click, so it behaves like the
     * on-screen back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //botão voltar física
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ImageButton btnVoltar = findViewById(R.id.btnVoltar);
            btnVoltar.performClick();

            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    public void onClickVoltar(View view) {
        Intent intent = new Intent(this,form_atendimento.class);

        startActivity(intent);
        this.finish();
    }

    public void listar_produto() {
        // A search runs only if at least one trimmed field has text. With both blank, nothing
        // happens: no message appears and the list keeps what it had.
        if ((!edtCodigoBarra.getText().toString().trim().equals("")) || (!edtProduto.getText().toString().trim().equals(""))) {

            SharedPreferences.Editor preferencias = funcoes.sessionStorage.edit();
            preferencias.putString("PESQ_CB", edtCodigoBarra.getText().toString().trim());
            preferencias.putString("PESQ_NB", edtProduto.getText().toString().trim());
            // commit writes synchronously, so the saved terms are in place before the request
            // starts.
            preferencias.commit();

            //faz a pesquisa de produto
            funcoes.showLoader("Pesquisando produto...");
            funcoes.pesquisar_produtos(edtCodigoBarra.getText().toString().trim(), edtProduto.getText().toString().trim(), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject jsonObject) {
                    // The loader is hidden first, so it closes whatever the response holds. When
                    // "result" is false, nothing else happens and no message is shown.
                    funcoes.hideLoader();

                    try {
                        if (jsonObject.getBoolean("result")) {
                            if (jsonObject.getInt("total") > 0) {
                                JSONArray dados = jsonObject.getJSONArray("dados");

                                int i=0;

                                //criar um array de produtos-atendimentos
                                produto_atendimentos = new ArrayList<produto_atendimento>();

                                // The loop runs over every element, from 0 to length minus 1.
                                for (i=0;i<=dados.length()-1;i++) {
                                    //remover caracteres invalidos
                                    String registro = dados.get(i).toString().replace("data:image/jpeg;base64,", "");

                                    //quebra o registro em colunas
                                    String[] colunas = registro.split("\\|\\|", -1);

                                    // Columns 0, 6, 17, 18 and 19 are passed with an integer
                                    // default of 0, and columns 3, 8, 12, 14 and 16 with a double
                                    // default of 0.0. The remaining columns up to 15 are passed as
                                    // raw strings. Columns 1, 2, 4 and 5 are taken in order before
                                    // the numeric group.
                                    produto_atendimento produto = new produto_atendimento(
                                            funcoes.retornarNumeroValido(colunas[0],0),
                                            funcoes.retornarNumeroValido(colunas[6],0),
                                            funcoes.retornarNumeroValido(colunas[17],0),
                                            funcoes.retornarNumeroValido(colunas[18],0),
                                            funcoes.retornarNumeroValido(colunas[19],0),
                                            colunas[1],
                                            colunas[2],
                                            colunas[4],
                                            colunas[5],
                                            colunas[7],
                                            colunas[9],
                                            colunas[10],
                                            colunas[11],
                                            colunas[13],
                                            colunas[15],
                                            funcoes.retornarNumeroValido(colunas[3],0.0d),
                                            funcoes.retornarNumeroValido(colunas[8],0.0d),
                                            funcoes.retornarNumeroValido(colunas[12],0.0d),
                                            funcoes.retornarNumeroValido(colunas[14],0.0d),
                                            funcoes.retornarNumeroValido(colunas[16],0.0d)
                                    );

                                    produto_atendimentos.add(produto);
                                }

                                //passa os produtos-atendimentos para a lista
                                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),1,GridLayoutManager.VERTICAL,false);
                                uLista.setLayoutManager(layoutManager);
                                adapter_produtos = new pesquisar_produto_adapter(produto_atendimentos,form_pesquisar_produto.this);
                                uLista.setAdapter(adapter_produtos);
                            }
                            else {
                                // When there are zero results, only the dialog appears; the
                                // previous results stay in the list.
                                funcoes.mostrar_dialogo("Nenhum produto foi encontrado.");
                            }
                        }
                    }
                    catch (JSONException e) {
                        // A missing or mistyped key ("result", "total" or "dados") ends up here,
                        // and its message is shown in a dialog.
                        funcoes.mostrar_dialogo(e.getMessage());
                    }
                }

            });

        }
    }

    public void onClickBtnPesquisar(View view) {
        listar_produto();
    }

    //ao clicar no icone de codigo de barra
    public void linkar_codigo(String codigoGTIN) {
        // This final copy is what the anonymous OK listener below captures.
        final String codigo = codigoGTIN;

        //mensagem de confirmação
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        // The dialog cannot be dismissed by tapping outside or pressing back; the user must choose
        // OK or Cancelar.
        builder
                .setCancelable(false)
                .setMessage("Deseja realmente lançar este código de barra (" + codigo + ")?")
                .setTitle("Lançar?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //coloca o código escolhido na sessão
                        SharedPreferences.Editor preferencias = funcoes.sessionStorage.edit();
                        // The chosen barcode is handed to form_atendimento through
                        // CODIGO_PRINCIPAL in session storage. This activity then finishes, so
                        // back does not return to the search.
                        preferencias.putString("CODIGO_PRINCIPAL", codigo);
                        preferencias.commit();

                        //vai para a tela de atendimento
                        Intent intent = new Intent(form_pesquisar_produto.this, form_atendimento.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialogConfirmacao = builder.create();
        dialogConfirmacao.show();

        // The background drawable is set after show(), on the dialog's own window.
        dialogConfirmacao.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
    }

    //ao clicar no icone de editar produto
    public void editar_produto(String codigoGTIN, Integer idProduto) {
        //coloca o código escolhido na sessão
        SharedPreferences.Editor preferencias = funcoes.sessionStorage.edit();
        // idProduto is unboxed here, so a null Integer would throw NullPointerException before
        // anything is stored.
        preferencias.putInt("idProdutoEdicao", idProduto);
        preferencias.putString("codigoProdutoEdicao", codigoGTIN);
        preferencias.commit();

        //vai para a tela de produto
        Intent intent = new Intent(form_pesquisar_produto.this, form_produto.class);
        // form_produto is expected to read idProdutoEdicao and codigoProdutoEdicao from session
        // storage. This screen is finished, so the search terms survive only in the session.
        startActivity(intent);
        finish();
    }

    public void onClickSobre(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The about dialog gets the current screen width in pixels, as in the coupon search
        // screen's menu.
        funcoes.sobre(this,displayMetrics.widthPixels);
    }
}
