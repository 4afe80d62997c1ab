/*
 * Drives the chat rows' swipe state from ItemTouchHelper. After any swipe it rewrites swipeState
 * on every container in the fragment's chat adapter and redraws the whole list, so at most one row
 * is marked open at a time.
 */
package com.alvotec.alvotec.communicator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swiping a message left uncovers its remove button; swiping right, or another row, closes it.
 * Date headers do not swipe and nothing drags.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final CommunicatorFragment fragment;

    public SwipeCallback(CommunicatorFragment fragment) {
        // Zero disables dragging; both horizontal directions may swipe.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // Returning 0 stops the swipe for any holder other than UserAlertHolder.
        return holder instanceof ChatRecyclerAdapter.UserAlertHolder ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        List<ChatRecyclerAdapter.UserNotificationAndDateContainer> containers = fragment.chatAdapter.getUserNotificationAndDateContainers();
        int position = holder.getAdapterPosition();
        for (int i = 0; i < containers.size(); i++) {
            // Only the swiped row gets 1, and only on a left swipe: a left swipe on row 2 marks
            // row 2 and clears the rest, while a right swipe, or NO_POSITION (-1), clears all.
            containers.get(i).swipeState = i == position && direction == ItemTouchHelper.LEFT ? 1 : 0;
        }
        fragment.chatAdapter.notifyDataSetChanged();
    }
}
