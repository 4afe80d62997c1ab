/*
 * Models a user notification as Gson reads it and turns its payload into short display strings
 * marked up with bold and line-break tags. Each generate method except the authorization one
 * starts from a localized resource string and appends payload fields. Those methods return an
 * empty string when the payload is null. findUserById resolves a sender id through the Service
 * singleton. rewriteFromPayload moves routing ids from the payload onto the notification according
 * to the alert type. Equality and hashing depend only on the id.
 */
package com.alvotec.alvotec.beans.usernotification;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.orders.Target;
import com.alvotec.alvotec.beans.users.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class UserNotification {

    @SerializedName("id")
    private UUID notificationId;
    @SerializedName("sender_user_id")
    private UUID senderUserId;
    @SerializedName("receiver_user_id")
    private UUID receiverUserId;
    @SerializedName("content_id")
    private UUID contentId;
    @SerializedName("message")
    private String message;
    @SerializedName("channel")
    private String channel;
    /**
     * Gson maps notification_type by enum constant name, so the JSON must carry the lower-case
     * names of UserAlertType. An unknown name leaves type null.
     */
    @SerializedName("notification_type")
    private UserAlertType type;
    @SerializedName("displayed")
    private boolean displayed;
    @SerializedName("source")
    protected UserNotification.Source source;
    @SerializedName("payload")
    private UserNotificationPayload payload;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;

    /**
     * Shared formatters fixed to Locale.US. dateTimeFormat writes day-month-year followed by
     * 24-hour time; timeFormat writes only the 24-hour time. The public API and reservation
     * messages use them.
     */
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * First checks the logged-in owner's user, then scans the data container's user list, stopping
     * at the first id match. Returns null when nothing matches; a null uuid matches nothing
     * because equals(null) is false. Every listed user needs a non-null id.
     */
    public static User findUserById(UUID uuid) {
        User senderUser = null;
        if (Service.getInstance().getOwner() != null && Service.getInstance().getOwner().getUser() != null && Service.getInstance().getOwner().getUser().getId().equals(uuid)) {
            senderUser = Service.getInstance().getOwner().getUser();
        } else {
            for (User user : Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers()) {
                if (user.getId().equals(uuid)) {
                    senderUser = user;
                    break;
                }
            }
        }
        return senderUser;
    }

    public UserNotification() {
    }

    /**
     * Appends the room name and table number in bold after the given label, e.g. the label plus
     * Hall #5 for room Hall and table 5. With no payload it returns an empty string, dropping the
     * label too. A null room or table number prints as the text null.
     */
    public final String appendTableInfo(String value) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value);
        builder.append(" <b>").append(payload.getRoomName()).append(" #").append(payload.getTableNumber()).append("</b>");
        return builder.toString();
    }

    /**
     * Stamps the payload with the deleting user's id and the given time, leaving the
     * notification's own fields as they are. Payload and user must both be non-null, and the
     * result is always true.
     */
    public boolean deleteNotification(User user, Date currentTime) {
        payload.setDeletedByUserId(user.getId());
        payload.setDeletedAt(currentTime);
        return true;
    }

    /**
     * Two notifications are equal when they are of the exact same class and share an id, whatever
     * their other fields hold. This one's id must be set or the comparison throws. hashCode uses
     * the same id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) return false;

        UserNotification otherNotification = (UserNotification) other;
        return notificationId.equals(otherNotification.getId());
    }

    /**
     * Always starts with the authorizing label; the rest is added only when the sender is found. A
     * payload then adds a line break. If both action and subject are set, a bold cashier line
     * follows (only when a cashier name exists), then the message text, or action - subject when
     * message is null.
     */
    public String generateAuthorizationMessage(OwnerActivity activity) {
        StringBuilder builder = new StringBuilder(activity.getString(R.string.authorizing_by));
        User user = findUserById(senderUserId);
        if (user != null) {
            builder.append(" <b>");
            builder.append(user.getFullNameOrEmail());
            builder.append("</b>");
            if (payload != null) {
                builder.append("<br>");
                if (payload.getAction() != null && payload.getSubject() != null) {
                    if (payload.getCashierName() != null) {
                        builder.append(activity.getString(R.string.report_cash_general_cashier_label));
                        builder.append(" <b>");
                        builder.append(payload.getCashierName());
                        builder.append("</b><br>");
                    }
                    if (message != null) {
                        builder.append(message);
                    } else {
                        builder.append(payload.getAction());
                        builder.append(" - ");
                        builder.append(payload.getSubject());
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * The chat and snackbar variants differ only in the label passed to appendTableInfo.
     */
    public String generateCallWaiterMessageForChat(Context context) {
        return appendTableInfo(context.getString(R.string.booking_new_table));
    }

    public String generateCallWaiterMessageForSnackbar(Context context) {
        return appendTableInfo(context.getString(R.string.chat_user_alert_call_waiter_upper));
    }

    /**
     * Builds #, the transaction id, a colon and the bold item name. The table part is added only
     * when the room name is non-empty and the table number is set and non-zero. Example:
     * transaction 12, item Soup, room Hall and table 3 give #12: Soup, table label, Hall #3; with
     * table 0 the table part is dropped.
     */
    public String generateKitchenMessage(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder("#").append(payload.getTransactionId()).append(": <b>")
                .append(payload.getItemName()).append("</b>");
        if (payload.getRoomName() != null && !payload.getRoomName().isEmpty() &&
                payload.getTableNumber() != null && payload.getTableNumber() != 0) {
            builder.append(", ").append(context.getString(R.string.booking_new_table)).append(" <b>")
                    .append(payload.getRoomName()).append(" #").append(payload.getTableNumber()).append("</b>");
        }
        return builder.toString();
    }

    public String generatePublicApiMessage(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Date requestedDate = payload.getRequestedAt();
        // requestedAt must be non-null. isToday checks against the device clock, so a request for
        // today shows the hour label and time only, and any other day shows the day label and full
        // date and time.
        if (DateUtils.isToday(requestedDate.getTime())) {
            builder.append(context.getString(R.string.chat_target_on_time_hour))
                    .append(" <b>")
                    .append(timeFormat.format(requestedDate))
                    .append("</b>");
        } else {
            builder.append(context.getString(R.string.chat_target_on_time_day))
                    .append(" <b>")
                    .append(dateTimeFormat.format(requestedDate))
                    .append("</b>");
        }
        builder.append(", ")
                .append(context.getString(R.string.customizable_button_client))
                .append(": <b>")
                .append(payload.getUserName())
                .append("</b>");
        return builder.toString();
    }

    public String generatePublicApiMessageForInRestaurant(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.customizable_button_client))
                .append(": <b>")
                .append(payload.getUserName())
                .append("</b> ");

        // The table part is added whenever the room name is non-null, even if empty, and a null
        // table number prints as null.
        if (payload.getRoomName() != null) {
            builder.append(context.getString(R.string.booking_new_table))
                    .append(" <b>")
                    .append(payload.getRoomName())
                    .append(" #")
                    .append(payload.getTableNumber())
                    .append("</b>");
        }
        return builder.toString();
    }

    public String generatePublicApiMessageWithOrder(Context context) {
        if (payload == null) {
            return "";
        }
        // No field is checked here, so a missing order number, user, room or table shows up as the
        // text null.
        StringBuilder builder =
                new StringBuilder("#")
                        .append(payload.getOrderNo())
                        .append(": ")
                        .append(context.getString(R.string.customizable_button_client))
                        .append(": <b>")
                        .append(payload.getUserName())
                        .append("</b> ")
                        .append(context.getString(R.string.booking_new_table))
                        .append(" <b>")
                        .append(payload.getRoomName())
                        .append(" #")
                        .append(payload.getTableNumber())
                        .append("</b>");
        return builder.toString();
    }

    public String generatePublicApiTypeText(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.chat_type_public));
        // Utils renders the order target, which is lower-cased before the colon is added.
        builder.append(", ").append(Utils.getOrderTargetString(context, payload.getTarget(), 0).toLowerCase());
        builder.append(":");
        return builder.toString();
    }

    public String generatePublicApiTypeTextNew(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.chat_type_public_new));
        builder.append(", ").append(Utils.getOrderTargetString(context, payload.getTarget(), 0).toLowerCase());
        builder.append(":");
        return builder.toString();
    }

    public String generatePublicApiTypeTextWithOrder(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Puts the update label and a space before the public label, so the result reads: update
        // label, public label, comma, target, colon.
        builder.append(context.getString(R.string.chat_type_update)).append(" ").append(context.getString(R.string.chat_type_public));
        builder.append(", ").append(Utils.getOrderTargetString(context, payload.getTarget(), 0).toLowerCase());
        builder.append(":");
        return builder.toString();
    }

    public String generateReservationMessage(Context context) {
        if (payload == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        info.append(context.getString(R.string.target_reservation)).append(" ");
        // startsAt is formatted directly, so the payload must carry a start time.
        info.append(dateTimeFormat.format(payload.getStartsAt()));

        if (payload.getName() != null) {
            String name = payload.getName();
            if (!name.isEmpty()) {
                info.append(" (").append(name).append(")");
            }
        }

        info.append(" - ").append(payload.getClientName()).append(" - ");

        int guestCount = payload.getGuestCount();
        info.append(guestCount).append(" ");
        String guestLabel;
        // Picks the plural label by count. Exactly 1 takes the one form, anything below 5 (0 and 2
        // to 4 included) takes the few form, and 5 or more takes the more form, e.g. 3 guests get
        // the few label and 7 get the more label.
        if (guestCount == 1) {
            guestLabel = context.getString(R.string.order_history_people_one);
        } else if (guestCount < 5) {
            guestLabel = context.getString(R.string.order_history_people_few);
        } else {
            guestLabel = context.getString(R.string.order_history_people_more);
        }
        info.append(guestLabel).append(" - ");

        // A non-empty room name is followed by # and the table number only when that number is set
        // and non-zero. Without a room name the no-room label is used.
        if (payload.getRoomName() != null && !payload.getRoomName().isEmpty()) {
            String roomName = payload.getRoomName();
            info.append(roomName);
            if (payload.getTableNumber() != null) {
                int tableNo = payload.getTableNumber();
                if (tableNo != 0) {
                    info.append(" #").append(tableNo);
                }
            }
        } else {
            info.append(context.getString(R.string.dialog_fragment_no_room));
        }
        return info.toString();
    }

    public String getChannel() {
        return channel;
    }

    public UUID getContentId() {
        return contentId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public UUID getId() {
        return notificationId;
    }

    public String getMessage() {
        return message;
    }

    public UserNotificationPayload getPayload() {
        return payload;
    }

    public Target getPublicApiTarget() {
        if (payload == null) {
            return null;
        }
        return payload.getTarget();
    }

    public UUID getReceiverUserId() {
        return receiverUserId;
    }

    /**
     * Returns the sender's id, not a User; pass it to findUserById to resolve the person.
     */
    public UUID getSenderUser() {
        return senderUserId;
    }

    public Source getSource() {
        return source;
    }

    public UserAlertType getType() {
        return type;
    }

    public String getTypeFromPayload() {
        if (payload == null) {
            return null;
        }
        if (payload.getType() == null || payload.getType().isEmpty()) {
            return null;
        } else {
            return payload.getType();
        }
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        return notificationId.hashCode();
    }

    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * type must be set, since a switch on a null enum throws NullPointerException. For waiter
     * alerts the receiver becomes the cashier id if present, otherwise the accepting user's id,
     * e.g. cashier C and acceptor A give receiver C. The room id, when present, replaces the
     * content id. public_api and authorization take the cashier id as receiver; the other types
     * change nothing.
     */
    public void rewriteFromPayload() {
        switch (type) {
            case chat:
                break;
            case waiter:
                if (payload != null) {
                    if (payload.getCashierId() != null) {
                        receiverUserId = payload.getCashierId();
                    } else if (payload.getAcceptedByUserId() != null) {
                        receiverUserId = payload.getAcceptedByUserId();
                    }
                    if (payload.getRoomId() != null) {
                        contentId = payload.getRoomId();
                    }
                }
                break;
            case kitchen:
                break;
            case printer:
                break;
            case public_api:
            case authorization:
                if (payload != null && payload.getCashierId() != null) {
                    receiverUserId = payload.getCashierId();
                }
                break;
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContentId(UUID contentId) {
        this.contentId = contentId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setId(UUID notificationId) {
        this.notificationId = notificationId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(UserNotificationPayload payload) {
        this.payload = payload;
    }

    public void setReceiverUserId(UUID receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setSenderUser(UUID senderUser) {
        this.senderUserId = senderUser;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setType(UserAlertType type) {
        this.type = type;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public enum UserAlertType {waiter, chat, kitchen, printer, public_api, reservation, authorization}

    public enum Source {terminal, web, direct, emenu, other, upmenu, kwhotel, driver}
}
