/*
 * Result callback delivering a users-and-roles container in one success call, or an error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.users.UsersAndUserRolesContainer;

public interface OnUsersAndUserRolesPulled extends AbstractInterface {
    void success(UsersAndUserRolesContainer container);
    void failure(Throwable t);
}
