package event;

/**
 * Posted when a sort order is picked in a forum plate's filter popup: the tab page at tabIndex
 * reloads sorted by sortId.
 */
public class ForumSortSelectedEvent {
    private final int tabIndex;
    private final int sortId;

    public ForumSortSelectedEvent(int tabIndex, int sortId) {
        this.tabIndex = tabIndex;
        this.sortId = sortId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getSortId() {
        return sortId;
    }
}
