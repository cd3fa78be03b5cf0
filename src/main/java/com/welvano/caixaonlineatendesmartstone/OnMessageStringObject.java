/*
 * Callback with separate error and success paths, each carrying a string.
 */
package com.welvano.caixaonlineatendesmartstone;

interface OnMessageStringObject {
    void OnError(String str);

    void OnSucess(String str);
}
