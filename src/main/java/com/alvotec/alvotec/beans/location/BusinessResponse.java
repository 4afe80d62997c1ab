/*
 * Wraps a list of Business objects read from the JSON data key, on top of whatever
 * AbstractResponse carries.
 */
package com.alvotec.alvotec.beans.location;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

@SuppressWarnings("unused")
public class BusinessResponse extends AbstractResponse {
    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private List<Business> businesses;

    public List<Business> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
    }
}
