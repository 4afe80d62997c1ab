/*
 * Shows a list of users with their name, first role, avatar and an online marker, reusing row
 * views as the list scrolls. setUserList swaps in a new list by replacing the reference only, so
 * the caller must notify the adapter for the change to appear. The assets base URL is read once in
 * the constructor and prefixed to each avatar path.
 */
package com.alvotec.alvotec.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.users.User;

import java.util.List;

public class UserSwipeListAdapter extends BaseAdapter {

    public final OwnerActivity ownerActivity;

    public List users;
    public LayoutInflater inflater;
    public final String assetsUrl;

    public UserSwipeListAdapter(OwnerActivity ownerActivity, List<User> allUsers){

        this.ownerActivity = ownerActivity;
        this.users = allUsers;
        this.assetsUrl = Service.getInstance().getAssetsUrl();
    }


    public void setUserList(List<User> userList)
    {
        this.users = userList;
    }

    public int getCount() {
        return users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The inflater is created on first use from the owner activity.
        if (inflater == null)
            inflater = (LayoutInflater) ownerActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_user, null);

        // Row views are looked up by id on every call rather than cached in a holder.
        TextView name = (TextView)convertView.findViewById(R.id.name);
        TextView role = (TextView)convertView.findViewById(R.id.role);

        User user = (User)getItem(position);
        name.setText(user.getFullNameOrEmail());

        // The role text and the online marker are set in both branches, so a recycled row never
        // keeps the previous user's values.
        if (user.getUserRoles() != null && !user.getUserRoles().isEmpty())
            role.setText(Utils.getNameOfRole(ownerActivity, user.getUserRoles().get(0).getRoleName()));
        else
            role.setText("");

        ImageView avatarImage = (ImageView) convertView.findViewById(R.id.avatar);

        String fullAvatarUrl = assetsUrl + user.getAvatarPath();
        // The view is reset before loading, so a recycled row does not show the previous user's
        // avatar while the new one loads. The image is cached in memory and on disk.
        AlvoTecApp.imageLoader.displayImage(fullAvatarUrl, avatarImage, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build());

        if(user.isOnline()) {
            convertView.findViewById(R.id.online_status).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.online_status).setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
