/*
 * Maps a response whose data key is a JSON array of User objects.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

public class UserStatisticsResponse extends AbstractResponse {

    /**
     * This list is not defaulted and is null when data is absent.
     */
    @SerializedName("data") private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
