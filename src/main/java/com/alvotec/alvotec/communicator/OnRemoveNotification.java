/*
 * Callback taking the single notification that should be removed.
 */
package com.alvotec.alvotec.communicator;

import com.alvotec.alvotec.beans.usernotification.UserNotification;

public interface OnRemoveNotification {
    void removeNotification(UserNotification notification);
}
