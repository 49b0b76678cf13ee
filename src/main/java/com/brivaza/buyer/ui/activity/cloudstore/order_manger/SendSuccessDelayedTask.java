package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

/**
 * Closes the success page by itself after its delay, unless it was closed already.
 */
final class SendSuccessDelayedTask implements Runnable {
	final SendSuccessActivity activity;

	SendSuccessDelayedTask(SendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
