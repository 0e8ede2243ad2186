package thirdparty;

import android.app.Application;

/**
 * Starts the third-party SDKs that need the user's consent (share, push, ...). None of them is in
 * the app, so init records that consent-time setup ran.
 */
public final class ThirdPartySdk {

    private static volatile boolean initialized;

    private ThirdPartySdk() {
    }

    public static void init(Application application) {
        initialized = true;
    }
}
