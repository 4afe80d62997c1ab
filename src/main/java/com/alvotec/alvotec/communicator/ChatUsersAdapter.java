/*
 * Adapts a list of ChatChannelContainer items into chat list rows, reusing row views through a
 * UserHolder stored as each view's tag. bindView sets the avatar and name by the bean type: a
 * User, a UserRoles, or otherwise a board chosen by its channel string. getView then sets divider
 * visibility, highlights the fragment's selectedChannel and shows the unread count.
 */
package com.alvotec.alvotec.communicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.UserRoles;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatUsersAdapter extends ArrayAdapter<ChatChannelContainer> {
	public final CommunicatorFragment fragment;


	/**
	 * The resource id is 0 because getView inflates its own layout and never uses the ArrayAdapter
	 * default.
	 */
	public ChatUsersAdapter(CommunicatorFragment usersFragment, ArrayList<ChatChannelContainer> objects) {
		super(usersFragment.getOwnerActivity(), 0, objects);
		this.fragment = usersFragment;
	}

	/**
	 * A board channel not matched by any string below leaves both views unchanged, so a recycled
	 * row keeps its previous image and text.
	 */
	public final void bindView(ChatChannelContainer channelContainer, TextView nameLabel, CircleImageView avatarView){
		if (channelContainer.getAbstractBean() instanceof User){
			User user = (User) channelContainer.getAbstractBean();
			// The image URL is the service's assets URL with the user's avatar path appended.
			// resetViewBeforeLoading clears a recycled row's old image while the new one loads.
			AlvoTecApp.imageLoader.displayImage(
					Service.getInstance().getAssetsUrl() + user.getAvatarPath(),
					avatarView,
					new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build());
			nameLabel.setText(user.getFullNameOrEmail());
		} else if (channelContainer.getAbstractBean() instanceof UserRoles){
			UserRoles roles = (UserRoles) channelContainer.getAbstractBean();
			avatarView.setImageResource(R.mipmap.user_roles);
			nameLabel.setText(Utils.getUserRolesName(roles.getRoleName(),  fragment.getOwnerActivity()));
		} else {	//boards
			if ("messages".equals(channelContainer.getChannel())) {
				avatarView.setImageResource(R.mipmap.chat_messages);
				nameLabel.setText(fragment.getString(R.string.chat_channel_messages));
			} else if ("notifications".equals(channelContainer.getChannel())) {
				avatarView.setImageResource(R.mipmap.chat_notifications);
				nameLabel.setText(fragment.getString(R.string.chat_channel_notifications));
			} else if ("online_notifications".equals(channelContainer.getChannel())) {
				avatarView.setImageResource(R.mipmap.chat_notifications);
				nameLabel.setText(fragment.getString(R.string.chat_channel_online_notifications));
			} else if ("reservations".equals(channelContainer.getChannel())) {
				avatarView.setImageResource(R.mipmap.chat_notifications);
				nameLabel.setText(fragment.getString(R.string.reservations));
			} else if ("authorizations".equals(channelContainer.getChannel())) {
				avatarView.setImageResource(R.mipmap.chat_notifications);
				nameLabel.setText(fragment.getString(R.string.chat_channel_authorizations));
			} 
		}
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {

		final ChatChannelContainer item = getItem(position);

		UserHolder holder;
		// A new row is inflated and bound once, with its holder kept in the tag; recycled rows
		// reuse that holder.
		if (convertView == null){
			convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.cell_chat_user_tm, parent , false);
			holder = new UserHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}

		// A null item returns the row with whatever content it last showed.
		if (item==null)return convertView;

		bindView(item, holder.label, holder.avatarView);


		// Divider handling
		if(holder.divider != null) {
			if(item.isDivider())
				holder.divider.setVisibility(View.VISIBLE);
			else
				holder.divider.setVisibility(View.GONE);
		}


        // Selection uses equals against the fragment's field, so it depends on
        // ChatChannelContainer's equals; both branches reset background and check so recycled rows
        // do not keep a stale highlight.
        if (item.equals(fragment.selectedChannel)) {
            convertView.setBackgroundResource(R.color.tm_item_details_list_select);
			if(holder.checkView != null)
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
			if(holder.checkView != null)
			holder.checkView.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.color.tm_chat_users_background);
        }
        // A count of 3 shows "3"; zero or a negative count hides the label.
        if(item.getCount() > 0){
        	holder.countLabel.setVisibility(View.VISIBLE);
        	holder.countLabel.setText(String.valueOf(item.getCount()));
        } else {
        	holder.countLabel.setVisibility(View.GONE);
        }		
		return convertView;
	}

	
	/**
	 * Fields are filled by ChatUsersAdapter$UserHolder_ViewBinding; checkView and divider may be
	 * null when the layout lacks those ids.
	 */
	public static class UserHolder{
		@BindView(R.id.name_label)
		public TextView label;
		@BindView(R.id.avatar_image)
		CircleImageView avatarView;
		@BindView(R.id.count_label)
		public TextView countLabel;
		@BindView(R.id.check_view)
		@Nullable
		public ImageView checkView;
		@BindView(R.id.divider)
		@Nullable
		public View divider;
	}
}
