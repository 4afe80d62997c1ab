/*
 * Drives a chat screen with a channel list on one pane and the selected channel's messages in a
 * RecyclerView on the other. onCreateView builds the channel list, selects the channel at
 * selectedChannelIndex, starts a PusherThread and registers a receiver for messageIntentFilter
 * broadcasts. Selecting a channel clears the chat adapter and calls loadNotifications. Its results
 * come back to the success callbacks, which append messages and create or advance the channel's
 * read timestamp. Sending, removing, loading and pulling users all go through the Service
 * singleton, each only when the owner activity has a current location and the service has an
 * owner.
 */
package com.alvotec.alvotec.communicator;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.PusherThread;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.beans.usernotification.UserNotificationTimestamp;
import com.alvotec.alvotec.beans.users.AbstractBean;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.UserRoles;
import com.alvotec.alvotec.beans.users.UsersAndUserRolesContainer;
import com.alvotec.alvotec.interfaces.OnUsersAndUserRolesPulled;
import com.alvotec.alvotec.interfaces.OnUsersNotificationCreated;
import com.alvotec.alvotec.interfaces.OnUsersNotificationRemoved;
import com.alvotec.alvotec.interfaces.OnUsersNotificationsPulled;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every Service call in this class passes the fragment itself as the callback, so each request's
 * result or failure comes back to one of the methods below.
 */
