/*
 * Shows the screen that opens a cash register session. It draws a logo saved in local storage,
 * fills in the register code, the operator and today's date, and loads the shift list from the
 * server into a spinner. The spinner and two parallel lists share index positions, so a selected
 * position turns into the shift id kept in idTurno. The open button checks the shift and the
 * starting change, then asks the server to open the register. On success it stores CAIXAID and
 * replaces this screen with form_principal.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tela_abertura extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Created in onCreateView and captured by every listener and server callback below, so none of
     * them may run before the view is built.
     */
    private geral funcoes;
    private EditText edtTrocoInicial;
    private Button btnAbrirCaixar;
    private Spinner sprTurno;
    /**
     * Selected shift id kept as text. It starts at "0", which the open button rejects, so no shift
     * counts until onItemSelected sets a positive id.
     */
    private String idTurno = "0";
    /**
     * Parallel to idListaTurno: index i of both lists describes the same shift. Index 0 is a blank
     * placeholder with id 0.
     */
    private ArrayList<String> descricaoListaTurno = new ArrayList<>();
    private ArrayList<Integer> idListaTurno = new ArrayList<>();

    public tela_abertura() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tela_abertura, container, false);

        this.funcoes = new geral(getContext(), getActivity(), "");

        // An empty string means no logo is saved, and the image view is left as the layout defines
        // it.
        String sLogo = this.funcoes.localStorage.getString("LOGO", "");

        if (!sLogo.equals("")) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed text, which the catch
                // below shows as a long toast.
                byte[] decodedString = Base64.decode(sLogo, Base64.DEFAULT);

                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                ImageView img = (ImageView) view.findViewById(R.id.logo);

                img.setImageBitmap(decodedByte);

            } catch (Exception e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        this.btnAbrirCaixar = (Button) view.findViewById(R.id.btnAbrirCaixar);
        this.btnAbrirCaixar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This disables the button while the request is pending. It is re-enabled when
                // abrir_caixa answers, or in the finally block when no request was sent.
                if (!btnAbrirCaixar.isEnabled()) {
                    return;
                }
                btnAbrirCaixar.setEnabled(false);
                boolean bAguardando = false;

                try {
                    double dTrocoInicial = 0.00;

                    // An empty field counts as 0.00, and a decimal comma reads as a point. Text
                    // that is not a number is treated as a negative amount, so it is rejected as
                    // an invalid amount below.
                    if (!edtTrocoInicial.getText().toString().isEmpty()){
                        try {
                            dTrocoInicial = Double.parseDouble(edtTrocoInicial.getText().toString().replace(",", "."));
                        } catch (NumberFormatException e) {
                            dTrocoInicial = -1;
                        }
                    }

                    // idTurno is always built with String.valueOf from an Integer, so it parses.
                    // The blank placeholder gives 0 and lands in this branch.
                    if (Integer.parseInt(idTurno) <= 0) {
                        funcoes.mostrar_mensagem("Mensagem", "Turno inválido");
                        sprTurno.requestFocus();
                    } else if (dTrocoInicial < 0) {
                        funcoes.mostrar_mensagem("Mensagem", "Troco inicial inválido");
                        edtTrocoInicial.requestFocus();
                    } else {
                        bAguardando = true;
                        // The amount is sent in Java's decimal form: "12,5" is parsed as 12.5 and
                        // sent as "12.5", and an empty field is sent as "0.0".
                        funcoes.abrir_caixa(Double.toString(dTrocoInicial), idTurno, new OnOKJSONObject() {
                            @Override
                            public void onBolleanEntered(JSONObject result){
                                // The button is re-enabled on any reply, success or failure,
                                // before the result is checked.
                                btnAbrirCaixar.setEnabled(true);
                                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                                try {
                                    if (!result.getBoolean("result")) {
                                        funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                                    } else {
                                        // CAIXAID is written even when the server returns 0.
                                        // commit writes synchronously, so the value is saved
                                        // before form_principal starts.
                                        editor.putInt("CAIXAID", result.getInt("caixa"));
                                        editor.commit();

                                        if (result.getInt("caixa") > 0) {
                                            startActivity(new Intent(getContext(), form_principal.class));
                                            // Finishing the host activity keeps the back button
                                            // from returning to the opening screen.
                                            getActivity().finish();
                                        } else {
                                            funcoes.mostrar_mensagem("Mensagem de erro", "Erro ao tentar abrir o caixa.");
                                            edtTrocoInicial.requestFocus();
                                        }
                                    }
                                } catch (final JSONException e) {
                                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                                }
                            }
                        });
                    }
                } finally {
                    if (!bAguardando) {
                        btnAbrirCaixar.setEnabled(true);
                    }
                }
            }
        });

        this.edtTrocoInicial = (EditText) view.findViewById(R.id.edtTrocoInicial);
        // Enter on the change field acts like pressing the open button. Only ACTION_DOWN is
        // handled, and returning true consumes it. The button listener above reads this field only
        // when it runs, so the field may be looked up after that listener is attached.
        this.edtTrocoInicial.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int iKeyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (iKeyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            btnAbrirCaixar.performClick();

                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        });

        TextView txtCaixa = (TextView) view.findViewById(R.id.lblCaixa);
        // Register code read from CAIXACODIGO and passed to formatar_numero with width 3; an
        // absent key gives an empty string.
        txtCaixa.setText(this.funcoes.formatar_numero(this.funcoes.localStorage.getString("CAIXACODIGO", ""), 3));

        TextView txtOperador = (TextView) view.findViewById(R.id.lblOperador);
        txtOperador.setText(this.funcoes.localStorage.getString("VENDEDOR2", ""));

        TextView txtDataReferencia = (TextView) view.findViewById(R.id.lblDataReferencia);
        // Calendar.MONTH is zero-based, hence the +1. Day, month and year each come from a
        // separate Calendar.getInstance() call.
        txtDataReferencia.setText(this.funcoes.formatar_numero(Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), 2) + "/" + this.funcoes.formatar_numero(Integer.toString(Calendar.getInstance().get(Calendar.MONTH)+1), 2) + "/" + this.funcoes.formatar_numero(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)), 2));

        this.sprTurno = (Spinner) view.findViewById(R.id.edtTurno);
        this.sprTurno.setOnItemSelectedListener(this);

        // The placeholder is added before buscar_turno, so position 0 stays blank and server
        // shifts start at position 1.
        this.descricaoListaTurno.add("");
        this.idListaTurno.add(0);

        this.funcoes.buscar_turno(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result){
                try {
                    if (!result.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                    } else {
                        // When total is 0 no adapter is set, so the spinner stays empty and
                        // idTurno remains "0", which blocks opening.
                        if (result.getInt("total") > 0) {
                            String[] aRecebido;
                            JSONArray jsonArray = result.getJSONArray("dados");

                            // Each entry is the text "id||description". The "||" becomes ";"
                            // before splitting, so "3||Manhã" gives id 3 and description "Manhã".
                            // Both lists are appended in the same step to keep their indexes
                            // aligned.
                            for (int i = 0; i <= (jsonArray.length()-1); i++) {
                                aRecebido = jsonArray.get(i).toString().replace("||", ";").split(";");
                                descricaoListaTurno.add(aRecebido[1]);
                                idListaTurno.add(Integer.parseInt(aRecebido[0]));
                            }

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.layout_spinner, descricaoListaTurno);
                            dataAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
                            sprTurno.setAdapter(dataAdapter);
                        }
                    }
                } catch (final JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });

        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is built from descricaoListaTurno, which has the same order and length as
        // idListaTurno, so the spinner position indexes the id directly.
        this.idTurno = String.valueOf(this.idListaTurno.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
