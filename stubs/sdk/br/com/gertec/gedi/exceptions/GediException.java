// Stand-in for the Gertec GEDI SDK: error raised by GEDI calls.
package br.com.gertec.gedi.exceptions;

public class GediException extends Exception {
    public GediException(String mensagem) {
        super(mensagem);
    }
}
