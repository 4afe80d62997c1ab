package unnamed;

import com.alvotec.alvotec.locations.LocationsFragment;

/**
 * The first loadLocations, posted once the refresh layout exists.
 */
public class PostRunnable implements Runnable {
    public final int action;
    public final LocationsFragment fragment;

    public PostRunnable(int action, LocationsFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs after the post, once the refresh layout built with the view exists.
        fragment.loadLocations();
    }
}
