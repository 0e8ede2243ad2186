package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch. A click flips it and tells the listener; toggleOn/toggleOff only set it.
 */
public class ToggleButton extends android.widget.ToggleButton {

    private ToggleListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told the new state when the user flips the switch. */
    public interface ToggleListener {
        void onToggle(boolean on);
    }

    public void setOnToggleChanged(ToggleListener listener) {
        this.listener = listener;
    }

    public void toggleOn() {
        setChecked(true);
    }

    public void toggleOff() {
        setChecked(false);
    }

    @Override
    public void toggle() {
        super.toggle();
        if (listener != null) {
            listener.onToggle(isChecked());
        }
    }
}
