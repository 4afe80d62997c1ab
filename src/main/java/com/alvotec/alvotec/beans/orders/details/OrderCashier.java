/*
 * Describes a staff member attached to an order, such as the cashier or driver, and builds a
 * display label from name, surname and email.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

@SuppressWarnings("unused")
public class OrderCashier {
    /**
     * Field avatar is filled from the avatar_medium_path key, so the Java name differs from the
     * JSON name.
     */
    @SerializedName("avatar_medium_path")
    private String avatar;

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private UUID id;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Checks the cases of present name and surname in order: both present gives "A B" with one
     * space, only surname gives "B", only name gives "A", and neither falls back to email, which
     * may itself be null.
     */
    public String getFullNameOrEmail() {
        if (hasName() && hasSurname()) {
            return this.name + " " + this.surname;
        } else if (!hasName() && hasSurname()) {
            return this.surname;
        } else if (hasName()) {
            return this.name;
        } else
            return this.email;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    /**
     * Present means non-null and at least one character; a string of only spaces still counts as a
     * name.
     */
    public boolean hasName() {
        return name != null && name.length() > 0;
    }

    public boolean hasSurname() {
        return surname != null && surname.length() > 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
