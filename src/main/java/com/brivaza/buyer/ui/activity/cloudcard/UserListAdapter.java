/*
 * Lists activity.users, reusing recycled rows but looking their views up again on each bind. Each
 * bind gives the row a new click listener, which stores the user's ids on the activity and opens
 * the details screen. That screen gets the "ccg_id" and "store_id" extras, and
 * CardViewClickListener later reads "store_id" from it.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudcard_info.UserList;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * One row per user who took the card: avatar, nickname, card and time. A tap opens the user's
 * details.
 */
final class UserListAdapter extends BaseAdapter {

	final CloudCardUserListActivity activity;

	UserListAdapter(CloudCardUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list each time, so changes to it show after notifyDataSetChanged.
		return activity.users.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and findViewById runs again on each bind instead of
		// using a holder tag.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_cloudcard_user, parent, false);
		final UserList user = activity.users.get(position);
		ImageLoader2.displayImage(user.getPortrait(), (ImageView) view.findViewById(R.id.iv_user_portrait));
		((TextView) view.findViewById(R.id.tv_user_nickname)).setText(user.getNickname());
		((TextView) view.findViewById(R.id.tv_user_card)).setText(user.getCard_name());
		((TextView) view.findViewById(R.id.tv_user_time)).setText(user.getCreated_time());
		// Replaced on every bind, so a recycled row opens the user it now shows, not the one it
		// showed before.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Kept on the activity before the details screen is started.
				activity.selectedUserId = user.getUser_id();
				activity.selectedCardId = user.getCcg_id();
				Intent intent = new Intent(activity, CloudCardUserDetailsActivity.class);
				intent.putExtra("ccg_id", user.getCcg_id());
				intent.putExtra("store_id", activity.storeId);
				activity.startActivity(intent);
			}
		});
		return view;
	}
}
