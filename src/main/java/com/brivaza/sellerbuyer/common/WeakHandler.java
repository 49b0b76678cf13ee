/*
 * Expires a ChatSession's pending messages on every message it handles, whatever its what code. It
 * holds the session only through a WeakReference, so queued messages do not keep the session
 * reachable.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    private WeakReference<ChatSession> ownerRef;

    WeakHandler(ChatSession owner) {
        ownerRef = new WeakReference<ChatSession>(owner);
    }

    /**
     * The byte argument is ignored; this only calls the other constructor.
     */
    WeakHandler(ChatSession owner, byte unused) {
        this(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        ChatSession owner = ownerRef.get();
        // Once the session has been collected, messages are dropped without effect.
        if (owner != null) {
            owner.expirePendingMessages();
        }
    }
}
