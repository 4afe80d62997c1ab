/*
 * Pages the orders list: every scroll callback checks whether the last row is visible and, if so,
 * asks the fragment for the next page.
 */
package unnamed;

import android.widget.AbsListView;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.orders.OrdersFragment;

/**
 * Loads the next page of orders when the last rows come into view.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
    public final int action;
    public final OrdersFragment fragment;

    public ScrollListener(int action, OrdersFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 15, visible 5 and total 20, the sum reaches the total and a page loads. An
        // empty list never loads, and loadingInProgress blocks a second request.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.hasMorePages && !fragment.loadingInProgress) {
            fragment.currentPage++;
            Service.getInstance().getDataContainer().setOrdersPage(fragment.currentPage);
            fragment.loadOrders(fragment.currentPage);
        }
    }
}
