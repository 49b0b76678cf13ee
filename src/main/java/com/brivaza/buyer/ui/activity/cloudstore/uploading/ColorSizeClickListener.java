package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the colour and size page with the current colour-to-sizes map ("up"); it answers with
 * result 100.
 */
final class ColorSizeClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;

	ColorSizeClickListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddColorAndTagliaActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("up", activity.colorSizeMap);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, 100);
	}
}
