// Stand-in for the Gertec GEDI SDK: printer status.
package br.com.gertec.gedi.enums;

public enum GEDI_PRNTR_e_Status {
    OK, OUT_OF_PAPER, OVERHEAT, UNKNOWN_ERROR
}
