package com.welvano.caixaonlineatendesmartstone;

/**
 * Payment request to the POS7 payment app, sent with Gson as the Intent extra "jsonReq". Field
 * names are the JSON keys; fields left null are not written.
 */
public class venda {
    public String type;
    public String id;
    public String amount;
    public String installments;
    public String product;
    public String instmode;
    public String receipt;
    public String apiversion;
}
