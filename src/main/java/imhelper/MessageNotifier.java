package imhelper;

import android.content.Context;
import android.os.Vibrator;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Vibrates briefly when an IM message from someone else arrives. When a page starts or resumes,
 * the IM client catches up on messages missed meanwhile; alerts are held back for QUIET_MS so
 * that backlog does not buzz, and at most one alert is given per MIN_GAP_MS.
 */
public final class MessageNotifier {

    public static final MessageNotifier INSTANCE = new MessageNotifier();

    static final long QUIET_MS = 3000;
    static final long MIN_GAP_MS = 2000;
    static final long VIBRATE_MS = 200;

    private long quietUntil;
    private long lastAlert;

    private MessageNotifier() {
    }

    public synchronized void onActivityStarted() {
        quietUntil = System.currentTimeMillis() + QUIET_MS;
    }

    public synchronized void onActivityResumed() {
        quietUntil = System.currentTimeMillis() + QUIET_MS;
    }

    public synchronized void onMessageReceived(QfMessage message) {
        long now = System.currentTimeMillis();
        if (now < quietUntil || now - lastAlert < MIN_GAP_MS) {
            return;
        }
        lastAlert = now;
        Vibrator vibrator = (Vibrator) LoginStateUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        try {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_MS);
            }
        } catch (SecurityException e) {
            // The VIBRATE permission is missing: no alert.
        }
    }
}
