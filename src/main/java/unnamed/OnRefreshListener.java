package unnamed;

/**
 * Receives a RefreshLayout's pull to refresh and load more.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
