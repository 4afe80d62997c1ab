/*
 * Records one discount applied to an order as parsed from JSON: its name, source and type strings,
 * the amount, percent and value doubles, an active flag and the UUID of the order item it belongs
 * to.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

@SuppressWarnings("unused")
public class AppliedDiscount {
    @SerializedName("name")
    private String name;

    @SerializedName("discount_source")
    private String discountSource;

    @SerializedName("discount_type")
    private String discountType;

    /**
     * amount, percent and value are stored side by side; nothing in this class derives one from
     * another or checks that they agree, so each must be read as sent.
     */
    @SerializedName("amount")
    private double amount;

    /**
     * active reads false when the key is absent, the same as an explicit false.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("percent")
    private double percent;

    @SerializedName("value")
    private double value;

    /**
     * orderItemId holds a UUID of the same type as OrderItem.getId; it is null when order_item_id
     * is absent or null in the JSON, so code that matches discounts to items must handle that
     * case.
     */
    @SerializedName("order_item_id")
    private UUID orderItemId;

    public double getAmount() {
        return amount;
    }

    public String getDiscountSource() {
        return discountSource;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getName() {
        return name;
    }

    public UUID getOrderItemId() {
        return orderItemId;
    }

    public double getPercent() {
        return percent;
    }

    public double getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDiscountSource(String discountSource) {
        this.discountSource = discountSource;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderItemId(UUID orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
