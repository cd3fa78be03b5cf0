package com.welvano.caixaonlineatendesmartstone;

/**
 * The same POS7 payment answer as operacao_retorno, under the name gertec.java uses.
 */
public class gertec_operacao_retorno extends operacao_retorno {
}
