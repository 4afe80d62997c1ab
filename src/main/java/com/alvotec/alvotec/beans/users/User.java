/*
 * Models a user as decoded by Gson. It has names, email, online flag, short id, avatar path and a
 * list of UserRoles, and inherits its id from AbstractBean. getFullNameOrEmail builds a display
 * label from the name fields, falling back to email, using hasName and hasSurname.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User extends AbstractBean implements Serializable {

    @SerializedName("name") private String name;
    @SerializedName("surname") private String surname;
    @SerializedName("email") private String email;
    /**
     * This is a primitive boolean, so a missing online key leaves it false rather than null.
     */
    @SerializedName("online") private boolean online;
    @SerializedName("short_id") private String shortId;
    @SerializedName("user_roles") private List<UserRoles> userRoles;
    @SerializedName("avatar_medium_path") private String avatarPath;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getEmail() {
        return email;
    }

    /**
     * A name counts only if it is non-null and non-empty. For example, "Ann" with "Lee" gives "Ann
     * Lee", "" with "Lee" gives "Lee", and "Ann" with null gives "Ann". With both missing it
     * returns email, which can itself be null.
     */
    public String getFullNameOrEmail() {
        if (hasName() && hasSurname()) {
            return name + " " + surname;
        } else if (!hasName() && hasSurname()) {
            return surname;
        } else if (hasName()){
            return name;
        }
        return email;
    }

    public String getName() {
        return name;
    }

    public String getShortId() {
        return shortId;
    }

    public String getSurname() {
        return surname;
    }

    public List<UserRoles> getUserRoles() {
        return userRoles;
    }

    /**
     * An empty string counts as no name, but a whitespace-only string counts as a name, so " "
     * would be returned as the label.
     */
    public boolean hasName() {
        return name != null && name.length() > 0;
    }

    public boolean hasSurname() {
        return surname != null && surname.length() > 0;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUserRoles(List<UserRoles> userRoles) {
        this.userRoles = userRoles;
    }

}
