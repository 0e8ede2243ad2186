package imageviewer;

/**
 * Posted on the app bus when a page asks to close the picture viewer it opened. tag is the page the event is meant for (the screen ignores others).
 */
public class CloseImageViewerEvent {

    private String tag;

    public CloseImageViewerEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
