/*
 * Gives every cloud-store screen the same top bar. onCreate calls initTopBar right after the base
 * setup. initTopBar takes the bar from the base activity, applies the cloud-store background, puts
 * a back image on the left that is handled by BackClickListener, and adds a centred white title
 * view. setTopTitle writes into that title view, so it only works once initTopBar has run.
 */
package com.brivaza.buyer.ui.activity.cloudstore;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 云档口Activity基类
 */
public class CloudBaseActivity extends BaseActivity {

    private ActionBarHelper topBar;
    private TextView titleView;

    /**
     * 设置标题
     */
    public final void setTopTitle(CharSequence title) {
        // titleView is null until initTopBar has run, so calling this earlier throws a
        // NullPointerException.
        titleView.setText(title);
    }

    /**
     * 初始化顶栏
     */
    public final void initTopBar() {
        // Each call builds a new back image and title view, so calling this method again replaces
        // the views the bar already holds.
        topBar = getTopBar();
        topBar.setupLayout();
        topBar.setBackgroundRes(R.drawable.bg_cloudstore_topbar);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.btn_cloudstore_back);
        // The padding is 8dp on the left and 16dp on the right, converted to pixels for the
        // current screen density.
        imageView.setPadding(DensityUtil.dipToPx(this, 8), 0, DensityUtil.dipToPx(this, 16), 0);
        topBar.setLeftView(imageView);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new BackClickListener(this));

        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setGravity(Gravity.CENTER);
        topBar.setTitleView(titleView);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any subclass has called setContentView, so every subclass can call
        // setTopTitle from its own onCreate.
        initTopBar();
    }

}
