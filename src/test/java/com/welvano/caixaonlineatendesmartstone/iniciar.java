package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the app from its launcher activity under Robolectric with the
 * stub backend running, lets the splash timer fire, and prints the activity that is showing and
 * the texts on its screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class iniciar {

    @Test
    public void iniciar() throws Exception {
        app_teste app = new app_teste();
        try {
            Activity a = app.iniciar();
            System.out.println("Servidor: " + app.srv.url());
            System.out.println("Tela: " + a.getClass().getSimpleName());
            for (String t : app_teste.textos(a.getWindow().getDecorView())) System.out.println("  " + t);
        } finally {
            app.parar();
        }
    }
}
