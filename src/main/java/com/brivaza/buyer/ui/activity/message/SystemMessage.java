/*
 * System message list. On the first resume with no messages, it shows a non-cancelable loading
 * dialog, requests page 0 of "system" messages, and asks the server to mark them all read. Replies
 * go to callback classes that hold this activity and fill the shared messages list and adapter.
 * Pulling in either direction goes through SystemMessageRefreshListener. The adapter calls the two
 * formatters, which cache a head date and a body time on each item.
 */
package com.brivaza.buyer.ui.activity.message;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BuyerMessageApi;
import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class SystemMessage extends BaseActivity {
    PullToRefreshListView listView;

    LoadingDialog progressDialog;

    SystemMessageAdapter adapter;

    private BuyerMessageApi messageService;

    private int pageIndex = 0;
    /**
     * Sent with every list and mark-read request made by this screen.
     */
    private String messageType = "system";
    private int pageNo = 1;

    private ReadAllMessage readAllState = new ReadAllMessage();

    List<Transcation> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("系统消息");
        setContentView(R.layout.activity_message_listview);
        initView();
    }

    private void initView() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("请稍候...");
        // The dialog cannot be cancelled by the user, so only the callbacks or onDestroy dismiss
        // it.
        progressDialog.setCancelable(false);

        messageService = new BuyerMessageApi(this);
        listView = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
        adapter = new SystemMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // BOTH lets the user pull from either end, and SystemMessageRefreshListener handles each
        // direction.
        listView.setOnRefreshListener(new SystemMessageRefreshListener(this));
    }

    @Override
    protected void onResume() {
        // Runs only while the list is null or empty, so returning to a loaded screen neither
        // reloads nor resends mark-read.
        if (messages == null || messages.isEmpty()) {
            loadMessages();
            // Mark-all-read is sent together with the first load, so opening the screen with an
            // empty list issues it without any button, unlike PushMessage.
            messageService.markAllAsRead(messageType, new ReadAllCallback3(this));
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissed only if still showing, before pending requests are cancelled.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        messageService.cancelRequests();
        super.onDestroy();
    }

    /**
     * 获取留言列表
     */
    final void loadMessages() {
        progressDialog.show();
        // Always asks for page 0, whatever pageIndex holds.
        messageService.getMessageList(0, messageType, new SystemMessageListCallback(this));
    }

    /**
     * Caches a yyyy-MM-dd date as the item's head time; the position must already exist in
     * messages.
     */
    public final String formatHeadDate(long timeMillis, int position) {
        String time = DateFormatter.formatMillisWithPattern(timeMillis, "yyyy-MM-dd");
        this.messages.get(position).setHeadTime(time);
        return time;
    }

    /**
     * Caches an HH:mm string as the item's body time, kept separate from the head date.
     */
    public final String formatBodyTime(long timeMillis, int position) {
        String time = DateFormatter.formatMillisWithPattern(timeMillis, "HH:mm");
        this.messages.get(position).setBodyTime(time);
        return time;
    }

    protected final void loadMessagesWithFilter(String flag) {
        // Also requests page 0, and the reply goes to SystemMessageLoadMoreCallback.
        messageService.getMessageListFiltered(0, this.messageType, flag, new SystemMessageLoadMoreCallback(this));
        // Runs right after the request is sent, before any reply has arrived.
        adapter.notifyDataSetChanged();
    }
}
