package watcher;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Makes emoji images (ImageSpan) and coloured mentions (ForegroundColorSpan, e.g. "@name")
 * delete as one piece: deleting part of one removes the rest of its text too.
 */
public class SpanTextWatcher implements TextWatcher {

    /**
     * The span the pending deletion cuts into, or null.
     */
    private Object cutSpan;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cutSpan = null;
        if (count == 0 || after != 0 || !(s instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) s;
        int end = start + count;
        for (Object span : spanned.getSpans(start, end, Object.class)) {
            if (!(span instanceof ImageSpan) && !(span instanceof ForegroundColorSpan)) {
                continue;
            }
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            // Only a span that overlaps the deletion and reaches beyond it is cut.
            if (spanStart < end && spanEnd > start && (spanStart < start || spanEnd > end)) {
                cutSpan = span;
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object span = cutSpan;
        if (span == null) {
            return;
        }
        cutSpan = null;
        int spanStart = s.getSpanStart(span);
        int spanEnd = s.getSpanEnd(span);
        s.removeSpan(span);
        // The delete below runs this watcher again; the span is gone by then, so it stops there.
        if (spanStart >= 0 && spanEnd > spanStart) {
            s.delete(spanStart, spanEnd);
        }
    }
}
