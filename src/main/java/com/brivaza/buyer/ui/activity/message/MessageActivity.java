/*
 * Message hub screen with four header rows: transaction, merchant chat, system and merchant push.
 * Each row shows its latest content, time and unread badge, and opens its own list when tapped. On
 * each resume, message types are fetched from the server through MessageTypeCallback, and the
 * merchant row is filled from the local chat database. A receiver for the shared data broadcast is
 * held from onCreate to onDestroy. Static badge flags and counters are shared across instances and
 * with callback classes, and onDestroy resets the flags.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MessageApi;
import com.brivaza.buyer.model.message.MessageType;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ExpressionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three hidden flags are static, so they outlive any one instance. showUnreadCount uses
     * them to force badges GONE even when a count is positive.
     */
    public static boolean pushBadgeHidden = false;
    public static boolean transactionBadgeHidden = false;
    public static boolean systemBadgeHidden = false;
    public static int transactionUnread;
    public static int merchantUnread;
    /**
     * Static and mutable, so the value is shared by every user of this class.
     */
    public static int maxItems = 12;
    private BroadcastReceiver receiver = new MessageReceiver(this);

    private ActionBarHelper topBar;

    TextView transactionContent;
    private TextView merchantContent;
    TextView systemContent;
    TextView pushContent;

    TextView transactionTime;
    private TextView merchantTime;
    TextView systemTime;
    TextView pushTime;

    TextView pushCount;
    TextView transactionCount;
    private TextView merchantCount;
    TextView systemCount;

    HeaderAdapter listAdapter;
    PullToRefreshListView listView;
    View headerView;

    private MessageApi messageLoader;
    /**
     * Fixed page size kept alongside the message loader.
     */
    private int pageSize = 10;

    private AccountManager userManager = AccountManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_listview);
        // Inflated without a parent; initView reads every row, text and badge view from this
        // header.
        headerView = getLayoutInflater().inflate(R.layout.activity_message_layout, null);
        listView = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
        listAdapter = new HeaderAdapter(MessageActivity.this);
        // The adapter receives the activity, which gives it access to the header and list fields.
        listView.setAdapter(listAdapter);
        initView();
        IntentFilter filter = new IntentFilter("com.brivaza.buyer.revice.data");
        registerReceiver(receiver, filter);
    }

    private void initView() {
        topBar = getTopBar();
        topBar.setTitle("消息");
        messageLoader = new MessageApi(this);

        // 聊天消息栏
        headerView.findViewById(R.id.message_transaction).setOnClickListener(this);
        headerView.findViewById(R.id.message_merchant).setOnClickListener(this);
        headerView.findViewById(R.id.message_system).setOnClickListener(this);
        headerView.findViewById(R.id.message_merchant_push).setOnClickListener(this);

        // 各个栏目的主要内容文本
        transactionContent = (TextView) headerView.findViewById(R.id.transaction_content);
        merchantContent = (TextView) headerView.findViewById(R.id.merchant_content);
        systemContent = (TextView) headerView.findViewById(R.id.system_content);
        pushContent = (TextView) headerView.findViewById(R.id.push_content);

        // 各个栏目的最新更新时间
        transactionTime = (TextView) headerView.findViewById(R.id.transaction_time);
        merchantTime = (TextView) headerView.findViewById(R.id.merchant_time);
        systemTime = (TextView) headerView.findViewById(R.id.system_time);
        pushTime = (TextView) headerView.findViewById(R.id.push_time);

        // 分配消息未读显示view
        systemCount = (TextView) headerView.findViewById(R.id.system_count);
        merchantCount = (TextView) headerView.findViewById(R.id.merchant_count);
        pushCount = (TextView) headerView.findViewById(R.id.push_count);
        transactionCount = (TextView) headerView.findViewById(R.id.transaction_count);

        listView = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
        // A ColorDrawable of 0 is fully transparent, so rows show no pressed highlight.
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        // Pull-to-refresh is routed to MessageRefreshListener, which holds this activity.
        listView.setOnRefreshListener(new MessageRefreshListener(this));
    }

    /**
     * Converts a type's created timestamp into a display string, or returns null when it is empty.
     */
    static protected String formatTime(MessageType.Type type) {
        String time = null;
        String newTime = type.getCreated();
        if (TextUtils.isEmpty(newTime)) {
            return time;
        }
        // 服务端返回的是秒
        long longTime = Long.parseLong(newTime);
        time = DateFormatter.formatMillisWithPattern(longTime * 1000, "yyyy-MM-dd");

        // The full date is computed first and then replaced by HH:mm only when the moment falls on
        // the device's current day.
        if (DateUtils.isToday(longTime * 1000)) {
            time = DateFormatter.formatMillisWithPattern(longTime * 1000, "HH:mm");
        }
        return time;
    }

    @Override
    protected void onDestroy() {
        messageLoader.cancelRequests();
        // The flags are static, so they are reset here to let the next instance start with badges
        // visible.
        pushBadgeHidden = false;
        transactionBadgeHidden = false;
        systemBadgeHidden = false;
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 获取消息类型接口
     */
    final void loadMessageTypes() {
        // Asynchronous: the result arrives in MessageTypeCallback, which fills the non-merchant
        // rows.
        messageLoader.getMessageType(new MessageTypeCallback(this));
    }

    /*
     * 显示最新的消息
     */
    final void refreshLatestMessages() {
        // Synchronous and local: both the unread count and the newest message come from the chat
        // database, not the server.
        if (userManager.isLoggedIn()) {
            String uid = userManager.getUser().getUid();
            int num = FriendMessageItem.getMessageNum(AppManager.getDatabaseHelper(), uid);
            // A count of 0 or less hides the badge instead of showing "0".
            if (num > 0) {
                merchantCount.setText(String.valueOf(num));
                merchantCount.setVisibility(View.VISIBLE);
            } else {
                merchantCount.setVisibility(View.GONE);
            }

            FriendMessageItem item = FriendMessageItem.findNewestMessage(AppManager.getDatabaseHelper(), uid);
            if (item != null) {
                String name = item.getSenderName();
                String content = item.getContent();
                // The text is only replaced when both the sender name and the content are
                // non-empty; otherwise the previous text stays. The expression text is built at
                // 16dp converted to pixels, and "name : " is inserted at index 0.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
                    merchantContent.setText(ExpressionUtils.buildExpressionTextSized(this, content,
                            DensityUtil.dipToPx(this, 16.0F)).insert(0, name + " : "));
                }
            }
        }
    }

    /**
     * 分配消息显示器显示未读消息数量
     * 
     * @param type
     * @param tvCount
     */
    protected final void showUnreadCount(MessageType.Type type, TextView tvCount) {
        // tvCount is the badge paired with type. For example, a total of 3 makes it visible with
        // "3".
        int count = type.getTotal();
        if (count > 0) { // 显示有通知
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(count));
            // These checks run after tvCount is shown. If tvCount is itself one of the flagged
            // badges, it ends up GONE despite a positive count. The merchant badge has no such
            // flag.
            if (pushBadgeHidden)
                pushCount.setVisibility(View.GONE);
            if (systemBadgeHidden)
                systemCount.setVisibility(View.GONE);
            if (transactionBadgeHidden)
                transactionCount.setVisibility(View.GONE);
        } else { // 不显示有通知
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新数据
        loadMessageTypes();
        // The server fetch is started first, but the local merchant row usually fills before its
        // reply arrives.
        refreshLatestMessages();
        // Clears only the deal notification; ChatMessageActivity clears defaultId.
        NotificationHelper.getInstance(this).cancelNotification(NotificationHelper.DEAL_NOTIFICATION_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each header row opens its own screen, and any other id is ignored.
        switch (v.getId()) {
            case R.id.message_transaction:
                startPage(TranscationActivity.class);
                break;
            case R.id.message_merchant:
                startPage(ChatMessageActivity.class);
                break;
            case R.id.message_system:
                startPage(SystemMessage.class);
                break;
            case R.id.message_merchant_push:
                startPage(PushMessage.class);
                break;
        }
    }

    private void startPage(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

}
