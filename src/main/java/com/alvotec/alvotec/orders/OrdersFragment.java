/*
 * Shows the orders of the owner activity's current location in a pull-to-refresh sticky-header
 * list, loading them page by page through the shared Service. loadOrders starts a request. success
 * then either replaces the shown and cached orders, when a refresh asked for it, or appends to
 * both. failure falls back to the Service's cached order list and tells the user whether old data
 * or no data is shown. loadingInProgress keeps a refresh from starting while a load is pending,
 * and refreshRequested tells success which of its two paths to take.
 */
package com.alvotec.alvotec.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.interfaces.OnLocationChange;
import com.alvotec.alvotec.interfaces.OnOrderListPulled;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.DeferredRunnable;
import unnamed.OrderClickListener;
import unnamed.ScrollListener;

public class OrdersFragment extends AbstractOwnerFragment implements SwipeRefreshLayout.OnRefreshListener, OnOrderListPulled, OnLocationChange {

    public OrdersListAdapter adapter;
    public boolean loadingInProgress = false;
    public StickyListHeadersListView listView;
    public boolean hasMorePages = false;
    /**
     * Pages are counted from 1; a refreshed result resets this to 1, and failure copies the cached
     * page number back.
     */
    public int currentPage = 1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Disposable disposable;
    public boolean refreshRequested = false;

    public final void loadOrders(int page) {
        swipeRefreshLayout.setRefreshing(true);
        Location currentLocation = getOwnerActivity().getCurrentLocation();
        // A request is sent only with both a current location and a logged-in owner; otherwise
        // loadingInProgress is left unchanged.
        if (currentLocation != null && Service.getInstance().getOwner() != null) {
            loadingInProgress = true;
            disposable = Service.getInstance().getOrdersForLocations(currentLocation, page, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders, container, false);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        listView = rootView.findViewById(R.id.list);
        OwnerActivity ownerActivity = getOwnerActivity();
        adapter = new OrdersListAdapter();
        adapter.inflater = LayoutInflater.from(ownerActivity);
        adapter.ownerActivity = ownerActivity;
        adapter.orders = new ArrayList<Order>();
        listView.setAdapter(adapter);
        // The first page is requested as soon as the adapter is attached.
        loadOrders(currentPage);

        listView.setOnScrollListener(new ScrollListener(1, this));

        listView.setOnItemClickListener(new OrderClickListener(this));

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.post(
                new DeferredRunnable(23, this)
        );
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while a load is in progress, so this path never starts a second
        // pending load.
        if (!loadingInProgress && getOwnerActivity() != null) {
            hasMorePages = false;
            refreshRequested = true;
            loadOrders(1);
        }
    }

    @Override
    public void success(List<Order> orders) {
        int size = orders.size();
        if (refreshRequested) {
            adapter.orders.clear();
            adapter.orders.addAll(orders);
            Service.getInstance().getDataContainer().getOrderList().clear();
            Service.getInstance().getDataContainer().addToOrderList(orders);
            Service.getInstance().getDataContainer().setOrdersPage(1);
            currentPage = 1;
        } else {
            adapter.orders.addAll(orders);
            Service.getInstance().getDataContainer().addToOrderList(orders);
        }
        refreshRequested = false;
        // A result of 10 or more orders is taken to mean more pages may follow: 10 orders sets
        // this true, and 7 sets it false.
        hasMorePages = size >= 10;
        loadingInProgress = false;
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void failure(Throwable t) {
        loadingInProgress = false;
        refreshRequested = false;
        List<Order> orderList = Service.getInstance().getDataContainer().getOrderList();
        // On failure the cached orders not yet shown are appended when the cache differs from what
        // is shown, and the toast then marks the data as stale.
        if (!orderList.isEmpty()) {
            // For example, with 12 cached orders and 10 shown, the sizes differ, so the 2 cached
            // orders not yet shown are appended in cache order.
            if (orderList.size() != adapter.orders.size() || !orderList.containsAll(adapter.orders)) {
                for (Order order : orderList) {
                    // contains uses Order.equals to decide which cached orders are already shown.
                    if (!adapter.orders.contains(order)) {
                        adapter.orders.add(order);
                    }
                }
                currentPage = Service.getInstance().getDataContainer().getOrdersPage();
                // Here hasMorePages is judged from the total number shown, not from the size of
                // one page.
                hasMorePages = adapter.orders.size() >= 10;
                adapter.notifyDataSetChanged();
            }
            if (getOwnerActivity() != null) {
                getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_old_data, Toast.LENGTH_LONG));
            }
        } else {
            if (getOwnerActivity() != null) {
                getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_without_data, Toast.LENGTH_LONG));
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void checkExpiredToken(String requestTag, String error) {
        if (isAdded()) {
            getOwnerActivity().checkTokenExpired(error);
        }
    }

    @Override
    public void onLocationChange() {
        // A location switch reuses the refresh path, reloading from page 1 unless a load is in
        // progress.
        onRefresh();
    }
}
