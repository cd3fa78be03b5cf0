/*
 * Single-method callback that hands one Boolean to its listener.
 */
package com.welvano.caixaonlineatendesmartstone;

interface OnOKBollean {
    void onBolleanEntered(Boolean bool);
}
