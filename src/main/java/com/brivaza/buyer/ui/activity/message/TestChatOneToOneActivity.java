/*
 * Shows a chat between the logged-in user and one friend, given by an id in the intent. onCreate
 * checks login and that id, loads or creates the stored conversation record, and links a
 * MessageSender, a TestChatAdapter and the input view. The activity is the ChatListener those
 * parts call back on send, receive, failure and history load. Messages sit in one list passed to
 * the adapter, sorted by time, and are paged 20 at a time backward from the oldest loaded time.
 * When the store has nothing older on a pull, server history is requested, and onHistoryLoaded
 * reads the store again.
 */
package com.brivaza.buyer.ui.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserInfoApi;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.adapter.TestChatAdapter;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.ChatListener;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.activity.view.ChatContentView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *	聊天界面,两个人聊天
 *
 */
public class TestChatOneToOneActivity extends BaseActivity implements View.OnTouchListener, ChatListener {
	/**
	 * Extra keys written by createIntent and read back in onCreate.
	 */
	private static final String KEY_FID = "chat_fid";
	private static final String KEY_TEL = "chat_tel";
	private static final String KEY_GOODS = "chat_goods";

	public static Intent createIntent(Context context, String fid) {
		return createIntent(context, fid, null, null);
	}

	/**
	 * @param tel  可以为null
	 * @param goods  可以为null，要发送的商品
	 */
	public static Intent createIntent(Context context, String fid, String tel, GoodsDetailV2 goods) {
		Intent intent = new Intent(context, TestChatOneToOneActivity.class);
		intent.putExtra(KEY_FID, fid);
		if (tel != null) {
			intent.putExtra(KEY_TEL, tel);
		}
		if (goods != null) {
			intent.putExtra(KEY_GOODS, goods);
		}
		return intent;
	}

	private ListView listView;

	MessageSender chatController;
	TestChatAdapter adapter;
	FriendMessageItem messageItem;
	private UserInfoApi userInfoApi;

	private ArrayList<MessageContent> messages = new ArrayList<MessageContent>();
	private String myUid;
	private String friendFid;
	String friendTel;
	GoodsDetailV2 goods;

	private RelativeLayout linkLayout;
	private PullToRefreshListView refreshListView;

	/**
	 * Time of the oldest message loaded so far, passed to findBeforeTime as the bound for the next
	 * older page. It starts at 0.
	 */
	private long lastTime = 0;
	/**
	 * Remembers whether the last load came from a pull, so onHistoryLoaded repeats that mode.
	 */
	private boolean refreshing = false;
	
	private Comparator<MessageContent> timeComparator = new Comparator<MessageContent>(){
        public int compare(MessageContent p1, MessageContent p2) {
        	long t1 = p1.getTime();
        	long t2 = p2.getTime();
        	// Compares explicitly rather than subtracting, so two long times far apart cannot
        	// overflow the int result.
        	return t1 < t2 ? -1 : t1 > t2 ? 1 : 0;
        }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test_chat_one_to_one_activity);

		// Each failure branch calls finish() but onCreate keeps running. This flag stops the view
		// setup below, which would otherwise use chatController, adapter and userInfoApi while
		// they are still null.
		boolean needInitUI = true;
		friendFid = getIntent().getStringExtra(KEY_FID);
		friendTel = getIntent().getStringExtra(KEY_TEL);
		goods = (GoodsDetailV2) getIntent().getSerializableExtra(KEY_GOODS);
		AccountManager accountManager = AccountManager.getInstance();
		if (!accountManager.isLoggedIn()) {
			showToast("未登录");
			finish();
			needInitUI = false;
		} else if (TextUtils.isEmpty(friendFid)) {
			showToast("参数错误");
			finish();
			needInitUI = false;
		} else {
			myUid = accountManager.getUser().getUid();
			// A friend id equal to the user's own uid is refused.
			if (myUid.equals(friendFid)) {
				showToast("不能和自己聊天");
				finish();
				needInitUI = false;
			} else {
				// An existing record means stored messages can be read now. A new record is saved
				// with the current time, and nothing is loaded for it.
				messageItem = FriendMessageItem.getMessageBox(AppManager.getDatabaseHelper(), myUid, friendFid);
				if (messageItem == null) {
					messageItem = new FriendMessageItem();
					messageItem.setFid(friendFid);
					messageItem.setDate(System.currentTimeMillis());
					messageItem.setUid(myUid);
					messageItem.saveOrUpdate(AppManager.getDatabaseHelper(), false);
				} else {
					// This runs before the adapter and list exist. Passing false for pullToRefresh
					// sends it down the branches that check adapter and refreshListView for null.
					loadMessages(false, false);
				}
				chatController = new MessageSender(this, messageItem, this);
				adapter = new TestChatAdapter(this, messages, chatController);
				adapter.setOwnHeadUrl(accountManager.getUser().getPortrait());
				adapter.setFriendHeadUrl(messageItem.getImgUrl());
				userInfoApi = new UserInfoApi(this);
			}
		}

