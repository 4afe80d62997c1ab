/*
 * Models one order as Gson parses it from JSON: identifiers and timestamps, table and room
 * placement, status strings, money totals, the cashier and driver, and lists of tax totals,
 * payments, discounts, items, ingredients and notes. The lists are flat rather than nested under
 * items; AppliedDiscount, Note and OrderItemIngredient each hold an orderItemId UUID, while
 * OrderItem holds its own id and a parent id, so per-item views are built by matching those UUIDs.
 * Identity for equals and hashCode rests only on id, so two instances with the same id compare
 * equal whatever their other fields hold.
 */
package com.alvotec.alvotec.beans.orders;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.orders.details.AppliedDiscount;
import com.alvotec.alvotec.beans.orders.details.Note;
import com.alvotec.alvotec.beans.orders.details.OrderCashier;
import com.alvotec.alvotec.beans.orders.details.OrderClient;
import com.alvotec.alvotec.beans.orders.details.OrderItem;
import com.alvotec.alvotec.beans.orders.details.OrderItemIngredient;
import com.alvotec.alvotec.beans.orders.details.OrderTaxTotalizer;
import com.alvotec.alvotec.beans.orders.details.Payment;

import java.util.Date;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("unused")
public class Order {

    //IDS
    @SerializedName("id")
    private UUID id;

    //DATE
    @SerializedName("created_at")
    private Date createdAt;

    /**
     * updatedAt and paidAt come from updated_at and paid_at; either is null when its key is
     * absent, so callers must check before formatting.
     */
    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("paid_at")
    private Date paidAt;


    /**
     * duration is a long copied from JSON with no unit conversion here; a missing key gives 0.
     */
    @SerializedName("duration")
    private long duration;

    //ORDER DETAILS
    @SerializedName("order_client")
    private OrderClient orderClient;

    /**
     * Three OrderClient slots share one type: order_client, recipient_order_client and
     * invoice_order_client map to separate objects, and any of them may be null independently of
     * the others.
     */
    @SerializedName("recipient_order_client")
    private OrderClient orderClientRecipient;

    @SerializedName("invoice_order_client")
    private OrderClient orderClientInvoice;

    /**
     * status, target, progressStatus and receiptStatus are kept as raw strings. target is not
     * typed as the Target enum, so Target.valueOf on it throws IllegalArgumentException for any
     * spelling outside the constants and NullPointerException when it is null.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("target")
    private String target;

    @SerializedName("progress_status")
    private String progressStatus;

    @SerializedName("receipt_status")
    private String receiptStatus;

    /**
     * active is false both when the JSON says false and when the key is missing.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("room_name")
    private String roomName;

    @SerializedName("room_code")
    private String roomCode;

    /**
     * tableNo, guestsCount and orderNo are ints, so an absent key reads as 0, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("table_no")
    private int tableNo;

    @SerializedName("guests_count")
    private int guestsCount;

    @SerializedName("order_no")
    private int orderNo;

    @SerializedName("terminal_short_id")
    private String terminalShortId;


    //PAYMENT DETAILS
    @SerializedName("gross_price")
    private double grossPrice;

    /**
     * Money values are doubles taken as sent; nothing in this class derives one total from another
     * or checks that gross, net, tax and discount figures agree.
     */
    @SerializedName("gross_price_total")
    private double grossPriceTotal;

    @SerializedName("net_price_total")
    private double netPriceTotal;

    @SerializedName("tax_total")
    private double taxTotal;

    /**
     * discountGlobal and discountTotal come straight from discount_global and discount_total;
     * discount entries linked to items are listed separately in appliedDiscounts.
     */
    @SerializedName("discount_global")
    private double discountGlobal;

    @SerializedName("discount_total")
    private double discountTotal;


    //DRIVER / CASHIER DETAILS
    @SerializedName("cashier")
    private OrderCashier cashier;

    /**
     * driver reuses the OrderCashier type, so getFullNameOrEmail builds its label the same way for
     * both people.
     */
    @SerializedName("driver")
    private OrderCashier driver;


    //BULKY OBJECTS
    @SerializedName("order_tax_totalizers")
    private List<OrderTaxTotalizer> orderTaxTotalizers;

    /**
     * Like every list here, payments is null rather than empty when its key is absent, so
     * iteration needs a null check.
     */
    @SerializedName("payments")
    private List<Payment> payments;

