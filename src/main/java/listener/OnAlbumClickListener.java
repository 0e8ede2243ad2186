package listener;

/**
 * Told which cell of an album grid was tapped.
 */
public interface OnAlbumClickListener {
    void onAlbumClick(int index);
}
