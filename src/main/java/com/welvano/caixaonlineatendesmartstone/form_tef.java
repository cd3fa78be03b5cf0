package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_tef extends AppCompatActivity {

    /**
     * Full, unfiltered set of records from the last successful listar. filterList always searches
     * this, and listar swaps in a new list object instead of clearing this one.
     */
    private ArrayList<tef_lista> lista;

    /**
     * Helper built with this activity as both arguments and the tag "formTef". It supplies local
     * storage, the loader, dialogs and the data fetch used below.
     */
    private geral funcoes;
    private RadioGroup rgpTipo;
    private EditText edtPesquisaRefinada;
    private RecyclerView uLista;
    /**
     * Replaced by listar on every successful load. filterList pushes filtered subsets into it
     * through its own listar.
     */
    private tef_lista_adapter adapter_lista;
    private ImageView inserir_transacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_tef);
        funcoes = new geral(this, this, "formTef");
        inserir_transacao = findViewById(R.id.inserir_transacao);
        rgpTipo = (RadioGroup) findViewById(R.id.rgpTipo);

        // Any stored value other than "landscape", including a missing key (default ""), collapses
        // the right panel by setting its weight to zero.
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llDireita);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.weight = 0.0f;
            linearLayout.setLayoutParams(params);
        }else{
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) inserir_transacao.getLayoutParams();
            // In landscape the button's right margin is half the screen width, e.g. a 1280 px wide
            // screen gives 640 px, which keeps the button in the left half.
            params2.rightMargin = width/2;
            inserir_transacao.setLayoutParams(params2);
        }

        // Returning here skips the list, search and dialog wiring and the system bar colouring, so
        // nothing is loaded.
        if(!funcoes.verificar_caixa_aberto()) {
            return;
        }

        // Empty list so the adapter has data before the first fetch completes.
        lista = new ArrayList<>();

        //Instanciar o Adapter
        adapter_lista = new tef_lista_adapter(lista, form_tef.this);

        uLista = findViewById(R.id.ulListaTEF);
        uLista.setHasFixedSize(true); //O tamanho dos itens na lista não irão mudar
        edtPesquisaRefinada = (EditText) findViewById(R.id.edtPesquisaRefinada);

        // Every edit filters against the full list again, so deleting characters widens the
        // results.
        edtPesquisaRefinada.addTextChangedListener(new modificar_campo_edicao<EditText>(edtPesquisaRefinada) {
            public void onTextChanged(EditText target, Editable s) {
                filterList(target.getText().toString());
            }
        });

        inserir_transacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(form_tef.this);
                // Inflated with no parent because the AlertDialog hosts the view.
                View subView = inflater.inflate(R.layout.tela_transacao, null);

                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(form_tef.this, R.style.AlertDialogCustom));
                builder.setView(subView);

                final EditText edtNumero = (EditText) subView.findViewById(R.id.edtNumero);

                // Not cancelable, so only OK or Cancel close the dialog.
                builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Blank or whitespace-only input shows an error dialog instead of
                        // launching anything. The trimmed text is what goes into ATK.
                        if (edtNumero.getText().toString().trim().length() > 0) {
                            Uri.Builder builderUri = new Uri.Builder();
                            builderUri.authority("reprint");
                            builderUri.scheme("reprinter-app");
                            builderUri.appendQueryParameter("SCHEME_RETURN", "form_tef");
                            builderUri.appendQueryParameter("SHOW_FEEDBACK_SCREEN", "True");
                            builderUri.appendQueryParameter("ATK", edtNumero.getText().toString().trim());

                            // rgpTipo lives in the activity layout, not the dialog, so the lookup
                            // uses the activity. Only the exact label "Via do cliente" gives
                            // CLIENT; any other checked button gives MERCHANT.
                            RadioButton selectedButton = findViewById(rgpTipo.getCheckedRadioButtonId());
                            if (selectedButton.getText().toString().equals("Via do cliente")) {
                                builderUri.appendQueryParameter("TYPE_CUSTOMER", "CLIENT");
                            } else {
                                builderUri.appendQueryParameter("TYPE_CUSTOMER", "MERCHANT");
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task
                            // rather than on top of this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(builderUri.build());
                            startActivity(intent);
                        } else
                            funcoes.mostrar_dialogo("Número da transação inválido.");

                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Opens the keyboard together with the dialog so the number can be typed at once.
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                alertDialog.show();

                // Runs after show() so the field is in a displayed window when it takes focus.
                edtNumero.requestFocus();
                edtNumero.setOnKeyListener(new View.OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only key-down is handled, so Enter triggers OK once and not again on
                        // key-up. performClick runs the same validation as tapping OK, and
                        // returning true consumes the key.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_ENTER:
                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                                    return true;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });

            }
        });

        // Strictly greater than M, so bar colouring applies from API 24 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = getWindow();
            // aplicacao 1 gets black bars. Any other value gets light bars with dark icons, a
            // cinza5 status bar and a white navigation bar.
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

        // listar checks verificar_caixa_aberto again before fetching.
        listar();
    }

    /**
     * The hardware back key is routed through btnVoltar's click, so it runs whatever click handler
     * the layout gives that button.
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
     * Shows a loader, then asks buscar_transacoes for the records and handles the JSONObject it
     * passes back to the callback. The callback rebuilds lista, the layout manager and the
     * adapter. Because it is public, it can also be called again later to reload.
     */
    public void listar(){

        if(!funcoes.verificar_caixa_aberto()) {
            return;
        }

        // Inicia o progresso de carregamento
        funcoes.showLoader("Carregando transações...");

        funcoes.buscar_transacoes(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject JSONGeral) {

                // Encerra o progresso de carregamento
                funcoes.hideLoader();

                try {

                    // A missing or non-numeric "total" throws JSONException, which the catch below
                    // shows as an error message.
                    int total = JSONGeral.getInt("total");

                    // A total of zero or less shows a message and leaves the previous list and
                    // adapter in place.
                    if(total > 0) {

                        JSONArray dados = JSONGeral.getJSONArray("dados");

                        lista = new ArrayList<>();

                        // Insere os registro no Array
                        for (int i = 0; i <= dados.length() - 1; i++) {

                            String jSONObjectUnico = dados.get(i).toString();

                            // The JPEG data-URI prefix contains a ";", so it is stripped before
                            // splitting. Otherwise it would add an extra field.
                            jSONObjectUnico = jSONObjectUnico.replace("data:image/jpeg;base64,", "");
                            // Fields arrive separated by "||". Turning that into ";" lets one
                            // split separate them, e.g. "7||A||B||12.5||..." becomes
                            // ["7","A","B","12.5",...].
                            jSONObjectUnico = jSONObjectUnico.replace("||", ";");

                            String[] params = jSONObjectUnico.split(";");

                            // Each record needs at least nine fields. params[0] is parsed as int
                            // and params[3] as double, and the rest are passed in the order 1, 2,
                            // 4, 5, 8, 6, 7. A non-numeric value throws NumberFormatException,
                            // which the JSONException catch does not handle.
                            lista.add(new tef_lista(Integer.parseInt(params[0]), Double.parseDouble(params[3]),
                                    params[1], params[2], params[4], params[5], params[8], params[6], params[7]));

                        }

                        //Instanciar o Layout Manager
                        // Utilizar as grades como Layout Manager, onde define-se somente uma linha...
                        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                        // A one-column vertical grid behaves as a plain vertical list.
                        uLista.setLayoutManager(layoutManager);

                        //Instanciar o Adapter
                        adapter_lista = new tef_lista_adapter(lista, form_tef.this);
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
     * The screen width in pixels is passed to sobre together with this activity.
     */
    public void onClickSobre(View view) {

        // Pega as dimensões da tela
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        funcoes.sobre(this, width);
    }

    /**
     * Finishing after the start removes this screen from the back stack.
     */
    public void onClickVoltar(View view) {

        // Chama a tela atendimento
        Intent intent = new Intent(this, form_atendimento.class);
        startActivity(intent);
        this.finish(); // Fecha a activity
    }

    /**
     * Asks for confirmation, then launches the same reprint URI as the typed-number dialog. Here
     * Numero is used as given, without trimming or an emptiness check.
     */
    public void reImprimir(String Numero) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(form_tef.this, R.style.AlertDialogCustom));
        builder.setCancelable(false).setMessage("Deseja reimprimir a transaçao " + Numero + "?").setTitle("Imprimir?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Uri.Builder builderUri = new Uri.Builder();
                builderUri.authority("reprint");
                builderUri.scheme("reprinter-app");
                builderUri.appendQueryParameter("SCHEME_RETURN", "form_tef");
                builderUri.appendQueryParameter("SHOW_FEEDBACK_SCREEN", "True");
                builderUri.appendQueryParameter("ATK", Numero);

                // The radio choice is read when OK is pressed, not when the dialog opens.
                RadioButton selectedButton = findViewById(rgpTipo.getCheckedRadioButtonId());
                if (selectedButton.getText().toString().equals("Via do cliente")) {
                    builderUri.appendQueryParameter("TYPE_CUSTOMER", "CLIENT");
                } else {
                    builderUri.appendQueryParameter("TYPE_CUSTOMER", "MERCHANT");
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(builderUri.build());
                startActivity(intent);
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Case-insensitive substring match over eight fields of each item in lista. Empty text matches
     * every item, which restores the full list. The value field is compared through
     * Double.toString, so "12.5" matches 12.5 but "12,50" does not.
     */
    private void filterList(String text) {

        ArrayList<tef_lista> filteredList = new ArrayList<>();
        for (tef_lista item : lista) {
            if(item.getCupom().toLowerCase().contains(text.toLowerCase()) ||
               item.getValor().toString().toLowerCase().contains(text.toLowerCase()) ||
               item.getData().toLowerCase().contains(text.toLowerCase()) ||
               item.getNumero().toLowerCase().contains(text.toLowerCase()) ||
               item.getTexto().toLowerCase().contains(text.toLowerCase()) ||
               item.getTipo().toLowerCase().contains(text.toLowerCase()) ||
               item.getStatus().toLowerCase().contains(text.toLowerCase()) ||
               item.getRede().toLowerCase().contains(text.toLowerCase())) {

                filteredList.add(item);
            }
        }

        // Only the adapter's data changes; lista keeps the full set for the next search.
        adapter_lista.listar(filteredList);
    }

}
