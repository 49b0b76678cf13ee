/*
 * Sends one message with what 1 to the activity's handler for each step that ItemRegistry.count
 * takes up to the number of picked items, then one more. For example, count 1 with 3 items sends 3
 * messages.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.os.Message;

import com.brivaza.buyer.util.ItemRegistry;

final class UploadProgressTask implements Runnable {

    final AddImpressionActivity activity;

	UploadProgressTask(AddImpressionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// count is moved to the number of items, so a later run sends only the final message
		// unless items has grown.
		while (ItemRegistry.count != ItemRegistry.items.size()) {
			ItemRegistry.count++;
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
