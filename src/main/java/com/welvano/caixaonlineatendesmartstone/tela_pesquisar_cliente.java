/*
 * Lets the operator search clients by text, list the matches and attach one to the current sale
 * receipt. A search sends the trimmed text through listar_clientes and rebuilds the RecyclerView
 * with a new adapter that receives this fragment. linkar_cliente then opens one of two dialogs.
 * For a positive id it asks how to link the client, plainly or with a scheduled delivery. For an
 * id of 0 or less it asks whether to remove the client from the receipt. Both paths end in
 * __linkar_cliente, which sends the request and stores the returned client under the
 * current-receipt or previous-receipt keys, chosen by CLIENTENFCE. It then opens form_atendimento
 * or registers delivery terms.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tela_pesquisar_cliente extends Fragment {
    private geral funcoes;
    private  ImageView btnInserir_novo_cliente;

    private RecyclerView ulListaCliente;
    private EditText edtPesquisaCliente;
    private ImageButton btnPesquisarCliente;

    /**
     * Rows shown in the list. Each search that returns results replaces this list with a new one
     * rather than adding to it.
     */
    private ArrayList<cliente_pesquisar_cliente> cliente_pesquisar_clientes;
    private cliente_pesquisar_cliente_adapter adapter_clientes;

    public tela_pesquisar_cliente() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tela_pesquisar_cliente, container, false);

        this.funcoes = new geral(getContext(), getActivity(), "");

        this.edtPesquisaCliente = (EditText) view.findViewById(R.id.edtPesquisaCliente);
        // Enter in the search field runs the search through the search button. Only ACTION_DOWN is
        // handled, and returning true consumes it.
        this.edtPesquisaCliente.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int iKeyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (iKeyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            btnPesquisarCliente.performClick();

                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        });

        this.ulListaCliente = view.findViewById(R.id.ulListaCliente);

        this.btnInserir_novo_cliente = (ImageView) view.findViewById(R.id.btnInserir_novo_cliente);
        this.btnInserir_novo_cliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the current activity with form_novo_cliente. finish() means back does
                // not return to this search.
                startActivity(new Intent(getActivity(), form_novo_cliente.class));
                getActivity().finish();
            }
        });

        this.cliente_pesquisar_clientes  = new ArrayList<>();

        // This first adapter wraps the empty list but is not attached to the RecyclerView. A
        // search with results builds and attaches its own.
        adapter_clientes = new cliente_pesquisar_cliente_adapter(cliente_pesquisar_clientes, this);

        this.btnPesquisarCliente = (ImageButton) view.findViewById(R.id.btnPesquisarCliente);
        this.btnPesquisarCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only spaces is rejected before any request. The message
                // keeps its <br> markup as written.
                if (edtPesquisaCliente.getText().toString().trim().equals("")) {
                    funcoes.mostrar_mensagem("Mensagem", "Campo de pesquisa em branco.<br>Por favor digite algum valor na pesquisa.");
                    edtPesquisaCliente.requestFocus();
                } else {
                    funcoes.showLoader("Carregando clientes...");

                    funcoes.listar_clientes(edtPesquisaCliente.getText().toString().trim(), new OnOKJSONObject() {
                        @Override
                        public void onBolleanEntered(JSONObject result){
                            SharedPreferences.Editor editor = funcoes.localStorage.edit();

                            // On every reply the loader is hidden and the field cleared, before
                            // the result is checked, so a failed search also loses the typed text.
                            funcoes.hideLoader();

                            edtPesquisaCliente.setText("");
                            edtPesquisaCliente.clearFocus();

                            try {
                                if (!result.getBoolean("result")) {
                                    funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                                } else {
                                    if (result.getInt("total") > 0) {
                                        JSONArray jsonArray = result.getJSONArray("dados");
                                        String[] aRecebido;

                                        cliente_pesquisar_clientes  = new ArrayList<>();

                                        for (int i = 0; i <= (jsonArray.length()-1); i++) {
                                            // The "data:image/jpeg;base64," prefix is stripped
                                            // first, because its own ";" would otherwise split the
                                            // record. The limit -1 keeps trailing empty fields, so
                                            // "7||nome||" still yields three parts and index 2
                                            // exists.
                                            aRecebido = jsonArray.get(i).toString().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";", -1);

                                            // Field 0 goes through retornarNumeroValido with 0 as
                                            // its second argument. Field 2 is passed to the
                                            // constructor before field 1.
                                            cliente_pesquisar_clientes.add(new cliente_pesquisar_cliente(funcoes.retornarNumeroValido(aRecebido[0], 0), aRecebido[2], aRecebido[1]));
                                        }

                                        // A one-column vertical grid, so the results show as a
                                        // simple list.
                                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);

                                        ulListaCliente.setLayoutManager(layoutManager);

                                        adapter_clientes = new cliente_pesquisar_cliente_adapter(cliente_pesquisar_clientes, tela_pesquisar_cliente.this);

                                        ulListaCliente.setAdapter(adapter_clientes);
                                    } else {
                                        // With no matches, the list from the previous search stays
                                        // on screen.
                                        funcoes.mostrar_mensagem("Mensagem", "Nenhum cliente foi encontrado.");
                                    }
                                }
                            } catch (final JSONException e) {
                                funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Links IdCliente to the open receipt after asking the operator. A positive id opens the
     * linking dialog, and 0 or less opens the removal confirmation. Both paths call
     * __linkar_cliente with the same receipt id.
     */
    public void linkar_cliente(Integer IdCliente) {
        Integer Cupom;

        // When CLIENTENFCE is 1 the previous receipt is used. __linkar_cliente reads the same flag
        // again to choose which keys to write, so both choices agree only if the flag is unchanged
        // in between.
        if (this.funcoes.localStorage.getInt("CLIENTENFCE", 0) != 1) {
            Cupom = this.funcoes.localStorage.getInt("IDCAIXACUPOM", 0);
        } else {
            Cupom = this.funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0);
        }

        if (IdCliente > 0) {
            View mensagem = LayoutInflater.from(getContext()).inflate(R.layout.tela_vincular_cliente, null);

            EditText edtEntrega = (EditText) mensagem.findViewById(R.id.edtEntrega);
            // TYPE_NULL keeps the soft keyboard from opening. The field gets its text only from
            // showDateTimeDialog, in the "dd/MM/yyyy HH:mm" layout.
            edtEntrega.setInputType(InputType.TYPE_NULL);
            edtEntrega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimeDialog(edtEntrega);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(mensagem);
            builder.setCancelable(false);

            // Only width, height and gravity of these params are read, and they are applied to the
            // dialog window after show().
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // 360dp converted to pixels with geral.convertDpToPixel.
            layoutParams.width = geral.convertDpToPixel(360);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

            final AlertDialog alerta = builder.create();

            // The animation style is set before show() so that it covers the opening.
            alerta.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alerta.show();
            alerta.getWindow().setLayout(layoutParams.width, layoutParams.height);
            alerta.getWindow().setGravity(layoutParams.gravity);
            alerta.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            // Cupom is assigned in two branches, so it is not effectively final. This final copy
            // lets the anonymous listeners capture it.
            final Integer Cupom_medio = Cupom;

            final Button btnEntrega = (Button) mensagem.findViewById(R.id.btnEntrega);
            btnEntrega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dataEntrega = edtEntrega.getText().toString();

                    if (!dataEntrega.trim().equals("")) {
                        // Reads the day at 0-1, the month at 3-4, the year at 6-9 and the time at
                        // 11-15, turning "dd/MM/yyyy HH:mm" into "yyyy-MM-ddTHH:mm". The text
                        // needs at least 16 characters, and showDateTimeDialog always writes
                        // exactly 16.
                        dataEntrega = dataEntrega.substring(6, 10) + "-" + dataEntrega.substring(3, 5) + "-" + dataEntrega.substring(0, 2) + "T" + dataEntrega.substring(11, 16);

                        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                        String data_atual = funcoes.localStorage.getString("DATACAIXACUPOM", "");

                        data_atual = data_atual.toString();
                        // DATACAIXACUPOM is cut at the same positions, so it must be stored in the
                        // "dd/MM/yyyy HH:mm" layout.
                        data_atual = data_atual.substring(6, 10) + "-" + data_atual.substring(3, 5) + "-" + data_atual.substring(0, 2) + "T" + data_atual.substring(11, 16);

                        try {
                            Date dtEntrega = formato.parse(dataEntrega);
                            Date dtAtual = formato.parse(data_atual);

                            // Only a strictly earlier time is rejected; a delivery at the
                            // receipt's own minute passes. On rejection the dialog stays open so
                            // the date can be chosen again.
                            if (!dataEntrega.toString().trim().equals("") && dtEntrega.before(dtAtual)) {
                                funcoes.mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                            } else {
                                // This branch never sees an empty date, because the outer check
                                // already excludes it, so only mode 2 with a date is reached here.
                                // The dialog is dismissed before the request is sent.
                                alerta.dismiss();

                                if (dataEntrega.trim().equals("")) {
                                    __linkar_cliente(IdCliente, Cupom_medio, 1, "");
                                } else {
                                    __linkar_cliente(IdCliente, Cupom_medio, 2, dataEntrega);
                                }
                            }
                        } catch (ParseException e) {
                            // A parse failure shows its message and leaves the dialog open.
                            funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                        }
                    } else {
                        // With no date chosen, the delivery button does the same as a plain link:
                        // mode 0 with no date.
                        alerta.dismiss();
                        __linkar_cliente(IdCliente, Cupom_medio,0 , "");
                    }
                }
            });

            final Button btnVincular = (Button) mensagem.findViewById(R.id.btnVincular);
            btnVincular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alerta.dismiss();

                    __linkar_cliente(IdCliente, Cupom_medio, 0, "");
                }
            });

            final Button btnFechar = (Button) mensagem.findViewById(R.id.btnFechar);
            btnFechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alerta.dismiss();
                }
            });
        } else {
            // Removal sends the same id, which is 0 or less, with mode 0, but only after the
            // operator confirms.
            final Integer Cupom_Secundario = Cupom;

            AlertDialog alerta = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                    .setTitle("Remover?")
                    .setMessage("Deseja realmente remover este cliente do cupom?")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            __linkar_cliente(IdCliente, Cupom_Secundario, 0, "");
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            // Sets the dialog window's soft keyboard state to visible for when the dialog shows.
            alerta.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            alerta.show();
            alerta.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        }
    }

    /**
     * Sends the link request for IdCliente and Cupom. On success it stores the returned id, name
     * and cgc, then continues according to FormaEntrega. The value 0 opens form_atendimento. Any
     * other value is passed to __lancar_prazo together with 1 and DataEntrega, and no screen
     * change follows here.
     */
    public void __linkar_cliente (Integer IdCliente, Integer Cupom, Integer FormaEntrega, final String DataEntrega) {
        this.funcoes.showLoader("Vinculando cliente ao cupom...");
        this.funcoes.linkar_cliente(IdCliente, Cupom, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result){
                // The loader is hidden on every reply, before the result is checked.
                funcoes.hideLoader();
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!result.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                    } else {
                        // This is the same CLIENTENFCE test as in linkar_cliente, so a client
                        // linked to the previous receipt goes into the ANTERIOR keys.
                        if (funcoes.localStorage.getInt("CLIENTENFCE", 0) != 1) {
                            editor.putInt("PESSOAID", result.getInt("id"));
                            editor.putString("PESSOANOME", result.getString("cliente"));
                            editor.putString("PESSOACGC", result.getString("cgc"));
                        } else {
                            editor.putInt("PESSOAIDANTERIOR", result.getInt("id"));
                            editor.putString("PESSOANOMEANTERIOR", result.getString("cliente"));
                            editor.putString("PESSOACGCANTERIOR", result.getString("cgc"));
                        }

                        // commit writes synchronously, so the client keys are saved before
                        // form_atendimento starts.
                        editor.commit();

                        if (FormaEntrega != 0) { //Delivery
                            funcoes.__lancar_prazo(FormaEntrega, 1, DataEntrega, new OnOKBollean() {
                                @Override
                                public void onBolleanEntered(Boolean result) {

                                }
                            });
                        } else {
                            // Finishing the host activity keeps the back button from returning to
                            // the search.
                            startActivity(new Intent(getActivity(), form_atendimento.class));
                            getActivity().finish();
                        }
                    }
                } catch (final JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Fills date_time_in in two steps. A date picker opens first, seeded with the current date.
     * Choosing a date opens a time picker seeded with the current hour and minute, shown with a
     * 12-hour clock. The shared calendar starts at the current moment, so any field the pickers do
     * not set keeps the current value.
     */
    private void showDateTimeDialog(final EditText date_time_in) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);

                        // This pattern always gives 16 characters, which matches the substring
                        // positions linkar_cliente uses to rebuild the date.
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        date_time_in.setText(format.format(calendar.getTime()));
                    }
                };

                new TimePickerDialog(getContext(), timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        };

        new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
