/*
 * Settles the open sale coupon, or a cash withdrawal (sangria) when the EFETUAR_SANGRIA flag is 1.
 * It lists payment types, collects an amount (and an installment count for type 3), then either
 * records the payment through the geral helper or hands it to an external card-terminal app.
 * Coupon ids, totals and mode flags live in the helper's localStorage preferences, and the methods
 * reread them rather than keeping copies. Terminal flows store idNumerario, iParcelas, fValor and
 * iType before launching, and the result paths (onActivityResult, and onNewIntent via
 * tratarRetornoURI) read them back to post or delete the payment. A reply marking the coupon
 * complete copies it into the *ANTERIOR keys and calls gerar_nfce(0).
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.gertec.gedi.GEDI;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rede.smartrede.sdk.FlexTipoPagamento;
import rede.smartrede.sdk.Payment;
import rede.smartrede.sdk.PaymentStatus;
import rede.smartrede.sdk.Receipt;
import rede.smartrede.sdk.RedePaymentValidationError;
import rede.smartrede.sdk.RedePayments;

/**
 * Holds the adapter and lists behind the screen plus the pending terminal-operation state. Every
 * method runs on the main thread except the worker thread started in launchAppWithData.
 */
public class form_pagamento extends AppCompatActivity {
    private forma_pagamento_lista_adapter adapter_lista_forma_pagamentos;
    /**
     * Payment types parsed from the buscar_forma_pagamento reply; each successful reply replaces
     * the list with a new one.
     */
    private ArrayList<forma_pagamento_lista> listaFormaPagamentos;
    /**
     * Payments already posted to the current coupon, rebuilt by preenchePagamentos.
     * onClickMostrarPagamentos and deletarNumerario index it by row position, so the rows and this
     * list must stay in the same order.
     */
    private ArrayList<pagamento_lista> listaPagamentos;
    private RecyclerView ulListaPagamento;
    private TextView lblPagamentoTopo,pVlrTotalPed,edtFalta,edtValorFalta;
    private ImageView btnEditar,mostrarPagamentos;
    /**
     * Helper bound to this activity that supplies the preferences, loaders, dialogs, formatting
     * and the callback-based requests used throughout the class.
     */
    private geral funcoes;
    /**
     * Request codes for the RedePayments payment, reversal and reprint screens; onActivityResult
     * tells the three results apart by these values.
     */
    private static int PAYMENT_REQUEST_CODE = 0x65;
    private static int REVERSAL_REQUEST_CODE = 0x66;
    private static int REPRINT_REQUEST_CODE = 0x67;
    private RedePayments redePayments;
    /**
     * Request code for the pos7api intent that abrir_aplicativo sends when TIPO_MOBILE is 3; its
     * reply is parsed in the REQ_CODE branch of onActivityResult.
     */
    private static int REQ_CODE = 4713;
    /**
     * In the REQ_CODE branch, the value "reimpressao" makes a successful reply print its text
     * instead of being posted as a payment. The field is public and static, so one value is shared
     * by every instance.
     */
    public static String acao = "venda";
    /**
     * Request code used by launchAppWithData. Nothing in this class assigns it, so it keeps the
     * int default of 0, and onActivityResult compares against that value after checking REQ_CODE.
     */
    private static int LAUNCH_REQUEST;
    /**
     * Pending-operation state, set before an external app opens and read when its result returns.
     * iType is 1 when abrir_aplicativo starts a sale and 2 when cancelar_tef_POS7 starts a
     * cancellation, which decides insert versus delete in the LAUNCH_REQUEST branch.
     */
    private Integer idNumerario,iParcelas,iType;
    /**
     * Amount in currency units, not cents, of the pending terminal sale. The LAUNCH_REQUEST branch
     * and tratarRetornoURI post this value rather than an amount read from the reply.
     */
    private Double fValor;
    /**
     * Print text from the last REQ_CODE reply that carried no error message.
     */
    private String impressoraGPOS700Ger7;
    /**
     * API version string written into each venda request built by abrir_aplicativo.
     */
    private final String GER7_API_VERSION = "1.04";
    private final String GER7_CREDITO = "1", GER7_DEBITO = "2", GER7_VOUCHER = "4", GER7_REIMPRESSAO = "18";
    /**
     * Installment-mode codes. abrir_aplicativo uses GER7_PARCELADO_LOJA only for type 3 with more
     * than one installment, and GER7_SEMPARCELAMENTO otherwise.
     */
    private final String GER7_SEMPARCELAMENTO = "0", GER7_PARCELADO_LOJA = "1", GER7_PARCELADO_ADM = "2";
    private final String GER7_DESABILITA_IMPRESSAO = "0", GER7_HABILITA_IMPRESSAO = "1";
    private final String GER7_VENDA = "1", GER7_CANCELAMENTO = "2", GER7_FUNCOES = "3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_pagamento);

        // Created before anything else because every later step, including the orientation checks
        // just below, reads preferences through it.
        funcoes = new geral(this, this,"formPagamento");

