/*
 * Callback reporting an error message, or a Thread on success.
 */
package com.welvano.caixaonlineatendesmartstone;

interface OnMessageThreadObject {
    void OnError(String str);

    void OnSucess(Thread thread);
}
