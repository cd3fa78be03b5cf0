/*
 * Loads the list of coupons from the server, filters it as the user types, and lets the user open,
 * release or reprint a coupon. State is shared with the rest of the app through
 * `funcoes.localStorage`. `CUPOMCANCEL` switches the screen between normal and cancelled-coupon
 * mode. `CUPOMABERTO` decides whether the current key set (`IDCAIXACUPOM`, `NUMCAIXACUPOM`…) or
 * the previous one (`…ANTERIOR`) is read and written. A chosen coupon enters through
 * `linkar_cupom`, which asks for confirmation and then calls `__linkar_cupom`, `__liberar_cupom`
 * or `impressao_cupom_cancelado`. A successful server change commits the new keys and replaces
 * this activity with `form_atendimento`.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the coupon search screen; it is handed to each adapter it creates, so rows can
 * call back into `linkar_cupom`.
 */
public class tela_pesquisar_cupom extends Fragment {
    /**
     * Helper built in `onCreateView`; every listener and server callback reads preferences and
     * shows messages through it, so it must exist before `listar_cupons` runs.
     */
    private geral funcoes;
    private RecyclerView ulListaCupom;
    /**
     * Replaced by a new adapter after each load that has rows; `filterList` always talks to
     * whichever adapter is current.
     */
    private cupom_pesquisar_adapter adapter_cupom;
    /**
     * Full, unfiltered result of the last load; `filterList` always searches this list, never the
     * rows currently shown, so deleting characters brings earlier rows back.
     */
    private ArrayList<cupom_pesquisar> cupom_pesquisar;
    private EditText edtPesquisaCupom;
    private ImageView btnPesquisarCancelados;

    public tela_pesquisar_cupom(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tela_pesquisar_cupom, container, false);
        funcoes = new geral(getContext(), getActivity(),"");

        ulListaCupom = (RecyclerView) view.findViewById(R.id.ulListaCupom);

