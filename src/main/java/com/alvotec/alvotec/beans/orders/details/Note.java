/*
 * Holds one note on an order, with its text, a type string, an active flag and the UUID of an
 * order item, all filled by Gson from JSON keys.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

@SuppressWarnings("unused")
public class Note {
    @SerializedName("active")
    private boolean active;

    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private String type;

    /**
     * orderItemId is null when the JSON omits order_item_id, so a note need not point at any item.
     */
    @SerializedName("order_item_id")
    private UUID orderItemId;

    public String getContent() {
        return content;
    }

    public UUID getOrderItemId() {
        return orderItemId;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderItemId(UUID orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
