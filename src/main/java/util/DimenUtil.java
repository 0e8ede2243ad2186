package util;

import android.content.Context;

/**
 * Unit conversions for sizes.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    /**
     * dp to pixels, rounded: 8dp at density 3 gives 24.
     */
    public static int dp2px(Context context, float dp) {
        return com.wangjing.utilslibrary.DensityUtil.dp2px(context, dp);
    }
}
