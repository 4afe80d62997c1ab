/*
 * Callback that receives the current Location to refresh against.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.location.Location;

public interface OnChangeLocation {
    void refresh(Location currentLocation);
}
