package router;

import android.app.Activity;

import com.qianfanyun.base.router.QfRouterClass;

/**
 * Routes between the app's pages through the RouterProvider the app installs at start.
 */
public final class QfRouter {

    private static volatile RouterProvider provider;

    private QfRouter() {
    }

    public static void init(RouterProvider routerProvider) {
        provider = routerProvider;
    }

    /**
     * True when activity is the page of route routerClass. False for a null activity or before
     * init.
     */
    public static boolean isCurrentActivity(Activity activity, QfRouterClass routerClass) {
        if (activity == null || provider == null) {
            return false;
        }
        return activity.getClass() == provider.getRouteClass(routerClass);
    }
}
