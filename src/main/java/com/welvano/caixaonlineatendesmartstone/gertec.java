/*
 * Runs receipt printing on a device printer through printer_manager, and turns card-transaction
 * results into JSON. The constructor creates the manager with this object as its listener and
 * starts it, and onServiceConnected initialises the printer. execute and imprimeTexto queue their
 * work on thread_pool_manager and return before anything prints. Success is sent back through
 * OnMessageStringObject on the UI thread, while OnError is called from the pool thread. The fields
 * mensagem and pulaLinha are written from inside those pool tasks, so tasks that run at the same
 * time share them.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gertec extends AppCompatActivity implements printer_manager.PrinterManagerListener {

    private  Activity activity;
    private  Context context;
    private int pulaLinha;

    private String mensagem;

    private Context mContext;
    private printer_manager mPrinterManager;


    /**
     * This object is built directly with new, not launched as an activity. The printer_manager
     * receives this object as its listener, and printer initialisation waits for the
     * onServiceConnected callback rather than happening here.
     */
    public gertec(Activity activity, Context context) {
        this.activity = activity;

        mContext = context;
        mPrinterManager = new printer_manager(mContext, this);

        mPrinterManager.onPrinterStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Teste-positivo","onResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the printer manager that the constructor started.
        mPrinterManager.onPrinterStop();
    }

    @Override
    public void onServiceConnected() {
        // Listener callback from the PrinterManagerListener contract, where the printer is
        // initialised once the service is connected.
        mPrinterManager.printerInit();
    }

    /**
     * Queues one print job and returns at once, so the text may not be printed yet when the call
     * returns. Any exception inside the job is printed to the log and never reaches the caller,
     * despite the throws clause. The text uses fixed attributes: line space 10, size 20, typeface
     * 1, align 1 and zero margins. It is followed by linhas separate "\n" feeds, so linhas = 3
     * gives three printText calls, and zero or a negative value gives none.
     */
    public void imprimeTexto(final String texto , final int linhas) throws Exception {

        thread_pool_manager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // This local shadows the pulaLinha field, so this job does not touch the field
                    // that avancaLinha writes.
                    int pulaLinha;
                    Map<String, Object> mParamsMap = new HashMap<>();
                    mParamsMap.put("key_attributes_linespace", 10);
                    int textSize = 20;
                    mParamsMap.put("key_attributes_textsize", textSize);
                    mParamsMap.put("key_attributes_typeface", 1);
                    mParamsMap.put("key_attributes_align", 1);
                    mParamsMap.put("key_attributes_marginleft", 0);
                    mParamsMap.put("key_attributes_marginright", 0);
                    mPrinterManager.printTextWithAttributes(texto, mParamsMap);

                    if(linhas > 0){
                        for (pulaLinha = 1; pulaLinha <= linhas; pulaLinha++)
                            mPrinterManager.printText("\n");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true when action is checarImpressora, imprimir or avancaLinha and the work has been
     * queued, and false for any other action. The real result arrives later through
     * callbackContext, not through the return value.
     */
    public boolean execute(String action, final JSONArray args, final OnMessageStringObject callbackContext) throws JSONException {

        if (action.equals("checarImpressora")) {

            thread_pool_manager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Any exception thrown while reading either version skips the success post
                        // and goes to the catch below.
                        String vStatus =  "Bootloader:" + mPrinterManager.getBootloaderVersion() + " Firmware:" +mPrinterManager.getFirmwareVersion();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                callbackContext.OnSucess(vStatus);
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        callbackContext.OnError("Erro " + ex.getMessage());
                    }
                }
            });
            // A failure while reading the versions is reported through the error callback.
            return true;

        }else if (action.equals("imprimir")) {

            thread_pool_manager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {

                    try {
                        // args must hold a JSONObject at index 0 that has a tipoImpressao string.
                        // Otherwise a JSONException goes to OnError.
                        JSONObject obj = args.getJSONObject(0);
                        String identificador = obj.getString("tipoImpressao");
                        boolean opNegrito, opItalico, opSublinhado;
                        // A type that matches no case, like "Imagem", prints nothing but still
                        // falls through to the success message below.
                        switch (identificador) {
                            case "Texto": {

                                // Every key read here must be present with the right type, or the
                                // getter throws and the task reports OnError instead of printing.
                                // The attribute map below fixes typeface 8 and align 1.
                                mensagem = obj.getString("mensagem");
                                String alinhar = obj.getString("alinhar");
                                String font = obj.getString("font");
                                opNegrito = obj.getBoolean("opNegrito");
                                opItalico = obj.getBoolean("opItalico");
                                opSublinhado = obj.getBoolean("opSublinhado");
                                int textSize = obj.getInt("size");

                                int pulaLinhas;

                                Map<String, Object> mParamsMap = new HashMap<>();
                                mParamsMap.put("key_attributes_linespace", 0);
                                mParamsMap.put("key_attributes_textsize", textSize);
                                mParamsMap.put("key_attributes_typeface", 8);
                                mParamsMap.put("key_attributes_align", 1);
                                mParamsMap.put("key_attributes_marginleft", 0);
                                mParamsMap.put("key_attributes_marginright", 0);

                                // String.split drops trailing empty strings, so "A\n\nB\n" gives
                                // ["A", "", "B"]. That prints A, then a bare line feed, then B. A
                                // line holding only whitespace is also printed as a bare "\n".
                                String[] currentPrintLine = mensagem.split("\n");

                                for (pulaLinhas = 0; pulaLinhas <= (currentPrintLine.length - 1); pulaLinhas++) {
                                    if (!currentPrintLine[pulaLinhas].trim().equals("")) {
                                        mPrinterManager.printTextWithAttributes(currentPrintLine[pulaLinhas], mParamsMap);
                                    } else {
                                        mPrinterManager.printText("\n");
                                    }
                                }

                                break;
                            }
                            case "Imagem":
                                break;
                            case "CodigoDeBarra":
                                mensagem = obj.getString("mensagem");
                                String barCode = obj.getString("barCode");
                                int hherigth = obj.getInt("height");
                                int wwidth = obj.getInt("width");
                                // For QR codes the size passed is height plus width, so height 100
                                // and width 80 give 180. Other barCode values print only mensagem,
                                // but height and width must still be present.
                                if (barCode.equals("QR_CODE")) {
                                    mPrinterManager.printQRCode(mensagem, hherigth + wwidth);
                                } else {
                                    mPrinterManager.printBarCode(mensagem);
                                }
                                break;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                // Success means the content was handed to the printer manager, as
                                // the message text says.
                                callbackContext.OnSucess("Adicionado ao buffer");
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        callbackContext.OnError("Erro " + ex.getMessage());
                    }

                }
            });
            return true;

        } else if (action.equals("avancaLinha")) {

            thread_pool_manager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {

                        JSONObject resultado = new JSONObject();
                        JSONObject obj = args.getJSONObject(0);
                        // Written to the shared pulaLinha field. A count of zero or less sends no
                        // feeds but still reports success.
                        pulaLinha = obj.getInt("linhas");

                        if(pulaLinha > 0){
                            for (int z = 1; z <= pulaLinha; z++)
                                mPrinterManager.printText("\n");
                        }
                        resultado.put("respostaRecebida", "Linhas avançadas");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                callbackContext.OnSucess(resultado.toString());
                            }
                        });

                    } catch (Exception ex) {
                            ex.printStackTrace();
                            callbackContext.OnError("Erro " + ex.getMessage());
                    }
                }
            });
            return true;

        } return false;
    }

    /**
     * Chooses the print path by terminal type. Only "GER7" takes the split path, and every other
     * value goes to imprimeTexto with LinhasAmais feeds. Exceptions are printed and not passed on.
     */
    private void realizarImpressaoGPOS(String CupomMote, int LinhasAmais, String tipoTerminal) {
        try {
            if(tipoTerminal.equals("GER7"))
            {
                /* Divide o cupom no primeiro \f e imprime cada parte separadamente */

                int posFormFeed = CupomMote.indexOf("\f");
                // Tracing "AB\fCD": posFormFeed is 2, so the first part is "AB" and the second is
                // "\fCD". The form feed stays at the start of the second part.
                if (posFormFeed < 0) posFormFeed = CupomMote.length();
                String valorInicial = CupomMote.substring(0, posFormFeed);
                // A coupon with no form feed is printed whole as the first part.
                String valorFinal = CupomMote.substring(posFormFeed);

                // The first part gets 100 feed lines per segment and the second gets 150. With no
                // form feed the second part is empty, and ImprimaGer7 returns without printing it.
                ImprimaGer7(valorInicial, 100);
                ImprimaGer7(valorFinal, 150);

            }else
            {
                imprimeTexto(CupomMote, LinhasAmais);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints each newline-terminated segment as its own job. Any text after the last "\n" is
     * printed as a final segment, and each segment adds QuantasLinhas blank lines.
     */
    private void ImprimaGer7(String CupomLimpo, int QuantasLinhas) {

        // An empty string prints nothing. Tracing "AB\n\nC": the newline at 2 prints "AB", and the
        // newline at 3 equals the segment start, so it prints " ". The loop ends at -1, and the
        // tail at 4 prints "C". Each segment is its own queued imprimeTexto job.
        if (!CupomLimpo.isEmpty()) {
            int Linha = 0;
            int LinhaFinalAtual = 0;

            while (Linha >= 0) {
                Linha = CupomLimpo.indexOf("\n", Linha);
                if (Linha >= 0) {
                    try {
                        if (Linha != LinhaFinalAtual) {
                            imprimeTexto(CupomLimpo.substring(LinhaFinalAtual, Linha), QuantasLinhas);

                        } else
                            imprimeTexto(" ", QuantasLinhas);

                        // Both indexes move one past the newline just found. Without Linha++ the
                        // next indexOf would find the same newline and the loop would never end.
                        LinhaFinalAtual = Linha;
                        Linha++;
                        LinhaFinalAtual++;

                    } catch (Exception e) {
                    }
                }
            }
            if (LinhaFinalAtual < CupomLimpo.length()) {
                try {
                    imprimeTexto(CupomLimpo.substring(LinhaFinalAtual), QuantasLinhas);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Decodes the Base64 font and writes it to novaFonte.<Extension> in the app's files directory,
     * replacing any earlier file with that name, then returns the path. The finally block closes
     * the stream even when decoding throws.
     */
    private String CreatenewFonteImpressao (String BaseFont, String Extension) throws IOException{
        String fullNamePath = activity.getFilesDir().getPath() + "/novaFonte." + Extension;

        File file = new File(fullNamePath);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] bytes = Base64.decode(BaseFont, Base64.NO_WRAP);

            fos.write(bytes);
        } finally {
            fos.close();
        }

        System.out.println(file.getPath());

        return file.getPath();


    }

    /**
     * Copies each field of an approved transaction under its lowercase key. A JSONException is
     * logged and the object filled so far is returned. Under org.json, putting a null value
     * removes the key, so a null getter leaves that key out.
     */
    private JSONObject ger7TransacaoAprovada(gertec_operacao_retorno gertec_operacaoRetornoAux) {
        JSONObject objGer7 = new JSONObject();
        try {
            objGer7.put("version", gertec_operacaoRetornoAux.getVersion());
            objGer7.put("status", gertec_operacaoRetornoAux.getStatus());
            objGer7.put("config", gertec_operacaoRetornoAux.getConfig());
            objGer7.put("license", gertec_operacaoRetornoAux.getLicense());
            objGer7.put("terminal", gertec_operacaoRetornoAux.getTerminal());
            objGer7.put("merchant", gertec_operacaoRetornoAux.getMerchant());
            objGer7.put("id", gertec_operacaoRetornoAux.getId());
            objGer7.put("type", gertec_operacaoRetornoAux.getType());
            objGer7.put("product", gertec_operacaoRetornoAux.getProduct());
            objGer7.put("response", gertec_operacaoRetornoAux.getResponse());
            objGer7.put("authorization", gertec_operacaoRetornoAux.getAuthorization());
            objGer7.put("amount", gertec_operacaoRetornoAux.getAmount());
            objGer7.put("installments", gertec_operacaoRetornoAux.getInstallments());
            objGer7.put("instmode", gertec_operacaoRetornoAux.getInstmode());
            objGer7.put("stan", gertec_operacaoRetornoAux.getStan());
            objGer7.put("rrn", gertec_operacaoRetornoAux.getRrn());
            objGer7.put("time", gertec_operacaoRetornoAux.getTime());
            objGer7.put("track2", gertec_operacaoRetornoAux.getTrack2());
            objGer7.put("aid", gertec_operacaoRetornoAux.getAid());
            objGer7.put("cardholder", gertec_operacaoRetornoAux.getCardholder());
            objGer7.put("prefname", gertec_operacaoRetornoAux.getPrefname());
            objGer7.put("errcode", gertec_operacaoRetornoAux.getErrcode());
            objGer7.put("label", gertec_operacaoRetornoAux.getLabel());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return objGer7;
    }

    /**
     * A declined transaction keeps only version, errcode and errmsg.
     */
    private JSONObject ger7TransacaoNegada(gertec_operacao_retorno gertec_operacaoRetornoAux) {
        JSONObject objGer7 = new JSONObject();
        try {
            objGer7.put("version", gertec_operacaoRetornoAux.getVersion());
            objGer7.put("errcode", gertec_operacaoRetornoAux.getErrcode());
            objGer7.put("errmsg", gertec_operacaoRetornoAux.getErrmsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return objGer7;
    }

    /**
     * Reads the transaction's string extras from the result Intent. An extra that is absent comes
     * back null, so its key is left out of the JSON.
     */
    private JSONObject msitefTransacaoAprovada(Intent data) {
        JSONObject objmsitef = new JSONObject();

        try {

            objmsitef.put("CODRESP", data.getStringExtra("CODRESP"));
            objmsitef.put("COMP_DADOS_CONF", data.getStringExtra("COMP_DADOS_CONF"));
            objmsitef.put("CODTRANS", data.getStringExtra("CODTRANS"));
            // CODTRANS_NAME comes from TIPO_PARC, not from CODTRANS; a missing TIPO_PARC extra
            // gives "Valor invalido".
            objmsitef.put("CODTRANS_NAME", retornaTipoParcelamento(data.getStringExtra("TIPO_PARC")));
            objmsitef.put("VLTROCO", data.getStringExtra("VLTROCO"));
            objmsitef.put("REDE_AUT", data.getStringExtra("REDE_AUT"));
            objmsitef.put("BANDEIRA", data.getStringExtra("BANDEIRA"));
            objmsitef.put("NSU_SITEF", data.getStringExtra("NSU_SITEF"));
            objmsitef.put("NSU_HOST", data.getStringExtra("NSU_HOST"));
            objmsitef.put("COD_AUTORIZACAO", data.getStringExtra("COD_AUTORIZACAO"));
            objmsitef.put("NUM_PARC", data.getStringExtra("NUM_PARC"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objmsitef;
    }

    /**
     * A declined transaction is reported with CODRESP only.
     */
    private JSONObject msitefTransacaoNegada(Intent data) {
        JSONObject objmsitef = new JSONObject();

        try {
            objmsitef.put("CODRESP", data.getStringExtra("CODRESP"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objmsitef;
    }

    /**
     * Maps codes "00" to "03" to labels, and anything else, null included, to "Valor invalido".
     */
    private String retornaTipoParcelamento(String TIPO_PARC)
    {
        String tipoParcelamento = null;
        // A null code is mapped to "" before the switch, because switching on a null String throws
        // a NullPointerException.
        switch (TIPO_PARC == null ? "" : TIPO_PARC) {
            case "00":
                tipoParcelamento = "A vista";
                break;
            case "01":
                tipoParcelamento = "Pré-Datado";
                break;
            case "02":
                tipoParcelamento = "Parcelado Loja";
                break;
            case "03":
                tipoParcelamento = "Parcelado Adm";
                break;
            default:
                tipoParcelamento = "Valor invalido";
        }

        return tipoParcelamento;
    }

    /**
     * Returns a constant without asking the printer, so it reports "IMPRESSORA OK" whatever the
     * printer's state.
     */
    public String getStatusImpressora () {
        String mensagem = "IMPRESSORA OK";

        return mensagem;
    }

    public interface PrinterManagerListener {
        void onServiceConnected();
    }

}
