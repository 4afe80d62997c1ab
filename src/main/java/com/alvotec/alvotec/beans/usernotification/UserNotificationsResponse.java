/*
 * Wraps the JSON data object in a UserNotificationsContainer. Callers read the notifications
 * through getUserNotificationsContainer().
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

public class UserNotificationsResponse extends AbstractResponse {

    /**
     * This is null when the response has no data key, so check it before reading the list or
     * timestamp.
     */
    @SerializedName("data") private UserNotificationsContainer userNotificationsContainer;

    public UserNotificationsContainer getUserNotificationsContainer() {
        return userNotificationsContainer;
    }

    public void setUserNotificationsContainer(UserNotificationsContainer userNotificationsContainer) {
        this.userNotificationsContainer = userNotificationsContainer;
    }
}
