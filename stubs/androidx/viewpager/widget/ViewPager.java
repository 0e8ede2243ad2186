// Stand-in for androidx's ViewPager (not served): the Support Library's ViewPager does the work.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Paging container; OnPageChangeListener and the rest come from the Support Library class.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
