package com.welvano.caixaonlineatendesmartstone;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe detector for a list (RecyclerView): every touch goes through a GestureDetector, and a fling
 * longer than 100 px at more than 100 px/s calls onSwipeTop/Right/Left/Bottom by its main
 * direction. onTouch returns false, so the list still scrolls and its items still get taps.
 */
public class capturar_gesto implements View.OnTouchListener {
    private static final int SWIPE_DISTANCIA = 100;
    private static final int SWIPE_VELOCIDADE = 100;
    private GestureDetector detector;

    public capturar_gesto() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detectar(v, event);
        return false;
    }

    // Feeds the event to the detector (built on first use from the view's context).
    protected boolean detectar(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) {
                        return false;
                    }
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (Math.abs(dx) > SWIPE_DISTANCIA && Math.abs(velocityX) > SWIPE_VELOCIDADE) {
                            return dx > 0 ? onSwipeRight() : onSwipeLeft();
                        }
                    } else if (Math.abs(dy) > SWIPE_DISTANCIA && Math.abs(velocityY) > SWIPE_VELOCIDADE) {
                        return dy > 0 ? onSwipeBottom() : onSwipeTop();
                    }
                    return false;
                }
            });
        }
        return detector.onTouchEvent(event);
    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }
}
