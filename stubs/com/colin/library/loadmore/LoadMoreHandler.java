// Stand-in for the colin load-more library's handler (com.colin.library.loadmore, not served by
// any registry): the listener under the name setLoadMoreHandler takes.
package com.colin.library.loadmore;

public interface LoadMoreHandler extends OnLoadMoreListener {
}
