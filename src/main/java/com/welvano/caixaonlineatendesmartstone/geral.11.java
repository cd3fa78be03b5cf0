/*
 * Keeps the point-of-sale state shared across screens in the localStorage preferences. That state
 * covers the current coupon, the previous coupon (keys ending in ANTERIOR), the cached QR value,
 * delivery data and app info. Most methods call an asynchronous request helper with a callback,
 * then write the result into those preferences, show a message, or pass text on to a print
 * routine. Printing goes through a WebView that is never shown, whose loaded page is handed to the
 * Android print service. The about dialog reads the app name, phones and latest version from the
 * same preferences. The methods rely on localStorage, mActivity and versao being set before they
 * are called.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Global
 */
public class geral {

    /**
     * Activity used to build the WebView, reach the print service, start activities and open
     * links.
     */
    private Activity mActivity;
    /**
     * Only passed on to the impressao constructor when the cash drawer is opened.
     */
    private Context mContext;

    /**
     * Preference store that acts as the session state read and written by every flow here; each
     * write is committed synchronously before the result is used.
     */
    public SharedPreferences localStorage;
    /**
     * Message shown when starting an intent to open a link throws.
     */
    public String msgBrowser;
    /**
     * Read only by sobre, where the values 3, 6, 7 and 8 pick the update text that has no
     * clickable link.
     */
    public int aplicacao;

    /**
     * Compared in sobre with DADOS_APP_VERSAO to decide whether the app is shown as up to date.
     */
    public String versao;

