// Stand-in for the androidmads QRGenerator library (not served by any registry): draws the QR
// code Bitmap of the given text with zxing core.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {

    private final String dados;
    private final int dimensao;
    private int corPreta = Color.BLACK;
    private int corBranca = Color.WHITE;

    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        dados = data;
        dimensao = dimension;
    }

    public void setColorBlack(int cor) {
        corPreta = cor;
    }

    public void setColorWhite(int cor) {
        corBranca = cor;
    }

    // Returns null when the text cannot be encoded.
    public Bitmap getBitmap() {
        BitMatrix matriz;
        try {
            matriz = new QRCodeWriter().encode(dados, BarcodeFormat.QR_CODE, dimensao, dimensao);
        } catch (WriterException e) {
            return null;
        }
        int largura = matriz.getWidth();
        int altura = matriz.getHeight();
        int[] pixels = new int[largura * altura];
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                pixels[y * largura + x] = matriz.get(x, y) ? corPreta : corBranca;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, largura, 0, 0, largura, altura);
        return bitmap;
    }
}
