/*
 * Fills the profile screen from the user info reply: the text fields, the nickname edit arrow, a
 * QR code of the user id and the portrait, then swaps the error view for content. A failed reply
 * toasts any message and leaves earlier data on screen.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.util.TypedValue;
import android.view.View;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.google.zxing.WriterException;

import java.util.Random;

final class PersonInfoCallback implements ResponseCallback<PersonInfo> { final MyInfoActivity activity;

	PersonInfoCallback(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<PersonInfo> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}

			// The error page appears only when no info was ever loaded; after an earlier success,
			// a failed refresh keeps the old fields visible.
			if (activity.personInfo == null) {
				activity.rootLayout.showError("暂时获取不到您的信息，\n请检测网络之后重试...");
			}
		} else {
			activity.personInfo = response.getData();
			activity.usernameText.setText(activity.personInfo.getNickName());
			activity.trueNameText.setText(activity.personInfo.getRealName());
			activity.phoneText.setText(activity.personInfo.getMobile());
			activity.deliveryAddressText.setText(activity.personInfo.getDeliveryAddress());
			// Only the exact string no hides the arrow; null or any other value keeps it visible.
			if("no".equals(activity.personInfo.getIsNicknameEditable())){
				activity.nicknameArrow.setVisibility(View.INVISIBLE);
			}else{
				activity.nicknameArrow.setVisibility(View.VISIBLE);
			}
			final int QRCODE_WIDTH = 200;

			try {
				// The 200 dp side is converted to pixels by screen density, for example 400 px at
				// density 2.0, and is used for both width and height.
				int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, QRCODE_WIDTH, activity.getResources().getDisplayMetrics());
				// The QR payload is a JSON object keyed "com.brivaza.www" that holds userId. On a
				// WriterException the image view keeps its previous bitmap.
				activity.qrCodeImage.setImageBitmap(QrCodeUtil.createQrCode("{\"com.eelly.www\":{\"userId\":" + activity.uid + "}}", size, size));
			} catch (WriterException e) {
			}
			ImageLoader2.loadImage(activity.personInfo.getPortrait());

			ImageLoader2.clearMemory();
			Random rand = new Random();
			ImageLoader2.displayImage(activity.personInfo.getPortrait() + "?" + rand.nextInt(99999), activity.headImage);

			activity.rootLayout.showContent();
		}
	}
}
