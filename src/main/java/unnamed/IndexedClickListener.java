package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvotec.alvotec.users.UserDetailsFragment;

/**
 * A tap on the user's email opens the mail app addressed to that user.
 */
public class IndexedClickListener implements View.OnClickListener {
    public final int action;
    public final UserDetailsFragment fragment;

    public IndexedClickListener(int action, UserDetailsFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // SENDTO with a mailto: URI offers only apps that can send mail.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.user.getEmail())));
    }
}
