// Stand-in support: the one shared recorder for every printer/drawer stand-in in stubs/sdk.
// Each printer puts here what it was given, so a test can read it:
//   text lines as given (multi-line text is split at line breaks), "QRCODE:<content>",
//   "CODIGO_BARRAS:<type>:<content>", "IMAGEM:<width>x<height>", "AVANCO:<lines>", "CORTE",
//   "GAVETA" (cash drawer opened).
package stubs;

import java.util.ArrayList;
import java.util.List;

public class registro_impressao {

    private static final List<String> linhas = new ArrayList<>();

    public static synchronized void registrar(String texto) {
        if (texto == null) {
            return;
        }
        for (String linha : texto.split("\r?\n")) {
            linhas.add(linha);
        }
    }

    public static synchronized List<String> linhas() {
        return new ArrayList<>(linhas);
    }

    public static synchronized void limpar() {
        linhas.clear();
    }
}
