/*
 * Result callback delivering the user notification list together with a UserNotificationTimestamp
 * in one success call, or the error on failure.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.beans.usernotification.UserNotificationTimestamp;

import java.util.List;

public interface OnUsersNotificationsPulled extends AbstractInterface {
    void success(List<UserNotification> userNotifications, UserNotificationTimestamp timestamp);
    void failure(Throwable throwable);
}
