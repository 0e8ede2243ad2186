// Stand-in for Material Components' Snackbar (not served): the Support Library design Snackbar does the work.
package com.google.android.material.snackbar;

import android.view.View;

/**
 * A short message at the bottom of the screen.
 */
public class Snackbar {

    public static final int LENGTH_LONG = android.support.design.widget.Snackbar.LENGTH_LONG;
    public static final int LENGTH_SHORT = android.support.design.widget.Snackbar.LENGTH_SHORT;

    private final android.support.design.widget.Snackbar snackbar;

    private Snackbar(android.support.design.widget.Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(android.support.design.widget.Snackbar.make(view, text, duration));
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public View getView() {
        return snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }
}
