/*
 * Looks up the filter fragment's views in a source layout and stores them in the fragment's
 * fields. It attaches a FilterClickListener, built from the fragment and index 0 or 1, to the
 * start and end views. unbind later clears those fields and listeners, and it may run only once
 * per binding.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import unnamed.FilterClickListener;

public class ChatMainFilterFragment_ViewBinding implements Unbinder {
  public ChatMainFilterFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's own fields have been
   * cleared.
   */
  public View startAtView;
  public View endAtView;

  @UiThread
  public ChatMainFilterFragment_ViewBinding(final ChatMainFilterFragment target, View source) {
    this.target = target;

    target.senderUserSpinner = Utils.findRequiredViewAsType(source, R.id.sender_user_spinner, "field 'senderUserSpinner'", Spinner.class);
    target.cashierSpinner = Utils.findRequiredViewAsType(source, R.id.cashier_spinner, "field 'cashierSpinner'", Spinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    // findRequiredView fails with an exception if the layout lacks this id, so a missing view
    // shows up at bind time rather than as a null later.
    startAtView = Utils.findRequiredView(source, R.id.start_at, "field 'startAtButton' and method 'onStartAtClick'");
    target.startAtButton = Utils.castView(startAtView, R.id.start_at, "field 'startAtButton'", TextView.class);
    // Index 0 marks the start view's listener; the end view's listener below uses 1, so one
    // listener class can serve both views.
    startAtView.setOnClickListener(new FilterClickListener(target, 0));
    endAtView = Utils.findRequiredView(source, R.id.end_at, "field 'endAtButton' and method 'onEndAtClick'");
    target.endAtButton = Utils.castView(endAtView, R.id.end_at, "field 'endAtButton'", TextView.class);
    endAtView.setOnClickListener(new FilterClickListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMainFilterFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of running the
    // listener calls on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senderUserSpinner = null;
    target.cashierSpinner = null;
    target.typeSpinner = null;
    target.startAtButton = null;
    target.endAtButton = null;

    startAtView.setOnClickListener(null);
    startAtView = null;
    endAtView.setOnClickListener(null);
    endAtView = null;
  }
}
