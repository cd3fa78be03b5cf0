/*
 * Each method runs the same sequence on the IPRNTR it is given: a status check, Init, the draw
 * calls, then Output. The status text and any exception message come back through the same single
 * String result.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;

import br.com.gertec.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.gertec.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.gertec.gedi.exceptions.GediException;
import br.com.gertec.gedi.interfaces.IPRNTR;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.gertec.gedi.structs.GEDI_PRNTR_st_StringConfig;

/**
 * GEDI print jobs for the POS7 (TIPO_APP 2). Each call checks the printer status, draws, feeds the
 * blank lines and outputs; it returns "0" on success or the error text, and never throws.
 */
public class tPRNTR {

    public static String DrawString(Activity activity, IPRNTR iPrntr, String position, int offset, int blankLines,
                                    String font, boolean bold, boolean italic, boolean underline, int size, String text) {
        try {
            // The status is checked before Init, so a printer that is out of paper or overheated
            // gets no job, and the reason text is returned unchanged.
            String status = verificar_status(iPrntr);
            if (!status.equals("0")) {
                return status;
            }
            iPrntr.Init();

            Typeface typeface;
            // Names must match exactly, including the space in "SANS SERIF". Any other text is
            // tried as an asset path.
            switch (font) {
                case "SERIF":
                    typeface = Typeface.SERIF;
                    break;
                case "SANS SERIF":
                    typeface = Typeface.SANS_SERIF;
                    break;
                case "MONOSPACE":
                    typeface = Typeface.MONOSPACE;
                    break;
                case "DEFAULT":
                    typeface = Typeface.DEFAULT;
                    break;
                default:
                    // A font file from the app assets (e.g. "courier.ttf"); monospace when absent.
                    try {
                        typeface = Typeface.createFromAsset(activity.getAssets(), font);
                    } catch (RuntimeException e) {
                        typeface = Typeface.MONOSPACE;
                    }
                    break;
            }
            // Both flags give BOLD_ITALIC, one flag gives BOLD or ITALIC, and neither gives
            // NORMAL.
            int estilo = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;

            Paint paint = new Paint();
            paint.setTextSize(size);
            // position must be exactly LEFT, CENTER or RIGHT. Any other text throws
            // IllegalArgumentException, and the generic catch turns it into the returned message.
            paint.setTextAlign(Paint.Align.valueOf(position));
            paint.setTypeface(Typeface.create(typeface, estilo));
            if (underline) {
                // setFlags replaces the paint's flags with the underline flag alone rather than
                // adding it to them.
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }

            GEDI_PRNTR_st_StringConfig config = new GEDI_PRNTR_st_StringConfig(paint);
            config.offset = offset;
            config.lineSpace = 0;

            // Each line is drawn separately. split drops trailing empty strings, so "A\n\n" draws
            // only "A".
            for (String linha : text.split("\n")) {
                iPrntr.DrawStringExt(config, linha);
            }
            // A blankLines of zero or less feeds nothing.
            if (blankLines > 0) {
                iPrntr.DrawBlankLine(blankLines);
            }
            // Output runs only after every line and feed has been drawn.
            iPrntr.Output();
            return "0";
        } catch (GediException e) {
            return erro(e);
        } catch (Exception e) {
            return erro(e);
        }
    }

    public static String DrawBarCode(IPRNTR iPrntr, GEDI_PRNTR_e_BarCodeType type, int height, int width, String text) {
        try {
            String status = verificar_status(iPrntr);
            if (!status.equals("0")) {
                return status;
            }
            iPrntr.Init();

            GEDI_PRNTR_st_BarCodeConfig config = new GEDI_PRNTR_st_BarCodeConfig();
            config.barCodeType = type;
            // height and width go into the GEDI bar code config unchanged, with no range check
            // here.
            config.height = height;
            config.width = width;

            iPrntr.DrawBarCode(config, text);
            iPrntr.Output();
            return "0";
        } catch (GediException e) {
            return erro(e);
        } catch (Exception e) {
            return erro(e);
        }
    }

    // "0" when the printer is ready, otherwise the reason.
    private static String verificar_status(IPRNTR iPrntr) throws GediException {
        GEDI_PRNTR_e_Status status = iPrntr.Status();
        if (status == GEDI_PRNTR_e_Status.OK) {
            return "0";
        }
        // Only OUT_OF_PAPER and OVERHEAT get their own text. Every other status that is not OK
        // gets the generic message.
        switch (status) {
            case OUT_OF_PAPER:
                return "STATUS: A impressora está sem papel ou com tampa aberta.";
            case OVERHEAT:
                return "STATUS: A impressora está superaquecida.";
            default:
                return "STATUS: Erro desconhecido na impressora.";
        }
    }

    private static String erro(Exception e) {
        // When the message is null, this falls back to toString, which includes the exception's
        // class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
