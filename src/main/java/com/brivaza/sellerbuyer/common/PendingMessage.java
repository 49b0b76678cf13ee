/*
 * Holds a message awaiting its send response, with sentTime taken from the wall clock in
 * milliseconds at construction.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

public final class PendingMessage {
    MessageContent content;
    long sentTime;

    public PendingMessage(MessageContent content) {
        this.content = content;
        this.sentTime = System.currentTimeMillis();
    }
}
