/*
 * Parameterless callback with the single notification method onDateSet.
 */
package com.alvotec.alvotec.interfaces;

public interface OnDateSetListener {
    void onDateSet();
}
