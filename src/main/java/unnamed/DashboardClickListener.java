/*
 * Routes clicks on the dashboard's bound views to its date handlers, picked by the action number
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.alvotec.alvotec.dashboard.DashboardFragment;

/**
 * Click listener for DashboardFragment's bound views; the int chooses the handler.
 */
public class DashboardClickListener implements View.OnClickListener {
    public final DashboardFragment target;
    public final int action;

    public DashboardClickListener(DashboardFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // 0 calls onDateClick, 1 the previous-date handler and 2 the next-date handler; other
            // numbers do nothing.
            case 0:
                target.onDateClick();
                break;
            case 1:
                target.onPrevDateClick();
                break;
            case 2:
                target.onNextDateClick();
                break;
        }
    }
}
