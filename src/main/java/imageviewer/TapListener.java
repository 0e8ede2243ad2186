package imageviewer;

/** Told when an image view is tapped. */
public interface TapListener {
    void onTap();
}