        // Starts with an empty list and an adapter so `filterList` has something to call before
        // the first reply arrives; this adapter is only attached to the `RecyclerView` if a later
        // load replaces it.
        cupom_pesquisar = new ArrayList<cupom_pesquisar>();
        adapter_cupom = new cupom_pesquisar_adapter(cupom_pesquisar, this);
        edtPesquisaCupom = view.findViewById(R.id.edtPesquisaCupom);
        // Every text change refilters the whole list against the field's full current text.
        edtPesquisaCupom.addTextChangedListener(new modificar_campo_edicao<EditText>(edtPesquisaCupom) {
            @Override
            public void onTextChanged(EditText view, Editable s) {
                filterList(view.getText().toString());
            }
        });
        btnPesquisarCancelados = view.findViewById(R.id.btnPesquisarCancelados);
        // Flips between normal mode and cancelled-only mode and rebuilds the screen so the list is
        // reloaded under the new mode.
        btnPesquisarCancelados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor localStorage_editor;
                localStorage_editor = funcoes.localStorage.edit();
                // Toggles between 0 and 1, so a missing key (read as 0) becomes 1 on the first
                // tap.
                if( funcoes.localStorage.getInt("CUPOMCANCEL",0) == 1) { // Não mostra cupons cancelados
                    localStorage_editor.putInt("CUPOMCANCEL", 0);
                } else { // Mostra apenas cupons cancelados
                    localStorage_editor.putInt("CUPOMCANCEL", 1);
                }
                // Uses `commit` (synchronous) rather than `apply`, so the value is on disk before
                // the new activity starts and reads it.
                localStorage_editor.commit();
                // Restarts this same screen and finishes the current one, leaving a single
                // instance in the back stack.
                startActivity(new Intent(tela_pesquisar_cupom.this.getActivity(), form_pesquisar_cupom.class));
                getActivity().finish();
            }
        });
        // `INVISIBLE` hides the button but keeps its space in the layout; in cancelled mode the
        // icon is swapped so the button reads as a way back to the normal list.
        if( funcoes.localStorage.getInt("CUPOMABERTO",0) == 1) { // Não deixa o usuário usar a pesquisa de cancelados quando o cupom estiver aberto
            btnPesquisarCancelados.setVisibility(View.INVISIBLE);
        } else if( funcoes.localStorage.getInt("CUPOMCANCEL",0) == 1) {
            btnPesquisarCancelados.setImageDrawable(getResources().getDrawable(R.drawable.ic_lista));
        }

        listar_cupons();
        return view;
    }

    /**
     * Case-insensitive substring match on number, value and date/time. An empty text matches every
     * coupon, because `contains("")` is true. Example: typing "12" keeps coupon 120, a value whose
     * text contains "12", or any date containing "12".
     */
    private void filterList(String texto){
        ArrayList filteredList = new ArrayList();
        for (cupom_pesquisar cupom_pesquisar : cupom_pesquisar) {
            if (
                    (cupom_pesquisar.getNumeroCupom().toString().toLowerCase().contains(texto.toLowerCase()) ||
                    cupom_pesquisar.getValor().toString().toLowerCase().contains(texto.toLowerCase()) ||
                    cupom_pesquisar.getDataHora().toLowerCase().contains(texto.toLowerCase()))
                    ) {
                filteredList.add(cupom_pesquisar);
            }
        }
        // Pushes the matches into the adapter instead of creating a new one, so the attached
        // `RecyclerView` keeps its adapter.
        adapter_cupom.listar(filteredList);
    };

    /**
     * Shows a loader, then asks the server for the coupons. The reply callback hides the loader
     * and chooses one of three outcomes: an error message when `result` is false, rows when
     * `total` > 0, or a "none found" message otherwise.
     */
    public void listar_cupons () {
        funcoes.showLoader("Carregando cupons...");
        funcoes.listar_cupons(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result) {
                funcoes.localStorage.edit();
                funcoes.hideLoader();
                JSONArray jsonArrayListaCupom;
                String resposta = "";
                try {
                    // A reply missing `result`, `msg`, `total` or `dados` raises `JSONException`;
                    // its message is shown in the catch below.
                    if (!result.getBoolean("result")) {
                        resposta = result.getString("msg");
                        funcoes.mostrar_mensagem("Mensagem de erro", resposta);
                    } else if(result.getInt("total") > 0){
                        String[] aDados;
                        jsonArrayListaCupom = result.getJSONArray("dados");

                        // A fresh list is built on each load, so earlier results never mix with
                        // new ones.
                        cupom_pesquisar = new ArrayList<cupom_pesquisar>();
                        for (int i=0;i<=(jsonArrayListaCupom.length()-1);i++) {
                            // Each entry is one string whose fields are separated by "||". Because
                            // `|` is regex alternation in `split`, the pair is first replaced by
                            // the single character "¨" and the split is done on that. The image
                            // data prefix is stripped first, so only the encoded payload remains
                            // in its field.
                            aDados = jsonArrayListaCupom.get(i).toString().replace("data:image/jpeg;base64,","").replace("||", "¨").split("¨");
                            String strQrCodeCupom = "";
                            // The QR code field is optional. `split` drops trailing empty strings,
                            // so an entry ending in an empty QR field also yields 11 parts, and
                            // `strQrCodeCupom` stays empty.
                            if( aDados.length == 12 ) {
                                strQrCodeCupom = aDados[11];
                            }

                            // Parts 0 to 10 are read by position, so each entry needs at least 11
                            // parts. Parts 0, 1, 6 and 8 go through `retornarNumeroValido` with
                            // fallback 0. Part 3 is parsed with `Double.parseDouble` and passed
                            // last.
                            cupom_pesquisar.add(new cupom_pesquisar(
                                    funcoes.retornarNumeroValido(aDados[0], 0),
                                    funcoes.retornarNumeroValido(aDados[1], 0),
                                    funcoes.retornarNumeroValido(aDados[6], 0),
                                    aDados[2],
                                    aDados[4],
                                    aDados[5],
                                    aDados[7],
                                    funcoes.retornarNumeroValido(aDados[8], 0),
                                    aDados[9],
                                    aDados[10],
                                    strQrCodeCupom, /* QrCode */
                                    Double.parseDouble(aDados[3])));
                        }

                        GridLayoutManager layoutManager;
                        // A grid with one column and vertical orientation, so it lays rows out as
                        // a plain list.
                        layoutManager = new GridLayoutManager(tela_pesquisar_cupom.this.getContext(),1,GridLayoutManager.VERTICAL,false);
                        ulListaCupom.setLayoutManager(layoutManager);
                        // The new adapter is bound to the freshly built list, so the view and
                        // `filterList` see the same data.
                        adapter_cupom = new cupom_pesquisar_adapter(cupom_pesquisar, tela_pesquisar_cupom.this);
                        ulListaCupom.setAdapter(adapter_cupom);

                    } else {
                        funcoes.mostrar_mensagem("Mensagem",  "Nenhum cupom foi encontrado.");
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }

            };
        });
    }; /* fim - listar_cupons */

    /**
     * Entry point for a chosen coupon. An `Id` above 0 means open that coupon, or in cancelled
     * mode offer to print it. An `Id` of 0 or less means release the coupon already held in
     * preferences; in that branch the other arguments are ignored.
     */
    public void linkar_cupom(Integer Id, Integer Numero, String Data, Double Valor, Integer Pessoa, String PessoaNome, String PessoaCgc, String QrCode, Integer PrazoEntrega, String Entrega, String TipoAtendimento) {
        AlertDialog.Builder alertDialog;
        Integer __Id, __NumeroCupom;
        Float __Valor;
        String __Data;
        String sMensagem = "";


        if( Id > 0 ) { // Abrir cupom
            if( funcoes.localStorage.getInt("CUPOMCANCEL",0) == 1) {
                impressao_cupom_cancelado(Id, QrCode);
                return;
            } else {
                // HTML `<br>` tags are used because the message is rendered with `Html.fromHtml`;
                // plain newlines would be collapsed.
                sMensagem = "<br><br>Número: " + Numero.toString() + "<br>Valor: " + funcoes.formatar_moeda(Valor.toString(), 2) + "<br>Data: " + Data;
                // Confirmar Abertura de Cupom
                alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                // `setCancelable(false)` keeps back or outside taps from closing the dialog, so
                // only OK or Cancel can end it.
                alertDialog.setCancelable(false)
                        .setMessage(Html.fromHtml("Deseja realmente abrir este cupom?" + sMensagem))
                        .setTitle("Abrir?")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        // Runs only on OK; Cancel just closes the dialog without
                                        // contacting the server.
                                        __linkar_cupom(Id, Numero, Data, Valor, Pessoa, PessoaNome, PessoaCgc, QrCode, PrazoEntrega, Entrega, TipoAtendimento);
                                    };
                                })
                        .setNegativeButton("Cancelar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        dialog.cancel();
                                    };
                                });
                alertDialog.create().show();
            }
        } else { // Liberar cupom
            // With no coupon open, the previous-coupon keys are the ones to release; otherwise the
            // current-coupon keys are.
            if( funcoes.localStorage.getInt("CUPOMABERTO",0) != 1) {
                __Id = funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR",0);
                __NumeroCupom = funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR",0);
                __Data = funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");
                __Valor = funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0);
                sMensagem = "<br><br>Número: " + Integer.toString(__NumeroCupom) + "<br>Valor: " + funcoes.formatar_moeda(Float.toString(__Valor), 2) + "<br>Data: " + __Data;
            } else {
                __Id = funcoes.localStorage.getInt("IDCAIXACUPOM",0);
                __NumeroCupom = funcoes.localStorage.getInt("NUMCAIXACUPOM",0);
                __Data = funcoes.localStorage.getString("DATACAIXACUPOM", "");
                __Valor = funcoes.localStorage.getFloat("VALORCUPOM", 0);
                sMensagem = "<br><br>Número: " + Integer.toString(__NumeroCupom) + "<br>Valor: " + funcoes.formatar_moeda(Float.toString(__Valor), 2) + "<br>Data: " + __Data;
            }
            // A stored id of 0 or less means nothing is held in that slot, so no dialog is shown.
            // Example: `IDCAIXACUPOM` never set reads as 0 and lands here.
            if( __Id <= 0 ) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                // Confirmar Liberação de Cupom
                final Integer Cupom = __Id;
                alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                alertDialog.setCancelable(false)
                        .setMessage(Html.fromHtml("Deseja realmente liberar este cupom?" + sMensagem))
                        .setTitle("Abrir?")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        // Passes the caller's `Id` (0 or less) as the coupon and
                                        // the stored id as the coupon slot. Example:
                                        // `IDCAIXACUPOM` 37 leads to `mudar_cupom(0, 37, 0, 0)`.
                                        __liberar_cupom(Id, Cupom);
                                    };
                                })
                        .setNegativeButton("Cancelar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        dialog.cancel();
                                    };
                                });
                alertDialog.create().show();
            }
        }
    };

    /**
     * Sends a link request with client and seller fixed at 0. The slot comes from the previous or
     * current key set, depending on `CUPOMABERTO`. On success it stores the chosen coupon's
     * details in that same key set, commits, and replaces this activity with `form_atendimento`.
     */
    public void __linkar_cupom(Integer Id, Integer Numero, String Data, Double Valor, Integer Pessoa, String PessoaNome, String PessoaCgc, String QrCode, Integer PrazoEntrega, String Entrega, String TipoAtendimento) {
        Integer __IdCaixaCupom = 0;
        Integer __IdCupom = Id;
        Integer __IdCliente = 0;
        Integer __IdVendedor = 0;

        if( funcoes.localStorage.getInt("CUPOMABERTO",0) != 1) {
            __IdCaixaCupom = funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0);
        } else {
            __IdCaixaCupom = funcoes.localStorage.getInt("IDCAIXACUPOM",0);
        }

        // The reply arrives in a callback; the code after this call does not wait for it.
        funcoes.mudar_cupom(__IdCliente, __IdCaixaCupom, __IdVendedor, __IdCupom, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject results) {
                SharedPreferences.Editor localStorage_editor;
                String resposta = "";

                localStorage_editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!results.getBoolean("result")) {
                        resposta = results.getString("msg");
                        funcoes.mostrar_mensagem("Mensagem de erro", resposta);
                    } else {
                        // `CUPOMABERTO` is read again when the reply arrives, not at request time,
                        // so the key set written follows the value at that moment.
                        if( funcoes.localStorage.getInt("CUPOMABERTO",0) != 1) {
                            localStorage_editor.putInt("IDCAIXACUPOMANTERIOR", Id);
                            localStorage_editor.putInt("NUMCAIXACUPOMANTERIOR", Numero);
                            localStorage_editor.putFloat("VALORCAIXACUPOMANTERIOR", Valor.floatValue());
                            localStorage_editor.putInt("PESSOAIDANTERIOR", Pessoa);
                            localStorage_editor.putString("DATACAIXACUPOMANTERIOR", Data);
                            localStorage_editor.putString("PESSOANOMEANTERIOR", PessoaNome);
                            localStorage_editor.putString("PESSOACGCANTERIOR", PessoaCgc);
                            localStorage_editor.putString("QRCODE_VALOR", QrCode);
                            // Marks the linked coupon as closed; only the previous-coupon branch
                            // sets this flag and `QRCODE_VALOR`.
                            localStorage_editor.putInt("cupom_fechado", 1);

                        } else {
                            // Opening into the current slot resets the stored products to an empty
                            // JSON object, so items from an earlier coupon are not carried over.
                            localStorage_editor.putString("produtos", "{}");
                            localStorage_editor.putInt("IDCAIXACUPOM", Id);
                            localStorage_editor.putInt("NUMCAIXACUPOM", Numero);
                            localStorage_editor.putFloat("VALORCUPOM", Valor.floatValue());
                            localStorage_editor.putInt("PESSOAID", Pessoa);
                            localStorage_editor.putString("DATACAIXACUPOM", Data);
                            localStorage_editor.putString("PESSOANOME", PessoaNome);
                            localStorage_editor.putString("PESSOACGC", PessoaCgc);
                            localStorage_editor.putInt("PRAZO_ENTREGA", PrazoEntrega.intValue());
                            localStorage_editor.putString("TIPO_ATENDIMENTO", TipoAtendimento);
                            localStorage_editor.putString("DATA_ENTREGA", Entrega);
                        }
                        // Committed synchronously before the next activity starts, so that screen
                        // reads the new values.
                        localStorage_editor.commit();

                        // Vá para a tela de atendimento
                        startActivity(new Intent(tela_pesquisar_cupom.this.getActivity(), form_atendimento.class));
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Same server call as `__linkar_cupom`, but with the caller's `Id` (0 or less) as coupon. On
     * success it zeroes or empties every key of the chosen set, leaving the slot read as free by
     * `linkar_cupom`'s `__Id <= 0` check.
     */
    public void __liberar_cupom(Integer Id, Integer Cupom) {
        Integer __IdCaixaCupom = Cupom;
        Integer __IdCupom = Id;
        Integer __IdCliente = 0;
        Integer __IdVendedor = 0;

        funcoes.mudar_cupom(__IdCliente, __IdCaixaCupom, __IdVendedor, __IdCupom, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject results) {
                SharedPreferences.Editor localStorage_editor;
                String resposta = "";

                localStorage_editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!results.getBoolean("result")) {
                        resposta = results.getString("msg");
                        funcoes.mostrar_mensagem("Mensagem de erro", resposta);
                    } else {
                        // Must mirror the branch in `linkar_cupom` that read the id, so the key
                        // set cleared is the one whose coupon was released.
                        if( funcoes.localStorage.getInt("CUPOMABERTO",0) != 1) {
                            localStorage_editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                            localStorage_editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                            localStorage_editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);
                            localStorage_editor.putInt("PESSOAIDANTERIOR", 0);
                            localStorage_editor.putString("DATACAIXACUPOMANTERIOR", "");
                            localStorage_editor.putString("PESSOANOMEANTERIOR", "");
                            localStorage_editor.putString("PESSOACGCANTERIOR", "");
                            localStorage_editor.putString("QRCODE_VALOR", "");
                        } else {
                            localStorage_editor.putInt("IDCAIXACUPOM", 0);
                            localStorage_editor.putInt("NUMCAIXACUPOM", 0);
                            localStorage_editor.putFloat("VALORCUPOM", 0);
                            localStorage_editor.putInt("PESSOAID", 0);
                            localStorage_editor.putString("DATACAIXACUPOM", "");
                            localStorage_editor.putString("PESSOANOME", "");
                            localStorage_editor.putString("PESSOACGC", "");
                            localStorage_editor.putInt("PRAZO_ENTREGA", 0);
                            localStorage_editor.putString("TIPO_ATENDIMENTO", "");
                            localStorage_editor.putString("DATA_ENTREGA", "");
                        }
                        localStorage_editor.commit();

                        // Vá para a tela de atendimento
                        startActivity(new Intent(tela_pesquisar_cupom.this.getActivity(), form_atendimento.class));
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for confirmation before printing; only OK reaches `__impressao_cupom_cancelado`, with
     * the `Id` and `QrCode` captured from this call.
     */
    public void impressao_cupom_cancelado(Integer Id, String QrCode) {
        String sMensagem = "Deseja imprimir o cupom cancelado?";

        AlertDialog.Builder alertDialog;
        // Confirmar Impressão Cupom Cancelado
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        alertDialog.setCancelable(false)
                .setMessage(Html.fromHtml(sMensagem))
                .setTitle("Imprimir?")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                __impressao_cupom_cancelado(Id, QrCode);
                            };
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                dialog.cancel();
                            };
                        });
        alertDialog.create().show();

    }; /* fim - impressao_cupom_cancelado */

    /**
     * Hands the printing of the cancelled coupon entirely to the helper.
     */
    public void __impressao_cupom_cancelado(Integer Id, String QrCode) {
        funcoes.impressao_cupom_cancelado(Id, QrCode);
    }
}
