/*
 * Holds the payload of a user notification as decoded by Gson. Each field is bound to a snake_case
 * JSON key through @SerializedName, and each has a plain getter and setter with no validation or
 * defaults. Every field is a reference type (UUID, String, Integer, Date, Target), so any key
 * missing from the JSON stays null. Callers must check each value before they use it.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.orders.Target;

import java.util.Date;
import java.util.UUID;

public class UserNotificationPayload {

    @SerializedName("room_id") private UUID roomId;
    @SerializedName("room_name") private String roomName;
    @SerializedName("type") private String type;

    /**
     * This is a boxed Integer, so an absent table_number stays null. Unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("table_number") private Integer tableNumber;

    /**
     * How these Date values are parsed from JSON depends on how the Gson instance that decodes
     * this class is configured, not on this class.
     */
    @SerializedName("requested_at") private Date requestedAt;
    @SerializedName("starts_at") private Date startsAt;
    @SerializedName("deleted_at") private Date deletedAt;

    @SerializedName("order_no") private String orderNo;
    @SerializedName("event") private String event;

    @SerializedName("cashier_id") private UUID cashierId;
    @SerializedName("cashier_name") private String cashierName;
    @SerializedName("client_name") private String clientName;
    /**
     * The JSON key is plural (guests_count), while the field and its accessors are singular
     * (guestCount). Search for the key, not the accessor name, when tracing the data.
     */
    @SerializedName("guests_count") private Integer guestCount;
    @SerializedName("accepted_by_user_id") private UUID acceptedByUserId;
    /**
     * This is a generic name key, separate from room_name, cashier_name, client_name, user_name
     * and item_name. Each of those maps to its own field.
     */
    @SerializedName("name") private String name;

    @SerializedName("transaction_id") private String transactionId;
    @SerializedName("deleted_by_user_id") private UUID deletedByUserId;
    @SerializedName("user_name") private String userName;
    @SerializedName("item_name") private String itemName;
    @SerializedName("action") private String action;
    @SerializedName("subject") private String subject;

    /**
     * This is a nested object of the orders package's Target type. Gson decodes it recursively,
     * and it is null when the key is absent.
     */
    @SerializedName("target") private Target target;

    public UUID getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getType() {
        return type;
    }

    public Integer getTableNumber() {
        return tableNumber;
    }

    public Date getRequestedAt() {
        return requestedAt;
    }

    public Date getStartsAt() {
        return startsAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getEvent() {
        return event;
    }

    public UUID getCashierId() {
        return cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Returns null rather than 0 when guests_count was not sent.
     */
    public Integer getGuestCount() {
        return guestCount;
    }

    public String getName() {
        return name;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public UUID getDeletedByUserId() {
        return deletedByUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getAction() {
        return action;
    }

    public UUID getAcceptedByUserId() {
        return acceptedByUserId;
    }

    public String getSubject() {
        return subject;
    }


    /**
     * Setters accept null. With Gson's default settings, null fields are left out when the object
     * is serialized back to JSON.
     */
    public void setRoomId(UUID roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTableNumber(Integer tableNumber) {
        this.tableNumber = tableNumber;
    }

    public void setRequestedAt(Date requestedAt) {
        this.requestedAt = requestedAt;
    }

    public void setStartsAt(Date startsAt) {
        this.startsAt = startsAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setCashierId(UUID cashierId) {
        this.cashierId = cashierId;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setGuestCount(Integer guestCount) {
        this.guestCount = guestCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDeletedByUserId(UUID deletedByUserId) {
        this.deletedByUserId = deletedByUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAcceptedByUserId(UUID acceptedByUserId) {
        this.acceptedByUserId = acceptedByUserId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The target accessors sit after the other setters but follow the same plain get/set pattern.
     */
    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }
}
