/*
 * Connects LoginActivity's two input fields and three clickable views from a view tree. Each click
 * listener is an OnClickAction built with the activity and an index. References to the clickable
 * views are kept only so unbind can detach their listeners. A binding can be unbound once.
 */
package com.alvotec.alvotec;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.OnClickAction;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View loginButton;

  public View demoButton;

  public View homeSiteView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, naming the field in the message.
    target.loginEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_login, "field 'loginEditText'", EditText.class);
    target.passwordEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'passwordEditText'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_login, "method 'login'");
    loginButton = view;
    // the second argument selects the action: 0 login, 1 demo login, 2 home site
    view.setOnClickListener(new OnClickAction(target, 0));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.demo_btn, "method 'loginDemo'");
    demoButton = view;
    view.setOnClickListener(new OnClickAction(target, 1));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imageView, "method 'openHomeSite'");
    homeSiteView = view;
    view.setOnClickListener(new OnClickAction(target, 2));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEditText = null;
    target.passwordEditText = null;

    // Listeners are removed so the views stop referring to the target activity.
    loginButton.setOnClickListener(null);
    loginButton = null;
    demoButton.setOnClickListener(null);
    demoButton = null;
    homeSiteView.setOnClickListener(null);
    homeSiteView = null;
  }
}
