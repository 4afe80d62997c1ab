/*
 * Holds one payment as Gson reads it from JSON, filling the private fields through their
 * @SerializedName keys, so the wire names differ from the Java names (subtotal_amount lands in
 * subtotal, tip_amount in tip). Amounts are plain doubles and the text values are raw strings with
 * no checks. Keys missing from the JSON leave doubles at 0.0 and strings null. The getters and
 * setters only read and write these fields.
 */
package com.alvotec.alvotec.beans.orders.details;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("subtotal_amount")
    private double subtotal;
    @SerializedName("tip_amount")
    private double tip;
    /**
     * Read from total_price_fraction. The annotation string, not the field name, must match the
     * JSON key, so renaming the field is harmless but editing the string stops this value being
     * parsed.
     */
    @SerializedName("total_price_fraction")
    private double priceFraction;
    @SerializedName("currency")
    private String currency;
    @SerializedName("amount")
    private double amount;
    @SerializedName("change")
    private double change;
    @SerializedName("receipt_type")
    private String receiptType;
    @SerializedName("payment_method_name")
    private String paymentMethod;
    @SerializedName("payment_type")
    private String paymentType;

    public double getAmount() {
        return amount;
    }

    public double getChange() {
        return change;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public double getPriceFraction() {
        return priceFraction;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getTip() {
        return tip;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPriceFraction(double priceFraction) {
        this.priceFraction = priceFraction;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }
}
