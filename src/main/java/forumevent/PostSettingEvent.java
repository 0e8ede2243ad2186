package forumevent;

/**
 * Posted on the app bus when a post page changes its reply filters: filter type (clickCount), sort
 * (pageSize) and author only (isPrivate). tag is the page the event is meant for (the screen ignores others).
 */
public class PostSettingEvent {

    private String tag;
    private int clickCount;
    private int pageSize;
    private int isPrivate;

    public PostSettingEvent(String tag, int clickCount, int pageSize, int isPrivate) {
        this.tag = tag;
        this.clickCount = clickCount;
        this.pageSize = pageSize;
        this.isPrivate = isPrivate;
    }

    public String getTag() {
        return tag;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getIsPrivate() {
        return isPrivate;
    }
}
