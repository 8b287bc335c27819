// Stand-in for the colin load-more library's container interface (com.colin.library.loadmore, not
// served by any registry) under the short names some callers use: a(empty, hasMore) ends a load,
// a() reports a failed one, c() shows the default footer and a(handler) sets the handler.
package com.colin.library.loadmore;

public interface b_2 {

    void a(boolean emptyResult, boolean hasMore);

    void a();

    void c();

    void a(c_2 handler);
}
