// Stand-in for the Rede smart POS payment SDK: payment result read from the result Intent.
// Extra "status": a PaymentStatus name (String); missing or unknown counts as FAILED.
package rede.smartrede.sdk;

import android.content.Intent;

public class Payment {

    public static final String EXTRA_STATUS = "status";

    private final PaymentStatus status;
    private final Receipt receipt;

    Payment(Intent intent) {
        PaymentStatus lido = PaymentStatus.FAILED;
        String nome = intent.getStringExtra(EXTRA_STATUS);
        if (nome != null) {
            try {
                lido = PaymentStatus.valueOf(nome);
            } catch (IllegalArgumentException e) {
                lido = PaymentStatus.FAILED;
            }
        }
        status = lido;
        receipt = new Receipt(intent);
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
