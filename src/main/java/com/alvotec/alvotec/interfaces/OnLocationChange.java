/*
 * Parameterless callback; OrdersFragment implements it by reloading orders from page 1.
 */
package com.alvotec.alvotec.interfaces;

public interface OnLocationChange {
    void onLocationChange();
}