		if (needInitUI) {
			chatInputView = (ChatContentView) findViewById(R.id.input_content_view);
			chatInputView.setOnSendListener(chatController);
			chatInputView.setPanelListener(chatController);

			refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
			listView = refreshListView.getRefreshableView();
			listView.setOnTouchListener(this);
			refreshListView.setAdapter(adapter);
			refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					loadMessages(true, true);
				}
			});

			linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
			if (goods != null) {
				setImage(R.id.chat_goods_image, goods.getGoodsImage());
				setText(R.id.chat_goods_info, goods.getGoodsName());
				setText(R.id.chat_goods_price, goods.getGoodsPrice());
				findViewById(R.id.chat_goods_link).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chatController.sendGoods(goods);				
					}
				});
			} else {
				linkLayout.setVisibility(View.GONE);
			}

			// The reply arrives later. It sets the title, updates the stored record and phone, and
			// redraws rows with the new head image.
			userInfoApi.getUserInfo(friendFid, new ResponseCallback<FidModel>() {
				@Override
				public void onResponse(ApiResponse<FidModel> response) {
					if (!response.hasError()) {
						FidModel userInfo = response.getData();
						if (userInfo != null) {
							getTopBar().setTitle(userInfo.getName());
							// The record is rewritten only when the name or image is missing or
							// differs from the server, so opening an unchanged chat does not save
							// again.
							if (TextUtils.isEmpty(messageItem.getName()) || TextUtils.isEmpty(messageItem.getImgUrl()) 
									|| !messageItem.getName().equals(userInfo.getName()) || !messageItem.getImgUrl().equals(userInfo.getImage())) {
								messageItem.setName(userInfo.getName());
								messageItem.setImgUrl(userInfo.getImage());
								adapter.setFriendHeadUrl(messageItem.getImgUrl());
								adapter.notifyDataSetChanged();
								messageItem.saveOrUpdate(AppManager.getDatabaseHelper(), false);
							}
							friendTel = userInfo.getMobile();
							refreshTel();
						}	
					}
				}
			});

			// Applies the phone from the intent straight away, before the user-info reply can
			// replace it.
			refreshTel();
			adapter.notifyDataSetChanged();
			// Always-scroll keeps the list pinned to the newest message as rows are added.
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

	private void loadMessages(boolean pullToRefresh, boolean pullToHistory) {
		refreshing = pullToRefresh;

		// Reads at most 20 messages older than lastTime. Ones already in the list are skipped
		// through contains, and the rest are added and sorted, making index 0 the oldest.
		List<MessageContent> foundMessages = MessageContent.findBeforeTime(AppManager.getDatabaseHelper(), myUid, friendFid, lastTime, 20L);
		if (foundMessages != null && !foundMessages.isEmpty()) {
			int size1 = messages.size();
			for (MessageContent msg : foundMessages) {
				if (!messages.contains(msg)) {
					messages.add(msg);
				}
			}
			int size2 = messages.size();
			Collections.sort(messages, timeComparator);
			lastTime = messages.get(0).getTime();
			if (pullToRefresh) {
				refreshListView.onRefreshComplete();
				adapter.notifyDataSetChanged();
				/** 不自动滚动,然后定位到加载前的第一条 */
				listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
				// Selection jumps by the number of newly added rows. For example, with 5 messages
				// shown and 20 loaded, size1 is 5, size2 is 25, and selection 20 keeps the earlier
				// first message in place.
				listView.setSelection(size2 - size1);
			} else {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			// With nothing older in the store, a pull asks the server for history before the
			// oldest time, or 0 when the list is empty. onHistoryLoaded reloads with pullToHistory
			// false, so an empty result then only ends the refresh.
			if (pullToHistory) {
				if (messages.size() > 0) {
					lastTime = messages.get(0).getTime();
				} else {
					lastTime = 0;
				}
				chatController.requestHistory(lastTime);
			} else if (refreshListView != null) {
				refreshListView.onRefreshComplete();
			}
		}
	}

	/**
	 * The input view's bottom part shows only when a phone number is known.
	 */
	final void refreshTel() {
		chatController.setFriendPhone(friendTel);
		chatInputView.setBottomVisible(!TextUtils.isEmpty(friendTel));
	}

	@Override
	public final void onMessageSent() {
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onMessageReceived(MessageContent item) {
		// A message already in the list is not added twice, but rows are still redrawn.
		if (!messages.contains(item)) {
			messages.add(item);
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onMessageSendFailed(String msgId) {
		// Only the first message with this id is changed. The list is redrawn only when its status
		// was not already 6.
		for (MessageContent msg : messages) {
			if (msg.getMsgId().equals(msgId)) {
				if (msg.getSendStatus() != 6) {
					msg.setSendStatus(6);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public final void onHistoryLoaded() {
		// Repeats the store read in the mode of the pull that asked for history.
		loadMessages(refreshing, false);
	}

	private ChatContentView chatInputView;

	@Override
	public void finish() {
		// Clears the stored unread count for this conversation before closing.
		FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), myUid, friendFid, 0);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// userInfoApi stays null when onCreate finished early.
		if (userInfoApi != null) {
			userInfoApi.cancelRequests();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen clears the unread count and removes the default notification.
		FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), myUid, friendFid, 0);
		NotificationHelper.getInstance(this).cancelNotification(NotificationHelper.defaultId);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    // Touching the list while the emoji panel is open hides the keyboard and the panel.
	    // Returning false lets the list still scroll and handle the touch.
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            if (chatInputView.isEmojiEnabled()) {
	                DensityUtil.hideSoftInput(this);
	                chatInputView.disableEmoji();
	            }
	            break;
	    }
	    return false;
	}
}
