/*
 * Registers a new customer and then attaches that customer to the current sales receipt. onCreate
 * wires the form, and it fills the street, district, city and state fields from a postal-code
 * lookup through the shared helper `funcoes`. onClickSalvar sends the form to
 * funcoes.inserir_cliente. On success, linkar_cliente opens a dialog that links the new id, with
 * or without a delivery date/time picked through showDateTimeDialog. __linkar_cliente performs the
 * link and stores the returned customer in SharedPreferences; lancar_prazo then posts the delivery
 * term and returns to form_atendimento. The stored CLIENTENFCE flag decides, at every step,
 * whether the current-receipt keys or the "ANTERIOR" previous-receipt keys are read and written.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class form_novo_cliente extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Shared helper created first in onCreate. Every network call, message box, loader and the
     * localStorage preferences go through it, so no handler may run before it is assigned.
     */
    private geral funcoes;

    /**
     * Assigned in onCreate. onClickSalvar reads each of them trimmed, so leading and trailing
     * spaces never reach the service.
     */
    private EditText edtNome, edtDocumento, edtRG, edtCep, edtEndereco, edtNumero, edtComplemento, edtBairro, edtCidade, edtTelefone, edtCelular, edtEMail;
    /**
     * For UF the selected item's text is sent. For the other three spinners only the zero-based
     * selected position is sent, so changing the order of their string arrays changes the values
     * saved.
     */
    private Spinner edtUF, edtCrt, edtContribuinte, edtAtividade;
    private ImageView imgVoltarAtendimento, imgVoltarPesquisaCliente, btnSalvar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_novo_cliente);

        funcoes = new geral(this, this, "formNovoCliente");

        btnSalvar = findViewById(R.id.btnSalvar);

        // Any TIPO_PAGINA other than "landscape", including unset (default ""), sets the right
        // panel's weight to 0 so the left column gets all the space. In landscape the save button
        // instead gets a right margin of half the screen width, e.g. 960 px on a 1920 px wide
        // display.
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout llDireita = findViewById(R.id.llDireita);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            params.weight = 0;

            llDireita.setLayoutParams(params);
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics ();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);

            int Margin = (outMetrics.widthPixels / 2);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSalvar.getLayoutParams();
            params.rightMargin = Margin;

            btnSalvar.setLayoutParams(params);
        }

        imgVoltarAtendimento = findViewById(R.id.imgVoltarAtendimento);
        imgVoltarPesquisaCliente = findViewById(R.id.imgVoltarPesquisaCliente);

        edtUF = (Spinner) findViewById(R.id.edtUF);
        edtCrt = (Spinner) findViewById(R.id.edtCrt);
        edtContribuinte  = (Spinner) findViewById(R.id.edtContribuinte);
        edtAtividade  = (Spinner) findViewById(R.id.edtAtividade);

        // The activity itself is the listener, but its callbacks do nothing, so a selection only
        // matters when onClickSalvar reads it.
        edtUF.setOnItemSelectedListener(this);
        // The lista_uf array also backs the postal-code callback, which looks up a state's index
        // in that same array.
        ArrayAdapter adapterUF = new ArrayAdapter<>(this, R.layout.layout_spinner, getResources().getStringArray(R.array.lista_uf));
        adapterUF.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtUF.setAdapter(adapterUF);

        edtCrt.setOnItemSelectedListener(this);
        ArrayAdapter adapterCrt = new ArrayAdapter<>(this, R.layout.layout_spinner, getResources().getStringArray(R.array.lista_crt));
        adapterCrt.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtCrt.setAdapter(adapterCrt);

        edtContribuinte.setOnItemSelectedListener(this);
        ArrayAdapter adapterContribuinte = new ArrayAdapter<>(this, R.layout.layout_spinner, getResources().getStringArray(R.array.lista_contribuinte));
        adapterContribuinte.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtContribuinte.setAdapter(adapterContribuinte);

        edtAtividade.setOnItemSelectedListener(this);
        ArrayAdapter adapterAtividade = new ArrayAdapter<>(this, R.layout.layout_spinner, getResources().getStringArray(R.array.lista_atividade));
        adapterAtividade.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtAtividade.setAdapter(adapterAtividade);


        edtNome = (EditText) findViewById(R.id.edtNome);
        edtDocumento = (EditText) findViewById(R.id.edtDocumento);
        edtRG = (EditText) findViewById(R.id.edtRG);
        edtEMail = (EditText) findViewById(R.id.edtEMail);
        edtTelefone = (EditText) findViewById(R.id.edtTelefone);
        edtCelular = (EditText) findViewById(R.id.edtCelular);
        edtCep = (EditText) findViewById(R.id.edtCep);
        edtEndereco = (EditText) findViewById(R.id.edtEndereco);
        edtNumero = (EditText) findViewById(R.id.edtNumero);
        edtComplemento = (EditText) findViewById(R.id.edtComplemento);
        edtBairro = (EditText) findViewById(R.id.edtBairro);
        edtCidade = (EditText) findViewById(R.id.edtCidade);

        // The lookup runs only when the text is exactly 8 characters long. Any later change that
        // leaves the length at 8 starts another lookup and overwrites the address fields.
        edtCep.addTextChangedListener(new modificar_campo_edicao<EditText>(edtCep) {
            @Override
            public void onTextChanged(EditText view, Editable text) {
                if (view.getText().toString().length() == 8) {
                    funcoes.buscar_cep(view.getText().toString(), new OnOKJSONObject() {
                        @Override
                        public void onBolleanEntered(JSONObject retorno) {
                            try {
                                // A response with "erro" shows that value. When neither "erro" nor
                                // "cep" is present, getString("erro") throws, and the catch shows
                                // the exception message instead.
                                if (!retorno.has("erro")) {
                                    if (retorno.has("cep")) {
                                        // org.json getString throws if "logradouro", "bairro",
                                        // "localidade" or "uf" is missing, so fields filled before
                                        // the missing key stay filled when the catch runs.
                                        edtEndereco.setText(retorno.getString("logradouro"));
                                        edtBairro.setText(retorno.getString("bairro"));
                                        edtCidade.setText(retorno.getString("localidade"));

                                        if (retorno.getString("uf") != null) {
                                            // This adapter is never attached; it only maps the
                                            // returned state code to its index in lista_uf so the
                                            // UF spinner can select it.
                                            ArrayAdapter arr = new ArrayAdapter(getApplicationContext(), R.layout.layout_spinner, getResources().getStringArray(R.array.lista_uf));
                                            edtUF.setSelection(arr.getPosition(retorno.getString("uf")));
                                        }

                                        // The lookup does not return a house number, so focus
                                        // moves to that field next.
                                        edtNumero.requestFocus();
                                    } else {
                                        funcoes.mostrar_dialogo(retorno.getString("erro"));
                                    }
                                } else {
                                    funcoes.mostrar_dialogo(retorno.getString("erro"));
                                }
                            } catch (JSONException e) {
                                funcoes.mostrar_dialogo(e.getMessage());
                            }
                        }
                    });
                }
            }
        });

        // Bar colouring runs only on API 24 and above, since SDK_INT must be strictly greater than
        // M (23).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Cor da barra de status
            Window window = this.getWindow();

            // When aplicacao is 1 both bars are black. Otherwise the bars are light and use the
            // light-bar flags, so the system icons are drawn dark.
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }

            // Each call is guarded by its own API level: contrast enforcement needs Q (29), and
            // the divider colour needs P (28).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.white));
            }
        }

        // Focus and the keyboard are set only on first creation, not when the activity is
        // recreated with saved state, e.g. after rotation.
        if (savedInstanceState == null) {
            edtNome.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and turned into a click on the back-to-attendance icon, so it
        // runs the same click handler as that icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageView btnVoltarAtendimento = (ImageView) findViewById(R.id.imgVoltarAtendimento);
            btnVoltarAtendimento.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * finish() right after startActivity removes this form from the back stack, so pressing back
     * there does not return to a half-filled form.
     */
    public void onVoltarAtendimento(View v) {
        startActivity(new Intent(this, form_atendimento.class));
        finish();
    }

    public void onVoltarPesquisaCliente(View v) {
        startActivity(new Intent(this, form_pesquisar_cliente.class));
        finish();
    }

    /**
     * The name is the only required field; every other field may be sent empty.
     */
    public void onClickSalvar(View view) {
        if (edtNome.getText().toString().trim().equals("")) {
            funcoes.mostrar_mensagem("Mensagem", "Nome/Razão é obrigatório.");
            edtNome.requestFocus();
            return;
        }

        String pessoa = "";
        String cgc = "";
        String rg = "";

        // A trimmed document of exactly 14 characters marks type "J", and the RG field's text is
        // sent as cgc. Any other length marks type "F", and that text is sent as rg. Whichever of
        // the two is not used is sent as "".
        if (edtDocumento.getText().toString().trim().length() == 14) {
            pessoa = "J";
            cgc = edtRG.getText().toString().trim();
        } else {
            pessoa = "F";
            rg = edtRG.getText().toString().trim();
        }

        // The loader stays up until the service callback, which hides it first on every path.
        funcoes.showLoader("Salvando cliente...");
        // The trimmed name is sent in three argument slots. The seller id comes from IDVENDEDOR,
        // or 0 when it was never stored. The literals are sent unchanged.
        funcoes.inserir_cliente(
            pessoa,
            edtNome.getText().toString().trim(),
            edtNome.getText().toString().trim(),
            edtDocumento.getText().toString().trim(),
            rg,
            cgc,
            edtNome.getText().toString().trim(),
            edtEMail.getText().toString().trim(),
            edtTelefone.getText().toString().trim(),
            edtCelular.getText().toString().trim(),
            edtCep.getText().toString().trim(),
            edtEndereco.getText().toString().trim(),
            edtNumero.getText().toString().trim(),
            edtComplemento.getText().toString().trim(),
            edtBairro.getText().toString().trim(),
            edtCidade.getText().toString().trim(),
            edtUF.getSelectedItem().toString().trim(),
            1,
            2,
            1,
            funcoes.localStorage.getInt("IDVENDEDOR", 0),
            0,
            edtCrt.getSelectedItemPosition(),
            edtContribuinte.getSelectedItemPosition(),
            edtAtividade.getSelectedItemPosition(),
            0,
            new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject returnService) {
                    funcoes.hideLoader();

                    try {
                        // On failure the service's "msg" is shown and the user stays on the form.
                        // On success the new "id" goes to linkar_cliente; a missing key surfaces
                        // as a JSONException message.
                        if (!returnService.getBoolean("result")) {
                            funcoes.mostrar_mensagem("Mensagem de erro", returnService.getString("msg"));
                        } else {
                            linkar_cliente(returnService.getInt("id"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Chooses the receipt id, then branches on IdCliente. A positive id opens the link/delivery
     * dialog; zero or negative asks to confirm removing the customer from the receipt. Both
     * branches end in __linkar_cliente.
     */
    public void linkar_cliente(Integer IdCliente) {
        Integer IdCaixaCupom;

        // A CLIENTENFCE of exactly 1 selects the previous receipt's id; any other value, including
        // unset (0), selects the current one.
        if (funcoes.localStorage.getInt("CLIENTENFCE", 0) != 1) {
            IdCaixaCupom = funcoes.localStorage.getInt("IDCAIXACUPOM", 0);
        } else {
            IdCaixaCupom = funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0);
        }

        if (IdCliente > 0) {
            // Cria e exibe a caixa de diálogo
            LayoutInflater i = LayoutInflater.from(form_novo_cliente.this);
            View view = i.inflate(R.layout.tela_vincular_cliente, null);

            final EditText edtEntrega = view.findViewById(R.id.edtEntrega);

            // TYPE_NULL keeps the keyboard closed, so the field can only be filled by the
            // date/time pickers.
            edtEntrega.setInputType(InputType.TYPE_NULL);
            edtEntrega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimeDialog(edtEntrega);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(view);
            // Back and outside taps are ignored, so only the three buttons below can close the
            // dialog.
            builder.setCancelable(false);

            // These params only carry the width, height and gravity that are applied to the dialog
            // window after show().
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

            wmlp.width = geral.convertDpToPixel(360);
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.CENTER;

            final AlertDialog dialog = builder.create();

            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            dialog.getWindow().setLayout(wmlp.width, wmlp.height);
            dialog.getWindow().setGravity(wmlp.gravity);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            // IdCaixaCupom is assigned in two branches, so it is copied into a final local that
            // the anonymous listeners can capture.
            final Integer caixacupom = IdCaixaCupom;

            Button btnEntrega = (Button) view.findViewById(R.id.btnEntrega);
            btnEntrega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String _data_entrega = edtEntrega.getText().toString();

                    // An empty delivery field behaves like the link button: link with entrega 0,
                    // with no delivery term.
                    if (_data_entrega.trim().equals("")) {
                        dialog.dismiss();
                        __linkar_cliente(IdCliente, caixacupom, 0, "");
                        return;
                    } else {
                        // Rearranges "dd/MM/yyyy HH:mm" into "yyyy-MM-ddTHH:mm" using fixed
                        // character positions. The text therefore needs at least 16 characters
                        // laid out as showDateTimeDialog writes them, or substring throws
                        // StringIndexOutOfBoundsException, which this catch does not handle.
                        _data_entrega = _data_entrega.substring(6, 10) + "-" + _data_entrega.substring(3, 5) + "-" + _data_entrega.substring(0, 2) + "T" + _data_entrega.substring(11, 16);

                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

                        // DATACAIXACUPOM must use the same "dd/MM/yyyy HH:mm" layout. Its ""
                        // default is shorter than 16 characters and would make substring throw.
                        String _data_cupom = funcoes.localStorage.getString("DATACAIXACUPOM", "").toString();
                        _data_cupom = _data_cupom.substring(6, 10) + "-" + _data_cupom.substring(3, 5) + "-" + _data_cupom.substring(0, 2) + "T" + _data_cupom.substring(11, 16);

                        try {
                            Date parsedDateDataEntrega = dt.parse(_data_entrega);
                            Date parsedDateDataCupom = dt.parse(_data_cupom);

                            // A delivery earlier than the receipt time is rejected with the dialog
                            // left open. An equal time passes, because before() is strict.
                            if (!_data_entrega.toString().trim().equals("") && parsedDateDataEntrega.before(parsedDateDataCupom)) {
                                funcoes.mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                                return;
                            }

                            // The dialog closes only after the date passes the check, and a valid
                            // date is passed on with entrega 2 in its rearranged form.
                            dialog.dismiss();

                            if (_data_entrega.trim().equals("")) {
                                __linkar_cliente(IdCliente, caixacupom, 1, "");
                            } else {
                                __linkar_cliente(IdCliente, caixacupom, 2, _data_entrega);
                            }
                        } catch (ParseException e) {
                            funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                        }
                    }
                }
            });

            // Links without a delivery term (entrega 0), so a successful link goes straight back
            // to form_atendimento.
            Button btnVincular = (Button) view.findViewById(R.id.btnVincular);
            btnVincular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    __linkar_cliente(IdCliente, caixacupom, 0, "");
                }
            });

            Button btnCancelar = (Button) view.findViewById(R.id.btnFechar);
            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Reached when IdCliente is zero or negative. The removal goes through the same link
            // call with that id and no delivery.
            final Integer caixacupom = IdCaixaCupom;

            // The HTML font tags force black text on the title, message and both buttons.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml("<font color=black>Remover?</font>"))
                    .setMessage(Html.fromHtml("<font color=black>Deseja realmente remover este cliente do cupom?</font>"))
                    .setPositiveButton(Html.fromHtml("<font color=black>Sim</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            __linkar_cliente(IdCliente, caixacupom, 0, "");
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color=black>Não</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();

            dialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        }
    }

    /**
     * The link request itself carries only the customer and receipt ids. entrega and data are used
     * only after a successful response, to decide whether lancar_prazo runs.
     */
    public void __linkar_cliente(Integer IdCliente, Integer IdCaixaCupom, Integer entrega, String data) {
        funcoes.showLoader("Vinculando cliente ao cupom...");
        funcoes.linkar_cliente(IdCliente, IdCaixaCupom, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject returnService) {
                funcoes.hideLoader();

                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!returnService.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", returnService.getString("msg"));
                    } else {
                        // Uses the same CLIENTENFCE switch as linkar_cliente, so the stored
                        // customer name, id and cgc sit beside the receipt that was actually
                        // linked.
                        if (funcoes.localStorage.getInt("CLIENTENFCE", 0) != 1) {
                            editor.putInt("PESSOAID", returnService.getInt("id"));
                            editor.putString("PESSOANOME", returnService.getString("cliente"));
                            editor.putString("PESSOACGC", returnService.getString("cgc"));
                        } else {
                            editor.putInt("PESSOAIDANTERIOR", returnService.getInt("id"));
                            editor.putString("PESSOANOMEANTERIOR", returnService.getString("cliente"));
                            editor.putString("PESSOACGCANTERIOR", returnService.getString("cgc"));
                        }

                        // commit() writes synchronously, so form_atendimento or lancar_prazo read
                        // the new customer values once this returns.
                        editor.commit();

                        // A nonzero entrega continues to lancar_prazo with destino 1, which
                        // returns to form_atendimento after the term is posted. Otherwise the
                        // return happens here.
                        if (entrega != 0) {
                            lancar_prazo(entrega, 1, data);
                        } else {
                            startActivity(new Intent(form_novo_cliente.this, form_atendimento.class));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Only entrega 2 keeps and checks the date. Any other entrega clears it before the service
     * call. The receipt date again needs the "dd/MM/yyyy HH:mm" layout read by position.
     */
    public void lancar_prazo(Integer entrega, Integer destino, String data) {
        if (entrega != 2) {
            data = "";
        } else {
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

            String _data_cupom = funcoes.localStorage.getString("DATACAIXACUPOM", "").toString();
            _data_cupom = _data_cupom.substring(6, 10) + "-" + _data_cupom.substring(3, 5) + "-" + _data_cupom.substring(0, 2) + "T" + _data_cupom.substring(11, 16);

            try {
                Date parsedDateDataEntrega = dt.parse(data);
                Date parsedDateDataCupom = dt.parse(_data_cupom);

                // With destino 1, as sent by __linkar_cliente, only the second clause applies: a
                // non-empty date earlier than the receipt time is rejected. With destino 0 the
                // first clause also rejects an empty date.
                if ((destino == 0 && (data.toString().trim().equals("") || parsedDateDataEntrega.before(parsedDateDataCupom)))
                    || !data.toString().trim().equals("") && parsedDateDataEntrega.before(parsedDateDataCupom)) {
                    funcoes.mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                    return;
                }

                data.replace("T", "");
            } catch (ParseException e) {
                funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                return;
            }
        }

        funcoes.showLoader("Lançando prazo...");
        funcoes.lancar_prazo(entrega, data, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject returnService) {
                funcoes.hideLoader();

                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!returnService.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", returnService.getString("msg"));
                    } else {
                        // "prazo" arrives as a string and is converted with parseInt, so it must
                        // be numeric text. The other three values are stored as received, for the
                        // next screen to read.
                        editor.putInt("PRAZO_ENTREGA", Integer.parseInt(returnService.getString("prazo")));
                        editor.putString("DATAHORACUPOM", returnService.getString("data"));
                        editor.putString("DATA_ENTREGA", returnService.getString("entrega"));
                        editor.putString("TIPO_ATENDIMENTO", returnService.getString("atendimento"));
                        editor.commit();

                        // Only destino 1 returns to form_atendimento; any other value stays on
                        // this screen and calls __configurar_prazo.
                        if (destino != 1) { // 1 - Voltar para Atendimento
                            __configurar_prazo();
                        } else {
                            startActivity(new Intent(form_novo_cliente.this, form_atendimento.class));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Opens a date picker at today's date and, once a date is chosen, a time picker. Both
     * listeners update the one shared Calendar, so the chosen date survives until the time is set.
     * The result is written as "dd/MM/yyyy HH:mm", the layout the delivery button reads by
     * character position.
     */
    private void showDateTimeDialog(final EditText dateTimeInput) {
        final Calendar calendar = Calendar.getInstance();

        // Listener para data
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored
                // without adjustment.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Listener para horário
                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);

                        // Formata e exibe no EditText
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        // The 12-hour picker face (false below) only affects display; HH always
                        // writes the hour in 24-hour form, e.g. 2 PM becomes 14.
                        dateTimeInput.setText(sdf.format(calendar.getTime()));
                    }
                };

                // Exibe TimePickerDialog
                new TimePickerDialog(
                    form_novo_cliente.this,
                    timeSetListener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false
                ).show();
            }
        };

        // Exibe DatePickerDialog
        new DatePickerDialog(
                form_novo_cliente.this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Empty callback: selections are read from the spinners only when saving.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Called by lancar_prazo after a successful post when destino is not 1; its body takes no
     * action.
     */
    public void __configurar_prazo() {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reads the current display width in pixels and hands it to funcoes.sobre with this activity.
     */
    public void onClickSobre(View view) {
        DisplayMetrics outMetrics = new DisplayMetrics ();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);

        funcoes.sobre(form_novo_cliente.this, outMetrics.widthPixels);
    }
}
