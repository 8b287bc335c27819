// Stand-in for the colin load-more library's listener (com.colin.library.loadmore, not served by
// any registry): told to load the next page when the list reaches its end.
package com.colin.library.loadmore;

public interface OnLoadMoreListener {

    void onLoadMore(LoadMoreContainer container);
}
