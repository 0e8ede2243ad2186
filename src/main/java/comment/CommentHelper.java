package comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import callback.CaptureCallback;

/**
 * Captures a web page into one picture (for a share poster): with scrolling on, the page is drawn
 * screen by screen while scrolled down, up to scrollStep screens; else only what shows. The page
 * is left scrolled where the capture ended.
 */
public class CommentHelper {

    private final Activity activity;
    private final WebView webView;
    private final boolean scrollEnabled;
    private final int scrollStep;
    private final CaptureCallback callback;

    CommentHelper(Builder b) {
        activity = b.activity;
        webView = b.webView;
        scrollEnabled = b.scrollEnabled;
        scrollStep = Math.max(1, b.scrollStep);
        callback = b.callback;
    }

    public void start() {
        callback.onStart();
        int width = webView == null ? 0 : webView.getWidth();
        int screen = webView == null ? 0 : webView.getHeight();
        if (width == 0 || screen == 0) {
            callback.onFail(1, "页面还没有显示");
            return;
        }
        int content = (int) (webView.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        int total = scrollEnabled ? Math.max(screen, content) : screen;
        boolean complete = total <= screen * scrollStep;
        total = Math.min(total, screen * scrollStep);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, total, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            callback.onFail(2, "页面太长");
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        for (int top = 0; top < total; top += screen) {
            webView.scrollTo(0, top);
            canvas.save();
            canvas.translate(0, top - webView.getScrollY());
            webView.draw(canvas);
            canvas.restore();
        }
        callback.onSuccess(bitmap, complete);
    }

    /**
     * Sets up a capture of a web view shown in activity.
     */
    public static class Builder {
        final Activity activity;
        WebView webView;
        boolean scrollEnabled;
        int scrollStep = 1;
        CaptureCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
            return this;
        }

        /**
         * The most screens the capture takes.
         */
        public Builder setScrollStep(int scrollStep) {
            this.scrollStep = scrollStep;
            return this;
        }

        public Builder setCallback(CaptureCallback callback) {
            this.callback = callback;
            return this;
        }

        public CommentHelper build() {
            return new CommentHelper(this);
        }
    }
}
