/*
 * Shared callback carrying a request tag and message for token-expiry checks.
 */
package com.alvotec.alvotec.interfaces;

public interface AbstractInterface {
    void checkExpiredToken(String requestTag, String message);
}
