package com.qianfanyun.base.wedgit.freecopy;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Free text selection on a TextView: a long press selects the text (all of it when selectAll is
 * set), highlights it in the selected colour and asks the listener to show its menu. onChanged
 * (the list changed) clears the selection.
 */
public class SelectTextHelper implements CopyItem {

    /**
     * Hears what the user does with the selection.
     */
    public interface OnSelectListener {
        void onShowCustomPop();

        void onDismissCustomPop();

        void onClickUrl(String url);

        void onTextSelected(String text);

        void onSelectAllShowCustomPop();

        void onLongClick(View view, SelectTextHelper helper);

        void onScrolling();

        void onReset();

        void onClick(View view, String selectText);

        void onDismiss();
    }

    private final TextView textView;
    private final Builder builder;
    private OnSelectListener listener;
    private BackgroundColorSpan highlight;

    private SelectTextHelper(Builder builder) {
        this.builder = builder;
        this.textView = builder.textView;
        textView.setOnLongClickListener(v -> {
            select();
            return true;
        });
    }

    public SelectTextHelper setSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private void select() {
        CharSequence text = textView.getText();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        highlight = new BackgroundColorSpan(builder.selectedColor);
        spannable.setSpan(highlight, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        if (listener != null) {
            listener.onLongClick(textView, this);
            listener.onTextSelected(spannable.toString());
            if (builder.selectAll) {
                listener.onSelectAllShowCustomPop();
            }
            listener.onShowCustomPop();
        }
    }

    @Override
    public void onChanged() {
        if (highlight != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(highlight);
        }
        highlight = null;
        if (listener != null) {
            // posted: the reset may empty the list of selections being told of the change
            textView.post(listener::onReset);
        }
    }

    /**
     * The selection's look and behaviour. This selection draws no handles, magnifier or delayed
     * menu, so the settings for those are accepted and have no effect.
     */
    public static class Builder {
        private final TextView textView;
        private int selectedColor;
        private boolean selectAll;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSize(float size) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            return this;
        }

        public Builder setScrollShow(boolean show) {
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        public Builder setPopDelay(int delay) {
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
