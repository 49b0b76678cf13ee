/*
 * Shows the merchant message box: conversations stored in the local database for the logged-in
 * user, with an empty state that offers retry and pull-to-refresh. The list reloads on create, on
 * every resume, and when the data broadcast arrives through the receiver. Tapping a row opens a
 * one-to-one chat with that friend. The receiver is registered in onCreate and unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.adapter.FriendMessageAdapter;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 商家消息盒子
 * 
 */
public class ChatMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Wraps the content layout and the empty view; refreshList decides which of the two is
     * visible.
     */
    private ViewStateManager emptyState;

    private FriendMessageAdapter chatAdapter;

    private PullToRefreshListView listView;// 商家消息盒子列表界面
    private AccountManager userManager = AccountManager.getInstance();// 登录信息保存器
    /**
     * The ChatMessageReceiver is given this activity, so it can call back into it when the data
     * broadcast arrives.
     */
    private BroadcastReceiver receiver = new ChatMessageReceiver(this);// 消息接收器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("商家消息");
        LayoutInflater inflater = LayoutInflater.from(ChatMessageActivity.this);
        // Inflated with no parent and handed to the builder as the view shown when the message box
        // has no items.
        PullToRefreshView emptyView = (PullToRefreshView) inflater.inflate(R.layout.activity_message_null, null);
        emptyState = new StateViewBuilder(this).setRefreshView(emptyView).build();
        emptyState.setRetryListener(new ChatRetryListener(this));
        // The wrapper returned by the state manager becomes the content view, not the raw layout,
        // so showContent and showDefaultEmpty can switch between the two.
        View contentView = emptyState.inflateContent(R.layout.activity_merchant_message);
        setContentView(contentView);
        chatAdapter = new FriendMessageAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new ChatRefreshListener2(this));
        listView.setAdapter(chatAdapter);
        listView.setOnItemClickListener(this);
        refreshList();// 刷新界面

        IntentFilter filter = new IntentFilter();
        // The same action MessageActivity listens for, so one broadcast refreshes both screens.
        filter.addAction("com.brivaza.buyer.revice.data");
        registerReceiver(receiver, filter);

        // This check runs after the list load and receiver registration. Finishing here still
        // reaches onDestroy, which unregisters the receiver.
        if (!userManager.isLoggedIn()) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 刷新列表
     */
    final void refreshList() {

        // Reads every message-box row for the current uid straight from the app's database helper,
        // on the calling thread.
        ArrayList<FriendMessageItem> messageitems = FriendMessageItem.findAllMessageBox(AppManager.getDatabaseHelper(),
                userManager.getUser().getUid());
        // Null and empty results both fall to the empty state. In that case the adapter keeps
        // whatever items it held before.
        if (messageitems != null && !messageitems.isEmpty()) {
            chatAdapter.clearItems();
            chatAdapter.addItems(messageitems);
            chatAdapter.notifyDataSetChanged();
            emptyState.showContent();
            // Ends the pull animation only on this branch, after the adapter has been refilled.
            listView.onRefreshComplete();
        } else {
            emptyState.showDefaultEmpty();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到聊天界面
        FriendMessageItem messageBox = chatAdapter.getItems().get(position - 1);
        Intent intent = TestChatOneToOneActivity.createIntent(this, messageBox.getFid());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();// 刷新界面
        // 取消通知栏
        NotificationHelper.getInstance(this).cancelNotification(NotificationHelper.defaultId);
    }
}
