package com.welvano.caixaonlineatendesmartstone;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for decimal text using a comma separator. Dots in the current text are treated as
 * commas before matching.
 */
class digito_decimal implements InputFilter {
    private Pattern mPattern;

    public digito_decimal(int digito, int decimal) {
        // The digit and decimal counts are reduced by one when they are placed in the quantifiers.
        this.mPattern = Pattern.compile("[0-9]{0," + (digito - 1) + "}+((\\,[0-9]{0," + (decimal - 1) + "})?)||(\\,)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String novoValor = dest.toString().replace(".", ",");
        // Returning null keeps the typed input unchanged. Returning an empty string discards it.
        if (this.mPattern.matcher(novoValor).matches()) {
            return null;
        }
        return "";
    }
}
