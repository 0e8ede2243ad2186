package webviewcore;

/**
 * Told when the web view scrolls: the new and the old left/top offsets in pixels.
 */
public interface ScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
