/*
 * Runs a one-to-one chat screen. History comes from MessageDao in pages of 20, text and voice go
 * out as NetPackets through packetSender, and incoming packets arrive through a broadcast receiver
 * that is registered, together with the SocketService binding, from onResume to onPause. Each sent
 * text is kept in pendingMessages under its message id with a 10-second timer, while voice is
 * uploaded first and its URL sent as a separate message. Helper objects such as the receiver,
 * handler callback, timeout and load tasks are built with the activity itself, and the static
 * methods here take the activity and use its package-private fields, so onCreate must have set up
 * the list, adapter and friend before they run.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ChatSyncHelper;
import com.brivaza.buyer.db.MessageDao;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.MessageMenuDialog;
import com.brivaza.lib.util.NetworkUtils;
import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.lib.widget.RefreshListener;
import com.brivaza.sellerbuyer.adapter.ChatAdapter;
import com.brivaza.sellerbuyer.adapter.ChatItemClickListener;
import com.brivaza.sellerbuyer.adapter.ChatItemLongClickListener;
import com.brivaza.sellerbuyer.cache.ChatCache;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.chatmodel.CheckMessageModel;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetPacket;
import com.brivaza.sellerbuyer.chatmodel.NetTextMessage;
import com.brivaza.sellerbuyer.chatmodel.NetUrlMessage;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextPacket;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlPacket;
import com.brivaza.sellerbuyer.common.EditorListener;
import com.brivaza.sellerbuyer.common.FriendCache;
import com.brivaza.sellerbuyer.common.MultiEditor;
import com.brivaza.sellerbuyer.common.PacketSender;
import com.brivaza.sellerbuyer.ui.ListStyle;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * 用户聊天界面
 * 
 */
