/*
 * Adds no fields or methods to AbstractResponse; only its type differs.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.alvotec.alvotec.beans.AbstractResponse;

public class UserNotificationRemovedResponse extends AbstractResponse {


}
