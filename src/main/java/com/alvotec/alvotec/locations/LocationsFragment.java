/*
 * Shows the owner's locations in a pull-to-refresh list and reloads them through the shared
 * Service. loadLocations disables item clicks and starts the spinner, and the Service reports back
 * through success, failure or checkExpiredToken. Both outcomes stop the spinner and restore the
 * click listener. A successful result replaces the adapter's list, runs the activity's device
 * token check and caches the list as JSON in shared preferences. The pending request is disposed
 * in onDestroy.
 */
package com.alvotec.alvotec.locations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.interfaces.OnLocationsPulled;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.PostRunnable;

public class LocationsFragment extends AbstractOwnerFragment implements SwipeRefreshLayout.OnRefreshListener, OnLocationsPulled {

    public LocationSwipeListAdapter adapter;
    public ListView listView;
    public Disposable disposable;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * While true, success drops incoming results; loadLocations and onCreateView both reset it to
     * false.
     */
    public boolean skipUpdates = false;
    /**
     * One listener instance is kept so it can be removed during a load and put back afterwards.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener(2, this);

    /**
     * Does nothing without a logged-in owner. Item clicks are disabled while loading and
     * re-enabled in success or failure.
     */
    public final void loadLocations() {
        if (Service.getInstance().getOwner() != null) {
            listView.setOnItemClickListener(null);
            swipeRefreshLayout.setRefreshing(true);
            disposable = Service.getInstance().fetchLocations(this);
            skipUpdates = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_locations, container, false);
        listView = rootView.findViewById(R.id.listView);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        adapter = new LocationSwipeListAdapter(getActivity(), new ArrayList<Location>());
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The runnable is posted to the refresh layout, so it runs later on the UI thread rather
        // than inside onCreateView.
        swipeRefreshLayout.post(
                new PostRunnable(11, this)
        );
        listView.setOnItemClickListener(itemClickListener);
        skipUpdates = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Disposing the pending fetch keeps its result from being delivered to a destroyed
        // fragment.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadLocations();
    }

    @Override
    public void success(List<Location> locations) {
        if (!skipUpdates) {
            adapter.setLocationList(locations);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            listView.setOnItemClickListener(itemClickListener);
            // Caching and the device token check happen only while Service still has a logged-in
            // owner.
            if (Service.getInstance().getOwner() != null) {
                getOwnerActivity().checkDeviceToken(Service.getInstance().getOwner(), Service.getInstance().getBusinessResponse());
                SharedPreferences prefs = getOwnerActivity().getSharedPreferences(
                        AlvoTecApp.class.getName(), Context.MODE_PRIVATE);
                String locationsString = new Gson().toJson(locations);
                // The list is stored as JSON under the key "locations", in preferences named after
                // AlvoTecApp's class name. commit writes synchronously, so a later read sees the
                // new value.
                prefs
                        .edit()
                        .putString("locations", locationsString)
                        .commit();
            }
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void failure(Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        listView.setOnItemClickListener(itemClickListener);
        // The toast needs the owner activity; without one, only the spinner and click listener are
        // reset.
        if (getOwnerActivity() != null) {
            getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_without_data, Toast.LENGTH_LONG));
        }
    }

    @Override
    public void checkExpiredToken(String requestTag, String error) {
        // Forwarding happens only while the fragment is attached, since the owner activity is
        // reached through it.
        if (isAdded()) {
            getOwnerActivity().checkTokenExpired(error);
        }
    }
}
