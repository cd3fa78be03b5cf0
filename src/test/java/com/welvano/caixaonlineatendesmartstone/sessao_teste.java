/*
 * Drives the app through Robolectric with the shared app_teste harness to check store login, the
 * home and about screens, the device and clear-data menu items, operator sign-in with register
 * opening, and leaving the sales screen. Each test gets a fresh app_teste and reaches its starting
 * screen through harness helpers (logar, entrar, vender). It then checks SharedPreferences via
 * ls(), on-screen texts, dialogs and the list of external intents the harness records. One test
 * also runs its own HttpServer on a loopback port to answer the app-data request, and fim() stops
 * both the app and that server after every test.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.app_teste.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Store login, home screen, operator sign-in, opening the register, about, leaving sales. */
@RunWith(RobolectricTestRunner.class)
public class sessao_teste {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own harness
     * with its own screen stack and recorded intents.
     */
    private final app_teste app = new app_teste();
    /**
     * Only the outdated-version test sets this; it stays null in the others, which is why fim()
     * checks it before stopping.
     */
    private HttpServer dadosApp;

    @After
    public void fim() {
        // The app is stopped first, then the optional server, which stop(0) closes with no grace
        // delay.
        app.parar();
        if (dadosApp != null) dadosApp.stop(0);
    }

    /**
     * Selects a drawer item of the home screen's navigation view (nav_index), so form_principal
     * must be the current screen, as it is after logar in every caller.
     */
    private void menu(int id) throws Exception {
        app.menu(R.id.nav_index, id);
    }

    /**
     * Returns the URI of the i-th external link launched in this test; indexes count from the
     * first launch, so links must be clicked in the order they are asserted, and a non-VIEW intent
     * fails the test.
     */
    private String externo(int i) {
        Intent it = app.externos.get(i);
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        return it.getDataString();
    }

    @Test
    public void login_stores_session_and_home_shows_app_data() throws Exception {
        Activity a = app.logar();
        assertEquals(form_principal.class, a.getClass());
        SharedPreferences ls = ls();
        assertEquals("loja1", ls.getString("LOJA", ""));
        assertEquals("disp1", ls.getString("DISPOSITIVO", ""));
        assertEquals("Mercado Exemplo Ltda", ls.getString("EMPRESA", ""));
        assertEquals(7, ls.getInt("IDUSUARIOWEB", 0));
        assertEquals(1, ls.getInt("IDEMPRESA", 0));
        assertEquals(1, ls.getInt("IDMATRIZ", 0));
        assertEquals(1, ls.getInt("IDVENDEDOR", 0));
        // These three use -1 as the default, so reading 0 proves the key was actually written as 0
        // and not simply missing.
        assertEquals(0, ls.getInt("TIPO_MOBILE", -1));
        assertEquals(0, ls.getInt("TIPO_APP", -1));
        assertEquals(0, ls.getInt("AMB_APP", -1));
        assertEquals("portrait", ls.getString("TIPO_PAGINA", ""));
        NavigationView nav = a.findViewById(R.id.nav_index);
        assertEquals("Mercado Exemplo Ltda", ((TextView) nav.getHeaderView(0).findViewById(R.id.lblEmpresa)).getText().toString());

        // 500 ms later the app data arrive: phones on the home screen, no version dialog.
        app.seguir(600);
        assertEquals("PDV Teste", ls.getString("DADOS_APP_NOME", ""));
        assertEquals("1.0", ls.getString("DADOS_APP_VERSAO", ""));
        assertTrue(app.texto(R.id.lblFone1).contains("(11) 4000-1000"));
        // A null dialog means the app data matched the installed version, so no update prompt was
        // raised.
        assertNull(app_teste.dialogo());
    }

    @Test
    public void login_checks_fields_server_answer_and_production_key() throws Exception {
        app.iniciar();
        ((Spinner) app.ver(R.id.edtAmbiente)).setSelection(1);
        // With a non-production environment and every field empty, each tap stops at the first
        // invalid field, checked in the order loja, usuario, senha.
        app.clicar(R.id.btnAcessar);
        assertEquals("Loja inválida", mensagem());
        app.digitar(R.id.edtLoja, "loja1");
        app.clicar(R.id.btnAcessar);
        assertEquals("Usuário inválido", mensagem());
        app.digitar(R.id.edtUsuario, "admin");
        // A password of a single space counts as blank and is refused like an empty one.
        app.digitar(R.id.edtSenha, " ");
        app.clicar(R.id.btnAcessar);
        assertEquals("Senha inválida", mensagem());
        app.digitar(R.id.edtSenha, "9999");
        app.clicar(R.id.btnAcessar);
        // Every field passes the local checks, so this message comes from the server rejecting the
        // 9999 password.
        assertEquals("Usuário ou senha inválidos.", mensagem());

        // Production: the counter key is asked first; a wrong one is refused and nothing is sent.
        ((Spinner) app.ver(R.id.edtAmbiente)).setSelection(0);
        app.digitar(R.id.edtSenha, "1234");
        // Request count taken before the tap; the equality check below shows the refused key made
        // no request.
        long enviadas = app.srv.requisicoes();
        app.clicar(R.id.btnAcessar);
        // The prompt shows a numeric challenge in the form ( Chave: N ); the test answers 1 and
        // expects it to be refused.
        assertTrue(app.texto(R.id.lblPrompt2).matches("\\( Chave: \\d+ \\)"));
        app.digitar(R.id.edtPrompt, "1");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contra chave inválida. Tente novamente!", mensagem());
        assertEquals(enviadas, app.srv.requisicoes());
        assertEquals(form_login.class, app.atual().getClass());
        // IDUSUARIOWEB still at its default 0 shows that no session was stored.
        assertEquals(0, ls().getInt("IDUSUARIOWEB", 0));
    }

