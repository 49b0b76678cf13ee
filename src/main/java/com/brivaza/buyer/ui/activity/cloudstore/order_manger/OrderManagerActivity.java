/*
 * Hosts three order list fragments (pending, accepted, finished) in a pager driven by a tab
 * indicator, and asks OrderApi for order counts on start. The fragments are added in that fixed
 * order, so positions 0, 1 and 2 stand for those statuses throughout this class. Screens opened
 * from here report back through finishWithPosition, which packs two position strings into the
 * result. onActivityResult parses them and refreshes one, two or all three fragments, changing
 * tabs when the two positions differ.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.CountTextView;
import com.brivaza.buyer.ui.view.ViewPagerIndicator;
import com.brivaza.buyer.ui.view.new_home_page.CustomViewPager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;

/**
 * 云店订单管理界面
 */
public class OrderManagerActivity extends CloudBaseActivity {

	// widget
	CustomViewPager viewPager;
	ViewPagerIndicator<CountTextView> tabIndicator;

	// data
	private OrderApi httpClient;

	/**
	 * The add order in onCreate fixes positions 0 to 2; refreshFragment and bindFragmentCallback
	 * use those indexes directly.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * 构造一个订单Fragment
	 * @param status
	 * @return
	 */
	private static Fragment createFragment(String status){
		// Each fragment gets its status string under order_status in its arguments.
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("order_status",status);
		fragment.setArguments(bundle);
		return fragment;
	}

	final void loadOrders() {
		//http请求
		httpClient.getOrderCounts(new OrderCountCallback(this));
	}

	/**
	 * 刷新Fragment
	 */
	private void refreshFragment(int position) {
		// Negative positions are skipped; a position above 2 would be out of range for the three
		// fragments and throw.
		if (position >= 0) {
			((OrderListFragment)fragments.get(position)).refresh();
		}
	}

	/**
	 * 指示器点击时刷新对应的Fragment
	 */
	void refreshTab(int position) {
		refreshFragment(position);
	}

	/**
	 * 跳转界面；参数表示需要刷新的位置
	 * refresh起到刷新作用
	 * @param activity
	 * @param refresh1 对应某一个Fragment
	 * @param refresh2 对应某一个Fragment
	 */
	public static void finishWithPosition(Activity activity, String refresh1, String refresh2) {
		// Reuses the calling activity's own intent, so its existing extras stay alongside the two
		// position strings; the result code is 50.
		Intent intent = activity.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("fragment_position", refresh1);
		bundle.putString("refresh_position", refresh2);
		intent.putExtras(bundle);
		activity.setResult(50, intent);
		activity.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 50 with a data intent is handled. When fragment_position is set,
		// refresh_position must also hold an integer, or parseInt throws.
		if (requestCode == 50 && data != null) {
			Bundle bundle = data.getExtras();
			String fragmentPosition = bundle.getString("fragment_position");
			String refreshPosition = bundle.getString("refresh_position");
			if (!TextUtils.isEmpty(fragmentPosition)) {
				int fPosition = Integer.parseInt(fragmentPosition);
				int rPosition = Integer.parseInt(refreshPosition);

				// 刷新所有订单Fragment
				if (fPosition == rPosition && fPosition < 0 && rPosition < 0) {
					// Equal negative values mean refresh all three; for example, -100 and -100
					// from the search screen's back press.
					refreshFragment(0);
					refreshFragment(1);
					refreshFragment(2);
				}
				// 保持在当前界面；需要刷新
				else if (fPosition == rPosition && fPosition >= 0) {
					// For example, 1 and 1 refreshes only the accepted list.
					refreshFragment(fPosition);
				}
				// 跳转到另一个指示器；需要刷新两个fragment
				else {
					// For example, 2 and 0 moves to the finished tab and refreshes both it and
					// pending.
					viewPager.setCurrentItem(fPosition);
					refreshFragment(fPosition);
					refreshFragment(rPosition);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 绑定Fragment回调
	 */
	private void bindFragmentCallback(int position) {
		((OrderListFragment) fragments.get(position)).setCallback(
				new OrderFragmentCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = new OrderApi(this);
		setContentView(R.layout.activity_base_indicator);

		setTopTitle("订单管理");

		ActionBarHelper topBar = getTopBar();
		SearchClickListener topBarListener = new SearchClickListener(this);

		ImageView search = new ImageView(this);
		search.setImageResource(R.drawable.icon_search_nav);
		search.setOnClickListener(topBarListener);
		topBar.setRightView(search);

		// Each of the three fragments then gets an OrderFragmentCallback tied to this activity.
		fragments.add(createFragment("pending"));
		fragments.add(createFragment("accepted"));
		fragments.add(createFragment("finished"));
		bindFragmentCallback(0);
		bindFragmentCallback(1);
		bindFragmentCallback(2);
		
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.disableScroll();
		tabIndicator = (ViewPagerIndicator) findViewById(R.id.custome_vp);
		tabIndicator.setViewPager(viewPager, fragments, getSupportFragmentManager()).setOffsetY().setIndicatorColor(getResources().getColor(R.color.red_main_color)).setWideStyle().inflateIndicators().setThinStyle();

		// 指示器点击监听
		tabIndicator.setListener(new IndicatorTabListener(this));

		loadOrders();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels count requests still pending on this screen's client.
		httpClient.cancelRequests();
	}
}
