/*
 * Ties the user details header to the scroll of the work-time list and pages that list: each
 * scroll step resizes the header, and reaching the last row asks the fragment for the next page.
 */
package com.alvotec.alvotec.users;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shrinks the user header as the work times scroll, and loads the next page of work times when
 * the last one comes into view.
 */
public class UserDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final UserDetailsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public UserDetailsScrollListener(UserDetailsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        DisplayMetrics metrics = recyclerView.getResources().getDisplayMetrics();
        UserDetailsFragment.updateMaxHeaderHeight(fragment, (float) metrics.widthPixels / metrics.heightPixels);
        // The offset stays within 0 to maxHeaderHeight; with a max of 400, an offset of 350 and dy
        // of 80 it becomes 400, which leaves a header height of 0.
        fragment.scrollOffset = Math.max(0, Math.min(fragment.maxHeaderHeight, fragment.scrollOffset + dy));
        ViewGroup.LayoutParams params = fragment.linearLayout.getLayoutParams();
        params.height = fragment.maxHeaderHeight - fragment.scrollOffset;
        fragment.linearLayout.setLayoutParams(params);

        // On an empty list the last visible position is -1, which equals getItemCount() - 1, so
        // this check passes then too.
        if (fragment.hasMoreWorkTimes && !fragment.isLoading
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            fragment.page++;
            fragment.loadWorkTimes();
        }
    }
}
