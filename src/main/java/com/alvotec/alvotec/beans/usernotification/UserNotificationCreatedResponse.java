/*
 * Wraps one UserNotification read from the JSON key data, alongside what AbstractResponse holds.
 * It stays null when data is absent.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

public class UserNotificationCreatedResponse extends AbstractResponse {

    @SerializedName("data")
    private UserNotification userNotification;

    public UserNotification getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(UserNotification userNotification) {
        this.userNotification = userNotification;
    }
}
