/*
 * Represents one line of an order as parsed from JSON: quantity, names, place, status strings,
 * creation time, several gross price figures and an active flag, plus an optional parent item
 * UUID. Items compare by createdAt, so a list of them sorts chronologically with Collections.sort,
 * and the equals method here compares ids.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

@SuppressWarnings("unused")
public class OrderItem implements Comparable<OrderItem> {
    @SerializedName("id")
    private UUID id;

    /**
     * orderItemParentId holds the id of another OrderItem this one hangs under; it is null when
     * the JSON has no parent value.
     */
    @SerializedName("order_item_parent_id")
    private UUID orderItemParentId;

    /**
     * quantity is a double, so fractional amounts such as 0.5 survive parsing unchanged.
     */
    @SerializedName("quantity")
    private double quantity;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("meal_size_name")
    private String mealSizeName;

    @SerializedName("place")
    private String place;

    @SerializedName("status")
    private String status;

    @SerializedName("progress_status")
    private String progressStatus;

    @SerializedName("item_set_type")
    private String itemSetType;

    @SerializedName("created_at")
    private Date createdAt;

    /**
     * Four gross price figures arrive separately; nothing here derives one from another, so each
     * is used exactly as sent.
     */
    @SerializedName("gross_price_single")
    private double grossPriceSingle;

    @SerializedName("gross_price_total")
    private double grossPriceTotal;

    @SerializedName("gross_price_pure")
    private double grossPricePure;

    @SerializedName("gross_price_ingredients")
    private double grossPriceIngredients;


    /**
     * active reads false when the key is missing, the same as an explicit false.
     */
    @SerializedName("active")
    private boolean active;


    /**
     * Matches two items by id and runtime class only; other fields such as status, quantity or
     * prices play no part.
     */
    public boolean equals(OrderItem obj) {
        if (this.id.equals(obj.getId()) && this.getClass().equals(obj.getClass()))
            return true;
        else
            return false;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public double getGrossPriceIngredients() {
        return grossPriceIngredients;
    }

    public double getGrossPricePure() {
        return grossPricePure;
    }

    public double getGrossPriceSingle() {
        return grossPriceSingle;
    }

    public double getGrossPriceTotal() {
        return grossPriceTotal;
    }

    public UUID getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSetType() {
        return itemSetType;
    }

    public String getMealSizeName() {
        return mealSizeName;
    }

    public UUID getOrderItemParentId() {
        return orderItemParentId;
    }

    public String getPlace() {
        return place;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setGrossPriceIngredients(double grossPriceIngredients) {
        this.grossPriceIngredients = grossPriceIngredients;
    }

    public void setGrossPricePure(double grossPricePure) {
        this.grossPricePure = grossPricePure;
    }

    public void setGrossPriceSingle(double grossPriceSingle) {
        this.grossPriceSingle = grossPriceSingle;
    }

    public void setGrossPriceTotal(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSetType(String itemSetType) {
        this.itemSetType = itemSetType;
    }

    public void setMealSizeName(String mealSizeName) {
        this.mealSizeName = mealSizeName;
    }

    public void setOrderItemParentId(UUID orderItemParentId) {
        this.orderItemParentId = orderItemParentId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int compareTo(OrderItem o) {
        // Orders items by createdAt ascending by delegating to Date.compareTo: an earlier item
        // gives a negative result and the same instant gives 0. Items with equal timestamps keep
        // their input order under Collections.sort, which is stable.
        return this.getCreatedAt().compareTo(o.getCreatedAt());
    }
}
