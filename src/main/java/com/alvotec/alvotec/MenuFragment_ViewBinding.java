/*
 * Binds MenuFragment's ListView from the given root view and clears it on unbind. A second unbind
 * throws, since the target reference is dropped the first time.
 */
package com.alvotec.alvotec;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a ListView.
    target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
