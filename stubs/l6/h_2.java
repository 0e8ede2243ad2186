// Stand-in for Orhanobut Logger's LogStrategy under its obfuscated name l6.h (com.orhanobut:logger).
package l6;

import com.orhanobut.logger.LogStrategy;

/**
 * Where formatted log lines go: a(priority, tag, message) is LogStrategy.log.
 */
public interface h_2 extends LogStrategy {

    void a(int priority, String tag, String message);

    @Override
    default void log(int priority, String tag, String message) {
        a(priority, tag, message);
    }
}
