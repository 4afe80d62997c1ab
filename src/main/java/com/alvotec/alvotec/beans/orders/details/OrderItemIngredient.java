/*
 * Holds one ingredient line tied to an order item by UUID, with quantity, per-unit and total gross
 * prices, and flags for included, active and returned, all read by Gson from JSON.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

@SuppressWarnings("unused")
public class OrderItemIngredient {
    @SerializedName("quantity")
    private double quantity;

    /**
     * included, active and returned are three independent booleans; nothing here forbids any mix
     * of them, and each reads false when its key is absent.
     */
    @SerializedName("included")
    private boolean included;

    @SerializedName("gross_price_single")
    private double grossPriceSingle;

    /**
     * Field grossPriceTotal is filled from gross_price_total_with_global_discount, not from a key
     * named gross_price_total, so getGrossPriceTotal returns the value sent under that longer key;
     * changing the annotation would change which number is read.
     */
    @SerializedName("gross_price_total_with_global_discount")
    private double grossPriceTotal;

    @SerializedName("ingredient_name")
    private String ingredientName;

    @SerializedName("active")
    private boolean active;

    @SerializedName("returned")
    private boolean returned;

    /**
     * orderItemId is the only link to the owning item; it is null when the key is absent.
     */
    @SerializedName("order_item_id")
    private UUID orderItemId;

    public double getGrossPriceSingle() {
        return grossPriceSingle;
    }

    public double getGrossPriceTotal() {
        return grossPriceTotal;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public UUID getOrderItemId() {
        return orderItemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isIncluded() {
        return included;
    }

    public boolean isReturned() {
        return returned;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setGrossPriceSingle(double grossPriceSingle) {
        this.grossPriceSingle = grossPriceSingle;
    }

    public void setGrossPriceTotal(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    public void setOrderItemId(UUID orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setReturned(boolean returned) {
        this.returned = returned;
    }
}