    @Test
    public void other_version_shows_dialog_and_about_says_outdated() throws Exception {
        // The stub's seed app data (flag 1, this version) never asks for an update, so this test
        // answers capturar_dados_aplicativo itself: flag 2 and another version.
        dadosApp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dadosApp.createContext("/", ex -> {
            byte[] b = "{\"result\":true,\"id\":1,\"flag\":2,\"nome\":\"PDV Teste\",\"versao\":\"2.0\",\"tel\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The content length is the byte count of the UTF-8 body, so the declared length
            // matches what is written.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        dadosApp.start();
        // Written with commit() before logar so the URL is already in place when the app makes its
        // app-data request.
        ls().edit().putString("URL_DADOS_APLICATIVO", "http://127.0.0.1:" + dadosApp.getAddress().getPort() + "/").commit();
        app.logar();
        app.seguir(600);
        // The answer comes over a real socket, so the test waits for the dialog to exist instead
        // of relying on seguir alone.
        app.esperar(() -> app_teste.dialogo() != null);
        assertEquals("1.0", app.texto(R.id.lblVersaoAppValor));
        assertEquals("2.0", app.texto(R.id.lblVersaoAtualValor));
        // Tapping the dialog's message launches the first external link of this test, checked at
        // index 0.
        app.clicar(R.id.lblMsg);
        assertEquals("https://vendor.example/suporte", externo(0));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_principal.class, app.atual().getClass());

        // The about screen keeps the newer version learned at login, so it reports itself outdated
        // and shows 2.0.
        menu(R.id.menu_sobre);
        assertEquals("Versão desatualizada", app.texto(R.id.lblAtualizado));
        assertEquals("(Última versão: 2.0)", app.texto(R.id.lblVersao2));
        app.clicar(R.id.lblAcesse);
        assertEquals("https://company.example/suporte", externo(1));
    }

    @Test
    public void device_id_needs_the_counter_key() throws Exception {
        app.logar();
        // The device item opens a dialog showing the current id together with a key challenge.
        menu(R.id.menu_dispositivo);
        assertEquals("disp1", app.texto(R.id.edtDispositivo));
        assertTrue(app.texto(R.id.lblPrompt2).matches("\\( Chave: \\d+ \\)"));
        // First attempt changes the id but leaves the key field empty, which is refused with a
        // toast.
        app.digitar(R.id.edtDispositivo, "disp2");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contra chave inválida.", toast());
        menu(R.id.menu_dispositivo);
        app.digitar(R.id.edtDispositivo, "disp2");
        app.digitar(R.id.edtPrompt, "1");
        // Clears the recorded toasts so the next toast() reads only the second refusal; without it
        // the first toast would satisfy the assertion.
        ShadowToast.reset();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contra chave inválida.", toast());
        // Both refusals leave DISPOSITIVO at disp1.
        assertEquals("disp1", ls().getString("DISPOSITIVO", ""));
    }

    @Test
    public void clear_store_data_goes_back_to_login() throws Exception {
        app.logar();
        menu(R.id.menu_limpar);
        assertEquals(form_login.class, app.atual().getClass());
        SharedPreferences ls = ls();
        // The defaults x and -1 differ from the expected values, so these checks prove each key
        // was written back as empty or 0 rather than just missing.
        assertEquals("", ls.getString("EMPRESA", "x"));
        assertEquals("", ls.getString("LOJA", "x"));
        assertEquals("", ls.getString("DISPOSITIVO", "x"));
        assertEquals(0, ls.getInt("IDUSUARIOWEB", -1));
        assertEquals(0, ls.getInt("IDEMPRESA", -1));
        assertEquals(0, ls.getInt("IDVENDEDOR", -1));
    }

    @Test
    public void sign_in_opens_register_then_routes_to_sales() throws Exception {
        app.logar();
        app.clicar(R.id.btnLogar);
        // Operator sign-in on the home screen validates usuario before senha, and a password of
        // two spaces counts as blank.
        assertEquals("Usuário inválido", mensagem());
        app.digitar(R.id.edtUsuario, "12345678909");
        app.digitar(R.id.edtSenha, "  ");
        app.clicar(R.id.btnLogar);
        assertEquals("Senha inválida", mensagem());

        // With no open register, a valid sign-in lands on the register-opening screen.
        Activity a = app.entrar();
        assertEquals(form_abertura.class, a.getClass());
        // the drawer header is filled again when the screen is recreated (a rotation)
        app.pilha.get(app.pilha.size() - 1).recreate();
        // seguir lets the recreated activity finish its lifecycle before its header is read.
        app.seguir();
        TextView empresa = ((NavigationView) app.ver(R.id.nav_abertura)).getHeaderView(0).findViewById(R.id.lblEmpresa);
        assertFalse(ls().getString("EMPRESA", "").isEmpty());
        assertEquals(ls().getString("EMPRESA", ""), empresa.getText().toString());
        // CAIXAID stays 0 until the register is opened below.
        assertEquals(0, ls().getInt("CAIXAID", -1));
        assertEquals("001", app.texto(R.id.lblCaixa));
        assertEquals("Ana Operadora", app.texto(R.id.lblOperador));
        Spinner turno = app.ver(R.id.edtTurno);
        // Three entries, with the two shifts at positions 1 and 2; the spinner starts at position
        // 0, which the first tap below rejects as an invalid shift.
        assertEquals(3, turno.getCount());
        assertEquals("Manhã", turno.getItemAtPosition(1));
        assertEquals("Tarde", turno.getItemAtPosition(2));

        app.digitar(R.id.edtTrocoInicial, "100");
        app.clicar(R.id.btnAbrirCaixar);
        assertEquals("Turno inválido", mensagem());
        turno.setSelection(2);
        app.seguir();
        app.digitar(R.id.edtTrocoInicial, "-5");
        app.clicar(R.id.btnAbrirCaixar);
        // A negative change amount is refused and the opening screen stays current.
        assertEquals("Troco inicial inválido", mensagem());
        assertEquals(form_abertura.class, app.atual().getClass());

        // A lone comma holds no number and is refused as well.
        app.digitar(R.id.edtTrocoInicial, ",");
        app.clicar(R.id.btnAbrirCaixar);
        assertEquals("Troco inicial inválido", mensagem());

        // a decimal comma is read; a second tap while the request is pending sends nothing
        app.digitar(R.id.edtTrocoInicial, "150,50");
        Button abrir = app.ver(R.id.btnAbrirCaixar);
        // Two clicks with no seguir in between, so the second runs while the first request is
        // pending; the missing already-open message shows it was not sent as a second opening.
        abrir.performClick();
        abrir.performClick();
        app.seguir();
        assertNotEquals("Já existe um caixa aberto neste PDV.", mensagem());
        assertEquals(form_principal.class, app.atual().getClass());
        int caixa = ls().getInt("CAIXAID", 0);
        assertTrue(caixa > 0);
        // The server stores 150.5, showing 150,50 was read with a decimal comma; the 0.001 delta
        // absorbs floating-point error.
        assertEquals(150.5, app.postar("buscar_numerarios", "empresa=1&matriz=1&caixaId=" + caixa).getDouble("trocoInicial"), 0.001);

        // Signing in again: the open register is found, straight to sales.
        a = app.entrar();
        assertEquals(form_atendimento.class, a.getClass());
        // The open register's id is reused instead of a new register being opened.
        assertEquals(caixa, ls().getInt("CAIXAID", 0));
    }

    @Test
    public void about_and_support_links() throws Exception {
        app.logar();
        // seguir(600) runs past the app-data delay, so the about screen already has the name and
        // phone.
        app.seguir(600);
        // Each click launches one external link, recorded in order: support at 0 and customer
        // service at 1, then the about screen's three links at 2 to 4.
        app.clicar(R.id.btnSuporte);
        app.clicar(R.id.btnCliente);
        assertEquals("https://loja.vendor.example/lp-rede/index.html", externo(0));
        assertEquals("https://www.vendor.example/suporte-ao-cliente.php", externo(1));

        menu(R.id.menu_sobre);
        assertEquals("PDV Teste", app.texto(R.id.lblApp));
        assertTrue(app.texto(R.id.lblTel).contains("(11) 4000-1000"));
        assertEquals("Versão atualizada", app.texto(R.id.lblAtualizado));
        assertTrue(app.texto(R.id.lblVersao).contains("1.0"));
        app.clicar(R.id.lblSuporte);
        app.clicar(R.id.lblCliente);
        app.clicar(R.id.lblPolitica);
        assertEquals("https://loja.vendor.example/lp-rede/index.htm", externo(2));
        assertEquals("https://www.vendor.example/suporte-ao-cliente.php", externo(3));
        assertEquals("https://company.example/sistemas-web/politica-de-privacidade.html", externo(4));
    }

    @Test
    public void leaving_sales_asks_and_returns_home() throws Exception {
        app.vender();
        assertEquals(form_atendimento.class, app.atual().getClass());
        app.clicar(R.id.btnVoltar);
        assertEquals("Deseja realmente sair do atendimento?", mensagem());
        // Declining the confirmation keeps the sales screen.
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        app.clicar(R.id.btnVoltar);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_principal.class, app.atual().getClass());
        // Leaving sales goes home without closing the register: CAIXAID is still set.
        assertTrue(ls().getInt("CAIXAID", 0) > 0);
    }
}
