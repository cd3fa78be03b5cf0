// Stand-in for the Gertec GEDI SDK: entry interface (printer and contactless reader).
package br.com.gertec.gedi.interfaces;

public interface IGEDI {
    IPRNTR getPRNTR();

    ICL getCL();
}
