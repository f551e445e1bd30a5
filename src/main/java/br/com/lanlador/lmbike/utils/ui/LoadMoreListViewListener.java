/*
 * Callback that receives the page number and page size each time the list requests more rows.
 */
package br.com.lanlador.lmbike.utils.ui;

public interface LoadMoreListViewListener {

    public void loadMore(int currentPage, int pageSize);

}
