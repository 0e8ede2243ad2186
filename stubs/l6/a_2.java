// Stand-in for Orhanobut Logger's AndroidLogAdapter under its obfuscated name l6.a (com.orhanobut:logger).
package l6;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * Log adapter printing through a format strategy; b(priority, tag) is isLoggable and may be
 * overridden to switch output on and off.
 */
public class a_2 extends AndroidLogAdapter {

    public a_2(l_2 formatStrategy) {
        super(formatStrategy);
    }

    public boolean b(int priority, String tag) {
        return super.isLoggable(priority, tag);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return b(priority, tag);
    }
}
