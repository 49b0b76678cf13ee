/*
 * Builds its confirm dialog from the FeeInfo in its arguments, showing the name and the discounted
 * amount. On confirm it hands that same FeeInfo to the host activity's feeHelper.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo.FeeInfo;

/**
 * Confirms buying the fee in the argument "key_service_info" and pays it with Alipay.
 */
public class SharePayDialog extends DialogFragment implements DialogInterface.OnClickListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FeeInfo info = (FeeInfo) getArguments().getSerializable("key_service_info");
		return new AlertDialog.Builder(getActivity()).setTitle(info.getShowName())
				.setMessage("支付金额：￥" + info.getDiscountMoney())
				.setPositiveButton("支付宝支付", this).setNegativeButton("取消", null).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read again from the arguments rather than from a field, so a recreated dialog still pays
		// the right fee; the cast requires the host to be a ShareFeeActivity.
		FeeInfo info = (FeeInfo) getArguments().getSerializable("key_service_info");
		((ShareFeeActivity) getActivity()).feeHelper.pay(info);
	}
}
