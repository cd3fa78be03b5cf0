/*
 * Runs a whole day end to end: items chosen through the category screens, a cash payment with
 * change, the NFC-e issued with a customer document, then the register closed from the drawer. The
 * checks chain together: the coupon total of 33.40 (5.50 + 27.90) drives the change, the amount
 * received and the closing totals.
 */
package com.welvano.caixaonlineatendesmartstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A whole day against the stub backend, through the app's own screens: log in, sign the operator
 * in, open the register, browse to two products, pay in cash, issue the NFC-e and close.
 */
@RunWith(RobolectricTestRunner.class)
public class fluxo_teste {

    private final app_teste app = new app_teste();

    @After
    public void fim() {
        app.parar();
    }

    @Test
    public void venda_paga_em_dinheiro_com_nfce_e_caixa_fechado() throws Exception {
        app.vender();
        // TIPO_APP 7 is set before anything is printed.
        app_teste.ls().edit().putInt("TIPO_APP", 7).commit();
        app.tocar("Bebidas");
        app.tocar("Refrigerantes");
        app.tocar("Refrigerante Cola 350ml");
        // Two backs leave the drink categories, so Mercearia can be tapped.
        venda_teste.fclicar(app, R.id.btnVoltar);
        venda_teste.fclicar(app, R.id.btnVoltar);
        app.tocar("Mercearia");
        app.tocar("Grãos");
        app.tocar("Arroz Tipo 1 5kg");
        // Coupon total: 5.50 for the soda plus 27.90 for the rice gives 33.40.
        assertEquals(33.4f, app_teste.ls().getFloat("VALORCUPOM", 0), 0.001);

        app.clicar(R.id.imgPagar);
        assertEquals(form_pagamento.class, app.atual().getClass());
        app.tocar("Dinheiro");
        app.digitar(R.id.edtValor, "40");
        // Change: 40.00 − 33.40 = 6.60.
        assertEquals("6.60", app.texto(R.id.lblValorTroco));
        app.clicar(R.id.btnLancar);
        assertTrue(app_teste.mensagem().startsWith("Deseja emitir a NFC-e da venda?"));
        app.responder(DialogInterface.BUTTON_POSITIVE);
        app.seguir(700);
        assertEquals(form_atendimento.class, app.atual().getClass());
        app.digitar(R.id.edtDocumento, "52998224725");
        app.clicar(R.id.btnEmitir);
        // The QR value must contain 44 digits in a row, the length of the key.
        assertTrue(app_teste.ls().getString("QRCODE_VALOR", "").matches(".*\\d{44}.*"));

        app.menu(R.id.nav_atendimento, R.id.menu_fechar_caixa);
        assertEquals(form_fechamento.class, app.atual().getClass());
        List<String> tela = app.tela();
        assertEquals("33.40", tela.get(tela.indexOf("Recebimento de vendas") + 1));
        // Total em caixa is 100.00 above the 33.40 of sales.
        assertEquals("133.40", tela.get(tela.indexOf("Total em caixa") + 1));
        assertEquals("33.40", tela.get(tela.indexOf("Total de notas") + 1));
        app.clicar(R.id.btnFecharCaixa);
        app.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form_principal.class, app.atual().getClass());
        // After closing, CAIXAID is 0 and the app is back on form_principal.
        assertEquals(0, app_teste.ls().getInt("CAIXAID", -1));
    }
}
