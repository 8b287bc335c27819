// Stand-in for the colin load-more library's container interface (com.colin.library.loadmore, not
// served by any registry): the list view wrapper that asks its listener for the next page and is
// told how each load ended.
package com.colin.library.loadmore;

public interface LoadMoreContainer {

    void enableLoadMore();

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a load: emptyResult when the page held nothing, hasMore when another page follows. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /** Ends a load that failed; the footer then offers a retry. */
    void loadMoreError();
}
