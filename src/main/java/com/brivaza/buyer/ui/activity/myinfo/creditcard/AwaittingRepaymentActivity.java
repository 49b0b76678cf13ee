/*
 * Lists credit-card bills awaiting repayment, either all of them or only the recent ones as chosen
 * by a boolean extra, under a header showing the amount owed and any late fee. onCreate, pull-down
 * and a successful repayment reload page 1 through AwaitingBillRefreshCallback. Pull-up asks for
 * page + 1 through AwaitingBillListCallback. updateList, appendBills and clearList are the
 * package-visible ways to apply results to the adapter. Tapping rows toggles selection, and the
 * pay button leads to startRepay for the first selected bill.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CreditCardApi;
import com.brivaza.buyer.model.creditcard.Bill;
import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.creditcard.RepaymentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AwaittingRepaymentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Extra key for isRecent. onCreate reads it with false as the default, so an intent without it
	 * shows all bills.
	 */
	private static final String PARAM_ISRECENT = "param_isrecent";

	/**
	 * Builds the launch intent. True selects bill type 4 and the recent title; false selects type
	 * 2.
	 */
	public static Intent createIntent(Context context, boolean isRecent) {
		Intent intent = new Intent(context, AwaittingRepaymentActivity.class);
		intent.putExtra(PARAM_ISRECENT, isRecent);
		return intent;
	}

	/**
	 * Base for pull-up paging, starting at 1. Pull-up requests page + 1.
	 */
	int page = 1;
	private ArrayList<Bill> bills;
	RepaymentAdapter adapter;
	PullToRefreshListView listView;
	private TextView expiredText, moneyText, titleText;
	private Button payButton;
	private CreditCardApi requestManager;
	private boolean isRecent;

	/**
	 * Switches the list to pull-down only, which disables pull-up loading, and requests page 1 of
	 * the given type.
	 */
	private void loadBills(int type) {
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		requestManager.getBillList(type, 1, new AwaitingBillRefreshCallback(this));
	}

	/**
	 * Applies a later page: it refreshes the header from it and adds its bills after the existing
	 * rows, with no duplicate check.
	 */
	final void appendBills(BillList billList) {
		showSummary(billList);
		adapter.getItems().addAll(billList.getBillList());
		adapter.notifyDataSetChanged();
	}

	/**
	 * With isRecent, the amount shown is the expiring loan and the late fee is the expiring
	 * interest. Otherwise the full loan and the expired amount are used. Amounts get a minus
	 * prefix and two decimals, e.g. 123.456 becomes "-123.46".
	 */
	final void showSummary(BillList billList) {
		double expiredInterest = billList.getCreditCardLoanExpired();
		if(isRecent){
			moneyText.setText(String.format("-%.2f", billList.getCreditCardLoanExpiring()));
			expiredInterest = billList.getCreditCardLoanExpiringInterest();
		}else{
			moneyText.setText(String.format("-%.2f", billList.getCreditCardLoan()));
		}
		
		// Anything below 0.00001, including zero and negatives, counts as no late fee. The text is
		// made INVISIBLE, so it keeps its space in the layout.
		if (expiredInterest < 1e-5) {
			expiredText.setVisibility(View.INVISIBLE);
		} else {
			expiredText.setVisibility(View.VISIBLE);
			expiredText.setText(String.format("已产生滞纳金:%.2f",expiredInterest));
		}
	}

	// repays the first selected bill, principal plus overdue amount
	final void startRepay() {
		// Throws IndexOutOfBoundsException when nothing is selected, so it must only run with a
		// selection.
		Bill bill = adapter.getSelectedBills().get(0);
		// Absolute values are summed, so the signs stored in the bill don't matter, e.g. loan
		// -100.00 and expired -2.50 give 102.50.
		double total = Math.abs(bill.getCreditCardLoan()) + Math.abs(bill.getCreditCardLoanExpired());
		// Request code 0 makes onActivityResult reload the list after a RESULT_OK return.
		startActivityForResult(RepayActivity.createIntent(this, String.valueOf(bill.getBillId()), total), 0);
	}

	/**
	 * Maps the screen mode to the API bill type: 4 for recent, 2 for all. onCreate also checks for
	 * 4 to set the header title.
	 */
	private int getBillType() {
		return isRecent? 4 : 2;
	}
	@Override
	public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		int type = getBillType();
		loadBills(type);
	}

	/**
	 * Replaces every row with this result's bills and refreshes the header; this is for a
	 * first-page result.
	 */
	protected final void updateList(BillList billList) {
		showSummary(billList);
		adapter.getItems().clear();
		adapter.getItems().addAll(billList.getBillList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		int type = getBillType();
		// Keeps the current bill type and asks for the page after the page field.
		requestManager.getBillList(type, page + 1, new AwaitingBillListCallback(this));
	}

	protected final void clearList() {
		adapter.getItems().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				// setRefreshing shows the refresh indicator while the reload started on the next
				// line runs.
				listView.setRefreshing();
				loadBills(getBillType());
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read first so the title, header text and bill type all match the same mode.
		isRecent = getIntent().getBooleanExtra(PARAM_ISRECENT, false);
		requestManager = new CreditCardApi(this);
		getTopBar().setTitle(isRecent? "近3天待还" : "全部待还");
		setContentView(R.layout.activity_credit_awaiting_repayment);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().setOnItemClickListener(this);

		bills = new ArrayList<>();
		adapter = new RepaymentAdapter(bills, this);
		listView.setAdapter(adapter);

		// add header view
		View header = View.inflate(this, R.layout.view_awaiting_repayment_header, null);
		expiredText = (TextView) header.findViewById(R.id.awaiting_repayment_expired);
		moneyText = (TextView) header.findViewById(R.id.awaiting_repayment_money);
		titleText = (TextView) header.findViewById(R.id.awaiting_repayment_title);
		// Only recent mode changes the header title; otherwise the layout's own title stays.
		if(getBillType() == 4){
			titleText.setText("近3天待还金额(元)");
		}
		// The header is added as non-selectable. Taps on it give positions below the header count,
		// which onItemClick ignores.
		listView.getRefreshableView().addHeaderView(header, null, false);

		payButton = (Button) findViewById(R.id.credit_awaitrepay_pay_button);
		payButton.setOnClickListener(new BillSubmitClickListener(this));

		listView.setRefreshing();
		loadBills(getBillType());
	}

	@Override
	protected void onDestroy() {
		// Drops pending requests from this screen before it is destroyed.
		requestManager.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions include header rows, so subtracting the header count gives the
		// adapter index, e.g. with two headers, position 2 is bill 0.
		int pos = position - listView.getRefreshableView().getHeaderViewsCount();
		if (pos >= 0) {
			adapter.toggleSelection(pos);
			adapter.notifyDataSetChanged();
			ArrayList<Bill> selected = adapter.getSelectedBills();
			// The pay button is enabled when nothing is selected or when the first selected bill
			// has repayment status 10. Any other status on that bill disables it.
			if (selected.size() > 0 && selected.get(0).getRepaymentStatus() != 10) {
				payButton.setEnabled(false);
			} else {
				payButton.setEnabled(true);
			}
		}
	}
}
