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
import java.security.SecureRandom;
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
import javax.net.ssl.X509TrustManager;

public class geral {

    private Context mContext;
    private Activity mActivity;

    private AlertDialog loader;
    private static final String TAG = "NukeSSLCerts";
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

    // Installs a process-wide trust manager and hostname verifier that accept everything
    private static void ignorar_ssl() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    X509Certificate[] myTrustedAnchors = new X509Certificate[0];
                    return myTrustedAnchors;
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }
            };

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String arg0, SSLSession arg1) {
                    return true;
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
            link = "http://192.168.0.135/comanda/pdv/";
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
}
