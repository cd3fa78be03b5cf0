package com.welvano.caixaonlineatendesmartstone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher bound to one field: after every change it calls onTextChanged(view, text) with the
 * field it was built for.
 */
public abstract class modificar_campo_edicao<T> implements TextWatcher {
    private final T view;

    public modificar_campo_edicao(T view) {
        this.view = view;
    }

    public abstract void onTextChanged(T view, Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(view, s);
    }
}
