/*
 * Generated view binding for the date header holder: the constructor finds the R.id.date TextView
 * in the inflated row and stores it in the holder's dateLabel, and unbind clears that reference
 * again.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

public class ChatRecyclerAdapter$DateHolder_ViewBinding implements Unbinder {
    public ChatRecyclerAdapter.DateHolder target;

    @UiThread
    public ChatRecyclerAdapter$DateHolder_ViewBinding(ChatRecyclerAdapter.DateHolder target, View source) {
        this.target = target;

        target.dateLabel = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRecyclerAdapter.DateHolder target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateLabel = null;
    }
}
