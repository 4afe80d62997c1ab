/*
 * Shows one user's profile (name, first role, email, avatar and online mark) with a paged list of
 * their work times below it. onCreateView binds the views and fills the profile from the user
 * field, which must be set before the view is created. It then starts the first request through
 * loadWorkTimes. The service calls back success or failure, which update the adapter and the
 * isLoading and hasMoreWorkTimes flags. The request's Disposable is kept so onDestroy can cancel
 * it, and a location change sends the user back.
 */
package com.alvotec.alvotec.users;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.worktime.WorkTime;
import com.alvotec.alvotec.interfaces.OnLocationChange;
import com.alvotec.alvotec.interfaces.OnWorkTimesPulled;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import unnamed.IndexedClickListener;

public class UserDetailsFragment extends AbstractOwnerFragment implements OnWorkTimesPulled, OnLocationChange
{
    public User user;
    public UserDetailsWorkTimesAdapter workTimesAdapter;
    public View rootView;
    public Disposable workTimesRequest;

    public int maxHeaderHeight = 0;
    /**
     * The page number is sent with each work-time request and starts at 1.
     */
    public int page = 1;
    public int pageOffset = 0;
    public int scrollOffset;


    @BindView(R.id.avatar)
    ImageView avatarImageView;
    @BindView(R.id.name)
    TextView nameTextView;
    @BindView(R.id.role)
    TextView roleTextView;
    @BindView(R.id.email)
    TextView emailTextView;
    @BindView(R.id.online_status)
    ImageView onlineStatusImageView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.user_detail)
    LinearLayout linearLayout;

    public boolean isLoading = false;
    public boolean hasMoreWorkTimes = false;

    // Keeps the largest header height seen; tablets and a 0.75 ratio use a larger share of the root view
    public static void updateMaxHeaderHeight(UserDetailsFragment fragment, float ratio)
    {
        int height;
        // For example, with a measured height of 630, a phone with another ratio gets 630*2/7 =
        // 180, while a tablet or ratio 0.75 gets 630*4/9 = 280. Integer division rounds down.
        if (ratio != 0.75 && !Utils.isTabletScreen(fragment.rootView.getContext()))
            height = fragment.rootView.getMeasuredHeight() * 2 / 7;
        else
            height = fragment.rootView.getMeasuredHeight() * 4 / 9;
        if (height > fragment.maxHeaderHeight)
            fragment.maxHeaderHeight = height;
    }

    @Override
    public void success(List<WorkTime> workTimes)
    {
        // A full page is taken to be ten entries. Ten or more means another page may exist; fewer
        // ends paging.
        if (workTimes.size() >= 10)
        {
            hasMoreWorkTimes = true;
        }
        else
        {
            hasMoreWorkTimes = false;
        }

        isLoading = false;
        for (WorkTime wt : workTimes)
        {
            // Each day's hour entries are sorted in their natural order before display, so the
            // adapter can list them exactly as received.
            Collections.sort(wt.getWorkTimeHours());
        }

        // The layout manager's state is saved before the refresh and restored after it, so the
        // scroll position stays put when new entries arrive. The adapter appends rather than
        // replaces, so earlier pages remain in the list.
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
        workTimesAdapter.setWorkTimeList(workTimes);
        workTimesAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().onRestoreInstanceState(state);
    }

    @Override
    public void failure(Throwable throwable)
    {
        // The owner activity may be gone by the time this callback arrives, so the toast is
        // skipped in that case. isLoading is cleared either way so that a later load can start.
        if (getOwnerActivity() != null)
            getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_without_data, Toast.LENGTH_LONG));
        isLoading = false;
    }

    @Override
    public void checkExpiredToken(String requestTag, String message)
    {
        // The call is forwarded only while the fragment is attached, because getOwnerActivity is
        // used here without a null check.
        if (isAdded())
            getOwnerActivity().checkTokenExpired(message);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_user_details, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager baseLayoutManager = new LinearLayoutManager(getOwnerActivity());
        recyclerView.setLayoutManager(baseLayoutManager);

        workTimesAdapter = new UserDetailsWorkTimesAdapter(getOwnerActivity());
        recyclerView.setAdapter(workTimesAdapter);

        // Measuring once gives rootView a measured height, which updateMaxHeaderHeight reads.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        nameTextView.setText(user.getFullNameOrEmail());

        // Only the first role is shown. With no roles, the role text keeps whatever the layout
        // gives it.
        if (user.getUserRoles() != null && !user.getUserRoles().isEmpty())
            roleTextView.setText(Utils.getNameOfRole(getOwnerActivity(), user.getUserRoles().get(0).getRoleName()));
        emailTextView.setText(user.getEmail());

        // The avatar URL is the service's assets base with the user's path appended. The image is
        // cached in memory and on disk, and the view is cleared before loading.
        String fullAvatarUrl = Service.getInstance().getAssetsUrl() + user.getAvatarPath();
        AlvoTecApp.imageLoader.displayImage(fullAvatarUrl, avatarImageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build());

        emailTextView.setOnClickListener(new IndexedClickListener(4, this));

        // The online marker is only ever made visible here, never hidden, so its hidden state has
        // to come from the layout.
        if (user.isOnline())
            onlineStatusImageView.setVisibility(View.VISIBLE);

        loadWorkTimes();

        recyclerView.setOnScrollListener(new UserDetailsScrollListener(this, baseLayoutManager));

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        if (workTimesRequest != null)
            workTimesRequest.dispose();
        super.onDestroy();
    }

    @Override
    public void onLocationChange()
    {
        getOwnerActivity().onBackPressed();
    }

    public final void loadWorkTimes()
    {
        // Without a current location or an owner, no request is made and isLoading keeps its
        // previous value.
        if (getOwnerActivity().getCurrentLocation() == null)
            return;
        if (Service.getInstance().getOwner() == null)
            return;
        isLoading = true;
        // The returned Disposable replaces any earlier one, and the results arrive in success or
        // failure on this fragment.
        workTimesRequest = Service.getInstance().getWorkTimesForUser(getOwnerActivity().getCurrentLocation(), user, page, this);
    }
}
