// Stand-in for the Gertec GEDI SDK (not served by any registry): init succeeds, the printer
// reports OK and prints into stubs.registro_impressao when Output() is called.
package br.com.gertec.gedi;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import br.com.gertec.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.gertec.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.gertec.gedi.interfaces.ICL;
import br.com.gertec.gedi.interfaces.IGEDI;
import br.com.gertec.gedi.interfaces.IPRNTR;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_StringConfig;
import stubs.registro_impressao;

public class GEDI {

    private static IGEDI instancia;

    public static void init(Context context) {
        getInstance();
    }

    public static IGEDI getInstance(Context context) {
        return getInstance();
    }

    public static synchronized IGEDI getInstance() {
        if (instancia == null) {
            instancia = new gedi();
        }
        return instancia;
    }

    private static class gedi implements IGEDI {
        private final IPRNTR prntr = new impressora();
        private final ICL cl = new ICL() {
            // PowerOff does nothing in this stub, whereas the real GEDI contactless reader is
            // actually switched off by this call.
            @Override
            public void PowerOff() {
            }
        };

        @Override
        public IPRNTR getPRNTR() {
            return prntr;
        }

        @Override
        public ICL getCL() {
            return cl;
        }
    }

    // Drawn items wait in a buffer until Output(); Init() discards an unprinted buffer.
    private static class impressora implements IPRNTR {
        private final List<String> buffer = new ArrayList<>();

        @Override
        public synchronized void Init() {
            buffer.clear();
        }

        @Override
        public GEDI_PRNTR_e_Status Status() {
            // Status always gives OK in this stub, so out-of-paper and overheat branches in
            // callers never run here; the real GEDI printer reports the device's own state.
            return GEDI_PRNTR_e_Status.OK;
        }

        @Override
        public synchronized void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String texto) {
            buffer.add(texto);
        }

        @Override
        public synchronized void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) {
            if (bitmap == null) {
                buffer.add("IMAGEM:" + config.width + "x" + config.height);
            } else {
                buffer.add("IMAGEM:" + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        }

        @Override
        public synchronized void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String texto) {
            if (config.barCodeType == GEDI_PRNTR_e_BarCodeType.QR_CODE) {
                buffer.add("QRCODE:" + texto);
            } else {
                buffer.add("CODIGO_BARRAS:" + config.barCodeType + ":" + texto);
            }
        }

        @Override
        public synchronized void DrawBlankLine(int linhas) {
            buffer.add("AVANCO:" + linhas);
        }

        @Override
        public synchronized void Output() {
            for (String item : buffer) {
                registro_impressao.registrar(item);
            }
            buffer.clear();
        }
    }
}
