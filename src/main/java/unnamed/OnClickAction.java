/*
 * Routes clicks on the login screen's bound views to its handlers, chosen by the action number
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.alvotec.alvotec.LoginActivity;

/**
 * Click listener for LoginActivity's bound views; the int chooses the handler.
 */
public class OnClickAction implements View.OnClickListener {
    public final LoginActivity target;
    public final int action;

    public OnClickAction(LoginActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // 0 logs in, 1 starts the demo login and 2 opens the home site; other numbers do
            // nothing.
            case 0:
                target.login();
                break;
            case 1:
                target.loginDemo();
                break;
            case 2:
                target.openHomeSite();
                break;
        }
    }
}
