/*
 * Turns list scroll events into page requests. Each onScroll call first checks for a shrunken list
 * and resets the page count, then checks whether the list grew after a request and counts that
 * page as arrived, and last asks onLoadMore when the end is near. currentPage,
 * previousTotalItemCount and loading carry this state from one call to the next.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Scroll listener for a paged list: when the last visible row comes within visibleThreshold rows
 * of the end, asks onLoadMore for the next page. It waits until the list has grown before asking
 * again, and starts over when the list shrinks (a refresh).
 */
public abstract class PagingScrollListener implements AbsListView.OnScrollListener {
    public final int visibleThreshold;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    /**
     * Starts true so the first batch of rows counts as page 1 when it arrives; for example, a
     * total going from 0 to 20 sets currentPage to 1.
     */
    public boolean loading = true;

    public PagingScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * Loads the given page; returns true when a load was started, false when there is no more.
     */
    public abstract boolean onLoadMore(int nextPage, int totalItems);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            currentPage = totalItemCount == 0 ? 0 : 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        // With a threshold of 5, a first visible row of 12 and 6 rows visible, 23 >= 20 asks for
        // page 2. If onLoadMore returns false, loading stays false and the next scroll near the
        // end asks again.
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