    /**
     * Loads the argument into a WebView that is never attached to a layout. A URL is loaded as a
     * page and anything else as markup. When loading finishes, the page is sent to the print
     * service, and a timer then polls the job until it ends so that disparar_fechamento can run.
     */
    public void impressao_ANDROID(final String htmlString) {
        WebView webView = new WebView(mActivity);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps redirects and links inside this WebView, so the page that
                // reaches onPageFinished is the one printed.
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
                // The adapter is built here, after loading has finished, so it prints the loaded
                // page rather than an empty view.
                PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter();

                PrintAttributes.Builder b = new PrintAttributes.Builder();
                b.setMinMargins(PrintAttributes.Margins.NO_MARGINS);
                b.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
                // Margins are removed and color is requested, while UNKNOWN_PORTRAIT fixes
                // portrait orientation but leaves the paper size to the print dialog.
                b.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                // The whole input string doubles as the job name, so for raw HTML the job is
                // labelled with the markup itself.
                final PrintJob printJob = printManager.print(htmlString, printAdapter, b.build());

                // Timer para verificar o status do trabalho de impressão
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelled, completed and failed all count as finished. cancel() stops
                        // this task after the first match, so disparar_fechamento fires once, on
                        // the timer's background thread rather than the UI thread.
                        if (printJob.isCancelled() || printJob.isCompleted() || printJob.isFailed()) {
                            disparar_fechamento();

                            cancel();
                        }
                    }
                };

                // Inicia o Timer
                timer.scheduleAtFixedRate(timerTask, 0, 100);
            }
        });

        if (htmlString.startsWith("http") || htmlString.startsWith("file:")) {
            webView.loadUrl(htmlString);
        } else {
            String data = htmlString;
            // The markup is passed inline with an explicit UTF-8 charset.
            webView.loadData(data, "text/html", "UTF-8");
        }
    }


    /**
     * Prints a coupon together with a QR value, which is needed only when tipo is not 1. The value
     * is reused from QRCODE_VALOR when present. Otherwise buscar_qrcode fetches it once, it is
     * cached, and then it is printed. tipo and pergunta pass unchanged to imprimir_cupom.
     */
    public void createQrCode(final Integer tipo, final Integer pergunta) {
        // Both ids read as 0 when missing, so printing needs at least one current or previous
        // coupon with a positive id.
        if ((localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) <= 0) && (localStorage.getInt("IDCAIXACUPOM", 0) <= 0)) {
            mostrar_mensagem("Mensagem", "Operação inválida.");

            return;
        }

        // tipo 1 prints straight away with an empty QR value and makes no request.
        if (tipo != 1) {
            if ((localStorage.getString("QRCODE_VALOR", "")).equals("")) {
                buscar_qrcode(new OnOKJSONObject() {
                    @Override
                    public void onBolleanEntered(JSONObject resposta) {
                        try {
                            if (!resposta.getBoolean("result")) {
                                mostrar_mensagem("Mensagem", resposta.getString("msg"));
                            } else {
                                SharedPreferences.Editor editor = localStorage.edit();

                                // The cache means later calls skip the request; __liberar_cupom
                                // with acao 1 clears it again.
                                editor.putString("QRCODE_VALOR", resposta.getString("qrcode"));
                                editor.commit();

                                imprimir_cupom(resposta.getString("qrcode"), tipo, pergunta);
                            }
                        } catch (JSONException e) {
                            mostrar_mensagem("Mensagem", e.getMessage());
                        }
                    }
                });
            } else {
                imprimir_cupom(localStorage.getString("QRCODE_VALOR", ""), tipo, pergunta);
            }
        } else {
            imprimir_cupom("", tipo, pergunta);
        }
    }


    /**
     * Sends a delivery deadline to lancar_prazo and reports the outcome through onOK. Only when
     * acao is 2 is a chosen date checked against the coupon date and formatted; for other values
     * dataFinal stays empty. Every failure path calls onOK with false. On success the returned
     * fields are stored, and modo decides between the callback and opening the service form.
     */
    public void __lancar_prazo(final Integer acao, final Integer modo, String dataescolhido, final OnOKBollean onOK) {
        String dataFinal = "";

        if (acao == 2) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

            String data = localStorage.getString("DATACAIXACUPOM", "").toString();
            // Reorders the stored coupon date by character position: day from 0-1, month from 3-4,
            // year from 6-9 and time from 11-15. A value laid out as "dd/MM/yyyy HH:mm" becomes
            // "yyyy-MM-ddTHH:mm", so it can be parsed by the same pattern as the chosen date.
            data = data.substring(6, 10) + "-" + data.substring(3, 5) + "-" + data.substring(0, 2) + "T" + data.substring(11, 16);

            try {
                Date d1 = format.parse(dataescolhido);
                Date d2 = format.parse(data);

                // With modo 0 the date is rejected when empty or before the coupon date; with modo
                // 1 the test rejects it only when it is non-empty and earlier.
                if (modo == 0) {
                    if ((dataescolhido.toString().trim().equals("")) || (d1.before(d2))) {
                        mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                        onOK.onBolleanEntered(false);
                        return;
                    }
                } else {
                    if ((!(dataescolhido.toString().trim().equals(""))) && (d1.before(d2))) {
                        mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                        onOK.onBolleanEntered(false);
                        return;
                    }
                }

                // Turns "yyyy-MM-ddTHH:mm" into "yyyy-MM-dd HH:mm:00", the form sent to
                // lancar_prazo.
                dataescolhido = dataescolhido.replace("T", " ");
                dataFinal = dataescolhido + ":00";
            } catch (ParseException e) {
                mostrar_mensagem("Mensagem de erro", e.getMessage());
                onOK.onBolleanEntered(false);

                return;
            }
        }

        // The loader appears only after validation, so the early returns above never leave it
        // showing.
        showLoader("Lançando prazo...");

        final String fDataFinal = dataFinal;

        lancar_prazo(acao, fDataFinal, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject response) {
                hideLoader();

                SharedPreferences.Editor editor = localStorage.edit();

                try {
                    if (!response.getBoolean("result")) {
                        mostrar_mensagem("Mensagem de erro", response.getString("msg"));
                        onOK.onBolleanEntered(false);
                    } else {
                        // The deadline comes back as text and is stored as an int, next to the
                        // returned timestamp, delivery date and service type.
                        editor.putInt("PRAZO_ENTREGA", Integer.parseInt(response.getString("prazo")));
                        editor.putString("DATAHORACUPOM", response.getString("data"));
                        editor.putString("DATA_ENTREGA", response.getString("entrega"));
                        editor.putString("TIPO_ATENDIMENTO", response.getString("atendimento"));

                        editor.commit();

                        // With modo 1 success moves to form_atendimento and finishes this activity
                        // without calling onOK; other modes report true.
                        if (modo == 1) {
                            mActivity.startActivity(new Intent(mActivity, form_atendimento.class));
                            mActivity.finish();
                        } else {
                            onOK.onBolleanEntered(true);
                        }
                    }
                } catch (JSONException e) {
                    mostrar_mensagem("Mensagem de erro", e.getMessage());
                    onOK.onBolleanEntered(false);
                }
            }
        });
    }

    /**
     * Opens the cash drawer only when TIPO_MOBILE is 1. Success is ignored, while errors from the
     * callback or from building impressao are shown as messages.
     */
    public void abrir_gaveta() {
        if (localStorage.getInt("TIPO_MOBILE", 0) != 1) return;

        try {
            impressao gerenciador = new impressao(mActivity, mContext);

            gerenciador.abrirGavetaM8M10Elgin(new OnMessageStringObject() {
                @Override
                public void OnSucess(String mensagem) {

                }

                @Override
                public void OnError(String mensagem) {
                    mostrar_mensagem("Mensagem", mensagem);
                }
            });
        } catch (Exception e) {
            mostrar_mensagem("Mensagem", e.getMessage());
        }
    }

    /**
     * Asks impressao_cupom for the cancellation text using the fixed arguments 0 and 1, then
     * prints it with the returned authorization and the QR value supplied by the caller.
     */
    public void impressao_cupom_cancelado(final Integer tipo, final String qrCodeFinal) {
        impressao_cupom(tipo, 0, 1, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject response) {
                try {
                    if (response.getBoolean("result")) {
                        String finalTexto = "";
                        String finalTexto2 = "";
                        Integer ind = 0;
                        Integer ind2 = 0;

                        // TIPO_APP 1, 2, 6 and 9 expect "texto" as an array and use only its first
                        // element. Other types read it as a string, with an optional "posicao"
                        // that becomes the print index.
                        if ((localStorage.getInt("TIPO_APP", 0) == 1) || (localStorage.getInt("TIPO_APP", 0) == 2) || (localStorage.getInt("TIPO_APP", 0) == 6) || (localStorage.getInt("TIPO_APP", 0) == 9)) {
                            finalTexto = response.getJSONArray("texto").get(0).toString();
                        } else {
                            finalTexto = response.getString("texto");

                            if (response.has("posicao")) {
                                ind = response.getInt("posicao");
                            }
                        }

                        // TIPO_APP 7 and 11 get two trailing line feeds appended after the text;
                        // ind2 always stays 0.
                        if ((localStorage.getInt("TIPO_APP", 0) == 7) || (localStorage.getInt("TIPO_APP", 0) == 11)) {
                            finalTexto2 = finalTexto + "\n \n";
                        } else {
                            finalTexto2 = finalTexto;
                        }

                        imprimir_texto(finalTexto2, response.getString("aut"), qrCodeFinal, ind, ind2);
                    } else {
                        mostrar_mensagem("Mensagem", response.getString("msg"));
                    }
                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the about dialog from tela_sobre, using the app name, phones and version kept in
     * preferences, and gives the links their click handlers. The dialog is sized to the given
     * width and anchored to the bottom of the screen.
     */
    public void sobre(Context context, int width) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.tela_sobre, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        TextView lblTel, lblSuporte, lblCliente, lblPolitica, lblAcesse, lblVersao, lblVersao2, lblAtualizado;

        // Obtença das variáveis
        alertDialogBuilder.setView(promptView);

        ((TextView) promptView.findViewById(R.id.lblApp)).setText(localStorage.getString("DADOS_APP_NOME", ""));

        // Telefones
        lblTel = (TextView) promptView.findViewById(R.id.lblTel);

        // Phone text saved in preferences, which may hold HTML, is used when it is not blank;
        // otherwise a built-in support line is shown.
        if (!(localStorage.getString("DADOS_APP_TELEFONES", "").trim().equals(""))) {
            lblTel.setText(Html.fromHtml(localStorage.getString("DADOS_APP_TELEFONES", "").trim()));
        } else {
            lblTel.setText(Html.fromHtml("<strong>Suporte Técnico:</strong>&nbsp;(11) 5555-0101&nbsp;&nbsp;&nbsp;(11) 5555-0102&nbsp;&nbsp;&nbsp;(11) 5555-0103"));
        }

        // Area do suporte
        lblSuporte = (TextView) promptView.findViewById(R.id.lblSuporte);

        // Clique direcionando para a area do suporte
        lblSuporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    Uri uri = Uri.parse("https://loja.vendor.example/lp-rede/index.htm");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    // Starting the view intent throws when no app can open the link, and
                    // msgBrowser is shown instead.
                    mostrar_dialogo(msgBrowser);
                }
            }
        });

        // Area do cliente
        lblCliente = (TextView) promptView.findViewById(R.id.lblCliente);

        // Clique direcionando para a area do cliente
        lblCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    Uri uri = Uri.parse("https://www.vendor.example/suporte-ao-cliente.php");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    mostrar_dialogo(msgBrowser);
                }
            }
        });

        // Area da politca de privacidade
        lblPolitica = (TextView) promptView.findViewById(R.id.lblPolitica);

        // Clique direcionando para a politica de privacidade
        lblPolitica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    Uri uri = Uri.parse("https://company.example/sistemas-web/politica-de-privacidade.html");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    mostrar_dialogo(msgBrowser);
                }
            }
        });

        // Dados da versão
        lblAcesse = (TextView) promptView.findViewById(R.id.lblAcesse);

        lblVersao = (TextView) promptView.findViewById(R.id.lblVersao);
        lblVersao.setText(Html.fromHtml("Versão atual: <u>" + versao + "</u>"));

        lblAtualizado = (TextView) promptView.findViewById(R.id.lblAtualizado);

        lblVersao2 = (TextView) promptView.findViewById(R.id.lblVersao2);

        // An exact string match with the latest version published in preferences counts as up to
        // date; any other value shows the outdated text and the latest version number.
        if (versao.equals(localStorage.getString("DADOS_APP_VERSAO", ""))) {
            lblAtualizado.setText("Versão atualizada");

            // INVISIBLE rather than GONE keeps their space in the layout.
            lblAcesse.setVisibility(View.INVISIBLE);
            lblVersao2.setVisibility(View.INVISIBLE);
        } else {
            lblAtualizado.setText(Html.fromHtml("Versão desatualizada"));
            lblVersao2.setText(Html.fromHtml("(Última versão: " + localStorage.getString("DADOS_APP_VERSAO", "") + ")"));

            // These application types get the instruction text only, with no link attached.
            if ((aplicacao == 3) || (aplicacao == 6) || (aplicacao == 7) || (aplicacao == 8)) {
                lblAcesse.setText("Por favor entrar em contato com o suporte para atualização da versão ou acesse o aplicativo da loja da maquininha.");
            } else {
                lblAcesse.setText("Por favor entrar em contato com o suporte para atualização da versão ou clique aqui.");

                lblAcesse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        try {
                            Uri uri = Uri.parse("https://company.example/suporte");

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            mostrar_dialogo(msgBrowser);
                        }
                    }
                });
            }
        }

        // Setup do alert
        alertDialogBuilder.setCancelable(true).setPositiveButton(Html.fromHtml("<font color=\"red\"><strong>Fechar</strong></font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // These params start fresh, so only width, height and gravity are set here.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        wmlp.width = width;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.BOTTOM;

        AlertDialog alertDialog;

        alertDialog = alertDialogBuilder.create();
        // The slide animation is started on the first child of the dialog's decor view before the
        // dialog is shown.
        ViewGroup viewGroup = (ViewGroup) alertDialog.getWindow().getDecorView();
        View view = viewGroup.getChildAt(0);
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_bottom);
        view.startAnimation(a);
        alertDialog.show();

        // Replaces the window attributes with the params built above, which gives the requested
        // width, content height and bottom gravity.
        alertDialog.getWindow().setAttributes(wmlp);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.preto);
    }

    /**
     * Calls mudar_cupom with idcaixacupom and zero for the other three values. On success it
     * clears one of two groups of preferences: acao 1 clears the previous coupon and the cached QR
     * value, and any other acao clears the current coupon and resets produtos to "{}".
     */
    public void __liberar_cupom(final Integer acao, final Integer idcaixacupom) {
        Integer id = 0;

        mudar_cupom(id, idcaixacupom, id, id, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject response) {
                // The editor is only committed on success, so a failed response or a parse error
                // leaves the stored coupon state unchanged.
                SharedPreferences.Editor editor = localStorage.edit();

                try {
                    if (!response.getBoolean("result")) {
                        mostrar_mensagem("Mensagem de erro", response.getString("msg"));
                    } else {
                        if (acao != 1) {
                            editor.putInt("PRAZO_ENTREGA", 0);
                            editor.putInt("IDCAIXACUPOM", 0);
                            editor.putInt("NUMCAIXACUPOM", 0);
                            editor.putFloat("VALORCUPOM", 0);
                            editor.putInt("PESSOAID", 0);
                            editor.putString("DATACAIXACUPOM", "");
                            editor.putString("PESSOANOME", "");
                            editor.putString("PESSOACGC", "");
                            editor.putString("DATA_ENTREGA", "");
                            editor.putString("TIPO_ATENDIMENTO", "");
                            editor.putString("produtos", "{}");
                        } else {
                            editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                            editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                            editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);
                            editor.putInt("PESSOAIDANTERIOR", 0);
                            editor.putString("DATACAIXACUPOMANTERIOR", "");
                            editor.putString("PESSOANOMEANTERIOR", "");
                            editor.putString("PESSOACGCANTERIOR", "");
                            editor.putString("QRCODE_VALOR", "");
                        }

                        editor.commit();
                    }
                } catch (JSONException e) {
                    mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
}
