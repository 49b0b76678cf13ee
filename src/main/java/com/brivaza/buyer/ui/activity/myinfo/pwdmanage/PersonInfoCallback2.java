/*
 * Stores the fetched PersonInfo on ShopInfoMobileActivity after dismissing its loading dialog.
 * Errors only toast when a message exists and leave personInfo unchanged.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PersonInfoCallback2 implements ResponseCallback<PersonInfo> {

	final ShopInfoMobileActivity activity;

	PersonInfoCallback2(ShopInfoMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<PersonInfo> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				activity.showToast(result.getMessage());
			}
		} else {
			// ShopInfoMobileCheckCallback reads this field to fill its bind tip.
			activity.personInfo = result.getData();
		}
	}
}
