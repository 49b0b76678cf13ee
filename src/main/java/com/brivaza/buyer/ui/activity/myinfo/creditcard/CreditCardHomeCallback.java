/*
 * Fills the credit card home screen from the server reply. The four amounts are shown with two
 * decimals, the card status and auto-pay flag are copied onto the activity, and the status label
 * is chosen from that status. An error with a message switches the page to its default error view;
 * an error without a message changes nothing on screen.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CreditCardHomeCallback implements ResponseCallback<CreditCardHome> {
    
    final CreditCardActivity activity;
    
    CreditCardHomeCallback(CreditCardActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(ApiResponse<CreditCardHome> response) {
        if(response.hasError()){
            if(response.hasMessage()){
                activity.pageLayout.showDefaultError();
            }
        }else{
            CreditCardHome creditCardHome = response.getData();
            if(creditCardHome != null){
                // %.2f rounds to two decimals, so 1234.5 shows as 1234.50. String.format uses the
                // default locale, so the decimal separator follows it.
                activity.usableMoneyText.setText(String.format("%.2f", creditCardHome.getEnableCreditCardMoney()));
                activity.totalMoneyText.setText(String.format("%.2f", creditCardHome.getCreditCardMoney()));
                activity.allRepayText.setText(String.format("%.2f", creditCardHome.getCreditCardLoan()));
                activity.threeDayRepayText.setText(String.format("%.2f", creditCardHome.getCreditCardLoanExpiring()));

                // cardStatus holds the card status and autoPayValue holds the auto-pay flag, which
                // CreditCardSettingClickListener forwards. 101 shows 已激活, 201 shows 已终止, and any
                // other value shows 已暂停.
                activity.cardStatus = creditCardHome.getCreditCardStatus();
                activity.autoPayValue = creditCardHome.getIsAutoPay();
                if (activity.cardStatus == BillList.STATUS_ACTIVE) {
                    activity.statusText.setText("已激活");
                } else if (activity.cardStatus == BillList.STATUS_TERMINATED) {
                    activity.statusText.setText("已终止");
                } else {
                    activity.statusText.setText("已暂停");
                }
            }
            // Content is shown even when the data is null, which leaves the text views with
            // whatever they held before.
            activity.pageLayout.showContent();
        }
    }

}
