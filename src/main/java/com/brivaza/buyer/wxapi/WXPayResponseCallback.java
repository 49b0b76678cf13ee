/*
 * Fills WXPayEntryActivity's result views when the server confirms a payment report. It writes
 * directly to the activity's package-visible fields and clears PayActivity.defaultText.
 */
package com.brivaza.buyer.wxapi;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class WXPayResponseCallback implements ResponseCallback<PayResult>
{
    WXPayResponseCallback(final WXPayEntryActivity activity)
    {
        super();
        this.activity = activity;
    }

    final WXPayEntryActivity activity;

    @Override
    public final void onResponse(ApiResponse<PayResult> response)
    {
        // Clears the shared text that WXPayEntryActivity sends with the next report.
        PayActivity.defaultText = "";
        PayActivity.sendCloseBroadcast(activity);
        PayResult pay = response.getData();
        String message = "本次共支付<font color='#D13b3b' size='14'>¥"
                + String.format("", pay.getMoney()) + "</font>,<font color='#bcbcbc' size='14'>其中</font>";
        activity.messageView.setText(Html.fromHtml(message));
        activity.messageView.setGravity(Gravity.LEFT);
        activity.titleView.setText("");
        String creditStr = "";
        String thirdPayStr = "";
        // Only a positive amount produces text. Zero or a negative amount leaves the string empty,
        // so the view below is hidden. Example: creditCardPay 0.0 and thirdPay 12.5 hide the
        // credit line and show the third-party line.
        if(pay.getCreditCardPay() > 0d)
        {
            creditStr = "" + String.format("", pay.getCreditCardPay());
        }
        if(pay.getThirdPay() > 0d)
        {
            thirdPayStr = "" + String.format("", pay.getThirdPay());
        }
        if(!TextUtils.isEmpty(creditStr))
        {
            activity.creditView.setText(creditStr);
        }
        else
        {
            activity.creditView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(thirdPayStr))
        {
            activity.thirdPayView.setText(thirdPayStr);
        }
        else
        {
            activity.thirdPayView.setVisibility(View.GONE);
        }
        // The success icon is set as the background.
        activity.resultImage.setBackgroundResource(R.drawable.image_result_success);
    }
}
