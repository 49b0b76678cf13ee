/*
 * Keeps a socket.io chat connection and turns server events into stored, broadcast messages. The
 * constructor builds a candidate server list, and callers queue outgoing packets with enqueue. A
 * single SendThread drains packetQueue, and it also opens and closes the socket, so socket changes
 * follow queue order. Incoming events arrive in on(), which parses them with Gson, stores them
 * through the subclass's database helper, acknowledges receipt, sends an in-package broadcast and
 * may show a notification. connectionState, loggedIn, retryCount and socket are shared with
 * SendThread and ConnectThread. startSendThread must run before anything queued is processed, and
 * shutdown ends that thread.
 */
package com.brivaza.sellerbuyer.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.NetworkUtils;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.ChatLoginReq;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.HistoryMessageResp;
import com.brivaza.sellerbuyer.chatmodel.Jsonizable;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetPacket;
import com.brivaza.sellerbuyer.chatmodel.NetReceiverPacket;
import com.brivaza.sellerbuyer.chatmodel.OffMessageReq;
import com.brivaza.sellerbuyer.chatmodel.OffMessageResp;
import com.brivaza.sellerbuyer.chatmodel.OffMessageResp.OffMessage;
import com.brivaza.sellerbuyer.chatmodel.ReceiveMessageNotifyReq;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextResp;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlResp;
import com.brivaza.sellerbuyer.chatmodel.SendMessageResp;
import com.brivaza.sellerbuyer.chatmodel.ServerInfo;
import com.brivaza.sellerbuyer.chatmodel.ServerInfoReq;
import com.brivaza.sellerbuyer.chatmodel.ServerInfoReq.ServerInfoResp;
import com.brivaza.sellerbuyer.chatmodel.StructMessage;
import com.brivaza.sellerbuyer.chatmodel.UserStateReq;
import com.brivaza.sellerbuyer.chatmodel.UserStateResp;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接类
 */
public abstract class ChatClient implements io.socket.IOCallback {

	/**
	 * Created by startSendThread; until it runs, enqueued packets only pile up in packetQueue.
	 */
	private SendThread sendThread;

	/* 连接状态: 1 已连接, 2 已断开, 4 出错 */
	int connectionState;
	/**
	 * Created by SendThread when it handles a connect_message packet. It is set to null on
	 * disconnect, error and shutdown, and sendToServer drops packets while it is null.
	 */
	io.socket.SocketIO socket = null;
	/**
	 * Candidate servers in connect order; ConnectThread picks entry i / 5, so each URL gets five
	 * attempts. UpdatePathParser may append more entries, and the contains checks keep the list
	 * free of duplicates.
	 */
	ArrayList<String> serverUrls = new ArrayList<String>();

	/**
	 * Unbounded queue, so enqueue never blocks; any thread may add packets, but only SendThread
	 * takes them.
	 */
	BlockingQueue<NetPacket> packetQueue;
	/**
	 * Set by SendThread as soon as it sends the login request, and by a LOGIN_RESP whose result is
	 * "0". resetConnection clears it; login() and connect handling skip the login while it is
	 * true.
	 */
	boolean loggedIn;
	/**
	 * Filled only from a GET_SERVER_INFO_RESP with result 0; SendThread copies its timestamp onto
	 * outgoing messages.
	 */
	ServerInfoResp serverInfo;
	VersionRequest versionRequest;

	/**
	 * ConnectThread sets this to the URL count times 5 and rereads it on every pass, so the zero
	 * written by onConnect also ends its loop.
	 */
	int retryCount = 0;

	/* gson */
	private Gson gson = null;

	/* context */
	private Context context;

	private ConnectThread connectThread;

	public ChatClient(Context context) {
		this.context = context;
		// A release build uses two fixed servers; otherwise the list holds only the configured
		// server URL.
		if (HttpUtil.isRelease(this.context)) {
			if (!serverUrls.contains("http://im.chat.example:3000")) {
				serverUrls.add("http://im.chat.example:3000");
			}
			if (!serverUrls.contains("http://im2.chat.example:3000")) {
				serverUrls.add("http://im2.chat.example:3000");
			}
		} else {
			// The test chat server is the one the server setting points at.
			String testServer = HttpUtil.getServerUrl(this.context);
			if (!serverUrls.contains(testServer)) {
				serverUrls.add(testServer);
			}
		}

		versionRequest = new VersionRequest(this, this.context);
		// The version request runs asynchronously; UpdatePathParser may add update_path URLs to
		// serverUrls after construction.
		versionRequest.requestVersion(new ServerListCallback(this));
		gson = new Gson();
		// Created here so that enqueue works before the send thread is started.
		packetQueue = new LinkedBlockingQueue<NetPacket>();
	}

