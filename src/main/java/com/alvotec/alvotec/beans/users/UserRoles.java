/*
 * Models a role as decoded by Gson. It has a name, an ordering position, an active flag and a
 * hide_on_terminal flag. It inherits its UUID id and Serializable from AbstractBean.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;

public class UserRoles extends AbstractBean {

    @SerializedName("role_name") private String roleName;
    /**
     * This is a primitive int, so a missing position becomes 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("position") private int position;
    @SerializedName("active") private boolean active;
    /**
     * Like active, this boolean defaults to false when the key is absent.
     */
    @SerializedName("hide_on_terminal") private boolean hideOnTerminal;

    public int getPosition() {
        return position;
    }

    public String getRoleName() {
        return roleName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHideOnTerminal() {
        return hideOnTerminal;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHideOnTerminal(boolean hideOnTerminal) {
        this.hideOnTerminal = hideOnTerminal;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
