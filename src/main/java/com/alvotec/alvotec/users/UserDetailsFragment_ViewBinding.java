/*
 * Connects the fragment's @BindView fields to views in an inflated layout and clears them again.
 * The constructor looks up each required id in the source view and casts it, failing if a view is
 * missing or of another type. unbind nulls every field and detaches the target, so a second call
 * throws.
 */
package com.alvotec.alvotec.users;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

public class UserDetailsFragment_ViewBinding implements Unbinder
{
    /**
     * This field is null after unbind, which is how a repeated unbind is detected.
     */
    public UserDetailsFragment target;

    @UiThread
    public UserDetailsFragment_ViewBinding(UserDetailsFragment target, View source)
    {
        this.target = target;

        // Each lookup passes a field description, which appears in the error message when the id
        // is missing or the view type does not match.
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
        target.roleTextView = Utils.findRequiredViewAsType(source, R.id.role, "field 'roleTextView'", TextView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTextView'", TextView.class);
        target.onlineStatusImageView = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'onlineStatusImageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImageView = null;
        target.nameTextView = null;
        target.roleTextView = null;
        target.emailTextView = null;
        target.onlineStatusImageView = null;
        target.recyclerView = null;
        target.linearLayout = null;
    }
}
