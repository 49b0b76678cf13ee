/*
 * Callback that PushMessageReceiver.onBind calls with the details of a successful push bind.
 */
package com.brivaza.buyer.receiver;

import com.brivaza.buyer.model.PushBindInfo;

public interface PushBindHandler {
	void onPushBound(PushBindInfo pushBindInfo);
}
