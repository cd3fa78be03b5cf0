// Stand-in for the Rede smart POS payment SDK (not served by any registry). It only builds the
// Intents the app starts and reads the result Intent back; whoever answers the Intent (a test,
// acting as the terminal) decides the outcome. Nothing is approved here.
//   Payment:  action ACAO_PAGAMENTO, extras EXTRA_TIPO ("paymentType", FlexTipoPagamento name),
//             EXTRA_VALOR ("amount", int, cents), EXTRA_PARCELAS ("installments", int, only
//             when setInstallments was called).
//   Reversal: action ACAO_ESTORNO.  Reprint: action ACAO_REIMPRESSAO.  No extras.
//   Result:   see Payment and Receipt for the extras read back.
package rede.smartrede.sdk;

import android.content.Context;
import android.content.Intent;

public class RedePayments {

    public static final String ACAO_PAGAMENTO = "rede.smartrede.PAYMENT";
    public static final String ACAO_ESTORNO = "rede.smartrede.REVERSAL";
    public static final String ACAO_REIMPRESSAO = "rede.smartrede.REPRINT";
    public static final String EXTRA_TIPO = "paymentType";
    public static final String EXTRA_VALOR = "amount";
    public static final String EXTRA_PARCELAS = "installments";

    private static RedePayments instancia;

    public static synchronized RedePayments getInstance(Context context) {
        if (instancia == null) {
            instancia = new RedePayments();
        }
        return instancia;
    }

    public Intent intentForReprint() {
        return new Intent(ACAO_REIMPRESSAO);
    }

    public Intent intentForReversal() {
        return new Intent(ACAO_ESTORNO);
    }

    public PaymentIntentBuilder intentForPaymentBuilder(FlexTipoPagamento tipo, int valorCentavos) {
        return new PaymentIntentBuilder(tipo, valorCentavos);
    }

    public static Payment getPaymentFromIntent(Intent intent) {
        return new Payment(intent);
    }

    public static class PaymentIntentBuilder {
        private final FlexTipoPagamento tipo;
        private final int valor;
        private Integer parcelas;

        PaymentIntentBuilder(FlexTipoPagamento tipo, int valor) {
            this.tipo = tipo;
            this.valor = valor;
        }

        public PaymentIntentBuilder setInstallments(int parcelas) {
            this.parcelas = parcelas;
            return this;
        }

        public Intent build() {
            if (tipo == null || valor <= 0) {
                throw new RedePaymentValidationError("Valor ou tipo de pagamento inválido");
            }
            Intent intent = new Intent(ACAO_PAGAMENTO);
            intent.putExtra(EXTRA_TIPO, tipo.name());
            intent.putExtra(EXTRA_VALOR, valor);
            if (parcelas != null) {
                intent.putExtra(EXTRA_PARCELAS, parcelas.intValue());
            }
            return intent;
        }
    }
}
