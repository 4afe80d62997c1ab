/*
 * Feeds a RecyclerView with a day-grouped, newest-first list of user notifications for the
 * communicator screen. All data lives in containers: each entry wraps either a notification (view
 * type 1) or, when notification is null, a date header (view type 0), and each entry carries the
 * date it sorts by. addUserAlerts fills the list in bulk and inserts a header wherever the day
 * changes between consecutive notifications. addUserAlert prepends a single one, and
 * addUserNotificationAndSort follows it with the same descending sort that addUserAlerts ends
 * with. onBindViewHolder picks the title, icon, colours and message for each notification type,
 * highlights the row as new against lastSeenDate and flags the notification as displayed, while
 * the remove button's tap is passed on to communicatorFragment.
 */
package com.alvotec.alvotec.communicator;

import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.orders.Target;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.beans.users.AbstractBean;
import com.alvotec.alvotec.beans.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * This class adapts UserNotifications to RecyclerView
 * <p>
 * Manages the content of Chat/Communicator
 */

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the context, strings, colours and owner activity used while binding; the remove
     * action goes through communicatorFragment instead.
     */
    public CommunicatorFragment fragment;
    public ArrayList<UserNotificationAndDateContainer> containers = new ArrayList<>();
    /**
     * Calendar of the last notification handled by addUserAlerts. It carries over between calls,
     * so a later batch still gets a header on a day change, and removeAllAlerts resets it to null.
     */
    public Calendar lastAlertCalendar;
    /**
     * Read once from the service's owner at construction; rows compare sender and receiver ids
     * against it to mark the current user's own items.
     */
    public User currentUser;

    public CommunicatorFragment communicatorFragment;
    /**
     * Notifications created strictly after this moment are highlighted as new; null turns the
     * highlight off.
     */
    public Date lastSeenDate;

    /**
     * Locale.US keeps digits and separators fixed whatever the device language; dateTimeFormat is
     * used for rows not from today and dateFormat for date headers.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * Avatars are cached in memory and on disk, and the target view is reset before loading so a
     * recycled row does not show the previous avatar while the new one loads.
     */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .build();

    public ChatRecyclerAdapter(CommunicatorFragment fragment, Date lastSeenDate, CommunicatorFragment communicatorFragment) {
        this.fragment = fragment;
        currentUser = Service.getInstance().getOwner().getUser();
        this.lastSeenDate = lastSeenDate;

        this.communicatorFragment = communicatorFragment;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes appear in the
     * adapter and need the usual notify calls to be redrawn.
     */
    public List<UserNotificationAndDateContainer> getUserNotificationAndDateContainers() {
        return containers;
    }

    /**
     * Linear scan of the shared user list; returns null when no user has the id, and callers then
     * hide the handler info.
     */
    public static User findUser(UUID id) {
        List<User> users = Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers();

        for (User user : users) {
            if (user.getId().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Clears the list and the day tracking, so the next addUserAlerts starts over without a
     * leading header; the RecyclerView still has to be notified by the caller.
     */
    public void removeAllAlerts() {
        containers.clear();
        lastAlertCalendar = null;
    }

    /**
     * Appends a batch in the given order, inserting a date header between two consecutive
     * notifications whose days differ, then sorts the whole list newest first. A notification
     * whose id is already listed replaces its old entry and adds no header. Example with A (day 5,
     * 10:00), A2 (day 5, 08:00), B (day 4, 09:00): the list becomes A, A2, header(day 5 08:00), B.
     * The sort keeps this order because the header ties with A2 and was added after it.
     */
    public void addUserAlerts(List<UserNotification> notifications) {
        for (UserNotification notification : notifications) {
            // First notification after a reset: there is no earlier day to compare with, so no
            // header is added.
            if (lastAlertCalendar == null) {
                lastAlertCalendar = Calendar.getInstance();
                lastAlertCalendar.setTime(notification.getCreatedAt());

                if (!replaceExistingAlert(notification)) {
                    UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
                    container.notification = notification;
                    container.setDate(notification.getCreatedAt());
                    containers.add(container);
                }
            } else {

                Calendar newAlertCalendar = Calendar.getInstance();
                newAlertCalendar.setTime(notification.getCreatedAt());

                if (!replaceExistingAlert(notification)) {
                    // Day of year is checked together with year, so the same calendar day in two
                    // different years still counts as a change.
                    if (lastAlertCalendar.get(Calendar.DAY_OF_YEAR) != newAlertCalendar.get(Calendar.DAY_OF_YEAR) ||
                            lastAlertCalendar.get(Calendar.YEAR) != newAlertCalendar.get(Calendar.YEAR)) {
                        UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
                        // The header takes the previous notification's time, so it labels the day
                        // just left and ties with that notification when sorted.
                        container.setDate(lastAlertCalendar.getTime());
                        containers.add(container);
                    }

                    UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
                    container.notification = notification;
                    container.setDate(notification.getCreatedAt());
                    containers.add(container);
                }
                // Advances even when an entry was only replaced, so the next comparison uses this
                // notification's day.
                lastAlertCalendar = newAlertCalendar;
            }
        }
        // Collections.sort is stable, so entries with equal dates keep the order in which they
        // were added.
        Collections.sort(containers);
    }

    /**
     * Prepends one notification without sorting; the first entry must hold a notification, since
     * its creation time is read. If it falls on a different day than the new one, a header
     * carrying the new notification's date goes to the front, and the notification is then put
     * before it. Example: first entry from day 5, new one from day 6 at 11:00, so the list starts
     * new(day 6 11:00), header(day 6 11:00), then the day-5 entries.
     */
    public void addUserAlert(UserNotification notification) {
        if (!containers.isEmpty()) {
            Calendar firstAlertCalendar = Calendar.getInstance();
            firstAlertCalendar.setTime(containers.get(0).notification.getCreatedAt());

            Calendar newAlertCalendar = Calendar.getInstance();
            newAlertCalendar.setTime(notification.getCreatedAt());

            if (firstAlertCalendar.get(Calendar.DAY_OF_YEAR) != newAlertCalendar.get(Calendar.DAY_OF_YEAR) ||
                    firstAlertCalendar.get(Calendar.YEAR) != newAlertCalendar.get(Calendar.YEAR)) {
                UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
                container.setDate(notification.getCreatedAt());
                // contains relies on the container equals, which compares notifications only.
                if (!containers.contains(container)) {
                    containers.add(0, container);
                }
            }
        }

        UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
        container.notification = notification;
        container.setDate(notification.getCreatedAt());

        // A notification already listed, as judged by UserNotification.equals, is not added a
        // second time.
        if (!containers.contains(container)) {
            containers.add(0, container);
        }
    }

    /**
     * Meant for a single live notification: the sort moves it to its date position, and since it
     * ties with the header made for it and sits before it, the stable sort keeps it first.
     */
    public void addUserNotificationAndSort(UserNotification notification) {
        addUserAlert(notification);
        Collections.sort(containers);
    }

    // Replaces the entry of an already listed notification with the same id; returns whether one was found.
    public final boolean replaceExistingAlert(UserNotification notification) {
        // Stops at the first entry with the same id. The new container takes over that slot, so
        // positions do not shift, but the old swipe state resets to 0.
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).notification != null && containers.get(i).notification.getId().equals(notification.getId())) {
                UserNotificationAndDateContainer container = new UserNotificationAndDateContainer();
                container.notification = notification;
                container.setDate(notification.getCreatedAt());
                containers.set(i, container);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return containers.size();
    }

    // 1 = notification row, 0 = date header
    @Override
    public int getItemViewType(int position) {
        if (containers.get(position).notification != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Notification rows bind their views in the UserAlertHolder constructor, while date
        // headers are bound here right after creation.
        if (viewType == 1) {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.cell_chat_activity_tm, parent, false);
            return new UserAlertHolder(view);
        } else {
            DateHolder dateHolder;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_chat_activity_date_tm, parent, false);
            dateHolder = new DateHolder(view);
            ButterKnife.bind(dateHolder, view);
            return dateHolder;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserAlertHolder) {
            final UserAlertHolder userAlertHolder = (UserAlertHolder) holder;
            // A swiped row is shifted left by the remove button's width, so a recycled holder
            // shows the swipe state saved in its container rather than whatever it showed before.
            float width = userAlertHolder.backgroundLayout.getMeasuredWidth();

            if (containers.get(position).swipeState != 0) {
                userAlertHolder.mainLayout.setTranslationX(-width);
            } else {
                userAlertHolder.mainLayout.setTranslationX(0);
            }

            // The divider only separates two notification rows and is hidden before a date header
            // and after the last entry. Example: at position 3 of 5, with entry 4 a header, it is
            // GONE.
            if (containers.size() - 1 != position && containers.get(position + 1).notification != null) {
                userAlertHolder.divider.setVisibility(View.VISIBLE);
            } else {
                userAlertHolder.divider.setVisibility(View.GONE);
            }

            final UserNotification notification = containers.get(position).notification;

            // A row is highlighted when all of these hold: lastSeenDate is set, the channel is not
            // authorizations, the item was created after lastSeenDate, and either someone else
            // sent it or it came on notifications, online_notifications or reservations. Example:
            // the current user's own message on messages is never highlighted, but their own item
            // on reservations is.
            if (lastSeenDate != null && !"authorizations".equals(notification.getChannel()) && (!notification.getSenderUser().equals(currentUser.getId()) ||
                    "notifications".equals(notification.getChannel())
                    || "online_notifications".equals(notification.getChannel())
                    || "reservations".equals(notification.getChannel())) && lastSeenDate.compareTo(notification.getCreatedAt()) < 0) {
                userAlertHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.chat_row_new_notification));
            } else {
                userAlertHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.white));
            }

            // Sets the title line. public_api and reservation fall to default and get an empty
            // title here, which the public_api branch below replaces.
            switch (notification.getType()) {
                case waiter:
                    // Any event other than payment, including a missing one, shows the plain
                    // call-waiter title.
                    if (notification.getPayload() != null && notification.getPayload().getEvent() != null) {
                        if (CallWaiterType.payment.name().equals(notification.getPayload().getEvent())) {
                            userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_user_alert_call_waiter_payment));
                        } else if (CallWaiterType.call.name().equals(notification.getPayload().getEvent())) {
                            userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_user_alert_call_waiter));
                        } else {
                            userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_user_alert_call_waiter));
                        }
                    } else {
                        userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_user_alert_call_waiter));
                    }
                    break;
                case printer:
                    // The title is the sender's name, or stays empty when the sender cannot be
                    // found.
                    User user = UserNotification.findUserById(notification.getSenderUser());
                    String senderOfPrintJob = "";
                    if (user != null) {
                        senderOfPrintJob = user.getFullNameOrEmail();
                    }
                    userAlertHolder.typeNameLabel.setText(senderOfPrintJob);
                    break;
                case kitchen:
                    userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_type_kitchen_completed));
                    break;
                case authorization:
                    userAlertHolder.typeNameLabel.setText(fragment.getString(R.string.chat_type_authorization));
                    break;
                case chat:
                    String channel = notification.getChannel();
                    String senderName = "";
                    // Only channels containing user, and the messages channel, show a sender name;
                    // all others keep an empty title.
                    if (channel.contains("user") || "messages".equals(channel)) {
                        User sender = UserNotification.findUserById(notification.getSenderUser());
                        if (sender != null) {
                            senderName = sender.getFullNameOrEmail();
                        }
                    }
                    userAlertHolder.typeNameLabel.setText(senderName);
                    break;
                default:
                    userAlertHolder.typeNameLabel.setText("");
                    break;
            }

            // Each branch sets the visibility, so a recycled row never keeps a source label that
            // does not apply to it.
            if (UserNotification.Source.direct == notification.getSource()) {
                userAlertHolder.source.setVisibility(View.VISIBLE);
                userAlertHolder.source.setText(fragment.getString(R.string.chat_source_direct));
                userAlertHolder.source.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.chat_source_db));
            } else if (UserNotification.Source.emenu == notification.getSource()) {
                userAlertHolder.source.setVisibility(View.VISIBLE);
                userAlertHolder.source.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.emenu_yellow_chat));
                userAlertHolder.source.setText(fragment.getString(R.string.chat_source_emenu));
            } else if (UserNotification.Source.upmenu == notification.getSource()) {
                userAlertHolder.source.setVisibility(View.VISIBLE);
                userAlertHolder.source.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.chat_source_db));
                userAlertHolder.source.setText(fragment.getString(R.string.chat_source_upmenu));
            } else {
                userAlertHolder.source.setVisibility(View.GONE);
            }

            // Items from today show only the time, while older ones show the full date and time.
            if (DateUtils.isToday(notification.getCreatedAt().getTime())) {
                userAlertHolder.dateLabel.setText(AbstractBean.getHourFormat().format(notification.getCreatedAt()));
            } else {
                userAlertHolder.dateLabel.setText(dateTimeFormat.format(notification.getCreatedAt()));
            }

            // Every type sets the avatar and the message; a printer job shows like a chat message.
            switch (notification.getType()) {
                case waiter:
                    // The receiver id decides the look. With none, the blue icon shows and no
                    // handler info; with the current user, the green icon labelled as theirs; with
                    // anyone else, the light gray icon and their name.
                    UUID waiterUserId = notification.getReceiverUserId();
                    userAlertHolder.avatar.setVisibility(View.VISIBLE);
                    userAlertHolder.avatarCircular.setVisibility(View.GONE);
                    if (waiterUserId == null) {
                        userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                        userAlertHolder.actionInfo.setVisibility(View.GONE);
                        userAlertHolder.avatar.setImageResource(R.mipmap.waiter_blue);
                    } else if (waiterUserId.equals(currentUser.getId())) {
                        userAlertHolder.actionInfoLabel.setVisibility(View.VISIBLE);
                        userAlertHolder.actionInfo.setVisibility(View.VISIBLE);
                        userAlertHolder.actionInfo.setText(fragment.getString(R.string.chat_yours));
                        userAlertHolder.actionInfo.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.open_orders_green));
                        userAlertHolder.avatar.setImageResource(R.mipmap.waiter_green);
                    } else {
                        User waiter = findUser(waiterUserId);
                        // When the waiter is not found, the action info views are hidden.
                        userAlertHolder.avatar.setImageResource(R.mipmap.waiter_lgray);
                        if (waiter != null) {
                            userAlertHolder.actionInfoLabel.setVisibility(View.VISIBLE);
                            userAlertHolder.actionInfo.setVisibility(View.VISIBLE);
                            userAlertHolder.actionInfo.setText(waiter.getFullNameOrEmail());
                            userAlertHolder.actionInfo.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.gray));
                        } else {
                            userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                            userAlertHolder.actionInfo.setVisibility(View.GONE);
                        }
                    }
                    userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generateCallWaiterMessageForChat(fragment.getOwnerActivity())));
                    break;
                case authorization:
                    userAlertHolder.avatar.setVisibility(View.GONE);
                    // The default image is set every time, so the circle never keeps an avatar
                    // left over from a recycled chat row.
                    userAlertHolder.avatarCircular.setImageResource(R.mipmap.image_user_avatar_default);
                    userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                    userAlertHolder.actionInfo.setVisibility(View.GONE);
                    userAlertHolder.avatarCircular.setVisibility(View.VISIBLE);
                    userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generateAuthorizationMessage(fragment.getOwnerActivity())));
                    break;
                case printer:
                case chat:
                    // The sender is looked up with findUserById first and only compared with the
                    // owner's id when that fails; if neither matches, no image is loaded.
                    User senderUser = UserNotification.findUserById(notification.getSenderUser());
                    if (senderUser != null) {
                        AlvoTecApp.imageLoader.displayImage(Service.getInstance().getAssetsUrl() +
                                senderUser.getAvatarPath(), userAlertHolder.avatarCircular, displayOptions);
                    } else {
                        User owner = Service.getInstance().getOwner().getUser();
                        if(owner.getId().equals(notification.getSenderUser())) {
                            AlvoTecApp.imageLoader.displayImage(Service.getInstance().getAssetsUrl() +
                                    owner.getAvatarPath(), userAlertHolder.avatarCircular, displayOptions);
                        }
                    }

                    userAlertHolder.avatar.setVisibility(View.GONE);
                    userAlertHolder.avatarCircular.setVisibility(View.VISIBLE);
                    userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                    userAlertHolder.actionInfo.setVisibility(View.GONE);
                    userAlertHolder.messageLabel.setText(notification.getMessage());
                    break;
                case public_api:
                    // The handler picks the icon set as in the waiter case: blue when no one
                    // handles it, green and marked as theirs when the current user does, light
                    // gray with the handler's name otherwise. A payload with an order number takes
                    // precedence and shows table_plus with the order-based title.
                    UUID handlerId = notification.getReceiverUserId();
                    Target target = notification.getPublicApiTarget();
                    if (notification.getPayload() != null && notification.getPayload().getOrderNo() != null) {
                        userAlertHolder.typeNameLabel.setText(notification.generatePublicApiTypeTextWithOrder(fragment.getOwnerActivity()));
                        userAlertHolder.avatar.setImageResource(R.mipmap.table_plus);
                        userAlertHolder.avatarCircular.setVisibility(View.GONE);
                        userAlertHolder.avatar.setVisibility(View.VISIBLE);
                        userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generatePublicApiMessageWithOrder(fragment.getOwnerActivity())));
                    } else if (handlerId == null) {
                        int drawable;

                        // Any target without its own icon falls back to the takeout icon.
                        switch (target) {
                            case catering:
                                drawable = R.mipmap.catering_blue;
                                break;
                            case delivery:
                                drawable = R.mipmap.delivery_blue;
                                break;
                            case preorder:
                                drawable = R.mipmap.preorder_blue;
                                break;
                            case reservation:
                                drawable = R.mipmap.reservation_blue;
                                break;
                            case in_restaurant:
                                drawable = R.mipmap.table_blue;
                                break;
                            default:
                                drawable = R.mipmap.takeout_blue;
                                break;
                        }

                        userAlertHolder.avatar.setImageResource(drawable);
                        userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                        userAlertHolder.actionInfo.setVisibility(View.GONE);
                        userAlertHolder.typeNameLabel.setText(notification.generatePublicApiTypeTextNew(fragment.getOwnerActivity()));
                    } else if (handlerId.equals(currentUser.getId())) {
                        int drawable;
                        switch (target) {
                            case catering:
                                drawable = R.mipmap.catering_green;
                                break;
                            case delivery:
                                drawable = R.mipmap.delivery_green;
                                break;
                            case preorder:
                                drawable = R.mipmap.preorder_green;
                                break;
                            case reservation:
                                drawable = R.mipmap.reservation_green;
                                break;
                            case in_restaurant:
                                drawable = R.mipmap.table_green;
                                break;
                            default:
                                drawable = R.mipmap.takeout_green;
                                break;

                        }

                        userAlertHolder.avatar.setImageResource(drawable);
                        userAlertHolder.actionInfoLabel.setVisibility(View.VISIBLE);
                        userAlertHolder.actionInfo.setVisibility(View.VISIBLE);
                        userAlertHolder.actionInfo.setText(fragment.getString(R.string.chat_yours));
                        userAlertHolder.actionInfo.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.open_orders_green));
                        userAlertHolder.typeNameLabel.setText(notification.generatePublicApiTypeText(fragment.getOwnerActivity()));
                    } else {
                        int drawable;
                        switch (target) {
                            case catering:
                                drawable = R.mipmap.catering_lgray;
                                break;
                            case delivery:
                                drawable = R.mipmap.delivery_lgray;
                                break;
                            case preorder:
                                drawable = R.mipmap.preorder_lgray;
                                break;
                            case reservation:
                                drawable = R.mipmap.reservation_lgray;
                                break;
                            case in_restaurant:
                                drawable = R.mipmap.table_lgray;
                                break;
                            default:
                                drawable = R.mipmap.takeout_lgray;
                                break;

                        }

                        userAlertHolder.avatar.setImageResource(drawable);
                        userAlertHolder.typeNameLabel.setText(notification.generatePublicApiTypeText(fragment.getOwnerActivity()));
                        User handler = findUser(handlerId);

                        if (handler != null) {
                            userAlertHolder.actionInfoLabel.setVisibility(View.VISIBLE);
                            userAlertHolder.actionInfo.setVisibility(View.VISIBLE);
                            userAlertHolder.actionInfo.setText(handler.getFullNameOrEmail());

                            userAlertHolder.actionInfo.setTextColor(ContextCompat.getColor(fragment.getOwnerActivity(), R.color.gray));
                        } else {
                            userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                            userAlertHolder.actionInfo.setVisibility(View.GONE);
                        }
                    }
                    // Set after every branch, so every public_api row shows the square icon rather
                    // than the circular avatar.
                    userAlertHolder.avatarCircular.setVisibility(View.GONE);
                    userAlertHolder.avatar.setVisibility(View.VISIBLE);
                    // in_restaurant targets get their own message text, and every other target
                    // uses the general one.
                    if (target == Target.in_restaurant) {
                        userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generatePublicApiMessageForInRestaurant(fragment.getOwnerActivity())));
                    } else {
                        userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generatePublicApiMessage(fragment.getOwnerActivity())));
                    }
                    break;
                // Reservation rows keep the empty title from the first switch and show the gray
                // reservation icon.
                case reservation:
                    userAlertHolder.messageLabel.setText(notification.generateReservationMessage(fragment.getOwnerActivity()));
                    userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                    userAlertHolder.actionInfo.setVisibility(View.GONE);
                    userAlertHolder.avatar.setImageResource(R.mipmap.reservation_gray);
                    userAlertHolder.avatar.setVisibility(View.VISIBLE);
                    userAlertHolder.avatarCircular.setVisibility(View.GONE);
                    break;
                case kitchen:
                    userAlertHolder.avatar.setVisibility(View.VISIBLE);
                    userAlertHolder.actionInfoLabel.setVisibility(View.GONE);
                    userAlertHolder.actionInfo.setVisibility(View.GONE);
                    userAlertHolder.avatar.setImageResource(R.mipmap.complete_green);
                    userAlertHolder.avatarCircular.setVisibility(View.GONE);
                    userAlertHolder.messageLabel.setText(Html.fromHtml(notification.generateKitchenMessage(fragment.getOwnerActivity())));
                    break;
            }

            // Binding counts as displaying: the flag is set the first time the row is bound and is
            // never cleared here.
            if (!notification.isDisplayed()) {
                notification.setDisplayed(true);
            }
        } else if (holder instanceof DateHolder) {
            ((DateHolder) holder).dateLabel.setText(dateFormat.format(containers.get(position).getDate()));
        }
    }

    /**
     * Header row showing its container's date; dateLabel is filled by ButterKnife.bind in
     * onCreateViewHolder.
     */
    public class DateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView dateLabel;

        public DateHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for one notification. mainLayout is the part shifted by swipeState, and backgroundLayout
     * is the remove button handed to it in the constructor.
     */
    public class UserAlertHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_name)
        TextView typeNameLabel;

        @BindView(R.id.date)
        TextView dateLabel;

        @BindView(R.id.message)
        TextView messageLabel;

        @BindView(R.id.action_info)
        TextView actionInfo;

        @BindView(R.id.action_info_label)
        TextView actionInfoLabel;

        @BindView(R.id.avatar_circular)
        CircleImageView avatarCircular;

        @BindView(R.id.avatar)
        ImageView avatar;

        @BindView(R.id.source)
        TextView source;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.button_client_remove)
        ImageView backgroundLayout;

        @BindView(R.id.main_layout)
        ChatRelativeLayout mainLayout;

        public UserAlertHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must follow the bind call, because that call is what fills both fields used here.
            mainLayout.setBackgroundImageView(backgroundLayout);
        }

        @OnClick(R.id.button_client_remove)
        public void onBackgroundClick() {
            // getAdapterPosition returns NO_POSITION (-1) when the row is no longer in the
            // adapter, such as during a removal, so the guard skips those clicks.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                UserNotification notification = containers.get(pos).notification;
                // Only the fragment is asked to remove the notification; the list is not changed
                // here.
                communicatorFragment.removeNotification(notification);
            }
        }
    }

    /**
     * List entry holding either a notification or, when notification is null, a date header.
     */
    public class UserNotificationAndDateContainer implements Comparable<UserNotificationAndDateContainer> {
        /**
         * 0 means the row sits in place; any other value keeps it shifted to show the remove
         * button when bound.
         */
        public int swipeState;
        public UserNotification notification;
        /**
         * For a notification, its creation time; for a header, the time it was built from, which
         * fixes where it sorts.
         */
        public Date alertDate;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof UserNotificationAndDateContainer)) {
                return false;
            }
            // Only notification containers can be equal, and only by UserNotification.equals;
            // dates and swipe state are ignored, and a header equals nothing, not even itself.
            return this.notification != null && this.notification.equals(((UserNotificationAndDateContainer) o).notification);
        }

        public Date getDate() {
            return alertDate;
        }

        public void setDate(Date alertDate) {
            this.alertDate = alertDate;
        }

        @Override
        public int compareTo(@NonNull UserNotificationAndDateContainer o) {
            // The operands are swapped so the sort runs in descending order, with later dates
            // first; for example, 11:00 comes before 09:00.
            return o.getDate().compareTo(this.getDate());
        }
    }
}
