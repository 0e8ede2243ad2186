package event;

/**
 * A tag was added to or removed from the user's channels.
 */
public class TagEvent {
    private final String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
