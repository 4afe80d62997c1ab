/*
 * Checks the owner activity's launch intent for a push message and, when one is present, hands it
 * to showNotification.
 */
package unnamed;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.beans.FirebaseContainer;

/**
 * Shows the push message the activity was started with (extra "data").
 */
public class OwnerRunnable implements Runnable {
    public final OwnerActivity activity;
    public final int action;

    public OwnerRunnable(OwnerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // instanceof is false for a missing extra, so the cast below only runs on a
        // FirebaseContainer.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().getSerializable("data") instanceof FirebaseContainer) {
            activity.showNotification((FirebaseContainer) activity.getIntent().getExtras().getSerializable("data"));
        }
    }
}
