// Stand-in for the Rede smart POS payment SDK: payment result status.
package rede.smartrede.sdk;

public enum PaymentStatus {
    AUTHORIZED, FAILED, DECLINED
}
