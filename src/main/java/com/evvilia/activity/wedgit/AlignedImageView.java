package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view behind a red packet's detail (its cover). With the MATRIX scale type the picture
 * covers the view, centred across and held to its top or bottom edge (setAlignType).
 */
public class AlignedImageView extends ImageView {

    public enum AlignType { TOP, BOTTOM }

    private AlignType alignType = AlignType.TOP;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        align();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        align();
        return changed;
    }

    private void align() {
        Drawable d = getDrawable();
        if (d == null || getScaleType() != ScaleType.MATRIX || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
                alignType == AlignType.BOTTOM ? getHeight() - d.getIntrinsicHeight() * scale : 0);
        setImageMatrix(matrix);
    }
}
