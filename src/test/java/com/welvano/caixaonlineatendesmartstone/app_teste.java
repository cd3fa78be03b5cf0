package com.welvano.caixaonlineatendesmartstone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import servidor_stub.servidor;

/**
 * Runs the app as Android would under Robolectric: the stub backend on 127.0.0.1, the app's
 * address settings pointed at it, the launcher activity from the manifest, and every activity
 * that the app starts built in turn. Used by the tests and by the start (iniciar).
 */
public class app_teste {

    public final servidor srv;
    public final List<ActivityController<? extends Activity>> pilha = new ArrayList<>();
    /** Intents the app started that no activity of its own answers (browser, SMS, TEF apps…). */
    public final List<Intent> externos = new ArrayList<>();

    public app_teste() {
        srv = servidor.iniciar();
        ls().edit()
                .putString("URL_SERVIDOR", srv.url() + "comanda/pdv/")
                .putString("URL_BAIXAR_LOGIN", srv.url() + "comanda/pdv/baixar_login.php")
                .putString("URL_DADOS_APLICATIVO", srv.url() + "token/capturar_dados_aplicativo.php")
                .putString("URL_CEP", srv.url() + "ws/")
                .commit();
    }

    public void parar() {
        for (int i = pilha.size() - 1; i >= 0; i--) {
            try { pilha.get(i).pause().stop().destroy(); } catch (RuntimeException ignorado) { }
        }
        srv.parar();
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    public Activity iniciar() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(r.get(0).activityInfo.packageName, r.get(0).activityInfo.name);
        abrir(launcher);
        return seguir(1600);
    }

