/*
 * Sends one receipt to whichever printer path the stored TIPO_APP setting selects, then signals
 * completion by calling disparar_fechamento. imprimir_texto takes a main text, a trailing text and
 * an optional QR payload. Some branches merge these into one formatted string, while others send
 * them as separate JSON requests chained through OnMessageStringObject callbacks, so each part
 * starts only after the previous one succeeded. Every branch reads the shared localStorage
 * preferences for QR sizes, printer addresses and sale state. Any failure ends in mostrar_mensagem
 * and never reaches disparar_fechamento.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import java.text.Normalizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class geral{
    // bibliotecas para os recursos de impressão
    private gertec printerGertec;
    /**
     * Only the TIPO_APP 1 branch uses this field; the other impressao branches each build a local
     * instance from mActivity and mContext, which shadows it.
     */
    private impressao printerImpressao;

    /**
     * The TIPO_APP 10 branch casts this to form_fechamento, form_atendimento or form_pagamento, so
     * it must be an instance of whichever form the "Página" key names, or the cast throws
     * ClassCastException. The delayed navigation runnables also use it to start form_atendimento
     * and to finish the current screen.
     */
    private Activity mActivity;
    /**
     * Passed with mActivity into every locally built impressao and impressao_bluetooth.
     */
    private Context mContext;

    /**
     * Shared preferences that drive every decision here: TIPO_APP picks the branch, ALTURA_QRCODE
     * and LARGURA_QRCODE size the QR code, IP_IMPRESSORA, MAC_IMPRESSORA and IMPRESSAO_DESCRICAO
     * identify the printer, VENDA_FECHADA holds the sale state and "Página" names the current
     * screen.
     */
    public SharedPreferences localStorage;

    // Função para imprimir textos
    public void imprimir_texto(String texto, String texto2, String qrcode, Integer type, Integer height) {
        // TIPO_APP is read again in each else-if and defaults to 0, so a missing setting falls
        // into this Android branch. qrcode and texto2 must not be null, because most branches call
        // equals or trim on them before anything is printed.
        if(localStorage.getInt("TIPO_APP", 0) == 0){ // Android
            // For Android, the three parts are concatenated into one HTML-like string: the text,
            // then a centered image tag for the QR code, then the trailer.
            String cupom = texto;
            // An empty qrcode adds no image, so only the text and the trailer are printed.
            if(!qrcode.equals("")) {
                // Configurando o caminho da api para geração do qr code
                String url_grafico = "https://chart.googleapis.com/chart?cht=qr&chs=";
                // The image request is sized height x width, in that order. With no stored values
                // this gives 300x300.
                url_grafico+=Integer.toString(localStorage.getInt("ALTURA_QRCODE", 300))+"x";
                url_grafico+=Integer.toString(localStorage.getInt("LARGURA_QRCODE", 300))+"&chld=L&chl=";
                // Uri.decode turns percent escapes in the payload back into plain characters
                // before they are appended to the request.
                url_grafico+=Uri.decode(qrcode);
                cupom += "<center><img src=\"" + url_grafico + "\"/></center>";
            }
            if(texto2 != "") {
                cupom += texto2;
            }
            // NFC composes base letters and combining accents into single characters where Unicode
            // defines a composed form, so accented letters reach the printer as one code point
            // each.
            cupom = Normalizer.normalize(cupom, Normalizer.Form.NFC);
            cupom = cupom.replace("/[\u0300-\u036f]/g","");
            // Unlike the JSON branches, this call has no callback here, so the Android path does
            // not call disparar_fechamento itself.
            impressao_ANDROID(cupom);
        } else if(localStorage.getInt("TIPO_APP", 0) == 1) {  // GERTEC
            // Prints in up to three chained steps: main text, then the QR code if present, then
            // texto2 if present. Each step starts only inside the previous OnSucess.
            try {
                JSONObject json = new JSONObject();
                // blankLines after the main text feeds paper only when nothing follows it.
                Integer lines = 0;
                if(texto2.trim().equals("")) lines = 100; // Ignorando o rodapé e alterando as linhas em branco
                json.put("text", texto);
                json.put("position", "LEFT");
                json.put("font", "fonts/courier-new.ttf");
                json.put("blankLines", lines);
                json.put("lineSpace", 5);
                json.put("bold", false);
                json.put("italic", false);
                json.put("underline", false);
                json.put("size", 17);
                // The anonymous callbacks capture qrcode and texto2 from the parameters, so the
                // later steps see the same values that were passed in.
                printerImpressao.printTextGertec(json.toString(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String msg) {
                        // Uses trim, so a QR payload made only of spaces is skipped and the chain
                        // goes straight on.
                        if(!qrcode.trim().equals("")) { // Se existir qrcode irá imprimi-lo
                            JSONObject json = new JSONObject();
                            try {
                                json.put("text", qrcode);
                                json.put("type", "QR_CODE");
                                // Zero blank lines after the QR code keeps it close to the
                                // trailer. The feed comes from whichever piece prints last.
                                json.put("blankLines", 0);
                                // The QR request takes width from LARGURA_QRCODE and height from
                                // ALTURA_QRCODE, both defaulting to 300.
                                json.put("width", localStorage.getInt("LARGURA_QRCODE", 300));
                                json.put("height", localStorage.getInt("ALTURA_QRCODE", 300));
                                printerImpressao.printBarcodeGertec(json.toString(), new OnMessageStringObject() {
                                    @Override
                                    public void OnSucess(String msg) {
                                        // A blank trailer ends the chain here with
                                        // disparar_fechamento. Otherwise closing waits for the
                                        // trailer print to succeed.
                                        if(!texto2.trim().equals("")) { // Se existir texto por último irá imprimi-lo
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("text", texto2);
                                                json.put("position", "CENTER");
                                                json.put("font", "fonts/courier-new.ttf");
                                                // The trailer is the last piece, so it carries the
                                                // 100 blank lines of paper feed.
                                                json.put("blankLines", 100);
                                                json.put("lineSpace", 5);
                                                json.put("bold", false);
                                                json.put("italic", false);
                                                json.put("underline", false);
                                                json.put("size", 17);
                                                printerImpressao.printTextGertec(json.toString(), new OnMessageStringObject() {
                                                    @Override
                                                    public void OnSucess(String message) {
                                                        // Closing is reached only after text, QR code and
                                                        // trailer have all printed.
                                                        disparar_fechamento();
                                                    }
                                                    @Override
                                                    public void OnError(String msg) {
                                                        // A failed step shows the printer's message and
                                                        // stops the chain, so the remaining parts are not
                                                        // printed and closing is not triggered.
                                                        mostrar_mensagem("Mensagem",msg);
                                                    }
                                                });
                                            } catch(JSONException error) {
                                                mostrar_mensagem("Mensagem",error.getMessage());
                                            }
                                        } else {
                                            // Se não houver texto por último irá disparar o fechamento
                                            disparar_fechamento();
                                        }
                                    }
                                    @Override
                                    public void OnError(String msg) {
                                        mostrar_mensagem("Mensagem",msg);
                                    }
                                });
                            } catch(JSONException error) {
                                mostrar_mensagem("Mensagem",error.getMessage());
                            }
                        } else { // Ignorando qrcode
                            disparar_fechamento();
                        }
                    }
                    @Override
                    public void OnError(String msg) {
                        mostrar_mensagem("Mensagem",msg);
                    }
                });
            } catch(JSONException e) {
                // Reached if building the first JSON request fails, before anything is sent to the
                // printer.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            } catch(Exception e) {
                // Any other exception thrown while starting the first print is shown as a message
                // instead of propagating to the caller.
                mostrar_mensagem("Mensagem", e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 2) {  // POS7
            // POS7 follows the same three-step chain as TIPO_APP 1, with bold courier text and a
            // fixed 5 blank lines after each text part, whether or not something follows.
            JSONObject json = new JSONObject();
            try {
                json.put("text", texto);
                json.put("position", "LEFT");
                json.put("font", "courier.ttf");
                json.put("blankLines", 5);
                json.put("bold", true);
                json.put("italic", false);
                json.put("underline", false);
                json.put("size", 17);
                // This local instance shadows the field, so every nested POS7 callback below
                // prints through the same freshly built object.
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextPOS7(json.toString(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String msg) {
                        // A QR payload of only spaces is skipped, and the chain moves straight to
                        // closing.
                        if(!qrcode.trim().equals("")) { // Se existir qrcode irá imprimi-lo
                            JSONObject json = new JSONObject();
                            try {
                                json.put("text", qrcode);
                                json.put("type", "QR_CODE");
                                // Unlike the TIPO_APP 1 QR request, no blankLines value is sent
                                // here.
                                json.put("width", localStorage.getInt("LARGURA_QRCODE", 300));
                                json.put("height", localStorage.getInt("ALTURA_QRCODE", 300));
                                printerImpressao.printBarcodePOS7(json.toString(), new OnMessageStringObject() {
                                    @Override
                                    public void OnSucess(String msg) {
                                        // A blank trailer ends the chain with closing right after
                                        // the QR code.
                                        if(!texto2.trim().equals("")) { // Se existir texto por último irá imprimi-lo
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("text", texto2);
                                                json.put("position", "CENTER");
                                                json.put("font", "courier.ttf");
                                                json.put("blankLines", 5);
                                                json.put("bold", true);
                                                json.put("italic", false);
                                                json.put("underline", false);
                                                json.put("size", 17);
                                                printerImpressao.printTextPOS7(json.toString(), new OnMessageStringObject() {
                                                    @Override
                                                    public void OnSucess(String message) {
                                                        // Closing runs only after all three POS7 requests
                                                        // have succeeded.
                                                        disparar_fechamento();
                                                    }
                                                    @Override
                                                    public void OnError(String msg) {
                                                        // An error at any step shows the message and leaves
                                                        // the sale without closing.
                                                        mostrar_mensagem("Mensagem",msg);
                                                    }
                                                });
                                            } catch(JSONException error) {
                                                mostrar_mensagem("Mensagem",error.getMessage());
                                            }
                                        } else {
                                            // Se não houver texto por último irá disparar o fechamento
                                            disparar_fechamento();
                                        }
                                    }
                                    @Override
                                    public void OnError(String msg) {
                                        mostrar_mensagem("Mensagem",msg);
                                    }
                                });
                            } catch(JSONException error) {
                                mostrar_mensagem("Mensagem",error.getMessage());
                            }
                        } else { // Ignorando qrcode
                            // Without a QR code the trailer is never printed on this path, even if
                            // texto2 is not empty, because the trailer step only exists inside the
                            // QR callback.
                            disparar_fechamento();
                        }
                    }
                    @Override
                    public void OnError(String msg) {
                        // A failure of the first text request ends the POS7 chain here.
                        mostrar_mensagem("Mensagem",msg);
                    }
                });
            } catch(JSONException e) {
                // Reached only if building the first POS7 JSON fails.
                mostrar_mensagem("Mensagem",e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 3 || localStorage.getInt("TIPO_APP", 0) == 12) { // Impressora bluetooth
            // Para TIPO_APP 3 a altura do qrcode é limitada a 50
            Integer height_ch = localStorage.getInt("ALTURA_QRCODE", 300);
            // Only TIPO_APP 3 clamps the size, and TIPO_APP 12 keeps the stored value. For
            // example, ALTURA_QRCODE 120 gives size='50' for type 3 and size='120' for type 12.
            if(localStorage.getInt("TIPO_APP", 0) == 3 && localStorage.getInt("ALTURA_QRCODE", 50) > 50) { height_ch = 50; }
            // These printers take one formatted string, so text, QR tag and trailer are merged
            // before a single request is sent.
            String cupom = texto;
            if(!qrcode.equals("")) {
                // The QR code is embedded as inline markup: a [C] prefix and a qrcode tag carrying
                // the size, ended by a newline so the trailer starts on its own line.
                String txtQrcode = "[C]<qrcode size='"+height_ch+"'>";
                txtQrcode+= qrcode;
                txtQrcode+= "</qrcode>\n";
                cupom+= txtQrcode;
            }
            // The trailer is put on a new line after the QR tag, or directly after the text when
            // there is no QR code.
            if(!texto2.equals("")) {
                cupom+= "\n"+texto2;
            }
            cupom = Normalizer.normalize(cupom, Normalizer.Form.NFC);
            cupom = cupom.replace("/[\u0300-\u036f]/g","");
            try {
                JSONObject json = new JSONObject();
                // The request is wrapped in a one-element JSONArray together with the printer id
                // taken from IMPRESSAO_DESCRICAO and the type "bluetooth". It goes through the
                // same printTextTCPIP call used by the TCP and USB branches.
                json.put("text", cupom);
                json.put("id", localStorage.getString("IMPRESSAO_DESCRICAO", ""));
                json.put("type", "bluetooth");
                JSONArray arrayData = new JSONArray();
                arrayData.put(json);
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextTCPIP("printFormattedTextCut", arrayData, new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String response) {
                        // One success callback covers the whole merged receipt, so closing follows
                        // a single print call.
                        disparar_fechamento();
                    }

                    @Override
                    public void OnError(String error) {
                        mostrar_mensagem("Mensagem", error);
                    }
                });
            } catch(JSONException e) {
                // Building the request JSON failed, so nothing was sent.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            } catch(Exception e) {
                mostrar_mensagem("Mensagem", e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 4) {  // ELGIN
            // Values 1 and 2 mean the sale is being concluded. A check is scheduled for two
            // seconds later on a Handler, independently of whether the print below succeeds or
            // fails.
            if(localStorage.getInt("VENDA_FECHADA", 0) == 1 || localStorage.getInt("VENDA_FECHADA", 0) == 2) { // Verificando a conclusão da venda
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Each state resets VENDA_FECHADA to 0 with a synchronous commit before
                        // navigating, so the flag is not acted on twice. Because the first branch
                        // commits 0 before the second check runs, at most one of the two actions
                        // happens.
                        if (localStorage.getInt("VENDA_FECHADA", 0) == 1) {
                            SharedPreferences.Editor editor = localStorage.edit();
                            editor.putInt("VENDA_FECHADA", 0);
                            editor.commit();
                            // State 1 hands off to novo_cupom with form_atendimento.
                            novo_cupom(form_atendimento.class);
                        }
                        if (localStorage.getInt("VENDA_FECHADA", 0) == 2) {
                            SharedPreferences.Editor editor = localStorage.edit();
                            editor.putInt("VENDA_FECHADA", 0);
                            editor.commit();
                            // State 2 opens form_atendimento directly and finishes the current
                            // activity, so pressing back does not return here.
                            Intent intent = new Intent(mActivity, form_atendimento.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }
                    }
                }, 2000);
            }
            // The drawer flag is set only for VENDA_FECHADA 1. State 2 and all other states print
            // with gaveta 0.
            Integer gaveta = 0;
            if(localStorage.getInt("VENDA_FECHADA", 0) == 1) { gaveta = 1; }
            impressao printerImpressao = new impressao(mActivity, mContext);
            JSONObject json = new JSONObject();
            try {
                // ELGIN receives all three parts in one JSON and handles their order itself, with
                // cut, line feed and close options set in the same request.
                json.put("text", texto);
                json.put("text2", texto2);
                json.put("qrcode", qrcode);
                json.put("position", 0);
                json.put("style", 0); // Tipo font da impressão
                json.put("size", 0); // tamanho da letra
                // Here the QR size defaults to 5, not 300 as in the other branches, and only
                // LARGURA_QRCODE is used.
                json.put("sizeCode", localStorage.getInt("LARGURA_QRCODE", 5)); // tamanho do grafico de qrcode
                json.put("nivel", 2);
                json.put("fecha", 1);
                json.put("corte", 1); // Definindo valor corte
                json.put("avanco", 20); // Definindo tamanho do avanço de linhas
                json.put("gaveta", gaveta); // Ação para abrir gaveta
                printerImpressao.printTextM8M10Elgin(json.toString(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String msg) {
                        // A single success covers the whole ELGIN receipt, so closing follows
                        // directly. The delayed navigation above still runs on its own.
                        disparar_fechamento();
                    }
                    @Override
                    public void OnError(String msg) {
                        // The print error is shown, but the two-second navigation scheduled above
                        // can still fire.
                        mostrar_mensagem("Mensagem",msg);
                    }
                });
            } catch(JSONException e) {
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 5) {  // Bematech
            // Bematech takes text and trailer as separate fields, so each is normalized on its
            // own.
            String cupom = Normalizer.normalize(texto, Normalizer.Form.NFC);
            cupom = cupom.replace("/[\u0300-\u036f]/g","");
            String topo = "";
            // An empty trailer is passed through unchanged rather than normalized.
            if(!texto2.equals("")) {
                topo = Normalizer.normalize(texto2, Normalizer.Form.NFC);
                topo = topo.replace("/[\u0300-\u036f]/g","");
            } else {
                topo = texto2;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("text", cupom);
                json.put("text2", topo);
                json.put("qrcode", qrcode);
                // The printer is addressed by the stored IP and MAC. Both default to empty strings
                // when not configured.
                json.put("ip", localStorage.getString("IP_IMPRESSORA", ""));
                json.put("mac", localStorage.getString("MAC_IMPRESSORA", ""));
                // A fixed size code of 31 is sent next to the stored width and height, which
                // default to 300 each.
                json.put("qrCodeSize", 31);
                json.put("qrCodeW", localStorage.getInt("LARGURA_QRCODE", 300));
                json.put("qrCodeH", localStorage.getInt("ALTURA_QRCODE", 300));
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextBema(json.toString(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String response) {
                        // Closing follows the single Bematech request's success.
                        disparar_fechamento();
                    }
                    @Override
                    public void OnError(String error) {
                        mostrar_mensagem("Mensagem", error);
                    }
                });
            } catch(JSONException e) {
                // JSON construction failed, so no print request was made.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            } catch(Exception e) {
                mostrar_mensagem("Mensagem", e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 6) { // GERTEC
            // Prints text, QR code and trailer as separate requests, and only the last piece
            // printed gets 4 feed lines.
            JSONObject json = new JSONObject();
            try {
                json.put("tipoImpressao", "Texto");
                json.put("mensagem",texto);
                json.put("alinhar", "LEFT");
                json.put("font", "MONOSPACE");
                json.put("bold", false);
                json.put("italic", false);
                json.put("underline", false);
                json.put("size", 20);
                // With no QR code the text is the last piece, because the trailer only prints from
                // the QR callback, so the text gets linhas 4. Otherwise it gets 0.
                if(qrcode.equals("")) {
                    json.put("linhas", 4);
                } else {
                    json.put("linhas", 0);
                }
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextGERTEC(json.toString(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String msg) {
                        // Here the check has no trim, so a payload made only of spaces still
                        // prints as a QR code.
                        if(!qrcode.equals("")) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("tipoImpressao", "CodigoDeBarra");
                                json.put("mensagem", qrcode);
                                json.put("barCode", "QR_CODE");
                                json.put("width", localStorage.getInt("LARGURA_QRCODE", 300));
                                json.put("height", localStorage.getInt("ALTURA_QRCODE", 300));
                                // The QR code gets 4 feed lines when it is the last piece.
                                // Example: qrcode "abc" and texto2 "" print text with 0 lines and
                                // the QR code with 4.
                                if(texto2.equals("")) {
                                    json.put("linhas", 4);
                                } else {
                                    json.put("linhas", 0);
                                }
                                // Text and QR code both go through printTextGERTEC, and
                                // tipoImpressao tells them apart.
                                printerImpressao.printTextGERTEC(json.toString(), new OnMessageStringObject() {
                                    @Override
                                    public void OnSucess(String message) {
                                        if(!texto2.trim().equals("")) {
                                            JSONObject json2 = new JSONObject();
                                            try {
                                                json2.put("tipoImpressao", "Texto");
                                                json2.put("mensagem", texto2);
                                                json2.put("alinhar", "CENTER");
                                                json2.put("font", "MONOSPACE");
                                                json2.put("bold", false);
                                                json2.put("italic", false);
                                                json2.put("underline", false);
                                                json2.put("size", 20);
                                                // The trailer is always last when printed, so it
                                                // always gets the 4 feed lines.
                                                json2.put("linhas", 4);
                                                printerImpressao.printTextGERTEC(json2.toString(), new OnMessageStringObject() {
                                                    @Override
                                                    public void OnSucess(String message) {
                                                        // Closing waits for the trailer print to succeed.
                                                        disparar_fechamento();
                                                    }
                                                    @Override
                                                    public void OnError(String msg) {
                                                        // An error on the trailer leaves the receipt
                                                        // incomplete and skips closing.
                                                        mostrar_mensagem("Mensagem",msg);
                                                    }
                                                });
                                            } catch(JSONException error) {
                                                mostrar_mensagem("Mensagem",error.getMessage());
                                            }
                                        } else {
                                            // Without a trailer the chain ends after the QR code.
                                            disparar_fechamento();
                                        }
                                    }
                                    @Override
                                    public void OnError(String msg) {
                                        // A failed QR print stops the chain before the trailer.
                                        mostrar_mensagem("Mensagem",msg);
                                    }
                                });
                            } catch(JSONException error) {
                                // Reached only if building the QR request fails.
                                mostrar_mensagem("Mensagem",error.getMessage());
                            }
                        } else {
                            // Without a QR code, closing follows the text print directly, and
                            // texto2 is not printed on this path.
                            disparar_fechamento();
                        }
                    }
                    @Override
                    public void OnError(String msg) {
                        // A failed text print ends this branch with a message.
                        mostrar_mensagem("Mensagem",msg);
                    }
                });
            } catch(JSONException e) {
                // Building the first request failed, so nothing was printed.
                mostrar_mensagem("Mensagem",e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 7 || localStorage.getInt("TIPO_APP", 0) == 11) { // Impressora TCP/IP
            // Network printers get the same merged markup as the Bluetooth branch, but the QR size
            // is never clamped.
            String cupom = texto;
            if(!qrcode.equals("")) {
                // The size comes straight from ALTURA_QRCODE, so for example 300 produces
                // size='300'.
                String txtQrcode = "[C]<qrcode size='"+localStorage.getInt("ALTURA_QRCODE", 300)+"'>";
                txtQrcode+= qrcode;
                txtQrcode+= "</qrcode>\n";
                cupom+= txtQrcode;
            }
            if(!texto2.equals("")) {
                cupom+= "\n"+texto2;
            }
            cupom = Normalizer.normalize(cupom, Normalizer.Form.NFC);
            cupom = cupom.replace("/[\u0300-\u036f]/g","");
            try {
                JSONObject json = new JSONObject();
                // Two extra line breaks are appended to the text, adding feed before the cut.
                json.put("text", cupom+"\n \n");
                // IP_IMPRESSORA is the address, and MAC_IMPRESSORA is sent as the id. The port is
                // always 9100.
                json.put("address", localStorage.getString("IP_IMPRESSORA", ""));
                json.put("id", localStorage.getString("MAC_IMPRESSORA", ""));
                json.put("type", "tcp");
                json.put("port", 9100);
                JSONArray arrayData = new JSONArray();
                arrayData.put(json);
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextTCPIP("printFormattedTextCut", arrayData, new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String response) {
                        // Closing follows the single network print.
                        disparar_fechamento();
                    }
                    @Override
                    public void OnError(String error) {
                        // The connection or print error is shown, and the sale is not closed.
                        mostrar_mensagem("Mensagem", error);
                    }
                });
            } catch(JSONException e) {
                // JSON construction failed before anything was sent.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            } catch(Exception e) {
                // Any other exception raised while starting the print is reported here.
                mostrar_mensagem("Mensagem", e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 8) { // Usando bluetooth para imprimir
            // Bluetooth printing runs four chained steps: find the device, open it, print, then
            // close it. Closing runs only after the device has been closed.
            impressao_bluetooth printerBT = new impressao_bluetooth(mActivity, mContext);
            // printer_id is set on the class rather than on the instance, before findBT runs, with
            // the value from IMPRESSAO_DESCRICAO.
            impressao_bluetooth.printer_id = localStorage.getString("IMPRESSAO_DESCRICAO", "");
            printerBT.findBT(new OnMessageStringObject() {
                @Override
                public void OnSucess(String response) {
                    printerBT.openBT(new OnMessageStringObject() {
                        @Override
                        public void OnSucess(String response) {
                            // All three parts go in one call. The QR width and height default to
                            // 10 here, not 300.
                            printerBT.printText(texto, qrcode, texto2, localStorage.getInt("LARGURA_QRCODE", 10), localStorage.getInt("ALTURA_QRCODE", 10), new OnMessageStringObject() {
                                @Override
                                public void OnSucess(String message) {
                                    printerBT.closeBT(new OnMessageStringObject() {
                                        @Override
                                        public void OnSucess(String message) {
                                            // disparar_fechamento runs only after closeBT
                                            // succeeds. A failure to close reports an error even
                                            // though the receipt has printed.
                                            disparar_fechamento();
                                        }
                                        @Override
                                        public void OnError(String msg) {
                                            mostrar_mensagem("Mensagem",msg);
                                        }
                                    });
                                }
                                @Override
                                public void OnError(String msg) {
                                    // A print failure leaves the connection opened by openBT
                                    // without a closeBT call on this path.
                                    mostrar_mensagem("Mensagem", msg);
                                }
                            });
                        }
                        @Override
                        public void OnError(String msg) {
                            // openBT failed, so nothing was printed.
                            mostrar_mensagem("Mensagem", msg);
                        }
                    });
                }
                @Override
                public void OnError(String msg) {
                    // findBT failed, so nothing was printed.
                    mostrar_mensagem("Mensagem", msg);
                }
            });
        } else if(localStorage.getInt("TIPO_APP", 0) == 9) { // Gertec
            try {
                // Printer status is checked first, and the text print starts only if
                // checarImpressora succeeds.
                printerGertec.execute("checarImpressora", new JSONArray(), new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String msg) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("tipoImpressao", "Texto");
                            json.put("mensagem", texto);
                            // Only this branch uses the type parameter, passing it as the
                            // alignment of the main text.
                            json.put("alinhar", type);
                            json.put("font", "MONOSPACE");
                            json.put("opNegrito", false);
                            json.put("opItalico", false);
                            json.put("opSublinhado", false);
                            json.put("size", 20);
                            // Each execute call takes its options as a one-element JSONArray.
                            JSONArray jsonarray = new JSONArray();
                            jsonarray.put(json);
                            printerGertec.execute("imprimir", jsonarray, new OnMessageStringObject() {
                                @Override
                                public void OnSucess(String msg) {
                                    // With a non-blank QR payload the sequence is text, QR code,
                                    // optional trailer, then a 4-line feed.
                                    if(!qrcode.trim().equals("")) {
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("tipoImpressao", "CodigoDeBarra");
                                            json.put("mensagem", qrcode);
                                            json.put("barCode", "QR_CODE");
                                            json.put("height", localStorage.getInt("ALTURA_QRCODE", 300));
                                            json.put("width", localStorage.getInt("LARGURA_QRCODE", 300));
                                            JSONArray jsonarray = new JSONArray();
                                            jsonarray.put(json);
                                            printerGertec.execute("imprimir", jsonarray, new OnMessageStringObject() {
                                                @Override
                                                public void OnSucess(String msg) {
                                                    // Whichever path is taken, the chain ends with
                                                    // avancaLinha and 4 lines before
                                                    // disparar_fechamento.
                                                    if(!texto2.trim().equals("")) {
                                                        JSONObject json2 = new JSONObject();
                                                        try {
                                                            json2.put("tipoImpressao", "Texto");
                                                            json2.put("mensagem", texto2);
                                                            json2.put("alinhar", "CENTER");
                                                            json2.put("font", "MONOSPACE");
                                                            json2.put("opNegrito", false);
                                                            json2.put("opItalico", false);
                                                            json2.put("opSublinhado", false);
                                                            json2.put("size", 20);
                                                            JSONArray jsonarray2 = new JSONArray();
                                                            jsonarray2.put(json2);
                                                            printerGertec.execute("imprimir", jsonarray2, new OnMessageStringObject() {
                                                                @Override
                                                                public void OnSucess(String msg) {
                                                                    JSONObject jsonObject = new JSONObject();
                                                                    try {
                                                                        // Feeds 4 lines after the trailer so the printed
                                                                        // text clears the printer.
                                                                        jsonObject.put("linhas", 4);
                                                                        JSONArray jsonArray = new JSONArray();
                                                                        jsonArray.put(jsonObject);
                                                                        printerGertec.execute("avancaLinha", jsonArray, new OnMessageStringObject() {
                                                                            @Override
                                                                            public void OnSucess(String msg) {
                                                                                // Closing runs only after every print and the final
                                                                                // line feed have succeeded.
                                                                                disparar_fechamento();
                                                                            }
                                                                            @Override
                                                                            public void OnError(String msg) {
                                                                                // A failed line feed shows a message and the sale is
                                                                                // not closed, even though all the content has
                                                                                // printed.
                                                                                mostrar_mensagem("Mensagem", msg);
                                                                            }
                                                                        });
                                                                    } catch(JSONException e) {
                                                                        mostrar_mensagem("Mensagem",e.getMessage());
                                                                    }
                                                                }
                                                                @Override
                                                                public void OnError(String msg) {
                                                                    // The trailer failed, so neither the line feed nor
                                                                    // closing runs.
                                                                    mostrar_mensagem("Mensagem", msg);
                                                                }
                                                            });
                                                        } catch(JSONException e) {
                                                            mostrar_mensagem("Mensagem",e.getMessage());
                                                        }
                                                    } else {
                                                        // With no trailer, the 4-line feed follows the QR
                                                        // code directly.
                                                        JSONObject jsonObject = new JSONObject();
                                                        try {
                                                            jsonObject.put("linhas", 4);
                                                            JSONArray jsonArray = new JSONArray();
                                                            jsonArray.put(jsonObject);
                                                            printerGertec.execute("avancaLinha", jsonArray, new OnMessageStringObject() {
                                                                @Override
                                                                public void OnSucess(String msg) {
                                                                    disparar_fechamento();
                                                                }
                                                                @Override
                                                                public void OnError(String msg) {
                                                                    mostrar_mensagem("Mensagem", msg);
                                                                }
                                                            });
                                                        } catch(JSONException e) {
                                                            mostrar_mensagem("Mensagem",e.getMessage());
                                                        }
                                                    }
                                                }
                                                @Override
                                                public void OnError(String msg) {
                                                    // The QR print failed, and the chain stops before
                                                    // the trailer and the line feed.
                                                    mostrar_mensagem("Mensagem", msg);
                                                }
                                            });
                                        } catch(JSONException e) {
                                            mostrar_mensagem("Mensagem",e.getMessage());
                                        }
                                    } else {
                                        // With no QR code the trailer is not printed on this path,
                                        // and the feed follows the text directly.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("linhas", 4);
                                            JSONArray jsonArray = new JSONArray();
                                            jsonArray.put(jsonObject);
                                            printerGertec.execute("avancaLinha", jsonArray, new OnMessageStringObject() {
                                                @Override
                                                public void OnSucess(String msg) {
                                                    disparar_fechamento();
                                                }
                                                @Override
                                                public void OnError(String msg) {
                                                    mostrar_mensagem("Mensagem", msg);
                                                }
                                            });
                                        } catch(JSONException e) {
                                            mostrar_mensagem("Mensagem",e.getMessage());
                                        }
                                    }
                                }
                                @Override
                                public void OnError(String msg) {
                                    // The main text failed, which ends the chain.
                                    mostrar_mensagem("Mensagem", msg);
                                }
                            });
                        } catch(JSONException e) {
                            mostrar_mensagem("Mensagem",e.getMessage());
                        }
                    }
                    @Override
                    public void OnError(String msg) {
                        // checarImpressora reported a problem, so nothing was printed.
                        mostrar_mensagem("Mensagem", msg);
                    }
                });
            } catch(JSONException e) {
                // Covers JSON errors raised while starting the status check.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 10) { // Impressão pela tela atual
            // Printing is delegated to the activity named by the "Página" key. An unrecognized or
            // missing page prints nothing and never calls disparar_fechamento.
            if(localStorage.getString("Página", "").equals("formFechamento")) {
                ((form_fechamento) mActivity).printText(texto, qrcode, texto2);
            } else if(localStorage.getString("Página", "").equals("formAtendimento")) {
                ((form_atendimento) mActivity).printText(texto, qrcode, texto2);
                // On formAtendimento, closing is triggered right after printText returns, without
                // waiting for any print result. On formFechamento it is not called at all here.
                disparar_fechamento();
            } else if(localStorage.getString("Página", "").equals("formPagamento")) {
                // On formPagamento the same two-second VENDA_FECHADA check as the ELGIN branch is
                // scheduled before printing. State 1 leads to novo_cupom, and state 2 reopens
                // form_atendimento.
                if(localStorage.getInt("VENDA_FECHADA", 0) == 1 || localStorage.getInt("VENDA_FECHADA", 0) == 2) { // Verificando a conclusão da venda
                    // Handler() with no argument binds to the calling thread's Looper, so this
                    // branch must be called from a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The flag is reset with commit before navigating, and because of that
                            // reset only one of the two states acts.
                            if (localStorage.getInt("VENDA_FECHADA", 0) == 1) {
                                SharedPreferences.Editor editor = localStorage.edit();
                                editor.putInt("VENDA_FECHADA", 0);
                                editor.commit();
                                novo_cupom(form_atendimento.class);
                            }

                            // State 2 starts form_atendimento and finishes the current payment
                            // screen.
                            if (localStorage.getInt("VENDA_FECHADA", 0) == 2) {
                                SharedPreferences.Editor editor = localStorage.edit();
                                editor.putInt("VENDA_FECHADA", 0);
                                editor.commit();
                                Intent intent = new Intent(mActivity, form_atendimento.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }, 2000);
                }
                ((form_pagamento) mActivity).printText(texto, qrcode, texto2);
            }
        } else if(localStorage.getInt("TIPO_APP", 0) == 13) { // Impressora USB
            // USB printing builds the same merged markup as the network branch, with the QR size
            // taken unclamped from ALTURA_QRCODE.
            String cupom = texto;
            if(!qrcode.equals("")) {
                String txtQrcode = "[C]<qrcode size='"+localStorage.getInt("ALTURA_QRCODE", 300)+"'>";
                txtQrcode+= qrcode;
                txtQrcode+= "</qrcode>\n";
                cupom+= txtQrcode;
            }
            if(!texto2.equals("")) {
                cupom+= "\n"+texto2;
            }
            cupom = Normalizer.normalize(cupom, Normalizer.Form.NFC);
            cupom = cupom.replace("/[\u0300-\u036f]/g","");
            try {
                JSONObject json = new JSONObject();
                // Unlike the network branch, no extra line breaks are appended before the cut.
                json.put("text", cupom);
                // The USB device is identified by IMPRESSAO_DESCRICAO and the type "usb", in the
                // same one-element array format used for Bluetooth and TCP.
                json.put("id", localStorage.getString("IMPRESSAO_DESCRICAO", ""));
                json.put("type", "usb");
                JSONArray arrayData = new JSONArray();
                arrayData.put(json);
                impressao printerImpressao = new impressao(mActivity, mContext);
                printerImpressao.printTextTCPIP("printFormattedTextCut", arrayData, new OnMessageStringObject() {
                    @Override
                    public void OnSucess(String response) {
                        // Closing follows the single USB print.
                        disparar_fechamento();
                    }
                    @Override
                    public void OnError(String error) {
                        // The USB error is shown, and the sale is not closed.
                        mostrar_mensagem("Mensagem", error);
                    }
                });
            } catch(JSONException e) {
                // JSON construction failed before anything was sent.
                mostrar_mensagem("Mensagem de erro",e.getMessage());
            } catch(Exception e) {
                mostrar_mensagem("Mensagem", e.getMessage());
            }
        } else {
            // Any TIPO_APP value not handled above prints nothing and goes straight to
            // disparar_fechamento.
            disparar_fechamento();
        }
    }

};
