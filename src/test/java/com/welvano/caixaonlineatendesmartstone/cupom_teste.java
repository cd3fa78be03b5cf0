/*
 * Tests the coupon lifecycle through the sales screens: cancelling the open or previous coupon,
 * releasing them, searching open, closed and cancelled coupons, taking one over, and updating the
 * previous NFC-e's key and date. Each step is checked in up to three places: the app's preferences
 * read through ls(), the server's own lists read through numeros, and the print log. The static
 * helpers lancar, vender_pago and impresso are also used by cupom_impressao_teste, so a change to
 * them affects both classes. Every test starts with app.vender, which leaves the sales screen
 * ready, so a first lancar opens coupon 1.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.registro_impressao;

/** Cancel, release, search coupons and fix the fiscal key/date. */
@RunWith(RobolectricTestRunner.class)
public class cupom_teste {

    /**
     * One app_teste per test; fim stops it after each test, so each test starts from its own
     * state.
     */
    private final app_teste app = new app_teste();

    @Before
    public void inicio() {
        // The print log is static, so it is cleared before each test; otherwise impresso could
        // find lines from an earlier test.
        registro_impressao.limpar();
    }

    @After
    public void fim() {
        app.parar();
    }

    /** From form_atendimento: adds product 1 (5.50) by barcode; opens a coupon when none is open. */
    static void lancar(app_teste app) throws Exception {
        // Enters the barcode through btnInserir; pagamento_teste submits the same field with the
        // Enter key instead.
        app.digitar(R.id.edtCodigoBarra, "7891000100103");
        app.clicar(R.id.btnInserir);
    }

    /** Sells product 1 and pays it in cash; with nfce the NFC-e is issued, else the receipt prints (TIPO_APP 7). */
    static void vender_pago(app_teste app, boolean nfce) throws Exception {
        // TIPO_APP is set before the item goes in, so the print at payment uses printer type 7 and
        // its lines land in the print log.
        ls().edit().putInt("TIPO_APP", 7).commit();
        lancar(app);
        app.clicar(R.id.imgPagar);
        app.tocar("Dinheiro");
        app.clicar(R.id.btnLancar);
        // The payment ends at the NFC-e question: positive issues it, negative skips it and the
        // receipt prints.
        app.responder(nfce ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        if (nfce) {
            // Issues the NFC-e without typing a document, unlike fluxo_teste; seguir(700) first
            // runs the work the NFC-e screen has pending.
            app.seguir(700);
            app.clicar(R.id.btnEmitir);
        }
        // Both branches must end back on the sales screen, which the callers' next steps rely on.
        assertEquals(form_atendimento.class, app.atual().getClass());
    }

    /** Coupon numbers the server lists as open (aberto 1), closed (0 0) or cancelled (0 1). */
    static String numeros(app_teste app, int aberto, int cancel) throws Exception {
        // lista 1 asks for the rows as a list under dados; aberto and cancel choose which coupons
        // are listed.
        JSONArray d = app.servidor("buscar_cupons", "aberto", "" + aberto, "cancel", "" + cancel, "lista", "1").getJSONArray("dados");
        StringBuilder s = new StringBuilder();
        // Each row is split on the literal "||" (escaped, since | is regex alternation) and field
        // 1 is kept. Rows whose field 1 is 1 and 2 give "1,2", and no rows give "".
        for (int i = 0; i < d.length(); i++) s.append(s.length() > 0 ? "," : "").append(d.getString(i).split("\\|\\|")[1]);
        return s.toString();
    }

    @Test
    public void cancela_o_cupom_atual() throws Exception {
        app.vender();
        lancar(app);
        // The first item opened coupon 1.
        assertEquals(1, ls().getInt("NUMCAIXACUPOM", 0));
        app.clicar(R.id.imgEdit);
        app.clicar(R.id.btnCancelar);
        assertTrue(mensagem().startsWith("Deseja realmente cancelar o cupom?\n\nNúmero: 1"));
        app.responder(AlertDialog.BUTTON_POSITIVE);

        // Cancelling clears the open coupon locally: no id, date "N/A", an empty number label and
        // a disabled edit icon.
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));
        assertEquals("N/A", ls().getString("DATACAIXACUPOM", ""));
        assertEquals("", app.texto(R.id.numAtendimento));
        assertFalse(app.ver(R.id.imgEdit).isEnabled());
        // On the server the coupon is now listed as cancelled (0 1), and no coupon is open (1 0).
        assertEquals("1", numeros(app, 0, 1));
        assertEquals("", numeros(app, 1, 0));

