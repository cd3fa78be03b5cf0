// Stand-in for the Rede smart POS payment SDK: receipt data read from the result Intent.
// String extras, named like the getters: "AUTO", "ARQC", "storeName", "operationType", "NSU",
// "AID", "terminalNumber", "cardHolderName", "issuerName", "date", "CV";
// "installments" int (default 1); "value" double, the paid amount in reais (default 0).
package rede.smartrede.sdk;

import android.content.Intent;

public class Receipt {

    private final Intent dados;

    Receipt(Intent intent) {
        dados = intent;
    }

    private String texto(String nome) {
        return dados.getStringExtra(nome);
    }

    public String getAUTO() {
        return texto("AUTO");
    }

    public String getARQC() {
        return texto("ARQC");
    }

    public String getStoreName() {
        return texto("storeName");
    }

    public String getOperationType() {
        return texto("operationType");
    }

    public String getNSU() {
        return texto("NSU");
    }

    public String getAID() {
        return texto("AID");
    }

    public String getTerminalNumber() {
        return texto("terminalNumber");
    }

    public String getCardHolderName() {
        return texto("cardHolderName");
    }

    public String getIssuerName() {
        return texto("issuerName");
    }

    public String getDate() {
        return texto("date");
    }

    public String getCV() {
        return texto("CV");
    }

    public int getInstallments() {
        return dados.getIntExtra("installments", 1);
    }

    public double getValue() {
        return dados.getDoubleExtra("value", 0);
    }
}
