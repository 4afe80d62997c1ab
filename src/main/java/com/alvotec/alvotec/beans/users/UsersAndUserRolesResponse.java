/*
 * Maps a response whose data object holds both users and user roles.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

public class UsersAndUserRolesResponse extends AbstractResponse {

    @SerializedName("data") private UsersAndUserRolesContainer userAndUserRolesContainer;

    /**
     * This can return null when data is missing. Only the lists inside the container are defaulted
     * to empty, not the container itself.
     */
    public UsersAndUserRolesContainer getUserAndUserRolesContainer() {
        return userAndUserRolesContainer;
    }

    public void setUserAndUserRolesContainer(UsersAndUserRolesContainer userAndUserRolesContainer) {
        this.userAndUserRolesContainer = userAndUserRolesContainer;
    }
}
