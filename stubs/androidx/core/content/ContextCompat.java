// Stand-in for androidx's ContextCompat (not served): the Support Library's ContextCompat does the work.
package androidx.core.content;

/**
 * Context helpers (getColor, getDrawable, ...), inherited from the Support Library's ContextCompat.
 */
public class ContextCompat extends android.support.v4.content.ContextCompat {

    protected ContextCompat() {
    }
}
