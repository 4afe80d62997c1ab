/*
 * Wraps a single Order read by Gson from the JSON data key, next to what AbstractResponse carries.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;
import com.alvotec.alvotec.beans.orders.Order;

@SuppressWarnings("unused")
public class OrderDetailsResponse extends AbstractResponse {
    /**
     * Null when data is absent.
     */
    @SerializedName("data")
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
