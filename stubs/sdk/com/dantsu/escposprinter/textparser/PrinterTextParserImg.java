// Stand-in for the DantSu ESC/POS printer library (Bluetooth/TCP/USB thermal printers; not served by any registry):
// turns a Bitmap into a hexadecimal string of 1-bit raster rows (dark pixel = 1, 8 pixels a byte).
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dantsu.escposprinter.EscPosPrinter;

public class PrinterTextParserImg {

    public static String bitmapToHexadecimalString(EscPosPrinter printer, Bitmap bitmap) {
        int largura = bitmap.getWidth();
        int altura = bitmap.getHeight();
        StringBuilder hex = new StringBuilder();
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x += 8) {
                int b = 0;
                for (int i = 0; i < 8; i++) {
                    b <<= 1;
                    if (x + i < largura) {
                        int cor = bitmap.getPixel(x + i, y);
                        int luz = (Color.red(cor) + Color.green(cor) + Color.blue(cor)) / 3;
                        if (Color.alpha(cor) > 127 && luz < 128) {
                            b |= 1;
                        }
                    }
                }
                hex.append(String.format("%02X", b));
            }
        }
        return hex.toString();
    }
}
