/*
 * Routes clicks from a notification dialog's views to its handlers, chosen by the action number
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.alvotec.alvotec.NotificationDialogFragment;

/**
 * Click listener for NotificationDialogFragment's bound views; the int chooses the handler.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final NotificationDialogFragment target;
    public final int action;

    public ButtonClickListener(NotificationDialogFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Action 0 confirms with onOkClick and 1 closes; other numbers are ignored.
            case 0:
                target.onOkClick();
                break;
            case 1:
                target.onCloseClick();
                break;
        }
    }
}