public class ChatOneToOneActivity extends BaseActivity implements
		RefreshListener, ChatItemClickListener, ChatItemLongClickListener, EditorListener {
	/**
	 * 调试标识
	 */
	final String LOG_TAG = ChatOneToOneActivity.class.getSimpleName();

	/**
	 * 消息同步辅助类
	 */
	private ChatSyncHelper messageHelper;

	/**
	 * 多种聊天输入编辑器
	 */
	MultiEditor editor = null;

	/**
	 * 聊天显示列表
	 */
	RefreshListView messageList = null;

	/**
	 * 待确认的消息映射，key 是消息id，value 是消息内容
	 */
	HashMap<String, CheckMessageModel> pendingMessages;

	/**
	 * Used by every send in this class but never assigned here; whoever holds the activity has to
	 * set it before a message goes out.
	 */
	PacketSender packetSender;

	int pendingCount = 0;

	/**
	 * 朋友消息
	 */
	FriendMessageItem friend = null;

	ChatCache chatCache = null;

	/**
	 * 分页
	 */
	int pageIndex = 0;

	/**
	 * 获取总消息数
	 */
	private int totalMessageCount = 0;

	/**
	 * 获取总页数
	 */
	private int pageCount = 0;

	ChatAdapter messageAdapter = null;
	/**
	 * Backs messageAdapter; each change to it is followed by notifyDataSetChanged so the list
	 * redraws.
	 */
	ArrayList<MessageContent> messages = null;

	/**
	 * Built while the activity is constructed on the main thread, so ChatHandlerCallback runs on
	 * that thread and background work can post results to it.
	 */
	Handler handler = new Handler(new ChatHandlerCallback(this));

	/**
	 * 当前聊天的对方id
	 */
	private String chatFriendId;
	ActionBarHelper topBar;
	private AccountManager mAccountManager;
	private FriendCache friendCache;

	private ServiceConnection serviceConnection = new ChatServiceConnection(this);

	/**
	 * 收发消息的广播
	 */
	BroadcastReceiver receiver = new ChatMessageReceiver(this);
	/**
	 * One flag covers both the service binding and the receiver registration, so onPause and
	 * onDestroy undo them together and only once.
	 */
	private boolean serviceBound = false;
	private UploadTask uploadTask;

	/**
	 * Builds the pending-check entry for a sent message: it records the list position and content
	 * and starts a new Timer, whose own background thread runs MessageTimeoutTask with msgId after
	 * 10000 ms, that is 10 seconds.
	 */
	final CheckMessageModel newCheckMessageModel(MessageContent content, String msgId, int position) {
		CheckMessageModel model = new CheckMessageModel();
		model.setPosition(position);
		model.setContent(content);
		Timer timer = new Timer();
		timer.schedule(new MessageTimeoutTask(this,msgId), 10000);
		model.setTimer(timer);
		return model;
	}

	/**
	 * 以原消息id重新发送文字消息
	 */
	static NetTextMessage resendTextMessage(ChatOneToOneActivity activity, String content, String msgId) {
		// Builds the text message afresh but keeps the old msgId and sets the resend flag; unlike
		// sendTextMessage it adds neither a list row nor a pending entry, and returns the message
		// to the caller.
		NetTextMessage message = new NetTextMessage(activity.friend, content);
		message.setMsgId(msgId);
		message.setResend(true);
		NetPacket packet = new NetPacket();
		packet.setEvent("SEND_MESSAGE_REQ");
		packet.setData(message);
		activity.packetSender.send(packet);
		return message;
	}

	/**
	 * 发送已上传语音文件的地址，时长以秒发送
	 */
	static void sendVoiceUrl(ChatOneToOneActivity activity, String url, File file, long duration) {
		NetUrlMessage message = new NetUrlMessage();
		message.setDevice(3);
		message.setUid(activity.friend.getUid());
		message.setFid(activity.friend.getFid());
		message.setFname(file.getName());
		message.setFtype(102);
		message.setUrl(url);
		// Duration arrives in milliseconds and is sent as whole seconds by integer division, so
		// 3500 ms becomes "3".
		message.setExt0(String.valueOf(duration / 1000L));
		message.creteMessageId(activity.friend.getUid(), activity.friend.getFid());
		NetPacket packet = new NetPacket();
		packet.setData(message);
		packet.setEvent("SEND_URL_REQ");
		activity.packetSender.send(packet);
		MessageContent newMessage = new MessageContent(message);
		// The voice message goes straight into the list and, unlike text, gets no pendingMessages
		// entry or timeout.
		activity.messages.add(newMessage);
		activity.messageAdapter.notifyDataSetChanged();
		activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	/**
	 * 加载更多... 分页加载消息
	 */
	@Override
	public final void loadMoreMessages() {
		// Pages hold 20 messages. With totalMessageCount 45, index 0 checks 20 < 45 and loads page
		// 1, index 1 checks 40 < 45 and loads page 2, and index 2 checks 60 < 45 and stops. The
		// index is raised before the thread starts, so LoadMoreTask sees the new page. For a
		// friend with no stored history the count stays 0 and loading ends at once.
		if ((pageIndex + 1) * 20 < totalMessageCount) {
			pageIndex += 1;
			new Thread(new LoadMoreTask(this)).start();
		} else {
			showToast("已是最后一条记录");
			messageList.stopLoadMore();
		}
	}

	

	/**
	 * 发送文字消息
	 */
	@Override
	public final void sendTextMessage(EditText editText) {
		// Each early exit reports failure to the editor through finishTextSend(false) and sends
		// nothing.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast("网络异常，请连接可用wifi或是打开手机网络");
			editor.finishTextSend(false);
			return;
		}
		String content = editText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("内容为空,不能发送");
			editor.finishTextSend(false);
			return;
		}
		if (content.equals("\'")) {
			content = " \' ";
		}
		NetTextMessage message = new NetTextMessage(friend, content);
		//发出消息
		NetPacket packet = new NetPacket();
		packet.setEvent("SEND_MESSAGE_REQ");
		packet.setData(message);
		packetSender.send(packet);
		// 将消息id存在队列中
		String msgId = message.getMsgId();
		//将消息添加到列表中
		MessageContent newMessage = new MessageContent(friend, content);
		newMessage.setMsgId(msgId);
		// The position is messages.size() taken before the add, which is the index the new row
		// will get: with 5 rows it is 5. The entry is keyed by msgId, and its 10-second timer
		// starts here.
		pendingMessages.put(newMessage.getMsgId(),newCheckMessageModel(newMessage,message.getMsgId(),messages.size()));
		newMessage.setMessageStatus(4);
		messages.add(newMessage);
		messageAdapter.notifyDataSetChanged();
		// ALWAYS_SCROLL makes the list jump to the bottom whenever the data changes.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		editor.finishTextSend(true);
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示消息菜单
	 */
	@Override
	public final void showMessageMenu(MessageContent message, int position) {
		MessageMenuDialog dialog = new MessageMenuDialog(this);
		MessageMenuListener callback = new MessageMenuListener(this, message, position);
		dialog.setOnMenuListener(callback);
		dialog.show();
	}

	/**
	 * 播放语音消息
	 */
	@Override
	public final void playVoiceMessage(MessageContent message, AnimationDrawable voiceAnimation) {
		editor.playVoice(message.getFilePath(), new PlayCallback(this,voiceAnimation));
	}

	/**
	 * 接收到文本信息
	 * 
	 * @param packet
	 */
	public final void onTextReceived(ReceiveTextPacket packet) {
		MessageContent message = new MessageContent(packet);
		// Only packets whose sender uid equals this friend's fid are shown; those from anyone else
		// are dropped here.
		if (packet.getUid().equals(friend.getFid())) {
			messages.add(message);
			messageAdapter.notifyDataSetChanged();
			messageList.setSelection(messages.size() - 1);
		}
	}

	/**
	 * 接收到语音文件
	 * 
	 * @param packet
	 */
	public final void onUrlReceived(ReceiveUrlPacket packet) {
		MessageContent message = new MessageContent(packet);
		// Same sender filter as for text packets.
		if (packet.getUid().equals(friend.getFid())) {
			messages.add(message);
			messageAdapter.notifyDataSetChanged();
			messageList.setSelection(messages.size() - 1);
		}
	}

	/**
	 * 上传语音文件
	 */
	@Override
	public final void sendVoiceMessage(File file, long duration) {
		// Duration is in milliseconds; anything up to and including 2000 is refused, so a
		// recording must be longer than 2 seconds.
		if (duration <= 2000) {
			showToast("录音时间不能少于2秒");
			editor.finishVoiceSend(false);
		} else {
			//文件上传
			String url = ChatSyncHelper.getUploadUrl(this);
			// The upload result goes to VoiceUploadCallback together with the file and duration;
			// the task is kept in a field so onDestroy can cancel an upload still running.
			uploadTask = new UploadTask(url,"data1",file,new VoiceUploadCallback(this,file,duration));
			uploadTask.execute();
		}
	}

	@Override
	public final void onRecordStart() {
		editor.hideKeyboard();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_one_to_one);
		mAccountManager = AccountManager.getInstance();
		//没有登陆，销毁本页面
		if (!mAccountManager.isLoggedIn()) {
			// Finishing inside onCreate skips onResume and onPause and goes straight to onDestroy,
			// which is why onDestroy checks messageHelper for null.
			finish();
			return;
		}

		chatFriendId = getIntent().getStringExtra("chat_fid");
		if (chatFriendId.equals(mAccountManager.getUser().getUid())) {
			showToast("不能和自己聊天");
			finish();
			return;	
		}
		
        topBar = getTopBar();
        topBar.setTitle("");
        //获取消息辅助器
		messageHelper = new ChatSyncHelper(this);
		messages = new ArrayList<MessageContent>();
		messageAdapter = new ChatAdapter(this, messages);
		messageAdapter.setChatItemClickListener((ChatItemClickListener) this);
		messageAdapter.setChatItemLongClickListener((ChatItemLongClickListener) this);
		// Friend details load asynchronously and are delivered to ChatLoadCallback; the code below
		// does not wait for them.
		messageHelper.loadFriendInfo(chatFriendId, new ChatLoadCallback(this));
		// 显示消息列表
		FriendMessageItem friendMessageItem = MessageDao.getFriend(mAccountManager.getUser().getUid(),chatFriendId);
		// A friend with no local record gets a new one saved and starts with an empty list and a
		// count of 0; a known friend gets page 0 of its history and its total count.
		if (friendMessageItem == null) {
			friend = new FriendMessageItem();
			friend.setFid(chatFriendId);
			friend.setDate(new Date());
			friend.setUid(mAccountManager.getUser().getUid());
			MessageDao.saveFriend(friend);
		} else {
			friend = friendMessageItem;
			messages.addAll(MessageDao.getMessages(friend.getUid(),
					friend.getFid(), pageIndex));
			messageAdapter.notifyDataSetChanged();
			//获得与此人的消息数
			totalMessageCount = MessageDao.getMessageCount(friend.getUid(),friend.getFid());
			pageCount = totalMessageCount / 20 + 1;
		}

		friendCache = FriendCache.getInstance(this,mAccountManager.getUser().getUid());
		chatCache = ChatCache.getInstance(this,"","");
		// 待确认的消息
		pendingMessages = new HashMap<String, CheckMessageModel>();
		// 初始化消息编辑组件
		editor = (MultiEditor) findViewById(R.id.content_widget);
		// 初始化列表消息
		messageList = (RefreshListView) findViewById(R.id.chatlist);
		ListStyle listStyle = new ListStyle();
		listStyle.setBackground(com.brivaza.sellerbuyer.R.drawable.chat_list_background);
		messageList.setup(listStyle, this);
		messageList.setAdapter(messageAdapter);
		//滚动到底部
		messageList.setSelection(messages.size() - 1);
		editor.setEditorListener(this);
		editor.init();
		messageAdapter.setMyPortrait(mAccountManager.getUser().getPortrait());
		messageAdapter.setFriendPortrait(friend.getImgUrl());
		messageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (messageHelper != null) {
			messageHelper.cancelRequests();
		}
		if (serviceBound) {
			// Undoes only what onResume set up, guarded by serviceBound.
			unbindService(serviceConnection);
			unregisterReceiver(receiver);
			serviceBound = false;
		}
		if (uploadTask != null) {
			uploadTask.cancel(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (serviceBound) {
			unbindService(serviceConnection);
			unregisterReceiver(receiver);
			serviceBound = false;
		}
		if (mAccountManager.isLoggedIn()) {
			// Resets the stored unread count for this conversation each time the screen is left,
			// as long as the user is still logged in.
			MessageDao.clearUnreadCount(mAccountManager.getUser().getUid(), chatFriendId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//绑定Socket服务 (onResume follows onCreate, and binds again after onPause unbinds)
		if (!serviceBound) {
			bindService(new Intent(this, SocketService.class),
					serviceConnection, Context.BIND_AUTO_CREATE);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.brivaza.buyer.revice.data");
			registerReceiver(receiver, filter);
			serviceBound = true;
		}
	}
	

}
