/*
 * Credit-card home screen with entries for all and recent pending repayments, the bill list and
 * the help page. The card summary is loaded through UserApi2 with CreditCardHomeCallback. A
 * ViewStateManager wraps the content so it can show loading and retry states, and retry goes
 * through CreditCardRetryListener. loadData runs in onCreate and again in each onResume, so a
 * fresh start sends two summary requests.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class CreditCardActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout billLayout, helpLayout;
	ViewStateManager pageLayout;
	TextView statusText, allRepayText, threeDayRepayText, usableMoneyText,
			totalMoneyText;
	private LinearLayout allWaitPayLayout, allRecentPayLayout;
	private UserApi2 request;
	private String userId;
	private AccountManager session;
	int cardStatus, autoPayValue;

	/**
	 * Shows the loading state and re-enables both repayment entries, which onClick disables when
	 * their amount reads 0.00, before requesting the summary.
	 */
	final void loadData() {
		pageLayout.showLoading();
		allWaitPayLayout.setEnabled(true);
		allRecentPayLayout.setEnabled(true);
		request.getCreditCardIndex(new CreditCardHomeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.credit_card_all_wait_pay:
			// Compares the displayed text, so only an amount rendered exactly as "0.00" counts as
			// zero. A zero amount disables the entry instead of opening the list.
			if ("0.00".equals(allRepayText.getText().toString())) {
				allWaitPayLayout.setEnabled(false);
			} else {
				startActivity(AwaittingRepaymentActivity.createIntent(this, false));
			}
			break;
		case R.id.credit_card_all_recent_pay:
			if ("0.00".equals(threeDayRepayText.getText().toString())) {
				allRecentPayLayout.setEnabled(false);
			} else {
				// True opens the list in recent mode, i.e. bill type 4.
				startActivity(AwaittingRepaymentActivity.createIntent(this, true));
			}
			break;
		case R.id.credit_card_bill_layout:
			startActivity(new Intent(this, CreditCardBillListActivity.class));
			break;

		case R.id.credit_card_how_use:
			startActivity(new Intent(this, CreditCardHelpActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request = new UserApi2(this);
		session = AppManager.getAccountManager();
		userId = session.getUser().getUid();
		// Parses the uid as an int and prints it to stdout. A non-numeric uid throws
		// NumberFormatException here and ends onCreate.
		int api = Integer.parseInt(userId);
		System.out.println(api);
		// The state manager builds a wrapper around the layout, and setContentView receives that
		// wrapper, so findViewById still reaches the layout's views.
		pageLayout = new StateViewBuilder(this).build();
		pageLayout.setRetryListener(new CreditCardRetryListener(this));
		setContentView(pageLayout.createContentView(R.layout.activity_credit_card));
		ActionBarHelper actionBarHelper = getTopBar();
		actionBarHelper.setTitle("信誉卡");

		ImageView settingView = new ImageView(this);
		settingView.setImageResource(R.drawable.nav_icon_more);
		// The right-hand icon in the top bar gets its own click listener, separate from this
		// class's onClick.
		actionBarHelper.setRightView(settingView);
		settingView.setOnClickListener(new CreditCardSettingClickListener(this));

		// 初始化

		usableMoneyText = (TextView) findViewById(R.id.credit_card_useful_money);
		allRepayText = (TextView) findViewById(R.id.credit_card_all_repay);
		threeDayRepayText = (TextView) findViewById(R.id.credit_card_three_day_repay);
		totalMoneyText = (TextView) findViewById(R.id.credit_card_total_money);
		billLayout = (RelativeLayout) findViewById(R.id.credit_card_bill_layout);
		helpLayout = (RelativeLayout) findViewById(R.id.credit_card_how_use);

		// 状态
		statusText = (TextView) findViewById(R.id.credit_card_staus);
		// 全部待还
		allWaitPayLayout = (LinearLayout) findViewById(R.id.credit_card_all_wait_pay);
		// 近期待还
		allRecentPayLayout = (LinearLayout) findViewById(R.id.credit_card_all_recent_pay);

		billLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		allWaitPayLayout.setOnClickListener(this);
		allRecentPayLayout.setOnClickListener(this);

		loadData();
	}

	@Override
	protected void onDestroy() {
		request.cancelRequests();
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the summary each time the screen returns to the foreground.
		loadData();
	}

}
