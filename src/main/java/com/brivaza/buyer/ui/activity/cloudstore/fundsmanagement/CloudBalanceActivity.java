/*
 * Shows the cloud store's account balance. onCreate wraps the layout in a ViewStateManager page
 * whose retry goes to BalancePageListener, hides the shared action bar in favour of the layout's
 * own back and right icons, and then calls loadBalance. loadBalance asks BalanceRequestManager for
 * the balance with a BalanceLoadCallback, and showBalance writes the amount into fundText. The
 * right icon opens PwdManageActivity, and onDestroy cancels pending requests.
 */
package com.brivaza.buyer.ui.activity.cloudstore.fundsmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.model.cloudstore.fundmanager.BalanceJson;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;

public class CloudBalanceActivity extends BaseActivity implements OnClickListener {
    Context context;
    private BalanceRequestManager balanceRequestManager;
    BalanceJson balance;

    TextView fundText;

    private ImageView returnIcon;

    private ImageView rightIcon;

    ViewStateManager pageHelper;

    public static Intent newIntent(Context context) {
        return new Intent(context, CloudBalanceActivity.class);
    }

    final void loadBalance() {
        // Needs balanceRequestManager, which onCreate creates before its first call here.
        balanceRequestManager.requestBalance(new BalanceLoadCallback(this));
    }

    /**
     * 显示余额（单位：元）
     */
    static void showBalance(CloudBalanceActivity activity, BalanceJson json) {
        // A null result or empty money string leaves the current text unchanged; money "12.50" is
        // shown as "12.50元".
        if (json != null && !TextUtils.isEmpty(json.getMoney())) {
            activity.fundText.setText(json.getMoney() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return_icon:
                finish();
                break;
            case R.id.title_right_icon:
                PwdManageActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The state page is built first because setContentView below takes the view it produces
        // around the balance layout.
        pageHelper = new StateViewBuilder(context).build();
        pageHelper.setRetryListener(new BalancePageListener(this));
        setContentView(pageHelper.createContentView(R.layout.activity_cloud_balance));
        balanceRequestManager = new BalanceRequestManager(context);
        // The layout has its own title icons, so the shared action bar is hidden and they are
        // wired below.
        getTopBar().hideActionBar();
        returnIcon = (ImageView) findViewById(R.id.title_return_icon);
        rightIcon = (ImageView) findViewById(R.id.title_right_icon);
        fundText = (TextView) findViewById(R.id.fund_text);
        returnIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        loadBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        balanceRequestManager.cancelRequests();
    }
}
