/*
 * Wraps a notification list together with its timestamp record, matching the notifications and
 * timestamp keys. It is reached through UserNotificationsResponse.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNotificationsContainer {

    /**
     * Unlike UsersAndUserRolesContainer, this getter does not default a missing list, so
     * getUserNotifications() returns null when the key is absent.
     */
    @SerializedName("notifications") private List<UserNotification> userNotifications;
    @SerializedName("timestamp") private UserNotificationTimestamp userNotificationTimestamp;

    public UserNotificationTimestamp getUserNotificationTimestamp() {
        return userNotificationTimestamp;
    }

    public List<UserNotification> getUserNotifications() {
        return userNotifications;
    }

    public void setUserNotificationTimestamp(UserNotificationTimestamp userNotificationTimestamp) {
        this.userNotificationTimestamp = userNotificationTimestamp;
    }

    public void setUserNotifications(List<UserNotification> userNotifications) {
        this.userNotifications = userNotifications;
    }
}
