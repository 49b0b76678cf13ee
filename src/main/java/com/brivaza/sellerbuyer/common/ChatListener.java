/*
 * Callbacks for chat events: a message sent, one received, a send that failed by message id, and
 * history loaded.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

public interface ChatListener {
    void onMessageSent();
    void onMessageReceived(MessageContent message);
    void onMessageSendFailed(String msgId);
    void onHistoryLoaded();
}
