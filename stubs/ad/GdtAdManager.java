// Stand-in for the app's Tencent GDT ad manager (the ad SDK is not served): no ad ever shows.
package ad;

import android.content.Context;
import android.view.ViewGroup;

/** Loads native ads into a container; without the SDK every load fails (reported after the current frame). */
public final class GdtAdManager {
    private static final GdtAdManager INSTANCE = new GdtAdManager();

    private GdtAdManager() {
    }

    public static GdtAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Context context, String adId, ViewGroup container, GdtAdListener listener) {
        container.post(listener::loadFail);
    }

    /** Frees the ad shown last; there is none. */
    public void destroy() {
    }
}
