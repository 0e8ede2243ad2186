package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per second: a tap that follows the last accepted
 * one within MIN_CLICK_DELAY_TIME ms is dropped. Subclasses act in onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
