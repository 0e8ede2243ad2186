package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the maker's UI kit ("R" views draw their own shape); here its shape comes
 * from its image and background.
 */
public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