    /** Builds and shows the activity that intent names, above the current one. */
    @SuppressWarnings("unchecked")
    public Activity abrir(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent);
        if (!pilha.isEmpty()) pilha.get(pilha.size() - 1).pause();
        pilha.add(ctl);
        ctl.setup();
        return ctl.get();
    }

    public Activity atual() {
        return pilha.get(pilha.size() - 1).get();
    }

    /** Lets time pass (ms), waits for the server, and follows the activities started or finished. */
    public Activity seguir(long ms) throws Exception {
        for (int volta = 0; volta < 50; volta++) {
            esperar();
            if (ms > 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); ms = 0; esperar(); }
            boolean mudou = false;
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    abrir(i);
                    mudou = true;
                } else {
                    externos.add(i);
                }
            }
            for (int k = pilha.size() - 1; k >= 0; k--) {
                if (pilha.get(k).get().isFinishing()) {
                    ActivityController<? extends Activity> ctl = pilha.remove(k);
                    ctl.pause().stop().destroy();
                    mudou = true;
                    if (k == pilha.size() && k > 0) pilha.get(k - 1).resume();
                }
            }
            if (!mudou) break;
        }
        return pilha.isEmpty() ? null : atual();
    }

    public Activity seguir() throws Exception {
        return seguir(0);
    }

    /** Runs the main looper until the server has been quiet and no answer waits to be delivered. */
    public void esperar() throws InterruptedException {
        long fim = System.currentTimeMillis() + 15000;
        int quieto = 0;
        long vistas = srv.requisicoes();
        while (quieto < 4 && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            long agora = srv.requisicoes();
            if (agora == vistas && srv.emAndamento() == 0 && !volley_ocupado() && shadowOf(Looper.getMainLooper()).isIdle()) quieto++;
            else quieto = 0;
            vistas = agora;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while a Volley request waits in a queue or a dispatcher thread works on one (idle ones wait on their queue). */
    private static boolean volley_ocupado() {
        Thread[] t = new Thread[Thread.activeCount() + 16];
        int n = Thread.enumerate(t);
        try {
            for (int i = 0; i < n; i++) {
                if (!(t[i] instanceof com.android.volley.NetworkDispatcher || t[i] instanceof com.android.volley.CacheDispatcher)) continue;
                if (t[i].getState() != Thread.State.WAITING) return true;
                if (!(t[i] instanceof com.android.volley.CacheDispatcher)) continue;
                for (String fila : new String[]{"mCacheQueue", "mNetworkQueue"}) {
                    Field f = com.android.volley.CacheDispatcher.class.getDeclaredField(fila);
                    f.setAccessible(true);
                    if (!((Collection<?>) f.get(t[i])).isEmpty()) return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return false;
    }

    public void esperar(BooleanSupplier condicao) throws InterruptedException {
        long fim = System.currentTimeMillis() + 15000;
        while (!condicao.getAsBoolean() && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** From the launcher, logs the seed store in (non-production) and reaches form_principal. */
    public Activity logar() throws Exception {
        iniciar();
        ((Spinner) ver(R.id.edtAmbiente)).setSelection(1);
        digitar(R.id.edtLoja, "loja1");
        digitar(R.id.edtUsuario, "admin");
        digitar(R.id.edtSenha, "1234");
        digitar(R.id.edtDispositivo, "disp1");
        clicar(R.id.btnAcessar);
        return atual();
    }

    /** Signs the seed operator in on form_principal: form_abertura or form_atendimento follows. */
    public Activity entrar() throws Exception {
        digitar(R.id.edtUsuario, "12345678909");
        digitar(R.id.edtSenha, "4321");
        clicar(R.id.btnLogar);
        return atual();
    }

    /** Logs in, opens a register (shift 1, change 100) and signs in again: form_atendimento. */
    public Activity vender() throws Exception {
        logar();
        entrar();
        ((Spinner) ver(R.id.edtTurno)).setSelection(1);
        seguir();
        digitar(R.id.edtTrocoInicial, "100");
        clicar(R.id.btnAbrirCaixar);
        return entrar();
    }

    /** The view with that id in the latest showing dialog that has one, else in the activity. */
    public <T extends View> T ver(int id) {
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        for (int i = ds.size() - 1; i >= 0; i--) {
            if (ds.get(i).isShowing() && ds.get(i).findViewById(id) != null) return ds.get(i).findViewById(id);
        }
        return atual().findViewById(id);
    }

    public void clicar(int id) throws Exception {
        View v = ver(id);
        if (v == null) throw new AssertionError("view not found: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        v.performClick();
        seguir();
    }

    public void digitar(int id, String texto) {
        EditText e = ver(id);
        e.setText(texto);
    }

    public String texto(int id) {
        return ((TextView) ver(id)).getText().toString();
    }

    /** The dialog shown last, or null. */
    public static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    public void responder(int botao) throws Exception {
        ((AlertDialog) dialogo()).getButton(botao).performClick();
        seguir();
    }

    /** The message of the dialog shown last, or null when it is not showing. */
    public static String mensagem() {
        Dialog d = dialogo();
        TextView t = d != null && d.isShowing() ? d.findViewById(android.R.id.message) : null;
        return t == null ? null : t.getText().toString();
    }

    /** Text of the latest toast (the app's own toast layout), or null. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** The app's store (SharedPreferences "LS_LOCAL_STORAGE"). */
    public static SharedPreferences ls() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LS_LOCAL_STORAGE", Context.MODE_PRIVATE);
    }

    /** Selects a drawer item as the NavigationView delivers it. */
    public void menu(int navegacao, int item) throws Exception {
        NavigationView nv = atual().findViewById(navegacao);
        ((NavigationView.OnNavigationItemSelectedListener) atual()).onNavigationItemSelected(nv.getMenu().findItem(item));
        seguir();
    }

    /** Every text on the current screen (see textos). */
    public List<String> tela() {
        return textos(atual().getWindow().getDecorView());
    }

    /** The visible view under v that shows texto, or null. */
    public static View achar(View v, String texto) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = achar(((ViewGroup) v).getChildAt(i), texto);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The view on screen showing texto, climbing to the first parent that takes the tap (or long press). */
    public View alvo(String texto, boolean longo) {
        View v = achar(atual().getWindow().getDecorView(), texto);
        if (v == null) throw new AssertionError("sem " + texto + " em " + tela());
        while (longo ? !v.isLongClickable() : !v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** Taps (or long-presses) the view on screen showing texto. */
    public void tocar(String texto, boolean longo) throws Exception {
        View v = alvo(texto, longo);
        if (longo) v.performLongClick();
        else v.performClick();
        seguir();
    }

    public void tocar(String texto) throws Exception {
        tocar(texto, false);
    }

    /** What the stub server answers to a POST of corpo to script (to read what it stored). */
    public JSONObject postar(String script, String corpo) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(srv.url() + "comanda/pdv/" + script + ".php").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Posts the store's empresa, matriz and caixaId and the pairs of campos to script, as the app does. */
    public JSONObject servidor(String script, String... campos) throws Exception {
        StringBuilder b = new StringBuilder("empresa=" + ls().getInt("IDEMPRESA", 0) + "&matriz=" + ls().getInt("IDMATRIZ", 0) + "&caixaId=" + ls().getInt("CAIXAID", 0));
        for (int i = 0; i < campos.length; i += 2) b.append('&').append(campos[i]).append('=').append(URLEncoder.encode(campos[i + 1], "UTF-8"));
        return postar(script, b.toString());
    }

    /** Keeps the WebView last handed a page (the app loads one, never attached to a screen, to print it). */
    @Implements(WebView.class)
    public static class sombra_webview extends ShadowWebView {
        public static WebView ultima;
        @RealObject
        private WebView real;

        @Implementation
        protected void loadData(String dados, String tipo, String codificacao) {
            super.loadData(dados, tipo, codificacao);
            ultima = real;
        }
    }

    /** Android's print service: records each job (the app names it with the page) and reports it completed. */
    @Implements(PrintManager.class)
    public static class sombra_impressao {
        public static final List<String> trabalhos = new ArrayList<>();
        @RealObject
        private PrintManager real;

        @Implementation
        protected PrintJob print(String nome, PrintDocumentAdapter adaptador, PrintAttributes atributos) {
            trabalhos.add(nome);
            PrintJobInfo info = ReflectionHelpers.callConstructor(PrintJobInfo.class);
            ReflectionHelpers.callInstanceMethod(info, "setState", ClassParameter.from(int.class, PrintJobInfo.STATE_COMPLETED));
            return ReflectionHelpers.callConstructor(PrintJob.class, ClassParameter.from(PrintJobInfo.class, info),
                    ClassParameter.from(PrintManager.class, real));
        }
    }

    /** Every text on the screen (views that show text, and their hints), in tree order. */
    public static List<String> textos(View v) {
        List<String> r = new ArrayList<>();
        juntar(v, r);
        return r;
    }

    private static void juntar(View v, List<String> r) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) r.add(t.getText().toString());
            else if (t.getHint() != null && t.getHint().length() > 0) r.add("[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) juntar(g.getChildAt(i), r);
        }
    }
}
