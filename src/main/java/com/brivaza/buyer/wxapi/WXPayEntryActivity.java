/*
 * Shows the outcome of a WeChat payment. onCreate and onNewIntent pass each intent to the SDK,
 * which calls onResp. Only payment responses are handled. If markRepay was called, the result goes
 * straight to RepayActivity and the screen closes. Otherwise the result views are bound once, and
 * then either the payment is reported to the server, with WXPayResponseCallback filling in the
 * amounts, or a failure layout is shown. returnToMain records success so that the back button can
 * reopen MainActivity, and onDestroy cancels any pending report request.
 */
package com.brivaza.buyer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.PayApi;
import com.brivaza.buyer.api.WeixinPayHelper;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.RepayActivity;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler
{
    TextView titleView;

    TextView messageView;

    private Button repayButton;

    ImageView resultImage;

    TextView creditView;

    TextView thirdPayView;

    private PayApi payResultLoader;

    private ViewStateManager loadingView;

    private LinearLayout resultLayout;

    private boolean returnToMain = false;

    /**
     * Sets repay mode for the next payment response only, because onResp resets the flag to 1 once
     * it uses it.
     */
    public static void markRepay()
    {
        repayFlag = 2;
    }

    /**
     * 1 means show the result here and 2 means forward it to RepayActivity. The field is static,
     * so it holds across instances.
     */
    private static int repayFlag = 1;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadingView = new StateViewBuilder(WXPayEntryActivity.this).build();
        View view = loadingView.createContentView(R.layout.pay_result);
        setContentView(view);
        getTopBar().setTitle("");
        creditView = (TextView) findViewById(R.id.pay_credit);
        thirdPayView = (TextView) findViewById(R.id.pay_third);
        wxApi = WXAPIFactory.createWXAPI(this, WeixinPayHelper.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // payResultLoader is only created on a successful payment, so it may still be null here.
        if(payResultLoader != null)
        {
            payResultLoader.cancelRequests();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Updates getIntent so later reads see the newest intent, not the one that launched the
        // activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {

    }

    @Override
    public void onResp(BaseResp resp)
    {
        loadingView.showContent();
        // Non-payment responses and a null response are ignored, and the screen keeps showing its
        // content.
        if(resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            LogUtils.verbose("", "" + resp.errCode + "" + resp.errStr);
            int errCode = resp.errCode;
            // The repay path returns before any result views are bound or changed.
            if(repayFlag == 2)
            {
                repayFlag = 1;
                RepayActivity.setPayResult(errCode);
                finish();
                return;
            }

            // repayButton doubles as a flag for whether the views are bound, since all of them are
            // looked up together in this block on the first response.
            if(repayButton == null)
            {
                resultImage = (ImageView) findViewById(R.id.pay_image);
                titleView = (TextView) findViewById(R.id.pay_result);
                messageView = (TextView) findViewById(R.id.pay_message);
                repayButton = (Button) findViewById(R.id.repay);
                repayButton.setOnClickListener(this);
                backButton = (Button) findViewById(R.id.back_main);
                backButton.setOnClickListener(this);
                resultLayout = (LinearLayout) findViewById(R.id.result_layout);
            }

            repayButton.setVisibility(View.GONE);
            switch(errCode)
            {
            case BaseResp.ErrCode.ERR_OK:
                // Success makes the back button reopen MainActivity instead of only closing this
                // screen.
                returnToMain = true;
                resultLayout.setBackgroundResource(R.drawable.bg_success);
                messageView.setGravity(Gravity.LEFT);
                payResultLoader = new PayApi(this);
                // The callback updates this activity's views when the server answers, and it then
                // clears PayActivity.defaultText.
                payResultLoader.reportPayCallback(AccountManager.getInstance().getUser().getUid(),
                        PayActivity.defaultText, new WXPayResponseCallback(WXPayEntryActivity.this));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showFailure("用户取消付款");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                showFailure("");
                break;
            // Other error codes keep the current layout, with the repay button already hidden.
            default: // 其他异常
                break;
            }
            loadingView.showContent();
        }
    }

    /**
     * The views must already be bound, and onResp only calls this after the binding block. It
     * clears the success background (resource 0) and hides both amount lines.
     */
    private void showFailure(String message)
    {
        // A failed payment makes the back button just close this screen.
        returnToMain = false;
        resultLayout.setBackgroundResource(0);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        backButton.setText("");
        backButton.setVisibility(View.VISIBLE);
        // The message is parsed as HTML, so markup in it is rendered as text styling.
        messageView.setText(Html.fromHtml(message));
        titleView.setText("");
        thirdPayView.setVisibility(View.GONE);
        creditView.setVisibility(View.GONE);
        resultImage.setImageResource(R.drawable.image_result_failure);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        // Repay closes this screen and returns to the activity underneath.
        case R.id.repay:
            finish();
            break;
        case R.id.back_main:
            finish();
            if(returnToMain)
            {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("action_main_restart", 8888);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // finish runs before the default back handling, which closes the activity as well.
        finish();
        super.onBackPressed();
    }

    private Button backButton;
}
