/*
 * Receives PickTimeDialog's chosen date, or null for none, with its mode.
 */
package com.alvotec.alvotec.communicator;

import java.util.Date;

public interface OnPickTimeListener {
    void onTimeSet(Date date, int mode);
}
