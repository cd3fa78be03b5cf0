/*
 * Robolectric UI tests drive the sales screen through the app_teste helper. One helper instance
 * per test starts the flow with vender() and is stopped after the test. The tests browse the
 * product grid, open a coupon and launch items by grid tap, quantity dialog, typed barcode, camera
 * and product search. They then change, discount and remove items from the coupon table and from
 * the items screen. Each check reads the grid views, the stored local values from ls(), or the
 * items the stub server returns for the current coupon id.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.app_teste.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Selling on form_atendimento: grid, coupon, items. The device runs in pt-BR, as the app expects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class venda_teste {

    /**
     * JUnit builds a new test-class instance for each test, so each test gets its own helper and
     * its own app state.
     */
    private final app_teste app = new app_teste();

    @After
    public void fim() {
        // Runs after every test, including failed ones, so the next test does not start on this
        // test's state.
        app.parar();
    }

    /** The sales grid's own views (the fragment repeats some ids of the activity). */
    static <T extends View> T frag(app_teste app, int id) {
        // The search starts at the frameAtendimento container, so an id that the activity repeats
        // still resolves to the fragment's view rather than the activity's.
        return app.atual().findViewById(R.id.frameAtendimento).findViewById(id);
    }

    private <T extends View> T frag(int id) {
        return frag(app, id);
    }

    static void fclicar(app_teste app, int id) throws Exception {
        // Every fragment click is followed by app.seguir(), so the assertions after it see what
        // the click caused.
        frag(app, id).performClick();
        app.seguir();
    }

    private void fclicar(int id) throws Exception {
        fclicar(app, id);
    }

    /** The current coupon's items as the stub server holds them (buscar_cupom). */
    private JSONArray itens_servidor() throws Exception {
        // The coupon id comes from ls() under IDCAIXACUPOM, with 0 as its default. The "dados"
        // array holds one encoded string per item.
        return app.postar("buscar_cupom", "empresa=1&cupom=" + ls().getInt("IDCAIXACUPOM", 0)).getJSONArray("dados");
    }

    /** The coupon total shown on the grid (currency format without its symbol). */
    static String total(app_teste app) {
        // The formatted total may hold a no-break space, so it is turned into a plain space and
        // trimmed. That lets the value compare equal to strings like "43,40".
        return ((TextView) frag(app, R.id.pVlrTotalPed)).getText().toString().replace('\u00a0', ' ').trim();
    }

    private void filtrar(String texto) throws Exception {
        app.digitar(R.id.edtPesquisaRefinada, texto);
        app.seguir();
    }

    private List<String> itens_tabela() {
        // Returns the texts of the item table on the current activity, in row order: name,
        // quantity and line total for each item.
        return app_teste.textos(app.atual().findViewById(R.id.tbItens));
    }

    @Test
    public void grade_de_grupos_subgrupos_e_produtos() throws Exception {
        app.vender();
        // The header label names the current level. The later checks expect "Subgrupos - <group>"
        // and "Produtos - <group> - <subgroup>".
        assertEquals("Grupos", app.texto(R.id.lblMenuDesc));
        assertTrue(app.tela().containsAll(List.of("Bebidas", "Mercearia", "Padaria")));
        filtrar("merc");
        assertTrue(app.tela().contains("Mercearia"));
        assertFalse(app.tela().contains("Bebidas"));
        app.tocar("Mercearia");
        assertEquals("Subgrupos - Mercearia", app.texto(R.id.lblMenuDesc));
        assertTrue(app.tela().containsAll(List.of("...", "Grãos")));
        fclicar(R.id.btnVoltar);
        assertEquals("Grupos", app.texto(R.id.lblMenuDesc));
        app.tocar("Bebidas");
        app.tocar("Refrigerantes");
        assertEquals("Produtos - Bebidas - Refrigerantes", app.texto(R.id.lblMenuDesc));
        assertTrue(app.tela().containsAll(List.of("Refrigerante Cola 350ml", "5,50")));
        assertFalse(app.tela().contains("Suco de Laranja 1L"));
        fclicar(R.id.btnVoltar);
        assertEquals("Subgrupos - Bebidas", app.texto(R.id.lblMenuDesc));
        app.tocar("...");
        assertTrue(app.tela().containsAll(List.of("Refrigerante Cola 350ml", "Suco de Laranja 1L")));
        filtrar("suco");
        assertFalse(app.tela().contains("Refrigerante Cola 350ml"));
        fclicar(R.id.btnVoltar);
        assertEquals("Grupos", app.texto(R.id.lblMenuDesc));
    }

    @Test
    public void novo_cupom() throws Exception {
        app.vender();
        // No coupon exists yet, so the pay button must be disabled. The positive answer opens
        // coupon #1 and enables the four action buttons.
        assertFalse(frag(R.id.imgPagar).isEnabled());
        fclicar(R.id.inserir_pedido);
        assertEquals("Deseja realmente incluir um novo cupom?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("#1", ((TextView) frag(R.id.numAtendimento)).getText().toString());
        assertTrue(frag(R.id.imgPagar).isEnabled() && frag(R.id.imgPedido).isEnabled() && frag(R.id.imgDelivery).isEnabled() && frag(R.id.imgEdit).isEnabled());
        // Only the shape dd/dd/dddd dd:dd:dd is checked, not the actual time.
        assertTrue(ls().getString("DATACAIXACUPOM", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(0, itens_servidor().length());
    }

    @Test
    public void lancar_itens_pela_grade_dialogo_e_codigo() throws Exception {
        app.vender();
        app.tocar("Bebidas");
        app.tocar("Refrigerantes");
        app.tocar("Refrigerante Cola 350ml");
        assertEquals("Produto inserido com sucesso.", toast());
        assertEquals("#1", ((TextView) frag(R.id.numAtendimento)).getText().toString());
        // A long press opens the quantity dialog. An empty quantity is rejected, and the dialog
        // stays open.
        app.alvo("Refrigerante Cola 350ml", true).performLongClick();
        app.digitar(R.id.edtQuantidade, "");
        app.clicar(R.id.btnLancar);
        assertTrue(app_teste.dialogo().isShowing());
        app.digitar(R.id.edtQuantidade, "2");
        // typed over the prefilled price, as the keyboard does
        EditText valor = app.ver(R.id.edtValor);
        // The prefilled price is replaced through the Editable rather than set outright. The row
        // then shows 2 × 5,00 = 10,00.
        valor.getText().replace(0, valor.length(), "5");
        app.clicar(R.id.btnLancar);
        app.digitar(R.id.edtCodigoBarra, "7891000100301");
        fclicar(R.id.btnInserir);
        // "999" matches no product, so only the error message appears and no row is added.
        app.digitar(R.id.edtCodigoBarra, "999");
        fclicar(R.id.btnInserir);
        assertEquals("Não foi possível encontrar produto.", mensagem());
        assertEquals(List.of("Refrigerante Cola 350ml", "1,00", "5,50", "Refrigerante Cola 350ml", "2,00", "10,00",
                "Arroz Tipo 1 5kg", "1,00", "27,90"), itens_tabela());
        // 5,50 + 10,00 + 27,90 = 43,40. The same total must reach the stored VALORCUPOM float.
        assertEquals("43,40", total(app));
        assertEquals(3, itens_servidor().length());
        assertEquals(43.4f, ls().getFloat("VALORCUPOM", 0), 0.001);
    }

    @Test
    public void lancar_pela_camera() throws Exception {
        // Android starts the ML Kit init provider (merged from the library's manifest) with the process.
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class,
                "com.welvano.caixaonlineatendesmartstone.mlkitinitprovider");
        // The sales activity is kept so the scan result can be delivered to it after the scanner
        // activity is finished.
        Activity atendimento = app.vender();
        fclicar(R.id.btnCamera);
        // Without Play services the ML Kit scanner fails and the ZXing scan starts.
        assertEquals("CaptureActivity", app.atual().getClass().getSimpleName());
        // The scanner's own intent is reused as the request intent when the result is handed back
        // through receiveResult.
        Intent pedido = app.atual().getIntent();
        app.atual().finish();
        app.seguir();
        shadowOf(atendimento).receiveResult(pedido, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "7891000100202"));
        app.seguir();
        assertEquals(List.of("Suco de Laranja 1L", "1,00", "8,90"), app_teste.textos(atendimento.findViewById(R.id.tbItens)));
        assertEquals(1, itens_servidor().length());
        // The camera opens again for the next code; backing out of it is reported.
        assertEquals("CaptureActivity", app.atual().getClass().getSimpleName());
        app.atual().finish();
        app.seguir();
        // A RESULT_CANCELED with no data stands for leaving the reopened scanner.
        shadowOf(atendimento).receiveResult(pedido, Activity.RESULT_CANCELED, null);
        app.seguir();
        assertEquals("Operação cancelada.", toast());
    }

    private JSONObject item_servidor(int i) throws Exception {
        // Each item is a "||"-separated record, and the split regex escapes the pipes. Fields 3,
        // 4, 8 and 2 are read as quantity, discount, unit price and line total.
        String[] f = itens_servidor().getString(i).split("\\|\\|");
        return new JSONObject().put("qtde", Double.parseDouble(f[3])).put("desconto", Double.parseDouble(f[4]))
                .put("unitario", Double.parseDouble(f[8])).put("total", Double.parseDouble(f[2]));
    }

    private void por_codigo(String codigo) throws Exception {
        app.digitar(R.id.edtCodigoBarra, codigo);
        fclicar(R.id.btnInserir);
    }

    @Test
    public void mudar_e_remover_na_tabela_do_cupom() throws Exception {
        app.vender();
        por_codigo("7891000100301");
        // The baseline is taken after the first request, so the later requests are measured
        // against it at the end.
        int threads = Thread.activeCount();
        por_codigo("7891000100400");
        TableLayout tb = app.atual().findViewById(R.id.tbItens);
        // Row 0 is the first item launched, the rice. Each tap opens its edit dialog, and two
        // separate launches set quantity 3 and price 25.
        tb.getChildAt(0).performClick();
        app.seguir();
        app.digitar(R.id.edtQuantidade, "3");
        app.clicar(R.id.btnLancar);
        tb.getChildAt(0).performClick();
        app.seguir();
        app.digitar(R.id.edtValor, "25");
        app.clicar(R.id.btnLancar);
        assertEquals(List.of("Arroz Tipo 1 5kg", "3,00", "75,00", "Feijão Carioca 1kg", "1,00", "9,49"), itens_tabela());
        // 3 × 25,00 = 75,00 for the rice, plus 9,49 for the beans, gives 84,49.
        assertEquals("84,49", total(app));
        assertEquals(3.0, item_servidor(0).getDouble("qtde"), 0);
        assertEquals(25.0, item_servidor(0).getDouble("unitario"), 0);
        // One tap sends the quantity and the price at once. When the price reply lands first, its
        // new price (8,80 here) is stored before the quantity reply arrives; the row uses it.
        tb.getChildAt(1).performClick();
        app.seguir();
        ls().edit().putString("produtos", ls().getString("produtos", "").replace("9.49", "8.8")).commit();
        app.digitar(R.id.edtQuantidade, "4");
        app.clicar(R.id.btnLancar);
        // Rows three to five belong to the beans. 4 × 8,80 = 35,20, using the price edited into
        // the stored "produtos" string.
        assertEquals(List.of("Feijão Carioca 1kg", "4,00", "35,20"), itens_tabela().subList(3, 6));
        // Out of range quantities are not sent.
        tb.getChildAt(0).performClick();
        app.seguir();
        app.digitar(R.id.edtQuantidade, "999");
        app.clicar(R.id.btnLancar);
        // The quantity 999 is refused, so the server still holds 3. Cancel then closes the
        // still-open dialog.
        assertEquals(3.0, item_servidor(0).getDouble("qtde"), 0);
        app.clicar(R.id.btnCancelar);
        tb.getChildAt(1).performClick();
        app.seguir();
        // After the positive answer, only the rice remains. The total drops to its 75,00 and the
        // server holds one item.
        app.clicar(R.id.imgDeletar);
        assertEquals("Deseja realmente remover o produto?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Arroz Tipo 1 5kg", "3,00", "75,00"), itens_tabela());
        assertEquals("75,00", total(app));
        assertEquals(1, itens_servidor().length());
        // An empty price field leaves the price as it is.
        tb.getChildAt(0).performClick();
        app.seguir();
        app.digitar(R.id.edtValor, "");
        app.digitar(R.id.edtQuantidade, "2");
        app.clicar(R.id.btnLancar);
        assertEquals(2.0, item_servidor(0).getDouble("qtde"), 0);
        // The unit price stays 25 even though the price field was emptied. Only the quantity
        // changed, to 2.
        assertEquals(25.0, item_servidor(0).getDouble("unitario"), 0);
        // The requests share one queue, so its threads do not pile up.
        assertTrue(Thread.activeCount() + " threads", Thread.activeCount() - threads < 5);
    }

    private View linha(int i, int id) {
        // Rows come from the RecyclerView's attached children, so an index means a visible
        // position.
        return ((RecyclerView) app.atual().findViewById(R.id.ulLista)).getChildAt(i).findViewById(id);
    }

    private void na_linha(int i, int id) throws Exception {
        linha(i, id).performClick();
        app.seguir();
    }

    @Test
    public void mudar_e_remover_na_tela_de_itens() throws Exception {
        app.vender();
        por_codigo("7891000100301");
        por_codigo("7891000100400");
        fclicar(R.id.imgPedido);
        assertEquals(form_itens.class, app.atual().getClass());
        // The plus button raises the quantity from 1 to 2, and the minus button brings it back to
        // 1.
        na_linha(0, R.id.imgMais);
        assertEquals("2,00", ((TextView) linha(0, R.id.lblQtde)).getText().toString());
        assertEquals(2.0, item_servidor(0).getDouble("qtde"), 0);
        na_linha(0, R.id.imgMenos);
        assertEquals(1.0, item_servidor(0).getDouble("qtde"), 0);
        na_linha(0, R.id.lblQtde);
        app.digitar(R.id.edtQuantidade, "999");
        app.clicar(R.id.btnLancar);
        na_linha(0, R.id.lblQtde);
        // A lone "," is not a number, like the out-of-range 999 before it. The stored quantity
        // stays 1 after both.
        app.digitar(R.id.edtQuantidade, ",");
        app.clicar(R.id.btnLancar);
        assertEquals(1.0, item_servidor(0).getDouble("qtde"), 0);
        na_linha(0, R.id.lblQtde);
        app.digitar(R.id.edtQuantidade, "3");
        app.clicar(R.id.btnLancar);
        // 3 × 27,90 = 83,70.
        assertEquals("Total: 83,70", ((TextView) linha(0, R.id.lblTotal)).getText().toString());
        // Discount by value shows its percentage; by percentage shows its value.
        na_linha(0, R.id.imgDesconto);
        app.digitar(R.id.edtDesconto, ",");
        app.digitar(R.id.edtDesconto, "10");
        // 10 of 83,70 is 11,947%, and 83,70 − 10 = 73,70. The percentage shows three decimals.
        assertEquals("11,947", app.texto(R.id.edtPercentual));
        assertEquals("73,70", app.texto(R.id.lblComDescontoValor));
        app.clicar(R.id.btnLancar);
        assertEquals(10.0, item_servidor(0).getDouble("desconto"), 0);
        assertEquals("Total: 73,70", ((TextView) linha(0, R.id.lblTotal)).getText().toString());
        na_linha(0, R.id.imgDesconto);
        // Focus moves to the percentage field first, and then typing there fills the value field.
        // 50% of 83,70 gives 41,850.
        app.ver(R.id.edtPercentual).requestFocus();
        app.digitar(R.id.edtPercentual, "50");
        assertEquals("41,850", app.texto(R.id.edtDesconto));
        app.clicar(R.id.btnLancar);
        assertEquals(41.85, item_servidor(0).getDouble("desconto"), 0);
        na_linha(0, R.id.imgDesconto);
        // 100 exceeds the 83,70 line total. The stored discount is expected to stay 41,85.
        app.digitar(R.id.edtDesconto, "100");
        app.clicar(R.id.btnLancar);
        assertEquals(41.85, item_servidor(0).getDouble("desconto"), 0);
        na_linha(0, R.id.imgMudarValor);
        app.digitar(R.id.edtValorUnitario, "20");
        app.clicar(R.id.btnLancar);
        // A new unit price of 20 gives 3 × 20,00 = 60,00, and the discount is cleared to 0. The
        // coupon total is 60,00 + 9,49 = 69,49.
        assertEquals("Total: 60,00", ((TextView) linha(0, R.id.lblTotal)).getText().toString());
        assertEquals(0.0, item_servidor(0).getDouble("desconto"), 0);
        // Same normalising as total(), but read from the items screen, which has its own
        // pVlrTotalPed view.
        assertEquals("69,49", ((TextView) app.atual().findViewById(R.id.pVlrTotalPed)).getText().toString().replace('\u00a0', ' ').trim());
        assertEquals(69.49f, ls().getFloat("VALORCUPOM", 0), 0.001);
        na_linha(0, R.id.imgDeletar);
        assertEquals("Deseja realmente remover o produto?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((RecyclerView) app.atual().findViewById(R.id.ulLista)).getChildCount());
        // Removing the second and last item empties the coupon. The app is then expected back on
        // the sales screen with total 0,00.
        na_linha(0, R.id.imgDeletar);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // The last item removed returns to the sales screen.
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, itens_servidor().length());
        assertEquals("0,00", total(app));
    }

    @Test
    public void pesquisa_de_produto() throws Exception {
        app.vender();
        fclicar(R.id.btnPesquisar);
        assertEquals(form_pesquisar_produto.class, app.atual().getClass());
        app.clicar(R.id.btnPesquisar);
        // Searching with both fields empty lists no products.
        assertEquals(0, ((RecyclerView) app.atual().findViewById(R.id.ulLista)).getChildCount());
        app.digitar(R.id.edtProduto, "xyz");
        app.clicar(R.id.btnPesquisar);
        assertEquals("Nenhum produto foi encontrado.", toast());
        app.digitar(R.id.edtProduto, "");
        app.digitar(R.id.edtCodigoBarra, "7891000100400");
        app.clicar(R.id.btnPesquisar);
        assertTrue(app.tela().contains("Feijão Carioca 1kg"));
        assertFalse(app.tela().contains("Arroz Tipo 1 5kg"));
        app.digitar(R.id.edtCodigoBarra, "");
        app.digitar(R.id.edtProduto, "arroz");
        app.clicar(R.id.btnPesquisar);
        assertTrue(app.tela().contains("Arroz Tipo 1 5kg"));
        // Tapping the row's top area asks to launch that product's barcode. The positive answer
        // returns to the sales screen with the rice launched.
        na_linha(0, R.id.topo);
        assertEquals("Deseja realmente lançar este código de barra (7891000100301)?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(List.of("Arroz Tipo 1 5kg", "1,00", "27,90"), itens_tabela());
        assertEquals(1, itens_servidor().length());
        // Back on the search screen the last search runs again; the edit button opens the product.
        fclicar(R.id.btnPesquisar);
        assertTrue(app.tela().contains("Arroz Tipo 1 5kg"));
        na_linha(0, R.id.btnEditar);
        assertEquals(form_produto.class, app.atual().getClass());
        // The product opened for editing is expected to be stored as id 3 under idProdutoEdicao in
        // SS_SESSION_STORAGE.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("SS_SESSION_STORAGE", Context.MODE_PRIVATE).getInt("idProdutoEdicao", 0));
    }
}
