/*
 * Connects NotificationDialogFragment's annotated views and click handlers. The constructor looks
 * up the image, title and body views in the inflated layout and stores them on the fragment. It
 * then puts click listeners on the OK and close views and keeps those views so unbind can detach
 * them. unbind clears every reference and may run only once.
 */
package com.alvotec.alvotec;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ButtonClickListener;

public class NotificationDialogFragment_ViewBinding implements Unbinder {
  public NotificationDialogFragment target;

  public View okView;
  public View closeView;

  @UiThread
  public NotificationDialogFragment_ViewBinding(final NotificationDialogFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong type, and the error
    // message names the field.
    target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    // Kept so that unbind can remove this listener later.
    okView = view;
    view.setOnClickListener(new ButtonClickListener(target, 0));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new ButtonClickListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialogFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.body = null;

    // Listeners are removed before the view references are dropped, so neither view keeps a
    // reference to the fragment.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
