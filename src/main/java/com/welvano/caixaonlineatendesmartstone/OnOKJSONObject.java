/*
 * Single-method callback that hands one JSONObject to its listener.
 */
package com.welvano.caixaonlineatendesmartstone;

import org.json.JSONObject;

interface OnOKJSONObject {
    void onBolleanEntered(JSONObject jSONObject);
}
