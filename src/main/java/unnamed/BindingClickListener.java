/*
 * Routes clicks on views bound to a communicator fragment; the action number fixed at construction
 * selects which fragment method runs.
 */
package unnamed;

import android.view.View;

import com.alvotec.alvotec.communicator.CommunicatorFragment;

/**
 * Click listener for CommunicatorFragment's bound views; the int chooses the handler.
 */
public class BindingClickListener implements View.OnClickListener {
    public final CommunicatorFragment target;
    public final int action;

    public BindingClickListener(CommunicatorFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Actions 0 and 1 both open the filters, 2 sends, and any other value does nothing.
            case 0:
            case 1:
                target.onButtonFiltersClick();
                break;
            case 2:
                target.onSendClick();
                break;
        }
    }
}
