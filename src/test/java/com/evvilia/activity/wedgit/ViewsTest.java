/*
 * Measures, edits and converts with the app's custom layout, edit text and display helper on a
 * plain Activity. JUnit builds that Activity afresh for each test through the field initializer.
 */
package com.evvilia.activity.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evvilia.activity.wedgit.EditText.SpanEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 34: the app's views.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void maxWidthLayoutCapsEveryMeasureMode() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(activity);
        layout.setMaxWidth(600);
        for (int mode : new int[]{View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST}) {
            layout.measure(View.MeasureSpec.makeMeasureSpec(1000, mode), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            // A 1000 px EXACTLY spec is capped to 600, while under AT_MOST the childless layout
            // measures 0.
            assertEquals(mode == View.MeasureSpec.EXACTLY ? 600 : 0, layout.getMeasuredWidth());
        }
        layout.setMaxWidth(0);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // A max width of 0 means no cap, so 1000 is kept.
        assertEquals(1000, layout.getMeasuredWidth());
    }

    @Test
    public void spanEditTextDeletesAMentionAsOnePiece() {
        SpanEditText edit = new SpanEditText(activity);
        SpannableStringBuilder text = new SpannableStringBuilder("hi @小明 ok");
        text.setSpan(new ForegroundColorSpan(Color.BLUE), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setText(text);
        // The span covers @小明 at indices 3 to 5; deleting its last character removes all three,
        // leaving two spaces, while a deletion outside any span removes one character.
        edit.getText().delete(5, 6);
        assertEquals("hi  ok", edit.getText().toString());
        edit.getText().delete(0, 1);
        assertEquals("i  ok", edit.getText().toString());
    }

    @Test
    public void displayHelperRoundsDpAndScalesToA480Base() {
        DisplayHelper helper = new DisplayHelper(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to nearest: at density 1.5, 10 dp gives (int)(15 + 0.5) = 15.
        assertEquals((int) (10 * density + 0.5), helper.dpToPx(10));
        // Integer math on a 480 base: on a screen 1080 px wide, 100 scales to 100 * 1080 / 480 =
        // 225.
        assertEquals(100 * helper.getScreenWidth() / 480, helper.scaleToScreenWidth(100));
    }
}