	/* 数据库帮助类及用户id由子类实现 */
	public abstract String getCurrentUid();

	public abstract OrmLiteSqliteOpenHelper getDbHelper();

	public abstract void onFriendItem(FriendMessageItem item);

	/**
	 * 登陆
	 * 
	 * @param appUid
	 */
	public final void login(String appUid) {
		// Only queues the request. SendThread sends it later, and only if the socket is connected
		// and loggedIn is still false; an empty uid is ignored.
		if (!this.loggedIn && !TextUtils.isEmpty(appUid)) {
			ChatLoginReq login = new ChatLoginReq(appUid);
			this.enqueue("LOGIN_REQ", login);
		}
	}

	@Override
	public final void onMessage(String ev, io.socket.IOAcknowledge ack) {
	}

	@Override
	public final void onMessage(JSONObject json, io.socket.IOAcknowledge ack) {
	}

	/**
	 * 消息返回处理
	 */
	@Override
	public final void on(String ev, io.socket.IOAcknowledge ack,
			Object... args) {
		// Events without a payload are dropped; only the first argument is parsed as JSON.
		if (ev == null || args == null || args.length == 0) {
			return;
		}

		String json = args[0].toString();
		if (ev.equals("RECEIVE_MESSAGE_RESP")) { // 接受新消息

			ReceiveTextResp message = this.gson.fromJson(json,
					ReceiveTextResp.class);
			// A message already stored under this id is skipped entirely: it is not saved again,
			// acknowledged, broadcast or notified.
			if (isDuplicateMessage(message.getUid(), message.getMsgId())) {
				return;
			}

			MessageContent content = new MessageContent(message,
					getCurrentUid());
			content.save(this.getDbHelper());

			FriendMessageItem item = new FriendMessageItem(message,
					getCurrentUid());
			saveAndNotify(item, true);

			// 回复发送端
			ReceiveMessageNotifyReq req = new ReceiveMessageNotifyReq(message);
			this.enqueue("RECEIVE_MESSAGE_NOTIFY", req);
			broadcast(ev, message);

			showNotification(message.getContent(), message.getUid());
		} else if (ev.equals("RECEIVE_URL_RESP")) { // 接收url
			ReceiveUrlResp message = this.gson.fromJson(json,
					ReceiveUrlResp.class);

			if (isDuplicateMessage(message.getUid(), message.getMsgId())) {
				return;
			}

			// Messages with ftype 20000 are dropped after the duplicate check, so they are neither
			// stored nor acknowledged.
			if (message.getFtype() == 20000) {
				return;
			}

			MessageContent content = new MessageContent(message,
					getCurrentUid());
			content.save(getDbHelper());

			FriendMessageItem item = new FriendMessageItem(message,
					getCurrentUid());
			saveAndNotify(item, true);

			// 回复
			ReceiveMessageNotifyReq req = new ReceiveMessageNotifyReq(message);
			this.enqueue("RECEIVE_MESSAGE_NOTIFY", req);
			broadcast(ev, message);
			String generalType = message.getGeneralType();
			// A notification is shown only when the general type is non-empty; its text is the
			// type in angle brackets, for example "<image>".
			if (!TextUtils.isEmpty(generalType)) {
				showNotification("<" + generalType + ">", message.getUid());
			}
		} else if (ev.equals("LOGIN_RESP")) { // 登陆返回
			try {
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				// 登陆成功
				if (result.equals("0")) {
					if (!TextUtils.isEmpty(getCurrentUid())) {
						OffMessageReq req = new OffMessageReq(getCurrentUid());
						this.enqueue("OFF_MESSAGE_REQ", req);
					}
					this.loggedIn = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (ev.equals("OFF_MESSAGE_RESP")) { // 离线消息获取
			OffMessageResp offMessage = this.gson.fromJson(json,
					OffMessageResp.class);
			if (offMessage != null) {
				if (offMessage.getResult() == 0) { // 成功
					if (offMessage.getCount() > 0) { // 有离线消息
						ArrayList<OffMessage> messages = offMessage
								.getMessages();
						// The list is reversed in place, so messages are stored and broadcast in
						// the opposite of the server's order.
						Collections.reverse(messages);
						boolean isExited = false;
						int size = messages.size();
						for (int i = 0; i < size; i++) {
							OffMessage message = messages.get(i);
							MessageContent mc = new MessageContent(message,
									getCurrentUid());
							// The value returned by saveOnNotExist is passed on as the hasRead
							// flag for the friend item.
							isExited = mc.saveOnNotExist(getDbHelper());
							FriendMessageItem fmi = new FriendMessageItem(
									message, getCurrentUid());
							saveAndNotify(fmi, isExited);
							broadcast(ev, message);
						}
					}
				}
			}

		} else if (ev.equals("RENDER_MESSAGE_NOTIFY")) {
			// 无需处理
		} else if (ev.equals("RECEIVE_MESSAGE_NOTIFY")) { // 对方已接收消息
			ReceiveMessageNotifyReq message = this.gson.fromJson(json,
					ReceiveMessageNotifyReq.class);
			// A receipt from the other side sets the message's send status to 6, the same value
			// handleSendResult writes on success.
			MessageContent.updateSendStatus(getDbHelper(),
					message.getMsgId(), 6);

			broadcast(ev, message);
		} else if (ev.equals("SEND_MESSAGE_RESP")) { // 发送消息结果
			SendMessageResp message = this.gson.fromJson(json,
					SendMessageResp.class);

			handleSendResult(ev, message);

		} else if (ev.equals("SEND_URL_RESP")) { // 发送url结果
			SendMessageResp message = this.gson.fromJson(json,
					SendMessageResp.class);
			handleSendResult(ev, message);
		} else if (ev.equals("GET_SERVER_INFO_RESP")) { // 获取服务器信息成功
			ServerInfoResp serverInfoResp = this.gson.fromJson(json,
					ServerInfoResp.class);
			// A non-zero result leaves both serverInfo and the ServerInfo singleton unchanged.
			if (serverInfoResp.getResult() == 0) {
				this.serverInfo = serverInfoResp;
				ServerInfo.getInstance()
						.setTime(serverInfoResp.getTimeStamp())
						.setLastMsgTime(serverInfoResp.getLastMsgTime());
			}

		} else if (ev.equals("GET_STATUS_RESP")) { // 获取用户状态返回
			UserStateResp statusResp = this.gson.fromJson(json,
					UserStateResp.class);
			if (statusResp.getResult() == 0) {
				FriendMessageItem.updateFriendStatus(getDbHelper(),
						getCurrentUid(), statusResp);
			}
		} else if (ev.equals("GET_HISTORY_RESP")) { // 历史消息
			HistoryMessageResp messagesResp = HistoryMessageResp.parse(json,
					gson);

			if (messagesResp != null && messagesResp.isSuccess()
					&& messagesResp.getMessages() != null) {
				BaseMessage latestMsg = null;
				// Every history message is stored if absent, but only the one with the largest
				// time updates the friend item, with hasRead false. For times 100, 300 and 200 the
				// item is built from 300; on equal times the earlier one in the list is kept.
				for (BaseMessage baseMessage : messagesResp.getMessages()) {
					MessageContent contents = new MessageContent(baseMessage,
							getCurrentUid(), true);
					contents.saveOnNotExist(getDbHelper());
					if (latestMsg == null) {
						latestMsg = baseMessage;
					} else if (latestMsg.getTime() < baseMessage.getTime()) {
						latestMsg = baseMessage;
					}
				}

				if (latestMsg != null) {
					FriendMessageItem fmi = new FriendMessageItem(latestMsg,
							getCurrentUid());
					saveAndNotify(fmi, false);
				}
				broadcast(ev, messagesResp);
			}
		} else if (ev.equals("SEND_STRUCT_MSG_RESP")) {
			SendMessageResp message = this.gson.fromJson(json,
					SendMessageResp.class);

			handleSendResult(ev, message);
		} else if (ev.equals("RECEIVE_STRUCT_MSG_RESP")) { // 接受推送消息
			BaseMessage message;
			try {
				// A payload that StructMessage cannot parse is logged and the event is dropped.
				message = StructMessage.parse(json, this.gson);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			if (isDuplicateMessage(message.getUid(), message.getMsgId())) {
				return;
			}

			MessageContent content = new MessageContent(message,
					getCurrentUid());
			content.saveOnNotExist(getDbHelper());

			FriendMessageItem item = new FriendMessageItem(message,
					getCurrentUid());
			saveAndNotify(item, true);

			// 回复发送端
			ReceiveMessageNotifyReq req = new ReceiveMessageNotifyReq(message);
			this.enqueue("RECEIVE_MESSAGE_NOTIFY", req);
			broadcast(ev, message);

			showNotification(message.toString(), message.getUid());
		}
	}

	/**
	 * The database is searched only when kid equals the current uid. For any other kid the result
	 * is false, so such messages are never treated as duplicates.
	 */
	private boolean isDuplicateMessage(String kid, String msgId) {
		// 判断消息是否已保存
		if (kid.equals(getCurrentUid())) {
			MessageContent mc = MessageContent
					.findByMsgId(getDbHelper(), msgId);
			if (mc != null) {// 已存在
				return true;
			}
		}
		return false;
	}

	/**
	 * 保存数据
	 * 
	 * @param item
	 */
	void saveAndNotify(FriendMessageItem item, boolean hasRead) {
		// saveOrUpdate returns the stored item. If its image URL or name is still empty,
		// onFriendItem lets the subclass fetch the missing profile.
		FriendMessageItem fmi = item.saveOrUpdate(this.getDbHelper(), hasRead);
		if (TextUtils.isEmpty(fmi.getImgUrl())
				|| TextUtils.isEmpty(fmi.getName())) {
			this.onFriendItem(fmi);
		}
	}

	/**
	 * 消息发送反馈
	 * 
	 * @param ev
	 * @param message
	 */
	private void handleSendResult(String ev, SendMessageResp message) {
		int isSending;
		// Result 0 maps to send status 6 and anything else to 5. The status is written to the row
		// with the same msgId, then the response is broadcast.
		if (message.getResult() == 0) {// 成功
			isSending = 6;
		} else { // 失败
			isSending = 5;
		}
		MessageContent.updateSendStatus(getDbHelper(),
				message.getMsgId(), isSending);

		broadcast(ev, message);
	}

	/* 设置消息通知 */
	private void showNotification(String content, String kid) {

		ActivityManager am = (ActivityManager) (context)
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

		// True only when the top running task belongs to another package, so a notification
		// appears only while this app is not in front. An empty task list also means no
		// notification.
		boolean curApp = !taskInfo.isEmpty()
				&& !taskInfo.get(0).topActivity.getPackageName().equals(
						context.getPackageName());
		if (curApp) {
			Notification notification = new Notification();
			notification.icon = R.drawable.icon_notifition;
			notification.tickerText = content;

			Intent contentIntent = new Intent(context,
					getChatActivityClass());

			// chat_fid carries the sender id so the chat activity can open that conversation;
			// SINGLE_TOP reuses the activity if it is already on top.
			contentIntent.putExtra("chat_fid", kid);

			contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					LayoutIds.notification);
			contentView.setTextViewText(ViewIds.notification_title,
					DensityUtil.getAppName(context));

			contentView.setTextViewText(ViewIds.notification_content, content);

			notification.contentView = contentView;

			// Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
			// PendingIntent, whose extras are replaced with the latest sender.
			notification.contentIntent = PendingIntent.getActivity(context, 0,
					contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification.defaults = notification.defaults
					| Notification.DEFAULT_VIBRATE;
			notification.vibrate = new long[] { 0, 0, 50, 0 };

			NotificationHelper help = NotificationHelper
					.getInstance(context);
			help.showNotification(NotificationHelper.defaultId,
					notification);
		}
	}

	/* 定义该类的广播 由子类实现 */
	public abstract String getBroadcastAction();

	/**
	 * 广播消息
	 * 
	 * @param ev
	 *            事件名
	 * @param message
	 *            发送的对象
	 */
	private void broadcast(String ev, Object message) {
		Intent intent = new Intent(getBroadcastAction());
		// setPackage limits delivery to receivers in this app. The payload is wrapped with its
		// event name in NetReceiverPacket under "broad_message", so receivers can dispatch on the
		// event.
		intent.setPackage(context.getPackageName());
		NetReceiverPacket netReceiverPacket = new NetReceiverPacket(ev, message);
		intent.putExtra("broad_message", netReceiverPacket);
		context.sendBroadcast(intent);
	}

	public final void notifyFriendInfoUpdated(FriendMessageItem item) {
		broadcast("EVENT_FRIEND_INFO_UPDATE", item);
	}

	/**
	 * 获取服务器信息(时间戳)
	 * 
	 * @param kid
	 */
	public final void requestServerInfo(String kid) {
		ServerInfoReq infoReq = new ServerInfoReq(kid);
		this.enqueue("GET_SERVER_INFO_REQ", infoReq);
	}

	/**
	 * 重置连接
	 */
	final void resetConnection() {
		this.loggedIn = false;
		connectThread = null;
	}

	/**
	 * 将数据写入队列
	 * 
	 * @param ev
	 * @param message
	 */
	public final void enqueue(String ev, Object message) {
		NetPacket packet = new NetPacket(ev, message);
		this.packetQueue.add(packet);
	}

	/**
	 * 发送数据到服务器
	 * 
	 * @param ev
	 * @param message
	 */
	public final void sendToServer(String ev, Object message) {
		// A local copy is taken because onError or shutdown on another thread may null the field
		// between the check and emit.
		io.socket.SocketIO socket = this.socket;
		if (socket == null) {
			return;
		}
		JSONObject jsonObject = null;

		try {
			// Jsonizable messages build their own JSON; others go through a Gson round trip. If
			// serialization fails or the event is empty, the packet is silently dropped.
			if (message instanceof Jsonizable) {
				jsonObject = ((Jsonizable) message).toJSON(this.gson);
			} else {
				jsonObject = new JSONObject(this.gson.toJson(message));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(ev) || jsonObject == null) {
			return;
		}
		socket.emit(ev, jsonObject);
	}

	/**
	 * 获取用户状态
	 * 
	 * @param kid
	 */
	public final void requestFriendStatus(String kid) {
		// The friend ids come from the local database; SendThread drops the request if the list is
		// empty.
		ArrayList<String> fidList = FriendMessageItem
				.getFriendList(getDbHelper(), kid);

		UserStateReq userState = new UserStateReq();
		userState.setFidList(fidList);
		userState.setUid(kid);
		this.enqueue("GET_STATUS_REQ", userState);
	}

	public abstract Class<?> getChatActivityClass();

	/**
	 * 开启连接
	 */
	public final void connect() {
		// Returns at once if already connected or if no network is available. Otherwise it starts
		// a new ConnectThread, which queues connect packets for SendThread.
		if (this.connectionState == 1) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		connectThread = new ConnectThread(this);
		connectThread.start();
	}

	/**
	 * 断开连接
	 */
	public final void disconnect() {
		// The socket is not touched here. A packet is queued so SendThread closes the socket only
		// after the packets queued before it.
		this.enqueue("disconnect_message", "");
	}

	/**
	 * 关闭网络连接 并且释放队列
	 */
	public final void shutdown() {
		// The socket is closed immediately and exiting stops the SendThread loop. The exit_app
		// packet wakes that thread if it is blocked in take().
		if (socket != null) {
			socket.disconnect();
			socket = null;
		}
		exiting = true;

		if (this.packetQueue != null) {
			NetPacket exitPacket = new NetPacket("exit_app");
			this.packetQueue.add(exitPacket);
		}
	}

	@Override
	public final void onConnect() {
		LogUtils.info("data", "onConnect");
		// State 1 makes ConnectThread stop and SendThread ignore further connect packets, and
		// zeroing retryCount ends ConnectThread's loop too.
		this.connectionState = 1;
		this.retryCount = 0;
		if (connectThread != null) {// 已经连接成功 再将这个线程置空
			connectThread = null;
		}

		this.login(getCurrentUid());
	}

	@Override
	public final void onDisconnect() {
		LogUtils.info("data", "onDisconnect");
		this.connectionState = 2;
		// Clears loggedIn so that the next connection logs in again.
		resetConnection();
	}

	/**
	 * Set only by shutdown; SendThread checks it between packets.
	 */
	boolean exiting;

	@Override
	public final void onError(io.socket.SocketIOException error) {
		LogUtils.info("data", "onError");
		this.connectionState = 4;
		resetConnection();
		// Dropping the socket lets the next connect_message packet build a fresh SocketIO instead
		// of reusing the failed one.
		this.socket.disconnect();
		this.socket = null;
	}

	/**
	 * 开启发送数据线程
	 */
	public final void startSendThread() {
		// Must run before any queued packet, including connect and login, is processed.
		sendThread = new SendThread(this);
		sendThread.setName("SendMessageThread");
		sendThread.start();
	}
}
