package com.alvotec.alvotec.communicator;

/**
 * Lowercase constants, so name() returns exactly "payment" or "call".
 */
public enum CallWaiterType {
    payment,
    call,
}
