/*
 * Result callback for creating a notification: the created UserNotification on success, otherwise
 * the error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.usernotification.UserNotification;

public interface OnUsersNotificationCreated extends AbstractInterface {
    void successNotificationCreated(UserNotification userNotification);
    void failure(Throwable throwable);
}
