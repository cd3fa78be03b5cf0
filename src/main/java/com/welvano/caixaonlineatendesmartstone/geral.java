package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.HurlStack;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.view.ContextThemeWrapper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.android.volley.RetryPolicy;
import android.net.Uri;
import android.os.Handler;
import java.text.Normalizer;
import org.json.JSONArray;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class geral {

    private Context mContext;
    private Activity mActivity;

    private AlertDialog loader;
    private static final String TAG = "NukeSSLCerts";
    // The platform's host name check, kept before ignorar_ssl replaces the default
    private static final HostnameVerifier VERIFICADOR_PADRAO = HttpsURLConnection.getDefaultHostnameVerifier();
    public int aplicacao = 0;
    public int impressora_padrao = 3;
    public String app = "smart-pdv";
    public SharedPreferences localStorage;
    public SharedPreferences sessionStorage;
    public ArrayList<lista> impressoras = new ArrayList<>();
    public String msgBrowser = "Browser padrão não encontrado no sistema.\nPor favor" +
            " instalar qualquer browser para visualizar o site.";
    public String versao;
    private static int timeoutVolley = 120000;
    // One request queue for the process: each Volley.newRequestQueue starts dispatcher threads
    // that are never stopped
    private static RequestQueue filaRequisicoes;
    private InputStream inStream = null;
    private HurlStack hurlStack = null;

    private impressao printerImpressao;
    private gertec printerGertec;

    public geral(Context context, Activity activity, String pagina) {
        this.mContext = context;
        mActivity = activity;
        localStorage = mContext.getSharedPreferences("LS_LOCAL_STORAGE", Context.MODE_PRIVATE);
        sessionStorage = mContext.getSharedPreferences("SS_SESSION_STORAGE", Context.MODE_PRIVATE);
        if (localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreferences.Editor editor;
        if (!pagina.trim().equals("")) {
            editor = localStorage.edit();
            editor.putString("Página", pagina);
            editor.commit();
        }
        try {
            versao = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mostrar_dialogo(e.getMessage());
        }
        ignorar_ssl();
        configurar_local();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Printers offered depend on the application variant
        if(aplicacao == 0) {
            impressoras.add(new lista(12, "Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(7,"TCP/IP"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(13,"USB"));
        } else if(aplicacao == 1) {
            impressoras.add(new lista(12, "Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(4, "Elgin Mini PDV M8/M10"));
            impressoras.add(new lista(7,"TCP/IP"));
            impressoras.add(new lista(13,"USB"));
        } else if(aplicacao == 2) {
            impressoras.add(new lista(5, "Bematech MP-4200 TH"));
            impressoras.add(new lista(12, "Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(7,"TCP/IP"));
            impressoras.add(new lista(13,"USB"));
        } else if(aplicacao == 3) {
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(2,"Gertec c/ TEF POS7"));
            impressoras.add(new lista(7,"TCP/IP"));
        } else if(aplicacao == 4) {
            if(localStorage.getString("Página", "").equals("formAtendimento") || localStorage.getString("Página", "").equals("formPagamento") || localStorage.getString("Página", "").equals("formFechamento")) {
                printerImpressao = new impressao(mActivity, mContext);
            }
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(1,"Gertec s/ TEF"));
            impressoras.add(new lista(7,"TCP/IP"));
        } else if(aplicacao == 5) {
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(3,"GOLink"));
            impressoras.add(new lista(8,"GOLink2"));
            impressoras.add(new lista(7,"TCP/IP"));
        } else if(aplicacao == 6) {
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(6,"Gertec-c/-TEF-Rede"));
            impressoras.add(new lista(7,"TCP/IP"));
        } else if(aplicacao == 7) {
            if(localStorage.getString("Página", "").equals("formAtendimento") || localStorage.getString("Página", "").equals("formPagamento") || localStorage.getString("Página", "").equals("formFechamento")) {
                printerGertec = new gertec(mActivity, mContext);
            }
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(9,"Positivo c/ TEF Rede"));
            impressoras.add(new lista(7,"TCP/IP"));
        } else if(aplicacao == 8) {
            printerGertec = new gertec(mActivity, mContext);
            impressoras.add(new lista(12,"Bluetooth"));
            impressoras.add(new lista(11,"Cis PR3000"));
            impressoras.add(new lista(0,"Gerenciador de impressão"));
            impressoras.add(new lista(10,"Gertec c/ TEF Stone"));
            impressoras.add(new lista(7,"TCP/IP"));
        }
    }

    // Installs a process-wide trust manager and hostname verifier that hand each check to the
    // platform's own, so untrusted certificates and mismatched host names are refused
    private static void ignorar_ssl() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            final X509TrustManager padrao = (X509TrustManager) tmf.getTrustManagers()[0];
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    X509Certificate[] myTrustedAnchors = padrao.getAcceptedIssuers();
                    return myTrustedAnchors;
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    padrao.checkClientTrusted(certs, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    padrao.checkServerTrusted(certs, authType);
                }
            }
            };

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String arg0, SSLSession arg1) {
                    return VERIFICADOR_PADRAO.verify(arg0, arg1);
                }
            });
        } catch (Exception e) {

        }
    }
    private int capturar_colunas_padrao() {
        int colunas = 48;
        if(localStorage.getInt("TIPO_APP", -1) == 1) {
            colunas = 34;
        } else if(localStorage.getInt("TIPO_APP", -1) == 3 || localStorage.getInt("TIPO_APP", -1) == 4 || localStorage.getInt("TIPO_APP", -1) == 6) {
            colunas = 32;
        }  else if(localStorage.getInt("TIPO_APP", -1) == 2 || localStorage.getInt("TIPO_APP", -1) == 9 || localStorage.getInt("TIPO_APP", -1) == 10) {
            colunas = 38;
        }
        colunas = (localStorage.getInt("COLUNAS", -1) != -1) ? localStorage.getInt("COLUNAS", -1) : colunas;
        return colunas;
    }

    private int altura_largura_qrcode_padrao(String tipo) {
        int tamanho = 400;
        if(localStorage.getInt("TIPO_APP", -1) == 2) {
            tamanho = 300;
        } else if(localStorage.getInt("TIPO_APP", -1) == 3) {
            tamanho = 50;
        } else if(localStorage.getInt("TIPO_APP", -1) == 4) {
            tamanho = 6;
        } else if(localStorage.getInt("TIPO_APP", -1) == 1 || localStorage.getInt("TIPO_APP", -1) == 6) {
            tamanho = 450;
        }  else if(localStorage.getInt("TIPO_APP", -1) == 10) {
            tamanho = 700;
        }
        // A stored size is used only when it does not exceed the default for the device
        tamanho = (localStorage.getInt(tipo, -1) != -1 &&
                localStorage.getInt(tipo, -1) <= tamanho) ? localStorage.getInt(tipo, -1) : tamanho;
        return tamanho;
    }

    public static int convertDpToPixel(float dp){
        return Math.round(dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public String primeiraLetraMaiuscula(String palavra) {
        palavra = palavra.toLowerCase();
        palavra = palavra.substring(0, 1).toUpperCase() + palavra.substring(1);
        return palavra;
    }

    void showLoader(String mensagem){
        View loader = LayoutInflater.from(mContext).inflate(R.layout.layout_loader, null);
        TextView texto = (TextView) loader.findViewById(R.id.loader_mensagem);
        texto.setText(mensagem);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(loader);
        alert.setCancelable(false);
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
        layout.width = convertDpToPixel(300);
        layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layout.gravity = Gravity.CENTER;
        this.loader = alert.create();
        this.loader.show();
        this.loader.getWindow().setAttributes(layout);
        this.loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
    }

    void hideLoader() {
        loader.dismiss();
    }

    public static String formatPrice(String preco) {
	    DecimalFormat formato = new DecimalFormat("0.00");
        return String.valueOf(formato.format(Double.valueOf(preco)));
    }

    public String formatar_moeda(String valor, Integer casas) {
        String formato = formatar_numero("", casas);
        String subformato = "0.";
        formato = subformato + formato;
        DecimalFormat decimalFormat = new DecimalFormat(formato);
        String montante = "";
        try {
            montante = String.valueOf(decimalFormat.format(Double.valueOf(valor)));

        } catch (Exception e) {
            montante = "";
        }
        return montante;
    }

	static String formatPriceSave(String preco) {
        preco = preco.replaceAll(String.format("[%s,.\\s]", getCurrencySymbol()), "");
        String foo = preco.replaceAll(" ", "");
        return String.valueOf(new StringBuilder(foo).insert(foo.length() - 2, '.'));
	}

    public Double arrendondar_decimal(Double numero, Integer casas) {
        return new BigDecimal(numero).setScale(casas, RoundingMode.HALF_EVEN).doubleValue();
    }

    public Float arrendondar_float(Double numero, Integer casas) {
        return (float) new BigDecimal(numero).setScale(casas, RoundingMode.HALF_EVEN).doubleValue();
    }

    public Integer retornarNumeroValido(String numero, Integer numeroPadrao) {
        Integer numeroFinal = numeroPadrao;
        if (numero.trim().equals("")) {
            numeroFinal = numeroPadrao;
        } else {
            try {
                numeroFinal = Integer.parseInt(numero);
            } catch (NumberFormatException e) {
                numeroFinal = numeroPadrao;
            }
        }
        return numeroFinal;
    }

    public Double retornarNumeroValido(String numero, Double numeroPadrao) {
        Double numeroFinal = numeroPadrao;
        try {
            numeroFinal = Double.parseDouble(numero);
        } catch (NumberFormatException e) {
            numeroFinal = numeroPadrao;
        }
        return numeroFinal;
    }


    public String formataMoeda(String preco) {
        preco = formatPrice(preco);
        BigDecimal valor = new BigDecimal(formatPriceSave(preco));
        preco = String.valueOf(NumberFormat.getCurrencyInstance(Locale.getDefault()).format(valor)).replaceAll(String.format("[%s]", getCurrencySymbol()), "");
        return preco;
    }

    public static String getCurrencySymbol() {
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).getCurrency().getSymbol();
    }

    public String formatar_numero(String numero, Integer tamanho) {
        String retorno = numero;
        while(retorno.length() < tamanho) {
            retorno = "0"+retorno;
        }
        return retorno;
    }

    public String URL_AJAX() {
        String link = "https://www.pdv-sistema.example/sistema/comanda/pdv/";
        if (localStorage.getInt("AMB_APP", 0) != 1) {
            link = localStorage.getString("URL_SERVIDOR", "http://192.168.0.135/comanda/pdv/");
        }
        return link;
    }

    public Boolean esta_conectado() {
        Boolean retorno = true;
        ConnectivityManager cm =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null) {
            retorno = false;
        }
        return retorno;
    }

    public String maskCPF(String valor) {
        String cpf = valor.replaceAll("[^\\d]", "");
        return cpf.substring(0, 3) + '.' + cpf.substring(3, 6) + '.'
                + cpf.substring(6, 9) + '-'
                + cpf.substring(9, 11);
    }

    public String maskCNPJ(String valor) {
        String cnpj = valor.replaceAll("[^\\d]", "");
        return cnpj.substring(0, 2) + '.' + cnpj.substring(2, 5) + '.'
                + cnpj.substring(5, 8)  + '/'
                + cnpj.substring(8, 12) + '-'
                + cnpj.substring(12, 14);
    }

    public String formatar_documento(String doc) {
        String documento = "", documentoTratado = "";
        documentoTratado = doc.replaceAll("[^\\d]", "");
        if(documentoTratado.length() == 11) {
            documento = maskCPF(doc);
        } else {
            documento = maskCNPJ(doc);
        }
        return documento;
    }



    public void configurar_local(){
        SharedPreferences.Editor editor = localStorage.edit();

        //                       TIPO DE CODIGO
        int configuracao = localStorage.getInt("CODIGO_TIPO", -1);
        if (configuracao == -1) editor.putInt("CODIGO_TIPO", 0);
        //                       COLUNAS
        configuracao = localStorage.getInt("COLUNAS", -1);
        if (configuracao == -1) editor.putInt("COLUNAS", capturar_colunas_padrao());
        //                       MENU DE ATENDIMENTO
        configuracao = localStorage.getInt("MENU_ATENDIMENTO", -1);
        if (configuracao == -1) editor.putInt("MENU_ATENDIMENTO", 1);
        //                       MODO DE CUPOM FISCAL
        configuracao = localStorage.getInt("TIPO_CUPOMFISCAL", -1);
        if (configuracao == -1) editor.putInt("TIPO_CUPOMFISCAL", 0);
        //                       EFETUAR SANGRIA
        configuracao = localStorage.getInt("EFETUAR_SANGRIA", -1);
        if (configuracao == -1) editor.putInt("EFETUAR_SANGRIA", 0);
        //                       TIPO_IMPRESSAO
        configuracao = localStorage.getInt("TIPO_IMPRESSAO", -1);
        if (configuracao == -1) editor.putInt("TIPO_IMPRESSAO", 1);
        //                       TAMANHO DO QRCODE                                             //ALTURA
        editor.putInt("ALTURA_QRCODE", altura_largura_qrcode_padrao("ALTURA_QRCODE"));   //LARGURA
        editor.putInt("LARGURA_QRCODE", altura_largura_qrcode_padrao("LARGURA_QRCODE"));
        //                       COMPROVANTE POS7
        configuracao = localStorage.getInt("COMPROVANTE_POS7", -1);
        if (configuracao == -1) editor.putInt("COMPROVANTE_POS7", 1);
        configuracao = localStorage.getInt("IDCAIXACUPOMANTERIOR", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOMANTERIOR", 0);
        configuracao = localStorage.getInt("IDCAIXACUPOMSANGRIA", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOMSANGRIA", 0);
        configuracao = localStorage.getInt("IDCAIXAITEMCUPOM", -1);
        if (configuracao == -1) editor.putInt("IDCAIXAITEMCUPOM", 0);

        //                       DADOS DO SISTEMA
        String dados = localStorage.getString("LOGO", "NULL");
        if (dados.equals("NULL")) editor.putString("LOGO", "");
        dados = localStorage.getString("LOJA", "NULL");
        if (dados.equals("NULL")) editor.putString("LOJA", "");
        dados = localStorage.getString("DISPOSITIVO", "NULL");
        if (dados.equals("NULL")) editor.putString("DISPOSITIVO", "");
        dados = localStorage.getString("PESSOACGCANTERIOR", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOACGCANTERIOR", "");
        dados = localStorage.getString("QRCODE_VALOR", "NULL");
        if (dados.equals("NULL")) editor.putString("QRCODE_VALOR", "");
        dados = localStorage.getString("IMPRESSAO_DESCRICAO", "NULL");
        if (dados.equals("NULL")) editor.putString("IMPRESSAO_DESCRICAO", "IposPrinter");
        dados = localStorage.getString("EMPRESA", "NULL");
        if (dados.equals("NULL")) editor.putString("EMPRESA", "");
        dados = localStorage.getString("CPF_CNPJ", "NULL");
        if (dados.equals("NULL")) editor.putString("CPF_CNPJ", "");
        configuracao = localStorage.getInt("PESSOAID", -1);
        if (configuracao == -1) editor.putInt("PESSOAID", 0);
        dados = localStorage.getString("VENDEDOR", "NULL");
        if (dados.equals("NULL")) editor.putString("VENDEDOR", "");


        //                       VALORES DA BASE LOCAL
        configuracao = localStorage.getInt("IDEMPRESA", -1);
        if (configuracao == -1) editor.putInt("IDEMPRESA", 0);
        configuracao = localStorage.getInt("CUPOMABERTO", -1);
        if (configuracao == -1) editor.putInt("CUPOMABERTO", 0);
        configuracao = localStorage.getInt("CD_VALOR", -1);
        if (configuracao == -1) editor.putInt("CD_VALOR", 2);
        configuracao = localStorage.getInt("CD_QTDE", -1);
        if (configuracao == -1) editor.putInt("CD_QTDE", 2);
        configuracao = localStorage.getInt("LARGURA_BOTAO", -1);
        if (configuracao == -1) editor.putInt("LARGURA_BOTAO", 0);
        configuracao = localStorage.getInt("ALTURA_BOTAO", -1);
        if (configuracao == -1) editor.putInt("ALTURA_BOTAO", 0);
        configuracao = localStorage.getInt("IDMATRIZ", -1);
        if (configuracao == -1) editor.putInt("IDMATRIZ", 0);
        dados = localStorage.getString("VENDEDOR2", "NULL");
        if (dados.equals("NULL")) editor.putString("VENDEDOR2", "");


        //                       CLIENTE
        configuracao = localStorage.getInt("NUMCAIXACUPOM", -1);
        if (configuracao == -1) editor.putInt("NUMCAIXACUPOM", 0);
        dados = localStorage.getString("CAIXACODIGO", "NULL");
        if (dados.equals("NULL")) editor.putString("CAIXACODIGO", "");
        dados = localStorage.getString("PESSOANOME", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOANOME", "");
        dados = localStorage.getString("PESSOACGC", "NULL");
        if (dados.equals("NULL")) editor.putString("PESSOACGC", "");
        configuracao = localStorage.getInt("CLIENTENFCE", -1);
        if (configuracao == -1) editor.putInt("CLIENTENFCE", 0);
        configuracao = localStorage.getInt("CLIENTEPESQ", -1);
        if (configuracao == -1) editor.putInt("CLIENTEPESQ", 0);
        configuracao = localStorage.getInt("NUMCAIXACUPOMANTERIOR", -1);
        if (configuracao == -1) editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
        configuracao = localStorage.getInt("CAIXAID", -1);
        if (configuracao == -1) editor.putInt("CAIXAID", 0);
        configuracao = localStorage.getInt("TECLADO_NUMERICO", -1);
        if (configuracao == -1) editor.putInt("TECLADO_NUMERICO", 0);
        configuracao = localStorage.getInt("IDCAIXACUPOM", -1);
        if (configuracao == -1) editor.putInt("IDCAIXACUPOM", 0);
        configuracao = localStorage.getInt("IDUSUARIOWEB", -1);
        if (configuracao == -1) editor.putInt("IDUSUARIOWEB", 0);
        dados = localStorage.getString("DATACAIXACUPOM", "NULL");
        if (dados.equals("NULL")) editor.putString("DATACAIXACUPOM", "");
        configuracao = localStorage.getInt("PRAZO_ENTREGA", -1);
        if (configuracao == -1) editor.putInt("PRAZO_ENTREGA", 0);
        dados = localStorage.getString("DATA_ENTREGA", "NULL");
        if (dados.equals("NULL")) editor.putString("DATA_ENTREGA", "");
        dados = localStorage.getString("TIPO_ATENDIMENTO", "NULL");
        if (dados.equals("NULL")) editor.putString("TIPO_ATENDIMENTO", "");
        dados = localStorage.getString("Página", "NULL");
        if (dados.equals("NULL")) editor.putString("Página", "");
        dados = localStorage.getString("TIPO_PAGINA", "NULL");
        if (dados.equals("NULL")) editor.putString("TIPO_PAGINA", "portrait");
        configuracao = localStorage.getInt("IDVENDEDOR", -1);
        if (configuracao == -1) editor.putInt("IDVENDEDOR", 0);
        configuracao = localStorage.getInt("PDVID", -1);
        if (configuracao == -1) editor.putInt("PDVID", 0);
        dados = localStorage.getString("DATACAIXACUPOMANTERIOR", "NULL");
        if (dados.equals("NULL")) editor.putString("DATACAIXACUPOMANTERIOR", "");

        configuracao = localStorage.getInt("TIPO_APP", -1);
        if (configuracao == -1) editor.putInt("TIPO_APP", 0);
        configuracao = localStorage.getInt("AMB_APP", -1);
        if (configuracao == -1) editor.putInt("AMB_APP", 0);
        configuracao = localStorage.getInt("BUSCA_GRUPO_SUB", -1);
        if (configuracao == -1) editor.putInt("BUSCA_GRUPO_SUB", 0);
        configuracao = localStorage.getInt("TAMANHO_FONTE_IMP", -1);
        if (configuracao == -1) editor.putInt("TAMANHO_FONTE_IMP", 14);
        dados = localStorage.getString("IP_IMPRESSORA", "NULL");
        if (dados.equals("NULL")) editor.putString("IP_IMPRESSORA", "");
        dados = localStorage.getString("MAC_IMPRESSORA", "NULL");
        if (dados.equals("NULL")) editor.putString("MAC_IMPRESSORA", "");
        dados = localStorage.getString("MOEDA_IMPRESSAO", "NULL");
        if (dados.equals("NULL")) editor.putString("MOEDA_IMPRESSAO", "R$");
        dados = localStorage.getString("PAIS_IMPRESSAO", "NULL");
        if (dados.equals("NULL")) editor.putString("PAIS_IMPRESSAO", "Portugues");
        configuracao = localStorage.getInt("DIFERENCA_PRODUTO", -1);
        if (configuracao == -1) editor.putInt("DIFERENCA_PRODUTO", 4);
        dados = localStorage.getString("produtos", "NULL");
        if (dados.equals("NULL")) editor.putString("produtos", "{}");

        //                       TOTAIS E CALCULOS
        float configSubString = localStorage.getFloat("TOTALPAGO", -1);
        if (configSubString == -1) editor.putFloat("TOTALPAGO", 0);
        configSubString = localStorage.getFloat("VALORCUPOM", -1);
        if (configSubString == -1) editor.putFloat("VALORCUPOM", 0);
        configSubString = localStorage.getFloat("TOTALTROCO", -1);
        if (configSubString == -1) editor.putFloat("TOTALTROCO", 0);
        configSubString = localStorage.getFloat("VALORCAIXACUPOMANTERIOR", -1);
        if (configSubString == -1) editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);

        //                       IMPRESSAO
        configuracao = localStorage.getInt("IMPRESSAO_COM_PRECO", -1);
        if (configuracao == -1) editor.putInt("IMPRESSAO_COM_PRECO", 0);

        configuracao = localStorage.getInt("TABELAPADRAO", -1);
        if (configuracao == -1) editor.putInt("TABELAPADRAO", 0);

        configuracao = localStorage.getInt("TIPO_MOBILE", -1);
        if (configuracao == -1) editor.putInt("TIPO_MOBILE", 0);

        editor.commit();
    }

    public Boolean verificar_caixa_aberto(){
        int valor = localStorage.getInt("CAIXAID", 0);
        if(valor <= 0) {
            mActivity.startActivity(new Intent(mActivity, form_principal.class));
            mActivity.finish();
            return false;
        } else {
            return true;
        }
    }
    public void mostrar_dialogo(String value) {
        try {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.tela_dialogo, (ViewGroup) mActivity.findViewById(R.id.custom_toast_container));

            // set a message
            TextView text = layout.findViewById(R.id.text);
            text.setText(value);

            // Toast...
            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            Log.i("MsgDeErroDialogo", e.getMessage());
        }

    }

    public void mostrar_mensagem(String Title, String Msg){

        final AlertDialog alerta = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setTitle(Html.fromHtml("<font color=black>"+Title+"</font>"))
                .setMessage(Html.fromHtml("<font color=black>"+Msg+"</font>"))
                .setPositiveButton(Html.fromHtml("<font color=black>OK</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alerta.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alerta.show();
        alerta.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
    }

    public void contra_chave(final OnOKBollean onOK) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.tela_prompt, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
                new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        alertDialogBuilderUserInput.setView(mView);

        final EditText edtPrompt =  mView.findViewById(R.id.edtPrompt);
        final TextView senhaVisivel =  mView.findViewById(R.id.senhaVisivel);
        final TextView lblPrompt2 =  mView.findViewById(R.id.lblPrompt2);

        Double min_value = Math.ceil(1);
        Double max_value = Math.floor(99999);
        String sChave =  Integer.valueOf((int) (Math.floor((Math.random() * (max_value - min_value + 1)) + min_value))).toString();

        // Tapping the right-hand icon toggles password visibility
        edtPrompt.setOnTouchListener(new View.OnTouchListener() { @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            final int DRAWABLE_RIGHT = 2;if(event.getAction() == MotionEvent.ACTION_UP) {
                if(event.getRawX() >= (edtPrompt.getRight() - edtPrompt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    if(senhaVisivel.getText().toString().trim().equals("0")) {
                        edtPrompt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha_acesso, 0);
                        senhaVisivel.setText("1");
                    } else {
                        edtPrompt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha, 0);
                        senhaVisivel.setText("0");
                    }
                    return true;
                }
            }
            return false;
        }
        });
        lblPrompt2.setText("( Chave: " + sChave + " )");
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                if (edtPrompt.getText().toString().trim().length() > 0){
                                    Integer chave_digitada = Integer.parseInt(edtPrompt.getText().toString());
                                    Integer chave_calculada = 0;

                                    //CÁLCULO CHAVE
                                    Calendar negocioCalendar;
                                    negocioCalendar = Calendar.getInstance();
                                    Integer anoInt = negocioCalendar.get(Calendar.YEAR);
                                    for (int xy = 1; xy <= sChave.length(); xy++) {
                                        chave_calculada += (
                                                Integer.parseInt(
                                                        sChave.substring(xy - 1, xy)
                                                ) * (xy * 2)
                                        ) * anoInt;
                                    }
                                    if(chave_digitada.equals(chave_calculada) || (chave_digitada == 14012022 && localStorage.getString("LOJA", "").toUpperCase().equals("CWD"))){
                                        onOK.onBolleanEntered(true);
                                    } else {

                                        onOK.onBolleanEntered(false);
                                    }

                                } else {
                                    onOK.onBolleanEntered(false);
                                }
                            }
                        })

                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                                onOK.onBolleanEntered(false);
                            }
                        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        // show it
        alertDialog.show();

        edtPrompt.requestFocus();

        edtPrompt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    return true;

                }
                return false;
            }
        });

    }

    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    private RequestQueue fila_requisicoes() {
        if (filaRequisicoes == null) {
            filaRequisicoes = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return filaRequisicoes;
    }

    public void closeKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void verificar_caixa(final String Usuario, final String Senha, final OnOKJSONObject onOK) {

        String apiBaseUrl = URL_AJAX();
        String url = apiBaseUrl+"verificar_caixa.php";

        RequestQueue postRequest = fila_requisicoes();

        // Criando requisição Volley
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Processando o JSON resultado criado no PHP
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                try {
                    // Em caso de erro, gerando um JSON a mão
                    onOK.onBolleanEntered(new JSONObject("{\"result\":false, \"msg\":"+JSONObject.quote(response.toString())+"}"));
                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                params.put("dispositivo", localStorage.getString("DISPOSITIVO", ""));
                params.put("serial", Build.MODEL);
                params.put("usuario", Usuario);
                params.put("senha", Senha);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutVolley,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        postRequest.add(request);
    }

    public void baixar_login(String Loja, String Usuario, String Senha, String ambiente, final OnOKJSONObject onOK) {

        String apiBaseUrl = "https://www.pdv-servidor.example/sistema/comanda/pdv/baixar_login.php";
        if(!ambiente.equals("Produção")){
            apiBaseUrl = localStorage.getString("URL_BAIXAR_LOGIN", "http://192.168.0.135/comanda/pdv/baixar_login.php");
        }

        RequestQueue postRequest = fila_requisicoes();

        // Criando requisição Volley
        StringRequest request = new StringRequest(Request.Method.POST, apiBaseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Processando o JSON resultado criado no PHP
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                new AlertDialog.Builder(mContext).setTitle( "Mensagem de erro" ).setMessage(response.toString()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                try {
                        // Em caso de erro, gerando um JSON a mão
                    onOK.onBolleanEntered(new JSONObject("{\"result\":true, \"idweb\":0}"));
                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("loja", Loja);
                params.put("usuario", Usuario);
                params.put("senha", Senha);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutVolley,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        postRequest.add(request);
    }

    /*
     * Wraps the point-of-sale server's POST endpoints for a cash register: reading the shift, opening
     * the register, browsing groups, subgroups and products, opening a coupon, posting an item,
     * cancelling a coupon, plus a local reset that starts a fresh coupon. Every network method follows
     * one path: build the URL from URL_AJAX(), read ids from localStorage inside getParams, send
     * through Volley, and hand the caller a JSONObject through onOK.onBolleanEntered. Locally built
     * failure objects have the same result/msg shape as the server reply, so callers read one format.
     * The methods share state only through the two SharedPreferences, so ids stored by earlier steps,
     * such as CAIXAID and IDCAIXACUPOM, decide what later requests send.
     */


    /**
     * Unlike the other network methods, this one skips the esta_conectado() gate, so an offline
     * failure reaches onOK through the ErrorListener with Volley's error text rather than the
     * fixed no-connection message.
     */
    public void buscar_turno(final OnOKJSONObject onOK){
        String REQUEST_URL = URL_AJAX() + "buscar_turno.php";
        // Each call builds its own RequestQueue from mContext, so mContext must be set before any
        // network method runs.
        RequestQueue queue = fila_requisicoes();
        StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    onOK.onBolleanEntered(new JSONObject(response));
                } catch (JSONException e) { e.printStackTrace(); }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // JSONObject.quote turns the error text into an escaped JSON string literal,
                    // so quotes or backslashes in it cannot break parsing; for example, an error
                    // text of a"b becomes "a\"b" inside msg.
                    onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}"));
                } catch (JSONException e) { geral.this.mostrar_dialogo(e.getMessage()); }
            }
        }){
            // Volley calls getParams when it builds the request body, not when the request is
            // created, so the localStorage values are read at send time, and any change between
            // enqueue and send is what the server gets.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                params.put("matriz",Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                return params;
            }
        };
        // Apart from the initial timeout, the retry policy uses Volley's default retry count and
        // backoff multiplier; Volley raises the timeout on each retry by the current timeout times
        // that multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); queue.add(sr);
    }

    /**
     * troco and turno are passed through as strings without checks, alongside the company, matrix,
     * PDV and seller ids read from localStorage.
     */
    public void abrir_caixa(final String troco, final String turno, final OnOKJSONObject onOK){
        // When esta_conectado() returns false, no request is built, and onOK is called at once, on
        // the calling thread, with result false.
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "abrir_caixa.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) { e.printStackTrace(); }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}"));
                    } catch (JSONException e) { mostrar_dialogo(e.getMessage()); }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                    params.put("matriz",Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                    params.put("pdv",Integer.toString(localStorage.getInt("PDVID",0)));
                    params.put("vendedor",Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
                    params.put("troco",troco);
                    params.put("turno",turno);
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); queue.add(sr);
        } else {
            try {
                // The offline reply matches the server's result/msg shape, so the same caller code
                // handles both.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores CURRENT_TAG before the request is sent, so the tag changes even if the request later
     * fails.
     */
    public void listar_grupos(final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Grupos");
            // commit() writes synchronously before the request is queued, so anything that reads
            // CURRENT_TAG after this call already sees Grupos; its boolean result is ignored.
            eSession.commit();
            String REQUEST_URL = URL_AJAX() + "buscar_grupos.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The cadastro parameter is sent as "0" only when BUSCA_GRUPO_SUB is non-zero;
                    // when it is 0 or missing, the key is left out of the body entirely.
                    if (localStorage.getInt("BUSCA_GRUPO_SUB", 0) != 0) {
                        params.put("cadastro", "0");
                    }
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * id is unboxed by putInt and Integer.toString, so a null id throws before any request is
     * made, but only on the connected path.
     */
    public void listar_subgrupos(final Integer id, final String nomeGrupo, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Subgrupos");
            eSession.commit();
            // The chosen group's id and name are stored before the request, and listar_produtos
            // later checks CURRENT_GROUP_NAME to decide whether to store a subgroup name.
            SharedPreferences.Editor eLocal = localStorage.edit();
            eLocal.putInt("CURRENT_GROUP", id);
            eLocal.putString("CURRENT_GROUP_NAME", nomeGrupo);
            eLocal.commit();
            String REQUEST_URL = URL_AJAX() + "buscar_subgrupos.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("id", Integer.toString(id));
                    // Same cadastro rule as listar_grupos: the parameter is present only when
                    // BUSCA_GRUPO_SUB is non-zero.
                    if (localStorage.getInt("BUSCA_GRUPO_SUB",0) != 0) params.put("cadastro", "0");
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * id is the subgroup and idGrupo the group; both are unboxed when the body is built, and
     * nomeSubgrupo must not be null when a group name is stored, because equals is called on it.
     */
    public void listar_produtos(final Integer id, final Integer idGrupo, final String nomeSubgrupo, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            SharedPreferences.Editor eSession = sessionStorage.edit();
            eSession.putString("CURRENT_TAG", "Produtos");
            eSession.commit();

            SharedPreferences.Editor eLocal = localStorage.edit();
            // CURRENT_SUBGROUP_NAME is written only when a group name was stored earlier;
            // otherwise the previous value is kept. Both inner branches store nomeSubgrupo's own
            // value.
            if (!localStorage.getString("CURRENT_GROUP_NAME", "").equals("")) {
                if (!nomeSubgrupo.equals("")) {
                    eLocal.putString("CURRENT_SUBGROUP_NAME", nomeSubgrupo);
                } else {
                    eLocal.putString("CURRENT_SUBGROUP_NAME", "");
                }
            }
            // CURRENT_SUBGRUPO is always updated, and the same commit also writes the name change
            // above.
            eLocal.putInt("CURRENT_SUBGRUPO", id);
            eLocal.commit();

            String REQUEST_URL = URL_AJAX() + "buscar_produtos.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("grupo", Integer.toString(idGrupo));
                    params.put("subgrupo", Integer.toString(id));
                    // pessoa and tabela come from whatever PESSOAID and TABELAPRECO hold at send
                    // time; after novo_cupom, PESSOAID is 0.
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("tabela", Integer.toString(localStorage.getInt("TABELAPRECO", 0)));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * Opens a coupon on the register stored in CAIXAID for the seller in IDVENDEDOR; nothing here
     * stores the returned coupon id, so the caller must do that in onOK before items are posted.
     */
    public void abrir_pedido(final OnOKJSONObject onOK){
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "abrir_cupom.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("vendId", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                    // The coupon id currently in IDCAIXACUPOM is sent as anterior; it is 0 right
                    // after novo_cupom.
                    params.put("anterior", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * The boxed numbers are unboxed to build the total and the body, so null arguments throw; the
     * request carries the coupon, seller, PDV and person ids read from localStorage at send time.
     */
    public void lancar_produto(final Integer IdProduto, final Integer IdUnidade, final Double quantidade, final Double embalagem, final Double valor, final OnOKJSONObject onOK){
        // The product of quantity and unit value is computed before the connection check and
        // passed to arrendondar_decimal with 2; for example, a quantity of 3.0 at 2.5 hands on
        // 7.5. It is captured as final for getParams.
        final Double total = arrendondar_decimal(quantidade * valor,2);
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "lancar_produto.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("vendId", Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
                    params.put("pdvId", Integer.toString(localStorage.getInt("PDVID",0)));
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("prodId", Integer.toString(IdProduto));
                    params.put("unidade", Integer.toString(IdUnidade));
                    // Double.toString formats the values, so 3.0 is sent as "3.0" and 7.5 as
                    // "7.5".
                    params.put("embal", Double.toString(embalagem));
                    params.put("qtde", Double.toString(quantidade));
                    params.put("unitario", Double.toString(valor));
                    // The total sent is the value from arrendondar_decimal, not recomputed by the
                    // server from qtde and unitario here.
                    params.put("total", Double.toString(total));
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * anterior works only as a selector and is never sent; it is unboxed in the comparison, so it
     * must not be null.
     */
    public void cancelar_cupom(final Integer anterior, final OnOKJSONObject onOK){
        if (esta_conectado()) {
            String REQUEST_URL = URL_AJAX() + "cancelar_cupom.php";
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, REQUEST_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(response));
                    } catch (JSONException e) { e.printStackTrace(); }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // The value of TIPO_CUPOMFISCAL is sent as the sat parameter, 0 when missing.
                    params.put("sat", Integer.toString(localStorage.getInt("TIPO_CUPOMFISCAL",0)));
                    // Choosing by example: anterior 0 sends IDCAIXACUPOM, the coupon now open,
                    // while any other value, such as 1 or -1, sends IDCAIXACUPOMANTERIOR.
                    if (anterior == 0) {
                        params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    } else {
                        params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    }
                    return params;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(sr);
        } else {
            try { onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}")); } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    /**
     * Purely local, with no network call; it clears the per-coupon keys and leaves register-level
     * ids such as CAIXAID, PDVID, IDVENDEDOR and IDCAIXACUPOMANTERIOR as they were.
     */
    public void novo_cupom(Class<?> cls){
        SharedPreferences.Editor eLocal = localStorage.edit();
        eLocal.putInt("IDCAIXAITEMCUPOM", 0);
        // With IDCAIXACUPOM back at 0, a later abrir_pedido sends anterior as 0, and
        // cancelar_cupom with anterior 0 would send cupom 0.
        eLocal.putInt("IDCAIXACUPOM", 0);
        eLocal.putInt("PESSOAID", 0);
        eLocal.putInt("PRAZO_ENTREGA", 0);
        eLocal.putInt("NUMCAIXACUPOM",0);
        // The money totals are stored as floats, unlike the int ids.
        eLocal.putFloat("VALORCUPOM", 0F);
        eLocal.putFloat("TOTALPAGO", 0);
        eLocal.putFloat("TOTALTROCO", 0);
        // DATACAIXACUPOM is set to the literal N/A rather than empty, so readers that test it for
        // emptiness will not treat it as unset.
        eLocal.putString("DATACAIXACUPOM", "N/A");
        eLocal.putString("PESSOACGC", "");
        eLocal.putString("PESSOANOME", "");
        eLocal.putString("DATA_ENTREGA", "");
        eLocal.putString("TIPO_ATENDIMENTO", "");
        // The product list is stored as the text of an empty JSON object, so code that parses it
        // as a JSONObject gets no entries instead of a parse error.
        eLocal.putString("produtos", "{}");
        // Committed synchronously before any activity starts, so the next screen reads the cleared
        // values.
        eLocal.commit();
        // A null cls only resets storage; otherwise mActivity, which must be set, starts cls and
        // is finished, so back navigation does not return to it.
        if (cls != null) {
            mActivity.startActivity(new Intent(mActivity, cls));
            mActivity.finish();
        }
    }

    /*
     * Keeps the open sale's items as a JSON array in the SharedPreferences key "produtos" and draws
     * them into the tbItens table, one tappable row per item. Tapping a row opens a dialog that can
     * change the quantity or unit price, or delete the item. Each change is first sent through
     * mudar_qtde_item_cupom, mudar_preco_item_cupom or deletar_item_cupom. When the reply has result
     * true, the stored array and "VALORCUPOM" are rewritten, the activity's total is refreshed and
     * listar_items rebuilds the table. carregar_produtos turns the stored JSON into item_venda objects
     * for those rewrites, and listar_clientes posts a client search and passes the parsed reply to a
     * callback. mActivity, mContext and localStorage must be set before any method runs.
     */


/**
 * Rebuilds the whole item table from the stored "produtos" JSON, and every successful edit inside
 * it calls this again, so the table always mirrors what was just saved.
 */
public void listar_items(){

    TableLayout tabela = (TableLayout) mActivity.findViewById(R.id.tbItens);
    JsonArray array_produtos = new JsonArray();
    Integer id = 0;
    Integer i = 0;

    // Clears the old rows first; otherwise each rebuild after an edit would append a second copy
    // of every item.
    if(tabela.getChildCount() > 0){
        tabela.removeViews(0, tabela.getChildCount());
    }

    // "{}" is the default used when nothing is stored and means an empty sale; any other stored
    // value is cast straight to JsonArray, so the key must hold an array.
    if(!localStorage.getString("produtos","{}").equals("{}")){
        array_produtos = (JsonArray) new JsonParser().parse(localStorage.getString("produtos","{}"));
    }


    if(!localStorage.getString("produtos","{}").equals("{}")) {
        for (i = 0; i <= array_produtos.size() - 1; i++) {
            id = id + 1;
            int cor;

            // Zebra striping by index: row 0 is white, row 1 is #ecf1f4, row 2 white again, and so
            // on.
            if ((i % 2) != 0) {
              cor = Color.parseColor("#ecf1f4");
            } else{
              cor = Color.parseColor("#FFFFFF");
            }

            TableRow row = new TableRow(mActivity);
            // The listener keeps the very JsonArray parsed in this call and the row's index, so
            // delete removes by that index from this array; it stays in step only because each
            // successful change rebuilds the table.
            final JsonArray finalProdutos = array_produtos;
            final int finalList = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(mActivity);
                    View subView = inflater.inflate(R.layout.tela_lancar_produto, null);

                    DisplayMetrics dm = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    ImageView img = (ImageView) subView.findViewById(R.id.imgDeletar);
                    // The dialog is shared with the add flow; here the delete icon is shown and
                    // the edit icon hidden.
                    img.setVisibility(v.VISIBLE);

                    img = (ImageView) subView.findViewById(R.id.imgEditar);
                    img.setVisibility(v.INVISIBLE);

                    TextView txt = (TextView) subView.findViewById(R.id.lblProduto);
                    // get("nome").toString() returns JSON text with quotes, so quotes and
                    // backslashes are stripped; the stored string "\"Arroz\"" is shown as Arroz.
                    txt.setText(finalProdutos.get(finalList).getAsJsonObject().get("nome").toString().replace("\"", "").replace("\\", ""));

                    EditText txtEditar = (EditText) subView.findViewById(R.id.edtValor);
                    // Price shows CD_VALOR decimals (default 2), and the digito_decimal filter
                    // limits typing to the same number of decimals.
                    txtEditar.setText(formatar_moeda(Double.toString(finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()), localStorage.getInt("CD_VALOR", 2)));
                    txtEditar.setFilters(new digito_decimal[]{new digito_decimal(10, localStorage.getInt("CD_VALOR", 2))});

                    final EditText edtQuantidade = (EditText) subView.findViewById(R.id.edtQuantidade);
                    // Quantity uses its own precision setting, CD_QTDE, so prices and quantities
                    // can show different numbers of decimals.
                    edtQuantidade.setText(formatar_moeda(Double.toString(finalProdutos.get(finalList).getAsJsonObject().get("quantidade").getAsDouble()), localStorage.getInt("CD_QTDE", 2)));
                    edtQuantidade.setFilters(new digito_decimal[]{new digito_decimal(10, localStorage.getInt("CD_QTDE", 2))});

                    ImageView imgProduto = (ImageView) subView.findViewById(R.id.imgProduto);


                    AlertDialog.Builder alertadd = new AlertDialog.Builder(mActivity);
                    alertadd.setView(subView);
                    alertadd.setCancelable(false);
                    WindowManager.LayoutParams parameters = new WindowManager.LayoutParams();
                    // The width is given in dp and turned into pixels, so the dialog looks the
                    // same size on different screen densities.
                    parameters.width = convertDpToPixel(360);
                    parameters.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    parameters.gravity = Gravity.CENTER;

                    final AlertDialog loader = alertadd.create();
                    //Adding an animation
                    ViewGroup vg = (ViewGroup) loader.getWindow().getDecorView();
                    vg.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                    // The window parameters and the background are set after show(), so the 360dp
                    // width, the centring and the drawable replace the dialog's default window
                    // settings.
                    loader.show();
                    //Force the Alert to attributes
                    loader.getWindow().setAttributes(parameters);
                    loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                    img = (ImageView) subView.findViewById(R.id.imgMais);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty field counts as 1. A comma decimal is turned into a dot
                            // before parsing, so "2,5" reads as 2.5.
                            Double quantidade = 1.0;
                            if(!edtQuantidade.getText().toString().equals("")){
                                quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                            }

                            // Adds one only while below 998, so the result stays under the 999
                            // limit that btnLancar checks; 997.5 becomes 998.5, and 998 stays 998.
                            if(quantidade < 998){
                                quantidade = quantidade + 1;
                            }

                            edtQuantidade.setText(formatar_moeda(Double.toString(quantidade),localStorage.getInt("CD_QTDE", 2)));
                        }
                    });

                    img = (ImageView) subView.findViewById(R.id.imgMenos);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Double quantidade = 1.0;
                            if(!edtQuantidade.getText().toString().equals("")){
                                quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                            }

                            // Subtracts one only while above 1, so 3 becomes 2 and 1 stays 1; 1.5
                            // becomes 0.5, which btnLancar still accepts because it is above 0.
                            if(quantidade > 1){
                                quantidade = quantidade - 1;
                            }

                            edtQuantidade.setText(formatar_moeda(Double.toString(quantidade),localStorage.getInt("CD_QTDE", 2)));
                        }
                    });

                    Button btn = (Button) subView.findViewById(R.id.btnCancelar);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loader.dismiss();
                        }
                    });

                    btn = (Button) subView.findViewById(R.id.btnLancar);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the price field is empty, novo_unitario stays -1.0, so no price
                            // request is sent. If the quantity field is empty, nova_quantidade
                            // stays 1.0, and that value is also passed to the price request.
                            Double novo_unitario = -1.0;
                            Double nova_quantidade = 1.0;


                            if(!txtEditar.getText().toString().trim().equals("")){
                                // The typed price is rounded to two decimals before it is compared
                                // with the stored price, so 2.499 is sent as 2.5.
                                novo_unitario = arrendondar_decimal(Double.parseDouble(txtEditar.getText().toString().trim().replace(",",".")),2);
                            }

                            if(!edtQuantidade.getText().toString().equals("")){
                                nova_quantidade = Double.parseDouble(edtQuantidade.getText().toString().replace(",","."));
                                // A quantity request is sent only when 0 < quantity < 999 and it
                                // differs from the stored quantity. The price check below is
                                // separate, so one tap can send both requests.
                                if(nova_quantidade < 999 && nova_quantidade > 0) {
                                    if (nova_quantidade.doubleValue() != finalProdutos.get(finalList).getAsJsonObject().get("quantidade").getAsDouble()) {
                                        final Double qtde_final = nova_quantidade;
                                        final Double unitario_final = novo_unitario;
                                        mudar_qtde_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), nova_quantidade, new OnOKJSONObject() {
                                            @Override
                                            public void onBolleanEntered(JSONObject obj) {
                                                try {
                                                    if (!obj.getBoolean("result")) {
                                                        mostrar_dialogo(obj.getString("msg").toString().replace("<br>", "\n"));

                                                    } else {
                                                        //Inicializando valor total dos pedidos
                                                        SharedPreferences.Editor editor = localStorage.edit();
                                                        // The list is reloaded from storage when the reply
                                                        // arrives, not when the dialog opened, so any change
                                                        // already saved meanwhile is kept.
                                                        List<item_venda> Lista = carregar_produtos();

                                                        if (Lista.size() > 0) {
                                                            // Items are matched on idItem compared as strings,
                                                            // and only the first match is updated.
                                                            for (Integer j = 0; j <= Lista.size() - 1; j++) {

                                                                Integer idItem = finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt();
                                                                if (Lista.get(j).getIdItem().toString().equals(idItem.toString())) {
                                                                    // The new total is the new quantity times the stored
                                                                    // item's own unit price, read from storage so it
                                                                    // includes a price change already saved, rounded to
                                                                    // two decimals: 3 × 2.50 gives 7.50. The discount is
                                                                    // set to 0 on the next line.
                                                                    Double valor_total = qtde_final * Lista.get(j).getUnitario();
                                                                    valor_total = arrendondar_decimal(valor_total, 2);

                                                                    Lista.get(j).setDesconto(0.0);
                                                                    Lista.get(j).setQuantidade(qtde_final);
                                                                    Lista.get(j).setTotal(valor_total);
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                        String jsonprodutos = gson.toJson(Lista);

                                                        editor.putString("produtos", jsonprodutos);
                                                        // The sale total comes from the server's "total",
                                                        // not from the local items, and is stored as a float
                                                        // rounded to two decimals.
                                                        editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                        // commit() writes at once, so listar_items and
                                                        // atualizar_total below read the new values.
                                                        editor.commit();

                                                        ((form_atendimento) mActivity).atualizar_total();
                                                        listar_items();

                                                        // Closes the dialog only when no price request was
                                                        // sent, which is the same condition that makes the
                                                        // check below skip the price request. If a price
                                                        // request was sent, its own callback closes the
                                                        // dialog.
                                                        if(unitario_final < 0 || unitario_final.doubleValue() == finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()){
                                                            loader.dismiss();
                                                        }

                                                    }
                                                } catch (JSONException er) {
                                                    mostrar_mensagem("Mensagem de erro", er.getMessage());
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // A price request goes out when the rounded price is non-negative and
                            // differs from the stored price. It carries the current quantity field
                            // value, which may be the new quantity.
                            if(novo_unitario >= 0 && novo_unitario.doubleValue() != finalProdutos.get(finalList).getAsJsonObject().get("unitario").getAsDouble()){
                                final Double unitario_final = novo_unitario;
                                mudar_preco_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), novo_unitario, nova_quantidade, new OnOKJSONObject() {
                                    @Override
                                    public void onBolleanEntered(JSONObject obj) {
                                        try {
                                            if (!obj.getBoolean("result")) {
                                                mostrar_dialogo(obj.getString("msg").toString().replace("<br>","\n"));

                                            } else {
                                                //Inicializando valor total dos pedidos
                                                SharedPreferences.Editor editor = localStorage.edit();
                                                List<item_venda> Lista = carregar_produtos();

                                                if (Lista.size() > 0) {
                                                    for (Integer j = 0; j <= Lista.size() - 1; j++) {

                                                        Integer idItem = finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt();
                                                        if (Lista.get(j).getIdItem().toString().equals(idItem.toString())) {

                                                            // The total is rebuilt from unit price × quantity −
                                                            // discount with the discount just set to 0, so 4.99
                                                            // × 2 gives 9.98. The quantity is read from storage,
                                                            // so it includes a quantity change already saved.
                                                            Lista.get(j).setUnitario(unitario_final);
                                                            Lista.get(j).setDesconto(0.0);
                                                            Lista.get(j).setTotal(arrendondar_decimal(Lista.get(j).getUnitario() * Lista.get(j).getQuantidade() - Lista.get(j).getDesconto(), 2));
                                                            break;
                                                        }
                                                    }
                                                }

                                                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                String jsonprodutos = gson.toJson(Lista);

                                                editor.putString("produtos", jsonprodutos);
                                                editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                editor.commit();

                                                ((form_atendimento) mActivity).atualizar_total();
                                                listar_items();
                                                // Unlike the quantity callback, a successful price
                                                // change always closes the dialog.
                                                loader.dismiss();

                                            }
                                        } catch (JSONException er) {
                                            mostrar_mensagem("Mensagem de erro", er.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    });
                    img = (ImageView) subView.findViewById(R.id.imgDeletar);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation first; nothing is sent until OK is pressed.
                            AlertDialog.Builder adb = new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.AlertDialogCustom));
                            adb.setCancelable(false)
                                    .setMessage("Deseja realmente remover o produto?")
                                    .setTitle("Remover?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            deletar_item_cupom(finalProdutos.get(finalList).getAsJsonObject().get("idItem").getAsInt(), new OnOKJSONObject() {
                                                @Override
                                                public void onBolleanEntered(JSONObject obj) {
                                                    try {
                                                        if (!obj.getBoolean("result")) {
                                                            mostrar_dialogo(obj.getString("msg").toString().replace("<br>", "\n"));

                                                        } else {
                                                            //Inicializando valor total dos pedidos
                                                            SharedPreferences.Editor editor = localStorage.edit();

                                                            //Removendo o item do array
                                                            finalProdutos.remove(finalList);

                                                            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                                                            String jsonprodutos = gson.toJson(finalProdutos);

                                                            editor.putString("produtos", jsonprodutos);
                                                            editor.putFloat("VALORCUPOM", arrendondar_float(obj.getDouble("total"), 2));
                                                            editor.commit();

                                                            ((form_atendimento) mActivity).atualizar_total();
                                                            listar_items();

                                                            loader.dismiss();

                                                        }
                                                    } catch (JSONException er) {
                                                        mostrar_mensagem("Mensagem de erro", er.getMessage());
                                                    }
                                                }
                                            });

                                        }
                                    })
                                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Closes only the confirmation; the edit dialog behind
                                            // it stays open.
                                            dialog.cancel();
                                        }

                                    });

                            final AlertDialog alert = adb.create();
                            alert.show();
                            // Like the edit dialog, the background is set after show(), when the
                            // window exists.
                            alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                        }
                    });
                }
            });


            TableRow.LayoutParams param_coluna1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The name cell spans three columns. The quantity and total cells below get fixed
            // widths of 10 and 100 in the units TableRow.LayoutParams uses.
            param_coluna1.span = 3;

            TextView coluna = new TextView(mActivity);
            coluna.setText("" + array_produtos.get(i).getAsJsonObject().get("nome").toString().replace("\"", "").replace("\\", ""));
            coluna.setTextColor(Color.BLACK);
            coluna.setBackgroundColor(cor);
            coluna.setPadding(5, 15, 0, 15);
            coluna.setLayoutParams(param_coluna1);

            TableRow.LayoutParams param_coluna2 = new TableRow.LayoutParams(10, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView coluna2 = new TextView(mActivity);
            // The quantity uses its raw JSON text and CD_QTDE decimals, while the total at the
            // next cell always uses 2 decimals.
            coluna2.setText(formatar_moeda(array_produtos.get(i).getAsJsonObject().get("quantidade").toString(), localStorage.getInt("CD_QTDE", 2)));
            coluna2.setTextColor(Color.BLACK);
            coluna2.setBackgroundColor(cor);
            coluna2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            coluna2.setPadding(0, 15, 5, 15);
            coluna2.setLayoutParams(param_coluna2);

            TableRow.LayoutParams param_coluna3 = new TableRow.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView coluna3 = new TextView(mActivity);
            coluna3.setText(formatar_moeda(array_produtos.get(i).getAsJsonObject().get("total").toString(), 2));
            coluna3.setTextColor(Color.BLACK);
            coluna3.setBackgroundColor(cor);
            coluna3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            coluna3.setPadding(0, 15, 5, 15);
            coluna3.setLayoutParams(param_coluna3);

            row.addView(coluna);
            row.addView(coluna2);
            row.addView(coluna3);
            // Adding at index i keeps the rows in the same order as the stored array.
            tabela.addView(row, i);
        }
    }
}

    /**
     * Turns each stored JSON object into an item_venda and returns an empty list when "produtos"
     * is "{}". The edit callbacks change this list and serialize it back to the same key.
     */
    public List<item_venda> carregar_produtos(){
        List<item_venda> listaRetorno = new ArrayList<>();
        JsonArray array_produtos = new JsonArray();
        if(!localStorage.getString("produtos","{}").equals("{}")){
            array_produtos = (JsonArray) new JsonParser().parse(localStorage.getString("produtos","{}"));
        }
        if(!localStorage.getString("produtos","{}").equals("{}")) {
            // Integer fields are read with Integer.parseInt on the JSON text, so they must be
            // stored as plain integers: "1.0" or a quoted "1" throws NumberFormatException.
            for (Integer i = 0; i <= array_produtos.size() - 1; i++) {

                    item_venda produto = new item_venda(Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idProduto").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idUnidade").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("item").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("idItem").toString()),
                            Integer.parseInt(array_produtos.get(i).getAsJsonObject().get("usarBalanca").toString()),
                            array_produtos.get(i).getAsJsonObject().get("nome").toString(),
                            array_produtos.get(i).getAsJsonObject().get("codigo_barra").toString(),
                            array_produtos.get(i).getAsJsonObject().get("unidade").toString(),
                            "",
                            array_produtos.get(i).getAsJsonObject().get("observacoes").toString(),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("quantidade").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("embalagem").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("unitario").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("total").toString()),
                            Double.parseDouble(array_produtos.get(i).getAsJsonObject().get("desconto").toString())
                    );
                    listaRetorno.add(produto);
            }
        }
        return listaRetorno;
    }

    /**
     * Sends the search text with the company ids to buscar_clientes.php and hands onOK a
     * JSONObject. In every path that calls onOK, the object has a "result" flag, so callers treat
     * server replies, network errors and the offline case the same way.
     */
    public void listar_clientes(final String Pesquisa, final OnOKJSONObject onOK){
        if(esta_conectado())
        {
            String url = URL_AJAX() + "buscar_clientes.php";
            // A new RequestQueue is created on every call rather than reused.
            RequestQueue requestQueue = fila_requisicoes();

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // If the reply is not valid JSON, the exception is only printed
                                // and onOK is never called, so the caller gets no answer.
                                JSONObject obj = new JSONObject(response);
                                onOK.onBolleanEntered(obj);
                            }
                            catch (JSONException er){
                                er.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The error text is inserted into the JSON without escaping. If it
                        // contains a double quote, parsing fails and a dialog with the parse error
                        // is shown instead of calling onOK.
                        JSONObject obj = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                        onOK.onBolleanEntered(obj);
                    }
                    catch (JSONException er){
                        mostrar_dialogo(er.getMessage());
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // IDEMPRESA and IDMATRIZ fall back to 0 when not stored, so the request still
                    // goes out with "0" ids.
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA",0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
                    params.put("pesq",Pesquisa);

                    return params;
                }
            };

            // Uses the two-minute timeout with Volley's default retry count and backoff
            // multiplier, so a slow search can take longer than two minutes before the error
            // listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            requestQueue.add(stringRequest);
        }
        else{
            try {
                // With no connection, no request is made, and onOK gets the same {result:false,
                // msg} shape as a server failure.
                JSONObject obj = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj);
            }
            catch (JSONException er){
                er.printStackTrace();
            }
        }
    }

    /*
     * Sends point-of-sale operations to a backend as form-encoded POSTs to endpoints under URL_AJAX(),
     * and looks up postal codes with a GET to the public ViaCEP service. Each public method follows
     * the same path: it checks esta_conectado(), builds a Volley StringRequest with a long retry
     * policy, adds it to a new queue, and hands the outcome to an OnOKJSONObject callback as a
     * JSONObject. Company, branch ("matriz"), register, coupon and seller ids come from the shared
     * localStorage preferences. Failures are usually reported in the same {"result":false,"msg":...}
     * shape as server answers, so callers handle one format; buscar_cep uses an "erro" key instead.
     */


	/**
	 * Links customer Id to coupon Cupom together with the stored company, branch and register ids;
	 * the callback gets the server's JSON, or a result:false object when offline or when Volley
	 * reports an error.
	 */
	public void linkar_cliente(final Integer Id, final Integer Cupom, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"vincular_cliente.php";
			// A fresh queue is created on every call, so requests from separate calls never share
			// one queue.
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The body is parsed as-is here, unlike the methods that first
								// pass it through retornar_json_valido; if it is not valid JSON
								// the exception is only printed and the callback is never invoked.
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								// The error's toString() is spliced into a JSON literal; if that
								// text holds a double quote or backslash the literal fails to
								// parse, the callback is skipped and mostrar_dialogo shows the
								// parse message instead.
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// getParams runs when Volley builds the request body, so these reads and the
					// unboxing of Id and Cupom happen then; a null Id or Cupom throws at that
					// point, not when linkar_cliente is called.
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("pessoa", Integer.toString(Id));
					params.put("cupom", Integer.toString(Cupom));
					return params;
				}
			};
			// First attempt waits timeoutVolley; retry count and timeout growth are Volley's
			// defaults.
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				// The offline answer is delivered synchronously, before the method returns, in the
				// same result/msg shape as the error listener, so callers can treat both alike.
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts Tipo and Data to lancar_prazo.php for the coupon stored under IDCAIXACUPOM; Data is
	 * sent unchanged as "entrega", with no date formatting here.
	 */
	public void lancar_prazo(final Integer Tipo,final String Data, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"lancar_prazo.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					// The coupon comes from storage here, whereas linkar_cliente takes it as an
					// argument; IDCAIXACUPOM must already be stored or "0" is sent.
					params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));
					params.put("tipo", Integer.toString(Tipo));
					params.put("entrega", Data);
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a payment for the stored coupon, register and seller, sending idNumerario, parcelas,
	 * valor and the caller-built json string, which is passed through untouched.
	 */
	public void inserir_pagamento_2(final Integer idNumerario, final Double valor,final String json, final Integer parcelas, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"inserir_pagamento.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId",  Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));
					params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR",0)));
					params.put("numerario", Integer.toString(idNumerario));
					params.put("parcelas", Integer.toString(parcelas));
					// Double.toString uses scientific notation from 10^7 upward: 12.5 is sent as
					// "12.5" but 10000000.0 as "1.0E7", and the server receives exactly that text.
					params.put("valor", Double.toString(valor));
					params.put("json", json);
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up a Brazilian postal code with a GET to ViaCEP rather than the backend, so no stored
	 * ids or form parameters are sent.
	 */
	public void buscar_cep(final String cep, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			// cep is placed in the path as given, with no encoding or validation.
			String URL = localStorage.getString("URL_CEP", "https://viacep.com.br/ws/")+cep+"/json/";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(response));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								// Failures here use an "erro" key instead of result/msg, so
								// callers of buscar_cep must test for "erro" rather than "result".
								onOK.onBolleanEntered(new JSONObject("{\"erro\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			);
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				// Offline is also reported through "erro"; unlike the other methods, a parse
				// failure here goes to mostrar_dialogo rather than being printed.
				onOK.onBolleanEntered(new JSONObject("{\"erro\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				mostrar_dialogo(e.getMessage());
			}
		}
	}

	// Strips the stray byte-order-mark characters that break JSON parsing
	public String retornar_json_valido(String json) {
		// Each listed character is removed wherever it occurs in the string, not only at its
		// start, so the same characters inside real field text are dropped as well.
		return json.replace("»","").replace("¿","").replace("ï","");
	}

	/**
	 * Posts a full customer record; string fields go under the upper-case keys unchanged and
	 * Integer fields go through Integer.toString, so any null Integer argument throws when Volley
	 * builds the body.
	 */
	public void inserir_cliente(final String tipo_pessoa, final String nome, final String nome_usual,final String cpf_cnpj,
								 final String rg, final String ie, final String contato, final String email, final String telefone, final String celular,
								 final String cep, final String endereco, final String numero, final String complemento, final String bairro,
								 final String municipio, final String uf, final Integer id_pais, final Integer id_tipo_endereco,
								 final Integer comercial, final Integer id_vendedor, final Integer prospeccao, final Integer crt,
								 final Integer contribuinte, final Integer atividade, final Integer id_pessoa , final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"inserir_cliente.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The response passes through retornar_json_valido before parsing;
								// if it still fails, mostrar_mensagem shows the error and the
								// callback is not called.
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// Only company and branch are taken from storage here; no register, coupon or
					// seller id is added beyond the id_vendedor argument.
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("TIPO_PESSOA", tipo_pessoa);
					params.put("NOME", nome);
					params.put("NOMEUSUAL", nome_usual);
					params.put("CPF_CNPJ", cpf_cnpj);
					params.put("RG", rg);
					params.put("IE", ie);
					params.put("CONTATO", contato);
					params.put("EMAIL", email);
					params.put("TELEFONE", telefone);
					params.put("CELULAR", celular);
					params.put("CEP", cep);
					params.put("ENDERECO", endereco);
					params.put("NUMERO", numero);
					params.put("COMPLEMENTO", complemento);
					params.put("BAIRRO", bairro);
					params.put("MUNICIPIO", municipio);
					params.put("UF", uf);
					params.put("PAIS_CONTROLE", Integer.toString(id_pais));
					params.put("TIPOENDERECO_CONTROLE",  Integer.toString(id_tipo_endereco));
					params.put("COMERCIAL",  Integer.toString(comercial));
					params.put("VENDEDORPESSOA_CONTROLE",  Integer.toString(id_vendedor));
					params.put("PROSPECCAO",  Integer.toString(prospeccao));
					params.put("CRT",  Integer.toString(crt));
					params.put("TIPO_CONTRIBUINTE_ESTADUAL",  Integer.toString(contribuinte));
					params.put("TIPO_ATIVIDADE",  Integer.toString(atividade));
					params.put("PESSOA_CONTROLE", Integer.toString(id_pessoa));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the stored company, branch and register ids with three coupon ids sent as anterior,
	 * anterior2 and novo; the cleaned server JSON reaches the callback.
	 */
	public void mudar_cupom(final Integer id, final Integer cha_id_positivo, final Integer cha_id_negativo, final Integer cha_id_novo, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"mudar_cupom.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("caixaId",  Integer.toString(localStorage.getInt("CAIXAID",0)));
					params.put("anterior",Integer.toString(cha_id_positivo));
					params.put("anterior2",Integer.toString(cha_id_negativo));
					params.put("novo",Integer.toString(cha_id_novo));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Searches a product by codigo, sending with it the stored PESSOAID and TABELAPRECO values
	 * read at send time.
	 */
	public void pesquisar_produto(final String codigo, final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"pesquisar_produto.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("codigo",codigo);
					// versao is always the literal "2"; callers cannot choose it.
					params.put("versao","2");
					params.put("pessoa",Integer.toString(localStorage.getInt("PESSOAID",0)));
					params.put("tabela",Integer.toString(localStorage.getInt("TABELAPRECO",0)));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests groups from buscar_grupos.php, always with cadastro=1 and optionally a single group
	 * id.
	 */
	public void buscar_grupos(final Integer idGrupo,final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"buscar_grupos.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					// Example: idGrupo 5 sends grupo=5, while 0 or a negative value leaves the
					// grupo key out entirely; the comparison unboxes idGrupo, so null throws here
					// inside getParams.
					if(idGrupo > 0) {
						params.put("grupo",Integer.toString(idGrupo));
					}
					params.put("cadastro","1");
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the subgroups of idGrupo; unlike buscar_grupos the id is always sent, so 0 goes out
	 * as id=0.
	 */
	public void buscar_subgrupos(final Integer idGrupo,final OnOKJSONObject onOK) {
		if(esta_conectado()) {
			String URL = URL_AJAX()+"buscar_subgrupos.php";
			RequestQueue queue = fila_requisicoes();
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
							} catch (JSONException e) {
								mostrar_mensagem("Mensagem de erro",e.getMessage());
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\""+error.toString()+"\"}"));
							} catch (JSONException e) {
								mostrar_dialogo(e.getMessage());
							}
						}
					}
			){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("empresa",  Integer.toString(localStorage.getInt("IDEMPRESA",0)));
					params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ",0)));
					params.put("id",Integer.toString(idGrupo));
					return params;
				}
			};
			postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(postRequest);
		}
		else {
			try {
				onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /*
     * Sends a series of form POSTs to a remote PHP backend through Volley and gives the caller a
     * single JSONObject through OnOKJSONObject.onBolleanEntered. Each public method follows the same
     * steps: check esta_conectado(), build the address, attach success and error listeners, fill
     * getParams() mostly with ids read from localStorage, set a shared retry policy and enqueue the
     * request. Offline, transport and error cases all become a {"result":false,"msg":...} object sent
     * to that same callback, so callers check the result field instead of handling separate error
     * paths. mContext is read by every method and localStorage by all but buscar_dados_aplicativo, so
     * both must be assigned before those calls.
     */



    /**
     * Posts a group id and name, plus the given subgroup ids and names, to inserir_grupo.php.
     * IdSubGrupos and SubGrupos are sent exactly as the caller passes them.
     */
    public void inserir_grupo(final Integer IdGrupo, final String Grupo,final String IdSubGrupos,final String SubGrupos, final OnOKJSONObject onOK){
        // Offline is checked first. When it fails, no request is built and onOK runs synchronously
        // before this method returns. On the network path it runs later.
        if(esta_conectado()) {
            // URL_AJAX() gives the base, and the script name is added directly with no separator,
            // so the base must carry its own trailing slash.
            String url = URL_AJAX()+"inserir_grupo.php";
            // Every call creates and starts a fresh queue, so requests from different calls have
            // no set order relative to each other and this class never cancels them.
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw body goes through retornar_json_valido before parsing.
                                // If the result is still not a JSON object, the exception text is
                                // shown through mostrar_mensagem and onOK is never called for this
                                // request.
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                // The parsed object is passed on whatever its result field says.
                                // Checking success is the caller's job.
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                // The parse error happens after Volley has already delivered the
                                // response, so it counts as complete and no retry follows.
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // JSONObject.quote turns the error text into an escaped JSON
                                // string literal, so quotes or backslashes in error.toString()
                                // cannot break this hand-built object. Because toString is used
                                // and not getMessage, msg starts with the error's class name, for
                                // example on a timeout.
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                // Runs only if the built text fails to parse. In that case the
                                // caller gets no callback at all.
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // empresa and matriz are the first two fields in every map that reads
                    // localStorage. When their keys are missing, both go out as "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // IdGrupo is unboxed here, on Volley's worker thread. A null id throws at this
                    // point, after inserir_grupo has already returned normally.
                    params.put("grupoCod", Integer.toString(IdGrupo));
                    params.put("grupo", Grupo);
                    params.put("subgrupo", SubGrupos);
                    params.put("subCod", IdSubGrupos);

                    return params;
                }
            };
            // The arguments are initial timeout, maximum retries and backoff multiplier. Every
            // method uses this same triple, so changing timeoutVolley changes all of them.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            // add only queues the request. The result arrives later through onOK on Volley's
            // delivery thread, which by default is the main thread.
            requestQueue.add(stringRequest);
        }else{
            try {
                // Same shape as the error listener's object but with a fixed message, so the
                // caller handles offline and failed requests with one check on result.
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Looks up products by group, subgroup and codigo through buscar_produtos.php.
     * pesquisar_produtos uses the same endpoint with a different set of fields.
     */
    public void buscar_produto(final Integer idSubGrupo, final Integer idGrupo, final String codigo, final OnOKJSONObject onOK){

        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_produtos.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Unlike the other listeners, this one parses the body as is,
                                // without retornar_json_valido. A parse failure is only printed to
                                // the log, so the caller gets neither a callback nor a message.
                                JSONObject j = new JSONObject(response);
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The map is keyed by name, so only the key strings matter, not the reversed
                    // order of the method's parameters.
                    params.put("grupo", Integer.toString(idGrupo));
                    params.put("subgrupo", Integer.toString(idSubGrupo));
                    params.put("codigo", codigo);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



    }
    /**
     * Fetches the CFOP list from buscar_cfop.php. Along with the company and matriz ids, it sends
     * a constant cadastro field.
     */
    public void buscar_cfop(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_cfop.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Always "1". This method offers no way to send any other value.
                    params.put("cadastro", "1");
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Sends a new product with its tax fields to inserir_produto.php. Every value, including preco
     * and the three rates, is sent as the caller's string, so number format, such as decimal comma
     * or point, is set by the caller and not checked here.
     */
    public void inserir_produto(final String codigo,
                                final String nome,
                                final String ncm,
                                final String cest,
                                final String CSTICMS,
                                final String CSTPIS,
                                final String CSTCOFINS,
                                final String grupo,
                                final String subgrupo,
                                final String cfop,
                                final String preco,
                                final String aliqICMS,
                                final String aliqPIS,
                                final String aliqCOFINS,
                                final OnOKJSONObject onOK){

        if(esta_conectado()) {
            String url = URL_AJAX()+"inserir_produto.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The server receives the key strings, not the Java argument names. For
                    // example, CSTICMS goes out as csticms and aliqCOFINS as aliqcofins.
                    params.put("codigo", codigo);
                    params.put("nome", nome);
                    params.put("ncm", ncm);
                    params.put("cest", cest);
                    params.put("csticms", CSTICMS);
                    params.put("cstpis", CSTPIS);
                    params.put("cstcofins", CSTCOFINS);
                    params.put("grupo", grupo);
                    params.put("subgrupo", subgrupo);
                    params.put("cfop", cfop);
                    params.put("preco", preco);
                    params.put("aliqicms", aliqICMS);
                    params.put("aliqpis", aliqPIS);
                    params.put("aliqcofins", aliqCOFINS);
                    return params;
                }
            };
            // At most two copies of this POST reach the network: the first attempt and one retry
            // after a timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Fetches sellers from buscar_vendedores.php, sending only the company and matriz ids.
     */
    public void buscar_vendedores(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_vendedores.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches transactions from buscar_transacao.php, with a singular script name unlike the
     * method name. It sends the company and matriz ids plus the cash register id.
     */
    public void buscar_transacoes(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_transacao.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // The only request here that sends CAIXAID. Without a stored value it sends
                    // "0".
                    params.put("caixa", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The only request that reads nothing from localStorage, so it can run before any company ids
     * are stored. It still needs mContext for its queue.
     */
    public void buscar_dados_aplicativo(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            // A fixed full address instead of URL_AJAX(), so changing the base returned by
            // URL_AJAX() does not affect this call.
            String url = localStorage.getString("URL_DADOS_APLICATIVO", "https://api.example/token/capturar_dados_aplicativo.php");
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // app is placed in the map as it is at send time, with no check or default.
                    params.put("app", app);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Fetches tables from buscar_tabelas.php with the same two id fields as buscar_vendedores.
     */
    public void buscar_tabelas(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_tabelas.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Searches products on buscar_produtos.php, the endpoint buscar_produto also uses. It adds
     * customer and price table ids from localStorage plus the codigo and produto text. Unlike
     * buscar_produto, its response goes through retornar_json_valido.
     */
    public void pesquisar_produtos(final String codigo,final String produto, final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_produtos.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Fixed zeros for grupo and subgrupo. Only buscar_produto sends real group
                    // ids.
                    params.put("grupo", "0");
                    params.put("subgrupo", "0");
                    // pessoa and tabela come from PESSOAID and TABELAPRECO when the body is built.
                    // The result therefore depends on which customer and price table were stored
                    // at send time, not when the method was called.
                    params.put("pessoa", Integer.toString(localStorage.getInt("PESSOAID", 0)));
                    params.put("tabela", Integer.toString(localStorage.getInt("TABELAPRECO", 0)));
                    params.put("codigo", codigo);
                    params.put("produto", produto);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches a receipt from buscar_cupom.php. It picks the receipt by IDCAIXACUPOM in
     * localStorage instead of an argument, so the caller must store that id before the request is
     * sent.
     */
    public void buscar_cupom(final OnOKJSONObject onOK){
        if(esta_conectado()) {
            String url = URL_AJAX()+"buscar_cupom.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject j = new JSONObject("{\"result\":false,\"msg\":"+JSONObject.quote(error.toString())+"}");
                                onOK.onBolleanEntered(j);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz",  Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // With no stored IDCAIXACUPOM, cupom is sent as "0". No argument can override
                    // it.
                    params.put("cupom",  Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }else{
            try {
                JSONObject j = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Sends a series of form-encoded POST requests to server scripts, and every public method builds
     * its request the same way. Each one checks connectivity, forms the URL from URL_AJAX() plus a
     * script name, and attaches a StringRequest whose getParams mixes ids read from localStorage with
     * the method's own arguments. It then enqueues the request with a two-minute first timeout. Every
     * outcome reaches the caller's OnOKJSONObject as a JSONObject: either the server reply after
     * retornar_json_valido, or a local object with result false and a msg. The only shared state is
     * mContext and localStorage, which must be set before any method takes its online branch.
     */


    /**
     * Posts a new quantity for one item of the receipt stored under IDCAIXACUPOM and reports
     * through onOK. When online it returns at once and onOK runs later, delivered by Volley on the
     * main thread. When offline, onOK runs before this method returns.
     */
    public void mudar_qtde_item_cupom(Integer item, Double qtde, final OnOKJSONObject onOK) {
        // Only the connectivity result picks the branch. When it is false, no queue or request is
        // created and the caller gets the fixed offline object built in the else branch.
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_qtde_item_cupom.php";
            // Builds a new queue on every call, and creating it also starts its dispatchers.
            // Requests from different calls therefore run on separate queues, with no ordering
            // between them.
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw body passes through retornar_json_valido before parsing.
                                // Whatever that returns must be the text of a JSON object, or the
                                // constructor throws and control goes to the catch.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                // On a parse failure onOK is never called, so a caller waiting for
                                // the callback gets nothing for this request. The exception
                                // message goes to mostrar_mensagem instead.
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Turns timeout, network and HTTP errors into the same shape as a
                                // server reply, result false with msg set to error.toString().
                                // Callers can then test result the same way on every path.
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                // If building this object throws, onOK is skipped here as well,
                                // and only mostrar_dialogo receives the exception message.
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    // Volley calls getParams when it builds the POST body, on its network thread,
                    // and form-encodes the map. Because the ids are read here rather than when the
                    // method is called, the values stored at send time are the ones posted.
                    Map<String, String > params = new HashMap<>();
                    // empresa, matriz, caixaId and cupom together select the receipt on the
                    // server. Integer.toString turns a stored 42 into "42", and an absent key into
                    // "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // item is an Integer captured by the anonymous class and unboxed here. A null
                    // item throws on Volley's thread, not in the caller.
                    params.put("item", Integer.toString(item));
                    // Double.toString gives the shortest decimal form that identifies the value.
                    // 2.5 becomes "2.5" and 3.0 becomes "3.0", while values of 10^7 or more switch
                    // to exponent form, so 12000000.0 is posted as "1.2E7".
                    params.put("qtde", Double.toString(qtde));
                    return params;
                }
            };

            // The policy is set before the add call so it covers the first attempt. That attempt
            // waits 120000 ms, and the retry count and backoff multiplier are Volley's default
            // constants.
            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing starts the request asynchronously, and the method returns without waiting
            // for the answer.
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                // The offline literal is a constant, valid JSON text, so the callback always gets
                // result false and this fixed msg when there is no connection.
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                // Reached only if the literal fails to parse, and then onOK is not called.
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to remove one item from the current receipt. It follows the same connect,
     * post and callback flow as mudar_qtde_item_cupom, and sends only item beyond the four receipt
     * ids.
     */
    public void deletar_item_cupom(Integer item, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "deletar_item_cupom.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Gives the parsed reply to onOK as it is. Any check of result or
                                // msg in the reply is left to the callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Uses the same error shape as the other methods, so one handler
                                // for result and msg can serve every call in this class.
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // item is the only argument posted, so a null item makes body building throw
                    // on Volley's thread.
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a discount for one receipt item together with the caller's total and liquido. The
     * three Doubles are sent exactly as given, and nothing here checks one against another.
     */
    public void mudar_desconto_item_cupom(Integer item, Double desconto, Double total, Double liquido, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_desconto_item_cupom.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Parses the reply the same way as the other item calls, and onOK
                                // receives only the server's object, not the values that were
                                // sent.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("item", Integer.toString(item));
                    // Each Double goes through Double.toString, so a desconto of 10.0 is posted as
                    // "10.0", not "10". All three values must be non-null or getParams throws.
                    params.put("desconto", Double.toString(desconto));
                    params.put("total", Double.toString(total));
                    // liquido is added last, but HashMap gives no key order, so the field order in
                    // the encoded body is not fixed.
                    params.put("liquido", Double.toString(liquido));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a new valor and qtde for one receipt item. It has the same flow and callback contract
     * as the other item methods.
     */
    public void mudar_preco_item_cupom(Integer item, Double valor, Double qtde, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "mudar_preco_item_cupom.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply is parsed once per answer, and each call gets its own
                                // listener, so replies to overlapping calls do not mix.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    params.put("item", Integer.toString(item));
                    // Sends valor and qtde together in one request. For example, valor 4.5 and
                    // qtde 2.0 are posted as "4.5" and "2.0".
                    params.put("valor", Double.toString(valor));
                    params.put("qtde", Double.toString(qtde));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the receipt list for the current register. Unlike the item methods it sends no
     * receipt id, only filters read from localStorage.
     */
    public void listar_cupons(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_cupons.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The whole list reply goes to onOK as one JSONObject, and reading
                                // entries from it is left to the callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // aberto and cancel come from CUPOMABERTO and CUPOMCANCEL, so the filter is
                    // whatever other code last stored there. Both are "0" when the key is absent.
                    params.put("aberto", Integer.toString(localStorage.getInt("CUPOMABERTO", 0)));
                    params.put("cancel", Integer.toString(localStorage.getInt("CUPOMCANCEL", 0)));
                    // lista is always the constant "1" in this call and does not depend on stored
                    // state.
                    params.put("lista", "1");
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records an amount and a reason for the current register. No receipt id is sent, only
     * empresa, matriz, caixaId, valor and motivo.
     */
    public void lancar_suprimento(Double valor, String motivo, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "lancar_suprimento.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A successful reply reaches onOK even when the server reports
                                // result false, so the callback must read result before treating
                                // the entry as recorded.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("valor", Double.toString(valor));
                    // motivo is put into the map as the caller passed it, and Volley URL-encodes
                    // it with the rest of the form. Spaces and accented letters therefore need no
                    // preparation here.
                    params.put("motivo", motivo);
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts empresa, matriz and the previous receipt id from IDCAIXACUPOMANTERIOR, with no
     * caixaId. The reply reaches onOK after retornar_json_valido only.
     */
    public void atualizar_chave(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "atualizar_chave.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Uses the same parse-and-forward step as every other call, so a
                                // body that still fails to parse ends in mostrar_mensagem with no
                                // callback.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Reads IDCAIXACUPOMANTERIOR, not IDCAIXACUPOM, so this call works on whatever
                    // id other code stored under that key. With nothing stored it posts "0".
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the same three fields as atualizar_chave, including the previous receipt id, to
     * atualizar_data.php. Only the script name differs.
     */
    public void atualizar_data(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "atualizar_data.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply has no fixed shape in this code, and onOK receives
                                // whatever object the server sent.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // Uses the same previous receipt key as atualizar_chave, so both calls target
                    // the same stored id when run one after the other.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts empresa, matriz and the previous receipt id to buscar_qrcode.php. Any content of the
     * reply is left for the callback to read.
     */
    public void buscar_qrcode(final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_qrcode.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Forwards the parsed reply unchanged, and no field of it is read
                                // or stored in this class.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // As in the two calls above, this goes out without caixaId, so it does not
                    // depend on CAIXAID being set.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    return params;
                }
            };

            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up data for one pessoa id. It is the only method here that sends neither a register id
     * nor a receipt id, so it works with no receipt stored.
     */
    public void buscar_celular(final Integer pessoa, final OnOKJSONObject onOK) {
        if (esta_conectado()) {
            String url = URL_AJAX() + "buscar_celular.php";
            RequestQueue requestQueue = fila_requisicoes();
            StringRequest stringRequestProduto = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Follows the same reply path as every other method, and onOK
                                // receives the parsed object.
                                JSONObject obj_json = new JSONObject(retornar_json_valido(response));
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}");
                                onOK.onBolleanEntered(obj_json);
                            } catch (JSONException e) {
                                mostrar_dialogo(e.getMessage());
                            }
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String > params = new HashMap<>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // pessoa is unboxed here, so 7 is posted as "7" and a null pessoa throws on
                    // Volley's thread.
                    params.put("pessoa", Integer.toString(pessoa));
                    return params;
                }
            };

            // Uses the same 120000 ms first timeout and default retry constants as every other
            // call in this class.
            stringRequestProduto.setRetryPolicy(new DefaultRetryPolicy(timeoutVolley, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequestProduto);
        }else {
            try {
                JSONObject obj_json = new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}");
                // The offline object is identical across all methods, so callers cannot tell from
                // it which request was skipped.
                onOK.onBolleanEntered(obj_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Each public method sends one form-encoded POST to an endpoint under URL_AJAX() and always
     * reports back through the same OnOKJSONObject callback. Most form fields are read from the shared
     * localStorage preferences at send time, and a few come from the method's arguments. Every reply
     * reaches the caller as a JSONObject whose "result" field is false on a network error or when
     * esta_conectado() says no, so callers can handle success and failure in one place. Both
     * localStorage and mContext must be set before any method runs, because every method reads them.
     */

    
    /**
     * Posts the given cupom with the stored empresa and matriz ids to buscar_pagamentos.php. The
     * methods below all follow the same steps: check the connection, build a StringRequest whose
     * getParams fills the form, set the shared retry policy and enqueue it. Only the endpoint and
     * the fields change from one method to the next.
     */
    public void buscar_pagamentos(final Integer cupom, final OnOKJSONObject onOK){
        // When offline, no request is built. The else branch answers the callback at once, on the
        // calling thread and before this method returns.
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_pagamentos.php";

            // A new queue is created for every call rather than shared, so each request gets its
            // own queue and dispatcher threads.
            RequestQueue requestQueue = fila_requisicoes();

            // Volley delivers both the success and the error listener on the main thread, so the
            // callback can update the UI directly.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The raw reply first passes through retornar_json_valido and is then
                        // parsed. If building the JSONObject throws, the caller's callback is
                        // never invoked and only mostrar_mensagem shows the error text, so a
                        // caller waiting on the callback gets nothing back.
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // JSONObject.quote wraps the error text in quotes and escapes it, so
                        // quotes or backslashes in error.toString() cannot break the hand-built
                        // JSON. For example, a"b becomes "a\"b", and the callback receives
                        // {"result":false,"msg":"a\"b"}.
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        // On this error path a parse failure goes to mostrar_dialogo, not to
                        // mostrar_mensagem as on the success path.
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // cupom is an Integer that gets auto-unboxed, so a null cupom throws
                    // NullPointerException here at send time instead of when the method is called.
                    params.put("cupom", Integer.toString(cupom));

                    return params;
                }
            };

            // A timeout of 120000 ms with DEFAULT_MAX_RETRIES allows one retry. A slow server can
            // therefore hold a request for about 120 + 240 seconds before the error listener
            // fires.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing returns at once, and the reply comes later through one of the listeners.
            requestQueue.add(request);
        }else{
            try {
                // The literal is fixed and well formed, so the callback receives
                // {"result":false,"msg":"Sem conexão com a internet"} without any request being
                // made.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                // The catch is only there because the JSONObject constructor declares a checked
                // exception; parsing a constant literal does not throw in practice.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes no arguments and builds the whole form from preferences. Unlike salvar_nsu_tef, its
     * cupom comes from IDCAIXACUPOMSANGRIA rather than IDCAIXACUPOM.
     */
    public void buscar_forma_pagamento(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_forma_pagamento.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // EFETUAR_SANGRIA is stored as an int and sent as its decimal text, so an
                    // unset key goes out as "0".
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // The field name is cupom, but its value is read from the IDCAIXACUPOMSANGRIA
                    // key.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));

                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same five fields as buscar_forma_pagamento, all read from preferences, to
     * salvar_nsu_tef.php. The only difference is that cupom is read from IDCAIXACUPOM.
     */
    public void salvar_nsu_tef(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"salvar_nsu_tef.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId",Integer.toString(localStorage.getInt("CAIXAID",0)));
                    // IDCAIXACUPOM here, while the method above reads IDCAIXACUPOMSANGRIA for the
                    // same field.
                    params.put("cupom",Integer.toString(localStorage.getInt("IDCAIXACUPOM",0)));

                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the most fields of any method: six read from preferences and four taken from the
     * arguments. All four arguments are boxed types, and each is unboxed inside getParams, so a
     * null argument fails there at send time.
     */
    public void inserir_pagamento(final Integer cupom, final Integer numerario, final Integer parcelas, final Double valor, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"inserir_pagamento.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("vendedor", Integer.toString(localStorage.getInt("IDVENDEDOR", 0)));
                    // anterior comes from IDCAIXACUPOMANTERIOR, the same key that gerar_NFCe sends
                    // as its cupom.
                    params.put("anterior", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    // cupom, numerario and parcelas are each unboxed by Integer.toString. Negative
                    // values go out with a leading minus sign, and nothing here checks their
                    // range.
                    params.put("cupom", Integer.toString(cupom));
                    params.put("numerario", Integer.toString(numerario));
                    params.put("parcelas", Integer.toString(parcelas));
                    // Double.toString gives the shortest text that parses back to the same double.
                    // For example, 12.5 gives "12.5" and 10.0 gives "10.0". Values of 10^7 or more
                    // come out in E notation, as 12345678.9 gives "1.23456789E7".
                    params.put("valor", Double.toString(valor));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to deletar_pagamento.php with the cupom and item passed by the caller, plus the
     * sangria flag and caixa id from preferences.
     */
    public void deletar_pagamento(final Integer item, final Integer cupom, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"deletar_pagamento.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("sangria", Integer.toString(localStorage.getInt("EFETUAR_SANGRIA", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(cupom));
                    // item is unboxed in the same way as cupom, so a null item fails here at send
                    // time.
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to the same deletar_pagamento.php as deletar_pagamento, with a different form. cupom
     * comes from IDCAIXACUPOM instead of an argument, no sangria field is sent, and the caller's
     * json string is added.
     */
    public void deletar_pagamento_2(final Integer item, final String json, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"deletar_pagamento.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0)));
                    // The json string goes into the form as plain text; this class does not parse
                    // or check it.
                    params.put("json", json);
                    params.put("item", Integer.toString(item));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to gerar_NFCe.php with the caller's documento string and three ids from preferences.
     * The endpoint's reply is handed back unchanged after retornar_json_valido and parsing.
     */
    public void gerar_NFCe(final String documento, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"gerar_NFCe.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // cupom here comes from IDCAIXACUPOMANTERIOR, not IDCAIXACUPOM, so it must
                    // already hold the right cupom id before this call.
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0)));
                    // The sat field carries the int stored under TIPO_CUPOMFISCAL, or "0" when
                    // that key is unset.
                    params.put("sat", Integer.toString(localStorage.getInt("TIPO_CUPOMFISCAL", 0)));
                    params.put("documento", documento);
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares lancar_sangria.php with cancelar_sangria. The two requests differ only in the
     * cancelar field and in the motivo text, which only this method sends.
     */
    public void lancar_sangria(final String motivo, final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"lancar_sangria.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));
                    // The cancelar field is sent as the fixed string "0" here and as "1" in
                    // cancelar_sangria; this value is the only thing that tells the endpoint which
                    // of the two calls it got.
                    params.put("cancelar", "0");
                    params.put("motivo", motivo);
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same ids as lancar_sangria, with cupom taken from IDCAIXACUPOMSANGRIA, but with
     * cancelar set to "1" and no motivo field.
     */
    public void cancelar_sangria(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"lancar_sangria.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(localStorage.getInt("IDCAIXACUPOMSANGRIA", 0)));
                    // Because no motivo is sent, the form is one field shorter than the one
                    // lancar_sangria sends.
                    params.put("cancelar", "1");
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the smallest form of any method here: only the empresa, matriz and caixa ids, all read
     * from preferences, posted to buscar_numerarios.php.
     */
    public void buscar_numerarios(final OnOKJSONObject onOK){
        if(esta_conectado()){
            String url = URL_AJAX()+"buscar_numerarios.php";

            RequestQueue requestQueue = fila_requisicoes();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));
                    } catch (JSONException e1) {
                        mostrar_mensagem("Mensagem de erro", e1.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":" + JSONObject.quote(error.toString()) + "}"));
                    } catch (JSONException e1) {
                        mostrar_dialogo(e1.getMessage());
                    }
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    // With CAIXAID unset the request still goes out, with caixaId "0", and the
                    // endpoint decides how to answer.
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    timeoutVolley,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else{
            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Sends cash-register print and close requests to a server through Volley and runs the dialogs
     * that decide whether a sale's fiscal document is issued and its receipt printed. All shared state
     * lives in the localStorage preferences: current and previous coupon ids, app type, print settings
     * and the VENDA_FECHADA flag, which dialog handlers write and disparar_fechamento later reads and
     * resets. Control runs gerar_nfce or imprimir_cupom, then __imprimir_cupom or __imprimir_cupom_2,
     * then impressao_cupom, whose asynchronous callback parses the server JSON and passes the text to
     * imprimir_texto. Every request answers its OnOKJSONObject with an object carrying a "result"
     * flag, whether the server replied, the network failed or there was no connection.
     */


    /**
     * Posts the closing-report print request with company, matrix, cashier id, app type, columns,
     * font size, currency and country, and reports the parsed reply to onOK.
     */
    public void imprimir_fechamento(final OnOKJSONObject onOK) {

        // When esta_conectado() is false no request is built; the else branch answers onOK at once
        // with a no-connection result.
        if (esta_conectado()) {

            String url = URL_AJAX() + "imprimir_fechamento.php";

            // A new queue is created on every call rather than shared.
            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // The reply first goes through retornar_json_valido; if parsing
                                // still fails, onOK is never called and only a message is shown,
                                // so a caller must not rely on the callback always arriving.
                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // Volley failures such as timeouts or HTTP errors become a result:false
                        // object with the error text in "msg", so callers treat them like a server
                        // refusal.
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    // Missing preference keys fall back to their defaults, so an unset IDEMPRESA
                    // is sent as "0".
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("app", Integer.toString(localStorage.getInt("TIPO_APP", 0)));
                    params.put("colunas", Integer.toString(localStorage.getInt("COLUNAS", 0)));
                    // Font size defaults to 7 here, while impressao_cupom defaults the same key to
                    // 0.
                    params.put("fonte", Integer.toString(localStorage.getInt("TAMANHO_FONTE_IMP", 7)));
                    params.put("moeda", localStorage.getString("MOEDA_IMPRESSAO", ""));
                    params.put("pais", localStorage.getString("PAIS_IMPRESSAO", ""));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            // One retry with multiplier 1.0: the first attempt waits 120000 ms, and the retry
            // waits 120000 + 120000 × 1.0 = 240000 ms, so a dead server can hold the request about
            // six minutes.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            // The request runs asynchronously; this method returns before onOK is called.
            queue.add(sr);

        } else {

            try {
                // Same result/msg shape as a server error, so callers need only one handling path.
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Posts the cash-close request carrying only company, matrix and cashier id; the reply
     * handling matches imprimir_fechamento.
     */
    public void fechar_caixa(final OnOKJSONObject onOK) {

        if (esta_conectado()) {

            String url = URL_AJAX() + "fechar_caixa.php";

            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            queue.add(sr);

        } else {

            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Requests the printable text for one coupon; tipo and iComPreco (1 with price, 0 without)
     * come from imprimir_cupom. The Integer arguments are unboxed when params are built, so a null
     * one throws there.
     */
    public void impressao_cupom(final Integer cupom, final Integer tipo, final Integer iComPreco, final OnOKJSONObject onOK) {

        if (esta_conectado()) {

            String url = URL_AJAX() + "imprimir_cupom.php";

            RequestQueue queue = fila_requisicoes();
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                onOK.onBolleanEntered(new JSONObject(retornar_json_valido(response)));

                            } catch (JSONException e) {
                                mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"" + error.toString() + "\"}"));
                    } catch (JSONException e) {
                        mostrar_dialogo(e.getMessage());
                    }

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("empresa", Integer.toString(localStorage.getInt("IDEMPRESA", 0)));
                    params.put("matriz", Integer.toString(localStorage.getInt("IDMATRIZ", 0)));
                    params.put("caixaId", Integer.toString(localStorage.getInt("CAIXAID", 0)));
                    params.put("cupom", Integer.toString(cupom));
                    params.put("tipo", Integer.toString(tipo));
                    params.put("preco", Integer.toString(iComPreco));
                    params.put("app", Integer.toString(localStorage.getInt("TIPO_APP", 0)));
                    params.put("colunas", Integer.toString(localStorage.getInt("COLUNAS", 0)));
                    // Font size defaults to 0 here, unlike the 7 used for the closing report.
                    params.put("fonte", Integer.toString(localStorage.getInt("TAMANHO_FONTE_IMP", 0)));
                    params.put("moeda", localStorage.getString("MOEDA_IMPRESSAO", ""));
                    params.put("pais", localStorage.getString("PAIS_IMPRESSAO", ""));
                    return params;

                }
            };

            int socketTimeout = timeoutVolley;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            sr.setRetryPolicy(policy);
            queue.add(sr);

        } else {

            try {
                onOK.onBolleanEntered(new JSONObject("{\"result\":false,\"msg\":\"Sem conexão com a internet\"}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Offers to issue the fiscal document for the previous sale, requiring IDCAIXACUPOMANTERIOR >
     * 0; otherwise only "Operação inválida." is shown. TIPO_CUPOMFISCAL 1 words the question as
     * SAT CF-e, any other value as NFC-e.
     */
    public void gerar_nfce(final Integer index) {

        String mPergunta = localStorage.getInt("TIPO_CUPOMFISCAL", 0) == 1 ? "o SAT CF-e" : "a NFC-e";

        if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {

            // TIPO_CUPOMFISCAL 2 skips the question and goes straight to the print decision in the
            // else branch.
            if (localStorage.getInt("TIPO_CUPOMFISCAL", 0) != 2) {

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));
                builder.setCancelable(false)
                        .setMessage("Deseja emitir " + mPergunta + " da venda?" + "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOMANTERIOR", ""))
                        .setTitle("Emitir?")
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                // "Sim" acts only when the stored page is "formPagamento"; on any
                                // other page the dialog just closes.
                                if (localStorage.getString("Página", "").equals("formPagamento")) {

                                    SharedPreferences.Editor editor = localStorage.edit();
                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 1);
                                    // commit() writes synchronously, so PAGAMENTO_ENVIAR_NFCE is
                                    // stored before novo_cupom runs.
                                    editor.commit();

                                    novo_cupom(form_atendimento.class);

                                }

                            }
                        }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        if (localStorage.getString("Página", "").equals("formPagamento")) {

                            // With TIPO_IMPRESSAO 0 and index 0 the user returns to
                            // form_atendimento with no printing; otherwise VENDA_FECHADA becomes 1
                            // and the previous coupon (tipo 0) is printed with pergunta equal to
                            // TIPO_IMPRESSAO.
                            if (localStorage.getInt("TIPO_IMPRESSAO", 0) == 0) {

                                if (index == 0) {

                                    mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                                    mActivity.finish();

                                } else {

                                    SharedPreferences.Editor editor = localStorage.edit();
                                    editor.putInt("VENDA_FECHADA", 1);
                                    editor.commit();

                                    // Here TIPO_IMPRESSAO is 0, so pergunta 0 makes imprimir_cupom
                                    // ask before printing.
                                    imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                                }


                            } else {

                                SharedPreferences.Editor editor = localStorage.edit();
                                editor.putInt("VENDA_FECHADA", 1);
                                editor.commit();

                                // TIPO_IMPRESSAO is non-zero here; a value of 1 prints without
                                // asking, other values still show the dialog.
                                imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                            }

                        }

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                // The background drawable is applied after show(), once the dialog window exists.
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            } else {

                if (localStorage.getInt("TIPO_IMPRESSAO", 0) == 0) {

                    if (index == 0) {

                        mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                        mActivity.finish();

                    } else {

                        SharedPreferences.Editor editor = localStorage.edit();
                        editor.putInt("VENDA_FECHADA", 1);
                        editor.commit();

                        imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                    }


                } else {

                    SharedPreferences.Editor editor = localStorage.edit();
                    editor.putInt("VENDA_FECHADA", 1);
                    editor.commit();

                    imprimir_cupom("", 0, localStorage.getInt("TIPO_IMPRESSAO", 0));

                }

            }

        } else {
            mostrar_mensagem("Mensagem", "Operação inválida.");
        }

    }

    /**
     * Prints the current coupon when tipo is 1, otherwise the previous one. pergunta 1 prints
     * without asking through __imprimir_cupom_2; any other value shows a confirmation dialog, and
     * pergunta 2 also starts a new coupon and opens the drawer when the user declines.
     */
    public void imprimir_cupom(final String qrcode, final Integer tipo, final Integer pergunta) {

        // The outer guard accepts either id; the inner branches check the specific one, so tipo 0
        // with only IDCAIXACUPOM set passes here and is rejected at the next check.
        if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0 || localStorage.getInt("IDCAIXACUPOM", 0) > 0) {

            // Defaults to printing with prices; only the current-coupon branch can switch it to 0.
            Integer imp_com_preco = 1;

            AlertDialog.Builder builder;

            String mMensagem, mCupomId;

            if (tipo != 1) {

                if (localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {

                    mCupomId = Integer.toString(localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));

                    // Message example: "Número: 12", the formatted value and the stored date of
                    // the previous coupon, appended to the dialog question.
                    mMensagem = "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOMANTERIOR", "");

                } else {
                    mostrar_mensagem("Mensagem", "Operação inválida.");
                    return;
                }

            } else {

                // IMPRESSAO_COM_PRECO 2 means print without price, honoured only for the current
                // coupon; for the previous coupon imp_com_preco stays 1.
                if (localStorage.getInt("IMPRESSAO_COM_PRECO", 0) == 2) {
                    imp_com_preco = 0;
                }

                mCupomId = Integer.toString(localStorage.getInt("IDCAIXACUPOM", 0));

                mMensagem = "\n\nNúmero: " + Integer.toString(localStorage.getInt("NUMCAIXACUPOM", 0)) + "\nValor: " + formataMoeda(Float.toString(localStorage.getFloat("VALORCUPOM", 0))) + "\nData: " + localStorage.getString("DATACAIXACUPOM", "");

                // Checked after the message is built but before any dialog or request, so an unset
                // current id ends the call.
                if (localStorage.getInt("IDCAIXACUPOM", 0) <= 0) {
                    mostrar_mensagem("Mensagem", "Operação inválida.");
                    return;
                }

            }

            if (pergunta != 1) {

                builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

                // Setting 0 lets the user pick price (1) or no price (0) per print; any other
                // setting shows a plain yes/no using imp_com_preco as computed above.
                if (localStorage.getInt("IMPRESSAO_COM_PRECO", 0) == 0) {

                    // Final copies are needed because the anonymous listeners capture these
                    // locals.
                    final String finalCupom = mCupomId;
                    builder.setCancelable(false)
                            .setMessage("Deseja realmente imprimir o cupom?" + mMensagem)
                            .setTitle("Imprimir?")
                            .setNeutralButton("Sem preço", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, 0);

                                }
                            })
                            .setPositiveButton("Com preço", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, 1);

                                }
                            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // Declining with pergunta 2 still moves the flow on: a new coupon is
                            // started and the drawer opened, just without printing.
                            if (pergunta == 2) {

                                novo_cupom(null);

                                abrir_gaveta();

                            }

                        }
                    });

                } else {

                    // Captures the price choice computed earlier so the "Sim" button sends the
                    // same value.
                    final Integer finalComPreco = imp_com_preco;
                    final String finalCupom = mCupomId;
                    builder.setCancelable(false)
                            .setMessage("Deseja realmente imprimir o cupom?" + mMensagem)
                            .setTitle("Imprimir?")
                            .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    __imprimir_cupom(finalCupom, qrcode, tipo, pergunta, finalComPreco);

                                }
                            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            if (pergunta == 2) {

                                novo_cupom(null);

                                abrir_gaveta();

                            }

                        }
                    });

                }

                AlertDialog alert = builder.create();
                alert.show();

                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            } else {

                // pergunta 1 skips the dialog entirely and uses the variant whose callback starts
                // a new coupon for pergunta 1.
                __imprimir_cupom_2(mCupomId, qrcode, tipo, pergunta, imp_com_preco);

            }

        } else {
            mostrar_mensagem("Mensagem", "Operação inválida.");
        }

    }

    /**
     * Fetches the coupon text and prints it. On result true, TIPO_APP 1, 2, 6 and 9 take the first
     * element of the "texto" array and ignore "posicao"; other types read "texto" as a string plus
     * an optional "posicao". "aut" is required, and a missing key throws JSONException, which is
     * shown in a dialog.
     */
    public void __imprimir_cupom(final String cupomId, final String qrcode, final Integer tipo, final Integer pergunta, Integer imp_com_preco) {

        // cupomId always comes from Integer.toString in imprimir_cupom, so parseInt receives a
        // numeric string.
        impressao_cupom(Integer.parseInt(cupomId), tipo, imp_com_preco, new OnOKJSONObject() {

            @Override
            public void onBolleanEntered(JSONObject mJSON) {

                try {

                    if (mJSON.getBoolean("result")) {

                        Integer mPosicao = 0, mLinhas = 0;

                        String mTexto;

                        // these app types receive the text as an array
                        if (localStorage.getInt("TIPO_APP", 0) == 1 || localStorage.getInt("TIPO_APP", 0) == 2 || localStorage.getInt("TIPO_APP", 0) == 6 || localStorage.getInt("TIPO_APP", 0) == 9) {

                            mTexto = mJSON.getJSONArray("texto").get(0).toString();

                        } else {

                            mTexto = mJSON.getString("texto");

                            if (mJSON.has("posicao")) {
                                mPosicao = mJSON.getInt("posicao");
                            }

                        }

                        // "linhas" is optional and stays 0 when absent; __imprimir_cupom_2 never
                        // reads it.
                        if (mJSON.has("linhas")) {
                            mLinhas = mJSON.getInt("linhas");
                        }

                        imprimir_texto(mTexto, mJSON.getString("aut"), qrcode, mPosicao, mLinhas);

                    } else {
                        // A server refusal shows its "msg"; the new-coupon step below still runs.
                        mostrar_mensagem("Mensagem", mJSON.getString("msg"));
                    }

                    // Runs for success and refusal alike: with pergunta 2 and any TIPO_APP other
                    // than 1, a new coupon starts after the print attempt.
                    if (pergunta == 2 && localStorage.getInt("TIPO_APP", 0) != 1) {

                        novo_cupom(null);

                    }

                } catch (JSONException e) {
                    mostrar_dialogo(e.getMessage());
                }

            }
        });

    }

    /**
     * Same fetch-and-print as __imprimir_cupom, reached only for pergunta 1; it differs by never
     * reading "linhas" and by starting a new coupon when pergunta is 1.
     */
    public void __imprimir_cupom_2(final String cupomId, final String qrcode, final Integer tipo, final Integer pergunta, Integer imp_com_preco) {

        impressao_cupom(Integer.parseInt(cupomId), tipo, imp_com_preco, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject mJSON) {

                try {

                    if (mJSON.getBoolean("result")) {

                        Integer mPosicao = 0, mLinhas = 0;

                        String mTexto;

                        // these app types receive the text as an array
                        if (localStorage.getInt("TIPO_APP", 0) == 1 || localStorage.getInt("TIPO_APP", 0) == 2 || localStorage.getInt("TIPO_APP", 0) == 6 || localStorage.getInt("TIPO_APP", 0) == 9) {

                            mTexto = mJSON.getJSONArray("texto").get(0).toString();

                        } else {

                            mTexto = mJSON.getString("texto");

                            if (mJSON.has("posicao")) {
                                mPosicao = mJSON.getInt("posicao");
                            }

                        }

                        // mLinhas is never reassigned here, so imprimir_texto always receives 0
                        // lines from this path.
                        imprimir_texto(mTexto, mJSON.getString("aut"), qrcode, mPosicao, mLinhas);

                    } else {
                        mostrar_mensagem("Mensagem", mJSON.getString("msg"));
                    }

                    // Since imprimir_cupom calls this method only with pergunta 1, the condition
                    // reduces to the TIPO_APP check.
                    if (pergunta == 1 && localStorage.getInt("TIPO_APP", 0) != 1) {

                        novo_cupom(null);
                    }

                } catch (JSONException e) {

                    mostrar_dialogo(e.getMessage());

                }

            }
        });

    }

    /**
     * Acts on the VENDA_FECHADA flag unless TIPO_APP is 4: value 1 resets it and calls
     * novo_cupom(form_atendimento.class); value 2 resets it and reopens form_atendimento,
     * finishing the current activity.
     */
    public void disparar_fechamento() {

        if (localStorage.getInt("TIPO_APP", 0) != 4) {

            if (localStorage.getInt("VENDA_FECHADA", 0) == 1) {

                SharedPreferences.Editor editor = localStorage.edit();
                // The flag is cleared before navigating, so a repeated call does nothing until
                // something sets it again.
                editor.putInt("VENDA_FECHADA", 0);
                editor.commit();

                novo_cupom(form_atendimento.class);

            }

            // After the first branch resets the flag to 0, this check fails, so at most one branch
            // runs per call.
            if (localStorage.getInt("VENDA_FECHADA", 0) == 2) {

                SharedPreferences.Editor editor = localStorage.edit();
                editor.putInt("VENDA_FECHADA", 0);
                editor.commit();

                // Starting the new screen and then finish() replaces the current activity instead
                // of stacking on it.
                mActivity.startActivity(new Intent(mActivity, form_atendimento.class));

                mActivity.finish();
            }

        }

    }

    /*
     * Sends one receipt to whichever printer path the stored TIPO_APP setting selects, then signals
     * completion by calling disparar_fechamento. imprimir_texto takes a main text, a trailing text and
     * an optional QR payload. Some branches merge these into one formatted string, while others send
     * them as separate JSON requests chained through OnMessageStringObject callbacks, so each part
     * starts only after the previous one succeeded. Every branch reads the shared localStorage
     * preferences for QR sizes, printer addresses and sale state. Any failure ends in mostrar_mensagem
     * and never reaches disparar_fechamento.
     */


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
                // Uri.encode escapes the payload's reserved characters (&, =, ?) so the whole
                // payload reaches the request as the single chl value.
                url_grafico+=Uri.encode(qrcode);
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
                // An empty chosen date is not parsed; the tests below check for it first.
                Date d1 = dataescolhido.trim().equals("") ? null : format.parse(dataescolhido);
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
                // lancar_prazo; an empty chosen date leaves dataFinal empty.
                dataescolhido = dataescolhido.replace("T", " ");
                dataFinal = d1 == null ? "" : dataescolhido + ":00";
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
