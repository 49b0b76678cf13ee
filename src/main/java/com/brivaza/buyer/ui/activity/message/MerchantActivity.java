/*
 * Shows the merchant conversations in a pull-to-refresh list, wrapped in a state view that offers
 * an empty layout with a retry action. Merchants load on a background MerchantLoadTask from both
 * onCreate and onResume. The SocketService binding and the data broadcast receiver stay in place
 * for the whole life of the screen, from onCreate to onDestroy. Tapping a row opens
 * TestChatOneToOneActivity with that row's fid, and updateFriendInfo reloads a friend whose stored
 * name or portrait is empty.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ChatSyncHelper;
import com.brivaza.buyer.db.MessageDao;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.adapter.MerchantAdapter;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.PacketSender;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MerchantActivity extends BaseActivity implements AdapterView.OnItemClickListener  {
    PullToRefreshListView merchantList;
	MerchantAdapter merchantAdapter;
	ChatSyncHelper messageHelper;
	AccountManager accountManager = AccountManager.getInstance();
	PacketSender packetSender = null;
	Handler handler = new Handler(new MerchantHandlerCallback(this));
	ViewStateManager emptyStateView;
	private ActionBarHelper topBar;
	final void loadMerchants() {
		// Starts the load only when a user is present, and the work runs off the main thread.
		if (accountManager.getUser() != null) {
			try {
				new Thread(new MerchantLoadTask(this)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 本地记录缺少名称或头像时，重新获取该好友的信息
	 */
	static void updateFriendInfo(MerchantActivity activity, String fid) {
		FriendMessageItem item = MessageDao.findFriend(fid);
		// A record with a name but an empty image URL triggers a reload handled by
		// FriendInfoCallback with that record; a fid with no local record does nothing.
		if (item != null && (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(item.getImgUrl()))) {
			activity.messageHelper.loadFriendInfo(fid, new FriendInfoCallback(activity, item));
		}
	}

	BroadcastReceiver receiver = new MerchantReceiver(this);
	private ServiceConnection serviceConnection = new MerchantServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        StateViewBuilder builder = new StateViewBuilder(this);
        PullToRefreshView pullToRefreshView = (PullToRefreshView)LayoutInflater.from(this).inflate(R.layout.activity_message_null, null);
        builder.setRefreshView(pullToRefreshView);
        emptyStateView = builder.build();
        // The state manager builds the content around the merchant layout, so the activity shows
        // the manager's view rather than the layout alone.
        View view = emptyStateView.createContentView(R.layout.activity_merchant_message);
        emptyStateView.setRetryListener(new EmptyClickListener(this));
        setContentView(view);
        topBar = getTopBar();
        topBar.setTitle("商家消息");
		messageHelper = new ChatSyncHelper(this);
		merchantAdapter = new MerchantAdapter(this);
		// 初始化列表消息
		merchantList = (PullToRefreshListView) findViewById(R.id
				.pull_refresh_list);
		// Only pulling down from the top triggers a refresh.
		merchantList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		merchantList.setOnRefreshListener(new PullRefreshListener(this));
		merchantList.setAdapter(merchantAdapter);
		merchantList.setOnItemClickListener(this);
		loadMerchants();
		bindService(new Intent(this, SocketService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.buyer.revice.data");
		registerReceiver(receiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageHelper.cancelRequests();
		// Reverses the receiver registration and service binding made in onCreate.
		unregisterReceiver(receiver);
		unbindService(serviceConnection);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The refresh list counts its header row, so positions start one past the adapter's items:
		// position 1 is item 0.
		FriendMessageItem message = (FriendMessageItem) merchantAdapter.getItems().get(position - 1);
		Intent intent = new Intent(this, TestChatOneToOneActivity.class);
		intent.putExtra("chat_fid", message.getFid());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so the list picks up messages received while the
		// user was away.
		loadMerchants();
	}

}
