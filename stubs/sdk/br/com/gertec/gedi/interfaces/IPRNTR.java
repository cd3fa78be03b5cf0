// Stand-in for the Gertec GEDI SDK: printer interface.
package br.com.gertec.gedi.interfaces;

import android.graphics.Bitmap;

import br.com.gertec.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.gertec.gedi.exceptions.GediException;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_StringConfig;

public interface IPRNTR {
    void Init() throws GediException;

    GEDI_PRNTR_e_Status Status() throws GediException;

    void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String texto) throws GediException;

    void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException;

    void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String texto) throws GediException;

    void DrawBlankLine(int linhas) throws GediException;

    void Output() throws GediException;
}
