/*
 * Shows the credit-card bill history grouped by month. A header holds the card status, available
 * and total credit, and an all / debt / returned filter. The first load starts when the window
 * first gets focus and the "all" button is checked, which runs onCheckedChanged. Later loads come
 * from pull-down, onRestart or a RESULT_OK result with request code 1. Page 1 goes through
 * BillListRefreshCallback and later pages through BillListLoadMoreCallback. updateList, appendList
 * and clearList apply the results as month header rows and bill rows.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CreditCardApi;
import com.brivaza.buyer.model.creditcard.Bill;
import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.buyer.model.creditcard.GeneralItem;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.creditcard.BillListAdapter;
import com.brivaza.buyer.util.DateFormatter;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CreditCardBillListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	private TextView statusText;
	private TextView usableMoneyText;
	private TextView totalMoneyText;
	private View allLine, debtLine, returnedLine;
	/**
	 * loadBills always requests this first page; page starts from the same value and is the base
	 * for pull-up.
	 */
	private final int initialPage = 1;
	/**
	 * Filter value sent to the API: 1 all, 2 debt, 3 returned, as set in onCheckedChanged.
	 */
	private int billType = 1;
	int page = initialPage;
	/**
	 * Makes onWindowFocusChanged apply the default filter only on the first focus.
	 */
	boolean filterApplied;
	/**
	 * Builds rows in the bills' given order: a type 0 header with the year-month string each time
	 * the month differs from the previous bill's, then a type 1 row for each bill. createTime is
	 * multiplied by 1000, so it is read as seconds. E.g. bills from March, March, April give
	 * header, bill, bill, header, bill. Only consecutive equal months merge, and an empty list
	 * gives no rows.
	 */
	private static List<GeneralItem> groupByDate(List<Bill> items) {
		ArrayList<GeneralItem> groupItems = new ArrayList<>();
		String lastDate = null;
		if (items.size() > 0) {
			for (Bill item : items) {
				String date = DateFormatter.formatYearMonth(item.getCreateTime()* 1000L);
				if (lastDate == null || !lastDate.equals(date)) {
					groupItems.add(new GeneralItem(0, date));
					lastDate = date;
				}
				groupItems.add(new GeneralItem(1, item));
			}
		}
		LogUtils.debug("creditcard", "group result : %d", groupItems.size());
		return groupItems;
	}

	private RadioGroup typeGroup;
	BillListAdapter adapter;
	PullToRefreshListView listView;
	private CreditCardApi requestManager;

	/**
	 * Switches the list to pull-down only, which disables pull-up, and requests the first page of
	 * the given type.
	 */
	private void loadBills(int billType) {
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		requestManager.getBillList(billType, initialPage, new BillListRefreshCallback(this));
	}

	/**
	 * A status other than the three constants leaves the previous status text in place. Both
	 * amounts are shown with two decimals.
	 */
	private void showSummary(BillList billList) {
		switch (billList.getCreditCardStatus()) {
		case BillList.STATUS_ACTIVE:
			statusText.setText("已激活");
			break;
		case BillList.STATUS_TERMINATED:
			statusText.setText("已终止");
			break;
		case BillList.STATUS_PAUSE:
			statusText.setText("已暂停");
			break;
		default:
			break;
		}
		usableMoneyText.setText(String.format("%.2f",billList.getEnableCreditCardMoney()));
		totalMoneyText.setText(String.format("%.2f",billList.getCreditCardMoney()));
	}

	/**
	 * Replaces every row with this result's grouped rows and refreshes the header.
	 */
	final void updateList(BillList billList) {
		showSummary(billList);
		List<GeneralItem> groupItems = groupByDate(billList.getBillList());
		adapter.getItems().clear();
		adapter.getItems().addAll(groupItems);
		adapter.notifyDataSetChanged();
	}

	final void clearList() {
		adapter.getItems().clear();
		adapter.notifyDataSetChanged();
	}

	// appends the next page, skipping items (such as date headers) already shown
	final void appendList(BillList billList) {
		showSummary(billList);
		// Regrouping a page starts it with a header for its first month. contains compares with
		// GeneralItem.equals, so whether a repeated header or bill is skipped depends on that
		// method.
		if (billList.getBillList().size() > 0) {
			List<GeneralItem> groupItems = groupByDate(billList.getBillList());
			List<GeneralItem> items = adapter.getItems();
			for (GeneralItem item : groupItems) {
				if (!items.contains(item)) {
					items.add(item);
				}
			}
		} else {
			// An empty page shows a toast and leaves the rows as they are.
			ToastUtils.showToast(this, "到底了");
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		loadBills(billType);
	}
	
	@Override
	public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		int type = billType;
		// Keeps the current filter and asks for the page after the page field.
		requestManager.getBillList(type, page+1, new BillListLoadMoreCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK == resultCode){
			switch (requestCode) {
			// A RESULT_OK result with request code 1 reloads the current filter from the first
			// page.
			case 1:
				listView.setRefreshing();
				loadBills(billType);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All three underlines are hidden first, and only the checked filter's line is shown
		// again. An unknown id leaves billType unchanged and loads nothing.
		listView.setRefreshing();
		allLine.setVisibility(View.INVISIBLE);
		debtLine.setVisibility(View.INVISIBLE);
		returnedLine.setVisibility(View.INVISIBLE);
		switch (checkedId) {
		case R.id.creditcard_billlist_type_all:
			billType = 1;
			loadBills(billType);
			allLine.setVisibility(View.VISIBLE);
			break;
		case R.id.creditcard_billlist_type_debt:
			billType = 2;
			loadBills(billType);
			debtLine.setVisibility(View.VISIBLE);
			break;
		case R.id.creditcard_billlist_type_returned:
			billType = 3;
			loadBills(billType);
			returnedLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_card_billlist);
		requestManager = new CreditCardApi(this);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().setOnItemClickListener(this);

		ArrayList<GeneralItem> items = new ArrayList<>();
		adapter = new BillListAdapter(items, this);
		listView.setAdapter(adapter);

		// add header view
		View header = View.inflate(this, R.layout.view_credit_card_billlist_header, null);
		allLine = header.findViewById(R.id.bottom_line_all);
		debtLine = header.findViewById(R.id.bottom_line_debt);
		returnedLine = header.findViewById(R.id.bottom_line_returned);
		statusText = (TextView) header.findViewById(R.id.credit_card_staus);
		usableMoneyText = (TextView) header.findViewById(R.id.credit_card_useful_money);
		totalMoneyText = (TextView) header.findViewById(R.id.credit_card_total_money);
		typeGroup = (RadioGroup) header.findViewById(R.id.creditcard_billlist_type_group);
		typeGroup.setOnCheckedChangeListener(this);
		// The header is non-selectable. Its taps give positions below the header count, which
		// onItemClick ignores.
		listView.getRefreshableView().addHeaderView(header, null, false);
		getTopBar().setTitle("信誉卡账单");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		int pos = position - listView.getRefreshableView().getHeaderViewsCount();
		if (pos >= 0) {
			// Type 0 rows are month headers and are ignored. Type 1 rows open the order detail for
			// their bill id.
			GeneralItem item = (GeneralItem) adapter.getItems().get(pos);
			if (item.getType() == 1) {
				Bill bill = item.get(Bill.class);
				startActivity(CreditCardOrderDetail.createIntent(this, String.valueOf(bill.getBillId())));
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the current filter each time the activity comes back after being stopped.
		listView.setRefreshing();
		loadBills(billType);
	}
	
	/**
	 * 选中第一个类型筛选, once the window first gains focus.
	 *
	 * @param hasFocus whether the window of this activity has focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && !filterApplied){
			// The flag is set first, so later focus changes never check the button again.
			// setChecked fires onCheckedChanged only if "all" was not already checked.
			filterApplied = true;
			((RadioButton)typeGroup.findViewById(R.id.creditcard_billlist_type_all)).setChecked(true);
		}
	}
	
}
