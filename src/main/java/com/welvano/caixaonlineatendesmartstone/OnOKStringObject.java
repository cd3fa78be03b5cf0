/*
 * Single-method callback that hands one String to its listener.
 */
package com.welvano.caixaonlineatendesmartstone;

interface OnOKStringObject {
    void OnOKStringObject(String str);
}
