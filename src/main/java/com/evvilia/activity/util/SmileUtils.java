/*
 * Emoji images are laid as ImageSpans over the matched bracket text, so the characters themselves
 * stay in the builder. The four-argument form runs the emoji pass first, then adds link spans to
 * the same builder and switches the view's movement method so taps reach them.
 */
package com.evvilia.activity.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.widget.TextView;

import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.util.EmojiDisplayUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns chat text into display text: emoji names such as "[微笑]" become their images (from the
 * app's emoji rules) and, in the four-argument form, web links become clickable.
 */
public final class SmileUtils {

    /**
     * Matches one bracketed name with no nested brackets, e.g. "[微笑]" in "hi[微笑]!"; in "[[a]" only
     * "[a]" matches, and "[]" never does.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");

    private SmileUtils() {
    }

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // With no emoji rules loaded, the text comes back unchanged, only wrapped in a builder
        // (null becomes "").
        Map<String, Integer> emojis = EmojiDisplayUtil.rules == null ? null : EmojiDisplayUtil.rules.getMapAll();
        if (emojis == null) {
            return builder;
        }
        Matcher matcher = EMOJI.matcher(builder);
        while (matcher.find()) {
            Integer icon = emojis.get(matcher.group());
            // Names missing from the rules, or mapped to 0, are left as plain text.
            if (icon != null && icon != 0) {
                Drawable drawable = context.getResources().getDrawable(icon);
                // Each image is drawn 20dp square, so at density 3.0 it is 60 pixels.
                int size = (int) (context.getResources().getDisplayMetrics().density * 20);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Also makes each web link open through JumpUtils, drawn in linkColorRes without underline.
     */
    public static SpannableStringBuilder getSmiledText(Context context, String text, TextView view, int linkColorRes) {
        SpannableStringBuilder builder = getSmiledText(context, text);
        // Link spans are added on top of the emoji spans already in the builder.
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(DigitsUtil.linkSpan(context, matcher.group(), linkColorRes), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the view would not pass taps on to the link spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }
}
