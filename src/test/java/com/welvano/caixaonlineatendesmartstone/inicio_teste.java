/*
 * Starts the app as on a fresh install and checks that the splash leads to form_login showing its
 * "Acessar" text.
 */
package com.welvano.caixaonlineatendesmartstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class inicio_teste {

    private final app_teste app = new app_teste();

    @After
    public void fim() {
        app.parar();
    }

    @Test
    public void fresh_install_goes_from_splash_to_login() throws Exception {
        Activity a = app.iniciar();
        assertEquals(form_login.class, a.getClass());
        assertTrue(app_teste.textos(a.getWindow().getDecorView()).contains("Acessar"));
    }
}
