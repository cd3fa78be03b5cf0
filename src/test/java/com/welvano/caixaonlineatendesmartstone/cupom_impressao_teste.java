/*
 * Drives printing through the app's screens under Robolectric and checks what reaches each
 * printer: a paid sale's receipt, a reprint of the previous coupon from the drawer, and the open
 * coupon's pre-bill with or without prices. Lines for the network, USB and other printer types are
 * read from the shared print log registro_impressao. The Bluetooth path is checked through bytes
 * captured from the socket of a paired device registered in the Bluetooth shadow. The Android
 * print path is checked through the shadowed WebView and print service. Settings such as TIPO_APP,
 * IMPRESSAO_DESCRICAO and IMPRESSAO_COM_PRECO are written to the app's preferences before each
 * action, so the order of edits and clicks matters. Helpers lancar, impresso and vender_pago come
 * from cupom_teste.
 */
package com.welvano.caixaonlineatendesmartstone;

import static com.welvano.caixaonlineatendesmartstone.app_teste.ls;
import static com.welvano.caixaonlineatendesmartstone.app_teste.mensagem;
import static com.welvano.caixaonlineatendesmartstone.cupom_teste.impresso;
import static com.welvano.caixaonlineatendesmartstone.cupom_teste.lancar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.UUID;

import stubs.registro_impressao;

/** Printing the current pre-bill or the previous coupon on the printer TIPO_APP names. */
@RunWith(RobolectricTestRunner.class)
public class cupom_impressao_teste {

    /**
     * A fresh app_teste per test instance; fim stops it after each test so nothing it started
     * carries into the next test.
     */
    private final app_teste app = new app_teste();

    @Before
    public void inicio() {
        // The print log is a static class shared by every test, so it is emptied first; otherwise
        // impresso could match lines printed by an earlier test.
        registro_impressao.limpar();
    }

    @After
    public void fim() {
        app.parar();
    }

    /** Prints the current coupon through the toolbar button, answering the price question. */
    private void imprimir(int numero, int resposta) throws Exception {
        // Emptied again before each print so the checks after a call only see that call's lines; a
        // VALOR TOTAL printed for one printer type cannot satisfy the check for the next.
        registro_impressao.limpar();
        app.clicar(R.id.btnImprimir);
        // The confirmation must name the coupon. In these tests POSITIVE prints with prices under
        // the default setting, NEUTRAL without them, and NEGATIVE prints nothing when
        // IMPRESSAO_COM_PRECO is 1.
        assertTrue(mensagem().startsWith("Deseja realmente imprimir o cupom?\n\nNúmero: " + numero));
        app.responder(resposta);
    }

