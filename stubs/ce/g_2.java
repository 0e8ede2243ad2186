// Stand-in for RxJava 2's io.reactivex.functions.Consumer under its obfuscated name ce.g (io.reactivex.rxjava2:rxjava).
package ce;

/**
 * A callback taking one value: RxJava's Consumer under the name the app's obfuscated code uses.
 */
public interface g_2<T> extends io.reactivex.functions.Consumer<T> {
}
