/*
 * Shows delivery tracking for one order, whose id comes in the intent under params_order_id.
 * onCreate checks the id and builds a list with a header (carrier, waybill number, status) and a
 * 20dp spacer footer. It then requests the data through OrderApi, with LogisticsCallback handling
 * the reply. showLogistics fills the header and rows from the logisticsInfo field, so that field
 * must be set before it runs.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.adapter.order.LogisticsAdapter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;

import java.util.ArrayList;

/**
 * <p>
 * 物流信息界面
 * </p>
 */
public class LogisticsInfoActivity extends CloudBaseActivity {

	ViewStateManager layoutHelper;
	private ListView logisticsListView;
	View headerView;

	// data
	private OrderApi httpClient;
	LogisticsInfo logisticsInfo;
	LogisticsAdapter logisticsAdapter;
	private String orderId = "";
	ArrayList<LogisticsInfo.LogisticsItem> logisticsItems;

	/**
	 * The extra key must match the one onCreate reads.
	 */
	public static Intent createIntent(Context context, String orderId) {
		Intent intent = new Intent(context, LogisticsInfoActivity.class);
		intent.putExtra("params_order_id", orderId);
		return intent;
	}

	final void loadLogistics() {
		httpClient.getLogistics(orderId,new LogisticsCallback(
				this));
	}

	/**
	 * 显示物流信息，没有物流记录时显示提示项
	 */
	void showLogistics() {
		setText(headerView, R.id.logistics_info_express_name_tv, logisticsInfo.getInvoiceName());
		setText(headerView, R.id.logistics_info_express_num_tv,
				"运单号：" + logisticsInfo.getInvoiceNo());
		setText(headerView, R.id.logistics_info_status_tv, logisticsInfo.getStatus());
		// Rows are appended to the list the adapter already holds rather than replacing it;
		// notifyDataSetChanged then makes the adapter show them.
		ArrayList<LogisticsInfo.LogisticsItem> logisticsList = logisticsInfo.getLogisticsList();
		if (logisticsList != null && logisticsList.size() != 0) {
			logisticsItems.addAll(logisticsList);
		} else {
			// A null or empty list becomes one placeholder row reading 暂无物流信息, with empty strings
			// in the other two fields.
			logisticsItems.add(new LogisticsInfo.LogisticsItem("", "暂无物流信息", ""));
		}
		logisticsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutHelper = new StateViewBuilder(this).build();
		layoutHelper.setRetryListener(new BackClickListener(this));
		setContentView(layoutHelper
				.inflateContent(R.layout.activity_logistics_info));

		Intent intent = getIntent();
		if (intent.hasExtra("params_order_id")) {
			orderId = intent.getStringExtra("params_order_id");
		}

		// A missing id and an empty id both end here. finish and return stop setup before
		// httpClient is created, which is why onDestroy checks it for null.
		if (TextUtils.isEmpty(orderId)) {
			showToast("订单信息异常");
			finish();
			return;
		}

		httpClient = new OrderApi(this);

		setTopTitle("物流详情");

		logisticsListView = (ListView) findViewById(R.id.logistics_info_list_view);

		// The same list instance goes to the adapter and is later filled by showLogistics.
		logisticsItems = new ArrayList<LogisticsInfo.LogisticsItem>();
		logisticsAdapter = new LogisticsAdapter(this,logisticsItems);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.view_logistics_info_header, logisticsListView, false);

		// The header is added before setAdapter, which older ListView versions require.
		logisticsListView.addHeaderView(headerView);

		logisticsListView.setAdapter(logisticsAdapter);

		// A plain view, 20dp tall and in the main background color, added as a footer for spacing
		// at the bottom.
		View view=new View(this);
		view.setBackgroundColor(getResources().getColor( R.color.bg_main_color ));
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 20)));
		logisticsListView.addFooterView(view);
		
		loadLogistics();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (httpClient != null) {
			httpClient.cancelRequests();
		}
	}

}