    @Test
    public void imprime_nas_impressoras_com_e_sem_preco() throws Exception {
        app.vender();
        app.clicar(R.id.btnImprimir);
        // Right after vender no item has been entered, so there is no open coupon and the print
        // button is refused.
        assertEquals("Operação inválida.", mensagem());

        // a paid sale prints its receipt (TIPO_IMPRESSAO 1) and disparar_fechamento starts a new coupon
        ls().edit().putInt("VENDA_FECHADA", 0).commit();
        cupom_teste.vender_pago(app, false);
        assertTrue(impresso("CUPOM NÃO FISCAL"));
        assertTrue(impresso("CORTE"));
        // After the receipt, VENDA_FECHADA is back to 0 and IDCAIXACUPOM is 0: the closing
        // finished and no coupon is open yet.
        assertEquals(0, ls().getInt("VENDA_FECHADA", -1));
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));

        // previous coupon from the drawer, without prices
        registro_impressao.limpar();
        app.menu(R.id.nav_atendimento, R.id.menu_imprimir);
        assertTrue(mensagem().startsWith("Deseja realmente imprimir o cupom?\n\nNúmero: 1"));
        app.responder(AlertDialog.BUTTON_NEUTRAL);
        // The reprint of previous coupon 1 shows the sold item with its 001 prefix, but VALOR
        // TOTAL must be absent because the neutral answer chose the layout without prices.
        assertTrue(impresso("CUPOM NÃO FISCAL"));
        assertTrue(impresso("001 Refrigerante Cola 350ml"));
        assertFalse(registro_impressao.linhas().toString().contains("VALOR TOTAL"));

        // current pre-bill with prices on each network, Bluetooth and USB printer
        lancar(app);
        // Registers both a bonded Bluetooth device and a USB device, so the device named by
        // IMPRESSAO_DESCRICAO exists for each printer type below.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice dispositivo = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dispositivo).setName("MPT-II");
        shadowOf(bt).setBondedDevices(Set.of(dispositivo));
        // UsbDevice's constructor is not public, so it is called by reflection. The
        // IUsbSerialReader argument is a dynamic proxy whose handler returns null for every
        // method, and the trailing boolean flags are all false.
        Class<?> serial = Class.forName("android.hardware.usb.IUsbSerialReader");
        UsbDevice usb = ReflectionHelpers.callConstructor(UsbDevice.class, ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "Fabricante"),
                ClassParameter.from(String.class, "IposPrinter"), ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[0]),
                new ClassParameter(serial, Proxy.newProxyInstance(serial.getClassLoader(), new Class<?>[]{serial}, (o, m, a) -> null)),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
        // The shadow UsbManager now reports the device with permission already granted (the second
        // argument, true), so no permission prompt is involved.
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);

        // the paired Bluetooth printer (TIPO_APP 8), named in IMPRESSAO_DESCRICAO, once the user has granted BLUETOOTH_CONNECT
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Collects whatever the app writes to the Bluetooth socket, so the assertion can read the
        // printed text as a string.
        ByteArrayOutputStream enviado = new ByteArrayOutputStream();
        // An unconnected PipedOutputStream throws on write, so both write methods are overridden
        // to go straight into the buffer instead.
        shadowOf(dispositivo.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                enviado.write(b);
            }

            @Override
            public void write(byte[] b, int inicio, int n) {
                enviado.write(b, inicio, n);
            }
        });
        ls().edit().putInt("TIPO_APP", 8).putString("IMPRESSAO_DESCRICAO", "MPT-II").commit();
        imprimir(2, AlertDialog.BUTTON_POSITIVE);
        // The captured text doubles as the failure message, so a failed check shows what was
        // actually sent.
        assertTrue(enviado.toString(), enviado.toString().contains("VALOR TOTAL"));

        // These printer types report through the print log. Type 12 is given the Bluetooth address
        // as its device, and the rest are given the USB product name.
        for (int tipo : new int[]{7, 11, 12, 13}) {
            ls().edit().putInt("TIPO_APP", tipo).putString("IMPRESSAO_DESCRICAO", tipo == 12 ? "00:11:22:33:44:55" : "IposPrinter").commit();
            imprimir(2, AlertDialog.BUTTON_POSITIVE);
            // The open coupon's pre-bill uses the CONFERÊNCIA heading rather than CUPOM NÃO
            // FISCAL, keeps the prices and includes the CORTE line.
            assertTrue("TIPO_APP " + tipo, impresso("CONFERÊNCIA - SEM VALOR FISCAL"));
            assertTrue("TIPO_APP " + tipo, registro_impressao.linhas().toString().contains("VALOR TOTAL"));
            assertTrue("TIPO_APP " + tipo, impresso("CORTE"));
        }
        // Five pre-bill prints (one Bluetooth, four in the loop) left the coupon number at 2:
        // printing neither closes nor renumbers the open coupon.
        assertEquals(2, ls().getInt("NUMCAIXACUPOM", 0));

        // IMPRESSAO_COM_PRECO 2 prints the current coupon without prices, 1 with them (Sim / Não)
        ls().edit().putInt("IMPRESSAO_COM_PRECO", 2).commit();
        // With IMPRESSAO_COM_PRECO 2, the same positive answer that printed prices above now
        // prints the item without VALOR TOTAL.
        imprimir(2, AlertDialog.BUTTON_POSITIVE);
        assertTrue(impresso("001 Refrigerante Cola 350ml"));
        assertFalse(registro_impressao.linhas().toString().contains("VALOR TOTAL"));
        ls().edit().putInt("IMPRESSAO_COM_PRECO", 1).commit();
        imprimir(2, AlertDialog.BUTTON_NEGATIVE);
        // With IMPRESSAO_COM_PRECO 1 the negative answer prints nothing at all; the print is then
        // asked for again, and the positive answer prints with prices.
        assertTrue(registro_impressao.linhas().isEmpty());
        app.clicar(R.id.imgEdit);
        app.clicar(R.id.btnImprimir);
        app.responder(AlertDialog.BUTTON_POSITIVE);
        assertTrue(registro_impressao.linhas().toString().contains("VALOR TOTAL"));
    }

    /** Sells one item with Android's print service as printer, pays it in cash and answers the NFC-e question. */
    private void pagar_pelo_android(int resposta) throws Exception {
        app.vender();
        ls().edit().putInt("TIPO_APP", 0).commit();
        lancar(app);
        app.clicar(R.id.imgPagar);
        app.tocar("Dinheiro");
        app.clicar(R.id.btnLancar);
        app.responder(resposta);
    }

    @Test
    @Config(shadows = {app_teste.sombra_webview.class, app_teste.sombra_impressao.class})
    public void imprime_pelo_servico_de_impressao_do_android() throws Exception {
        // Declining the NFC-e sends the receipt down Android's print path, and VENDA_FECHADA stays
        // 1 until that print job ends.
        pagar_pelo_android(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, ls().getInt("VENDA_FECHADA", 0));
        WebView w = app_teste.sombra_webview.ultima;
        // The shadow WebView keeps the last loadData call, which holds the receipt as HTML wrapped
        // in a pre block.
        String html = ((ShadowWebView) shadowOf(w)).getLastLoadData().data;
        assertTrue(html, html.startsWith("<pre>"));
        assertTrue(html, html.contains("CUPOM NÃO FISCAL"));
        assertTrue(html, html.contains("001 Refrigerante Cola 350ml"));

        // the page has loaded: it goes to the print service, and when the job ends disparar_fechamento opens a new coupon
        shadowOf(w).getWebViewClient().onPageFinished(w, "about:blank");
        // The last recorded print job must be exactly the HTML loaded above.
        assertEquals(html, app_teste.sombra_impressao.trabalhos.get(app_teste.sombra_impressao.trabalhos.size() - 1));
        // Closing follows the print job and may come later, so the test waits for VENDA_FECHADA to
        // return to 0 before going on.
        app.esperar(() -> ls().getInt("VENDA_FECHADA", -1) == 0);
        app.seguir();
        assertEquals(form_atendimento.class, app.atual().getClass());
        assertEquals(0, ls().getInt("IDCAIXACUPOM", -1));
    }

    @Test
    @Config(shadows = {app_teste.sombra_webview.class, app_teste.sombra_impressao.class})
    public void nfce_pelo_servico_de_impressao_leva_o_qrcode_inteiro() throws Exception {
        pagar_pelo_android(AlertDialog.BUTTON_POSITIVE);
        // The positive answer leads to the NFC-e screen; seguir(700) runs the pending work before
        // the document is typed.
        app.seguir(700);
        app.digitar(R.id.edtDocumento, "52998224725");
        app.clicar(R.id.btnEmitir);
        String qrcode = ls().getString("QRCODE_VALOR", "");
        assertTrue(qrcode, qrcode.contains("?p="));
        String html = ((ShadowWebView) shadowOf(app_teste.sombra_webview.ultima)).getLastLoadData().data;
        // The QR value contains ? and =, which Uri.encode escapes. The closing quote right after
        // it proves that the whole value, and not a cut-off prefix, is the chl parameter's
        // content.
        assertTrue(html, html.contains("&chl=" + Uri.encode(qrcode) + "\""));
    }
}
