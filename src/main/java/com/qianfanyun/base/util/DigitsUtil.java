package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.List;

/**
 * Links words inside chat notices.
 */
public final class DigitsUtil {

    private DigitsUtil() {
    }

    /**
     * Makes every occurrence of name in the text a link to url.
     */
    public static void addRedirectLink(Context context, TextView view, SpannableStringBuilder text, String name, String url, int colorRes) {
        if (name == null || name.isEmpty()) {
            return;
        }
        String plain = text.toString();
        for (int start = plain.indexOf(name); start >= 0; start = plain.indexOf(name, start + name.length())) {
            text.setSpan(linkSpan(context, url, colorRes), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A span opening url through JumpUtils, drawn in colorRes without underline.
     */
    public static ClickableSpan linkSpan(final Context context, final String url, final int colorRes) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.jump(context, url, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(colorRes));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * A post's text with its topics ("#name#" of tags) made links to their pages, drawn in
     * colorRes. The other arguments describe the post (where it is shown, its author) and do not
     * change the text.
     */
    public static CharSequence buildContentSpan(Context context, TextView view, String content, boolean linkable,
            List<TopicEntity.DataEntity> tags, int from, int type, int authorId, boolean showTopics, int colorRes, boolean bold) {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        if (tags != null) {
            for (TopicEntity.DataEntity tag : tags) {
                addRedirectLink(context, view, text, "#" + tag.getName() + "#", tag.getDirect(), colorRes);
            }
        }
        return text;
    }

    /**
     * Whether text holds only digits (an empty text does).
     */
    public static boolean isDigits(String text) {
        return android.text.TextUtils.isDigitsOnly(text);
    }
}
