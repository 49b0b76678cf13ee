/*
 * Merchant push message list. It loads pages of "push" messages through the buyer message API into
 * an adapter, with pull in both directions and a top-bar button to mark all as read. The first
 * load runs on resume only while the list is empty. Replies land in callback classes that hold
 * this activity and use its package-visible list, dialog, adapter and state fields. The adapter
 * calls back in to format and cache time strings per item and to wire image clicks.
 */
package com.brivaza.buyer.ui.activity.message;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BuyerMessageApi;
import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PushMessage extends BaseActivity {
    PullToRefreshListView listView;
    LoadingDialog progressDialog;
    private TextView markReadButton;

    PushMessageAdapter adapter;

    /**
     * Sent with every list, filter and mark-read request, so it selects which message category
     * this screen handles.
     */
    String messageType = "push";
    private int pageNo = 1;

    private BuyerMessageApi messageService;

    /**
     * Page number sent with list requests, starting at 0.
     */
    private int pageIndex = 0;
    List<Transcation> messages;

    /**
     * Shared with the callback and listener classes as the item currently being acted on.
     */
    Transcation currentItem = new Transcation();

    /**
     * Read-all state owned by this screen; its flag is cleared on destroy.
     */
    ReadAllMessage readAllState = new ReadAllMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("商家推送");
        setContentView(R.layout.activity_message_listview);

        initView();
    }

    private void initView() {
        messageService = new BuyerMessageApi(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);

        ActionBarHelper topBar = getTopBar();
        topBar.setTitle("商家推送");
        markReadButton = new TextView(this);
        markReadButton.setText("标记已读");
        markReadButton.setTextAppearance(this, R.style.TopBar_Menu);
        markReadButton.setGravity(Gravity.CENTER_VERTICAL);
        markReadButton.setOnClickListener(new PushMessageClickListener(this));
        // The text button is placed on the right of the top bar, and its clicks go to
        // PushMessageClickListener.
        topBar.setRightView(markReadButton);

        listView = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
        adapter = new PushMessageAdapter(this);
        listView.setAdapter(adapter);
        // BOTH lets the user pull from the top or the bottom; PushMessageLoadListener handles each
        // direction.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PushMessageLoadListener(this));
    }

    @Override
    protected void onResume() {
        // The list loads only while it is null or empty, so coming back from another screen keeps
        // the loaded messages. The adapter is notified on every resume.
        if (messages == null || messages.isEmpty())
            loadMessages();
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取留言列表
     */
    final void loadMessages() {
        // The dialog was made non-cancelable in initView, so it blocks input until the callback
        // dismisses it.
        progressDialog.show();
        messageService.getMessageList(pageIndex, messageType, new TranscationListCallback2(this));
    }

    @Override
    protected void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Pending requests are cancelled before the activity goes away.
        messageService.cancelRequests();
        readAllState.setFlag(false);
        super.onDestroy();
    }

    /**
     * Returns HH:mm and also stores it as the item's head time. formatHeadDate writes the same
     * field, so whichever runs last for a position wins.
     */
    public final String formatHeadTime(long timeMillis, int position) {
        String time = DateFormatter.formatMillisWithPattern(timeMillis, "HH:mm");
        this.messages.get(position).setHeadTime(time);
        return time;
    }

    /**
     * Writes a yyyy-MM-dd string into the head time at that position; messages must already hold
     * that index.
     */
    public final String formatHeadDate(long timeMillis, int position) {
        String time = DateFormatter.formatMillisWithPattern(timeMillis, "yyyy-MM-dd");
        this.messages.get(position).setHeadTime(time);
        return time;
    }

    public final void bindItemClick(ImageView view, int param, int index) {
        // The param and index values are handed to GoodsClickListener unchanged.
        view.setOnClickListener(new GoodsClickListener(this, param, index));
    }

    protected final void loadMessageDetail(String messageId) {
        // The reply goes to ReadResultCallback2.
        messageService.readMessage(messageId, new ReadResultCallback2(this));
    }

    protected final void loadMessagesWithFilter(String flag) {
        messageService.getMessageListFiltered(this.pageIndex, this.messageType, flag, new LoadMoreCallback(this));
        // The pull indicator is closed right after the request is sent, not when the reply
        // arrives.
        listView.onRefreshComplete();
    }

    /**
     * 标记所有消息已读
     */
    public final void deleteMessage(String msgtype) {
        // Calls markAllAsRead for msgtype, and the reply goes to ReadAllCallback2.
        messageService.markAllAsRead(msgtype, new ReadAllCallback2(this));
    }
}
