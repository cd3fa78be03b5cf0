/*
 * Splash screen: it tints the system bars, then after a 1500 ms delay on the main thread opens
 * form_principal and finishes itself. Finishing keeps it off the back stack, and the back key is
 * swallowed so the splash can't be dismissed before the switch.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class form_inicio extends AppCompatActivity {

    private geral funcoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_inicio);
        
        funcoes = new geral(form_inicio.this, this, "formInicio");

        // Posting to the main looper makes the switch run on the UI thread once the delay has
        // passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(form_inicio.this, form_principal.class));
                finish();
            }
        }, 1500);

        // API 24 and up only. aplicacao == 1 uses black bars; otherwise the bars are white with
        // dark icons, after the translucent flag is cleared so the colors take effect.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();
            if(funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            }else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }

            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(true);
            }
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    public boolean onKeyDown(int wichButton, KeyEvent keyEvent){
        // Back is consumed and does nothing, so the user waits for the timed switch to
        // form_principal. Other keys get the default handling.
        if(wichButton == KeyEvent.KEYCODE_BACK )
            return true;
        else
            return super.onKeyDown(wichButton, keyEvent);
    }
}
