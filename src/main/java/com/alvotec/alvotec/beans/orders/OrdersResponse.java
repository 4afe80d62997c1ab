/*
 * Carries a list of Order objects that Gson reads from the JSON data key, alongside what
 * AbstractResponse holds.
 */
package com.alvotec.alvotec.beans.orders;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

@SuppressWarnings("unused")
public class OrdersResponse extends AbstractResponse {
    /**
     * Null when data is missing.
     */
    @SerializedName("data")
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
