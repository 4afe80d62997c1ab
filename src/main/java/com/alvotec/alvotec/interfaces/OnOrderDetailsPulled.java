/*
 * Result callback delivering a single Order or the thrown error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.orders.Order;

public interface OnOrderDetailsPulled extends AbstractInterface {
    void success(Order order);
    void failure(Throwable t);
}
