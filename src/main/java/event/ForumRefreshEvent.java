package event;

/**
 * Posted on a forum plate's pull to refresh; the tab page with this tab id reloads.
 */
public class ForumRefreshEvent {
    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
