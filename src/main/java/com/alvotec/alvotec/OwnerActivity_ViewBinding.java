/*
 * Connects OwnerActivity's annotated views. The one-argument constructor searches from the
 * window's decor view. The menu frame is optional and stays null when the layout lacks it, which
 * decides whether OwnerActivity adds a MenuFragment; the version label is required. unbind clears
 * both fields and may run only once.
 */
package com.alvotec.alvotec;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class OwnerActivity_ViewBinding implements Unbinder {
  public OwnerActivity target;

  @UiThread
  public OwnerActivity_ViewBinding(OwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerActivity_ViewBinding(OwnerActivity target, View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing when the layout has no R.id.menu.
    target.menuLayout = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.menu, "field 'menuLayout'", FrameLayout.class);
    target.version = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;
    target.version = null;
  }
}
