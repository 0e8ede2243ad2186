// Stand-in for androidx's PagerAdapter (not served): the Support Library's PagerAdapter does the work.
package androidx.viewpager.widget;

/**
 * Supplies the pages of a ViewPager; POSITION_NONE and the rest come from the Support Library class.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
