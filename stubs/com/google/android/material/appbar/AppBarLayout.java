// Stand-in for Material Components' AppBarLayout (not served): the Support Library design AppBarLayout does the work.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Collapsing app bar. Its OnOffsetChangedListener takes this class, as Material's does, and is
 * added through the Support Library's addOnOffsetChangedListener(BaseOnOffsetChangedListener).
 */
public class AppBarLayout extends android.support.design.widget.AppBarLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told the app bar's vertical offset: 0 when fully expanded, negative as it collapses.
     */
    public interface OnOffsetChangedListener
            extends android.support.design.widget.AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

        @Override
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
