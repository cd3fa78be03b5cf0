// Stand-in for the Gertec GEDI SDK: contactless reader.
package br.com.gertec.gedi.interfaces;

import br.com.gertec.gedi.exceptions.GediException;

public interface ICL {
    void PowerOff() throws GediException;
}
