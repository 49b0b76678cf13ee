/*
 * Searches orders by a typed keyword and shows the results in the pull-to-refresh list from
 * BasePullRefreshActivity, whose loadPage hook sends the query through OrderApi. Pressing the
 * search button decides whether the keyword is a phone number or a buyer name, shows the loading
 * dialog and loads page 1. Each reply goes to an OrderSearchCallback that is given its page
 * number. Leaving with back reports -100/-100 to the order manager, which then refreshes every
 * list.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.BasePullRefreshActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.action.OrderAction;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 订单搜索界面
 * </p>
 */
public class OrderSearchActivity extends
		BasePullRefreshActivity<OrderListInfo> implements
		View.OnClickListener {

	// widget
	private EditText keywordInput;
	private TextView searchButton;
	OrderSearchAdapter resultAdapter;
	View emptyView;

	// data
	private OrderApi httpClient;
	private String keyword;
	LoadingDialog loadingDialog;
	ArrayList<OrderListInfo.Goods_info> goodsItems = new ArrayList<OrderListInfo.Goods_info>();
	/**
	 * Field name sent with each query; each search click sets it again, and later pages reuse it.
	 */
	private String searchField = "buyerName";

	@Override
	protected final void loadPage(int page) {
		// This also runs for paging before any search, while keyword is still null.
		if (TextUtils.isEmpty(keyword)) {
			// 空数据必须结束本页加载
			listView.onRefreshComplete();// 取消进度条
			return;
		}
		
		
		// The page number goes to the callback along with the query.
		httpClient.searchOrders(page,
				searchField, keyword, new OrderSearchCallback(
						this, page));
	}

	@Override
	public void onBackPressed() {
		// -100 for both positions makes OrderManagerActivity refresh all three order lists.
		OrderManagerActivity.finishWithPosition(this, "-100", "-100");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_serarch:
			// Kept in the field so later loadPage calls for more pages reuse this keyword.
			keyword = keywordInput.getText().toString();
			if(TextUtils.isEmpty(keyword)){
				showToast("请输入搜索的关键字");
				return ;
			}
			
			// 纯数字按手机号搜索，否则按买家名搜索
			// Optional minus sign, then digits with no leading zero. "12345" searches phone_mob;
			// "012" or "abc" searches buyerName.
			Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
			Matcher isNum = pattern.matcher(keyword);
			if (isNum.matches()) {
				searchField = "phone_mob";
			} else {
				searchField = "buyerName";
			}

			loadingDialog.show();
			loadPage(1);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		httpClient = new OrderApi(this);
		// Static field: each new OrderSearchActivity overwrites it, so OrderAction uses the client
		// of the search screen created most recently.
		OrderAction.orderApi = httpClient;
		// Inflated with no parent, so the root element's own layout params are not applied.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_order_emptyview, null);
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载数据中,请稍等...");

		ActionBarHelper topBar = getTopBar();
		topBar.setTitleVisible(false);
		topBar.setTitleView(LayoutInflater
				.from(this).inflate(R.layout.header_order_search, null));
		keywordInput = (EditText) findViewById(R.id.etv_order_search);
		searchButton = (TextView) findViewById(R.id.tv_serarch);
		searchButton.setOnClickListener(this);
	}
}
