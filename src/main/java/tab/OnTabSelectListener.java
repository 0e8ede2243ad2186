package tab;

/**
 * Hears a tab strip: a tab was selected, selected again, left for another, or tapped twice
 * quickly.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabUnselect(int position);

    void onTabDoubleClick(int position);
}
