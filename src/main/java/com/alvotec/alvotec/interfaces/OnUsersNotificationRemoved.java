/*
 * Removal result callback whose distinct method names let one class also implement the creation
 * callback.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.usernotification.UserNotification;

public interface OnUsersNotificationRemoved extends AbstractInterface {
    void successNotificationRemoved(UserNotification notificationToRemove);
    void failureNotificationRemoved(Throwable throwable);
}
