package androidx.recyclerview.widget;

/**
 * Stand-in for androidx's DefaultItemAnimator: the Support Library's one does the work.
 */
public class DefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
}
