/*
 * Base list adapter that pages data into a load-more list view. Each time the list asks for more,
 * it passes the current page number and page size to the listener, then advances the page and
 * tells the list the load is done.
 */
package br.com.lanlador.lmbike.utils.ui;

import android.widget.BaseAdapter;

import com.costum.android.widget.LoadMoreListView;

public abstract class LoadMoreAdapter extends BaseAdapter {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private LoadMoreListView listView;
    private LoadMoreListViewListener listener;
    private int pageSize;
    private int currentPage;

    /**
     * Sets no list and no listener, leaves pageSize and currentPage at 0, and attaches no load
     * listener.
     */
    public LoadMoreAdapter() {}

    public LoadMoreAdapter(LoadMoreListView listView, int pageSize, LoadMoreListViewListener listener) {
        this.listView = listView;
        this.pageSize = pageSize;
        this.currentPage = 1;
        this.listener = listener;
        this.initLoadListener();
    }

    public LoadMoreAdapter(LoadMoreListView listView, LoadMoreListViewListener listener) {
        this.listView = listView;
        this.listener = listener;
        this.pageSize = DEFAULT_PAGE_SIZE;
        this.currentPage = 1;
        this.initLoadListener();
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The next load-more request uses this page number, so callers can restart or jump the paging.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private void initLoadListener() {
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is incremented after the listener returns, so with size 20 the first
                // request asks for page 1 and the second for page 2. onLoadMoreComplete then runs
                // right after the listener returns.
                listener.loadMore(currentPage, pageSize);
                ++currentPage;
                listView.onLoadMoreComplete();
            }

        });
    }

}
