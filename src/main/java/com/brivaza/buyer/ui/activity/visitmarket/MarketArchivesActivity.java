/*
 * Shows one market's archive: its text fields, four progress bars, and two phone icons for
 * business and complaint calls. onCreate reads the "market_id" extra, which is 0 when absent,
 * wraps the layout in a ViewStateManager with ArchivesRetryListener, and binds every view into a
 * package-visible field. It then calls loadArchives, which asks MarketApi for the archive with
 * ArchivesResponseListener, and that listener receives this activity. createIntent builds the
 * Intent with the matching extra key, and roundToInt rounds numeric strings to whole numbers.
 * Tapping a phone icon places a call to the number held in the view's tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.market.MarketArchives;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.math.BigDecimal;

public class MarketArchivesActivity extends BaseActivity implements
		View.OnClickListener {
	private MarketApi presenter;
	ViewStateManager stateLayout;
	MarketArchives archives;
	int marketId;
	TextView mainBusinessView;
	TextView addressView;
	TextView hoursView;
	TextView avgPriceView;
	TextView floorCountView;
	TextView occupancyView;
	TextView stabilityView;
	TextView competitionView;
	TextView priceView;
	TextView attitudeView;
	TextView businessCallView;
	TextView complaintCallView;
	ProgressBar progressBar1;
	ProgressBar progressBar2;
	ProgressBar progressBar3;
	ProgressBar progressBar4;
	ImageView businessTelView;
	ImageView complainTelView;

	// 四舍五入取整
	static int roundToInt(String value) {
		// Rounds half away from zero: "3.5" gives 4, "3.49" gives 3 and "-2.5" gives -3; null or
		// non-numeric text throws instead of returning.
		return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	public static Intent createIntent(Context context, int marketId) {
		// The key matches the getIntExtra call in onCreate, so callers should open this screen
		// through this method.
		Intent intent = new Intent(context, MarketArchivesActivity.class);
		intent.putExtra("market_id", marketId);
		return intent;
	}

	final void loadArchives() {
		// Asynchronous; the archive is handed to ArchivesResponseListener, not returned here.
		this.presenter.getMarketArchives(marketId, new ArchivesResponseListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bussiness_tel:
		case R.id.complain_tel:
			// A tap on an icon without a tag does nothing.
			if (v.getTag() != null) {
				String phoneNumber = v.getTag().toString();
				// ACTION_CALL places the call directly instead of opening the dialer, and Android
				// allows it only with the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + phoneNumber));
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.stateLayout = new StateViewBuilder(this).build();
		this.setContentView(stateLayout
				.createContentView(R.layout.activity_market_archives));
		this.stateLayout.setRetryListener(new ArchivesRetryListener(this));

		this.presenter = new MarketApi(this);
		// When the extra is missing the id is 0, and the archive request is still made with that
		// id.
		marketId = this.getIntent().getIntExtra("market_id", 0);
		ActionBarHelper helper = this.getTopBar();
		helper.setBackgroundRes(R.color.white);
		TextView titleView = new TextView(this);
		titleView.setText("市场档案");
		titleView.setTextSize(20);
		titleView.setGravity(Gravity.CENTER);
		helper.setTitleView(titleView);
		mainBusinessView = (TextView) findViewById(R.id.mainBusiness);
		addressView = (TextView) findViewById(R.id.marketAddress);
		hoursView = (TextView) findViewById(R.id.businessHours);
		avgPriceView = (TextView) findViewById(R.id.avgPrice);
		floorCountView = (TextView) findViewById(R.id.floorCount);
		occupancyView = (TextView) findViewById(R.id.occupancyRate);
		stabilityView = (TextView) findViewById(R.id.stability);
		competitionView = (TextView) findViewById(R.id.competition);
		priceView = (TextView) findViewById(R.id.price);
		attitudeView = (TextView) findViewById(R.id.attitude);
		businessCallView = (TextView) findViewById(R.id.businessCall);
		complaintCallView = (TextView) findViewById(R.id.complaintCall);
		progressBar1 = (ProgressBar) this.findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) this.findViewById(R.id.progressBar2);
		progressBar3 = (ProgressBar) this.findViewById(R.id.progressBar3);
		progressBar4 = (ProgressBar) this.findViewById(R.id.progressBar4);
		businessTelView = (ImageView) this.findViewById(R.id.bussiness_tel);
		businessTelView.setOnClickListener(this);
		complainTelView = (ImageView) this.findViewById(R.id.complain_tel);
		complainTelView.setOnClickListener(this);
		// Called last so every view field is already bound before any reply can arrive.
		this.loadArchives();

	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before super.onDestroy so no reply is delivered to the
		// closing activity.
		this.presenter.cancelRequests();
		super.onDestroy();
	}

}
