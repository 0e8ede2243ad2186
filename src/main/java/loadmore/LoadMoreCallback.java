package loadmore;

/**
 * What a list tells its load-more scroll listener: when to load the next page, and the loading.
 */
public interface LoadMoreCallback {
    /** Load when at most this many items are left below the last visible one. */
    int getThreshold();

    boolean isLoading();

    boolean isLoadMoreEnabled();

    boolean hasMore();

    void onLoadMore();
}
