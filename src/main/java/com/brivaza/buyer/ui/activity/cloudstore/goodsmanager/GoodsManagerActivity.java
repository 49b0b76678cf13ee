/*
 * Manages the cloud store's goods with two rows of tabs: a self/cloud toggle in the top bar and
 * selling/taken-down tabs in the body. Each body tab is a fragment class shown through
 * showFragment. It hides the current fragment and reuses one already added under its class name,
 * so each list keeps its state across switches. After each switch the fragment is cast to
 * GoodsTabFragment and given the current tabType, and the top-right button passes its clicks to
 * that fragment. Switching between self and cloud always goes back to the selling tab.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.sellerbuyer.ui.fragment.BaseFragment;
import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 云店商品管理
 */
public class GoodsManagerActivity extends CloudBaseActivity implements View.OnClickListener{
	@ViewInject(id = R.id.selling_button)
	private TextView sellingBtn;// 出售中商品按钮

	@ViewInject(id = R.id.undered_button)
	private TextView underBt;// 已下架商品按钮

	@ViewInject(id = R.id.selling_line)
	private View sellingLine;// 出售中商品下划线

	@ViewInject(id = R.id.under_line)
	private View underLineView;// 已下架商品下划线

	private TextView rightTopView;// 右上角按钮

	private TextView activeTabView;

	private SellingGoodsFragment initialFragment;// 初始加载fragment

	private BaseFragment currentFragment;// 当前fragment

	private FragmentManager fragmentManager;

	private LayoutInflater inflater;

	private RadioButton cloudTabButton;
	private RadioButton selfTabButton;
	/**
	 * Goods type handed to a fragment after a switch; the top-bar toggle sets it to self or cloud.
	 */
	private String tabType = "self";
	
	
	/**
	 * Stores the store name under the store_name extra.
	 */
	public static Intent createIntent(Context context,String storeName) {
		Intent intent = new Intent(context, GoodsManagerActivity.class);
		intent.putExtra("store_name", storeName);
		return intent;
	}

	// 切换到在出售中商品列表
	private void switchToSelling(View v) {
		// Colors the body tabs as if the selling button were pressed, shows the selling fragment,
		// then passes tabType; the shown fragment must be a GoodsTabFragment or the cast throws.
		updateTabColors(v);
		showFragment(SellingGoodsFragment.class);
		((GoodsTabFragment) currentFragment).setGoodsType(tabType);
	}

	/**
	 * 切换显示Fragment
	 */
	private void showFragment(Class<? extends BaseFragment> clz) {
		// The class name is also the fragment tag, so each class gets at most one instance through
		// this method.
		String clzName = clz.getName();

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏当前Fragment
		if (currentFragment != null) {
			// Hiding rather than removing keeps the previous fragment alive so it can be reused.
			transaction.hide(currentFragment);
		}

		// 从缓存中找找看是否存在相同Fragment
		Fragment fragment = fragmentManager.findFragmentByTag(clzName);
		// On the first visit the fragment is created from its class name and added to
		// goodmanaget_layout under the tag; later visits only show it. For example, selling, then
		// taken-down, then selling adds two fragments and shows the first one again.
		if (fragment == null) {
			// 不存在过？新建一个Fragment
			fragment = Fragment.instantiate(this, clzName);
			transaction.add(R.id.goodmanaget_layout, fragment, clzName);
		} else {
			// 曾经实例化过？通知显示该Fragment
			transaction.show(fragment);
		}

		// Set before commit, so callers can use currentFragment as soon as this returns, even
		// though the transaction itself runs later.
		currentFragment = (BaseFragment) fragment;
		Log.d("TAG", clzName);
		transaction.commit();
	}

	// 为出售中，已下架按钮改变颜色
	private void updateTabColors(View v) {
		// Only the selling and taken-down ids change colors; any other view leaves both tabs
		// unchanged.
		switch (v.getId()) {
		case R.id.selling_button:
			sellingBtn.setTextColor(Color.parseColor("#FF3E3E"));
			underLineView.setVisibility(View.GONE);
			sellingLine.setVisibility(View.VISIBLE);
			underBt.setTextColor(Color.parseColor("#444D5C"));
			break;

		case R.id.undered_button:
			underBt.setTextColor(Color.parseColor("#FF3E3E"));
			sellingBtn.setTextColor(Color.parseColor("#444D5C"));
			sellingLine.setVisibility(View.GONE);
			underLineView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The self and cloud cases swap the toggle text colors, set tabType and go back to the
		// selling list. The taken-down case does the same steps as switchToSelling, but with
		// UnderGoodsFragment.
		switch (v.getId()) {
		case R.id.goods_manager_tab_self:
			cloudTabButton.setTextColor(Color.parseColor("#FFFFFF"));
			selfTabButton.setTextColor(Color.parseColor("#000000"));
			tabType  = "self";
			switchToSelling(sellingBtn);
			break;
			
		case R.id.goods_manager_tab_cloud:
			selfTabButton.setTextColor(Color.parseColor("#FFFFFF"));
			cloudTabButton.setTextColor(Color.parseColor("#000000"));
			tabType = "cloud";
			switchToSelling(sellingBtn);
			break;
			
		case R.id.selling_button:
			// 出售中商品列表
			switchToSelling(v);
			break;

		case R.id.undered_button:
			// 已下架商品列表
			updateTabColors(v);
			showFragment(UnderGoodsFragment.class);
			((GoodsTabFragment) currentFragment).setGoodsType(tabType);
			break;
			
		// Passes the click to whichever fragment is current, so what the top-right button does
		// depends on the visible tab.
		case R.id.goods_right_top:
			((GoodsTabFragment) currentFragment).onRightTopClick();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		inflater = LayoutInflater.from(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icloud_goodsmanager);
		ActionBarHelper topBar = getTopBar();
		initTopBar();
		// The self/cloud toggle takes the place of the top bar title.
		LinearLayout rightRadioGroup = (LinearLayout) View.inflate(this,R.layout.activity_cloudstore_top_tab, null);
		topBar.setTitleView(rightRadioGroup);
		selfTabButton = (RadioButton) rightRadioGroup.findViewById(R.id.goods_manager_tab_self);
		cloudTabButton = (RadioButton) rightRadioGroup.findViewById(R.id.goods_manager_tab_cloud);
		selfTabButton.setOnClickListener(this);
		cloudTabButton.setOnClickListener(this);
		
		// This local variable hides the field of the same name; the field gets the inner TextView
		// found inside it, and that TextView is what receives clicks.
		View rightTopView = inflater.inflate(R.layout.right_topbar, null);
		topBar.setRightView(rightTopView);
		this.rightTopView = (TextView) rightTopView.findViewById(R.id.goods_right_top);
		this.rightTopView.setOnClickListener(this);
		activeTabView = sellingBtn;
		sellingBtn.setOnClickListener(this);
		underBt.setOnClickListener(this);

		currentFragment = initialFragment;
		// The selling fragment is shown first; tabType keeps its self default and is not passed to
		// the fragment at this point.
		showFragment(SellingGoodsFragment.class);
	}
}
