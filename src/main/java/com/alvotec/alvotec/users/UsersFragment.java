/*
 * Shows the current location's users in a list. loadUsers starts a request that reports back
 * through success, failure or checkExpiredToken on this fragment, and the same load runs on
 * creation, on pull to refresh and on a location change. Tapping a row adds a details fragment
 * over the content frame with a back stack entry, so Back returns to the list.
 */
package com.alvotec.alvotec.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.interfaces.OnLocationChange;
import com.alvotec.alvotec.interfaces.OnUsersPulled;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current location's users with pull to refresh; a tap opens the user's details on top
 * of the list.
 */
public class UsersFragment extends AbstractOwnerFragment implements SwipeRefreshLayout.OnRefreshListener, OnUsersPulled, OnLocationChange {

    public UserSwipeListAdapter adapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the subscription of the most recent request so that onDestroy can dispose it.
     */
    public Disposable disposable;

    public final void loadUsers() {
        Location location = getOwnerActivity().getCurrentLocation();
        // Without a current location or an owner, nothing is requested and the refresh indicator
        // is left as it is.
        if (location != null && Service.getInstance().getOwner() != null) {
            swipeRefreshLayout.setRefreshing(true);
            disposable = Service.getInstance().getUsers(location, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_users, container, false);
        listView = rootView.findViewById(R.id.listView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // The adapter starts empty; rows appear when success or failure supplies a list.
        adapter = new UserSwipeListAdapter(getOwnerActivity(), new ArrayList<User>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UserDetailsFragment details = new UserDetailsFragment();
            details.user = (User) adapter.getItem(position);
            getOwnerActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, details).addToBackStack(null).commit();
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load runs last, after swipeRefreshLayout is assigned, because loadUsers calls
        // setRefreshing on it.
        loadUsers();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadUsers();
    }

    @Override
    public void onLocationChange() {
        loadUsers();
    }

    @Override
    public void success(List<User> users) {
        adapter.setUserList(users);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void failure(Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        // On failure the cached user list stands in. A non-empty cache is shown with a toast about
        // old data; an empty one leaves the adapter as it was, and the toast says there is no
        // data.
        List<User> userList = Service.getInstance().getDataContainer().getUserList();
        if (!userList.isEmpty()) {
            adapter.setUserList(userList);
            adapter.notifyDataSetChanged();
        }
        // The activity check skips the toast when the fragment is no longer attached.
        if (getOwnerActivity() != null) {
            getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(),
                    userList.isEmpty() ? R.string.connection_without_data : R.string.connection_old_data, Toast.LENGTH_LONG));
        }
    }

    @Override
    public void checkExpiredToken(String requestTag, String error) {
        if (isAdded()) {
            getOwnerActivity().checkTokenExpired(error);
        }
    }
}
