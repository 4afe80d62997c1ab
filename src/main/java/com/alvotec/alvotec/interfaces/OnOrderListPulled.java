/*
 * Result callback delivering a page of orders or an error; OrdersFragment implements it.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.orders.Order;

import java.util.List;

public interface OnOrderListPulled extends AbstractInterface {
    void success(List<Order> orders);
    void failure(Throwable t);
}
