// Stand-in for the Rede smart POS payment SDK: payment kinds.
package rede.smartrede.sdk;

public enum FlexTipoPagamento {
    CREDITO_A_VISTA, CREDITO_PARCELADO, DEBITO, PIX, VOUCHER
}
