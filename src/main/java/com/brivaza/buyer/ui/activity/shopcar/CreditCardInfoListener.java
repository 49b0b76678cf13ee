/*
 * Applies the order's fee and credit details to PayActivity. It shows the amount and the shipping
 * fee, then decides whether the credit ("信誉") payment section appears. When it does, the listener
 * chooses between the password input and the set-password hint and may select credit as the pay
 * type. Otherwise it restores the saved pay type and sets hasCredit to false.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.CreditCard;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CreditCardInfoListener implements ResponseCallback<CreditCard> {
    final PayActivity activity;

    private CreditCard creditCard;

    CreditCardInfoListener(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<CreditCard> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            // The fee, the amount and the credit values arrive as strings; Double.parseDouble
            // throws NumberFormatException if any value is not numeric.
            creditCard = response.getData();
            String fee = creditCard.getShipping_fee();
            String amount = creditCard.getTotalamount();
            activity.orderFee = Double.parseDouble(fee);
            activity.orderAmount = Double.parseDouble(amount);
            // The amount is formatted to two decimals, so an amount of 12.5 shows as "¥12.50".
            activity.mAmountView.setText(String.format("¥%1$.2f", activity.orderAmount));
            // A fee of exactly 0 shows a free-shipping label instead of a price line.
            if (activity.orderFee == 0) {
                activity.mFeeView.setText("免运费");
            } else {
                activity.mFeeView.setText(String.format("含运费 ¥%1$.2f", activity.orderFee));
            }

            // 是否可以使用信誉额度付款
            if ("1".equals(creditCard.getHasCreditCard()) && Double.parseDouble(creditCard.getEnableCreditCardMoney()) > 0
                    && "101".equals(creditCard.getCreditCardStatus()) && Double.parseDouble(creditCard.getBaoxiaoAmount()) > 0) {
                // Reached only when the buyer has a card ("1"), available credit above 0, status
                // "101" and an order amount above 0. For example, an amount of 80 and available
                // credit of 200 produce a hint showing "80.00" and "200.00".
                String creditHintStr = "<font color='#666666'>试卖订单金额为</font>"
                        + "<font color='#ff5d7c'>" + String.format("%1$.2f", Double.parseDouble(creditCard.getBaoxiaoAmount()))
                        + "</font>" + "<font color='#666666'>元,可用额度为</font>"
                        + "<font color='#ff5d7c'>" + String.format("%1$.2f", Double.parseDouble(creditCard.getEnableCreditCardMoney()))
                        + "</font>" + "<font color='#666666'>元</font>";
                activity.creditHintView.setText(Html.fromHtml(creditHintStr));
                activity.creditLayout.setVisibility(View.VISIBLE);
                // A pay password marked "1" shows the password entry; any other value shows the
                // hint that asks the user to set a password.
                if (!TextUtils.isEmpty(creditCard.getIsSetPayPass()) && "1".equals(creditCard.getIsSetPayPass())) {
                    activity.passwordInputLayout.setVisibility(View.VISIBLE);
                    activity.passwordHintLayout.setVisibility(View.GONE);
                } else {
                    activity.passwordInputLayout.setVisibility(View.GONE);
                    activity.passwordHintLayout.setVisibility(View.VISIBLE);
                }

                // 是否可以全部信誉卡支付
                if (!TextUtils.isEmpty(creditCard.getAll_credit_pay()) && "1".equals(creditCard.getAll_credit_pay())) {
                    // Full credit payment clears the WeChat and Alipay choice icons and makes
                    // credit the selected pay type.
                    activity.mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_nochoice, 0);
                    activity.mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_nochoice, 0);
                    activity.selectedPayType = activity.creditType;
                    activity.creditCheckBox.setChecked(true);
                    activity.hasCredit = true;
                } else if ((!TextUtils.isEmpty(creditCard.getAll_credit_pay()) && "0".equals(creditCard.getAll_credit_pay()))
                        || (Double.parseDouble(creditCard.getEnableCreditCardMoney()) < Double.parseDouble(creditCard.getBaoxiaoAmount()))) {
                    activity.creditCheckBox.setChecked(true);
                    PayActivity.restoreSavedPayType(activity);
                    activity.hasCredit = false;
                }
                activity.shopLineSplit.setVisibility(View.VISIBLE);
            } else {
                // Without usable credit, the saved pay type is restored and the whole credit
                // section and its divider are hidden.
                PayActivity.restoreSavedPayType(activity);
                activity.shopLineSplit.setVisibility(View.GONE);
                activity.creditLayout.setVisibility(View.GONE);
                activity.hasCredit = false;
            }
        }
    }
}
