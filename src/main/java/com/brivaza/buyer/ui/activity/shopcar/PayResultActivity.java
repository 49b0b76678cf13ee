/*
 * Shows a payment outcome from the four extras createIntent writes: a success flag, an HTML
 * message, a credit-usage log and a third-party payment log. The flag picks the image, the title,
 * the button label and the background. Each text row hides itself when its extra is empty. Backing
 * out after a success also starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;

public class PayResultActivity extends BaseActivity {
    /**
     * Kept as a field because onBackPressed needs the flag after onCreate.
     */
    boolean paySuccess;

    /**
     * The keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context ctx, boolean payResult, String payMsg, String virtualCreditUsedLog, String payMethodLog) {
        Intent intent = new Intent(ctx, PayResultActivity.class);
        intent.putExtra("param_success", payResult);
        intent.putExtra("param_tip", payMsg);
        intent.putExtra("credit", virtualCreditUsedLog);
        intent.putExtra("third", payMethodLog);
        return intent;
    }
	
	@Override
	public void onBackPressed() {
        finish();
        // Only a success goes back to MainActivity; the action_main_restart extra is passed as it
        // stands. A failure just closes this screen.
        if (paySuccess) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("action_main_restart", 8888);
            startActivity(intent);
        }
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("支付");
		setContentView(R.layout.pay_result);
		
		// A missing flag defaults to false, so the screen shows the failure state.
		paySuccess = getIntent().getBooleanExtra("param_success", false);
        String payMsg = getIntent().getStringExtra("param_tip");
        String virtualCreditUsedLog = getIntent().getStringExtra("credit");
        String payMethodLog = getIntent().getStringExtra("third");
		setImage(R.id.pay_image, paySuccess ? R.drawable.image_result_success : R.drawable.image_result_failure);
		setText(R.id.pay_result, paySuccess ? "支付成功" : "支付失败");
        setText(R.id.back_main, paySuccess ? "继续购物" : "重新付款");
        TextView messageTextView = (TextView) findViewById(R.id.pay_message);
        TextView virtualCreditUsedLogTextView = (TextView) findViewById(R.id.pay_credit);
        TextView thirdPayLogTextView = (TextView) findViewById(R.id.pay_third);
        LinearLayout successLayout = (LinearLayout) findViewById(R.id.result_layout);
        if (paySuccess) {
            successLayout.setBackgroundResource(R.drawable.bg_success);
            messageTextView.setGravity(Gravity.LEFT);
        } else {
            successLayout.setBackgroundResource(0);
            messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (payMsg != null && payMsg.length() > 0) {
            // Html.fromHtml turns font tags in the message into styled text; a null or empty
            // message hides the row.
            messageTextView.setText(Html.fromHtml(payMsg));
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payMethodLog)) {
            thirdPayLogTextView.setText(payMethodLog);
        } else {
            thirdPayLogTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(virtualCreditUsedLog)) {
            virtualCreditUsedLogTextView.setText(virtualCreditUsedLog);
        } else {
            virtualCreditUsedLogTextView.setVisibility(View.GONE);
        }

        View repayView = findViewById(R.id.repay);
        View backMainView = findViewById(R.id.back_main);
        // The repay view is always hidden; back_main serves both outcomes, with its label set
        // above.
        repayView.setVisibility(View.GONE);
        backMainView.setOnClickListener(new PayResultClickListener(this));
	}
}
