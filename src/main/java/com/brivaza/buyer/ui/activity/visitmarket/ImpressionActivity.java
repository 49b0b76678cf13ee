/*
 * Shows a market's impressions: a pull-to-refresh list whose header holds a count label and a grid
 * of tag texts, plus a button that opens AddImpressionActivity. onCreate wraps the layout in a
 * ViewStateManager, builds the header and both adapters, and gives retry and refresh handling to
 * ImpressionRetryListener and ImpressionRefreshListener, each of which receives this activity.
 * onResume either just shows the content, when tags are already held, or calls populateData.
 * populateData fills a fixed tag list, appends fifteen date strings, refreshes the list adapter
 * and shows the content.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.view.MyGridView;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ImpressionActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	private MyGridView headerGrid;
	private Button commentButton;
	/**
	 * Null until populateData first runs; onResume treats null or empty as "not loaded yet".
	 */
	List<String> impressionTags;

	private LinearLayout headerView;
	LayoutInflater inflater;
	private ImpressionTextAdapter gridAdapter;
	ProductImpressionAdapter listAdapter;
	/**
	 * Created once in onCreate and never cleared, so each populateData call adds another fifteen
	 * entries.
	 */
	List<String> impressionDates;
	private TextView marketCountText;
	private ViewStateManager stateLayout;
	private int marketId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toComment:
			Intent intent = new Intent(this, AddImpressionActivity.class);
			// Uses the same "market_id" key that MarketArchivesActivity reads back with
			// getIntExtra.
			intent.putExtra("market_id", marketId);

			startActivity(intent);
			// Must come right after startActivity so the bottom slide animations apply to this
			// transition.
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_bottom_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is created through the state manager so that showContent and the retry view
		// can swap states around it.
		this.stateLayout = new StateViewBuilder(this).build();
		final View contentView = this.stateLayout
				.createContentView(R.layout.activity_impression);
		this.setContentView(contentView);
		this.stateLayout.setRetryListener(new ImpressionRetryListener(this));
		ActionBarHelper helper = this.getTopBar();
		helper.setBackgroundRes(android.R.color.white);
		TextView titleView = new TextView(this);
		titleView.setText("市场印象");
		titleView.setTextSize(20);
		titleView.setGravity(Gravity.CENTER);
		helper.setTitleView(titleView);

		commentButton = (Button) this.findViewById(R.id.toComment);
		commentButton.setOnClickListener(this);
		this.inflater = LayoutInflater.from(this);
		// Inflated with no parent because it is attached to the list as a header, not to a layout.
		this.headerView = (LinearLayout) inflater.inflate(
				R.layout.impression_head_view, null);
		marketCountText = (TextView) headerView.findViewById(R.id.txtImpression);
		headerGrid = (MyGridView) this.headerView.findViewById(R.id.grid);
		gridAdapter = new ImpressionTextAdapter(this);
		headerGrid.setAdapter(gridAdapter);
		this.impressionDates = new ArrayList<String>();
		this.listAdapter = new ProductImpressionAdapter(this);

		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);

		// Only a pull from the bottom triggers the refresh listener; pulling down from the top
		// does nothing.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new ImpressionRefreshListener(this));
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void onResume() {
		// Returning to this screen with tags already loaded only switches to the content state and
		// skips reloading.
		if (impressionTags != null && !impressionTags.isEmpty()) {
			this.stateLayout.showContent();
		} else {
			this.populateData();
		}
		super.onResume();
	}

	final void populateData() {
		this.impressionTags = new ArrayList<String>();
		impressionTags.add("实惠");
		impressionTags.add("高档尾货");
		impressionTags.add("货源足");
		impressionTags.add("高档女装");
		impressionTags.add("近省站");
		// The count is written into the label only when there are more than nine tags; otherwise
		// the label keeps its layout text.
		if (impressionTags.size() > 9) {
			this.marketCountText.setText("市场印象(" + impressionTags.size() + ")");
		}
		for (int i = 0; i < 15; i++) {
			impressionDates.add("test_date");
		}
		// Notifies the list after the dates are appended so the new rows are drawn before the
		// content state is shown.
		this.listAdapter.notifyDataSetChanged();
		this.stateLayout.showContent();
	}
}
