package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.text.TextUtils;
import android.view.View;

/**
 * "保存": checks the remark name (under 10 characters) and the phone (a mobile number, or empty),
 * then sends the changes. A WeChat customer (reg_type 6) keeps the name WeChat gave.
 */
final class TopBarSaveListener implements View.OnClickListener {
    final EditCustomerDataActivity activity;

    TopBarSaveListener(EditCustomerDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = activity.markedNamesEdit.getText().toString().trim();
        if (activity.fixedRegType) {
            nickname = activity.customerDetails.getNickname();
        } else if (nickname.length() >= 10) {
            activity.showToast("名称需低于10位");
            return;
        }
        String phone = activity.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !EditCustomerDataActivity.isValidPhone(phone)) {
            activity.showToast("手机号码有误，请重新填写");
            return;
        }
        String region = activity.receiveAddressView.getText().toString();
        if ("请选择店铺地址".equals(region)) {
            region = "";
        }
        EditCustomerDataActivity.updateCustomerInfo(activity, nickname, phone, region,
                activity.addressEdit.getText().toString().trim());
    }
}
