/*
 * Closes ExpressageActivity with RESULT_OK. It returns the chosen express code under "store_obj"
 * and a label with its freight cost under "store_obj_text".
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.model.shopcar.OrderInfo;

final class ExpressageResultRunnable implements Runnable {
	final ExpressageActivity activity;
	private final OrderInfo.StoreLogis logis;

	ExpressageResultRunnable(final ExpressageActivity expressageActivity,
			final OrderInfo.StoreLogis storeLogis) {
		activity = expressageActivity;
		logis = storeLogis;
	}

	@Override
	public final void run() {
		String freightStr = "";
		// Code "1" maps to "货运", code "2" to "快递", and anything else to "EMS".
		if ("1".equals(activity.expressName)) {
			freightStr = "货运";
		} else if ("2".equals(activity.expressName)) {
			freightStr = "快递";
		} else {
			freightStr = "EMS";
		}
		final Intent intent = new Intent();
		intent.putExtra("store_obj", activity.expressName);
		// For example, code "2" with a cost of 8 gives "快递 ￥8.00"; the cost uses the same
		// calculation as the list rows.
		StringBuilder sb = new StringBuilder(freightStr);
		sb.append(" ￥")
				.append(String.format(
						"%.2f",
						new Object[] { Double.valueOf(logis.getDefaultWeight2(
								activity.address,
								Double.valueOf(activity.store.getWeight()))) }));
		intent.putExtra("store_obj_text", sb.toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

	}
}
