package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.Owner;

/**
 * Login result; errorWithCode carries the server's error code, while failure carries a thrown
 * error.
 */
public interface OnLoginRequest extends AbstractInterface {
    void success(Owner owner);
    void failure(Throwable t);
    void errorWithCode(String code);
}
