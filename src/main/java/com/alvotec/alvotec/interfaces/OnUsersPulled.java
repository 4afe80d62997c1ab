/*
 * Result callback delivering a list of User objects or the error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.users.User;

import java.util.List;

public interface OnUsersPulled extends AbstractInterface {
    void success(List<User> users);
    void failure(Throwable t);
}
