/*
 * Wraps the list of UserNotification objects found under the JSON key data, alongside what
 * AbstractResponse holds. The list is null if data is missing.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

public class UserNotificationAuthorizationsResponse extends AbstractResponse {

    @SerializedName("data")
    private List<UserNotification> userNotifications;

    public List<UserNotification> getUserNotifications() {
        return userNotifications;
    }

    public void setUserNotifications(List<UserNotification> userNotifications) {
        this.userNotifications = userNotifications;
    }
}
