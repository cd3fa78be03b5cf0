package com.welvano.caixaonlineatendesmartstone;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe detector for a plain layout (a list row), same swipes as capturar_gesto. A LinearLayout
 * that is not clickable would get no events after ACTION_DOWN, so onTouch returns what the
 * detector returns (true from the down on); child views with their own listeners still get their
 * taps first.
 */
public class capturar_gesto_linear extends capturar_gesto {

    public capturar_gesto_linear() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detectar(v, event);
    }
}
