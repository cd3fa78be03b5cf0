/*
 * Logs the onRealCurrentLength and onRealTotalLength double extras of each received broadcast
 * under the PrinterBroadcast tag; an absent extra is read as 0.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class printer_broadcast_receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        double onRealCurrentLength = intent.getDoubleExtra("onRealCurrentLength", 0);
        double onRealTotalLength = intent.getDoubleExtra("onRealTotalLength", 0);

        Log.d("PrinterBroadcast", "onRealCurrentLength: " + onRealCurrentLength);
        Log.d("PrinterBroadcast", "onRealTotalLength: " + onRealTotalLength);
    }
}