public class CommunicatorFragment extends AbstractOwnerFragment implements OnRemoveNotification, SwipeRefreshLayout.OnRefreshListener, OnUsersAndUserRolesPulled
        , OnUsersNotificationsPulled, OnUsersNotificationCreated, OnUsersNotificationRemoved, OnCommunicatorFiltersListener {

    @BindView(R.id.users)
    ListView listViewUsers;

    @BindView(R.id.recycler_chat)
    RecyclerView recyclerChat;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.edittext_message)
    EditText messageEditText;

    @BindView(R.id.message_layout)
    LinearLayout messageLayout;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.button_filters)
    ImageView buttonFilters;

    /**
     * Each use of this field in the class checks it for null first.
     */
    @BindView(R.id.authorization_filters_layout)
    @Nullable
    RelativeLayout authorizationFiltersLayout;

    @BindView(R.id.channel_info_layout)
    @Nullable RelativeLayout channelInfoLayout;
    @BindView(R.id.channel_avatar)
    @Nullable CircleImageView channelAvatar;
    @BindView(R.id.channel_name)
    @Nullable TextView channelName;

    @BindView(R.id.btn_send)
    ImageView sendMessageImageViewButton;

    @BindView(R.id.sliding_pane_layout)
    SlidingPaneLayout slidingPaneLayout;

    /**
     * Replaced with a new adapter, built from a fresh channel list, when users and roles are
     * pulled.
     */
    public ChatUsersAdapter channelsAdapter;
    public ChatRecyclerAdapter chatAdapter;

    /**
     * Position used only during view creation, both for the list selection and for the first
     * selectChannel. 0 is the notifications channel, the first entry createChannelList builds.
     */
    public int selectedChannelIndex = 0;

    /**
     * Set only by selectChannel. onRefresh, onSendClick and the notifications callback read it, so
     * they rely on a channel having been selected.
     */
    public ChatChannelContainer selectedChannel;

    /**
     * Read by createChannelList and channelKeyFor, so it must be set before either runs.
     */
    public User currentUser;

    public PusherThread pusherThread;

    /**
     * Registered against the owner activity in onCreateView and unregistered in onDestroyView, so
     * the two calls stay paired across view recreation.
     */
    public final NotificationReceiver newMessageReceiver = new NotificationReceiver(this);

    public final ChannelItemClickListener channelClickListener = new ChannelItemClickListener(this);

    public ChatMainFilterFragment filtersFragment;

    /**
     * Shared by all instances; its action string must match the broadcasts the receiver is meant
     * to get.
     */
    public static final IntentFilter messageIntentFilter = new IntentFilter("new_message_receiver");

    @Override
    public void checkExpiredToken(String requestTag, String message) {
        // A response can arrive after the fragment has been detached, and then there is no owner
        // activity to hand the token check to.
        if (isAdded()) {
            getOwnerActivity().checkTokenExpired(message);
        }
    }

    @Override
    public void failure(Throwable t) {
        // The refresh spinner is stopped first, so a failed pull-to-refresh does not keep
        // spinning.
        swipeRefreshLayout.setRefreshing(false);
        if (getOwnerActivity() != null) {
            // The toast depends on what is on screen: with no chat items it says there is no data,
            // otherwise that the shown data is old.
            getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(),
                    chatAdapter.getItemCount() == 0 ? R.string.connection_without_data : R.string.connection_old_data, Toast.LENGTH_LONG));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communicator, container, false);
        ButterKnife.bind(this, view);

        // Must come before createChannelList below, which filters out and keys channels by this
        // user's id.
        currentUser = Service.getInstance().getOwner().getUser();

        // A transparent fade colour leaves the slid-over pane untinted.
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);

        // A new filter fragment is made with each view, with a back-reference to this fragment.
        // loadNotifications reads the authorization filters from it.
        filtersFragment = new ChatMainFilterFragment();
        filtersFragment.communicator = this;

        getOwnerActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.authorization_filters, filtersFragment)
                .commit();

        // The channel info views are optional in the layout, so the pane toggle is attached only
        // when the layout has them.
        if (channelInfoLayout != null) {
            channelInfoLayout.setOnClickListener(new PaneToggleListener(CommunicatorFragment.this));
        }

        messageEditText.addTextChangedListener(new MessageTextWatcher(CommunicatorFragment.this));

        ArrayList<ChatChannelContainer> channelContainers = createChannelList();

        channelsAdapter = new ChatUsersAdapter(CommunicatorFragment.this, channelContainers);

        // Users and roles are requested only when both cached lists are empty. The result reaches
        // success(UsersAndUserRolesContainer), which rebuilds the channel list.
        if (Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers().isEmpty()
                && Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUserRoles().isEmpty()) {
            Location location = getOwnerActivity().getCurrentLocation();
            if (location != null && Service.getInstance().getOwner() != null) {
                Service.getInstance().getUsersAndUserRoles(location, CommunicatorFragment.this);
            }
        }

        listViewUsers.setAdapter(channelsAdapter);

        listViewUsers.setOnItemClickListener(channelClickListener);

        chatAdapter = new ChatRecyclerAdapter(CommunicatorFragment.this, null, CommunicatorFragment.this);

        recyclerChat.setAdapter(chatAdapter);

        // With reverse layout and stack-from-end, adapter position 0 is drawn at the bottom, which
        // is why the callbacks scroll to position 0.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);

        recyclerChat.setLayoutManager(manager);
        recyclerChat.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        // This comes after both adapters exist, because selectChannel notifies channelsAdapter and
        // clears chatAdapter before loading.
        listViewUsers.setSelection(selectedChannelIndex);

        selectChannel(channelsAdapter.getItem(selectedChannelIndex));

        // Chat items are swiped through SwipeCallback, which is given this fragment.
        SwipeCallback swipeCallback = new SwipeCallback(CommunicatorFragment.this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerChat);

        // Started once per view and disconnected in onDestroyView.
        pusherThread = new PusherThread(getOwnerActivity(), Service.getInstance().getOwner());
        pusherThread.start();

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. It is registered
        // on the owner activity, not on the fragment.
        ContextCompat.registerReceiver(getOwnerActivity(), newMessageReceiver, messageIntentFilter,ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    public boolean isFiltersLayoutVisible() {
        // Returns false when the layout has no filters panel.
        return authorizationFiltersLayout != null && authorizationFiltersLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Both the filter button and the panel itself toggle visibility, so tapping the open panel
     * hides it.
     */
    @OnClick({R.id.button_filters, R.id.authorization_filters_layout})
    public void onButtonFiltersClick() {
        if (authorizationFiltersLayout != null) {
            authorizationFiltersLayout.setVisibility((authorizationFiltersLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the edit text still has a window token.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        if (pusherThread != null) {
            pusherThread.disconnect();
        }
        // Matches the registration in onCreateView. Without it, every recreated view would add
        // another live receiver.
        getOwnerActivity().unregisterReceiver(newMessageReceiver);
        super.onDestroyView();
    }

    /**
     * Both sides of a conversation get the same key because the larger id is always written first.
     * With ids 7 and 3, the key is "user_7_3" whichever of the two is currentUser. Equal ids fall
     * into the else branch. Roles are keyed by role name, and any other bean gets null.
     */
    public final String channelKeyFor(AbstractBean abstractBean) {
        if (abstractBean instanceof User) {
            StringBuilder sb = new StringBuilder();
            sb.append("user_");
            if (abstractBean.getId().compareTo(currentUser.getId()) > 0) {
                sb.append(abstractBean.getId().toString());
                sb.append("_");
                sb.append(currentUser.getId().toString());
            } else {
                sb.append(currentUser.getId().toString());
                sb.append("_");
                sb.append(abstractBean.getId().toString());
            }
            return sb.toString();
        }
        if (abstractBean instanceof UserRoles) {
            StringBuilder sb = new StringBuilder();
            sb.append("user_role_");
            sb.append(((UserRoles) abstractBean).getRoleName());
            return sb.toString();
        }
        return null;
    }

    /**
     * Builds the order notifications, online_notifications, reservations, messages, other users,
     * roles, then authorizations. The last entry of each group gets a divider. If a group is
     * empty, the divider lands on the previous group's last entry instead. Two other users and one
     * role give 8 entries.
     */
    public final ArrayList<ChatChannelContainer> createChannelList() {
        ArrayList<ChatChannelContainer> channels = new ArrayList<>();
        channels.add(new ChatChannelContainer(null, "notifications"));
        channels.add(new ChatChannelContainer(null, "online_notifications"));
        channels.add(new ChatChannelContainer(null, "reservations"));
        channels.add(new ChatChannelContainer(null, "messages"));
        channels.get(channels.size() - 1).setDivider(true);

        for (User user : Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers()) {
            // The current user gets no channel with themself.
            if (!currentUser.getId().equals(user.getId())) {
                channels.add(new ChatChannelContainer(user, channelKeyFor(user)));
            }
        }
        channels.get(channels.size() - 1).setDivider(true);

        for (UserRoles userRoles : Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUserRoles()) {
            channels.add(new ChatChannelContainer(userRoles, channelKeyFor(userRoles)));
        }
        channels.get(channels.size() - 1).setDivider(true);
        channels.add(new ChatChannelContainer(null, "authorizations"));
        return channels;
    }

    @OnClick({R.id.btn_send})
    public void onSendClick() {
        // Empty text sends nothing. The input is cleared only in successNotificationCreated, so a
        // failed send keeps the text.
        if (!messageEditText.getText().toString().isEmpty()) {
            Location location = getOwnerActivity().getCurrentLocation();
            if (location != null && Service.getInstance().getOwner() != null) {
                Service.getInstance().sendNotifications(location, selectedChannel.getChannel(), messageEditText.getText().toString(), CommunicatorFragment.this);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The chat is not cleared here, so the item count grows with each refresh and the next
        // page or offset is requested.
        loadNotifications(selectedChannel.getChannel());
    }

    @Override
    public void setSelectedChannel() {
        // The adapter is emptied before loading, so loadNotifications counts zero items and asks
        // for page 1, or offset 0 for authorizations.
        chatAdapter.removeAllAlerts();
        chatAdapter.notifyDataSetChanged();
        loadNotifications(selectedChannel.getChannel());
    }

    @Override
    public void removeNotification(UserNotification notification) {
        // Only sends the request. The list changes in successNotificationRemoved.
        Location location = getOwnerActivity().getCurrentLocation();
        if (location != null && Service.getInstance().getOwner() != null) {
            Service.getInstance().removeNotifications(location, notification, CommunicatorFragment.this);
        }
    }

    public void handleFiltersLayoutOnBack(){
        if (authorizationFiltersLayout != null) {
            authorizationFiltersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(UsersAndUserRolesContainer usersAndUserRolesContainer) {
        // Rebuilds the channel list from the pulled data, swaps in the new adapter and refreshes
        // the filter fragment's spinners.
        channelsAdapter = new ChatUsersAdapter(CommunicatorFragment.this, createChannelList());
        listViewUsers.setAdapter(channelsAdapter);
        filtersFragment.populateSpinners();
    }

    @Override
    public void success(List<UserNotification> userNotifications, UserNotificationTimestamp timestamp) {
        // moveBottom is set only when the chat was empty before this batch, that is on a first
        // load. Later pages then keep the scroll position.
        boolean moveBottom = false;
        String channel = selectedChannel.getChannel();
        if (userNotifications != null && !userNotifications.isEmpty()) {
            if (chatAdapter.getUserNotificationAndDateContainers().isEmpty()) {
                moveBottom = true;
                // The authorizations channel has no read timestamp, so it gets no last-seen date.
                if (!"authorizations".equals(channel) && timestamp != null) {
                    chatAdapter.lastSeenDate = timestamp.getReadAt();
                }
            }
            chatAdapter.addUserAlerts(userNotifications);
            chatAdapter.notifyDataSetChanged();
            if (moveBottom) {
                recyclerChat.scrollToPosition(0);
            }
            // The read timestamp is created when none exists, and moved forward only when the
            // first returned item's updatedAt is later than the stored read time.
            if (!"authorizations".equals(channel)) {
                if (Service.getInstance().getOwner() != null) {
                    if (timestamp == null) {
                        Location location = getOwnerActivity().getCurrentLocation();
                        if (location != null) {
                            Service.getInstance().createNotificationTimestamp(location, channel, userNotifications.get(0).getUpdatedAt(), CommunicatorFragment.this);
                        }
                    } else if (timestamp.getReadAt().before(userNotifications.get(0).getUpdatedAt())) {
                        Location location = getOwnerActivity().getCurrentLocation();
                        if (location != null) {
                            Service.getInstance().updateNotificationTimestamp(location, timestamp.getId(), userNotifications.get(0).getUpdatedAt(), CommunicatorFragment.this);
                        }
                    }
                }
            }

        }
        // Runs whether or not anything arrived, so a null or empty result still ends the refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void successNotificationCreated(UserNotification notification) {
        // The input is cleared only after the server confirms the message. The new item is added
        // and the chat scrolls to position 0.
        messageEditText.setText("");
        chatAdapter.addUserAlert(notification);
        chatAdapter.notifyDataSetChanged();
        recyclerChat.scrollToPosition(0);
    }

    @Override
    public void successNotificationRemoved(UserNotification notification) {
        // Entries are matched with equals. If nothing matches, the list is left as it is.
        for (int i = 0; i < chatAdapter.getUserNotificationAndDateContainers().size(); i++) {
            if (notification.equals(chatAdapter.getUserNotificationAndDateContainers().get(i).notification)) {
                // If the removed item sits alone between date headers, or at position 0 with a
                // header after it, that header is removed too. The higher index is removed first
                // so index i stays valid, and each removal is told after it is made.
                if (i < chatAdapter.getUserNotificationAndDateContainers().size() - 1 && chatAdapter.getUserNotificationAndDateContainers().get(i + 1).notification == null && (i == 0 || chatAdapter.getUserNotificationAndDateContainers().get(i - 1).notification == null)) {
                    chatAdapter.getUserNotificationAndDateContainers().remove(i + 1);
                    chatAdapter.notifyItemRemoved(i + 1);
                }
                chatAdapter.getUserNotificationAndDateContainers().remove(i);
                chatAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void failureNotificationRemoved(Throwable t) {
    }

    public final void loadNotifications(String channel) {
        // The count of loaded messages, without date headers, drives paging. Authorizations use
        // it as an offset with a page size of 20. Other channels turn it into a 1-based page: 45
        // messages gives 45/20+1 = 3.
        int itemCount = 0;
        for (ChatRecyclerAdapter.UserNotificationAndDateContainer container : chatAdapter.getUserNotificationAndDateContainers()) {
            if (container.notification != null) {
                itemCount++;
            }
        }
        // No request goes out without a location and an owner, and the refresh spinner is then
        // left as it is.
        Location location = getOwnerActivity().getCurrentLocation();
        if (location != null && Service.getInstance().getOwner() != null) {
            if ("authorizations".equals(channel)) {
                // Filter values not set in filtersFragment are passed as null, including the
                // action and subject when no container is chosen.
                Service.getInstance().getAuthorizationNotifications(location,
                        filtersFragment.getActionSubjectContainer() != null ? filtersFragment.getActionSubjectContainer().getAction() : null,
                        filtersFragment.getActionSubjectContainer() != null ? filtersFragment.getActionSubjectContainer().getSubject() : null,
                        filtersFragment.getStartAt(), filtersFragment.getEndAt(),
                        filtersFragment.getSenderUser() != null ? filtersFragment.getSenderUser().getId() : null,
                        filtersFragment.getCashier() != null ? filtersFragment.getCashier().getId() : null,
                        20,
                        itemCount,
                        CommunicatorFragment.this);
            } else {
                Service.getInstance().getNotifications(location, channel, itemCount / 20 + 1, CommunicatorFragment.this);
            }
        }
    }

    public final void selectChannel(ChatChannelContainer channel) {
        selectedChannel = channel;
        // Selecting a channel resets its counter to 0.
        selectedChannel.setCount(0);
        // The four system channels hide the message input and divider, so only user and role
        // channels can send.
        if ("notifications".equals(selectedChannel.getChannel())
                || "online_notifications".equals(selectedChannel.getChannel())
                || "authorizations".equals(selectedChannel.getChannel())
                || "reservations".equals(selectedChannel.getChannel())) {
            messageLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // The filter button shows only for the authorizations channel.
        if ("authorizations".equals(selectedChannel.getChannel())) {
            buttonFilters.setVisibility(View.VISIBLE);
        } else {
            buttonFilters.setVisibility(View.GONE);
        }
        channelsAdapter.notifyDataSetChanged();
        // channelName and channelAvatar may be null when the layout lacks them, and are passed on
        // as they are.
        channelsAdapter.bindView(selectedChannel, channelName, channelAvatar);
        setSelectedChannel();
    }
}
