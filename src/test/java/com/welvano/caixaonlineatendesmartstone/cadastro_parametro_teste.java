/*
 * Robolectric tests of the parameters screen, reached from the sales screen's drawer. The first
 * test checks that the fields show the stored SharedPreferences values and that an empty numeric
 * field is rejected. It then saves new values and confirms they take effect: on price display, in
 * the reopened form, and on the width of a printed supply receipt. The second test switches the
 * stored environment and checks that a wrong counter key leaves the user on the sales screen. Each
 * test starts through vender(), which sets the spinner property after app.vender(). fim() clears
 * that property and stops the app.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.cadastro_teste.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.registro_impressao;

/** Parameters (tabs Atendimento and Impressão) and the counter key in production. */
@RunWith(RobolectricTestRunner.class)
public class cadastro_parametro_teste {

    private final app_teste app = new app_teste();

    /**
     * These are the preferences the assertions read: before saving they give the values the fields
     * must show, and after "Salvar" they must hold the typed values.
     */
    private final SharedPreferences ls = app_teste.ls();

    /**
     * From here Spinner.setSelection reports the selection later, at layout, as Android does;
     * Robolectric's default calls the listener at once, before tab_parametro_impressao has bound
     * the fields its listener uses.
     */
    private void vender() throws Exception {
        app.vender();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fim() {
        // System properties are global to the JVM, so clearing it here keeps the real-selection
        // mode from leaking into the next test.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        app.parar();
    }

    private Spinner spinner(int id) {
        return app.ver(id);
    }

    @Test
    public void parametros_mostrados_salvos_e_em_vigor_nas_telas_seguintes() throws Exception {
        vender();
        menu(app, R.id.menu_parametro);
        assertTrue(app.atual() instanceof form_parametro);
        // The expected text is built from the stored value with -1 as the default, so a missing
        // key makes the field have to show "-1".
        assertEquals(String.valueOf(ls.getInt("COLUNAS", -1)), app.texto(R.id.edtQtdeColunas));
        assertEquals(String.valueOf(ls.getInt("CD_VALOR", -1)), app.texto(R.id.edtCasasValor));
        assertEquals(ls.getString("MOEDA_IMPRESSAO", "?"), app.texto(R.id.edtMoeda));
        assertEquals("Gerenciador de impressão", spinner(R.id.edtImpressora).getSelectedItem());
        assertEquals("NFC-e", spinner(R.id.edtVendaFiscal).getSelectedItem());

        // Index 2 in each spinner is what the reopened form later shows as "TCP/IP" and "Sem cupom
        // fiscal", and it is saved as TIPO_CUPOMFISCAL 2.
        spinner(R.id.edtImpressora).setSelection(2);
        spinner(R.id.edtVendaFiscal).setSelection(2);
        // With the real-selection property the spinner reports its choice only at layout, so time
        // must pass before the IP field can be enabled by the printer choice.
        app.seguir(100);
        assertTrue(app.ver(R.id.edtIpImpressora).isEnabled());
        app.digitar(R.id.edtIpImpressora, "127.0.0.1");
        // An empty column count makes the save fail with the numbers-only message, and the dialog
        // must be dismissed before retyping.
        app.digitar(R.id.edtQtdeColunas, "");
        app.clicar(R.id.btnSalvar);
        assertEquals("Informe apenas números nos campos numéricos.", mensagem());
        app_teste.dialogo().dismiss();
        app.digitar(R.id.edtQtdeColunas, "32");
        app.digitar(R.id.edtCasasValor, "3");
        app.clicar(R.id.btnSalvar);
        assertEquals("Parâmetros salvos com sucesso.", mensagem());
        // Confirming the success message is what returns the app to form_atendimento.
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.atual() instanceof form_atendimento);
        assertEquals(7, ls.getInt("TIPO_APP", -1));
        assertEquals(32, ls.getInt("COLUNAS", -1));
        assertEquals(3, ls.getInt("CD_VALOR", -1));
        assertEquals(2, ls.getInt("TIPO_CUPOMFISCAL", -1));
        assertEquals("127.0.0.1", ls.getString("IP_IMPRESSORA", ""));

        // prices now show three decimals on the grid and in the launch dialog
        app.tocar("Bebidas", false);
        app.tocar("Sucos", false);
        // With CD_VALOR now 3, the grid shows prices with three decimals, for example 8.9 as
        // "8.900"; the screen list is passed as the failure message.
        assertTrue(app.tela().toString(), app.tela().contains("8.900"));
        app.tocar("Suco de Laranja 1L", true);
        assertEquals("8.900", app.texto(R.id.edtValor));
        app_teste.dialogo().dismiss();

        menu(app, R.id.menu_parametro);
        assertEquals("TCP/IP", spinner(R.id.edtImpressora).getSelectedItem());
        assertEquals("Sem cupom fiscal", spinner(R.id.edtVendaFiscal).getSelectedItem());
        assertEquals("32", app.texto(R.id.edtQtdeColunas));
        assertEquals("3", app.texto(R.id.edtCasasValor));
        app.clicar(R.id.btnCancelar);
        assertTrue(app.atual() instanceof form_atendimento);

        // a supply receipt now goes to the network printer, 32 columns wide
        registro_impressao.limpar();
        menu(app, R.id.menu_outras_funcoes);
        app.clicar(R.id.btnSuprimento);
        app.digitar(R.id.edtValor, "10");
        app.clicar(R.id.btnLancar);
        // The print prompt can appear only after some delay, so the test waits for it with ate
        // instead of asserting at once.
        cadastro_teste.ate(app, () -> "Deseja imprimir o suprimento?".equals(mensagem()));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        cadastro_teste.ate(app, () -> !registro_impressao.linhas().isEmpty());
        List<String> l = registro_impressao.linhas();
        // The rule of 32 dashes matches the COLUNAS value of 32 saved above; "CORTE" must also be
        // among the recorded lines.
        assertTrue(l.toString(), l.contains("-".repeat(32)) && l.contains("Valor                   R$ 10,00") && l.contains("CORTE"));
    }

    @Test
    public void em_producao_contra_chave_errada_nao_abre_os_parametros() throws Exception {
        vender();
        // Setting AMB_APP to 1 before opening the menu makes the parameters entry ask for a
        // counter key instead of opening the form.
        ls.edit().putInt("AMB_APP", 1).commit();
        menu(app, R.id.menu_parametro);
        assertTrue(app.texto(R.id.lblPrompt2).startsWith("( Chave: "));
        // "1" is typed as the wrong answer, so the invalid-key message shows and the current
        // screen stays form_atendimento.
        app.digitar(R.id.edtPrompt, "1");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contra chave inválida. Tente novamente!", mensagem());
        assertTrue(app.atual() instanceof form_atendimento);
    }
}