        // no coupon: the panel's icon is disabled, and its cancel guard refuses as well
        app.clicar(R.id.imgEdit);
        app.clicar(R.id.btnCancelar);
        assertEquals("Operação inválida.", mensagem());
    }

    /**
     * Matches a whole printed line after trimming, so "CORTE" only matches a line holding nothing
     * else; text inside a longer line needs a contains check on linhas() instead.
     */
    static boolean impresso(String linha) {
        for (String l : registro_impressao.linhas()) if (l.trim().equals(linha)) return true;
        return false;
    }

    @Test
    public void cancela_o_cupom_anterior_e_reimprime_o_cancelado() throws Exception {
        app.vender();
        // Before any sale there is no previous coupon, so cancelling it is refused.
        app.menu(R.id.nav_atendimento, R.id.menu_cancelar);
        assertEquals("Operação inválida.", mensagem());

        vender_pago(app, false);
        // Paying closed coupon 1, which became the previous coupon.
        assertEquals(1, ls().getInt("NUMCAIXACUPOMANTERIOR", 0));
        registro_impressao.limpar();
        app.menu(R.id.nav_atendimento, R.id.menu_cancelar);
        assertTrue(mensagem().startsWith("Deseja realmente cancelar o cupom anterior?\n\nNúmero: 1"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deseja imprimir o cupom cancelado?", mensagem());
        // The cancel happens before the print question is answered: the previous coupon is cleared
        // in preferences and on screen, the server lists 1 as cancelled and none as closed, and
        // nothing has printed yet.
        assertEquals(0, ls().getInt("NUMCAIXACUPOMANTERIOR", -1));
        assertEquals(0, ls().getInt("IDCAIXACUPOMANTERIOR", -1));
        assertEquals("#0000000", app.texto(R.id.lblNumeroCupomN));
        assertEquals("N/A", app.texto(R.id.lblDataCupomN));
        assertEquals("0,00", app.texto(R.id.lblValorCupomN));
        assertEquals("1", numeros(app, 0, 1));
        assertEquals("", numeros(app, 0, 0));
        assertTrue(registro_impressao.linhas().isEmpty());
        // Only the positive answer prints, with the cancelled banner over the sold item.
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertTrue(impresso("*** CUPOM CANCELADO ***"));
        assertTrue(impresso("001 Refrigerante Cola 350ml"));

        // The cancelled list reprints it
        registro_impressao.limpar();
        app.menu(R.id.nav_atendimento, R.id.menu_cupom_fechado);
        assertEquals(form_pesquisar_cupom.class, app.atual().getClass());
        app.clicar(R.id.btnPesquisarCancelados);
        // The cancelled button sets CUPOMCANCEL to 1 and retitles the search screen.
        assertEquals(1, ls().getInt("CUPOMCANCEL", 0));
        assertEquals("Cupons cancelados", app.texto(R.id.lblPesquisarCupomTopo));
        RecyclerView rv = lista();
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.cardView).performClick();
        // Runs pending work so the print question is showing before mensagem is read.
        app.seguir();
        assertEquals("Deseja imprimir o cupom cancelado?", mensagem());
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertTrue(impresso("*** CUPOM CANCELADO ***"));
    }

    /**
     * A RecyclerView creates its child views only during layout, so the list is measured and laid
     * out at exactly 800 by 2000; without this, getChildAt(0) would be null. It is called again
     * after each filter change to lay out the new list.
     */
    private RecyclerView lista() throws Exception {
        RecyclerView rv = app.atual().findViewById(R.id.ulListaCupom);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
        return rv;
    }

    @Test
    public void libera_o_cupom_atual_e_o_anterior() throws Exception {
        app.vender();
        app.menu(R.id.nav_atendimento, R.id.menu_liberar);
        // Releasing is refused while there is no coupon at all.
        assertEquals("Operação inválida.", mensagem());

        vender_pago(app, false);
        lancar(app);
        // The item entered after the paid sale opened coupon 2.
        assertEquals(2, ls().getInt("NUMCAIXACUPOM", 0));
        app.clicar(R.id.imgEdit);
        app.clicar(R.id.btnLiberar);
        assertTrue(mensagem().startsWith("Deseja realmente liberar este cupom?\n\nNúmero: 2"));
        // Releasing open coupon 2 clears it locally (no id, products "{}", empty number) while the
        // previous coupon still shows #1, and the server keeps 2 listed as open.
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));
        assertEquals("{}", ls().getString("produtos", ""));
        assertEquals("", app.texto(R.id.numAtendimento));
        assertEquals("#1", app.texto(R.id.lblNumeroCupomN));
        assertEquals("2", numeros(app, 1, 0));

        // With no open coupon left, the drawer's release now offers the previous coupon, number 1.
        app.menu(R.id.nav_atendimento, R.id.menu_liberar);
        assertTrue(mensagem().startsWith("Deseja realmente liberar este cupom?\n\nNúmero: 1"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, ls().getInt("IDCAIXACUPOMANTERIOR", -1));
        assertEquals(0, ls().getInt("NUMCAIXACUPOMANTERIOR", -1));
        // The default "x" tells a cleared QR value ("") apart from a missing key.
        assertEquals("", ls().getString("QRCODE_VALOR", "x"));
        assertEquals("", app.texto(R.id.lblNumeroCupomN));
    }

    @Test
    public void pesquisa_assume_e_libera_cupons() throws Exception {
        app.vender();
        vender_pago(app, false);
        // A second barcode opens coupon 2, worth 8.90, while coupon 1 (5.50) is closed.
        app.digitar(R.id.edtCodigoBarra, "7891000100202");
        app.clicar(R.id.btnInserir);
        assertEquals(2, ls().getInt("NUMCAIXACUPOM", 0));

        // closed coupons: filter, items, release the held one, take it over
        app.menu(R.id.nav_atendimento, R.id.menu_cupom_fechado);
        assertEquals("Cupons fechados", app.texto(R.id.lblPesquisarCupomTopo));
        RecyclerView rv = lista();
        // Only closed coupon 1 is listed.
        assertEquals(1, rv.getAdapter().getItemCount());
        View linha = rv.getChildAt(0);
        assertEquals("1", ((TextView) linha.findViewById(R.id.lblNumero)).getText().toString());
        // The item table stays invisible until btnMostrarItens is clicked.
        assertEquals(View.INVISIBLE, linha.findViewById(R.id.edtLinha4).getVisibility());
        linha.findViewById(R.id.btnMostrarItens).performClick();
        assertEquals(View.VISIBLE, linha.findViewById(R.id.edtLinha4).getVisibility());
        List<String> itens = app_teste.textos(linha.findViewById(R.id.tbItens));
        // The item table shows the quantity as "1.0" and the price with a decimal comma, "5,50".
        assertTrue(itens.toString(), itens.containsAll(List.of("Refrigerante Cola 350ml", "1.0", "5,50")));
        // The search text filters the list: "9999" matches nothing, while "5.5" keeps coupon 1,
        // whose value is 5.50.
        app.digitar(R.id.edtPesquisaCupom, "9999");
        assertEquals(0, lista().getAdapter().getItemCount());
        app.digitar(R.id.edtPesquisaCupom, "5.5");
        assertEquals(1, lista().getAdapter().getItemCount());

        // The search screen's clear item releases the held closed coupon after asking; open coupon
        // 2 is untouched.
        app.menu(R.id.nav_pesquisar_cupom, R.id.menu_limpar);
        assertTrue(mensagem().startsWith("Deseja realmente liberar este cupom?\n\nNúmero: 1\nValor: 5.50"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, ls().getInt("IDCAIXACUPOMANTERIOR", -1));
        assertEquals(2, ls().getInt("NUMCAIXACUPOM", 0));

        app.menu(R.id.nav_atendimento, R.id.menu_cupom_fechado);
        lista().getChildAt(0).findViewById(R.id.cardView).performClick();
        app.seguir();
        // Taking coupon 1 over from the closed list brings it back as the previous coupon, with
        // value 5.5 and #1 on screen.
        assertTrue(mensagem().startsWith("Deseja realmente abrir este cupom?\n\nNúmero: 1\nValor: 5.50"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(1, ls().getInt("NUMCAIXACUPOMANTERIOR", 0));
        assertEquals(5.5f, ls().getFloat("VALORCAIXACUPOMANTERIOR", 0), 0.001);
        assertEquals("#1", app.texto(R.id.lblNumeroCupomN));

        // open coupons: release the current one (its value shows), then take it over again
        app.menu(R.id.nav_atendimento, R.id.menu_Funcoes);
        app.menu(R.id.nav_atendimento, R.id.menu_cupom_aberto);
        // The cancelled-search button is hidden in the open list.
        assertEquals(View.INVISIBLE, app.ver(R.id.btnPesquisarCancelados).getVisibility());
        assertEquals(1, lista().getAdapter().getItemCount());
        app.menu(R.id.nav_pesquisar_cupom, R.id.menu_limpar);
        // Coupon 2 shows 8.90, the price of the second product.
        assertTrue(mensagem().startsWith("Deseja realmente liberar este cupom?\n\nNúmero: 2\nValor: 8.90"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));
        assertEquals("", app.texto(R.id.numAtendimento));

        app.menu(R.id.nav_atendimento, R.id.menu_cupom_aberto);
        lista().getChildAt(0).findViewById(R.id.cardView).performClick();
        app.seguir();
        assertTrue(mensagem().startsWith("Deseja realmente abrir este cupom?\n\nNúmero: 2\nValor: 8.90"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(2, ls().getInt("NUMCAIXACUPOM", 0));
        // Taking coupon 2 over restores it as the open coupon, with VALORCUPOM 8.9 and #2 on
        // screen.
        assertEquals(8.9f, ls().getFloat("VALORCUPOM", 0), 0.001);
        assertEquals("#2", app.texto(R.id.numAtendimento));
    }

    @Test
    public void atualiza_chave_e_data_do_cupom_anterior() throws Exception {
        app.vender();
        app.menu(R.id.nav_atendimento, R.id.menu_alterar);
        // Refused while there is no previous coupon.
        assertEquals("Operação inválida.", mensagem());

        vender_pago(app, true);
        // vender_pago with true issued the NFC-e; its key, read back from the server, has 44
        // characters.
        String chave = app.servidor("buscar_qrcode", "cupom", "" + ls().getInt("IDCAIXACUPOMANTERIOR", 0)).getString("chaveNFe");
        assertEquals(44, chave.length());
        app.menu(R.id.nav_atendimento, R.id.menu_alterar);
        assertEquals("#1", app.texto(R.id.lblNumeroCupom));
        app.clicar(R.id.btnAlterarChave);
        assertTrue(mensagem().startsWith("Deseja realmente atualizar a chave de emissão da NFC-e?\n\nNúmero: 1"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        // The update message echoes the server's key.
        assertEquals("Chave de acesso atualizada: " + chave, mensagem());

        app.menu(R.id.nav_atendimento, R.id.menu_alterar);
        app.clicar(R.id.btnAlterarData);
        assertTrue(mensagem().startsWith("Deseja realmente atualizar a data de emissão da NFC-e?"));
        app.responder(AlertDialog.BUTTON_POSITIVE);
        // The date must come back as dd/MM/yyyy HH:mm:ss.
        assertTrue(mensagem(), mensagem().matches("Data de emissão atualizada: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }
}
