/*
 * Drives one conversation between an activity and the chat service. The constructor binds the
 * service with the subclass intent, listens for the subclass receiver action, starts a
 * MessageTimerTask every second and registers a cleanup listener. Text, goods and history requests
 * go straight to service.sendRequest. Image, voice and file messages go through UploadTask with a
 * UrlUploadCallback. Sent items are kept in pendingMessages with send status 4 and shown through
 * messageStore right away. expirePendingMessages turns entries older than 30 s into status 5.
 * Every send path dereferences service without a null check, so it must be assigned before any
 * send.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.adapter.ChatActionListener;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage;
import com.brivaza.sellerbuyer.chatmodel.HistoryMessageReq;
import com.brivaza.sellerbuyer.chatmodel.MediaType;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReq;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.view.ChatPanelListener;
import com.brivaza.sellerbuyer.ui.activity.view.OnTextConfirmedListener;
import com.brivaza.sellerbuyer.util.FileCache;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public abstract class ChatSession
        implements ChatActionListener, OnTextConfirmedListener, ChatPanelListener {

    protected ChatListener messageStore;
    protected BrivazaBaseActivity activity;
    protected FriendMessageItem friend;
    protected String friendPhone;
    protected BaseSocketService service;
    protected HashMap<String, PendingMessage> pendingMessages = new HashMap<>();
    protected Timer timer = new Timer();
    protected WeakHandler clock = new WeakHandler(this);
    protected ServiceConnection serviceConnection = new ChatServiceConnection(this);
    protected BroadcastReceiver socketReceiver = new ChatMessageReceiver(this);
    protected VoiceRecorder voiceRecorder;

    protected FileCache fileCache;

    /**
     * Throws IllegalArgumentException if any argument is null. Setup runs in order: the recorder,
     * the file cache, the service bind, the receiver, the timer, then cleanup registration.
     */
    public ChatSession(BrivazaBaseActivity activity, FriendMessageItem friend, ChatListener messageStore) {
        if (activity == null || friend == null || messageStore == null) {
            throw new IllegalArgumentException("Null arguments.");
        }
        this.activity = activity;
        this.friend = friend;
        this.messageStore = messageStore;

        // If VoiceRecorder cannot be built, voiceRecorder stays null; playVoice and both record
        // methods then do nothing.
        try {
            voiceRecorder = new VoiceRecorder(activity);
        } catch (Exception ignore) {
            voiceRecorder = null;
        }

        fileCache = new FileCache(activity);

        Intent serviceIntent = createServiceIntent();
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        IntentFilter intentFilter = new IntentFilter(getReceiverAction());
        activity.registerReceiver(socketReceiver, intentFilter);

        // The first run is immediate, then one every 1000 ms.
        timer.schedule(new MessageTimerTask(this), 0, 1000);

        activity.addActivityListener(new ChatSessionCleanup(this));
    }

    protected abstract Intent createServiceIntent();

    /**
     * The timestamp arrives in milliseconds and is sent in whole seconds; for example, 5,500 ms
     * becomes 5.
     */
    public final void requestHistory(long timestamp) {
        HistoryMessageReq message = new HistoryMessageReq(this.friend.getUid(),
                this.friend.getFid(), 1);
        message.setBeforeTime(timestamp / 1000);
        service.sendRequest("GET_HISTORY_REQ",
                message);
    }

    /**
     * Sends first and then records the goods message as pending under the friend's uid.
     */
    protected final void sendGoods(GoodsMessage.GoodsStruct item) {
        GoodsMessage message = new GoodsMessage(friend);
        message.setGoods(item);
        service.sendRequest("SEND_STRUCT_MSG_REQ", message);
        MessageContent media = new MessageContent(message, friend.getUid());
        storePending(media);
    }

    /**
     * Builds the URL message with an empty third argument and hands it to uploadFile; nothing goes
     * to the service directly here.
     */
    public final void sendImage(File file) {
        UrlMessageReq message = UrlMessageReq.createImageUrlMessage(friend,
                file.getName(), "");
        uploadFile(file, message, false);
    }

    protected final void sendVoice(File voiceFile, long duration) {
        UrlMessageReq message = UrlMessageReq.createVoiceUrlMessage(friend,
                voiceFile.getName(), "", duration);
        uploadFile(voiceFile, message, true);
    }

    protected abstract String getReceiverAction();

    /**
     * The upload target comes from HttpUtil.getUploadUrl. The MessageContent is derived from the
     * request, and the callback receives the request, content, file and isVoice flag to act on
     * when the upload ends.
     */
    private void uploadFile(final File file,
                            final UrlMessageReq message,
                            final boolean isVoice) {
        String tokenUrl = HttpUtil.getUploadUrl(activity);
        final MessageContent media = MessageContent.createUrlMessageContent(message);

        UploadTask task = new UploadTask(tokenUrl, file.getName(), file,
                new UrlUploadCallback(this, message, media, file, isVoice));

        task.execute();
    }

    /**
     * Status 4 is set before storing, so the UI sees the pending state. HashMap.put replaces any
     * earlier entry with the same msgId.
     */
    protected final void storePending(MessageContent content) {
        content.setSendStatus(4);
        pendingMessages.put(content.getMsgId(), new PendingMessage(content));
        messageStore.onMessageReceived(content);
    }

    /**
     * Resends a stored message by msg_type. Type 1 rebuilds a text request with the original
     * msgId. Type 10001 reparses the saved JSON, and a parse failure returns without sending or
     * storing. Other types return silently when the media type is unknown or the file is gone.
     * Otherwise they upload as an image (general type 2), as voice (type 102) or as a file.
     */
    public final void sendMessage(MessageContent media) {
        int type = media.getMsg_type();
        if (type == 1) {
            TextMessageReq message = new TextMessageReq(friend, media.getMessage());
            message.setMsgId(media.getMsgId());
            service.sendRequest("SEND_MESSAGE_REQ", message);
            storePending(media);
        } else if (type == 10001) {
            try {
                BaseMessage msg = BaseMessage.parse(media.getJson(), new Gson());
                service.sendRequest("SEND_STRUCT_MSG_REQ", msg);
                storePending(media);
            } catch (Exception e) {
                return;
            }
        } else {
            MediaType mediaType = MediaType.getMediaType(type);
            if (mediaType == null) {
                return;
            }
            File file = new File(media.getFilePath());
            if (!file.exists()) {
                return;
            }
            UrlMessageReq message;
            boolean isVoice = false;
            if (mediaType.getGeneralType() == 2) {
                message = UrlMessageReq.createImageUrlMessage(friend, file.getName(), "");
            } else if (type == 102) {
                isVoice = true;
                // ext0 holds whole seconds for voice and is converted to milliseconds; for
                // example, "7" becomes 7000. A non-numeric ext0 throws NumberFormatException out
                // of this method.
                int time = Integer.parseInt(media.getExt0());
                message = UrlMessageReq.createVoiceUrlMessage(friend, file.getName(), "", time * 1000);
            } else {
                message = UrlMessageReq.createFileUrlMessage(friend, file.getName(), "");
            }
            // Keeps the original msgId on the re-uploaded message. This branch does not call
            // storePending itself.
            message.setMsgId(media.getMsgId());
            uploadFile(file, message, isVoice);
        }
    }

    public final void setFriendPhone(String friendPhone) {
        this.friendPhone = friendPhone;
    }

    /**
     * Entries whose sentTime is more than 30,000 ms old are removed through the iterator, which
     * avoids ConcurrentModificationException. A message sent 31 s ago is removed, marked status 5
     * and saved via the DbHelper of the client returned by service.createClient().
     * messageStore.onMessageSent is called once per sweep, and only if at least one entry expired.
     */
    protected final void expirePendingMessages() {
        if (!pendingMessages.isEmpty()) {
            boolean hasExpired = false;
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<String, PendingMessage>> iterator = pendingMessages.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PendingMessage> entry = iterator.next();
                MessageContent media = entry.getValue().content;

                if (now - entry.getValue().sentTime > 30 * 1000) {
                    iterator.remove();
                    media.setSendStatus(5);
                    media.save(service.createClient().getDbHelper());
                    hasExpired = true;
                }
            }
            if (hasExpired) {
                messageStore.onMessageSent();
            }
        }
    }

    /**
     * Empty text shows a toast and sends nothing; text must be non-null for length() to run.
     * Otherwise the request is sent and a new MessageContent built from it is stored as pending.
     */
    @Override
    public final void onTextConfirmed(String text) {
        if (text.length() == 0) {
            ToastUtils.showToast(activity, "请输入要发送的文字");
        } else {
            TextMessageReq msg = new TextMessageReq(friend, text);
            service.sendRequest("SEND_MESSAGE_REQ", msg);
            storePending(new MessageContent(msg));
        }
    }

    /**
     * A local file plays at once. Otherwise the file is fetched through fileCache first. Current
     * playback is always stopped, so only one clip plays at a time.
     */
    @Override
    public final void playVoice(MessageContent media, PlaybackListener callback) {
        if (voiceRecorder != null) {
            String filePath = media.getFilePath();

            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    voiceRecorder.stopPlayback();
                    voiceRecorder.startPlayback(file, callback);
                    return;
                }
            }

            // 下载
            voiceRecorder.stopPlayback();
            // The message text serves as the download key, and FileSavedCallback receives the
            // caller's listener for when the file is ready.
            fileCache.enqueue(media.getMessage(), new FileSavedCallback(this, callback));
        }
    }

    /**
     * Starts a call intent for friendPhone, or shows a toast when the device cannot make calls.
     */
    @Override
    public final void callFriend() {
        Intent intent = IntentUtils.getCallIntent(activity, friendPhone);
        if (intent == null) {
            ToastUtils.showToast(activity, "您的设备不支持打电话功能!");
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * beginRecording runs before startRecording. The caller's listener is wrapped in
     * LimitedRecorderListener together with this session.
     */
    @Override
    public final void startVoiceRecord(RecorderListener recordCallback) {
        if (voiceRecorder != null) {
            voiceRecorder.beginRecording();
            voiceRecorder.startRecording(new LimitedRecorderListener(this, recordCallback));
        }
    }

    @Override
    public final void stopVoiceRecord() {
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }
    }
}
