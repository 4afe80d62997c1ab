/*
 * Stores the action type picked in a spinner on the chat filter fragment and reloads the channel.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.communicator.ChatMainFilterFragment;

/**
 * The chosen action type becomes the authorization filter and the channel reloads.
 */
public class ChatFilterCallback implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final ChatMainFilterFragment fragment;

    public ChatFilterCallback(int action, ChatMainFilterFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be ActionSubjectContainer, or the cast fails. Unlike the
        // cashier listener there is no change check, so every selection event reloads.
        fragment.actionSubjectContainer = (ChatMainFilterFragment.ActionSubjectContainer) parent.getItemAtPosition(position);
        fragment.communicator.setSelectedChannel();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
