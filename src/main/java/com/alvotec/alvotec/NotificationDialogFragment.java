/*
 * Shows a push notification in a dialog that cannot be cancelled, and lets the user open the
 * notification's link. The payload arrives as a serialized FirebaseContainer under the "data"
 * argument. onCreateView binds the views, reads the payload, fills in title, body and image, and
 * shows the OK button only when a URL is present. OK passes the container to the owning
 * OwnerActivity's handleNotification and then dismisses; close only dismisses.
 */
package com.alvotec.alvotec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotec.alvotec.beans.FirebaseContainer;

public class NotificationDialogFragment extends DialogFragment {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.body)
    TextView body;

    /**
     * Read from the arguments in onCreateView; if no "data" was supplied it stays null and the
     * layout is returned unfilled.
     */
    public FirebaseContainer container;


    /**
     * Casts the host to OwnerActivity, so this dialog must be shown from that activity; returns
     * null once the fragment is detached.
     */
    public OwnerActivity getDirectActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return null;
        return (OwnerActivity) activity;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        // The host opens the container's URL; the OK button is visible only when such a URL
        // exists.
        getDirectActivity().handleNotification(container);
        // Allowing state loss means a dismiss that arrives after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, because requestFeature cannot be called
        // after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        ButterKnife.bind(this, view);

        // The user can leave only through OK or close, not with back or an outside touch.
        setCancelable(false);

        if(getArguments() != null){
            this.container = (FirebaseContainer) getArguments().getSerializable("data");
        }
        if(this.container == null){
            return view;
        }
        // Title and body are filled only together; if either one is missing, both keep the text
        // from the layout.
        if(this.container.getTitle() != null && this.container.getBody() != null) {
            title.setText(this.container.getTitle());
            body.setText(this.container.getBody());
        }
        if(this.container.getAssetsUrl() != null) {
            AlvoTecApp.imageLoader.displayImage(this.container.getAssetsUrl(), image);
        } else{
            // With no image URL, the image view is removed from the layout instead of staying as
            // an empty space.
            image.setVisibility(View.GONE);
        }
        // Without a URL, OK has nothing to open, so it is hidden and only close remains.
        view.findViewById(R.id.ok).setVisibility(this.container.getUrl() == null ? View.GONE : View.VISIBLE);

        return view;
    }
}
