// Stand-in for RxJava 2's io.reactivex.functions.Function under its obfuscated name ce.o (io.reactivex.rxjava2:rxjava).
package ce;

/**
 * A function from one value to another: RxJava's Function under the name the app's obfuscated code uses.
 */
public interface o_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
