/*
 * Result callback delivering a location list or an error; LocationsFragment implements it.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.location.Location;

import java.util.List;

public interface OnLocationsPulled extends AbstractInterface {
    void success(List<Location> locations);
    void failure(Throwable t);
}
