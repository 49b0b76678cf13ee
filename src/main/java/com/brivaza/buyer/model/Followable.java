/*
 * Base for items a logged-in user can follow or unfollow. toggleFollowState checks login, shows a
 * loading dialog and asks FollowApi for the opposite of the current state. On success it flips the
 * state through setIsFollowed, adjusts the per-user counter and the cached Track row in
 * LocalDataStore, shows a toast and notifies the listener. toggleFollow wraps it to swap an
 * ImageView between the two icons from getFollowIcon.
 */
package com.brivaza.buyer.model;

import android.content.Context;
import android.widget.ImageView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 能够被关注的model
 */
public abstract class Followable {

	/**
	 * 添加关注的操作状态
	 */
	public static final int OP_TYPE_ADD = 1;

	/**
	 * 取消关注的操作状态
	 */
	public static final int OP_TYPE_CANCEL = -1;

	/**
	 * 
	 * @return 关注的类型：1商品，2店铺，3市场
	 */
	public abstract int getFollowType();

	/**
	 * 
	 * @return 当前的关注id
	 */
	public abstract int getFollowItemId();

	/**
	 * 切换关注的状态
	 * 
	 * @param api
	 * @param ivFavoriteChoose
	 */
	public void toggleFollow(Context context, FollowApi api, ImageView ivFavoriteChoose) {
		toggleFollowState(context, api, new OnFollowStateChangeListener() {

			@Override
			public void onFollowStateChange(boolean isFollowed) {
				if (ivFavoriteChoose != null) {
					// Index 0 of getFollowIcon is the unfollowed icon and index 1 the followed
					// one.
					ivFavoriteChoose.setImageResource(getFollowIcon()[isFollowed ? 1 : 0]);
				}
			}
		});
	}

	public int[] getFollowIcon() {
		return new int[] { R.drawable.icon_fav, R.drawable.icon_fav_on };
	}

	/**
	 * 设置关注状态
	 * 
	 * @param isFollowed
	 *            关注状态
	 */
	public abstract void setIsFollowed(boolean isFollowed);

	/**
	 * 获取关注状态
	 * 
	 * @return 关注状态 true为已关注，false为未关注
	 */
	public abstract boolean getIsFollowed();

	/**
	 * 切换商品关注状态
	 * 
	 * @param api
	 *            api接口
	 * @param listener
	 *            关注状态改变后的监听处理
	 */
	public void toggleFollowState(final Context context, FollowApi api, final OnFollowStateChangeListener listener) {
		final AccountManager am = AccountManager.getInstance();
		// 如果没有登录，就切换到登录界面
		if (!am.isLoggedIn()) {
			// When not logged in, opens login and returns without calling the API or the listener.
			AccountManager.startLogin(context);
			return;
		}

		final LoadingDialog dialog = new LoadingDialog(context);
		dialog.show();
		// The state is captured once before the request, and the callback flips from this
		// snapshot. A followed item sends OP_TYPE_CANCEL and ends unfollowed.
		final boolean isFollowed = getIsFollowed();
		final int opType = isFollowed ? OP_TYPE_CANCEL : OP_TYPE_ADD;
		if (null == api) {
			api = new FollowApi(context);
		}
		api.requestFollow(getFollowType(), getFollowItemId(), opType, new ResponseCallback<Void>() {

			@Override
			public void onResponse(ApiResponse<Void> response) {
				dialog.dismiss();
				if (!response.hasError()) {
					setIsFollowed(!isFollowed);
					// The arguments are typeEvent 1 (follow) and belong set to the follow type,
					// with a delta of -1 after unfollowing or +1 after following.
					LocalDataStore.updateTrackCount(context, am.getUser().getUid(), 1, getFollowType(), isFollowed ? -1
							: 1);
					// updateTrackFollow runs a database update, so it is moved off the calling
					// thread. Nothing waits for it before the toast and listener run.
					new Thread(new Runnable() {

						@Override
						public void run() {
							int ret = LocalDataStore.updateTrackFollow(am.getUser().getUid(), getFollowItemId(),
									getFollowType(), isFollowed ? -1 : 1);
							LogUtils.debug("test", "count:" + ret);
						}
					}).start();
					int messageId;
					switch (getFollowType()) {
					case 1:
						messageId = isFollowed ? R.string.vote_goods_cancel : R.string.vote_goods_success;
						break;
					case 2:
						messageId = isFollowed ? R.string.vote_shop_cancel : R.string.vote_shop_success;
						break;
					case 3:
						messageId = isFollowed ? R.string.vote_market_cancel : R.string.vote_market_success;
						break;
					default:
						// Follow types other than 1, 2 and 3 fall back to the comment messages.
						messageId = isFollowed ? R.string.vote_comment_cancel : R.string.vote_comment_success;
						break;
					}
					ToastUtils.showToast(context, messageId);
					if (listener != null) {
						listener.onFollowStateChange(!isFollowed);
					}
				} else {
					// On error, the state, counters and listener are left untouched. A toast
					// appears only if the response carries a message.
					if (response.hasMessage()) {
						ToastUtils.showToast(context, response.getMessage());
					}
				}
			}
		});
	}

	public interface OnFollowStateChangeListener {
		public void onFollowStateChange(boolean follow);
	}
}
