// Stand-in for the Gertec GEDI SDK: picture alignment.
package br.com.gertec.gedi.enums;

public enum GEDI_PRNTR_e_Alignment {
    LEFT, CENTER, RIGHT
}
