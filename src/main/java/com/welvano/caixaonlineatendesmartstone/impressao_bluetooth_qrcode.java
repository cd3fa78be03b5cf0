/*
 * Builds one byte array for the bitmap given to init: an 8-byte raster header, then the pixel rows
 * packed 8 pixels per byte.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap (the QR code) into the ESC/POS raster image command GS v 0, one bit per pixel,
 * for writing to a thermal printer. Dark, opaque pixels print black.
 */
public class impressao_bluetooth_qrcode {
    /**
     * Shared by every caller, so init must run before printDraw, and a later init replaces the
     * bitmap for all of them.
     */
    private static impressao_bluetooth_qrcode instancia;
    private Bitmap bitmap;

    private impressao_bluetooth_qrcode() {
    }

    public static synchronized impressao_bluetooth_qrcode getInstance() {
        if (instancia == null) {
            instancia = new impressao_bluetooth_qrcode();
        }
        return instancia;
    }

    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] printDraw() {
        int largura = bitmap.getWidth();
        int altura = bitmap.getHeight();
        // Rows are padded to whole bytes, so a bitmap 300 px wide gives (300 + 7) / 8 = 38 bytes
        // per row.
        int bytesLinha = (largura + 7) / 8;
        int[] pixels = new int[largura * altura];
        bitmap.getPixels(pixels, 0, largura, 0, 0, largura, altura);

        byte[] dados = new byte[8 + bytesLinha * altura];
        dados[0] = 0x1D;
        dados[1] = 0x76;
        dados[2] = 0x30;
        dados[3] = 0x00;
        // The width in bytes and then the height in rows, each written low byte first.
        dados[4] = (byte) (bytesLinha % 256);
        dados[5] = (byte) (bytesLinha / 256);
        dados[6] = (byte) (altura % 256);
        dados[7] = (byte) (altura / 256);
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                int cor = pixels[y * largura + x];
                // Weighted brightness from 0 to 255. Pure red (255,0,0) gives 76245 / 1000 = 76,
                // which is below 128, so that pixel prints.
                int luz = (Color.red(cor) * 299 + Color.green(cor) * 587 + Color.blue(cor) * 114) / 1000;
                if (Color.alpha(cor) > 127 && luz < 128) {
                    // The leftmost pixel takes the high bit, so x = 10 sets mask 0x20 in byte 1 of
                    // its row.
                    dados[8 + y * bytesLinha + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return dados;
    }
}
