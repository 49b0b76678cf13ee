/*
 * Handles the answer to a user list request, such as the one UserListRefreshListener sends, and
 * writes the result into the activity's users list, adapter, list view and empty view.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

import com.brivaza.buyer.model.cloudcard_info.UserList;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Fills the list of users who took the card; with none, the empty text shows.
 */
final class UserListListener implements ResponseCallback<ArrayList<UserList>> {

	final CloudCardUserListActivity activity;

	UserListListener(CloudCardUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<ArrayList<UserList>> response) {
		// The refresh animation ends first, so it stops even when the answer is an error and
		// nothing else changes.
		activity.listView.onRefreshComplete();
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		// The list is cleared and refilled in place rather than replaced; null data leaves it
		// empty, which then shows the empty text.
		activity.users.clear();
		if (response.getData() != null) {
			activity.users.addAll(response.getData());
		}
		// The adapter is built on the first successful answer only; later answers just notify it.
		if (activity.adapter == null) {
			activity.adapter = new UserListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.emptyView.setVisibility(activity.users.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
