/*
 * Routes clicks on the chat filter fragment's bound views to its date handlers, chosen by the
 * action number fixed at construction.
 */
package unnamed;

import android.view.View;

import com.alvotec.alvotec.communicator.ChatMainFilterFragment;

/**
 * Click listener for ChatMainFilterFragment's bound views; the int chooses the handler.
 */
public class FilterClickListener implements View.OnClickListener {
    public final ChatMainFilterFragment target;
    public final int action;

    public FilterClickListener(ChatMainFilterFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // 0 calls onStartAtClick and 1 calls onEndAtClick; any other number is ignored.
            case 0:
                target.onStartAtClick();
                break;
            case 1:
                target.onEndAtClick();
                break;
        }
    }
}
