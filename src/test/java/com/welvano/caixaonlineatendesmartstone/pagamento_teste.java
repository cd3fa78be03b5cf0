/*
 * Tests the payment screen: cash with change, issuing the NFC-e or SAT once the coupon is paid,
 * printing without a fiscal document, and card payments through each external card app chosen by
 * TIPO_MOBILE. Card requests leave the app as intents recorded in app.externos. The tests answer
 * them either with newIntent on the return scheme or with a shadow activity result. They then read
 * the remaining amount on screen and the stored payments through the server. The helper vender
 * opens coupon 1 with one 27.90 item, so amounts in cents are 2790 for the whole or 1000 for a
 * 10.00 part.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.app_teste.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class pagamento_teste {

    /**
     * One app_teste per test; fim stops it after each test.
     */
    private final app_teste app = new app_teste();

    @After
    public void fim() {
        app.parar();
    }

    @Test
    public void dinheiro_com_troco_fecha_o_cupom_e_emite_a_nfce() throws Exception {
        vender("7891000100301");
        ls().edit().putInt("TIPO_APP", 7).commit();
        app.clicar(R.id.imgPagar);
        // The payment screen shows the missing 27.90 and the three payment forms.
        assertTrue(app.tela().containsAll(Arrays.asList("Falta:", "27.90", "Dinheiro", "Cartão de Crédito", "Cartão de Débito")));
        app.tocar("Dinheiro");
        // A zero value is refused with a dialog, which is dismissed before a new value is typed.
        app.digitar(R.id.edtValor, "0");
        app.clicar(R.id.btnLancar);
        assertEquals("Valor informado inválido.", mensagem());
        app_teste.dialogo().dismiss();
        app.digitar(R.id.edtValor, "30");
        // Change is computed as the value is typed: 30.00 − 27.90 = 2.10.
        assertEquals("2.10", ((TextView) app.ver(R.id.lblValorTroco)).getText().toString());
        app.clicar(R.id.btnLancar);
        assertTrue(mensagem().startsWith("Deseja emitir a NFC-e da venda?\n\nNúmero: 1\nValor: 27.90"));
        // The payment covers the total, so the coupon is already closed when the NFC-e question
        // shows: previous id 1, value 27.9.
        assertEquals(1, ls().getInt("IDCAIXACUPOMANTERIOR", 0));
        assertEquals(27.9f, ls().getFloat("VALORCAIXACUPOMANTERIOR", 0), 0.001);
        JSONObject pg = app.servidor("buscar_pagamentos", "cupom", "1");
        // The server stored the 2.10 change with the payment.
        assertEquals(2.1, pg.getDouble("troco"), 0.001);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        app.seguir(700);
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals("#1", ((TextView) app.ver(R.id.lblNumeroCupom)).getText().toString());
        // A three-digit document is refused before anything is issued.
        app.digitar(R.id.edtDocumento, "123");
        app.clicar(R.id.btnEmitir);
        assertEquals("Número do documento inválido.", mensagem());
        app_teste.dialogo().dismiss();
        // The log is cleared so the QR check below sees only the NFC-e print.
        stubs.registro_impressao.limpar();
        app.digitar(R.id.edtDocumento, "52998224725");
        app.clicar(R.id.btnEmitir);
        JSONObject f = app.servidor("buscar_qrcode", "cupom", "1");
        assertEquals(44, f.getString("chaveNFe").length());
        assertEquals(f.getString("qrcode"), ls().getString("QRCODE_VALOR", ""));
        // The default of 1 makes sure PAGAMENTO_ENVIAR_NFCE was written as 0, not merely left
        // absent.
        assertEquals(0, ls().getInt("PAGAMENTO_ENVIAR_NFCE", 1));
        // The printed NFC-e carries the server's QR value after a QRCODE: prefix.
        assertTrue(String.join("\n", stubs.registro_impressao.linhas()).contains("QRCODE:" + f.getString("qrcode")));
    }

    @Test
    public void sem_documento_fiscal_imprime_o_cupom_pago_e_abre_o_proximo() throws Exception {
        vender("7891000100301");
        // With TIPO_CUPOMFISCAL 2 and TIPO_IMPRESSAO 1 no NFC-e question is answered: the paid
        // coupon prints, and the next coupon is left unopened (IDCAIXACUPOM 0).
        ls().edit().putInt("TIPO_APP", 7).putInt("TIPO_CUPOMFISCAL", 2).putInt("TIPO_IMPRESSAO", 1).commit();
        stubs.registro_impressao.limpar();
        app.clicar(R.id.imgPagar);
        app.tocar("Dinheiro");
        app.clicar(R.id.btnLancar);
        assertTrue(cupom_teste.impresso("CUPOM NÃO FISCAL"));
        assertTrue(cupom_teste.impresso("001 Arroz Tipo 1 5kg"));
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));
        assertEquals(1, ls().getInt("IDCAIXACUPOMANTERIOR", 0));
    }

    @Test
    public void troco_alto_pede_confirmacao_credito_pede_parcelas_e_pagamento_e_removido() throws Exception {
        vender("7891000100301");
        // The NFC-e is refused while the coupon is unpaid.
        app.clicar(R.id.btnNFCe);
        assertEquals("Operação inválida.", mensagem());
        app.clicar(R.id.imgPagar);
        app.tocar("Dinheiro");
        app.digitar(R.id.edtValor, "300");
        app.clicar(R.id.btnLancar);
        // Change of 300.00 − 27.90 = 272.10 triggers a confirmation; the negative answer records
        // nothing.
        assertTrue(mensagem().contains("valor do troco em 272.10"));
        app.responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        app.tocar("Cartão de Crédito");
        app.digitar(R.id.edtValor, "10");
        app.clicar(R.id.btnLancar);
        // Credit asks for installments in a Parcelamento dialog; 0 is refused and 3 accepted.
        assertEquals("Parcelamento", ((TextView) app.ver(R.id.titulo)).getText().toString());
        app.digitar(R.id.edit, "0");
        app.clicar(R.id.btnLancar);
        assertEquals("Número de Parcelas inválida.", mensagem());
        app_teste.dialogo().dismiss();
        app.digitar(R.id.edit, "3");
        app.clicar(R.id.btnLancar);
        // 27.90 − 10.00 = 17.90 is still to pay, and the server holds one payment.
        assertEquals("17.90", app.texto(R.id.edtValorFalta));
        assertEquals(1, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        app.clicar(R.id.mostrarPagamentos);
        assertEquals("10.00", ((TextView) app.ver(R.id.lblTotal)).getText().toString());
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        // Lets the removal question, raised by the row click, show before mensagem is read.
        app.seguir();
        assertEquals("Deseja realmente remover o pagamento?\n\nNumerário: Cartão de Crédito\nValor: 10.00", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the row, zeroes the paid total and puts the missing amount back to
        // 27.90.
        assertEquals("0.00", ((TextView) app.ver(R.id.lblTotal)).getText().toString());
        assertEquals(0, ((ViewGroup) app.ver(R.id.tbItens)).getChildCount());
        assertEquals("27.90", app.texto(R.id.edtValorFalta));
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        // a card payment whose NSU came back as "null" is only deleted, even with a card app set
        app.servidor("inserir_pagamento", "cupom", "1", "numerario", "2", "parcelas", "1", "valor", "10.0", "json", "{\"id\":\"null\"}");
        ls().edit().putInt("TIPO_MOBILE", 8).commit();
        // The top activity of app.pilha is the payment screen; recreating it makes it start over
        // after both changes.
        app.pilha.get(app.pilha.size() - 1).recreate();
        app.seguir();
        app.clicar(R.id.mostrarPagamentos);
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        // No intent went to another app, so the removal did not ask the card app to cancel
        // anything.
        assertTrue(app.externos.toString(), app.externos.isEmpty());
    }

    @Test
    public void stone_paga_pelo_app_de_pagamento_e_cancela_o_tef() throws Exception {
        vender("7891000100301");
        ls().edit().putInt("TIPO_MOBILE", 8).commit();
        app.clicar(R.id.imgPagar);
        lancar("Cartão de Crédito", "10", "2");
        // The amount is in cents (10.00 → 1000), editable_amount is 0, and the coupon id goes as
        // order_id.
        assertEquals("payment-app://pay?return_scheme=form_pagamento&amount=1000&editable_amount=0&transaction_type=CREDIT"
                + "&order_id=1&installment_type=MERCHANT&installment_count=2", ultimo().getDataString());
        // The card app's answer arrives as a new intent on the form_pagamento return scheme;
        // success with atk ATK9 records the payment.
        app.pilha.get(app.pilha.size() - 1).newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("form_pagamento://pay-response?success=true&amount=1000&installment_count=2&order_id=1&atk=ATK9&authorization_code=123456&brand=VISA&type=CREDIT")));
        app.seguir();
        assertEquals("17.90", app.texto(R.id.edtValorFalta));
        // The stored row keeps ATK9, the reference later used to cancel the transaction.
        assertEquals("[\"1||Cartão de Crédito||10.0||3||ATK9||1\"]", app.servidor("buscar_pagamentos", "cupom", "1").getJSONArray("dados").toString());
        app.clicar(R.id.mostrarPagamentos);
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // Removing the card payment first sends a cancel request carrying the same atk.
        assertEquals("cancel-app://cancel?return_scheme=form_pagamento&editable_amount=0&atk=ATK9", ultimo().getDataString());
        // The payment is gone both locally and on the server.
        assertEquals("27.90", app.texto(R.id.edtValorFalta));
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
    }

    @Test
    public void tef_pago_fecha_o_cupom_e_o_menu_emite_o_sat_estorna_e_reimprime() throws Exception {
        vender("7891000100301");
        ls().edit().putInt("TIPO_MOBILE", 8).commit();
        app.clicar(R.id.imgPagar);
        // An empty value charges everything still missing: 27.90 → amount 2790. Debit sends no
        // installment parameters.
        lancar("Cartão de Débito", "", null);
        assertEquals("payment-app://pay?return_scheme=form_pagamento&amount=2790&editable_amount=0&transaction_type=DEBIT&order_id=1", ultimo().getDataString());
        app.pilha.get(app.pilha.size() - 1).newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("form_pagamento://pay-response?success=true&amount=2790&installment_count=0&order_id=1&atk=ATK7&brand=ELO&cardholder_name=MARIA")));
        app.seguir();
        assertTrue(mensagem().startsWith("Deseja emitir a NFC-e da venda?"));
        assertEquals(1, ls().getInt("NUMCAIXACUPOMANTERIOR", 0));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        app.seguir(700);
        // The NFC-e screen is left without issuing, so the drawer menu can issue the document
        // later.
        app.clicar(R.id.btnCancelar);
        // TIPO_CUPOMFISCAL 1 makes the menu issue a SAT CF-e instead.
        ls().edit().putInt("TIPO_CUPOMFISCAL", 1).commit();
        menu(R.id.menu_emitir);
        assertTrue(mensagem().startsWith("Deseja realmente emitir o SAT CF-e da venda?"));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("CF-e SAT nº 1 autorizada com sucesso.", mensagem());
        JSONObject f = app.servidor("buscar_qrcode", "cupom", "1");
        assertEquals("59", f.getString("chaveNFe").substring(20, 22));
        // The issued document's QR value is also kept in preferences.
        assertEquals(f.getString("qrcode"), ls().getString("QRCODE_VALOR", ""));
        menu(R.id.menu_estorno);
        // The drawer's estorno returns to form_atendimento and, unlike payment removal, sends no
        // atk.
        assertEquals("cancel-app://cancel?return_scheme=form_atendimento&editable_amount=0", ultimo().getDataString());
        menu(R.id.menu_reimprimir);
        assertEquals(form_tef.class, app.atual().getClass());
        // Reprint opens form_tef, listing the transaction with its reference, value, brand,
        // holder, payment form and status.
        assertTrue(app.tela().containsAll(Arrays.asList("ATK7", "27.90", "ELO", "MARIA", "Cartão de Débito", "Aprovado")));
        // The filter hides the row for text that appears nowhere in it, and shows the row again
        // for "mar", part of the holder's name.
        app.digitar(R.id.edtPesquisaRefinada, "visa");
        app.seguir();
        assertFalse(app.tela().contains("ATK7"));
        app.digitar(R.id.edtPesquisaRefinada, "mar");
        app.seguir();
        assertTrue(app.tela().contains("ATK7"));
        app.clicar(R.id.inserir_transacao);
        app.digitar(R.id.edtNumero, " ");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Número da transação inválido.", toast());
        // n records the intent count, so the check below proves the typed number started exactly
        // one reprint.
        int n = app.externos.size();
        app.clicar(R.id.inserir_transacao);
        app.digitar(R.id.edtNumero, "ATK5");
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // A typed number reprints the customer's copy (TYPE_CUSTOMER CLIENT).
        assertEquals("reprinter-app://reprint?SCHEME_RETURN=form_tef&SHOW_FEEDBACK_SCREEN=True&ATK=ATK5&TYPE_CUSTOMER=CLIENT", ultimo().getDataString());
        assertEquals(n + 1, app.externos.size());
        // Choosing the merchant option first makes the card's reprint ask for confirmation and
        // send TYPE_CUSTOMER MERCHANT.
        app.clicar(R.id.radio_lojista);
        app.clicar(R.id.cardView);
        assertEquals("Deseja reimprimir a transaçao ATK7?", mensagem());
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("reprinter-app://reprint?SCHEME_RETURN=form_tef&SHOW_FEEDBACK_SCREEN=True&ATK=ATK7&TYPE_CUSTOMER=MERCHANT", ultimo().getDataString());
    }

    @Test
    public void pos7_paga_pela_api_e_cancela_o_tef() throws Exception {
        vender("7891000100301");
        // TIPO_MOBILE 3 sends payments as a request whose JSON goes in the jsonReq extra.
        ls().edit().putInt("TIPO_MOBILE", 3).commit();
        app.clicar(R.id.imgPagar);
        lancar("Cartão de Débito", "10", null);
        Intent req = ultimo();
        assertEquals("pos7api://pos7", req.getDataString());
        // Every JSON value in the payment request is a string: amount 1000 in cents, installments
        // 0 for debit.
        assertEquals("{\"type\":\"1\",\"id\":\"1\",\"amount\":\"1000\",\"installments\":\"0\",\"product\":\"2\",\"instmode\":\"0\",\"receipt\":\"1\",\"apiversion\":\"1.04\"}",
                req.getStringExtra("jsonReq"));
        // A cancelled result records nothing, so 27.90 is still missing.
        responder(req, Activity.RESULT_CANCELED, null);
        assertEquals("27.90", app.texto(R.id.edtValorFalta));
        responder(req, Activity.RESULT_OK, new Intent().putExtra("jsonResp",
                "{\"errcode\":\"0\",\"id\":\"1\",\"amount\":\"1000\",\"installments\":\"0\",\"rrn\":\"R55\",\"authorization\":\"A1\",\"print\":\"VIA\",\"version\":\"1.04\"}"));
        // errcode 0 records the payment, with rrn R55 as its reference.
        assertEquals("17.90", app.texto(R.id.edtValorFalta));
        assertEquals("[\"1||Cartão de Débito||10.0||3||R55||1\"]", app.servidor("buscar_pagamentos", "cupom", "1").getJSONArray("dados").toString());
        // no app answers the refund: its error shows, and the payment stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.clicar(R.id.mostrarPagamentos);
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        // The refund starts off the main thread, so the loop steps the app up to 200 times until a
        // toast appears.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) app.seguir(20);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The failed refund leaves the payment in place.
        assertEquals(1, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        // Switched off again, so the next refund intent is only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        app.clicar(R.id.mostrarPagamentos);
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 200 && ultimo().getPackage() == null; i++) app.seguir(20); // started from a thread of its own
        req = ultimo();
        // The refund goes to a named package. Its JSON uses numbers rather than strings, with the
        // payment's rrn R55 as id.
        assertEquals("br.com.ger7.pos7", req.getPackage());
        assertEquals(new JSONObject("{\"type\":2,\"instmode\":0,\"id\":\"R55\",\"refundId\":\"1\",\"receipt\":1}").toString(), req.getStringExtra("jsonReq"));
        responder(req, Activity.RESULT_OK, new Intent().putExtra("jsonResp", "{\"errcode\":0,\"authorization\":\"A1\"}"));
        // An OK answer to the refund deletes the payment and restores the missing 27.90.
        assertEquals("27.90", app.texto(R.id.edtValorFalta));
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
        // credit in installments is sent as store-financed
        lancar("Cartão de Crédito", "10", "3");
        assertTrue(ultimo().getStringExtra("jsonReq").contains("\"installments\":\"3\",\"product\":\"1\",\"instmode\":\"1\""));
    }

    @Test
    public void rede_paga_pelo_sdk_e_estorna_o_tef() throws Exception {
        vender("7891000100301");
        // TIPO_MOBILE 7 uses action intents with typed extras rather than JSON.
        ls().edit().putInt("TIPO_MOBILE", 7).commit();
        app.clicar(R.id.imgPagar);
        lancar("Cartão de Crédito", "10", "3");
        Intent req = ultimo();
        assertEquals("rede.smartrede.PAYMENT", req.getAction());
        // Credit in 3 installments maps to CREDITO_PARCELADO; amount is an int in cents.
        assertEquals("CREDITO_PARCELADO", req.getStringExtra("paymentType"));
        assertEquals(1000, req.getIntExtra("amount", 0));
        assertEquals(3, req.getIntExtra("installments", 0));
        // An AUTHORIZED result with NSU N77 records the payment; the NSU appears twice in the
        // stored row.
        responder(req, Activity.RESULT_OK, new Intent().putExtra("status", "AUTHORIZED").putExtra("value", 10.0).putExtra("installments", 3).putExtra("NSU", "N77"));
        assertEquals("17.90", app.texto(R.id.edtValorFalta));
        assertEquals("[\"1||Cartão de Crédito||10.0||3||N77||N77\"]", app.servidor("buscar_pagamentos", "cupom", "1").getJSONArray("dados").toString());
        app.clicar(R.id.mostrarPagamentos);
        ((ViewGroup) app.ver(R.id.tbItens)).getChildAt(0).performClick();
        app.seguir();
        app.responder(DialogInterface.BUTTON_POSITIVE);
        req = ultimo();
        // Removing the payment sends a REVERSAL action, and an OK answer deletes it.
        assertEquals("rede.smartrede.REVERSAL", req.getAction());
        responder(req, Activity.RESULT_OK, new Intent());
        assertEquals("27.90", app.texto(R.id.edtValorFalta));
        assertEquals(0, app.servidor("buscar_pagamentos", "cupom", "1").getInt("total"));
    }

    @Test
    public void rede_com_gedi_fecha_o_cupom_e_o_menu_estorna_e_reimprime() throws Exception {
        vender("7891000100301");
        // TIPO_MOBILE 6 uses the same paymentType and amount extras and the same reversal action
        // as 7.
        ls().edit().putInt("TIPO_MOBILE", 6).commit();
        app.clicar(R.id.imgPagar);
        lancar("Cartão de Débito", "", null);
        Intent req = ultimo();
        assertEquals("DEBITO", req.getStringExtra("paymentType"));
        // An empty debit value charges the whole 27.90 as 2790.
        assertEquals(2790, req.getIntExtra("amount", 0));
        responder(req, Activity.RESULT_OK, new Intent().putExtra("status", "DECLINED"));
        // A DECLINED answer only shows a toast; the same request answered AUTHORIZED for 27.9 then
        // closes the coupon.
        assertEquals("Pagamento recusado", toast());
        responder(req, Activity.RESULT_OK, new Intent().putExtra("status", "AUTHORIZED").putExtra("value", 27.9).putExtra("NSU", "N78"));
        assertTrue(mensagem().startsWith("Deseja emitir a NFC-e da venda?"));
        assertEquals(1, ls().getInt("IDCAIXACUPOMANTERIOR", 0));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        app.seguir(700);
        app.clicar(R.id.btnCancelar);
        menu(R.id.menu_estorno);
        assertEquals("rede.smartrede.REVERSAL", ultimo().getAction());
        // A cancelled reversal shows an error toast.
        responder(ultimo(), Activity.RESULT_CANCELED, null);
        assertEquals("Não foi possível executar o cancelamento da transação", toast());
        menu(R.id.menu_reimprimir);
        // Reprint also goes out as an action intent.
        assertEquals("rede.smartrede.REPRINT", ultimo().getAction());
    }

    /** Answers, as the other app would, an intent the current activity started for a result. */
    private void responder(Intent pedido, int codigo, Intent dados) throws Exception {
        // receiveResult delivers the answer to the current activity's onActivityResult for that
        // intent; seguir then runs what the activity queued.
        shadowOf(app.atual()).receiveResult(pedido, codigo, dados);
        app.seguir();
    }

    private void menu(int id) throws Exception {
        // Every drawer action used here lives in the sales screen's menu.
        app.menu(R.id.nav_atendimento, id);
    }

    /** Enters a payment of that form and value (and installments, for credit). */
    private void lancar(String nome, String valor, String parcelas) throws Exception {
        app.tocar(nome);
        app.digitar(R.id.edtValor, valor);
        app.clicar(R.id.btnLancar);
        // Installments are typed in a second dialog, which these tests only pass parcelas for on
        // credit.
        if (parcelas != null) {
            app.digitar(R.id.edit, parcelas);
            app.clicar(R.id.btnLancar);
        }
    }

    /** The last intent started for another app. */
    private Intent ultimo() {
        // Throws if no external intent has been started yet.
        return app.externos.get(app.externos.size() - 1);
    }

    /** Sales screen with a register open and one item typed by barcode. */
    private void vender(String codigo) throws Exception {
        app.vender();
        app.digitar(R.id.edtCodigoBarra, codigo);
        // Submits the barcode with an Enter key-down on the field instead of btnInserir.
        app.ver(R.id.edtCodigoBarra).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.seguir();
    }
}
