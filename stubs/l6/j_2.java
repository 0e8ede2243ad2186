// Stand-in for Orhanobut Logger's Logger under its obfuscated name l6.j (com.orhanobut:logger).
package l6;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The library's static logger; a(adapter) is Logger.addLogAdapter.
 */
public final class j_2 {

    private j_2() {
    }

    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }
}
