/*
 * Binds each view of a notification row into its UserAlertHolder and connects the remove button's
 * click to the holder's onBackgroundClick. The constructor runs on the UI thread with the inflated
 * row as source, and each required lookup throws if an id is missing or has the wrong type. unbind
 * undoes this once: it nulls every holder field and detaches the click listener, whose anonymous
 * class refers to the holder.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRecyclerAdapter$UserAlertHolder_ViewBinding implements Unbinder {
    public ChatRecyclerAdapter.UserAlertHolder target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was attached to.
     */
    public View buttonClientRemove;

    @UiThread
    public ChatRecyclerAdapter$UserAlertHolder_ViewBinding(final ChatRecyclerAdapter.UserAlertHolder target, View source) {
        this.target = target;

        target.typeNameLabel = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeNameLabel'", TextView.class);
        target.dateLabel = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateLabel'", TextView.class);
        target.messageLabel = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageLabel'", TextView.class);
        target.actionInfo = Utils.findRequiredViewAsType(source, R.id.action_info, "field 'actionInfo'", TextView.class);
        target.actionInfoLabel = Utils.findRequiredViewAsType(source, R.id.action_info_label, "field 'actionInfoLabel'", TextView.class);
        target.avatarCircular = Utils.findRequiredViewAsType(source, R.id.avatar_circular, "field 'avatarCircular'", CircleImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // This one view has two roles: it is cast into the holder's backgroundLayout field, and it
        // receives the click handler.
        View view = Utils.findRequiredView(source, R.id.button_client_remove, "field 'backgroundLayout' and method 'onBackgroundClick'");
        target.backgroundLayout = Utils.castView(view, R.id.button_client_remove, "field 'backgroundLayout'", ImageView.class);
        buttonClientRemove = view;
        // DebouncingOnClickListener drops clicks that follow another one too quickly, so a double
        // tap calls onBackgroundClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackgroundClick();
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ChatRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRecyclerAdapter.UserAlertHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeNameLabel = null;
        target.dateLabel = null;
        target.messageLabel = null;
        target.actionInfo = null;
        target.actionInfoLabel = null;
        target.avatarCircular = null;
        target.avatar = null;
        target.source = null;
        target.divider = null;
        target.backgroundLayout = null;
        target.mainLayout = null;

        // Removing the listener drops the anonymous listener's reference to the holder, so the
        // view no longer reaches it.
        buttonClientRemove.setOnClickListener(null);
        buttonClientRemove = null;
    }
}
