/*
 * Acts as a barcode and QR scanner screen built on the shared capture activity. A successful
 * decode hands the scanned text back to the caller under "param_scan_result" with RESULT_OK and
 * closes the screen. A camera failure closes the screen and shows a toast. onCreate restyles the
 * inherited top bar with a padded back image and a centered white title. onResume and onPause
 * bracket each visible period with page and session analytics calls.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalyticsUtil;
import com.zbar.lib.CaptureActivity;

public class ScanBarCodeActivity extends CaptureActivity {

    private ActionBarHelper topBar;

    private TextView hintView;

    @Override
    public void handleDecode(String barCode) {
        super.handleDecode(barCode);
        // The key must match the one SendGoodsActivity reads for request code 16, or the scanned
        // number is silently dropped.
        setResult(RESULT_OK, new Intent().putExtra("param_scan_result",barCode));
        finish();

    }

    @Override
    public void handleFail(Exception e) {
        super.handleFail(e);
        // No result is set here, so the caller receives the default RESULT_CANCELED, which
        // SendGoodsActivity ignores.
        finish();
        ToastUtils.showToast(this, "打开摄像头失败");
    }

    @Override
    protected void initTextView(TextView textView, TextView textView2) {
        // Only the first text view gets the aiming hint; the second keeps whatever the base class
        // gave it.
        textView.setText("请将扫码框对准二维码/条码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar = getTopBar();
        topBar.setOverlay();
        topBar.setBackgroundRes(R.drawable.bg_cloudstore_topbar);
        ImageView backImageView = new ImageView(this);
        backImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backImageView.setImageResource(R.drawable.btn_cloudstore_back);
        // The dp values are converted per screen density, so the back image gets 8dp of space on
        // its left and 16dp on its right.
        backImageView.setPadding(DensityUtil.dipToPx(this, 8.0F), 0, DensityUtil.dipToPx(this, 16.0F), 0);
        topBar.setLeftView(backImageView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backImageView.setLayoutParams(layoutParams);
        backImageView.setOnClickListener(new ScanBackClickListener(this));
        hintView = new TextView(this);
        hintView.setTextSize(17);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        topBar.setTitleView(hintView);
        hintView.setText("二维码/条形码");
    }

    @Override
    protected void onPause() {
        // Page end is recorded before the session pause, mirroring onResume, where the session
        // resumes first and the page starts after it.
        PageAnalyticsUtil.onPageEnd(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageAnalyticsUtil.onPageStart(this);
        MobclickAgent.onResume(this);
    }
}
