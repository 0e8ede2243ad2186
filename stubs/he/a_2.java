// Stand-in for RxJava 2's io.reactivex.plugins.RxJavaPlugins under its obfuscated name he.a (io.reactivex.rxjava2:rxjava).
package he;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * RxJava's global hooks; k0 is RxJavaPlugins.setErrorHandler.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Sets the handler for errors that no subscriber can take (RxJavaPlugins.setErrorHandler).
     */
    public static void k0(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
