package listener;

/**
 * Told when a view is double-tapped.
 */
public interface OnDoubleClickListener {
    void onDoubleClick();
}
