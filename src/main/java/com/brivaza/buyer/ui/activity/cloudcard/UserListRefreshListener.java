/*
 * Each pull-down sends a new user list request with the activity's cceId and storeId, and a new
 * UserListListener ends the refresh and fills the list.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the user list again.
 */
final class UserListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final CloudCardUserListActivity activity;

	UserListRefreshListener(CloudCardUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.cardApi.getUserList(activity.cceId, activity.storeId, new UserListListener(activity));
	}
}
