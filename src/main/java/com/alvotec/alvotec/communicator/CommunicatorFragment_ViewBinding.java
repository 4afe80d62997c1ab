/*
 * Fills CommunicatorFragment's view fields from a root view and wires its click handlers, then
 * clears both on unbind. The constructor looks up each id in source and casts it to the field's
 * type. The three channel info views use an optional lookup and may stay null, and every other
 * field uses a required one. The filter button, the filter layout and the send button each get a
 * BindingClickListener holding the fragment and an index of 0, 1 or 2. They are kept in fields so
 * unbind can detach those listeners.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.BindingClickListener;

public class CommunicatorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public CommunicatorFragment target;

  /**
   * The three view fields exist only so unbind can remove the listeners set in the constructor.
   */
  public View buttonFiltersView;

  public View authorizationFiltersLayoutView;

  public View sendButtonView;

  @UiThread
  public CommunicatorFragment_ViewBinding(final CommunicatorFragment target, View source) {
    this.target = target;

    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.users, "field 'listViewUsers'", ListView.class);
    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edittext_message, "field 'messageEditText'", EditText.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    // One lookup serves both the field and the click wiring. The message names the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.button_filters, "field 'buttonFilters' and method 'onButtonFiltersClick'");
    target.buttonFilters = Utils.castView(view, R.id.button_filters, "field 'buttonFilters'", ImageView.class);
    buttonFiltersView = view;
    view.setOnClickListener(new BindingClickListener(target, 0));
    target.channelInfoLayout = Utils.findOptionalViewAsType(source, R.id.channel_info_layout, "field 'channelInfoLayout'", RelativeLayout.class);
    target.channelAvatar = Utils.findOptionalViewAsType(source, R.id.channel_avatar, "field 'channelAvatar'", CircleImageView.class);
    target.channelName = Utils.findOptionalViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    // Looked up as required even though the fragment's field is marked nullable.
    view = Utils.findRequiredView(source, R.id.authorization_filters_layout, "method 'onButtonFiltersClick'");
    target.authorizationFiltersLayout = Utils.castView(view, R.id.authorization_filters_layout, "field 'authorizationFiltersLayout'", RelativeLayout.class);
    authorizationFiltersLayoutView = view;
    view.setOnClickListener(new BindingClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendMessageImageViewButton' and method 'onSendClick'");
    target.sendMessageImageViewButton = Utils.castView(view, R.id.btn_send, "field 'sendMessageImageViewButton'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new BindingClickListener(target, 2));
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_pane_layout, "field 'slidingPaneLayout'", SlidingPaneLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicatorFragment target = this.target;
    // The target is cleared before the fields, so any later unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewUsers = null;
    target.recyclerChat = null;
    target.swipeRefreshLayout = null;
    target.messageEditText = null;
    target.messageLayout = null;
    target.divider = null;
    target.buttonFilters = null;
    target.channelInfoLayout = null;
    target.channelAvatar = null;
    target.channelName = null;
    target.authorizationFiltersLayout = null;
    target.sendMessageImageViewButton = null;
    target.slidingPaneLayout = null;

    // Listeners are removed from the views because each BindingClickListener holds a reference to
    // the fragment.
    buttonFiltersView.setOnClickListener(null);
    buttonFiltersView = null;
    authorizationFiltersLayoutView.setOnClickListener(null);
    authorizationFiltersLayoutView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
