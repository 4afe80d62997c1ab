/*
 * Deserializes a response whose "data" object becomes an Owner; other fields are inherited from
 * AbstractResponse.
 */
package com.alvotec.alvotec.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnerResponse extends AbstractResponse implements Serializable {
    @SerializedName("data")
    private Owner owner;

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }
}