        // The RedePayments instance created here serves the fallback branches of abrir_aplicativo
        // and cancelar_tef_rede. TIPO_MOBILE 6 fetches its own instance right before each use
        // instead.
        if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 7)
            redePayments = RedePayments.getInstance(this);

        mostrarPagamentos = (ImageView) findViewById(R.id.mostrarPagamentos);
        btnEditar = (ImageView) findViewById(R.id.btnEditar);
        // The edit icon opens the same posted-payments panel as the mostrarPagamentos view,
        // passing that view as the argument.
        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickMostrarPagamentos(mostrarPagamentos);
            }
        });

        // Outside landscape, weight 0 collapses the right-hand pane so the left side takes the
        // full width. In landscape, the panel toggle gets an end margin of half the screen width;
        // for example, a 1280 px wide display gives a 640 px margin.
        if(! funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")){
            LinearLayout llDireita = (LinearLayout)findViewById(R.id.llDireita);
            LinearLayout.LayoutParams paramsDireita = (LinearLayout.LayoutParams)llDireita.getLayoutParams();
            paramsDireita.weight = 0;
            llDireita.setLayoutParams(paramsDireita);
        }else{
            RelativeLayout.LayoutParams mostrarPagamentosParams = (RelativeLayout.LayoutParams)mostrarPagamentos.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            mostrarPagamentosParams.setMarginEnd(displayMetrics.widthPixels /2);
            mostrarPagamentos.setLayoutParams(mostrarPagamentosParams);
        }

        ulListaPagamento = (RecyclerView)findViewById(R.id.ulListaPagamento);
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not resize it,
        // which matches the explicit height set next.
        ulListaPagamento.setHasFixedSize(true);

        // List height is the screen height minus 80 dp. In portrait the width is also the screen
        // width minus 20 dp. Both are converted to pixels by geral.convertDpToPixel.
        ulListaPagamento.getLayoutParams().height = geral.convertDpToPixel(getResources().getConfiguration().screenHeightDp-80);
        
        if(! funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")){
            ulListaPagamento.getLayoutParams().width = geral.convertDpToPixel(getResources().getConfiguration().screenWidthDp-20);
        }

        lblPagamentoTopo = (TextView)findViewById(R.id.lblPagamentoTopo);
        pVlrTotalPed = (TextView)findViewById(R.id.pVlrTotalPed);
        edtFalta = (TextView) findViewById(R.id.edtFalta);
        edtValorFalta = (TextView) findViewById(R.id.edtValorFalta);

        if(funcoes.verificar_caixa_aberto()) {

            // The title reads Sangria when EFETUAR_SANGRIA is 1; the other sangria branches in
            // this class test the same key.
            if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) == 1)
                lblPagamentoTopo.setText("Sangria");

            // The lists and adapter are only created while the register is open; otherwise they
            // are never assigned in onCreate.
            listaPagamentos = new ArrayList<>();
            listaFormaPagamentos = new ArrayList<>();
            adapter_lista_forma_pagamentos = new forma_pagamento_lista_adapter(listaFormaPagamentos, form_pagamento.this);

            // Bar colors are applied only above API 23: black bars when funcoes.aplicacao is 1,
            // otherwise light gray bars with dark icons through the light status and navigation
            // flags.
            if (Build.VERSION.SDK_INT > 23) {
                Window window = this.getWindow();
                if (funcoes.aplicacao == 1) {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
                }

                // setNavigationBarContrastEnforced needs API 29 and setNavigationBarDividerColor
                // needs API 28, hence the separate checks inside the API 23 block.
                if(Build.VERSION.SDK_INT >= 29) {
                    window.setNavigationBarContrastEnforced(true);
                }

                if(Build.VERSION.SDK_INT >= 28) {
                    window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
                }
            }

            preencheFormaPagamento();

            // In sangria mode, the coupon whose payments should be read is only known once
            // buscar_forma_pagamento replies. In that case preencheFormaPagamento calls
            // preenchePagamentos itself.
            if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)
                preenchePagamentos(0);

        }
    }

    /**
     * Fetches the payment types, fills the single-column list and shows the coupon total. In
     * sangria mode it also stores the returned cupom id and loads that coupon's payments.
     */
    public void preencheFormaPagamento(){
        funcoes.showLoader("Listando formas de pagamento...");
        funcoes.buscar_forma_pagamento(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                funcoes.hideLoader();
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                try{
                    if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) == 1) {
                        // Committed before preenchePagamentos runs, because that method reads
                        // IDCAIXACUPOMSANGRIA from the preferences to choose which coupon to
                        // query.
                        editor.putInt("IDCAIXACUPOMSANGRIA",ret_json.getInt("cupom"));
                        editor.commit();
                        preenchePagamentos(0);
                    }

                    // When the reply's total is 0, the previous list and adapter stay in place and
                    // only a message is shown.
                    if(ret_json.getInt("total") > 0){
                        JSONArray jaFormaPagamento = ret_json.getJSONArray("dados");
                        listaFormaPagamentos = new ArrayList<>();
                        for(int i=0;i<=jaFormaPagamento.length()-1;i++){
                            // Each entry is a delimited string. The data-URI prefix is stripped
                            // first because its own semicolon would otherwise split the row; then
                            // "||" becomes ";". Example: "7||Cartão||3||3||1" gives fields 0 to 4.
                            // Fields 0, 2, 3 and 4 become numbers through retornarNumeroValido
                            // with default 0, and field 1 is the name.
                            String [] item_dados = jaFormaPagamento.get(i).toString().replace("data:image/jpeg;base64,","").replace("||",";").split(";");
                            listaFormaPagamentos.add(new forma_pagamento_lista(
                                    funcoes.retornarNumeroValido(item_dados[0],0),
                                    funcoes.retornarNumeroValido(item_dados[2],0),
                                    funcoes.retornarNumeroValido(item_dados[3],0),
                                    funcoes.retornarNumeroValido(item_dados[4],0),
                                    item_dados[1]));
                        }

                        // A new adapter is attached because listaFormaPagamentos was replaced by a
                        // new list rather than changed in place.
                        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                        ulListaPagamento.setLayoutManager(layoutManager);
                        adapter_lista_forma_pagamentos = new forma_pagamento_lista_adapter(listaFormaPagamentos, form_pagamento.this);
                        ulListaPagamento.setAdapter(adapter_lista_forma_pagamentos);
                    }else{
                        funcoes.mostrar_dialogo("Não foi encontrada nenhuma forma de pagamento para o app.");
                    }

                    // Outside sangria, the headline shows the stored VALORCUPOM. A sangria shows
                    // 0.00 until preenchePagamentos sets the paid total.
                    if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)
                        pVlrTotalPed.setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0)), 2));
                    else
                        pVlrTotalPed.setText(funcoes.formatar_moeda("0.00", 2));
                }catch(JSONException e){
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the payments posted to the coupon (the sangria coupon when EFETUAR_SANGRIA is 1),
     * commits the totals to preferences, then refreshes the headline and the remaining/change
     * labels. isDelete 1 reopens the payments panel once the refresh is done.
     */
    public void preenchePagamentos(final Integer isDelete){
        Integer id;

        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) == 1)
            id = funcoes.localStorage.getInt("IDCAIXACUPOMSANGRIA",0);
        else
            id = funcoes.localStorage.getInt("IDCAIXACUPOM",0);

        funcoes.buscar_pagamentos(id, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    // On success, valor, troco and (outside sangria) the cupom amount are
                    // committed first, because the label calculation below rereads them from
                    // preferences instead of using the reply.
                    if(ret_json.getBoolean("result")){
                        editor.putFloat("TOTALPAGO", (float) ret_json.getDouble("valor"));
                        editor.putFloat("TOTALTROCO", (float) ret_json.getDouble("troco"));

                        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)
                            editor.putFloat("VALORCUPOM", (float) ret_json.getDouble("cupom"));

                        editor.commit();
                        listaPagamentos = new ArrayList<>();
                        if(ret_json.getInt("total") > 0){
                            JSONArray jaPagamentos = ret_json.getJSONArray("dados");
                            for(int i=0;i<=jaPagamentos.length()-1;i++){
                                // Uses the same row format as the payment types: field 0 id, 1
                                // name, 2 amount (parsed with a 0.0 default), 3 a numeric field,
                                // and 4 and 5 optional strings passed as sRrn and sNsuHost.
                                String [] item_dados = jaPagamentos.get(i).toString().replace("data:image/jpeg;base64,","").replace("||",";").split(";");
                                String sRrn,sNsuHost;

                                // Rows with four or fewer fields have no index 4, and rows with
                                // five have no index 5. The ArrayIndexOutOfBoundsException is
                                // caught and the value becomes an empty string, so the row is
                                // still listed.
                                try {
                                    sRrn = item_dados[4];
                                }catch (Exception e){
                                    sRrn = "";
                                }

                                try {
                                    sNsuHost = item_dados[5];
                                }catch (Exception e){
                                    sNsuHost = "";
                                }
                                listaPagamentos.add(new pagamento_lista(
                                        funcoes.retornarNumeroValido(item_dados[0],0),
                                        funcoes.retornarNumeroValido(item_dados[3],0),
                                        item_dados[1],
                                        sNsuHost,
                                        sRrn,
                                        funcoes.retornarNumeroValido(item_dados[2],0.0)
                                ));
                            }
                        }
                    }else{
                        // A failed lookup zeroes TOTALPAGO, TOTALTROCO and VALORCUPOM, so the
                        // labels below show 0.00.
                        editor.putFloat("TOTALPAGO", 0);
                        editor.putFloat("TOTALTROCO", 0);
                        editor.putFloat("VALORCUPOM", 0);
                        editor.commit();
                    }

                    // Zero or more means still owed; negative means overpaid. Example: VALORCUPOM
                    // 50.00 and TOTALPAGO 35.00 give 15, shown as Falta: 15.00. TOTALPAGO 60.00
                    // gives -10, which is negated and shown as Troco: 10.00.
                    Float fFaltam = funcoes.localStorage.getFloat("VALORCUPOM", 0) - funcoes.localStorage.getFloat("TOTALPAGO", 0);

                    if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1) {
                        pVlrTotalPed.setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0)), 2));

                        if (fFaltam >= 0) {
                            edtFalta.setText("Falta:");
                            edtValorFalta.setText(funcoes.formatar_moeda(Float.toString(fFaltam), 2));
                        } else {
                            edtFalta.setText("Troco:");
                            edtValorFalta.setText(funcoes.formatar_moeda(Float.toString(fFaltam * -1), 2));
                        }
                    }else{
                        // In sangria mode the headline shows the amount paid so far, and both
                        // remaining/change labels are blanked.
                        pVlrTotalPed.setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("TOTALPAGO", 0)), 2));
                        edtFalta.setText("");
                        edtValorFalta.setText("");
                    }

                    // After a deletion the panel was closed by the row tap, so it is reopened here
                    // with the freshly loaded list.
                    if(isDelete == 1)
                        onClickMostrarPagamentos(mostrarPagamentos);

                }catch (JSONException e){
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Opens the amount dialog for the chosen payment type. The remaining amount is recomputed from
     * preferences and the change label updates while typing. Lançar passes the amount text, the
     * change text, id, tipoTEF and tipoNumerario on to informaTroco.
     */
    public void selecionaFormaPagamento(final Integer id, Integer tipo, final Integer tipoNumerario, final Integer tipoTEF, String nome){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pagamento,null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Remaining amount is VALORCUPOM minus TOTALPAGO, widened to double. Outside sangria it is
        // shown as Valor a pagar.
        Double fFalta = funcoes.localStorage.getFloat("VALORCUPOM", 0) - (double)funcoes.localStorage.getFloat("TOTALPAGO", 0);

        ((TextView)view.findViewById(R.id.lblNumerario)).setText(nome);

        TextView lblValorPagar = ((TextView)view.findViewById(R.id.lblValorPagar));
        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1) {
            lblValorPagar.setText("Valor a pagar: R$ " + funcoes.formatar_moeda(Double.toString(fFalta), 2));
        }else{
            TextView lblTroco = ((TextView)view.findViewById(R.id.lblTroco));

            // Setting the height to 0 as well as INVISIBLE collapses these labels; INVISIBLE alone
            // would still reserve their space.
            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)lblValorPagar.getLayoutParams();
            params4.height = 0;
            lblValorPagar.setLayoutParams(params4);
            lblValorPagar.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)lblTroco.getLayoutParams();
            params5.height = 0;
            lblTroco.setLayoutParams(params5);
            lblTroco.setVisibility(View.INVISIBLE);
        }

        final TextView lblValorTroco = (TextView) view.findViewById(R.id.lblValorTroco);

        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1) {
            // Outside sangria the change label starts at the stored TOTALTROCO; the text watcher
            // overwrites it on the first change to the field.
            lblValorTroco.setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("TOTALTROCO",0)), 2));
        }else{
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) lblValorTroco.getLayoutParams();
            params2.height = 0;
            lblValorTroco.setLayoutParams(params2);
            lblValorTroco.setVisibility(View.INVISIBLE);
        }

        final EditText edtValor = ((EditText)view.findViewById(R.id.edtValor));
        edtValor.setText("");

        // Recomputes change from the typed value, reading a comma as the decimal point; empty or
        // unparsable text counts as 0. Example: remaining 20.00 and typed "25,5" give 25.5 − 20 =
        // 5.5. Any result of zero or less shows 0.00.
        edtValor.addTextChangedListener(new modificar_campo_edicao<EditText>(edtValor) {
            @Override
            public void onTextChanged(EditText view, Editable text) {
                Float fFalta = funcoes.localStorage.getFloat("VALORCUPOM", 0) - funcoes.localStorage.getFloat("TOTALPAGO", 0);

                Float fValorInformado = 0.0f;
                try {
                    fValorInformado = Float.parseFloat(view.getText().toString().replace(",", "."));
                } catch (Exception ignored) {
                    fValorInformado = 0.0f;
                }

                Float fTroco = fValorInformado - fFalta;
                if (fTroco > 0) {
                    lblValorTroco.setText(funcoes.formatar_moeda(Float.toString(fTroco), 2));
                } else {
                    lblValorTroco.setText(funcoes.formatar_moeda("0.00", 2));
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);

        WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.width = geral.convertDpToPixel(330);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        // The decor view is fetched before show() so the fade-in animation can be attached to its
        // first child.
        final AlertDialog loader = builder.create();
        ViewGroup content = (ViewGroup) loader.getWindow().getDecorView();
        View child = content.getChildAt(0);
        child.startAnimation(AnimationUtils.loadAnimation(form_pagamento.this, android.R.anim.fade_in));

        // The soft keyboard opens with the dialog, and the amount field takes focus right after
        // show().
        loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        loader.show();
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        edtValor.requestFocus();

        // The 330 dp width and centre gravity are applied 200 ms after show() rather than at once.
        // gerar_parcelas and confirmar_sangria repeat the same delayed step.
        new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                public void run() {
                    loader.getWindow().setAttributes(params);
                }
            }, 200L);

        Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.dismiss();
            }
        });

        final Button btnLancar = (Button) view.findViewById(R.id.btnLancar);
        btnLancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field means paying the whole remaining amount. Otherwise the text is
                // parsed with the comma swapped for a dot. Text that still is not a number makes
                // parseDouble throw NumberFormatException.
                Double fValorInformado = (double)funcoes.localStorage.getFloat("VALORCUPOM", 0) - funcoes.localStorage.getFloat("TOTALPAGO", 0);

                if(! edtValor.getText().toString().trim().equals(""))
                    fValorInformado = Double.parseDouble(edtValor.getText().toString().trim().replace(",","."));

                // Zero or negative amounts keep the dialog open with a message. When the field was
                // empty, it is filled with the formatted remaining amount, because informaTroco
                // reads the amount from the field text, not from this local value.
                if(fValorInformado > 0) {
                    loader.dismiss();

                    if(edtValor.getText().toString().trim().equals(""))
                        edtValor.setText(funcoes.formatar_moeda(Double.toString(fValorInformado), 2));

                    informaTroco(edtValor.getText().toString().trim().replace(",", "."), lblValorTroco.getText().toString().trim().replace(",", "."),id,tipoTEF,tipoNumerario);
                }else{
                    funcoes.mostrar_mensagem("Mensagem","Valor informado inválido.");
                    edtValor.requestFocus();
                }
            }
        });

        // Only the ACTION_DOWN of Enter is consumed, triggering Lançar; other keys and the Enter
        // release fall through to default handling.
        edtValor.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction()==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_ENTER)){
                    btnLancar.performClick();
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    /**
     * Parses the amount (the remaining amount when the text is empty) and the change text. Outside
     * sangria, change above 200 requires confirmation. Example: remaining 20.00 and amount 250.00
     * give change 230.00, so the dialog appears; amount 100.00 gives change 80.00 and goes
     * straight to __funcaoTroco. The change text must already use a dot as decimal separator.
     */
    public void informaTroco(final String returnedtValor, final String returnlblValorTroco, final Integer id, final Integer tipoTEF, final Integer tipoNumerario){
        Double fValorInformado = (double)funcoes.localStorage.getFloat("VALORCUPOM", 0) - funcoes.localStorage.getFloat("TOTALPAGO", 0);

        if(! returnedtValor.equals(""))
            fValorInformado = Double.parseDouble(returnedtValor);

        // Copied to a final variable so the OK listener can capture it.
        final Double finalValorInformado = fValorInformado;
        Double fTroco = Double.parseDouble(returnlblValorTroco);

        if(fTroco > 200 && (funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)){

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

            // The message is HTML so the change value shows bold and red. Cancelar only closes the
            // dialog, and nothing is posted.
            builder.setCancelable(false).setMessage(Html.fromHtml("Deseja prosseguir com a operação mesmo com o" +
                    " <strong><font size=+1 color=red>valor do troco em "+ funcoes.formatar_moeda(Double.toString(fTroco), 2)+
                    "</font></strong>?")).setTitle("Confirmar operação?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface i, int which) {
                            i.dismiss();
                            __funcaoTroco(finalValorInformado, id, tipoTEF, tipoNumerario);
                        }
                    }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog mensagem = builder.create();
            mensagem.show();
            mensagem.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        }else{
            __funcaoTroco(fValorInformado, id, tipoTEF, tipoNumerario);
        }
    }

    /**
     * Routes a positive amount. Type 3 outside sangria first asks for an installment count;
     * everything else goes straight to executar_pagamento with 0 installments.
     */
    public void __funcaoTroco(Double fValorInformado, Integer id, Integer tipoTEF, Integer tipoNumerario){
        if(fValorInformado > 0){
            if(tipoNumerario == 3 && (funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)){
                gerar_parcelas(id, tipoTEF, tipoNumerario, fValorInformado);
            }else{
                executar_pagamento(id, tipoTEF, tipoNumerario,0,fValorInformado);
            }
        }else{
            funcoes.mostrar_mensagem("Mensagem","Valor informado inválido.");
        }
    }

    /**
     * Installment prompt for type 3, prefilled with 1. The key listener accepts only digits 1 to
     * 9, so a zero cannot be typed: 12 can be entered but 10 cannot.
     */
    public void gerar_parcelas(final Integer id, final Integer tipoTEF, final Integer tipoNumerario, final Double fValorInformado){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_prompt,null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ((TextView)view.findViewById(R.id.titulo)).setText("Parcelamento");
        ((TextView)view.findViewById(R.id.label)).setText("Parcelas: ");

        final EditText edit =  ((EditText)view.findViewById(R.id.edit));
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setKeyListener(DigitsKeyListener.getInstance("123456789"));
        edit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_numero, 0);
        edit.setText("1");

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);

        WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.width = geral.convertDpToPixel(330);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        final AlertDialog loader = builder.create();
        ViewGroup content = (ViewGroup) loader.getWindow().getDecorView();
        View child = content.getChildAt(0);
        child.startAnimation(AnimationUtils.loadAnimation(form_pagamento.this, android.R.anim.fade_in));

        loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        loader.show();
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        edit.requestFocus();

        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        loader.getWindow().setAttributes(params);
                    }
                }, 200L);

        Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.dismiss();
            }
        });

        final Button btnLancar = (Button) view.findViewById(R.id.btnLancar);
        btnLancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is read as 0 and then rejected.
                Integer iParcelas = 0;
                if(! edit.getText().toString().trim().equals(""))
                    iParcelas = Integer.parseInt(edit.getText().toString().trim());

                // At least one installment is required. Anything less shows a message and resets
                // the field to 1 with the dialog still open.
                if(iParcelas >= 1) {
                    loader.dismiss();
                    executar_pagamento(id, tipoTEF, tipoNumerario,iParcelas,fValorInformado);
                }else{
                    funcoes.mostrar_mensagem("Mensagem","Número de Parcelas inválida.");
                    edit.setText("1");
                    edit.requestFocus();
                }
            }
        });

        edit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction()==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_ENTER)){
                    btnLancar.performClick();
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    /**
     * Terminal path: tipoTEF 3 on TIPO_MOBILE 3, 6, 7 or 8 outside sangria first asks
     * salvar_nsu_tef for an nsu, then opens the terminal app. Everything else, including every
     * sangria, is posted directly by pagar_cupom.
     */
    public void executar_pagamento(final Integer id, final Integer tipoTEF, final Integer tipoNumerario, final Integer iParcelas, final Double fValorInformado){
        if((tipoTEF == 3) && (funcoes.localStorage.getInt("TIPO_MOBILE",0) == 3 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 6 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 7 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 8) && (funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)) {
            funcoes.showLoader("Configurando TEF...");
            funcoes.salvar_nsu_tef(new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {

                    funcoes.hideLoader();

                    try {
                        if (ret_json.getBoolean("result")) {
                            // The amount is multiplied by 100 into cents, and abrir_aplicativo
                            // divides by 100 again for fValor. Example: 12.50 becomes 1250.0 sent
                            // to the terminal, and fValor becomes 12.5. The returned nsu becomes
                            // the order or operation id.
                            abrir_aplicativo(id, tipoNumerario, iParcelas, ret_json.getString("nsu"), fValorInformado * 100);
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", ret_json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_dialogo(e.getMessage());
                    }
                }
            });
        }else{
            pagar_cupom(id, fValorInformado, iParcelas);
        }
    }

    /**
     * Posts a manual payment to the coupon, or to the sangria coupon. Amounts of zero or less are
     * ignored with no message.
     */
    public void pagar_cupom(Integer id, Double fValorInformado, Integer iParcelas){
        if (fValorInformado > 0) {
            Integer idCaixacupom = 0;
            if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) == 1)
                idCaixacupom = funcoes.localStorage.getInt("IDCAIXACUPOMSANGRIA",0);
            else
                idCaixacupom = funcoes.localStorage.getInt("IDCAIXACUPOM",0);

            funcoes.showLoader("Lançando pagamento...");
            funcoes.inserir_pagamento(idCaixacupom, id, iParcelas, fValorInformado, new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {
                    funcoes.hideLoader();
                    try {
                        if (ret_json.getBoolean("result")) {
                            // concluido 1 marks the coupon as fully paid. The current coupon,
                            // customer and amount keys are copied into the *ANTERIOR keys,
                            // QRCODE_VALOR is cleared, the session CURRENT_TAG becomes Grupos, and
                            // gerar_nfce(0) runs. Here editor is the session store and
                            // editorGlobal the local one, the reverse of the terminal result
                            // handlers.
                            if(ret_json.getInt("concluido") != 1){
                                preenchePagamentos(0);
                            }else {
                                SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
                                SharedPreferences.Editor editorGlobal = funcoes.localStorage.edit();

                                editorGlobal.putInt("IDCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("IDCAIXACUPOM",0));
                                editorGlobal.putInt("NUMCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("NUMCAIXACUPOM",0));
                                editorGlobal.putInt("PESSOAIDANTERIOR", funcoes.localStorage.getInt("PESSOAID",0));
                                editorGlobal.putFloat("VALORCAIXACUPOMANTERIOR", funcoes.localStorage.getFloat("VALORCUPOM",0));
                                editorGlobal.putString("DATACAIXACUPOMANTERIOR",funcoes.localStorage.getString("DATACAIXACUPOM",""));
                                editorGlobal.putString("PESSOACGCANTERIOR",funcoes.localStorage.getString("PESSOACGC",""));
                                editorGlobal.putString("PESSOANOMEANTERIOR",funcoes.localStorage.getString("PESSOANOME",""));
                                editorGlobal.putString("QRCODE_VALOR","");

                                editorGlobal.commit();
                                editor.putString("CURRENT_TAG","Grupos");
                                editor.commit();
                                funcoes.gerar_nfce(0);
                            }
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", ret_json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_dialogo(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Both navigation buttons go through cancelar_sangria. It asks before discarding an open
     * sangria; otherwise it just clears the flags and navigates.
     */
    public void onClickItens(View v){
        cancelar_sangria(com.welvano.caixaonlineatendesmartstone.form_itens.class);
    }

    public void onClickVoltar(View v){
        cancelar_sangria(com.welvano.caixaonlineatendesmartstone.form_atendimento.class);
    }

    /**
     * Shows the posted payments in a dialog rebuilt from listaPagamentos on every call. In sangria
     * mode the dialog also wires Confirmar and Cancelar for the withdrawal. Tapping a row closes
     * the dialog and asks to delete that payment.
     */
    public void onClickMostrarPagamentos(View v){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pagamentos,null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final TableLayout tbItens = (TableLayout) view.findViewById(R.id.tbItens);

        // Empties the freshly inflated table so only the rows generated below remain.
        if (tbItens.getChildCount() > 0)
            tbItens.removeViews(0, tbItens.getChildCount());

        ((TextView) view.findViewById(R.id.lblTotal)).setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("TOTALPAGO", 0)), 2));

        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)
            ((LinearLayout) view.findViewById(R.id.llSangria)).setVisibility(View.INVISIBLE);
        else{
            ((Button) view.findViewById(R.id.btnConfirmar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmar_sangria();
                }
            });

            ((Button) view.findViewById(R.id.btnCancelar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelar_sangria(com.welvano.caixaonlineatendesmartstone.form_atendimento.class);
                }
            });

        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);

        WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        Integer altura = 0;

        // The dialog is 300 dp wide in portrait and 400 dp in landscape. Landscape also adds 10 dp
        // to the scroll-height deduction below.
        if(! funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            params.width = geral.convertDpToPixel(300);
        }else{
            params.width = geral.convertDpToPixel(400);
            altura += 10;
        }

        // Dialog height is the screen height minus 100 dp, anchored to the left edge.
        params.height = displayMetrics.heightPixels - geral.convertDpToPixel(100);

        params.gravity = Gravity.LEFT;

        //Proporcão do Scroll
        ScrollView scroll = (ScrollView)view.findViewById(R.id.scroll);
        LinearLayout.LayoutParams paramsScroll = (LinearLayout.LayoutParams) scroll.getLayoutParams();

        // The scroll area gets the screen height minus (altura + 300) dp in sangria, or minus
        // (altura + 250) dp otherwise. Example: landscape sangria deducts 310 dp, portrait normal
        // mode deducts 250 dp.
        if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) == 1)
            paramsScroll.height = displayMetrics.heightPixels - geral.convertDpToPixel(altura+300);
        else
            paramsScroll.height = displayMetrics.heightPixels - geral.convertDpToPixel(altura+250);

        scroll.setLayoutParams(paramsScroll);

        final AlertDialog loader = builder.create();
        ViewGroup content = (ViewGroup) loader.getWindow().getDecorView();
        View child = content.getChildAt(0);
        // Attributes are applied right after show() here, without the 200 ms delay the input
        // dialogs use.
        child.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left));

        loader.show();
        loader.getWindow().setAttributes(params);
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

        // Rows alternate white and #ecf1f4 by index (0 white, 1 tinted, 2 white, and so on).
        // posicao is copied per row so each click handler deletes its own entry. The name cell
        // spans three columns, and the amount cell is 100 px wide and right-aligned. Rows are
        // added at index i to keep list order.
        if(listaPagamentos.size() > 0){
            for (int i = 0; i <= listaPagamentos.size() - 1; i++) {
                int color = 0;
                if (i % 2 != 0)
                    color = Color.parseColor("#ecf1f4");
                else
                    color = Color.WHITE;

                TableRow row = new TableRow(this);
                final int posicao = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loader.dismiss();
                        deletarNumerario(posicao);
                    }
                });

                TableRow.LayoutParams paramsDesc = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsDesc.span = 3;

                TextView textViewDesc = new TextView(this);
                textViewDesc.setText(listaPagamentos.get(i).Nome);
                textViewDesc.setTextColor(Color.BLACK);
                textViewDesc.setBackgroundColor(color);
                textViewDesc.setPadding(5, 25, 0, 25);
                textViewDesc.setLayoutParams(paramsDesc);

                final TableRow.LayoutParams paramsVlr = new TableRow.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);

                TextView textViewVlr = new TextView(this);
                textViewVlr.setText(funcoes.formatar_moeda(Double.toString(listaPagamentos.get(i).getValor()), 2));
                textViewVlr.setTextColor(Color.BLACK);
                textViewVlr.setBackgroundColor(color);
                textViewVlr.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                textViewVlr.setPadding(0, 25, 5, 25);
                textViewVlr.setLayoutParams(paramsVlr);

                row.addView(textViewDesc);
                row.addView(textViewVlr);
                tbItens.addView(row, i);
            }
        }
    }

    /**
     * With a sangria coupon open, asks for a reason and posts it through inserir_sangria. With
     * none, it clears the sangria flags and returns to form_atendimento.
     */
    public void confirmar_sangria(){
        if(funcoes.localStorage.getInt("IDCAIXACUPOMSANGRIA",0) > 0) {
            final View view = LayoutInflater.from(this).inflate(R.layout.tela_sangria,null);
            final EditText edtMotivo = ((EditText) view.findViewById(R.id.edtMotivo));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            builder.setCancelable(true);

            WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
            params.width = geral.convertDpToPixel(350);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;

            final AlertDialog loader = builder.create();
            ViewGroup content = (ViewGroup) loader.getWindow().getDecorView();
            View child = content.getChildAt(0);
            child.startAnimation(AnimationUtils.loadAnimation(form_pagamento.this, android.R.anim.fade_in));

            loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            loader.show();
            loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
            edtMotivo.requestFocus();

            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            loader.getWindow().setAttributes(params);
                        }
                    }, 200L);

            Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loader.dismiss();
                }
            });

            Button btnLancar = (Button) view.findViewById(R.id.btnLancar);
            btnLancar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loader.dismiss();
                    // The reason is trimmed; an empty reason is still sent.
                    inserir_sangria(edtMotivo.getText().toString().trim());
                }
            });

        }else{
            SharedPreferences.Editor editor = funcoes.localStorage.edit();
            editor.putInt("IDCAIXACUPOMSANGRIA",0);
            editor.putInt("EFETUAR_SANGRIA",0);
            editor.commit();

            startActivity(new Intent(this, com.welvano.caixaonlineatendesmartstone.form_atendimento.class));
            finish();
        }
    }

    /**
     * Sends the withdrawal. On success, both sangria keys are reset before the print question, so
     * they end up cleared whether or not the user prints.
     */
    public void inserir_sangria(String sMotivo){
        funcoes.showLoader("Lançando sangria...");
        funcoes.lancar_sangria(sMotivo, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                funcoes.hideLoader();
                try {
                    if(ret_json.getBoolean("result")){
                        SharedPreferences.Editor editor = funcoes.localStorage.edit();
                        editor.putInt("IDCAIXACUPOMSANGRIA",0);
                        editor.putInt("EFETUAR_SANGRIA",0);
                        editor.commit();
                        imprimir_sangria();
                    }else{
                        funcoes.mostrar_dialogo(ret_json.getString("msg"));
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * OK prints through __imprimir_sangria; Cancelar only closes the question.
     */
    public void imprimir_sangria(){
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false).setMessage("Deseja imprimir a sangria?").setTitle("Imprimir?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface i, int id) {
                        i.dismiss();
                        __imprimir_sangria();
                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog mensagem = builder.create();
        mensagem.show();
    }

    /**
     * Fetches the printable text for the withdrawal and prints it. VENDA_FECHADA is stored as 2
     * once the reply succeeds.
     */
    public void __imprimir_sangria(){
        funcoes.impressao_cupom(0,11,1, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                try {
                    if (ret_json.getBoolean("result")){
                        SharedPreferences.Editor editor = funcoes.localStorage.edit();
                        editor.putInt("VENDA_FECHADA",2);
                        editor.commit();

                        String sTexto;
                        Integer iVias = 0;
                        // For TIPO_APP 1, 2, 6 or 9, texto is an array and its first element is
                        // printed. Other apps get a plain string plus an optional posicao, which
                        // is passed to imprimir_texto as iVias (0 when absent).
                        if((funcoes.localStorage.getInt("TIPO_APP",0) == 1) || (funcoes.localStorage.getInt("TIPO_APP",0) == 2) || (funcoes.localStorage.getInt("TIPO_APP",0) == 6) || (funcoes.localStorage.getInt("TIPO_APP",0) == 9)) {
                            sTexto = ret_json.getJSONArray("texto").get(0).toString();
                        }else{
                            sTexto = ret_json.getString("texto");

                            if(ret_json.has("posicao"))
                                iVias = ret_json.getInt("posicao");
                        }

                        funcoes.imprimir_texto(sTexto,"","",iVias,0);
                    }else{
                        funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * pagina is the activity to open afterwards. With a sangria coupon (IDCAIXACUPOMSANGRIA above
     * 0), the user must confirm and the cancellation runs on the server first. With none, the
     * flags are reset and navigation is immediate, so normal sales pass straight through.
     */
    public void cancelar_sangria(final Class pagina){
        if(funcoes.localStorage.getInt("IDCAIXACUPOMSANGRIA",0) > 0) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

            builder.setCancelable(false).setMessage("Deseja realmente cancelar a sangria?").setTitle("Cancelar?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface i, int id) {
                            i.dismiss();
                            __cancelar_sangria(pagina);
                        }
                    }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog mensagem = builder.create();
            mensagem.show();
        }else{
            SharedPreferences.Editor editor = funcoes.localStorage.edit();
            editor.putInt("IDCAIXACUPOMSANGRIA",0);
            editor.putInt("EFETUAR_SANGRIA",0);
            editor.commit();

            startActivity(new Intent(this, pagina));
            finish();
        }
    }

    /**
     * The flags are reset and the activity is left only when the reply reports success. On failure
     * the user stays on this screen with the message.
     */
    public void __cancelar_sangria(final Class pagina){
        funcoes.showLoader("Cancelando sangria...");
        funcoes.cancelar_sangria(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                funcoes.hideLoader();
                try {
                    if (ret_json.getBoolean("result")) {
                        SharedPreferences.Editor editor = funcoes.localStorage.edit();
                        editor.putInt("IDCAIXACUPOMSANGRIA",0);
                        editor.putInt("EFETUAR_SANGRIA", 0);
                        editor.commit();

                        startActivity(new Intent(form_pagamento.this, pagina));
                        finish();
                    } else {
                        funcoes.mostrar_dialogo(ret_json.getString("msg"));
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Confirms removal of the payment at position i. A terminal payment is reversed on the
     * terminal when tipoTEF is 3, TIPO_MOBILE is 3, 6, 7 or 8, the NSU is neither empty nor the
     * text "null", and no sangria is active. TIPO_MOBILE 3 uses cancelar_tef_POS7 and the rest use
     * cancelar_tef_rede; both receive NSU_HOST as sNsu and NSU as sRrn. Other payments go to
     * __deletarNumerario.
     */
    public void deletarNumerario(Integer i) {
        String sMensagem = "\n\nNumerário: " + listaPagamentos.get(i).Nome + "\nValor: " + funcoes.formatar_moeda(Double.toString(listaPagamentos.get(i).getValor()), 2);

        final Integer posicao = i;
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false).setMessage("Deseja realmente remover o pagamento?" + sMensagem).setTitle("Remover?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface i, int id) {

                        i.dismiss();

                        if ((listaPagamentos.get(posicao).getTipoTEF() == 3) &&
                            (funcoes.localStorage.getInt("TIPO_MOBILE",0) == 3 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 6 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 7 || funcoes.localStorage.getInt("TIPO_MOBILE",0) == 8) &&
                            (!listaPagamentos.get(posicao).getNSU().trim().equals("")) && (!listaPagamentos.get(posicao).getNSU().trim().equals("null")) && (listaPagamentos.get(posicao).getNSU().trim() != null) && (funcoes.localStorage.getInt("EFETUAR_SANGRIA",0) != 1)) {
                            if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 3)
                                cancelar_tef_POS7(listaPagamentos.get(posicao).getNSU_HOST(),listaPagamentos.get(posicao).getNSU(),listaPagamentos.get(posicao).getId());
                            else
                                cancelar_tef_rede(listaPagamentos.get(posicao).getNSU_HOST(),listaPagamentos.get(posicao).getNSU(),listaPagamentos.get(posicao).getId(),listaPagamentos.get(posicao).getValor());
                        }else{
                            Integer idCaixacupom = 0;
                            if(funcoes.localStorage.getInt("EFETUAR_SANGRIA",0)  == 1)
                                idCaixacupom = funcoes.localStorage.getInt("IDCAIXACUPOMSANGRIA",0);
                            else
                                idCaixacupom = funcoes.localStorage.getInt("IDCAIXACUPOM",0);

                            __deletarNumerario(listaPagamentos.get(posicao).getId(),idCaixacupom);
                        }
                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelar reopens the payments panel, which was closed when the row was
                        // tapped.
                        dialog.cancel();
                        onClickMostrarPagamentos(mostrarPagamentos);
                    }
                });
        AlertDialog mensagem = builder.create();
        mensagem.show();
    }

    /**
     * Success reloads payments with isDelete 1, which reopens the panel after the totals refresh.
     * Failure shows the message and reopens the panel at once with the old list.
     */
    public void __deletarNumerario(Integer numerario, Integer id){
        funcoes.showLoader("Excluindo pagamento...");
        funcoes.deletar_pagamento(numerario, id, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject ret_json) {
                funcoes.hideLoader();
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if(ret_json.getBoolean("result")){
                        preenchePagamentos(1);
                    }else{
                        funcoes.mostrar_dialogo(ret_json.getString("msg"));
                        onClickMostrarPagamentos(mostrarPagamentos);
                    }
                }catch (JSONException e){
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Copies every field of the POS7 reply into a JSON object and posts it with
     * inserir_pagamento_2 under idNumerario. The completion handling matches pagar_cupom.
     */
    private void ger7TransacaoAprovada(operacao_retorno transacaoSelecionada) {
        JSONObject operacaojson = new JSONObject();

        try {
            operacaojson.put("version",transacaoSelecionada.getVersion());
            operacaojson.put("status",transacaoSelecionada.getStatus());
            operacaojson.put("config",transacaoSelecionada.getConfig());
            operacaojson.put("license",transacaoSelecionada.getLicense());
            operacaojson.put("terminal",transacaoSelecionada.getTerminal());
            operacaojson.put("merchant",transacaoSelecionada.getMerchant());
            operacaojson.put("id",transacaoSelecionada.getId());
            operacaojson.put("type",transacaoSelecionada.getType());
            operacaojson.put("product",transacaoSelecionada.getProduct());
            operacaojson.put("response",transacaoSelecionada.getResponse());
            operacaojson.put("authorization",transacaoSelecionada.getAuthorization());
            operacaojson.put("amount",transacaoSelecionada.getAmount());
            operacaojson.put("installments",transacaoSelecionada.getInstallments());
            operacaojson.put("instmode",transacaoSelecionada.getInstmode());
            operacaojson.put("stan",transacaoSelecionada.getStan());
            operacaojson.put("rrn",transacaoSelecionada.getRrn());
            operacaojson.put("time",transacaoSelecionada.getTime());
            operacaojson.put("track2",transacaoSelecionada.getTrack2());
            operacaojson.put("aid",transacaoSelecionada.getAid());
            operacaojson.put("cardholder",transacaoSelecionada.getCardholder());
            operacaojson.put("prefname",transacaoSelecionada.getPrefname());
            operacaojson.put("errcode", transacaoSelecionada.getErrcode());
            operacaojson.put("label",transacaoSelecionada.getLabel());

            funcoes.showLoader("Lançando pagamento...");
            // The reply's amount is a cents string, so dividing by 100 gives currency units
            // ("1250" becomes 12.5). installments must parse as an int, or Integer.parseInt throws
            // NumberFormatException.
            funcoes.inserir_pagamento_2(idNumerario, Double.valueOf(transacaoSelecionada.getAmount()) / 100, operacaojson.toString(), Integer.parseInt(transacaoSelecionada.getInstallments()), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {
                    funcoes.hideLoader();
                    try {
                        if(ret_json.getBoolean("result")){
                            if(ret_json.getInt("concluido") != 1){
                                preenchePagamentos(0);
                            }else {
                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                SharedPreferences.Editor editorGlobal = funcoes.sessionStorage.edit();

                                editor.putInt("IDCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("IDCAIXACUPOM",0));
                                editor.putInt("NUMCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("NUMCAIXACUPOM",0));
                                editor.putFloat("VALORCAIXACUPOMANTERIOR", funcoes.localStorage.getFloat("VALORCUPOM",0));
                                editor.putString("DATACAIXACUPOMANTERIOR",funcoes.localStorage.getString("DATACAIXACUPOM",""));
                                editor.putString("PESSOACGCANTERIOR",funcoes.localStorage.getString("PESSOACGC",""));
                                editor.putInt("PESSOAIDANTERIOR", funcoes.localStorage.getInt("PESSOAID",0));
                                editor.putString("PESSOANOMEANTERIOR",funcoes.localStorage.getString("PESSOANOME",""));
                                editor.putString("QRCODE_VALOR","");
                                editorGlobal.putString("CURRENT_TAG","Grupos");
                                editor.commit();
                                editorGlobal.commit();

                                funcoes.gerar_nfce(0);
                            }
                        }else{
                            funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                    }
                }
            });
        } catch(JSONException e) {
            funcoes.mostrar_dialogo(e.getMessage());
        }
    }

    /**
     * Maps the RedePayments Receipt onto the same JSON keys the other terminal paths send, so the
     * server receives one shape. NSU fills both rrn and stan, ARQC goes into prefname, CV into
     * track2, issuer name into label, and version is "rede".
     */
    private void redeTransacaoAprovada(Receipt receipt) {
        JSONObject operacaojson = new JSONObject();

        try {
            operacaojson.put("authorization",receipt.getAUTO());
            operacaojson.put("prefname",receipt.getARQC());
            operacaojson.put("status",PaymentStatus.AUTHORIZED);
            operacaojson.put("merchant",receipt.getStoreName());
            operacaojson.put("type",receipt.getOperationType());
            operacaojson.put("rrn", receipt.getNSU());
            operacaojson.put("aid", receipt.getAID());
            operacaojson.put("terminal", receipt.getTerminalNumber());
            operacaojson.put("cardholder", receipt.getCardHolderName());
            operacaojson.put("installments", receipt.getInstallments());
            operacaojson.put("label", receipt.getIssuerName());
            operacaojson.put("amount", receipt.getValue());
            operacaojson.put("time", receipt.getDate());
            operacaojson.put("version", "rede");
            operacaojson.put("stan", receipt.getNSU());
            operacaojson.put("track2", receipt.getCV());
            operacaojson.put("product", "");
            operacaojson.put("instmode", "0");
            operacaojson.put("id", "");
            operacaojson.put("print", "");

            funcoes.showLoader("Lançando pagamento...");
            // receipt.getValue() is passed as the amount unchanged, whereas the POS7 path divides
            // its amount by 100.
            funcoes.inserir_pagamento_2(idNumerario, receipt.getValue(), operacaojson.toString(), receipt.getInstallments(), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {
                    funcoes.hideLoader();
                    try {
                        if(ret_json.getBoolean("result")){
                            if(ret_json.getInt("concluido") != 1){
                                preenchePagamentos(0);
                            }else {
                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                SharedPreferences.Editor editorGlobal = funcoes.sessionStorage.edit();

                                editor.putInt("IDCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("IDCAIXACUPOM",0));
                                editor.putInt("NUMCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("NUMCAIXACUPOM",0));
                                editor.putFloat("VALORCAIXACUPOMANTERIOR", funcoes.localStorage.getFloat("VALORCUPOM",0));
                                editor.putString("DATACAIXACUPOMANTERIOR",funcoes.localStorage.getString("DATACAIXACUPOM",""));
                                editor.putString("PESSOACGCANTERIOR",funcoes.localStorage.getString("PESSOACGC",""));
                                editor.putInt("PESSOAIDANTERIOR", funcoes.localStorage.getInt("PESSOAID",0));
                                editor.putString("PESSOANOMEANTERIOR",funcoes.localStorage.getString("PESSOANOME",""));
                                editor.putString("QRCODE_VALOR","");
                                editorGlobal.putString("CURRENT_TAG","Grupos");
                                editor.commit();
                                editorGlobal.commit();

                                funcoes.gerar_nfce(0);
                            }
                        }else{
                            funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                    }
                }
            });
        } catch(JSONException e) {
            funcoes.mostrar_dialogo(e.getMessage());
        }
    }

    /**
     * Runs after a RedePayments reversal. It deletes payment idNumerario on the server, sending
     * empty print and rrn values and the current time, then reloads the list.
     */
    private void redeTransacaoCancelada() {
        JSONObject operacaojson = new JSONObject();

        try {
            operacaojson.put("print", "");
            operacaojson.put("rrn", "");

            // yyMMddHHmmss gives 12 digits: two-digit year, month, day, 24-hour hour, minutes and
            // seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            Calendar c = Calendar.getInstance();
            operacaojson.put("time", sdf.format(c.getTime()));

            funcoes.showLoader("Excluindo pagamento...");
            funcoes.deletar_pagamento_2(idNumerario , operacaojson.toString(), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {
                    funcoes.hideLoader();

                    try {
                        if(ret_json.getBoolean("result")){
                            preenchePagamentos(0);
                        }else{
                            funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                        }
                    }catch (JSONException e){
                        funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                    }
                }
            });
        }catch(JSONException e){
            funcoes.mostrar_dialogo(e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is redirected to the on-screen return button so both follow the same path; other
        // keys keep default handling.
        ImageButton btnRetorna = (ImageButton) findViewById(R.id.btnVoltar);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnRetorna.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches terminal results by request code. REQ_CODE carries the pos7api JSON reply,
        // LAUNCH_REQUEST the launch from launchAppWithData, and the other three codes the
        // RedePayments screens.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE) {
            //code for POS7/GEDI
            operacao_retorno transacaoSelecionada;
            if (resultCode == RESULT_OK && data != null) {
                String jsonResp = data.getStringExtra("jsonResp");
                // jsonResp is mapped onto operacao_retorno with Gson, so the reply's field names
                // must match that class.
                transacaoSelecionada = new Gson().fromJson(jsonResp, operacao_retorno.class);

                String errmsg = transacaoSelecionada.getErrmsg();
                String print = transacaoSelecionada.getPrint();

                // print is kept only from replies without an error message. A reprint with errcode
                // "0" is printed, any error message is shown, and everything else is treated as an
                // approved sale.
                if (errmsg == null && print != null) {
                    impressoraGPOS700Ger7 = print;
                }
                if (acao.equals("reimpressao") && transacaoSelecionada.getErrcode().equals("0")) {
                    funcoes.imprimir_texto(transacaoSelecionada.getPrint(),"","",0,0);
                } else if (errmsg != null) {
                    funcoes.mostrar_dialogo(errmsg);
                } else {
                    ger7TransacaoAprovada(transacaoSelecionada);
                }

            } else if (data != null) {
                // A result other than OK that still carries data shows the reply's error message,
                // except during a reprint.
                String jsonResp = data.getStringExtra("jsonResp");
                transacaoSelecionada = new Gson().fromJson(jsonResp, operacao_retorno.class);
                if (!acao.equals("reimpressao"))
                    funcoes.mostrar_dialogo(transacaoSelecionada.getErrmsg());
            }
        } else if (requestCode == LAUNCH_REQUEST){
            // OK and CANCELED are handled alike, because the errcode inside jsonResp decides the
            // outcome. Any other result code shows the raw value.
            if((resultCode == RESULT_OK) || (resultCode == RESULT_CANCELED)){
                JSONObject result = new JSONObject ();
                try {
                    result.put("isActivityDone", true);
                } catch (JSONException e) {
                    // This should never happen.
                }

                // Every extra is wrapped into JSON under its own key, and keys that fail are
                // skipped. "data" records the intent's data string.
                JSONObject extrasResult = new JSONObject();
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if(extras != null) {
                        for (String key : extras.keySet()) {
                            try {
                                extrasResult.put(key, JSONObject.wrap(extras.get(key)));
                            } catch (JSONException e) {
                            }
                        }

                        try {
                            result.put("extras", extrasResult);
                        } catch (JSONException e) {
                        }
                    }

                    try {
                        result.put("data", data.getDataString());
                    } catch (JSONException e) {
                    }
                }

                // extras is read back as a JSON string and the jsonResp extra is parsed from it.
                // If the intent carried no extras, getString("extras") throws and the
                // JSONException message is shown.
                try {
                    if (result.getBoolean("isActivityDone")) {
                        JSONObject extras = new JSONObject(result.getString("extras"));
                        JSONObject jsonResp = new JSONObject(extras.getString("jsonResp"));

                        // errcode 0 with an authorization field means approved. iType 1 posts the
                        // sale with the stored idNumerario, fValor and iParcelas; any other iType
                        // deletes payment idNumerario. errcode 0 without authorization counts as
                        // cancelled. A non-zero errcode shows errmsg when present, and a reply
                        // with no errcode shows Operação abortada.
                        if(jsonResp.has("errcode")){
                            if(jsonResp.getInt("errcode") == 0){
                                if(jsonResp.has("authorization")){
                                    if(iType == 1){
                                        funcoes.showLoader("Lançando pagamento...");
                                        funcoes.inserir_pagamento_2(idNumerario, fValor, jsonResp.toString(), iParcelas, new OnOKJSONObject() {
                                            @Override
                                            public void onBolleanEntered(JSONObject ret_json) {
                                                funcoes.hideLoader();
                                                try {
                                                    if(ret_json.getBoolean("result")){
                                                        if(ret_json.getInt("concluido") != 1){
                                                            preenchePagamentos(0);
                                                        }else {
                                                            SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                                            SharedPreferences.Editor editorGlobal = funcoes.sessionStorage.edit();

                                                            editor.putInt("IDCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("IDCAIXACUPOM",0));
                                                            editor.putInt("NUMCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("NUMCAIXACUPOM",0));
                                                            editor.putFloat("VALORCAIXACUPOMANTERIOR", funcoes.localStorage.getFloat("VALORCUPOM",0));
                                                            editor.putString("DATACAIXACUPOMANTERIOR",funcoes.localStorage.getString("DATACAIXACUPOM",""));
                                                            editor.putString("PESSOACGCANTERIOR",funcoes.localStorage.getString("PESSOACGC",""));
                                                            editor.putInt("PESSOAIDANTERIOR", funcoes.localStorage.getInt("PESSOAID",0));
                                                            editor.putString("PESSOANOMEANTERIOR",funcoes.localStorage.getString("PESSOANOME",""));
                                                            editor.putString("QRCODE_VALOR","");
                                                            editorGlobal.putString("CURRENT_TAG","Grupos");
                                                            editor.commit();
                                                            editorGlobal.commit();

                                                            funcoes.gerar_nfce(0);
                                                        }
                                                    }else{
                                                        funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                                                    }
                                                }catch (JSONException e){
                                                    funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                                                }
                                            }
                                        });
                                    }else{
                                        funcoes.showLoader("Excluindo pagamento...");
                                        funcoes.deletar_pagamento_2(idNumerario , jsonResp.toString(), new OnOKJSONObject() {
                                            @Override
                                            public void onBolleanEntered(JSONObject ret_json) {

                                                funcoes.hideLoader();
                                                try {
                                                    if(ret_json.getBoolean("result")){
                                                        preenchePagamentos(0);
                                                    }else{
                                                        funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                                                    }
                                                }catch (JSONException e){
                                                    funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                                                }
                                            }
                                        });
                                    }
                                }else{
                                    funcoes.mostrar_dialogo("Operação cancelada.");
                                }
                            }else{
                                if(jsonResp.has("errmsg"))
                                    funcoes.mostrar_dialogo(jsonResp.getString("errmsg"));
                                else
                                    funcoes.mostrar_dialogo("Operação cancelada.");
                            }
                        }else{
                            funcoes.mostrar_dialogo("Operação abortada.");
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }else{
                funcoes.mostrar_dialogo("Activity failed ("+resultCode+").");
            }
        }else if (requestCode == REVERSAL_REQUEST_CODE) {
            // A reversal must return OK with data before redeTransacaoCancelada removes the stored
            // idNumerario.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    redeTransacaoCancelada();
                } else {
                    funcoes.mostrar_dialogo("Não foi possível capturar os dados de retorno do cancelamento da transação");
                }
            } else {
                funcoes.mostrar_dialogo("Não foi possível executar o cancelamento da transação");
            }
        } else if (requestCode == REPRINT_REQUEST_CODE) {
            // A reprint only reports failure; success needs no action here.
            if (resultCode != RESULT_OK) {
                funcoes.mostrar_dialogo("Não foi possível executar a reimpressão da transação");
            }
        }else if (requestCode == PAYMENT_REQUEST_CODE) {
            // Only AUTHORIZED payments are posted. FAILED and DECLINED show messages, and any
            // other status is passed over silently. A CANCELED result shows Operação cancelada.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Payment payment = RedePayments.getPaymentFromIntent(data);
                    if(payment.getStatus() == PaymentStatus.AUTHORIZED){
                        Receipt receipt = payment.getReceipt();
                        redeTransacaoAprovada(receipt);
                    }else{
                        if(payment.getStatus() == PaymentStatus.FAILED)
                            funcoes.mostrar_dialogo("Falha no pagamento");
                        else if(payment.getStatus() == PaymentStatus.DECLINED)
                            funcoes.mostrar_dialogo("Pagamento recusado");
                    }
                } else {
                    funcoes.mostrar_dialogo("Não foi possível capturar os dados de retorno da transação");
                }
            }else if(resultCode == RESULT_CANCELED) {
                funcoes.mostrar_dialogo("Operação cancelada");
            }
        }
    }

    /**
     * Handles the return URI of the TIPO_MOBILE 8 payment app. Anything not addressed to
     * pay-response, or without success=true, is ignored. A missing authority or success parameter
     * throws NullPointerException, which onNewIntent catches and shows. Query parameters are
     * mapped onto the common payment JSON keys, and fValor stored by abrir_aplicativo is posted as
     * the amount.
     */
    public void tratarRetornoURI(String sAUri){
        Uri sRetorno = Uri.parse(sAUri);
        if(! sRetorno.getAuthority().equals("pay-response"))
            return;

        String sSucesso = sRetorno.getQueryParameter("success");
        if(! sSucesso.equals("true"))
            return;

        JSONObject operacaojson = new JSONObject();

        try {
            operacaojson.put("authorization",sRetorno.getQueryParameter("authorization_code"));
            operacaojson.put("prefname",sRetorno.getQueryParameter("brand"));
            operacaojson.put("status","authorized");
            operacaojson.put("merchant",sRetorno.getQueryParameter("brand"));
            operacaojson.put("type",sRetorno.getQueryParameter("type"));
            operacaojson.put("rrn", sRetorno.getQueryParameter("atk"));
            operacaojson.put("aid", sRetorno.getQueryParameter("itk"));
            operacaojson.put("terminal", sRetorno.getQueryParameter("pan"));
            operacaojson.put("cardholder", sRetorno.getQueryParameter("cardholder_name"));
            operacaojson.put("installments", sRetorno.getQueryParameter("installment_count"));
            operacaojson.put("label", sRetorno.getQueryParameter("entry_mode"));
            operacaojson.put("amount", sRetorno.getQueryParameter("amount"));
            operacaojson.put("time", sRetorno.getQueryParameter("authorization_date_time"));
            operacaojson.put("version", "stone");
            operacaojson.put("stan", sRetorno.getQueryParameter("atk"));
            operacaojson.put("track2", sRetorno.getQueryParameter("customer_wallet_provider_id"));
            operacaojson.put("product", "");
            operacaojson.put("instmode", "0");
            operacaojson.put("id", sRetorno.getQueryParameter("order_id"));
            operacaojson.put("print", "");

            funcoes.showLoader("Lançando pagamento...");
            // installment_count must be present and numeric; Integer.parseInt(null) throws
            // NumberFormatException, which surfaces through onNewIntent.
            funcoes.inserir_pagamento_2(idNumerario, fValor, operacaojson.toString(), Integer.parseInt(sRetorno.getQueryParameter("installment_count")), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject ret_json) {
                    funcoes.hideLoader();
                    try {
                        if(ret_json.getBoolean("result")){
                            if(ret_json.getInt("concluido") != 1){
                                preenchePagamentos(0);
                            }else {
                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                SharedPreferences.Editor editorGlobal = funcoes.sessionStorage.edit();

                                editor.putInt("IDCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("IDCAIXACUPOM",0));
                                editor.putInt("NUMCAIXACUPOMANTERIOR", funcoes.localStorage.getInt("NUMCAIXACUPOM",0));
                                editor.putFloat("VALORCAIXACUPOMANTERIOR", funcoes.localStorage.getFloat("VALORCUPOM",0));
                                editor.putString("DATACAIXACUPOMANTERIOR",funcoes.localStorage.getString("DATACAIXACUPOM",""));
                                editor.putString("PESSOACGCANTERIOR",funcoes.localStorage.getString("PESSOACGC",""));
                                editor.putInt("PESSOAIDANTERIOR", funcoes.localStorage.getInt("PESSOAID",0));
                                editor.putString("PESSOANOMEANTERIOR",funcoes.localStorage.getString("PESSOANOME",""));
                                editor.putString("QRCODE_VALOR","");
                                editorGlobal.putString("CURRENT_TAG","Grupos");
                                editor.commit();
                                editorGlobal.commit();

                                funcoes.gerar_nfce(0);
                            }
                        }else{
                            funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                    }
                }
            });
        } catch(JSONException e) {
            funcoes.mostrar_dialogo(e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // TIPO_MOBILE 8 flows give the other app return_scheme form_pagamento, and new intents
        // arriving here are handled as its reply. The intent is serialized with URI_INTENT_SCHEME
        // and reparsed so its authority and query parameters can be read. Any exception is shown
        // under the title Erro.
        super.onNewIntent(intent);

        if(intent != null){
            try {
                tratarRetornoURI(intent.toUri(Intent.URI_INTENT_SCHEME));
            }catch(Exception e){
                funcoes.mostrar_mensagem("Erro",e.getMessage());
            }
        }
    }

    /**
     * Turns a JSON array of {name, value, dataType} objects into a Bundle, matching dataType
     * case-insensitively. Example: {name:"jsonReq", value:"{...}", dataType:"String"} becomes
     * putString("jsonReq", "{...}"). Entries with a missing key, a bad value or an unsupported
     * Parcelable type show a dialog and are skipped; the remaining entries are still added.
     */
    private Bundle createExtras(JSONArray extras) throws JSONException {
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length(); i++) {
            JSONObject extra = extras.getJSONObject(i);

            if (extra.has("name") && extra.has("value") && extra.has("dataType")) {
                String name = extra.getString("name");
                String dataType = extra.getString("dataType");
                try {
                    if (dataType.equalsIgnoreCase("Byte")) {
                        try {
                            b.putByte(name, (byte) extra.getInt("value"));
                        }catch(Exception e){
                            funcoes.mostrar_dialogo(e.getMessage());
                        }
                    } else if (dataType.equalsIgnoreCase("ByteArray")) {
                        try {
                            b.putByteArray(name, parse_types.toByteArray(extra.getJSONArray("value")));
                        }catch(Exception e){
                            funcoes.mostrar_dialogo(e.getMessage());
                        }
                    } else if (dataType.equalsIgnoreCase("Short")) {
                        try {
                            b.putShort(name, (short) extra.getInt("value"));
                        }catch(Exception e){
                            funcoes.mostrar_dialogo(e.getMessage());
                        }
                    } else if (dataType.equalsIgnoreCase("ShortArray")) {
                        b.putShortArray(name, parse_types.toShortArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("Int")) {
                        b.putInt(name, extra.getInt("value"));
                    } else if (dataType.equalsIgnoreCase("IntArray")) {
                        b.putIntArray(name, parse_types.toIntArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("IntArrayList")) {
                        b.putIntegerArrayList(name,
                                parse_types.toIntegerArrayList(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("Long")) {
                        b.putLong(name, extra.getLong("value"));
                    } else if (dataType.equalsIgnoreCase("LongArray")) {
                        b.putLongArray(name, parse_types.toLongArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("Float")) {
                        try {
                            b.putFloat(name, (float) Float.parseFloat(extra.getString("value")));
                        }catch(Exception e){
                            funcoes.mostrar_dialogo(e.getMessage());
                        }
                    } else if (dataType.equalsIgnoreCase("FloatArray")) {
                        try {
                            b.putFloatArray(name, parse_types.toFloatArray(extra.getJSONArray("value")));
                        }catch(Exception e){
                            funcoes.mostrar_dialogo(e.getMessage());
                        }
                    } else if (dataType.equalsIgnoreCase("Double")) {
                        b.putDouble(name, extra.getDouble("value"));
                    } else if (dataType.equalsIgnoreCase("DoubleArray")) {
                        b.putDoubleArray(name, parse_types.toDoubleArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("Boolean")) {
                        b.putBoolean(name, extra.getBoolean("value"));
                    } else if (dataType.equalsIgnoreCase("BooleanArray")) {
                        b.putBooleanArray(name, parse_types.toBooleanArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("String")) {
                        b.putString(name, extra.getString("value"));
                    } else if (dataType.equalsIgnoreCase("StringArray")) {
                        b.putStringArray(name, parse_types.toStringArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("StringArrayList")) {
                        b.putStringArrayList(name,
                                parse_types.toStringArrayList(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("Char")) {
                        b.putChar(name, parse_types.toChar(extra.getString("value")));
                    } else if (dataType.equalsIgnoreCase("CharArray")) {
                        b.putCharArray(name, parse_types.toCharArray(extra.getString("value")));
                    } else if (dataType.equalsIgnoreCase("CharSequence")) {
                        b.putCharSequence(name, extra.getString("value"));
                    } else if (dataType.equalsIgnoreCase("CharSequenceArray")) {
                        b.putCharSequenceArray(name,
                                parse_types.toCharSequenceArray(extra.getJSONArray("value")));
                    } else if (dataType.equalsIgnoreCase("CharSequenceArrayList")) {
                        b.putCharSequenceArrayList(name,
                                parse_types.toCharSequenceArrayList(extra.getJSONArray("value")));
                    } else if (dataType.toLowerCase().contains("parcelable")) {
                        if (!extra.has("paType")) {
                            funcoes.mostrar_dialogo("Property 'paType' must be provided if dataType is " + dataType + ".");
                        } else {
                            String paType = extra.getString("paType").toUpperCase();

                            if (parse_types.SUPPORTED_PA_TYPES.contains(paType)) {
                                if (dataType.equalsIgnoreCase("Parcelable")) {
                                    b.putParcelable(name, parse_types.toParcelable(extra.getString("value"), paType));
                                } else if (dataType.equalsIgnoreCase("ParcelableArray")) {
                                    b.putParcelableArray(name,
                                            parse_types.toParcelableArray(extra.getJSONArray("value"), paType));
                                } else if (dataType.equalsIgnoreCase("ParcelableArrayList")) {
                                    b.putParcelableArrayList(name,
                                            parse_types.toParcelableArrayList(extra.getJSONArray("value"), paType));
                                } else if (dataType.equalsIgnoreCase("SparseParcelableArray")) {
                                    b.putSparseParcelableArray(name,
                                            parse_types.toSparseParcelableArray(extra.getJSONObject("value"), paType));
                                }
                            } else {
                                funcoes.mostrar_dialogo("ParcelableArray type '" + paType + "' is not currently supported.");
                            }
                        }
                    }
                } catch (Exception e) {
                    funcoes.mostrar_dialogo("Error processing extra. Skipping: " + name);
                }
            } else {
                funcoes.mostrar_dialogo("Extras must have a name, value, and datatype.");
            }
        }
        // The finished Bundle is written to the debug log before being returned.
        Log.d("GERTEC-POS7","EXTRAS");
        Log.d("GERTEC-POS7",""+b);
        return b;
    }

    /**
     * Builds an ACTION_VIEW intent for action, with a MIME type when dataType is given and limited
     * to packageName when that is non-empty. It is started for LAUNCH_REQUEST from a new thread. A
     * missing target app is reported through a Toast posted back to the UI thread.
     */
    private void launchAppWithData(final String packageName, final String action, final String dataType, final Bundle b) throws JSONException {
        Thread paymentThread = new Thread(){
            @Override
            public void run() {
                Intent i = new Intent(Intent.ACTION_VIEW);
                if (dataType != null) {
                    i.setDataAndType (Uri.parse(action), dataType);
                } else {
                    i.setData(Uri.parse(action));
                }
                if (packageName != null && !packageName.equals("")) {
                    i.setPackage(packageName);
                }
                i.putExtras(b);

                try {
                    startActivityForResult(i, LAUNCH_REQUEST);
                } catch (final ActivityNotFoundException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText (getApplicationContext(), e.getMessage (), Toast.LENGTH_SHORT).show ();
                        }
                    });
                }
            }
        };

        try {
            paymentThread.start();
        } catch (Exception e) {
            Toast.makeText (this, e.getMessage (), Toast.LENGTH_SHORT).show ();
        }
    }

    /**
     * Stores the launch state (idNumerario, iParcelas, fValor as cents divided by 100, iType 1)
     * and opens the terminal app chosen by TIPO_MOBILE. Cents are rounded before becoming an int
     * so floating error cannot drop a cent: 0.29 × 100 is 28.999999999999996, which a plain cast
     * would turn into 28, while Math.round gives 29.
     */
    public void abrir_aplicativo(Integer id, Integer tipoNumerario, Integer iParcelas, String sNsu, Double fValorInformado){
        idNumerario = id;
        this.iParcelas = iParcelas;
        fValor = fValorInformado / 100;
        iType = 1;

        if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 8){
            String sTransaction_type = "VOUCHER";
            if(tipoNumerario == 3)
                sTransaction_type = "CREDIT";
            else if(tipoNumerario == 4)
                sTransaction_type = "DEBIT";
            else if(tipoNumerario == 15)
                sTransaction_type = "PIX";

            Uri.Builder builder = new Uri.Builder()
                    .authority("pay")
                    .scheme("payment-app");

            builder.appendQueryParameter("return_scheme","form_pagamento");
            builder.appendQueryParameter("amount",Integer.toString((int) Math.round(fValorInformado)));
            builder.appendQueryParameter("editable_amount","0");
            builder.appendQueryParameter("transaction_type",sTransaction_type);
            builder.appendQueryParameter("order_id",sNsu);
            if(tipoNumerario == 3){
                builder.appendQueryParameter("installment_type",iParcelas > 1 ? "MERCHANT" : "NONE");
                builder.appendQueryParameter("installment_count",Integer.toString(iParcelas));
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }else if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 3) {
            Integer tipo = 7;

            if(tipoNumerario == 3)
                tipo = 1;
            else if(tipoNumerario == 4)
                tipo = 2;
            else if((tipoNumerario == 6) || (tipoNumerario == 7))
                tipo = 3;

            venda op = new venda();
            op.type = "1";
            op.id = sNsu;
            // The request uses the rounded cents amount as a string; op.id carries the nsu.
            op.amount = String.valueOf((int) Math.round(fValorInformado));
            op.installments = String.valueOf(iParcelas);
            op.product = Integer.toString(tipo);

            // Example: type 3 with installments "3" gets GER7_PARCELADO_LOJA ("1"). "1" or "0"
            // installments, or any other type, get GER7_SEMPARCELAMENTO.
            if(tipoNumerario != 3)
                op.instmode = GER7_SEMPARCELAMENTO;
            else
                if(op.installments.equals("0") || op.installments.equals("1"))
                    op.instmode = GER7_SEMPARCELAMENTO;
                else
                    op.instmode = GER7_PARCELADO_LOJA;

            // COMPROVANTE_POS7 defaults to 1, so op.receipt is "1" unless that key holds another
            // value.
            Boolean bComprovante = true;
            if(funcoes.localStorage.getInt("COMPROVANTE_POS7",1) != 1)
                bComprovante = false;

            if(bComprovante)
                op.receipt = "1";
            else
                op.receipt = "0";

            op.apiversion = GER7_API_VERSION;
            String jsonReq = new Gson().toJson(op);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pos7api://pos7"));
            intent.putExtra("jsonReq", jsonReq);

            startActivityForResult(intent, REQ_CODE);
        }else if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 6){
            // TIPO_MOBILE 6 initialises GEDI and takes a RedePayments instance before each
            // payment. Credit below two installments is CREDITO_A_VISTA; two or more is
            // CREDITO_PARCELADO with setInstallments. Results arrive on PAYMENT_REQUEST_CODE, and
            // launch errors are shown in a dialog.
            String sTransaction_type = "VOUCHER";
            if(tipoNumerario == 3)
                sTransaction_type = "CREDITO";
            else if(tipoNumerario == 4)
                sTransaction_type = "DEBITO";
            else if(tipoNumerario == 15)
                sTransaction_type = "PIX";

            GEDI.init(this);
            redePayments = RedePayments.getInstance(this);

            try {
                if(sTransaction_type.equals("CREDITO")){
                    if(iParcelas < 2)
                        startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.CREDITO_A_VISTA, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                    else
                        startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.CREDITO_PARCELADO, (int) Math.round(fValorInformado)).setInstallments(iParcelas).build(), PAYMENT_REQUEST_CODE);
                }else if(sTransaction_type.equals("DEBITO")){
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.DEBITO, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }else if(sTransaction_type.equals("PIX")){
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.PIX, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }else{
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.VOUCHER, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }
            } catch (android.content.ActivityNotFoundException ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            } catch (RedePaymentValidationError ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            } catch (Exception ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            }
        }else{
            // The remaining TIPO_MOBILE values (7 among them) use the RedePayments instance
            // created in onCreate, with the same type mapping and result code.
            String sTransaction_type = "VOUCHER";
            if(tipoNumerario == 3)
                sTransaction_type = "CREDITO";
            else if(tipoNumerario == 4)
                sTransaction_type = "DEBITO";
            else if(tipoNumerario == 15)
                sTransaction_type = "PIX";

            try {
                if(sTransaction_type.equals("CREDITO")){
                    if(iParcelas < 2)
                        startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.CREDITO_A_VISTA, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                    else
                        startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.CREDITO_PARCELADO, (int) Math.round(fValorInformado)).setInstallments(iParcelas).build(), PAYMENT_REQUEST_CODE);
                }else if(sTransaction_type.equals("DEBITO")){
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.DEBITO, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }else if(sTransaction_type.equals("PIX")){
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.PIX, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }else{
                    startActivityForResult(redePayments.intentForPaymentBuilder(FlexTipoPagamento.VOUCHER, (int) Math.round(fValorInformado)).build(), PAYMENT_REQUEST_CODE);
                }
            } catch (android.content.ActivityNotFoundException ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            } catch (RedePaymentValidationError ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            } catch (Exception ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            }
        }
    }

    public void cancelar_tef_rede(String sNsu, String sRrn, Integer idNumerario, Double fValor) {
        this.idNumerario = idNumerario;

        if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 8){
            JSONObject operacaojson = new JSONObject();

            try {
                operacaojson.put("print", "");
                operacaojson.put("rrn", "");

                SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
                Calendar c = Calendar.getInstance();
                operacaojson.put("time", sdf.format(c.getTime()));

                funcoes.showLoader("Excluindo pagamento...");
                funcoes.deletar_pagamento_2(this.idNumerario , operacaojson.toString(), new OnOKJSONObject() {
                    @Override
                    public void onBolleanEntered(JSONObject ret_json) {

                        funcoes.hideLoader();

                        try {
                            if(ret_json.getBoolean("result")){
                                preenchePagamentos(0);

                                Uri.Builder builder = new Uri.Builder()
                                        .authority("cancel")
                                        .scheme("cancel-app");

                                builder.appendQueryParameter("return_scheme","form_pagamento");
                                builder.appendQueryParameter("editable_amount","0");
                                builder.appendQueryParameter("atk",sNsu);

                                Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                funcoes.mostrar_mensagem("Mensagem",ret_json.getString("msg"));
                            }
                        }catch (JSONException e){
                            funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                        }
                    }
                });
            }catch(JSONException e){
                funcoes.mostrar_dialogo(e.getMessage());
            }
        }else if(funcoes.localStorage.getInt("TIPO_MOBILE",0) == 6){
            GEDI.init(this);
            redePayments = RedePayments.getInstance(this);
            startActivityForResult(redePayments.intentForReversal(), REVERSAL_REQUEST_CODE);
        }else {
            startActivityForResult(redePayments.intentForReversal(), REVERSAL_REQUEST_CODE);
        }
    }

    /**
     * Cancels a POS7 payment. iType 2 makes the LAUNCH_REQUEST branch delete rather than insert.
     * The request JSON (type 2, instmode 0, id, refundId, receipt flag) travels as the single
     * String extra jsonReq through createExtras and launchAppWithData.
     */
    public void cancelar_tef_POS7(String sNsu, String sRrn, Integer idNumerario) {
        this.idNumerario = idNumerario;
        iType = 2;

        JSONObject operacaojson = new JSONObject();
        JSONObject operacaoManualjson = new JSONObject();

        try {
            operacaojson.put("type", 2);
            operacaojson.put("instmode", 0);
            operacaojson.put("id", sNsu);
            operacaojson.put("refundId", sRrn);
            operacaojson.put("receipt", funcoes.localStorage.getInt("COMPROVANTE_POS7",1));

            operacaoManualjson.put("name", "jsonReq");
            operacaoManualjson.put("value", operacaojson.toString());
            operacaoManualjson.put("dataType", "String");

            JSONArray extras = new JSONArray();
            extras.put(operacaoManualjson);

            launchAppWithData("br.com.ger7.pos7","pos7api://pos7","String",createExtras(extras));
        }catch(JSONException e){
            funcoes.mostrar_dialogo(e.getMessage());
        }
    }

    public void printText(String sCorpo,String sQRCode,String sPromocao) {
        if(funcoes.localStorage.getInt("TIPO_APP",0) == 10) {

            JSONObject operacaojson = new JSONObject();
            JSONArray arr = new JSONArray();

            try {
                operacaojson.put("type", "text");
                operacaojson.put("content", sCorpo);
                operacaojson.put("align", "left");
                operacaojson.put("size", "medium");
                arr.put(operacaojson);

                if (!sQRCode.trim().equals("")) {
                    JSONObject qrCode = new JSONObject();

                    // QR size comes from LARGURA_QRCODE and ALTURA_QRCODE in pixels, defaulting to
                    // 300 by 300.
                    int width = funcoes.localStorage.getInt("LARGURA_QRCODE", 300);
                    int height = funcoes.localStorage.getInt("ALTURA_QRCODE", 300);

                    BitMatrix bitMatrix = null;
                    bitMatrix = new MultiFormatWriter().encode(sQRCode.trim(), BarcodeFormat.QR_CODE, width, height);
                    Bitmap bitmap = new BarcodeEncoder().createBitmap(bitMatrix);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // JPEG at quality 100; Base64 NO_WRAP keeps line breaks out of the string
                    // placed in the query parameter.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] byteArray = outputStream.toByteArray();

                    String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    qrCode.put("type", "image");
                    qrCode.put("imagePath", base64);
                    arr.put(qrCode);
                }

                if(! sPromocao.trim().equals("")) {
                    JSONObject corpo2 = new JSONObject();
                    corpo2.put("type", "text");
                    corpo2.put("content", sPromocao);
                    corpo2.put("align", "left");
                    corpo2.put("size", "medium");
                    arr.put(corpo2);
                }

                Uri.Builder builder = new Uri.Builder()
                        .authority("print")
                        .scheme("printer-app");

                builder.appendQueryParameter("SHOW_FEEDBACK_SCREEN", "false");
                builder.appendQueryParameter("SCHEME_RETURN", "form_pagamento");
                builder.appendQueryParameter("PRINTABLE_CONTENT", arr.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(builder.build());
                startActivity(intent);

            } catch (JSONException e) {
                funcoes.mostrar_dialogo(e.getMessage());
            } catch (WriterException e) {
                funcoes.mostrar_dialogo(e.getMessage());
            }
        }
    }

    /**
     * Opens the about screen, passing the display width in pixels.
     */
    public void onClickSobre(View v){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        funcoes.sobre(this, displayMetrics.widthPixels);
    }
}
