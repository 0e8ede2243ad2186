package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view behind a red packet's detail (its cover).
 */
public class AlignedImageView extends ImageView {

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
