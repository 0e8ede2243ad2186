package postevent;

/**
 * Posted on the app bus when a post page has scrolled to another page of replies. tag is the page the event is meant for (the screen ignores others).
 */
public class PageChangeEvent {

    private String tag;
    private int page;

    public PageChangeEvent(String tag, int page) {
        this.tag = tag;
        this.page = page;
    }

    public String getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }
}
