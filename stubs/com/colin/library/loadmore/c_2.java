// Stand-in for the colin load-more library's handler (com.colin.library.loadmore, not served by
// any registry) under the short name some callers use: a(container) loads the next page.
package com.colin.library.loadmore;

public interface c_2 {

    void a(b_2 container);
}
