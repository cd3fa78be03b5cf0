// Stand-in for the Rede smart POS payment SDK: raised when a payment Intent cannot be built.
package rede.smartrede.sdk;

public class RedePaymentValidationError extends RuntimeException {
    public RedePaymentValidationError(String mensagem) {
        super(mensagem);
    }
}
