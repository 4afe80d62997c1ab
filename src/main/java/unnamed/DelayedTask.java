/*
 * Self-repeating dashboard refresh that re-posts itself on the fragment's handler every 15 seconds
 * while the fragment is resumed.
 */
package unnamed;

import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.dashboard.DashboardFragment;

/**
 * Refreshes the dashboard every 15 seconds while it is resumed.
 */
public class DelayedTask implements Runnable {
    public final int action;
    public final DashboardFragment fragment;

    public DelayedTask(int action, DashboardFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Once resumed is false the task stops re-posting and the chain ends; with no location it
        // skips the refresh but keeps repeating.
        if (fragment.resumed) {
            Location location = fragment.getOwnerActivity().getCurrentLocation();
            if (location != null) {
                fragment.refresh(location);
            }
            fragment.handler.postDelayed(this, 15_000);
        }
    }
}
