/*
 * Cash-register closing screen: it shows the session totals and the list of cash entries, and lets
 * the user print the closing report or close the register. onCreate sizes the list and stops early
 * if funcoes.verificar_caixa_aberto fails. Otherwise it calls preencheNumerarios, whose callback
 * fills the labels and the RecyclerView. Closing runs a confirmation dialog, then __fechar_caixa,
 * then __mudar_cupom, which clears the stored register keys and starts a new coupon. Printing runs
 * a confirmation, then __imprimir_fechamento, which hands the text to funcoes.imprimir_texto.
 * printText builds a printer-app deep link when TIPO_APP is 10.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_fechamento extends AppCompatActivity {
    /**
     * Request code for the print deep link. onActivityResult matches results against it.
     */
    private static int STONE_PRINT_CODE = 10;

    private geral funcoes;

    private Button btnImprimir;
    private Button btnFecharCaixa;

    private RecyclerView ulListaFechamento;
    private ArrayList<fechamento_numerario> listaNumerarios;
    private fechamento_numerario_adapter adapter_lista_numerarios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_fechamento);

        funcoes = new geral(form_fechamento.this, this, "formFechamento");

        if(!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")){
            LinearLayout llDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            param.weight = 0;
            llDireita.setLayoutParams(param);
        }

        btnImprimir = findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBtnImprimir();
            }
        });

        btnFecharCaixa = findViewById(R.id.btnFecharCaixa);
        btnFecharCaixa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBtnFecharCaixa();
            }
        });

        ulListaFechamento = findViewById(R.id.ulListaFechamento);
        ulListaFechamento.setHasFixedSize(true);
        // List height is the screen height in dp minus 220, so a 640dp-tall screen gives 420dp,
        // converted to pixels by geral.convertDpToPixel. In non-landscape mode the width is
        // likewise the screen width minus 20dp.
        ulListaFechamento.getLayoutParams().height = geral.convertDpToPixel(getResources().getConfiguration().screenHeightDp - 220);
        if(!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")){
            ulListaFechamento.getLayoutParams().width = geral.convertDpToPixel(getResources().getConfiguration().screenWidthDp - 20);
        }

        // When the register check fails, everything below is skipped: no list, no bar tinting and
        // no loading. listaNumerarios and the adapter stay null.
        if(!funcoes.verificar_caixa_aberto()){
            return;
        }

        // An empty placeholder adapter. It is never attached to the RecyclerView here; the loading
        // callback builds and attaches the real one.
        listaNumerarios = new ArrayList<>();
        adapter_lista_numerarios = new fechamento_numerario_adapter(listaNumerarios,this);

        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();
            if(funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            }else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
            }

            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(true);
            }
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
            }
        }

        preencheNumerarios();
    }

    @Override
    public boolean onKeyDown(int wichButton, KeyEvent keyEvent){
        if(wichButton == KeyEvent.KEYCODE_BACK ) {
            ImageButton btn = findViewById(R.id.btnVoltar);
            btn.performClick();
            return true;
        }
        else {
            return super.onKeyDown(wichButton, keyEvent);
        }
    }

    public void preencheNumerarios(){
        // The loader is hidden at the very start of the callback, whatever the result, so it
        // cannot stay on screen after a response.
        funcoes.showLoader("Carregando numerários...");

        funcoes.buscar_numerarios(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject myJson) {
                funcoes.hideLoader();

                try {
                    // A false result leaves every label and the list as they are, without any
                    // message.
                    if (myJson.getBoolean("result")) {

                        ((TextView)findViewById(R.id.lblTrocoInicial)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("trocoInicial")), 2));
                        ((TextView)findViewById(R.id.lblRecebimentoVendas)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("recebido")), 2));
                        ((TextView)findViewById(R.id.lblRecebimentoConvenio)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("convenio")), 2));
                        ((TextView)findViewById(R.id.lblSuprimento)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("suprimento")), 2));
                        ((TextView)findViewById(R.id.lblPagamentoConta)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("pagamento")), 2));
                        ((TextView)findViewById(R.id.lblSangria)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("sangria")), 2));
                        ((TextView)findViewById(R.id.lblTotalCaixa)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("totalCaixa")), 2));
                        ((TextView)findViewById(R.id.lblTotalDevido)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("devido")), 2));
                        ((TextView)findViewById(R.id.lblTotalNotas)).setText(funcoes.formatar_moeda(Double.toString(myJson.getDouble("notas")), 2));

                        // With total 0 the list is not rebuilt, so the RecyclerView keeps whatever
                        // it already had.
                        if(myJson.getInt("total") > 0) {
                            JSONArray lista = myJson.getJSONArray("dados");

                            listaNumerarios = new ArrayList<>();
                            // Each entry is a string. The JPEG data-URL prefix is stripped, "||"
                            // separators become ";" and the result is split. For example
                            // "3||abc||1.5" gives ["3", "abc", "1.5"]. Field 0 goes through
                            // retornarNumeroValido with 0 as the fallback argument, field 1 is
                            // kept as text, and field 2 goes through it with 0.0.
                            for (int i = 0; i <= lista.length() - 1; i++) {
                                String item = lista.get(i).toString();
                                item = item.replace("data:image/jpeg;base64,", "");
                                item = item.replace("||", ";");

                                String[] array = item.split(";");
                                listaNumerarios.add(new fechamento_numerario(
                                        funcoes.retornarNumeroValido(array[0], 0),
                                        array[1],
                                        funcoes.retornarNumeroValido(array[2], 0.0)
                                ));
                            }

                            // Span count 1 with orientation 1 (vertical), not reversed: a plain
                            // single-column vertical list.
                            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1, 1, false);
                            ulListaFechamento.setLayoutManager(mLayoutManager);

                            adapter_lista_numerarios = new fechamento_numerario_adapter(listaNumerarios, form_fechamento.this);
                            ulListaFechamento.setAdapter(adapter_lista_numerarios);
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    public void onClickVoltar(View view){
        // Back leads to form_atendimento and finishes this activity.
        startActivity(new Intent(form_fechamento.this, form_atendimento.class));
        finish();
    }

    public void onClickBtnFecharCaixa(){
        // Closing is offered only while a register id above 0 is stored. A missing or zero CAIXAID
        // shows "Operação inválida.".
        if(funcoes.localStorage.getInt("CAIXAID", 0) > 0) {
            AlertDialog.Builder builder;
            AlertDialog alert;

            builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            // Not cancelable, so only Sim or Não dismiss the dialog, and only Sim starts the
            // close.
            builder.setCancelable(false);
            builder.setMessage("Deseja realmente fechar o caixa?");
            builder.setTitle("Fechar caixa?");
            builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    __fechar_caixa();
                }
            });

            builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            alert = builder.create();
            alert.show();
        }
        else{
            funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
        }
    }

    /**
     * The server close comes first; the coupon switch runs only when it reports success. Otherwise
     * its msg is shown and nothing in local storage changes.
     */
    public void __fechar_caixa(){
        funcoes.showLoader("Fechando caixa...");
        funcoes.fechar_caixa(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject myJson) {
                funcoes.hideLoader();
                try {
                    if (!myJson.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem", myJson.getString("msg"));
                    }
                    else {
                        __mudar_cupom();
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem", e.getMessage());
                }
            }
        });
    }

    public void __mudar_cupom() {
        // Passes 0, the stored previous and current coupon ids (0 when absent), and 0, followed by
        // the callback that finishes the closing.
        funcoes.mudar_cupom(0,
                funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0),
                funcoes.localStorage.getInt("IDCAIXACUPOM", 0),
                0,
                new OnOKJSONObject() {
                    @Override
                    public void onBolleanEntered(JSONObject myJson) {
                        try {
                            if(!myJson.getBoolean("result")) {
                                funcoes.mostrar_mensagem("Mensagem", myJson.getString("msg"));
                            }
                            else{
                                // Stored register state is reset only after the server accepts the
                                // coupon change. commit writes synchronously, so the cleared
                                // values are on disk before novo_cupom moves on to form_principal.
                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                editor.putInt("CAIXAID", 0);
                                editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                                editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                                editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);
                                editor.putString("DATACAIXACUPOMANTERIOR", "N/A");
                                editor.commit();

                                funcoes.novo_cupom(form_principal.class);
                            }
                        }
                        catch (JSONException e) {
                            funcoes.mostrar_mensagem("Mensagem", e.getMessage());
                        }
                    }
                });
    }

    public void onClickBtnImprimir(){
        if(funcoes.localStorage.getInt("CAIXAID", 0) > 0) {
            AlertDialog.Builder builder;
            AlertDialog alert;

            builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder.setCancelable(false);
            builder.setMessage("Deseja realmente imprimir o fechamento do caixa?");
            builder.setTitle("Imprimir?");
            builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    __imprimir_fechamento();
                }
            });

            builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            alert = builder.create();
            alert.show();
        }
        else{
            funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
        }
    }

    /**
     * Same shape as __fechar_caixa: loader, server call, then the server's msg on failure or
     * printing on success.
     */
    public void __imprimir_fechamento() {
        funcoes.showLoader("Imprimindo fechando do caixa...");
        funcoes.imprimir_fechamento(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject myJson) {
                funcoes.hideLoader();
                try {
                    if (!myJson.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem", myJson.getString("msg"));
                    }
                    else {
                        String texto = "";
                        Integer imprimir_qrcode = 0;
                        Integer posicao = 0;

                        // For TIPO_APP 1, 2, 6 and 9 the response carries "texto" as an array, and
                        // only its first element is printed. Other types get a plain string plus
                        // an optional "posicao", which defaults to 0.
                        if(funcoes.localStorage.getInt("TIPO_APP", 0) == 1 ||
                                funcoes.localStorage.getInt("TIPO_APP", 0) == 2 ||
                                funcoes.localStorage.getInt("TIPO_APP", 0) == 6 ||
                                funcoes.localStorage.getInt("TIPO_APP", 0) == 9){

                            JSONArray lista = myJson.getJSONArray("texto");

                            texto = lista.get(0).toString();
                        }
                        else{
                            texto = myJson.getString("texto");
                            if(myJson.has("posicao")) {
                                posicao = myJson.getInt("posicao");
                            }
                        }
                        // No QR code is requested here: both QR strings are empty and
                        // imprimir_qrcode stays 0.
                        funcoes.imprimir_texto(texto, "", "", posicao, imprimir_qrcode);

                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem", e.getMessage());
                }
            }
        });
    }

    public void printText(String textoQrCode, String strJsonQrCode, String textoRodapeQrCode) {
        if(funcoes.localStorage.getInt("TIPO_APP", 0) == 10) {
            try {
                JSONObject objetoImpressora = new JSONObject();
                JSONArray arrayImpressora = new JSONArray();

                objetoImpressora.put("type", "text");
                objetoImpressora.put("content", textoQrCode);

                objetoImpressora.put("align", "left");
                objetoImpressora.put("size", "medium");
                arrayImpressora.put(objetoImpressora);

                // A blank QR payload after trimming adds no image. The QR size comes from
                // LARGURA_QRCODE and ALTURA_QRCODE, each 300 by default.
                if(!strJsonQrCode.trim().equals("")) {
                    BitMatrix matrix = new MultiFormatWriter().encode(strJsonQrCode.trim(),
                            BarcodeFormat.QR_CODE,
                            funcoes.localStorage.getInt("LARGURA_QRCODE", 300),
                            funcoes.localStorage.getInt("ALTURA_QRCODE", 300));
                    BarcodeEncoder encoder = new BarcodeEncoder();

                    Bitmap bitmap = encoder.createBitmap(matrix);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();

                    // NO_WRAP keeps the Base64 image on one line with no embedded newlines inside
                    // the JSON payload.
                    String imageBase64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    JSONObject _objeto = new JSONObject();
                    _objeto.put("type", "image");
                    _objeto.put("imagePath", imageBase64);
                    arrayImpressora.put(_objeto);
                }

                if(!textoRodapeQrCode.trim().equals("")) {
                    // A fresh object is needed because the first one is already held by the array.
                    // Changing it in place would overwrite the main text entry.
                    objetoImpressora = new JSONObject();
                    objetoImpressora.put("type", "text");
                    objetoImpressora.put("content", textoRodapeQrCode);

                    objetoImpressora.put("align", "left");
                    objetoImpressora.put("size", "medium");
                    arrayImpressora.put(objetoImpressora);
                }

                String deepLink = "print";
                Uri.Builder uri = new Uri.Builder();
                uri.scheme("printer-app");
                uri.authority(deepLink);
                uri.appendQueryParameter("SHOW_FEEDBACK_SCREEN", "false");
                uri.appendQueryParameter("SCHEME_RETURN", "form_fechamento");
                // appendQueryParameter percent-encodes the JSON, so the payload survives as a
                // single parameter value.
                uri.appendQueryParameter("PRINTABLE_CONTENT",  arrayImpressora.toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri.build());

                startActivityForResult(intent, STONE_PRINT_CODE);
            } catch (JSONException e) {
                funcoes.mostrar_dialogo(e.getMessage());
            }
            catch (WriterException e) {
                funcoes.mostrar_dialogo(e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The print result is only logged. A null data intent is ignored.
        if (requestCode == STONE_PRINT_CODE && data != null) {
            Log.d("PrintTest", data.toString());
        }
    }

    public void onClickSobre(View view){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The about dialog gets the current screen width in pixels, as in the opening screen's
        // drawer menu.
        funcoes.sobre(this, displayMetrics.widthPixels);
    }
}
