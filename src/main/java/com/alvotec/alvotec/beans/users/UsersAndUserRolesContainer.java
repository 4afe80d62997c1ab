/*
 * Pairs the users and user_roles lists from one response payload.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UsersAndUserRolesContainer {

    @SerializedName("users") private List<User> users;
    @SerializedName("user_roles") private List<UserRoles> userRoles;

    public List<UserRoles> getUserRoles() {
        // Returns a new empty list when the field is null, without storing it. Items added to that
        // returned list are lost, and the field stays null until setUserRoles is called.
        return userRoles == null ? new ArrayList<>() : userRoles;
    }

    /**
     * Follows the same null handling as getUserRoles: an absent users key yields a fresh, unstored
     * empty list.
     */
    public List<User> getUsers() {
        return users == null ? new ArrayList<>() : users;
    }

    public void setUserRoles(List<UserRoles> userRoles) {
        this.userRoles = userRoles;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
