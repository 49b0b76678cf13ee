/*
 * Turns chat broadcasts for one ChatSession into calls on its messageStore. Each intent with the
 * session's receiver action carries a NetReceiverPacket under "broad_message", and its event
 * string picks the branch. Incoming text, URL and structured messages become MessageContent tagged
 * with the friend's uid. History replies only signal completion. The three send-response events
 * settle entries in the session's pendingMessages map.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetReceiverPacket;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextResp;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlResp;
import com.brivaza.sellerbuyer.chatmodel.SendMessageResp;

final class ChatMessageReceiver extends BroadcastReceiver {
    final ChatSession owner;

    ChatMessageReceiver(ChatSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (intent.getAction().equals(owner.getReceiverAction())) {
            NetReceiverPacket netPacket = (NetReceiverPacket) intent
                    .getSerializableExtra("broad_message");
            String event = netPacket.getEvent();
            // Any of the three send-response events goes to the else branch. The rest are matched
            // below, and an unknown event does nothing.
            if (!"SEND_MESSAGE_RESP".equals(event) && !"SEND_URL_RESP".equals(event)
                    && !"SEND_STRUCT_MSG_RESP".equals(event)) {
                if ("RECEIVE_MESSAGE_RESP".equals(event)) {
                    // The payload class must match the event, or the cast throws
                    // ClassCastException.
                    ReceiveTextResp data = (ReceiveTextResp) netPacket.getData();
                    MessageContent content = new MessageContent(data, owner.friend.getUid());
                    owner.messageStore.onMessageReceived(content);
                } else if ("RECEIVE_URL_RESP".equals(event)) {
                    ReceiveUrlResp data = (ReceiveUrlResp) netPacket.getData();
                    MessageContent content = new MessageContent(data, owner.friend.getUid());
                    owner.messageStore.onMessageReceived(content);
                } else if ("RECEIVE_STRUCT_MSG_RESP".equals(event)) {
                    BaseMessage data = (BaseMessage) netPacket.getData();
                    MessageContent content = new MessageContent(data, owner.friend.getUid());
                    owner.messageStore.onMessageReceived(content);
                } else if ("GET_HISTORY_RESP".equals(event)) {
                    // This is only a signal; the packet's data is not read here.
                    owner.messageStore.onHistoryLoaded();
                }
            } else {
                SendMessageResp data = (SendMessageResp) netPacket.getData();
                // Removing by msgId settles the entry. A later response with the same id, or one
                // for an entry dropped by UrlUploadCallback.onUploadFailed, finds null and takes
                // the failure path.
                PendingMessage pending = owner.pendingMessages.remove(data.getMsgId());
                if (pending != null) {
                    // Status 6 is written on the MessageContent object held by the pending entry,
                    // so any other reference to that same object sees it.
                    pending.content.setSendStatus(6);
                    owner.messageStore.onMessageSent();
                } else {
                    owner.messageStore.onMessageSendFailed(data.getMsgId());
                }
            }
        }
    }
}
