/*
 * Ends the picker with RESULT_OK and returns the activity's selectedGoods list in the result
 * intent under "key_select_goods".
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * "完成" hands the picked goods back as "key_select_goods".
 */
final class SelectDoneClickListener implements View.OnClickListener {
	final SelectGoodsActivity activity;

	SelectDoneClickListener(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("key_select_goods", activity.selectedGoods);
		activity.setResult(Activity.RESULT_OK, data);
		// Finishing after setResult delivers the intent to the caller's onActivityResult.
		activity.finish();
	}
}
