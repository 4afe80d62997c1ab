/*
 * Fills a UserHolder's fields from a chat user cell layout and clears them again on unbind. The
 * name, avatar and count views are required. The check view and divider may be missing from the
 * layout and are then left null.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatUsersAdapter$UserHolder_ViewBinding implements Unbinder {
  public ChatUsersAdapter.UserHolder target;

  @UiThread
  public ChatUsersAdapter$UserHolder_ViewBinding(ChatUsersAdapter.UserHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'label'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarView'", CircleImageView.class);
    target.countLabel = Utils.findRequiredViewAsType(source, R.id.count_label, "field 'countLabel'", TextView.class);
    // Unlike the required lookups, this returns null when the layout has no check_view, matching
    // the holder's @Nullable field.
    target.checkView = Utils.findOptionalViewAsType(source, R.id.check_view, "field 'checkView'", ImageView.class);
    // A plain findViewById, so the divider is null in layouts without it; the adapter checks for
    // that before use.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatUsersAdapter.UserHolder target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.avatarView = null;
    target.countLabel = null;
    target.checkView = null;
    target.divider = null;
  }
}
