/*
 * Lets the signed-in user create a cloud store after accepting a service agreement. onCreate
 * builds a custom top bar, reads the user id once from AccountManager, and routes the back text,
 * the agreement box, the agreement text and the confirm button to onClick. onClick allows creation
 * only while agreementChecked is true. It then puts the id into createStoreUp, shows the loading
 * dialog and passes the request to cloudStoreRequest with a CreateStoreCallback. onDestroy cancels
 * outstanding requests and dismisses the dialog.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore.CreateCloudStoreUp;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class CreateCloudStoreActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    LoadingDialog loadingDialog;//加载框
    private ImageView agreementSelect;//协议选择标记
    private TextView agreementText;//协议提示文字
    private TextView createStoreConfirm;//确认创建
    /**
     * Mirrors the selected state of agreementSelect. It starts true because onCreate marks the box
     * selected, so a store can be created without touching the box.
     */
    private boolean agreementChecked = true;
    private String userId = "";
    private BalanceRequestManager cloudStoreRequest;
    private CreateCloudStoreUp createStoreUp = new CreateCloudStoreUp();

    // 打开服务协议页面
    static void openAgreement(CreateCloudStoreActivity activity) {
        activity.startActivity(new Intent(activity.context, CloudStoreAgreementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cloudstore);
        context = this;
        AccountManager session = AccountManager.getInstance();
        userId = session.getUser().getUid();
        cloudStoreRequest = new BalanceRequestManager(context);
        ActionBarHelper topBar = getTopBar();
        TextView tuiyuan = new TextView(context);
        TextView textView = new TextView(context);
        tuiyuan.setText("锦绣店+");
        // The back text gets the fixed id 1, which onClick matches to finish the activity, so no
        // layout id handled there may equal 1.
        tuiyuan.setId(1);
        tuiyuan.setPadding(30, 35, 20, 20);
        tuiyuan.setTextSize(14);
        tuiyuan.setTextColor(getResources().getColor(R.color.white));
        textView.setText("云店");
        textView.setPadding(30, 30, 20, 20);
        textView.setTextSize(17);
        textView.setTextColor(getResources().getColor(R.color.white));
        tuiyuan.setOnClickListener(this);
        topBar.setLeftView(tuiyuan);
        topBar.setTitleView(textView);
        topBar.setBackgroundColorResource(R.color.black);
        loadingDialog = LoadingDialog.newDialog(context, null, getString(R.string.general_wait));
        agreementText = (TextView) findViewById(R.id.agreement_text);
        agreementSelect = (ImageView) findViewById(R.id.agreement_select);
        agreementSelect.setSelected(true);
        createStoreConfirm = (TextView) findViewById(R.id.create_store_comfrim);

        agreementText.setOnClickListener(this);
        agreementSelect.setOnClickListener(this);
        createStoreConfirm.setOnClickListener(this);

        // The span runs from index 0 to the full length of the agreement title, so a tap anywhere
        // on the title reaches AgreementClickSpan.
        SpannableString sb = new SpannableString("《锦绣网服务协议》");
        //设置可点击的协议链接
        sb.setSpan(new AgreementClickSpan(this), 0, "《锦绣网服务协议》".length(),
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText("已阅读并同意 ");
        agreementText.append(sb);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                finish();
                break;
            case R.id.agreement_select:
                // The new state is taken from the icon's current selection and then written to
                // both the field and the icon, which keeps the two in step.
                agreementChecked = !agreementSelect.isSelected();
                agreementSelect.setSelected(agreementChecked);
                break;
            case R.id.create_store_comfrim:
                // When unchecked, only a toast is shown: nothing is sent and the loading dialog
                // stays hidden.
                if (!agreementChecked) {
                    ToastUtils.showToast(context, "请选中锦绣网服务协议才能创建店铺");
                    return;
                }
                createStoreUp.setUserId(userId);
                loadingDialog.show();

                // The call returns while the request is still running, and the dialog shown above
                // is not dismissed here.
                cloudStoreRequest.createCloudStore(createStoreUp, new CreateStoreCallback(this));
                break;

            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending on cloudStoreRequest, then dismisses the loading
        // dialog, which may still be showing if a creation request was in flight.
        cloudStoreRequest.cancelRequests();
        loadingDialog.dismiss();
    }
}
