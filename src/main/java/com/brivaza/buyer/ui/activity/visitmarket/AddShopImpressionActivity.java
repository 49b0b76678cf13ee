/*
 * Shows a shop's rating summary above a pull-to-refresh list of its evaluations. onResume asks
 * getStoresEvaluation for the first data while shopImpression is still null, and
 * ShopImpressionCallback receives the reply. Pulling up raises pageNo and, two seconds later,
 * posts a ShopImpressionRefreshTask. loadMoreEvaluations requests that page through
 * getGoodsEvaluation. Pulling down only ends the refresh indicator. The fields are left
 * package-visible, and each callback is given this activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.AddShopImpression;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.nearby.MainNearbyActivity;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 店铺评论
 *
 */
public class AddShopImpressionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * 评论信息
	 */
	List<AddShopImpression.Eval> evalList;
	/**
	 * 店铺信息
	 */
	AddShopImpression shopImpression;
	/**
	 * Stays 0 and is only used for the first request in loadEvaluations.
	 */
	private int pageStart = 0;
	/**
	 * Starts at 1 and is raised before each load-more, so the first pull-up asks for page 2.
	 */
	int pageNo = 1;
	/**
	 * Created during construction on the main thread, so tasks posted to it run on the UI thread.
	 */
	Handler handler = new Handler();
	ImageView storeLogo;
	RatingBar scoreBar;
	TextView storeNameText;
	TextView openTimeText;
	TextView storeAddressText;
	ImageView creditIcon;
	private ImageView callOwnerButton;
	ShopEvalAdapter evalAdapter;
	TextView scoreText;
	TextView addValueText;
	ProgressBar workProgress;
	ProgressBar typeProgress;
	ProgressBar fabricProgress;
	TextView workText;
	TextView typeText;
	TextView fabricText;
	ImageView zgImage;
	ImageView bxImage;
	ImageView mlImage;
	private ListView listView;
	private View headerView;
	LinearLayout emptyView;
	/**
	 * 网络请求
	 */
	ShopApi evalApi;
	/**
	 * Read from the "shop_id" extra in onCreate; it is 0 when the extra is missing.
	 */
	int shopId;
	PullToRefreshListView refreshListView;
	ViewStateManager pageHelper;

	/**
	 * 加载下一页评论
	 */
	static void loadMoreEvaluations(AddShopImpressionActivity activity) {
		activity.evalApi.getGoodsEvaluation(activity.shopId, activity.pageNo,
				new ShopEvalListCallback(activity));
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down reloads nothing; it only hides the indicator.
		refreshListView.onRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is raised before the request is scheduled: after two pull-ups pageNo is
		// 3.
		++pageNo;
		// The task is posted through the handler with a 2000 ms delay, so it runs on the main
		// thread two seconds later.
		handler.postDelayed(new ShopImpressionRefreshTask(this), 2000L);
	}

	protected final void loadEvaluations() {
		// The first load uses pageStart, while later pages go through loadMoreEvaluations and
		// pageNo.
		evalApi.getStoresEvaluation(shopId, pageStart, new ShopImpressionCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.store_address:
			// The street address is passed under the extra key written here, and
			// MainNearbyActivity must read that same key.
			intent = new Intent(this, MainNearbyActivity.class);
			intent.putExtra("广州",shopImpression.getStreetAddr());
			startActivity(intent);
			break;
		case R.id.callOwner:
			// The phone value is converted to a string and trimmed; only a null value shows the
			// no-phone toast, so a blank number still reaches getCallIntent.
			String telString = shopImpression.getTel() == null ? null : shopImpression.getTel().toString().trim();
			if (null != telString) {
				intent = IntentUtils.getCallIntent(this, telString);
				// A null call intent means no call can be placed, and the general cannot-call tip
				// is shown instead.
				if (intent == null) {
					showToast(R.string.general_cannot_phone_call_tip);
				} else {
					startActivity(intent);
				}
			} else {
				ToastUtils.showToast(this, "店家未提供电话服务");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageHelper = new StateViewBuilder(this).build();
		setContentView(pageHelper.createContentView(R.layout.activity_shop_evaluation));
		pageHelper.setRetryListener(new ShopImpressionRetryListener(this));
		evalApi = new ShopApi(this);
		shopId = getIntent().getIntExtra("shop_id", 0);
		ActionBarHelper actionBarHelper = getTopBar();
		TextView actionBarTitle = new TextView(this);
		actionBarTitle.setText("店铺评论");
		actionBarTitle.setTextSize(20);
		actionBarTitle.setGravity(Gravity.CENTER);
		actionBarHelper.setTitleView(actionBarTitle);
		actionBarHelper.setBackgroundColorResource(R.color.white);

		// The header is inflated on its own, so its views are found through headerView and not the
		// activity.
		headerView = View.inflate(this, R.layout.item_shop_evaluation, null);
		scoreBar = (RatingBar) headerView.findViewById(R.id.activity_shopevaluation_ratingbar);// 店铺分数
		storeLogo = (ImageView) headerView.findViewById(R.id.storeLogo);// 店铺头像
		storeNameText = (TextView) headerView.findViewById(R.id.storeName);// 店铺名称
		openTimeText = (TextView) headerView.findViewById(R.id.openTime);// 开通时间
		storeAddressText = (TextView) headerView.findViewById(R.id.store_address);// 店铺地址
		storeAddressText.setOnClickListener(this);
		creditIcon = (ImageView) headerView.findViewById(R.id.storeCreditIcon);// 店铺信用图标
		callOwnerButton = (ImageView) headerView.findViewById(R.id.callOwner);
		callOwnerButton.setOnClickListener(this);
		emptyView = (LinearLayout) headerView.findViewById(R.id.empty_bg_view);
		scoreText = (TextView) headerView.findViewById(R.id.activity_shopevaluation_score);// 店铺总评分数
		addValueText = (TextView) headerView.findViewById(R.id.activity_shopevaluation_addvalue);// 总增值
		workProgress = (ProgressBar) headerView.findViewById(R.id.activity_shop_evaluation_progressbar);// 做工进度条
		typeProgress = (ProgressBar) headerView.findViewById(R.id.activity_shop_evaluation_progressbar1);// 款式进度条
		fabricProgress = (ProgressBar) headerView.findViewById(R.id.activity_shop_evaluation_progressbar2);// 面料进度条
		workText = (TextView) headerView.findViewById(R.id.activity_shop_evaluation_work);// 做工文本
		typeText = (TextView) headerView.findViewById(R.id.activity_shop_evaluation_type);// 款式文本
		fabricText = (TextView) headerView.findViewById(R.id.activity_shop_evaluation_fabric);// 面料文本
		zgImage = (ImageView) headerView.findViewById(R.id.zg_imagview);
		bxImage = (ImageView) headerView.findViewById(R.id.bx_imageview);
		mlImage = (ImageView) headerView.findViewById(R.id.ml_imageview);
		/* 初始化listview */
		refreshListView = (PullToRefreshListView) findViewById(R.id.activity_shop_evaluation_listview);
		// BOTH turns on pull-down and pull-up, which drive the two refresh callbacks.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		// The header is added before setAdapter, since older platform versions don't accept
		// addHeaderView after an adapter is set.
		listView.addHeaderView(headerView);
		evalAdapter = new ShopEvalAdapter(this);
		// The refreshing indicator is shown until the first load completes.
		refreshListView.setRefreshing();
		listView.setAdapter(evalAdapter);
		refreshListView.setOnRefreshListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests still pending on evalApi are cancelled once the screen is destroyed.
		evalApi.cancelRequests();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is redrawn on each resume in case evalList changed while the screen was hidden.
		if (evalAdapter != null) {
			evalAdapter.notifyDataSetChanged();
		}
		// Once shopImpression holds data, a resume only shows the content and sends no new
		// request.
		if (shopImpression == null) {
			loadEvaluations();
		} else {
			pageHelper.showContent();
		}

	}

}
