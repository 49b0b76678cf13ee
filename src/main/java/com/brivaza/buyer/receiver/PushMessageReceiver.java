/*
 * Handles push-service callbacks for the buyer app. startPush and stopPush start and stop the
 * service; a successful onBind, while the account holds no bind info yet, packs the results into a
 * PushBindInfo for the handler set through setBindHandler, and a successful onUnbind clears the
 * stored bind info and that handler. onMessage parses each pass-through message into PushData and,
 * only for the logged-in user, broadcasts a message-count event, increments a per-user
 * MessageCounter and posts a notification that opens MessageActivity. The tag callbacks only log,
 * and a notification click may toast one custom value.
 */
package com.brivaza.buyer.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.push.PushData;
import com.brivaza.buyer.ui.activity.message.MessageActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送服务接收器
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	/**
	 * One static slot shared by all receiver instances: a later setBindHandler replaces the
	 * earlier handler, and a successful onUnbind clears it.
	 */
	private static PushBindHandler bindHandler;
	/**
	 * Starts at 1000 and grows by one per non-deal notification, giving each its own notification
	 * id and PendingIntent request code; being static, it restarts at 1000 with the process.
	 */
	private static int notificationId = 1000;// 通知栏ID

	/** 处理推送应答的用户端Gson对象 */
	protected Gson gson = new GsonBuilder().create();

	/** 应用程序状态管理器 */
	protected AccountManager appSession = AccountManager.getInstance();

	/**
	 * 启动百度云推送
	 * 
	 * @param context
	 */
	public static void startPush(Context context) {
		LogUtils.debug(TAG, "init");
		// Invoked by MainBroadcastReceiver on the login broadcast.
		PushManager.startWork(context.getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");
	}

	private android.support.v4.app.NotificationCompat.Builder notificationBuilder;
	/**
	 * 发送消息数量广播
	 * 
	 * @param context
	 * @param messageType
	 */
	private static void sendMessageCount(Context context, int messageType) {
		// message_type tells listeners the category: onMessage sends 1 for deals, 2 for goods, 3
		// for stores and 4 for everything else.
		Intent intent = new Intent("com.brivaza.buyer.receiver.message.count");
		intent.putExtra("message_type", messageType);
		context.sendBroadcast(intent);
	}

	/**
	 * 添加绑定处理器，百度推送绑定成功后回调
	 * 
	 * @param bindHandler
	 */
	public static void setBindHandler(PushBindHandler bindHandler) {
		LogUtils.debug(TAG, "addOnBindHandler");
		PushMessageReceiver.bindHandler = bindHandler;
	}

	/**
	 * 停止百度云推送
	 * 
	 * @param context
	 */
	public static void stopPush(Context context) {
		// Leaves bindHandler and the stored bind info untouched; only onUnbind clears them.
		PushManager.stopWork(context);
	}

	/**
	 * 用户绑定回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示绑定成功
	 * @param appid
	 *            或api_key
	 * @param user
	 *            用户ID
	 * @param channelId
	 *            相对用户的ID, 百度云推送唯一标识
	 * @param requestId
	 *            请求ID
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String user, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + user + " channelId=" + channelId
				+ " requestId=" + requestId;
		LogUtils.debug(TAG, responseString);

		// Acts only on a successful bind while no bind info is stored; a repeat bind or a failure
		// is just logged, and with no handler set the built PushBindInfo is dropped.
		if (appSession.getBindInfo() == null
				&& errorCode == 0) {
			PushBindInfo pushBindInfo = new PushBindInfo();
			pushBindInfo.setErrorCode(errorCode);
			pushBindInfo.setAppid(appid);
			pushBindInfo.setChannelId(channelId);
			pushBindInfo.setRequestId(requestId);
			pushBindInfo.setUserId(user);
			if (PushMessageReceiver.bindHandler != null) {
				PushMessageReceiver.bindHandler.onPushBound(pushBindInfo);
			}

		}

	}

	/**
	 * 为用户删除tag回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求ID
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		// Only logs; tags are not stored anywhere.
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		LogUtils.debug(TAG, responseString);

	}

	/**
	 * 为用户获得所有tag的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            返回的tag信息
	 * @param requestId
	 *            请求ID
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		LogUtils.debug(TAG, responseString);
	}

	/**
	 * 消息透传回调
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            消息内容
	 * @param customContentString
	 *            附加参数内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "推送消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		LogUtils.debug(TAG, messageString);

		Intent pushIntent = null;

		try {
			// A null message is skipped; malformed JSON, a missing uid or any other failure below
			// is caught at the end and only logged, so no notification appears.
			if (message != null) {
				JsonElement element = new JsonParser().parse(message);
				PushData pushData = gson.fromJson(element, PushData.class);

				User user = appSession.getUser();
				// Messages for another user, or arriving while nobody is logged in, are ignored
				// without any count or notification.
				if (user != null && user.getUid().equals(pushData.getUId())) {

					// Type 1 is a deal; every other type takes the else branch.
					if (pushData.getType() == 1) {
						// 交易
                        String format;
						sendMessageCount(context, 1);
						// The stored deal count is the running total shown: with 4 stored, this
						// gives 5, formats the text with "5" and saves 5 back.
						int pushDealMessage = appSession
								.getPushDealMessage() + 1;
						format = context.getString(R.string.push_deal_message);

						format = String.format(format,
								((Integer) pushDealMessage).toString());
						appSession.setPushDealMessage(pushDealMessage);
						pushIntent = new Intent();
                        
                        pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						pushIntent.setClass(context, MessageActivity.class);

						notificationBuilder = new NotificationCompat.Builder(
								context)
								.setContentTitle("交易通知").setContentText(format)
								.setSmallIcon(R.drawable.ic_launcher);
						notificationBuilder.setAutoCancel(true);
						// Deal notifications share the fixed DEAL_NOTIFICATION_ID, so each new one
						// replaces the last, and FLAG_UPDATE_CURRENT refreshes the same pending
						// intent.
						PendingIntent contentIntent = PendingIntent
								.getActivity(context,
										NotificationHelper.DEAL_NOTIFICATION_ID,
										pushIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notificationBuilder.setContentIntent(contentIntent);
						NotificationHelper.getInstance(context)
								.showNotification(NotificationHelper.DEAL_NOTIFICATION_ID,
										notificationBuilder.build());
						
						if (appSession.getUser() != null) {
							MessageCounter.getInstance(context, appSession.getUser().getUid()).increment("transaction");
						}
					} else {
						pushIntent = new Intent();
						pushIntent.setClass(context, MessageActivity.class);
						String title;
						// Type 3 maps to goods (count type 2) and type 2 to stores (count type 3);
						// any other type, including 0, is treated as a system notice.
						if (pushData.getType() == 3) {
							title = "商品通知";
							sendMessageCount(context, 2);
							if (appSession.getUser() != null) {
								MessageCounter.getInstance(context, appSession.getUser().getUid()).increment("goods");
							}
						} else if (pushData.getType() == 2) {
							title = "店铺通知";	
							sendMessageCount(context, 3);
							if (appSession.getUser() != null) {
								MessageCounter.getInstance(context, appSession.getUser().getUid()).increment("returnMsgGoods");
							}
						} else {
							title = "系统通知";	
							sendMessageCount(context, 4);
							if (appSession.getUser() != null) {
								MessageCounter.getInstance(context, appSession.getUser().getUid()).increment("systemMsgCount");
							}
						}
						// Non-deal notifications show the message text carried in PushData, not a
						// formatted count.
						message = pushData.getMessage();
						NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
								context)
								.setContentTitle(title).setContentText(message)
								.setSmallIcon(R.drawable.ic_launcher);
						notificationBuilder.setAutoCancel(true);
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, notificationId,
										pushIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notificationBuilder.setContentIntent(contentIntent);
						NotificationHelper.getInstance(context)
								.showNotification(notificationId,
										notificationBuilder.build());
						// Bumped after posting so the next non-deal notification does not replace
						// this one.
						++notificationId;
					}

				}
			}
		} catch (Exception e) {
			LogUtils.debug(TAG, "onMessage error: " + e);
			e.printStackTrace();
		}

	}

	/**
	 * 通知点击回调
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		LogUtils.debug(TAG, notifyString);
		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				// Only a present, non-null "mykey" value is toasted; invalid JSON is caught below
				// and printed.
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
					ToastUtils.showToast(context, myvalue);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求ID
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		LogUtils.debug(TAG, responseString);

	}

	/**
	 * 用户解绑回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示取消绑定成功
	 * @param requestId
	 *            请求ID
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		LogUtils.debug(TAG, responseString);
		// Only a successful unbind clears the stored bind info, which lets the next successful
		// onBind reach a handler again.
		if (errorCode == 0) {
			AccountManager.getInstance().clearBindInfo();
			bindHandler = null;
		}

	}

}
