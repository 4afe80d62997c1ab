/*
 * Summarizes one tax rate within an order: a code and name, the rate, the total price and total
 * tax for that rate, and an active flag, all parsed from JSON.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderTaxTotalizer {
    @SerializedName("tax_code")
    private String taxCode;

    @SerializedName("tax_name")
    private String taxName;

    @SerializedName("total_price")
    private double totalPrice;

    @SerializedName("total_tax")
    private double totalTax;

    /**
     * taxRate is stored as a plain double; this class does not recompute totalTax from totalPrice
     * and taxRate, so the three values stay exactly as received even if they disagree.
     */
    @SerializedName("tax_rate")
    private double taxRate;

    @SerializedName("active")
    private boolean active;

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
