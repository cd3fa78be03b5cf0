/*
 * Gson fills an instance from the payment app's JSON reply, and callers only read it back through
 * the getters. The subclass gertec_operacao_retorno inherits these fields, and Gson fills them the
 * same way.
 */
package com.welvano.caixaonlineatendesmartstone;

/**
 * Answer of the POS7 payment app (Intent extra "jsonResp"), read with Gson. Field names are the JSON
 * keys; every value is kept as text, and a key that is absent stays null.
 */
public class operacao_retorno {
    /**
     * No field carries a serialized-name annotation, so Gson matches each key by the exact Java
     * field name. Renaming a field leaves its value null.
     */
    private String version;
    private String status;
    private String config;
    private String license;
    private String terminal;
    private String merchant;
    private String id;
    private String type;
    private String product;
    private String response;
    private String authorization;
    /**
     * Numeric values such as amount and installments stay strings here. Any arithmetic needs the
     * caller to parse them and to handle null.
     */
    private String amount;
    private String installments;
    private String instmode;
    private String stan;
    private String rrn;
    private String time;
    private String track2;
    private String aid;
    private String cardholder;
    private String prefname;
    private String errcode;
    private String label;
    private String errmsg;
    private String print;

    /**
     * There are no setters. Values arrive only through Gson's reflection, so an instance built
     * with new keeps every field null.
     */
    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public String getConfig() {
        return config;
    }

    public String getLicense() {
        return license;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProduct() {
        return product;
    }

    public String getResponse() {
        return response;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getAmount() {
        return amount;
    }

    public String getInstallments() {
        return installments;
    }

    public String getInstmode() {
        return instmode;
    }

    public String getStan() {
        return stan;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTime() {
        return time;
    }

    public String getTrack2() {
        return track2;
    }

    public String getAid() {
        return aid;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getPrefname() {
        return prefname;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getLabel() {
        return label;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getPrint() {
        return print;
    }
}
