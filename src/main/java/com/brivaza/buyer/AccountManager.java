/*
 * Keeps the signed-in user in memory and mirrors it into the "user_info" SharedPreferences so a
 * session survives restarts. initialize builds the singleton once, and when "uid" is stored it
 * rebuilds currentUser from the stored keys. saveUser turns the token lifetime into an absolute
 * expiry and writes every field; isLoggedIn compares that expiry with the clock; logout clears the
 * file and sends a close broadcast. The static prefs field is assigned in the constructor, so the
 * static push-flag and push-bind helpers, which use the same file, need initialize to have run
 * first.
 */
package com.brivaza.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.model.login.Store;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.lib.util.LogUtils;

/**
 * 用户账户管理
 */
public final class AccountManager {


	// 单例
	private static AccountManager instance;
	/**
	 * Kept for sending the logout broadcast.
	 */
	private Context context;
	/**
	 * Null means no session; set by initialize from storage or by saveUser.
	 */
	private User currentUser;

	public static AccountManager getInstance() {
		// Returns null until initialize has been called.
		return instance;
	}

	/**
	 * Later calls ignore their context and return the existing instance.
	 */
	static AccountManager initialize(Context context) {
		if (null == instance) {
			instance = new AccountManager(context);
			// A stored "uid" is taken to mean saveUser ran; any other missing key falls back to an
			// empty string.
			if (prefs.contains("uid")) {
				instance.currentUser = new User();

				instance.currentUser.setUid(prefs.getString("uid", ""));
				instance.currentUser.setMobile(prefs.getString("mobile", ""));
				instance.currentUser
						.setUserName(prefs.getString("userName", ""));
				instance.currentUser
						.setNickname(prefs.getString("nickName", ""));
				instance.currentUser
						.setPortrait(prefs.getString("portrait", ""));
				// The stored value is already the absolute epoch-millisecond expiry written by
				// saveUser, not a lifetime.
				instance.currentUser.setTokenExpired(prefs.getString("tokenExpired", ""));
				instance.currentUser
						.setTokenKey(prefs.getString("tokenKey", ""));

				Store store = new Store();
				store.setStoreName(prefs.getString("storeName", ""));
				store.setRank(prefs.getString("rank", ""));
				instance.currentUser.setStore(store);

			}
		}
		return instance;
	}

	/**
	 * Shared by the instance and all static helpers; null until the constructor runs.
	 */
	private static SharedPreferences prefs;

	private AccountManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/* ******************** actions ********************/

	public final void saveUser(User user) {
		// 计算过期时间
		long now = System.currentTimeMillis();
		// The incoming value is read as seconds and scaled to milliseconds: "7200" becomes
		// 7,200,000 ms, so a login at now=1,000,000 stores expiry 8,200,000. A non-numeric value
		// throws NumberFormatException before anything changes.
		long timeout = Long.parseLong(user.getTokenExpired()) * 1000;
		LogUtils.debug("AccountManager", "登陆，token超时时间："+timeout);
		user.setTokenExpired(String.valueOf(now + timeout));
		
		// 初始化授权信息
		currentUser = user;

		User user1 = currentUser;

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("uid", user1.getUid());
		editor.putString("mobile", user1.getMobile());
		editor.putString("userName", user1.getUserName());
		editor.putString("nickName", user1.getNickname());
		editor.putString("portrait", user1.getPortrait());

		// getStore must be non-null here, since both store fields are read from it.
		editor.putString("storeName", user1.getStore().getStoreName());
		editor.putString("rank", user1.getStore().getRank());

		editor.putString("tokenExpired", user1.getTokenExpired());
		editor.putString("tokenKey", user1.getTokenKey());

		// commit writes synchronously, so the values are on disk when saveUser returns.
		editor.commit();

	}

	/**
	 * 退出
	 */
	public final void logout() {
		currentUser = null;
		// clear removes every key in user_info, including the push flag and bind info kept in the
		// same file.
		if (prefs.contains("uid")) {
			prefs.edit().clear().commit();
		}


		// Sent even when nothing was stored, so receivers of this action hear every logout.
		Intent broadIntent = new Intent("com.brivaza.buyer.close");
		context.sendBroadcast(broadIntent);

	}

	/**
	 * 用户是否已登录
	 */
	public final boolean isLoggedIn() {
		boolean isTokenValid = true;
		if (null != currentUser ) {
			// token过期
			if (null != currentUser) {
				// The session is valid only while the clock is strictly before the expiry; at
				// equality it counts as expired.
				long tokenExpried = Long.parseLong(currentUser.getTokenExpired());
				long current = System.currentTimeMillis();
				if (current >= tokenExpried) {
					isTokenValid = false;
				}
			}

		}else{
			isTokenValid = false;
		}

		return isTokenValid;

	}

	/**
	 * 返回用户信息
	 */
	public final User getUser() {
		return currentUser;
	}

	/**
	 * Stored as an int in the same file as the user, so logout also clears it.
	 */
	public static void setPushDealMessage(int flag){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("push_deal_message", flag);
		editor.commit();
	}
	
	public static int getPushDealMessage(){
		// An absent key gives 0, the same as the default.
		if(prefs.contains("push_deal_message")){
			return prefs.getInt("push_deal_message", 0);
		}else{
			return 0;
		}
	}
	
	public static void startLogin(Context ctx){
		Intent intent = new Intent(ctx, LoginActivity.class);
		ctx.startActivity(intent);
	}
	
	public static void startLoginForResult(Activity activity){
		Intent intent = new Intent(activity, LoginActivity.class);
		// Request code 101 lets the calling activity pick out the login result in
		// onActivityResult.
		activity.startActivityForResult(intent, 101);
	}
	
	public static void saveBindInfo(PushBindInfo bindInfo){
		// Old keys go first, so values from an earlier bind never mix with the new one.
		clearBindInfo();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("bind_appid", bindInfo.getAppid());
		editor.putString("bind_userId", bindInfo.getUserId());
		editor.putString("bind_channelId", bindInfo.getChannelId());
		editor.putString("bind_requestId", bindInfo.getRequestId());
		editor.commit();
	}
	
	public static PushBindInfo getBindInfo(){
		// Only "bind_userId" decides whether a bind counts as stored; otherwise null is returned.
		if(prefs.contains("bind_userId")){
			PushBindInfo bind = new PushBindInfo();
			bind.setAppid(prefs.getString("bind_appid", ""));
			bind.setUserId(prefs.getString("bind_userId", ""));
			bind.setChannelId(prefs.getString("bind_channelId", ""));
			bind.setRequestId(prefs.getString("bind_requestId", ""));
			return bind;
		}else{
			return null;
		}
	}
	
	public static void clearBindInfo(){
		// Does nothing when no bind is stored.
		if(prefs.contains("bind_userId")){
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("bind_appid");
			editor.remove("bind_userId");
			editor.remove("bind_channelId");
			editor.remove("bind_requestId");
			editor.commit();
		}
	}
}
