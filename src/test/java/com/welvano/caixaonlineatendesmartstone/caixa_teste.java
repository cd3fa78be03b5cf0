/*
 * Robolectric tests of the cash functions reached from the sales screen: supply, withdrawal
 * entered through the payment screen, reprinting, the cash drawer and closing the register. The
 * shadows from app_teste capture the last WebView loaded for printing and the list of print jobs,
 * and registro_impressao records the lines sent to the printer. inicio() resets all three before
 * each test, so assertions see only that test's output. imprimir() finishes the captured page and
 * checks that it matches the last print job, and the dialogo()/tela() helpers join visible texts
 * with "|" for whole-string comparisons.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.registro_impressao;

/** Supply, withdrawal, their prints, cash drawer and closing the register. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {app_teste.sombra_webview.class, app_teste.sombra_impressao.class})
public class caixa_teste {

    private final app_teste app = new app_teste();

    @Before
    public void inicio() {
        // These shadow fields are static and outlive a single test, so they are reset before each
        // one.
        app_teste.sombra_webview.ultima = null;
        app_teste.sombra_impressao.trabalhos.clear();
        registro_impressao.limpar();
    }

    @After
    public void fim() {
        app.parar();
    }

    private void menu(int id) throws Exception {
        app.menu(R.id.nav_atendimento, id);
    }

    /** Drawer "Outras funções", then a button of its dialog. */
    private void funcao(int botao) throws Exception {
        menu(R.id.menu_outras_funcoes);
        app.clicar(botao);
    }

    private String dialogo() {
        // Texts are joined in view order, so one string holds the title, message and buttons, for
        // example "Imprimir?|Deseja imprimir o suprimento?|Cancelar|OK".
        return String.join("|", app_teste.textos(app_teste.dialogo().getWindow().getDecorView()));
    }

    private String tela() {
        return String.join("|", app.tela());
    }

    /** Types into a field of dialog d and taps one of its buttons (d may lie under a message). */
    private void lancar(Dialog d, int campo, String texto, int botao) throws Exception {
        ((EditText) d.findViewById(campo)).setText(texto);
        d.findViewById(botao).performClick();
        app.seguir();
    }

    /** Taps a tender on form_pagamento and enters an amount. */
    private Dialog pagar(String nome, String valor) throws Exception {
        // Only the tender buttons present as children of the RecyclerView are searched; a name not
        // found ends in AssertionError.
        RecyclerView l = app.atual().findViewById(R.id.ulListaPagamento);
        for (int i = 0; i < l.getChildCount(); i++) {
            Button b = l.getChildAt(i).findViewById(R.id.btnPagamento);
            if (b.getText().toString().equals(nome)) {
                b.performClick();
                app.seguir();
                Dialog d = app_teste.dialogo();
                lancar(d, R.id.edtValor, valor, R.id.btnLancar);
                // The amount dialog is returned so a caller can retype into it after a validation
                // message, as the withdrawal test does with "30".
                return d;
            }
        }
        throw new AssertionError("forma de pagamento " + nome);
    }

    /** Lets the page loaded for printing finish as Android would; the print job then ends and the app goes on. */
    private String imprimir() throws Exception {
        WebView w = app_teste.sombra_webview.ultima;
        // The captured WebView is cleared so that a later call cannot reuse it; if nothing was
        // loaded for printing, w is null and shadowOf fails.
        app_teste.sombra_webview.ultima = null;
        // The flag and the current activity are read before the page finishes, because finishing
        // can make the app leave this screen.
        int fechada = ls().getInt("VENDA_FECHADA", 0);
        Activity a = app.atual();
        shadowOf(w).getWebViewClient().onPageFinished(w, "");
        // the job's end is polled on a timer thread; with VENDA_FECHADA set it then leaves this screen
        if (fechada != 0) app.esperar(a::isFinishing);
        app.seguir();
        String pagina = shadowOf(w).getLastLoadData().data;
        // The loaded page must equal the last recorded print job, so a print of stale content
        // fails here.
        assertEquals(pagina, app_teste.sombra_impressao.trabalhos.get(app_teste.sombra_impressao.trabalhos.size() - 1));
        return pagina;
    }

    private Dialog suprimento(String valor, String motivo) throws Exception {
        funcao(R.id.btnSuprimento);
        Dialog d = app_teste.dialogo();
        app.digitar(R.id.edtMotivo, motivo);
        lancar(d, R.id.edtValor, valor, R.id.btnLancar);
        return d;
    }

    @Test
    public void suprimento_lancado_e_impresso() throws Exception {
        app.vender();
        Dialog d = suprimento("", "Troco extra");
        assertTrue(dialogo().contains("Valor do suprimento inválido."));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // Both an empty amount and "0" are rejected with the same message, each time dismissed
        // with the positive button.
        lancar(d, R.id.edtValor, "0", R.id.btnLancar);
        assertTrue(dialogo().contains("Valor do suprimento inválido."));
        app.responder(DialogInterface.BUTTON_POSITIVE);

        lancar(d, R.id.edtValor, "50,25", R.id.btnLancar);
        assertEquals("Imprimir?|Deseja imprimir o suprimento?|Cancelar|OK", dialogo());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        String p = imprimir();
        assertTrue(p, p.contains("COMPROVANTE DE SUPRIMENTO") && p.contains("R$ 50,25") && p.contains("Motivo: Troco extra"));
        assertEquals(form_atendimento.class, app.atual().getClass());
    }

    @Test
    public void sangria_confirmada_e_impressa() throws Exception {
        app.vender();
        funcao(R.id.btnSangria);
        assertEquals(form_pagamento.class, app.atual().getClass());
        // Opening the withdrawal sets both keys before any tender is entered. The defaults of 0
        // here and 1 after the launch make an absent key fail both checks.
        assertTrue(ls().getInt("IDCAIXACUPOMSANGRIA", 0) > 0);
        assertEquals(1, ls().getInt("EFETUAR_SANGRIA", 0));
        Dialog d = pagar("Dinheiro", "");
        assertTrue(dialogo().contains("Valor informado inválido."));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        lancar(d, R.id.edtValor, "30", R.id.btnLancar);
        pagar("Cartão de Débito", "12,50");
        // The total is 30 in cash plus 12,50 by debit card, which is 42.50.
        assertTrue(tela(), tela().startsWith("Sangria|Total: |42.50|"));

        app.clicar(R.id.mostrarPagamentos);
        assertTrue(dialogo(), dialogo().contains("Dinheiro|30.00|Cartão de Débito|12.50|Cancelar|Confirmar"));
        app.clicar(R.id.btnConfirmar);
        app.digitar(R.id.edtMotivo, "Depósito bancário");
        app.clicar(R.id.btnLancar);
        assertEquals(0, ls().getInt("EFETUAR_SANGRIA", 1));
        assertEquals(0, ls().getInt("IDCAIXACUPOMSANGRIA", 1));
        assertEquals("Imprimir?|Deseja imprimir a sangria?|Cancelar|OK", dialogo());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        String p = imprimir();
        assertTrue(p, p.contains("COMPROVANTE DE SANGRIA") && p.contains("TOTAL                                   R$ 42,50")
                && p.contains("Motivo: Depósito bancário"));
        assertEquals(form_atendimento.class, app.atual().getClass());
    }

    @Test
    public void sangria_cancelada() throws Exception {
        app.vender();
        funcao(R.id.btnSangria);
        pagar("Dinheiro", "20");
        app.clicar(R.id.mostrarPagamentos);
        app.clicar(R.id.btnCancelar);
        assertEquals("Cancelar?|Deseja realmente cancelar a sangria?|Cancelar|OK", dialogo());
        // Refusing the cancel prompt keeps the payment screen open.
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(form_pagamento.class, app.atual().getClass());

        // The back key asks the cancel question again, and accepting it returns to the sales
        // screen with both withdrawal keys reset to 0.
        app.atual().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, ls().getInt("EFETUAR_SANGRIA", 1));
        assertEquals(0, ls().getInt("IDCAIXACUPOMSANGRIA", 1));
        // the server discarded it: there is no withdrawal to print
        funcao(R.id.btnImprimirSangria);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogo().contains("Nenhuma sangria lançada neste caixa."));
    }

    @Test
    public void reimpressao_do_suprimento() throws Exception {
        app.vender();
        funcao(R.id.btnImprimirSuprimento);
        assertEquals("Imprimir?|Deseja imprimir o suprimento?|Cancelar|OK", dialogo());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogo().contains("Nenhum suprimento lançado neste caixa."));
        app.responder(DialogInterface.BUTTON_POSITIVE);

        suprimento("80", "");
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        // Answering no to the print prompt loads no page, so nothing is captured.
        assertNull(app_teste.sombra_webview.ultima);
        funcao(R.id.btnImprimirSuprimento);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        String p = imprimir();
        assertTrue(p, p.contains("COMPROVANTE DE SUPRIMENTO") && p.contains("R$ 80,00"));
    }

    @Test
    public void gaveta_aberta_no_elgin() throws Exception {
        app.vender();
        NavigationView nv = app.atual().findViewById(R.id.nav_atendimento);
        assertNull(nv.getMenu().findItem(R.id.menu_gaveta));
        // The drawer item is absent by default and is reached only after TIPO_MOBILE is set to 1.
        ls().edit().putInt("TIPO_MOBILE", 1).commit();
        menu(R.id.menu_Funcoes);
        menu(R.id.menu_Funcoes);
        menu(R.id.menu_gaveta);
        // Opening the drawer sends only the single "GAVETA" line to the printer.
        assertEquals(List.of("GAVETA"), registro_impressao.linhas());
    }

    @Test
    public void fechamento_do_caixa() throws Exception {
        app.vender();
        suprimento("50", "");
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        app.digitar(R.id.edtCodigoBarra, "7891000100400");
        // The Enter key on the barcode field is what adds the product to the sale before payment.
        app.ver(R.id.edtCodigoBarra).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.seguir();
        app.clicar(R.id.imgPagar);
        pagar("Dinheiro", "10");
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        imprimir();

        menu(R.id.menu_fechar_caixa);
        assertEquals(form_fechamento.class, app.atual().getClass());
        // Total em caixa is 100.00 + 9.49 + 50.00 = 159.49, adding the opening float, the sales
        // received and the supply.
        assertEquals("Fechamento de caixa|Imprimir|Fechar caixa|Troco inicial|100.00|Recebimento de vendas|9.49|"
                + "Recebimento de convênio|0.00|Suprimento|50.00|Pagamento de conta|0.00|Sangria|0.00|Total em caixa|159.49|"
                + "Total devido|159.49|Total de notas|0.00|Dinheiro|9.49", tela());

        app.clicar(R.id.btnImprimir);
        assertEquals("Imprimir?|Deseja realmente imprimir o fechamento do caixa?|Não|Sim", dialogo());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        String p = imprimir();
        assertTrue(p, p.contains("FECHAMENTO DE CAIXA") && p.contains("Total do caixa                         R$ 159,49"));

        app.clicar(R.id.btnFecharCaixa);
        assertEquals("Fechar caixa?|Deseja realmente fechar o caixa?|Não|Sim", dialogo());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_principal.class, app.atual().getClass());
        // Closing returns to form_principal and resets the register keys: CAIXAID and
        // IDCAIXACUPOMANTERIOR become 0 and the date becomes "N/A".
        assertEquals(0, ls().getInt("CAIXAID", -1));
        assertEquals(0, ls().getInt("IDCAIXACUPOMANTERIOR", -1));
        assertEquals("N/A", ls().getString("DATACAIXACUPOMANTERIOR", ""));
    }

    @Test
    public void fechamento_sem_caixa_aberto() throws Exception {
        app.vender();
        menu(R.id.menu_fechar_caixa);
        // CAIXAID is zeroed after the screen is already open, so both buttons must reject the
        // operation on their own.
        ls().edit().putInt("CAIXAID", 0).commit();
        app.clicar(R.id.btnImprimir);
        assertTrue(dialogo().contains("Operação inválida."));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        app.clicar(R.id.btnFecharCaixa);
        assertTrue(dialogo().contains("Operação inválida."));
    }
}