    @SerializedName("applied_discounts")
    private List<AppliedDiscount> appliedDiscounts;

    /**
     * orderItems holds every item in one flat list; OrderItem.orderItemParentId is the link to a
     * parent item, and OrderItem.compareTo sorts by createdAt.
     */
    @SerializedName("order_items")
    private List<OrderItem> orderItems;

    /**
     * Ingredient rows point to their item through orderItemId rather than being nested inside
     * OrderItem.
     */
    @SerializedName("order_item_ingredients")
    private List<OrderItemIngredient> orderItemIngredients;

    @SerializedName("notes")
    private List<Note> notes;

    @Override
    public boolean equals(Object obj) {
        // Returns true only when obj is an Order, its id equals this id and both have the same
        // runtime class, so a subclass instance never equals a plain Order; the instanceof test
        // turns a null obj into false before id is read. Example: two parsed copies of the same
        // order with different statuses are equal.
        if (obj instanceof Order && this.id.equals(((Order) obj).id) && this.getClass().equals(obj.getClass()))
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals, so orders with equal ids land in the same hash bucket.
        return id.hashCode();
    }

    public List<AppliedDiscount> getAppliedDiscounts() {
        return appliedDiscounts;
    }

    public OrderCashier getCashier() {
        return cashier;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public double getDiscountGlobal() {
        return discountGlobal;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public OrderCashier getDriver() {
        return driver;
    }

    public long getDuration() {
        return duration;
    }

    public double getGrossPrice() {
        return grossPrice;
    }

    public double getGrossPriceTotal() {
        return grossPriceTotal;
    }

    public int getGuestsCount() {
        return guestsCount;
    }

    public UUID getId() {
        return id;
    }

    public double getNetPriceTotal() {
        return netPriceTotal;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public OrderClient getOrderClient() {
        return orderClient;
    }

    public OrderClient getOrderClientInvoice() {
        return orderClientInvoice;
    }

    public OrderClient getOrderClientRecipient() {
        return orderClientRecipient;
    }

    public List<OrderItemIngredient> getOrderItemIngredients() {
        return orderItemIngredients;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public List<OrderTaxTotalizer> getOrderTaxTotalizers() {
        return orderTaxTotalizers;
    }


    public Date getPaidAt() {
        return paidAt;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getReceiptStatus() {
        return receiptStatus;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStatus() {
        return status;
    }

    public int getTableNo() {
        return tableNo;
    }

    public String getTarget() {
        return target;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public String getTerminalShortId() {
        return terminalShortId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAppliedDiscounts(List<AppliedDiscount> appliedDiscounts) {
        this.appliedDiscounts = appliedDiscounts;
    }

    public void setCashier(OrderCashier cashier) {
        this.cashier = cashier;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountGlobal(double discountGlobal) {
        this.discountGlobal = discountGlobal;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setDriver(OrderCashier driver) {
        this.driver = driver;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGrossPrice(double grossPrice) {
        this.grossPrice = grossPrice;
    }

    public void setGrossPriceTotal(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setGuestsCount(int guestsCount) {
        this.guestsCount = guestsCount;
    }

    /**
     * Replacing id changes both equality and hash; doing so while the order sits in a HashSet or
     * as a HashMap key leaves it filed under the old hash, where lookups no longer find it.
     */
    public void setId(UUID id) {
        this.id = id;
    }

    public void setNetPriceTotal(double netPriceTotal) {
        this.netPriceTotal = netPriceTotal;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public void setOrderClient(OrderClient orderClient) {
        this.orderClient = orderClient;
    }

    public void setOrderClientInvoice(OrderClient orderClientInvoice) {
        this.orderClientInvoice = orderClientInvoice;
    }

    public void setOrderClientRecipient(OrderClient orderClientRecipient) {
        this.orderClientRecipient = orderClientRecipient;
    }

    public void setOrderItemIngredients(List<OrderItemIngredient> orderItemIngredients) {
        this.orderItemIngredients = orderItemIngredients;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTaxTotalizers(List<OrderTaxTotalizer> orderTaxTotalizers) {
        this.orderTaxTotalizers = orderTaxTotalizers;
    }

    public void setPaidAt(Date paidAt) {
        this.paidAt = paidAt;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setReceiptStatus(String receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTableNo(int tableNo) {
        this.tableNo = tableNo;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaxTotal(double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setTerminalShortId(String terminalShortId) {
        this.terminalShortId = terminalShortId;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
