/*
 * Robolectric tests of product and group registration and editing, reached from the sales screen.
 * The file also holds two static helpers that cadastro_parametro_teste uses: ate, which polls
 * until a condition holds, and menu, which calls form_atendimento's navigation handler directly.
 * Each test drives the UI through app_teste by typing, clicking and answering dialogs. It then
 * reads the results back on the edit form or on the sales grid. Saves are confirmed through the
 * "continue registering?" prompt, where "no" returns to the sales screen and "yes" clears the
 * form. fim() stops the app after every test.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.achar;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.app_teste.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Product registration/edit and group registration, from the sales screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class cadastro_teste {

    private final app_teste app = new app_teste();

    @After
    public void fim() {
        app.parar();
    }

    // ---------------------------------------------------------------- helpers (also used by cadastro_parametro_teste)

    /** Lets time pass and follows the app until cond holds (the server may answer late on a busy machine). */
    static void ate(app_teste app, BooleanSupplier cond) throws Exception {
        // The loop runs at most 150 rounds, each sleeping 100 ms of real time and then advancing
        // the app by 100. That gives about 15 seconds before giving up, and the loop stops early
        // as soon as cond holds.
        for (int k = 0; k < 150 && !cond.getAsBoolean(); k++) {
            Thread.sleep(100);
            app.seguir(100);
        }
        // cond is checked once more after the loop, and a failure message names the class of the
        // current activity to show where the flow stopped.
        assertTrue("condição não alcançada em " + app.atual().getClass().getSimpleName(), cond.getAsBoolean());
    }

    /** Picks a drawer item as the NavigationView delivers it, opening its section (Cadastros, Funções) first. */
    static void menu(app_teste app, int id) throws Exception {
        // The cast requires form_atendimento to be the current activity; called from any other
        // screen, it throws ClassCastException.
        form_atendimento a = (form_atendimento) app.atual();
        NavigationView nav = a.findViewById(R.id.nav_atendimento);
        for (int secao : new int[]{R.id.menu_Cadastros, R.id.menu_Funcoes}) {
            // A section is selected only while the item is still missing from the menu. An item
            // already visible opens no section, and once Cadastros exposes it, Funções is not
            // opened.
            if (nav.getMenu().findItem(id) == null) a.onNavigationItemSelected(nav.getMenu().findItem(secao));
        }
        // If neither section exposed the item, findItem returns null here and that null is what is
        // passed on.
        a.onNavigationItemSelected(nav.getMenu().findItem(id));
        app.seguir();
    }

    private String campo(int id) {
        return app.texto(id);
    }

    /** Opens a picker field (tela_pesquisa_box) and taps the row showing item. */
    private void escolher(int campo, String item) throws Exception {
        app.clicar(campo);
        // The list is looked up in the dialog opened by the click, and its rows are compared with
        // item through equals, so the text must match exactly.
        ListView l = app_teste.dialogo().findViewById(R.id.lista);
        for (int k = 0; k < l.getAdapter().getCount(); k++) {
            if (l.getAdapter().getItem(k).equals(item)) {
                // A null view is passed, and position and id are both k.
                l.performItemClick(null, k, k);
                app.seguir();
                return;
            }
        }
        // The AssertionError is reached only when no row of the list equals item.
        throw new AssertionError("sem " + item);
    }

    private void salvar_e_esperar(String msg) throws Exception {
        app.clicar(R.id.btnSalvar);
        // The save's answer may come late, so it waits for the follow-up message; callers check
        // the toast only after this returns.
        ate(app, () -> msg.equals(mensagem()));
    }

    // ---------------------------------------------------------------- products

    @Test
    public void produto_novo_entra_no_catalogo_e_a_edicao_preenche_as_duas_abas() throws Exception {
        app.vender();
        menu(app, R.id.menu_produto);
        assertTrue(app.atual() instanceof form_produto);
        app.digitar(R.id.edtCodigoBarra, "7891000100707");
        app.digitar(R.id.edtNome, "Suco de Uva");
        // The price is typed with a decimal comma, but the grid and the edit form later show it
        // with a dot, as "7.25".
        app.digitar(R.id.edtPreco, "7,25");
        escolher(R.id.edtGrupo, "Bebidas");
        escolher(R.id.edtSubGrupo, "Sucos");
        app.digitar(R.id.edtNCM, "20096100");
        app.digitar(R.id.edtCST_ICMS, "102");
        app.digitar(R.id.edtAliquota_PIS, "1,65");
        escolher(R.id.edtCFOP, "5405 - Venda com ST");
        salvar_e_esperar("Deseja continuar cadastrando?");
        assertEquals("Produto salvo com sucesso!", toast());
        // "No" on the continue prompt leaves the form and returns to form_atendimento.
        app.responder(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(app.atual() instanceof form_atendimento);
        app.tocar("Bebidas", false);
        app.tocar("Sucos", false);
        app.tocar("Suco de Uva", true);
        assertTrue(app.tela().contains("7.25"));
        app.clicar(R.id.imgEditar);
        // The edit form fills its fields some time after it opens, so the test waits until the
        // Fiscal tab's NCM and the subgroup are both filled.
        ate(app, () -> app.atual() instanceof form_produto && campo(R.id.edtNCM).equals("20096100") && !campo(R.id.edtSubGrupo).isEmpty());
        assertEquals("Suco de Uva", campo(R.id.edtNome));
        assertEquals("7891000100707", campo(R.id.edtCodigoBarra));
        // On edit, the barcode field is disabled, while after "Sim" it is enabled again for a new
        // product.
        assertFalse(app.ver(R.id.edtCodigoBarra).isEnabled());
        assertEquals("7.25", campo(R.id.edtPreco));
        assertEquals("Bebidas", campo(R.id.edtGrupo));
        assertEquals("Sucos", campo(R.id.edtSubGrupo));
        assertEquals("102", campo(R.id.edtCST_ICMS));
        // The PIS rate typed as "1,65" comes back with four decimals, as "1.6500".
        assertEquals("1.6500", campo(R.id.edtAliquota_PIS));
        assertEquals("5405 - Venda com ST", campo(R.id.edtCFOP));

        // the edit saves the same barcode again; "Sim" clears both tabs for a new product
        app.digitar(R.id.edtPreco, "7,90");
        salvar_e_esperar("Deseja continuar cadastrando?");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", campo(R.id.edtCodigoBarra));
        assertTrue(app.ver(R.id.edtCodigoBarra).isEnabled());
        assertEquals("", campo(R.id.edtGrupo));
        assertEquals("", campo(R.id.edtNCM));
        assertEquals("", campo(R.id.edtCFOP));
        // back on the sales screen, which reopens at the level left (products of Bebidas - Sucos)
        app.clicar(R.id.btnVoltar);
        ate(app, () -> app.atual() instanceof form_atendimento && app.tela().contains("Suco de Uva"));
        List<String> t = app.tela();
        // Checking that "7.25" is gone shows that the edit replaced the product's price rather
        // than adding a second entry.
        assertTrue(t.toString(), t.contains("Suco de Uva") && t.contains("7.90") && !t.contains("7.25"));
    }

    @Test
    public void produto_com_campo_faltando_mostra_a_mensagem_do_campo() throws Exception {
        app.vender();
        menu(app, R.id.menu_produto);
        // The messages are listed in the order the save checks its fields. Each round fills one
        // more field, so the next check becomes the first to fail.
        String[] msgs = {"Código de barras inválido.", "Grupo inválido.", "Subgrupo inválido.", "Nome inválido.", "Preço inválido."};
        for (int k = 0; k < msgs.length; k++) {
            // saved from the Fiscal tab: a failed check brings the Principal tab back to the front
            ((TabLayout) app.ver(R.id.tabPrincipal)).getTabAt(1).select();
            assertEquals(1, ((ViewPager) app.ver(R.id.pagPrincipal)).getCurrentItem());
            app.clicar(R.id.btnSalvar);
            assertEquals(msgs[k], mensagem());
            assertEquals(0, ((ViewPager) app.ver(R.id.pagPrincipal)).getCurrentItem());
            app_teste.dialogo().dismiss();
            if (k == 0) app.digitar(R.id.edtCodigoBarra, "7891000100808");
            if (k == 1) escolher(R.id.edtGrupo, "Mercearia");
            if (k == 2) escolher(R.id.edtSubGrupo, "Grãos");
            if (k == 3) app.digitar(R.id.edtNome, "Lentilha");
            // The last round types "0", which still fails, so the save after the loop shows the
            // price message again; "," alone is rejected the same way.
            if (k == 4) app.digitar(R.id.edtPreco, "0");
        }
        app.clicar(R.id.btnSalvar);
        assertEquals("Preço inválido.", mensagem());
        app_teste.dialogo().dismiss();
        app.digitar(R.id.edtPreco, ",");
        app.clicar(R.id.btnSalvar);
        assertEquals("Preço inválido.", mensagem());
    }

    @Test
    public void produto_editado_a_partir_da_pesquisa_volta_para_a_pesquisa() throws Exception {
        app.vender();
        app.clicar(R.id.btnPesquisar);
        assertTrue(app.atual() instanceof form_pesquisar_produto);
        app.digitar(R.id.edtProduto, "Arroz");
        // The same button id opens the search from the sales screen and runs the query on the
        // search screen.
        app.clicar(R.id.btnPesquisar);
        // The test waits until a view with the product's text exists in the search screen's
        // window.
        ate(app, () -> achar(app.atual().getWindow().getDecorView(), "Arroz Tipo 1 5kg") != null);
        app.clicar(R.id.btnEditar);
        ate(app, () -> app.atual() instanceof form_produto && campo(R.id.edtGrupo).equals("Mercearia") && !campo(R.id.edtNCM).isEmpty());
        assertEquals("7891000100301", campo(R.id.edtCodigoBarra));
        assertEquals("Grãos", campo(R.id.edtSubGrupo));
        app.clicar(R.id.btnVoltar);
        // Returning from an edit opened by the search lands on the search screen, not on the sales
        // screen.
        assertTrue(app.atual() instanceof form_pesquisar_produto);
    }

    // ---------------------------------------------------------------- groups

    @Test
    public void grupo_novo_com_subgrupo_e_edicao_pelo_toque_longo() throws Exception {
        app.vender();
        menu(app, R.id.menu_grupo);
        assertTrue(app.atual() instanceof form_grupo);
        // A name of only spaces is rejected as an invalid group.
        app.digitar(R.id.edtGrupo, "  ");
        app.clicar(R.id.btnSalvar);
        assertEquals("Grupo inválido.", mensagem());
        app_teste.dialogo().dismiss();

        app.digitar(R.id.edtGrupo, "Frios");
        // Each click on inserir_subgrupo makes the next subgroup slot visible.
        app.clicar(R.id.inserir_subgrupo);
        assertEquals(View.VISIBLE, app.ver(R.id.edtSubGrupo1).getVisibility());
        app.digitar(R.id.edtSubGrupo1, "Queijos");
        salvar_e_esperar("Deseja continuar cadastrando?");
        assertEquals("Grupo salvo com sucesso!", toast());
        app.responder(DialogInterface.BUTTON_NEGATIVE);

        // long press on the new group opens it for editing, with its subgroup in the first slot
        app.tocar("Frios", true);
        ate(app, () -> app.atual() instanceof form_grupo && campo(R.id.edtSubGrupo1).equals("Queijos"));
        assertEquals("Frios", campo(R.id.edtGrupo));
        // With one saved subgroup, only the first slot is shown and the second stays INVISIBLE.
        assertEquals(View.INVISIBLE, app.ver(R.id.edtSubGrupo2).getVisibility());
        app.digitar(R.id.edtGrupo, "Frios e Laticínios");
        app.digitar(R.id.edtSubGrupo1, "Queijos Finos");
        app.clicar(R.id.inserir_subgrupo);
        app.digitar(R.id.edtSubGrupo2, "Presuntos");
        salvar_e_esperar("Deseja continuar cadastrando?");
        app.responder(DialogInterface.BUTTON_NEGATIVE);

        app.tocar("Frios e Laticínios", false);
        ate(app, () -> app.tela().contains("Presuntos"));
        List<String> t = app.tela();
        // The checks are exact matches on list items, so "Frios e Laticínios" does not count as
        // "Frios". The absence of the old names shows that the group and subgroup were renamed in
        // place.
        assertTrue(t.toString(), t.contains("Queijos Finos") && !t.contains("Frios") && !t.contains("Queijos"));
    }
}
