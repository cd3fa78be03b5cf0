package com.welvano.caixaonlineatendesmartstone;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for decimal text using a comma separator. Dots in the resulting text are treated as
 * commas before matching.
 */
class digito_decimal implements InputFilter {
    private Pattern mPattern;

    public digito_decimal(int digito, int decimal) {
        // The whole resulting text is matched, so the quantifiers take the full digit and decimal counts.
        this.mPattern = Pattern.compile("[0-9]{0," + digito + "}+((\\,[0-9]{0," + decimal + "})?)||(\\,)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String novoValor = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length())).replace(".", ",");
        // Returning null keeps the typed input unchanged. Returning an empty string discards it.
        if (this.mPattern.matcher(novoValor).matches()) {
            return null;
        }
        return "";
    }
}
