/*
 * Host callback asking for the selected channel to be loaded again.
 */
package com.alvotec.alvotec.communicator;

public interface OnCommunicatorFiltersListener {
    void setSelectedChannel();
}
