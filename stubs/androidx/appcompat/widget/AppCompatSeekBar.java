// Stand-in for androidx's AppCompatSeekBar (not served): the Support Library's one does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A seek bar. */
public class AppCompatSeekBar extends android.support.v7.widget.AppCompatSeekBar {

    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
