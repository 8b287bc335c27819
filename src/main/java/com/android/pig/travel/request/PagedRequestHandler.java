/*
 * Gives paged request handlers a page counter that starts at 1 and a fixed page size of 10.
 * nextPage moves forward one page, resetPage returns to 1, and isFirstPage checks for 1. Nothing
 * here sends requests.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;

/**
 * 分页请求基类
 */
public abstract class PagedRequestHandler<T extends CmdCallback> extends BaseRequestListener<T> {

    private final int maxPageSize = 10;

    /**
     * 页码
     */
    private int pageIndex = 1;


    protected int getPageSize() {
        return maxPageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isFirstPage() {
        return this.pageIndex == 1;
    }

    public void resetPage() {
        this.pageIndex = 1;
    }

    protected void nextPage() {
        this.pageIndex++;
    }
}
