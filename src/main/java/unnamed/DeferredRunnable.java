package unnamed;

import com.alvotec.alvotec.orders.OrdersFragment;

/**
 * Shows the refresh spinner while the first load of orders runs.
 */
public class DeferredRunnable implements Runnable {
    public final int action;
    public final OrdersFragment fragment;

    public DeferredRunnable(int action, OrdersFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reads loadingInProgress only when run, so a load that has already finished leaves the
        // spinner off.
        fragment.swipeRefreshLayout.setRefreshing(fragment.loadingInProgress);
    }
}
