/*
 * Lets a logged-in user rate a shop on four rating bars and write a review. onRatingChanged
 * records in the parallel list ratingChecked which bars the user has touched. onClick refuses to
 * submit until every bar is touched and the text is not blank. It then sends the ratings as a
 * comma-separated string with their average through createAssess, and ReputationSubmitCallback
 * handles the reply.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;

/**
 * 发表店铺评价
 *
 */
public class AddShopReputationActivity extends BaseActivity implements View.OnClickListener,
		RatingBar.OnRatingBarChangeListener {

	private EditText contentEdit;
	private ShopApi reputationApi;

	/** 评价店铺Id */
	private int shopId;

	/** 评分项目 */
	private ArrayList<RatingBar> ratingBars;

	/** 各评分项目是否已评分 */
	private ArrayList<Boolean> ratingChecked;

	@Override
	public void onClick(View v) {

		// Each rating is cast to int for the string, while the sum keeps fractions: ratings 4, 5,
		// 3 and 2.5 give "4,5,3,2", a sum of 14.5 and an average of 3.625.
		String command = "";
		float score = 0;
		boolean allScored = true;
		for (int i = 0; i < ratingBars.size(); ++i) {
			if (i > 0) {
				command += ",";
			}
			command += (int) ratingBars.get(i).getRating();
			// Once any bar is found untouched, allScored stays false for the remaining iterations.
			if (allScored && ratingChecked.get(i)) {
				allScored = true;
			} else {
				allScored = false;
			}
			score += ratingBars.get(i).getRating();
		}

		if (!allScored) {
			ToastUtils.showToast(this, R.string.shop_reputation_add_tip5);
			return;
		}

		// 内容
		String content = contentEdit.getText().toString().trim();
		// The text is trimmed first, so text made only of spaces is rejected as empty.
		if (content.length() == 0) {
			ToastUtils.showToast(this, R.string.shop_reputation_add_tip6);
			return;
		}

		DensityUtil.hideSoftInput(this);
		showProgressDialog(getString(R.string.shop_reputation_add_tip4));

		// 平均分
		final float avgScore = score / ratingBars.size();

		reputationApi.createAssess(shopId, command, content, new ReputationSubmitCallback(
					this, content, avgScore));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A user who is not logged in is sent to login, and the activity returns before any view
		// or API object is set up.
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.startLogin(this);
			finish();
			return;
		}

		reputationApi = new ShopApi(this);

		shopId = getIntent().getIntExtra("shop_id", 0);

		setContentView(R.layout.activity_add_reputation);

		// 导航栏
		ActionBarHelper actionBar = getTopBar();
		actionBar.setTitle(getString(R.string.shop_reputation_add_title));
		// 完成
		Button rightButton = new Button(this);
		rightButton.setText(getString(R.string.market_impression_add_finish));
		rightButton.setTextAppearance(this, R.style.Text_Nav);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setOnClickListener(this);
		actionBar.setRightView(rightButton);

		// 评分栏
		ratingBars = new ArrayList<RatingBar>();
		ratingBars.add((RatingBar) findViewById(R.id.bar_add_reputation_1));
		ratingBars.add((RatingBar) findViewById(R.id.bar_add_reputation_2));
		ratingBars.add((RatingBar) findViewById(R.id.bar_add_reputation_3));
		ratingBars.add((RatingBar) findViewById(R.id.bar_add_reputation_4));

		// 评分项目是否评分
		ratingChecked = new ArrayList<Boolean>();
		for (RatingBar bar: ratingBars) {
			bar.setOnRatingBarChangeListener(this);
			// Each bar starts as untouched, one entry per bar in the same order.
			ratingChecked.add(false);
		}

		contentEdit = (EditText) findViewById(R.id.public_text);
		TextFilterUtils.addInputFilter(contentEdit, new MatchingCharsInputFilter(
				"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		contentEdit.requestFocus();
		DensityUtil.showSoftInput(contentEdit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This check covers the login path, where onCreate returned before reputationApi was
		// created.
		if (reputationApi != null) {
			reputationApi.cancelRequests();
		}
	}


	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Only changes made by the user count; ratings set from code leave the flag unchanged.
		if (fromUser) {
			// indexOf finds the bar's slot, which is the same position in ratingChecked.
			ratingChecked.set(ratingBars.indexOf(ratingBar), true);
		}
	}
}
