/*
 * Drives an upload-then-send flow for a file message. When the upload starts, request.clone()
 * marked not sent goes to the service, and the MessageContent is stamped and stored as pending. On
 * success the returned URL is put into the request, which is sent again marked sent, and the
 * content is updated to that URL. A failed upload or an unparsable response marks the content with
 * status 5, saves it, drops it from pendingMessages and still notifies the store.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.ServerInfo;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.net.UploadCallback;
import com.brivaza.sellerbuyer.util.FileCache;

import java.io.File;

import org.json.JSONObject;

final class UrlUploadCallback implements UploadCallback {
    final ChatSession owner;
    private final UrlMessageReq request;
    private final MessageContent content;
    private final File file;
    private final boolean keepFile;

    UrlUploadCallback(ChatSession owner, UrlMessageReq request, MessageContent content, File file,
            boolean keepFile) {
        this.owner = owner;
        this.request = request;
        this.content = content;
        this.file = file;
        this.keepFile = keepFile;
    }

    @Override
    public final void onUploadStarted() {
        request.setSend(false);
        owner.service.sendRequest("SEND_URL_REQ", request.clone());

        // Time comes from ServerInfo rather than the device clock, and it is set again on success.
        content.setTime(ServerInfo.getInstance().getTime());
        content.setFilePath(file.getAbsolutePath());
        owner.storePending(content);
    }

    @Override
    public final void onUploadSuccess(String response) {
        String url;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Expects a body shaped like {"data":{"url":...}}. A missing key or bad JSON throws
            // and is handled as an upload failure.
            url = jsonObject.getJSONObject("data").getString("url");
        } catch (Exception e) {
            e.printStackTrace();

            onUploadFailed(e.getMessage());

            return;
        }

        // The local file is cached under the returned URL only when keepFile is true.
        if (keepFile) {
            FileCache.cacheFile(owner.activity, file, url);
        }

        request.setUrl(url);
        request.setSendVoiceFile(file);
        request.setSend(true);
        // This time the request object itself is sent, after url, file and send are set.
        owner.service.sendRequest("SEND_URL_REQ", request);

        content.setTime(ServerInfo.getInstance().getTime());
        content.setFtype(request.getFtype());
        content.setMessage(request.getUrl());

        // The failure path calls this too, so the store is notified either way.
        owner.messageStore.onMessageSent();
    }

    @Override
    public final void onUploadCancelled() {
    }

    @Override
    public final void onUploadFailed(String e) {
        content.setSendStatus(5);
        content.save(owner.service.client.getDbHelper());

        // After this removal, a later send response for this msgId finds no entry, and
        // ChatMessageReceiver reports it as failed.
        owner.pendingMessages.remove(content.getMsgId());
        owner.messageStore.onMessageSent();
    }
}
