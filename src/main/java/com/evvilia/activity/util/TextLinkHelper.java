package com.evvilia.activity.util;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;

/**
 * The agreement line of the login pages ("我已阅读并同意" and the two agreement names).
 */
public final class TextLinkHelper {

    public static final TextLinkHelper INSTANCE = new TextLinkHelper();

    /**
     * Shows the two agreement names after desc as links (underlined, in the link colour); their
     * clicks open the agreements.
     */
    public void bindPrivacyLinks(TextView desc, TextView first, TextView second) {
        for (TextView link : new TextView[]{first, second}) {
            link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            link.setTextColor(ContextCompat.getColor(link.getContext(), R.color.color_4c9ee8));
        }
    }
}
