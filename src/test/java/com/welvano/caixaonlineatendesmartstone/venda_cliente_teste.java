/*
 * Exercises the sales screen's client, delivery, SMS, seller and price-table flows under a pt-BR
 * locale, so amounts show decimal commas. Each test starts with app.vender() to reach
 * form_atendimento and then uses the private helpers. pesquisar opens the client search,
 * confirming a new coupon when none exists; escolher_cliente taps the first result; data fills the
 * date and time pickers; and menu reaches drawer items. Results are checked on screen through frag
 * and dialog lookups, in SharedPreferences, and on the stub server. The server is read either by
 * posting to it with postar, where cupom_servidor renders the coupon text, or by reading its
 * stored clients through reflection.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.venda_teste.fclicar;
import static com.welvano.caixaonlineatendesmartstone.venda_teste.frag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Clients, delivery, SMS, seller and price table on the sales screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class venda_cliente_teste {

    private final app_teste app = new app_teste();

    @After
    public void fim() {
        app.parar();
    }

    private String cliente() {
        View v = frag(app, R.id.lblClienteSet);
        // Returns the client line of the sales fragment, or an empty string while the label is
        // hidden, so tests compare against an empty string when no client is linked.
        return v.getVisibility() == View.VISIBLE ? ((TextView) frag(app, R.id.lblClienteSetValor)).getText().toString() : "";
    }

    /** The printable pre-bill of the current coupon as the server builds it. */
    private String cupom_servidor() throws Exception {
        // Takes the open register and coupon ids from preferences, so it only makes sense once a
        // coupon exists; checks on its text show what the server stored, not only what the screen
        // shows.
        return app.postar("imprimir_cupom", "empresa=1&tipo=1&preco=1&caixaId=" + ls().getInt("CAIXAID", 0)
                + "&cupom=" + ls().getInt("IDCAIXACUPOM", 0)).get("texto").toString();
    }

    /** Client button on the grid with no coupon: confirm the new coupon, then the search screen. */
    private void pesquisar(String texto) throws Exception {
        // Skips the client button when the search screen is already open, so repeated searches
        // stay on that screen.
        if (!(app.atual() instanceof form_pesquisar_cliente)) {
            fclicar(app, R.id.btnCliente);
            // NUMCAIXACUPOM at 0 means there is no coupon yet, and the app asks to create one
            // before searching; with a coupon already open no confirmation is answered.
            if (ls().getInt("NUMCAIXACUPOM", 0) == 0) app.responder(DialogInterface.BUTTON_POSITIVE);
        }
        app.digitar(R.id.edtPesquisaCliente, texto);
        app.clicar(R.id.btnPesquisarCliente);
    }

    /**
     * Taps the card in the first result row, so a search with at least one result must come first;
     * the card opens the link dialog used by the callers.
     */
    private void escolher_cliente() throws Exception {
        ((RecyclerView) app.atual().findViewById(R.id.ulListaCliente)).getChildAt(0).findViewById(R.id.cardView).performClick();
        app.seguir();
    }

    private static String texto(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a dialog view and runs pending work so the dialog shows the outcome before it is
     * read.
     */
    private void clicar(Dialog d, int id) throws Exception {
        d.findViewById(id).performClick();
        app.seguir();
    }

    /** A date (days from today, at hora:minuto) chosen through the date and time pickers. */
    private void data(Dialog dialogo, int id, int dias, int hora, int minuto) throws Exception {
        // The field click opens a DatePickerDialog, and confirming it opens a TimePickerDialog, so
        // the two are handled in that order, each taken as the current dialog.
        clicar(dialogo, id);
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends; a negative dias gives a past date, which
        // the app refuses.
        c.add(Calendar.DAY_OF_MONTH, dias);
        DatePickerDialog d = (DatePickerDialog) app_teste.dialogo();
        // Calendar months are zero-based, as updateDate expects, so the month passes through
        // unchanged.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.seguir();
        TimePickerDialog t = (TimePickerDialog) app_teste.dialogo();
        t.updateTime(hora, minuto);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.seguir();
    }

    private static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        // Same day format as the app's stored delivery dates, so dia(1) + " 10:30" can be compared
        // to DATA_ENTREGA directly.
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    /** A drawer item, opening its section first when folded. */
    private void menu(int secao, int id) throws Exception {
        NavigationView nv = app.atual().findViewById(R.id.nav_atendimento);
        // The current activity is itself the drawer listener and is called directly instead of
        // tapping the drawer.
        NavigationView.OnNavigationItemSelectedListener l = (NavigationView.OnNavigationItemSelectedListener) app.atual();
        // findItem returns null while the section is folded; selecting the section item unfolds it
        // so the target item can then be found.
        if (nv.getMenu().findItem(id) == null) l.onNavigationItemSelected(nv.getMenu().findItem(secao));
        MenuItem m = nv.getMenu().findItem(id);
        assertTrue(m.isVisible());
        l.onNavigationItemSelected(m);
        app.seguir();
    }

    @Test
    public void vincular_e_desvincular_cliente() throws Exception {
        app.vender();
        pesquisar("");
        assertEquals(form_pesquisar_cliente.class, app.atual().getClass());
        NavigationView nv = app.atual().findViewById(R.id.nav_pesquisar_cliente);
        // The search header shows the number of the coupon just created, #1.
        assertEquals("#1", ((TextView) nv.getHeaderView(0).findViewById(R.id.lblNumeroCupom)).getText().toString());
        assertEquals("Campo de pesquisa em branco.\nPor favor digite algum valor na pesquisa.", mensagem());
        pesquisar("zzz");
        assertEquals("Nenhum cliente foi encontrado.", mensagem());
        pesquisar("joão");
        // The search list shows the raw document digits, while the sales screen shows them
        // formatted as 529.982.247-25.
        assertTrue(app.tela().containsAll(List.of("João da Silva", "52998224725")));
        escolher_cliente();
        app.clicar(R.id.btnVincular);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("Cliente: 1 - João da Silva - 529.982.247-25", cliente());
        assertTrue(cupom_servidor().contains("Cliente: João da Silva"));
        // Unlink from the operations panel of the sales screen.
        fclicar(app, R.id.imgEdit);
        // The operations panel's clear button asks for confirmation before unlinking.
        app.clicar(R.id.btnLimpar);
        assertEquals("Deseja realmente remover este cliente do cupom?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", cliente());
        // With -1 as the default, reading 0 proves PESSOAID was written back as 0.
        assertEquals(0, ls().getInt("PESSOAID", -1));
        assertFalse(cupom_servidor().contains("Cliente:"));
        // Link again, then unlink from the client search's drawer.
        pesquisar("529982");
        escolher_cliente();
        app.clicar(R.id.btnVincular);
        assertTrue(cupom_servidor().contains("Cliente: João da Silva"));
        // With a client linked, the client button opens the search screen directly, where the
        // drawer's clear item does the unlinking.
        fclicar(app, R.id.btnCliente);
        nv = app.atual().findViewById(R.id.nav_pesquisar_cliente);
        ((form_pesquisar_cliente) app.atual()).onNavigationItemSelected(nv.getMenu().findItem(R.id.menu_limpar));
        app.seguir();
        assertEquals("Deseja realmente remover este cliente do cupom?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("", cliente());
        assertFalse(cupom_servidor().contains("Cliente:"));
    }

    @Test
    public void vincular_com_entrega_agendada() throws Exception {
        app.vender();
        pesquisar("joão");
        escolher_cliente();
        Dialog vincular = app_teste.dialogo();
        // Yesterday at 10:30 fails the date check and the link dialog stays open.
        data(vincular, R.id.edtEntrega, -1, 10, 30);
        clicar(vincular, R.id.btnEntrega);
        assertEquals("Data para agendamento da entrega inválida.", mensagem());
        data(vincular, R.id.edtEntrega, 1, 10, 30);
        clicar(vincular, R.id.btnEntrega);
        // A date one day ahead is accepted: the dialog closes and the client is linked for
        // delivery.
        assertFalse(vincular.isShowing());
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("Cliente: 1 - João da Silva - 529.982.247-25", cliente());
        assertEquals("DELIVERY", ls().getString("TIPO_ATENDIMENTO", ""));
        // DATA_ENTREGA is stored without seconds, in the same day format as dia().
        assertEquals(dia(1) + " 10:30", ls().getString("DATA_ENTREGA", ""));
        assertTrue(cupom_servidor().contains("DELIVERY - entrega: " + dia(1) + " 10:30"));
    }

    @Test
    public void entrega_do_cupom() throws Exception {
        app.vender();
        // Starts a coupon whose type begins as Pedido once the confirmation creates it.
        fclicar(app, R.id.inserir_pedido);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        fclicar(app, R.id.imgDelivery);
        Dialog d = app_teste.dialogo();
        assertEquals("#1", texto(d, R.id.lblNumeroCupom));
        assertEquals("Pedido", texto(d, R.id.lblCupom));
        clicar(d, R.id.btnLancarEntrega);
        assertEquals("Delivery", texto(d, R.id.lblCupom));
        assertEquals("40 minutos", texto(d, R.id.lblPrazoCupom));
        Calendar c = Calendar.getInstance();
        // The expected delivery time is DATACAIXACUPOM plus the 40-minute lead time shown; for
        // example, a coupon at 14:30:00 gives 15:10:00.
        c.setTime(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(ls().getString("DATACAIXACUPOM", "")));
        c.add(Calendar.MINUTE, 40);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()), texto(d, R.id.lblEntregaCupom));
        assertTrue(cupom_servidor().contains("DELIVERY"));
        clicar(d, R.id.btnAgendarEntrega);
        // Scheduling reveals the date field before any date is picked.
        assertEquals(View.VISIBLE, d.findViewById(R.id.edtAgendar).getVisibility());
        data(d, R.id.edtDataEntrega, -1, 8, 0);
        clicar(d, R.id.btnVincular);
        assertEquals("Data para agendamento da entrega inválida.", mensagem());
        data(d, R.id.edtDataEntrega, 2, 18, 45);
        clicar(d, R.id.btnVincular);
        // The dialog label adds :00 seconds to the picked time, while the server text shows
        // minutes only.
        assertEquals(dia(2) + " 18:45:00", texto(d, R.id.lblEntregaCupom));
        assertTrue(cupom_servidor().contains("DELIVERY - entrega: " + dia(2) + " 18:45"));
        clicar(d, R.id.btnFechar);
        // Opened again, the dialog shows what was stored.
        fclicar(app, R.id.imgDelivery);
        d = app_teste.dialogo();
        assertEquals(dia(2) + " 18:45:00", texto(d, R.id.lblEntregaCupom));
        assertEquals("Delivery", texto(d, R.id.lblCupom));
        // Cancelling delivery sets the type back to Pedido with a zero lead time and drops
        // DELIVERY from the server text.
        clicar(d, R.id.btnCancelarEntrega);
        assertEquals("Pedido", texto(d, R.id.lblCupom));
        assertEquals("0 minutos", texto(d, R.id.lblPrazoCupom));
        assertFalse(cupom_servidor().contains("DELIVERY"));
    }

    @Test
    public void novo_cliente_com_cep() throws Exception {
        app.vender();
        pesquisar("x");
        // With no match for x, the new-client button opens form_novo_cliente.
        app.clicar(R.id.btnInserir_novo_cliente);
        assertEquals(form_novo_cliente.class, app.atual().getClass());
        // Saving an empty form stops at the required name.
        app.clicar(R.id.btnSalvar);
        assertEquals("Nome/Razão é obrigatório.", mensagem());
        app.digitar(R.id.edtNome, "Maria Souza");
        app.digitar(R.id.edtDocumento, "39053344705");
        app.digitar(R.id.edtRG, "MG1234567");
        app.digitar(R.id.edtCelular, "11912345678");
        app.digitar(R.id.edtCep, "01310100");
        // seguir lets the postal-code lookup fill address, district, city and state before they
        // are read.
        app.seguir();
        assertEquals("Avenida Paulista", app.texto(R.id.edtEndereco));
        assertEquals("Bela Vista", app.texto(R.id.edtBairro));
        assertEquals("São Paulo", app.texto(R.id.edtCidade));
        assertEquals("SP", ((Spinner) app.ver(R.id.edtUF)).getSelectedItem().toString());
        app.digitar(R.id.edtNumero, "1000");
        app.clicar(R.id.btnSalvar);
        // After saving, btnVincular links the new client, who gets id 2 after the existing client
        // 1.
        app.clicar(R.id.btnVincular);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("Cliente: 2 - Maria Souza - 390.533.447-05", cliente());
        assertTrue(cupom_servidor().contains("Cliente: Maria Souza"));
        assertEquals("11912345678", app.postar("buscar_celular", "empresa=1&pessoa=2").getString("celular"));
        // With the 11-digit document, the edtRG value is stored as RG and IE stays empty.
        assertEquals("MG1234567", cliente_servidor(2).get("RG"));
        assertEquals("", cliente_servidor(2).get("IE"));

        // a 14-character document is a company: the same field holds its state registration (IE)
        pesquisar("x");
        app.clicar(R.id.btnInserir_novo_cliente);
        app.digitar(R.id.edtNome, "Mercado Bom Preço");
        app.digitar(R.id.edtDocumento, "11222333000181");
        app.digitar(R.id.edtRG, "0623079040081");
        app.clicar(R.id.btnSalvar);
        // With the 14-digit document, the same field is stored as IE and RG stays empty; this
        // client is id 3.
        assertEquals("0623079040081", cliente_servidor(3).get("IE"));
        assertEquals("", cliente_servidor(3).get("RG"));
    }

    /** The fields the stub server stored for a client, as the app posted them. */
    private Map<String, String> cliente_servidor(int id) {
        // Reads the stub server's private dados.clientes map by field name and returns that
        // client's own dados map; renaming those fields breaks this helper, and an unknown id
        // makes clientes.get return null.
        Map<Integer, Object> clientes = ReflectionHelpers.getField(ReflectionHelpers.getField(app.srv, "dados"), "clientes");
        return ReflectionHelpers.getField(clientes.get(id), "dados");
    }

    @Test
    public void enviar_cupom_por_sms() throws Exception {
        app.vender();
        fclicar(app, R.id.btnSMS);
        // With no client linked, sending the coupon by SMS is refused.
        assertEquals("Operação inválida.", mensagem());
        pesquisar("joão");
        escolher_cliente();
        app.clicar(R.id.btnVincular);
        fclicar(app, R.id.imgEdit);
        app.clicar(R.id.btnEnviarSMS);
        Dialog d = app_teste.dialogo();
        // The dialog is prefilled with the linked client's phone number.
        assertEquals("11987654321", texto(d, R.id.edtCelular));
        assertEquals("#1", texto(d, R.id.lblNumeroCupom));
        ((TextView) d.findViewById(R.id.edtCelular)).setText("");
        clicar(d, R.id.btnEnviar);
        // An emptied number is refused before any intent is launched.
        assertEquals("Número do celular inválido.", mensagem());
        ((TextView) d.findViewById(R.id.edtCelular)).setText("11987654321");
        clicar(d, R.id.btnEnviar);
        // The SMS intent is the last recorded external launch.
        Intent sms = app.externos.get(app.externos.size() - 1);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The number gets a prefix, and its plus sign appears percent-encoded as %2B in the smsto
        // URI.
        assertEquals("smsto:%2B5511987654321", sms.getDataString());
        String texto = sms.getStringExtra("sms_body");
        // The body is the quote text carrying the coupon number and the company name.
        assertTrue(texto, texto.contains("Orçamento") && texto.contains("Número: 1\n") && texto.contains("Empresa: Mercado Exemplo Ltda"));
    }

    @Test
    public void vendedor_e_tabela_de_preco() throws Exception {
        app.vender();
        menu(R.id.menu_Cadastros, R.id.menu_vendedor);
        assertEquals(form_vendedor.class, app.atual().getClass());
        // In the seller list, the entry for Ana Operadora is shown in red; tapping another seller
        // returns to sales with that seller set.
        assertEquals(Color.RED, ((TextView) app_teste.achar(app.atual().getWindow().getDecorView(), "Ana Operadora")).getCurrentTextColor());
        app.tocar("Bruno Vendedor");
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("Vendedor: 2 - Bruno Vendedor", ((TextView) frag(app, R.id.lblVendedorSetValor)).getText().toString());
        menu(R.id.menu_Cadastros, R.id.menu_tabela);
        assertEquals(form_tabela_preco.class, app.atual().getClass());
        app.tocar("Atacado");
        // Choosing Atacado stores table 2, and the items listed afterwards show that table's
        // prices, 4,90 for the cola with the pt-BR comma.
        assertEquals(2, ls().getInt("TABELAPRECO", 0));
        app.tocar("Bebidas");
        app.tocar("Refrigerantes");
        assertTrue(app.tela().contains("4,90"));
        app.tocar("Refrigerante Cola 350ml");
        String texto = cupom_servidor();
        // The server text holds both the chosen seller and the table-2 price, so both were applied
        // to the coupon.
        assertTrue(texto, texto.contains("Vendedor: Bruno Vendedor") && texto.contains("4,90"));
    }

    @Test
    public void cliente_do_cupom_anterior() throws Exception {
        app.vender();
        menu(R.id.menu_nfce, R.id.menu_pesquisar_cliente);
        // Before any sale is finished there is no previous coupon, so the NFC-e client search is
        // refused.
        assertEquals("Operação inválida.", mensagem());
        // A sale paid in cash becomes the previous coupon.
        app.digitar(R.id.edtCodigoBarra, "7891000100301");
        fclicar(app, R.id.btnInserir);
        fclicar(app, R.id.imgPagar);
        // alvo finds the Dinheiro payment option, which is clicked directly and then settled with
        // seguir.
        app.alvo("Dinheiro", false).performClick();
        app.seguir();
        app.digitar(R.id.edtValor, "30");
        app.clicar(R.id.btnLancar);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // Paying 30 and confirming finishes the coupon; seguir(700) lets the post-sale steps run
        // so the NFC-e dialog of that coupon is on screen.
        app.seguir(700);
        // The NFC-e dialog of the previous coupon searches its client.
        assertEquals(form_atendimento.class, app.atual().getClass());
        app.clicar(R.id.btnPesquisar);
        assertEquals(form_pesquisar_cliente.class, app.atual().getClass());
        NavigationView nv = app.atual().findViewById(R.id.nav_pesquisar_cliente);
        assertEquals("#1", ((TextView) nv.getHeaderView(0).findViewById(R.id.lblNumeroCupom)).getText().toString());
        // pt-BR formatting can put a non-breaking space in the value; it is turned into a plain
        // space and trimmed, so only 27,90 is compared.
        assertEquals("27,90", ((TextView) nv.getHeaderView(0).findViewById(R.id.lblValorCupom)).getText().toString().replace('\u00a0', ' ').trim());
        pesquisar("joão");
        escolher_cliente();
        app.clicar(R.id.btnVincular);
        app.seguir(700);
        assertEquals(form_atendimento.class, app.atual().getClass());
        // The client goes to the previous coupon as PESSOAIDANTERIOR, and the current coupon keeps
        // PESSOAID at 0.
        assertEquals(1, ls().getInt("PESSOAIDANTERIOR", 0));
        assertEquals(0, ls().getInt("PESSOAID", 0));
        // Back on the NFC-e dialog, with the client's document.
        assertEquals("52998224725", app.texto(R.id.edtDocumento));
        // Cancelling the dialog keeps the link, so the drawer's clear item can then remove it.
        app.clicar(R.id.btnCancelar);
        menu(R.id.menu_nfce, R.id.menu_limpar_cliente);
        assertEquals("Deseja realmente remover este cliente do cupom?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ls().getInt("PESSOAIDANTERIOR", -1));
        // Queries coupon 1, the finished sale, by its number rather than through IDCAIXACUPOM.
        assertFalse(app.postar("imprimir_cupom", "empresa=1&tipo=0&preco=1&caixaId=" + ls().getInt("CAIXAID", 0) + "&cupom=1").get("texto").toString().contains("Cliente:"));
    }
}
