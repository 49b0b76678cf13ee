/*
 * Builds the buyer's personal page: a header with avatar, nickname, order-status badges,
 * credit-card figures and a tab strip, placed above one pull-to-refresh grid that shows followed
 * goods, shops or markets. The three tabs share the grid; each tab has its own list, adapter and
 * page counter, and onClick swaps the adapter and column count when a tab is picked. loadMineInfo
 * starts the flow: MyInfoCallback binds the header, then loads a page for currentTab, and the page
 * callbacks fill the lists in place and redraw. selectTab keeps a second, floating tab strip in
 * the content layout in step with the header strip.
 */
package com.brivaza.buyer.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.category.FootmarkActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.myinfo.MyInfoActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardHelpActivity;
import com.brivaza.buyer.ui.activity.order.OrderListActivity;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.buyer.ui.goods.adapter.GoodsListAdapter;
import com.brivaza.buyer.ui.goods.adapter.MarketAdapter;
import com.brivaza.buyer.ui.goods.adapter.ShopAdapter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.ui.fragment.BaseFragment;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * This same list object is passed to GoodsListAdapter; the callbacks add to it and clear it,
	 * then call notifyDataSetChanged.
	 */
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	GoodsListAdapter productAdapter;

	ArrayList<ShopInfo.Shop> shopList = new ArrayList<ShopInfo.Shop>();
	ShopAdapter shopAdapter;

	ArrayList<MarketInfo.Market> marketList = new ArrayList<MarketInfo.Market>();
	MarketAdapter marketAdapter;

	/**
	 * Set in onCreate; onActivityResult, onHiddenChanged and MyInfoCallback read it, so they
	 * depend on onCreate having run first.
	 */
	AccountManager accountManager = null;

	/**
	 * The last User object seen by MyInfoCallback; a different object from AccountManager triggers
	 * a full reset of the tab state there.
	 */
	User currentUser;

	ImageView avatarImage;
	private TextView nicknameText;

	/**
	 * When true, the next loadGoodsPage, loadShopPage or loadMarketPage restarts at page 1, and
	 * the page callbacks clear that tab's list before appending. When false, they request the
	 * following page and append to the list.
	 */
	boolean isRefreshing = true;

	/**
	 * The last page number requested for each tab; 0 means none has been requested yet. Each load
	 * either sets it to 1 or adds one before sending the request.
	 */
	int goodsPage = 0, shopPage = 0, marketPage = 0;

	/**
	 * Index of the visible tab: 0 goods, 1 shops, 2 markets. selectTab sets it, and MyInfoCallback
	 * resets it to 0 when the User object changes.
	 */
	int currentTab = 0;

	/**
	 * A single grid shared by all three tabs; its adapter and column count change with the tab.
	 */
	PullToRefreshHeaderGridView pullRefreshGrid;

	private View headerView;

	private LinearLayout acceptedLayout;
	private LinearLayout evaluaLayout;
	private LinearLayout shippedLayout;
	private LinearLayout pendingLayout;

	private TextView pendingBadge;
	private TextView acceptedBadge;
	private TextView shippedBadge;
	private TextView evaluaBadge;

	private ImageView creditLevelIcon;
	private TextView productCount;
	private TextView marketCount;
	private TextView shopCount;
	private TextView floatProductCount;
	private TextView floatMarketCount;
	private TextView floatShopCount;
	private TextView credit;
	LinearLayout final_layout;
	private LinearLayout myorderLayout;
	/**
	 * Floating copy of the tab strip, found in the content layout rather than in the scrolling
	 * header.
	 */
	LinearLayout floatTabsLayout;
	private LinearLayout productTab;
	private LinearLayout shopTab;
	private LinearLayout marketTab;
	private LinearLayout floatProductTab;
	private LinearLayout floatShopTab;
	private LinearLayout floatMarketTab;
	private ActionBarHelper actionBar;
	private LinearLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyText;
	private LinearLayout footmarkLayout;
	private TextView userinfo;
	private TextView settingButton;
	/**
	 * Wraps the content layout in a state view; MyInfoCallback switches it between the error page
	 * and the content, and its retry reruns loadMineInfo.
	 */
	ViewStateManager pageController;

	private TextView creditCardUsableMoney;// 可用金额
	private TextView creditCardWaitMoney;// 待结算金额
	private TextView creditCardOverdueMoney;// 逾期金额
	private LinearLayout creditCardLayout;// 金融主布局
	private TextView creditCardStatusText; // 金融状态

	private ImageView creditCardHelpIcon; // 金融帮助图标
	private ImageView creditCardNextIcon; // 金融下一个页面图标
	private LinearLayout creditCardEntry; // 金融入口布局
	int screenWidth = 0;
	
	private UserApi2 mineApi;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtils.debug("MineFragment", "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 is used both by the settings screen and by the login screen opened in
		// onCreate and onHiddenChanged.
		if (requestCode == 101) {// 返回状态事件
			if (resultCode == Activity.RESULT_OK) {// 说明是修改头像返回事件
				LogUtils.debug("MineFragment", "修改头像返回之后同步更新fragment的头像:");
				((MainActivity) this.getActivity())
						.selectTab(R.id.main_home);
			}
		} else if (requestCode == 1) {// 从个人信息页面返回
			if (resultCode == Activity.RESULT_OK) {// 如果返回成功说明是设置头像返回
				LogUtils.debug("MineFragment", "修改头像返回之后同步更新fragment的头像:"
						+ accountManager.getUser().getPortrait());
				// This local nicknameText hides the field of the same name. It falls back to the
				// user name when the nickname is null or empty, and updateHeader then writes the
				// field.
				String nicknameText = accountManager.getUser().getNickname();
				if (nicknameText == null || nicknameText.equals("")) {
					nicknameText = accountManager.getUser().getUserName();
				}
				updateHeader(accountManager.getUser().getPortrait(), nicknameText);
			}
		}
	}

	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.footmark:
			startActivity(new Intent(getActivity(), FootmarkActivity.class));
			break;
		case R.id.headpic:
		case R.id.img_userinfo:
			// Request code 1 makes onActivityResult refresh the avatar and nickname when RESULT_OK
			// comes back.
			startActivityForResult(new Intent(getActivity(),
					MyInfoActivity.class), 1);
			break;
		// Tab clicks from both strips share these ids. Goods use two columns, shops and markets
		// one. A page is fetched only when that tab's list is still empty, so switching back to a
		// filled tab shows the cached rows without a request.
		case R.id.product:
			this.selectTab(0);
			pullRefreshGrid.getRefreshableView()
					.setNumColumns(2);
			pullRefreshGrid.setAdapter(productAdapter);
			if (goodsList.size() <= 0) {
				loadGoodsPage();
			}
			break;

		case R.id.shop:
			this.selectTab(1);
			pullRefreshGrid.getRefreshableView()
					.setNumColumns(1);
			pullRefreshGrid.setAdapter(shopAdapter);
			if (shopList.size() <= 0) {
				loadShopPage();
			}
			break;

		case R.id.market:
			this.selectTab(2);
			pullRefreshGrid.getRefreshableView()
					.setNumColumns(1);
			pullRefreshGrid.setAdapter(marketAdapter);
			if (marketList.size() <= 0) {
				loadMarketPage();
			}
			break;

		// Each order entry opens the order list filtered by its OrderType; the myorder entry uses
		// ALL.
		case R.id.padding:
			startActivity(OrderListActivity
					.createIntent(this.getActivity(), OrderType.PENDING));
			break;
		case R.id.accepted:
			startActivity(OrderListActivity
					.createIntent(this.getActivity(), OrderType.ACCEPTED));
			break;
		case R.id.shipped:
			startActivity(OrderListActivity
					.createIntent(this.getActivity(), OrderType.SHIPPED));
			break;
		case R.id.evalua:
			startActivity(OrderListActivity.createIntent(this.getActivity(),
					OrderType.EVALUATE));
			break;
		case R.id.myorder:
			startActivity(OrderListActivity
					.createIntent(this.getActivity(), OrderType.ALL));
			break;
		case R.id.setting:
			Intent intent = new Intent(this.getActivity(), SettingNewActivity.class);
			// On RESULT_OK, onActivityResult sends MainActivity to the home tab for this request
			// code.
			this.startActivityForResult(intent, 101);
			break;
		case R.id.creditcard_layout2:
			Intent creditcardlayout_intent = new Intent(this.getActivity(),
					CreditCardActivity.class);
			startActivity(creditcardlayout_intent);
			break;
		case R.id.fragment_new_myinfo_useimg:
			Intent creditcardhelpicon_intent = new Intent(this.getActivity(),
					CreditCardHelpActivity.class);
			startActivity(creditcardhelpicon_intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.debug("MineFragment", "onCreate");
		super.onCreate(savedInstanceState);
		this.accountManager = AppManager.getAccountManager();
		mineApi = new UserApi2(this.getActivity());

		// 加载默认布局
		this.pageController = new StateViewBuilder(getActivity()).build();
		pageController.setRetryListener(new MineRetryListener(this));
		// A logged-out user is sent to the login screen with request code 101; onHiddenChanged
		// repeats this check each time the fragment is shown.
		if (!this.accountManager.isLoggedIn()) {
			// 如果第一次登陆则必须登陆，否则不允许停留在个人中心页面
			startActivityForResult(
					new Intent(this.getActivity(), LoginActivity.class)
							.putExtra("flag_restart_main", ""), 101);
		}

	}

	/**
	 * 返回视图对象
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The content layout comes from pageController, so its error and content states wrap the
		// grid.
		View view = pageController
				.createContentView(R.layout.fragment_new_myinfolist);

		this.initActionBar();
		screenWidth = DensityUtil.getScreenSize(this.getActivity()).x;
		// headerView is inflated with no parent and is only added to the grid further down, so
		// until then it is not part of view's tree.
		headerView = View.inflate(this.getActivity(),
				R.layout.fragment_new_myinfo, null);
		this.pullRefreshGrid = (PullToRefreshHeaderGridView) view
				.findViewById(R.id.listview);
		// 初始化头像上半部分
		this.avatarImage = (ImageView) headerView.findViewById(R.id.headpic);
		this.avatarImage.setOnClickListener(this);
		this.creditLevelIcon = (ImageView) headerView
				.findViewById(R.id.lever_icon1);
		this.emptyImage = (ImageView) headerView.findViewById(R.id.ept_img);
		this.nicknameText = (TextView) headerView.findViewById(R.id.username);
		this.emptyText = (TextView) headerView.findViewById(R.id.ept_text);
		this.settingButton = (TextView) headerView.findViewById(R.id.setting);
		this.userinfo = (TextView) headerView.findViewById(R.id.img_userinfo);
		this.emptyLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_empty);
		this.myorderLayout = (LinearLayout) headerView
				.findViewById(R.id.myorder);
		this.pendingLayout = (LinearLayout) headerView
				.findViewById(R.id.padding);
		this.acceptedLayout = (LinearLayout) headerView
				.findViewById(R.id.accepted);
		this.shippedLayout = (LinearLayout) headerView
				.findViewById(R.id.shipped);
		this.evaluaLayout = (LinearLayout) headerView.findViewById(R.id.evalua);
		this.footmarkLayout = (LinearLayout) headerView
				.findViewById(R.id.footmark);
		this.evaluaBadge = (TextView) headerView.findViewById(R.id.red_evalua);
		this.pendingBadge = (TextView) headerView.findViewById(R.id.red_padding);
		this.acceptedBadge = (TextView) headerView
				.findViewById(R.id.red_accepted);
		this.shippedBadge = (TextView) headerView.findViewById(R.id.red_shipped);

		this.shopTab = (LinearLayout) headerView.findViewById(R.id.shop);
		this.marketTab = (LinearLayout) headerView.findViewById(R.id.market);
		this.productTab = (LinearLayout) headerView.findViewById(R.id.product);
		this.marketCount = (TextView) headerView
				.findViewById(R.id.market_count);
		this.productCount = (TextView) headerView
				.findViewById(R.id.product_count);
		this.shopCount = (TextView) headerView.findViewById(R.id.shop_count);

		// These use the same ids as the header's tab strip. Because headerView is not yet in
		// view's tree, these lookups find the floating strip's copies instead.
		this.floatMarketCount = (TextView) view.findViewById(R.id.market_count);
		this.floatProductCount = (TextView) view
				.findViewById(R.id.product_count);
		this.floatShopCount = (TextView) view.findViewById(R.id.shop_count);

		this.floatShopTab = (LinearLayout) view.findViewById(R.id.shop);
		this.floatMarketTab = (LinearLayout) view.findViewById(R.id.market);
		this.floatProductTab = (LinearLayout) view.findViewById(R.id.product);

		this.creditCardEntry = (LinearLayout) headerView
				.findViewById(R.id.creditcard_layout2);
		this.creditCardHelpIcon = (ImageView) headerView
				.findViewById(R.id.fragment_new_myinfo_useimg);
		this.creditCardNextIcon = (ImageView) headerView
				.findViewById(R.id.fragment_new_myinfo_nextimg);
		this.creditCardStatusText = (TextView) headerView
				.findViewById(R.id.fragment_new_myinfo_textstate);
		this.creditCardUsableMoney = (TextView) headerView
				.findViewById(R.id.fragment_new_myinfo_usablemoney);
		this.creditCardWaitMoney = (TextView) headerView
				.findViewById(R.id.fragment_new_myinfo_wait);
		this.creditCardOverdueMoney = (TextView) headerView
				.findViewById(R.id.fragment_new_myinfo_overdue);
		this.creditCardLayout = (LinearLayout) headerView
				.findViewById(R.id.creditcard_layout);

		// One listener serves every clickable view, and onClick dispatches on the view id.
		creditCardHelpIcon.setOnClickListener(this); // 设置图标监听事件
		creditCardNextIcon.setOnClickListener(this);// 设置向导监听事件
		creditCardEntry.setOnClickListener(this); // 设置整筐监听事件
		this.myorderLayout.setOnClickListener(this);
		this.pendingLayout.setOnClickListener(this);
		this.acceptedLayout.setOnClickListener(this);
		this.shippedLayout.setOnClickListener(this);
		this.evaluaLayout.setOnClickListener(this);
		this.shopTab.setOnClickListener(this);
		this.marketTab.setOnClickListener(this);
		this.productTab.setOnClickListener(this);
		this.floatShopTab.setOnClickListener(this);
		this.floatMarketTab.setOnClickListener(this);
		this.floatProductTab.setOnClickListener(this);
		this.userinfo.setOnClickListener(this);
		this.footmarkLayout.setOnClickListener(this);
		this.settingButton.setOnClickListener(this);
		this.creditCardLayout = (LinearLayout) headerView
				.findViewById(R.id.creditcard_layout);
		// 4、设置列表属性
		pullRefreshGrid.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// The header becomes the grid's first row, so the profile, badges and header tab strip
		// scroll together with the items.
		pullRefreshGrid.getRefreshableView().addHeaderView(headerView);
		pullRefreshGrid.getRefreshableView().setNumColumns(2);
		pullRefreshGrid.getRefreshableView()
				.setVerticalSpacing(20);
		pullRefreshGrid.getRefreshableView()
				.setVerticalScrollBarEnabled(false);
		pullRefreshGrid.setOnRefreshListener(new RefreshListener(this));
		ImageLoader2.pauseOnScroll(((AbsListView) pullRefreshGrid
				.getRefreshableView()));

		// 浮动标签View
		this.final_layout = (LinearLayout) headerView
				.findViewById(R.id.sure_layout);
		this.floatTabsLayout = (LinearLayout) view
				.findViewById(R.id.shop_tabs_float);
		pullRefreshGrid.getRefreshableView()
				.setOnScrollListener(new ScrollVisibilityListener(this));
		// Each adapter is given the fragment's own list. The callbacks later fill these lists in
		// place before calling notifyDataSetChanged.
		productAdapter = new GoodsListAdapter(goodsList, true);
		shopAdapter = new ShopAdapter(LayoutInflater.from(this.getActivity()),
				shopList, this.getActivity());
		marketAdapter = new MarketAdapter(LayoutInflater.from(this
				.getActivity()), marketList);
		// Goods is the starting tab, matching currentTab 0 and the two columns set above.
		pullRefreshGrid.setAdapter(this.productAdapter);

		productAdapter.setListener(new GoodsItemClickListener(this));
		shopAdapter.setClickListener(new ShopItemClickListener(this));
		marketAdapter.setClickListener(new MarketItemClickListener(this));

		// loadMineInfo sets isLoading, so the onResume that follows view creation skips a second
		// request while this one is pending.
		if (AccountManager.getInstance().isLoggedIn()) {
			loadMineInfo();
		}
		return view;
	}

	/**
	 * 是否正在加载我的信息
	 */
	boolean isLoading = false;
	@Override
	public void onDestroy() {
		LogUtils.debug("MineFragment", "onDestroy");
		// 取消获得用户的信息请求接口
		mineApi.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtils.debug("MineFragment", "onHiddenChanged");
		super.onHiddenChanged(hidden);
		// Showing the fragment either forces the login screen (request code 101) or reloads the
		// profile. Unlike onResume, this reload does not check isLoading.
		if (!hidden) {
			if (!this.accountManager.isLoggedIn()) {
				AppConfig.debug = true;
				// 如果第一次登陆则必须登陆，否则不允许停留在个人中心页面
				startActivityForResult(new Intent(this.getActivity(),
						LoginActivity.class).putExtra(
						"flag_restart_main", ""), 101);
			} else {
					loadMineInfo();
			}
		}
		
		// 即将要显示，请求处理actionbar消息
		if (!hidden) {
			// initActionBar hides the shared top bar while this page is shown; the else branch
			// makes the bar visible again when the page is hidden.
			initActionBar();
			
		} else {
			// 告诉容器即将要被隐藏
			getTopBar().setActionBarVisible(true);
		}
	}

	/**
	 * 用户昵称和头像更新
	 */
	final void updateHeader(final String avatarUrl,
			final String nickname) {
		nicknameText.setText(nickname);

		// The avatar loads asynchronously; ImageLoadListener is given the fragment and the URL it
		// was asked for.
		ImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadListener(this,avatarUrl));
	}




	private void initActionBar() {
		// 从主页切换过来需要隐藏ActionBar
		actionBar = this.getTopBar();
		actionBar.setActionBarVisible(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.debug("MineFragment", "onResume");

		// Skips the request while one started from onCreateView or onHiddenChanged is still
		// pending.
		if (AccountManager.getInstance().isLoggedIn() && !isLoading) {
			loadMineInfo();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 加载我的信息
	 */
	final void loadMineInfo() {
		// isLoading stays true until MyInfoCallback runs, which clears it after both successful
		// and failed responses.
		isLoading = true;
		mineApi.getMyInfo(new MyInfoCallback(this));
	}

	/**
	 * 加载当前tab的下一页: 0 商品, 1 店铺, 2 市场
	 */
	final void loadMore(int tab) {
		// Any tab index other than 0, 1 or 2 starts no request.
		switch (tab) {
		case 0:
			loadGoodsPage();
			break;
		case 1:
			loadShopPage();
			break;
		case 2:
			loadMarketPage();
			break;
		}
	}

	/**
	 * 加载更多的店铺
	 */
	final void loadShopPage() {
		// Example: after pages 1 and 2 have loaded with isRefreshing false, shopPage is 2 and this
		// call requests page 3. With isRefreshing true it requests page 1 again.
		if (this.isRefreshing) {
			this.shopPage = 1;
		} else {
			shopPage += 1;
		}
		mineApi.getFollowShops(new ShopListResponseListener(this), shopPage);
	}

	/**
	 * 加载更多市场的列表
	 */
	final void loadMarketPage() {
		// MarketListCallback lowers marketPage by one after an empty page, so this increment can
		// request that same page again.
		if (this.isRefreshing) {
			this.marketPage = 1;
		} else {
			marketPage += 1;
		}
		mineApi
				.getFollowMarkets(new MarketListCallback(this),
						marketPage);
	}

	/**
	 * 加载关注的商品列表
	 */
	final void loadGoodsPage() {
		// 如果是刷新则从新开始计算
		if (this.isRefreshing) {
			this.goodsPage = 1;
		} else {
			goodsPage += 1;
		}
		// GoodsListCallback appends the result to goodsList, or replaces the list's contents when
		// isRefreshing is set.
		mineApi
				.getFollowGoods(new GoodsListCallback(this), goodsPage);
	}

	/**
	 * 切换到tab相对应的空视图
	 */
	final void updateEmptyView() {
		// emptyLayout sits in the header and is shared by the three tabs. Each case swaps in its
		// own image and text and shows the layout only while that tab's list is empty. Visibility
		// is changed only when it differs from the target, and a tab value outside 0-2 leaves the
		// view as it is.
		switch (this.currentTab) {
		case 0:// 商品
			if (this.goodsList.size() == 0) {
				if (this.emptyLayout.getVisibility() == View.GONE) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				}
				emptyImage.setImageDrawable(this.getResources().getDrawable(
						R.drawable.icon_empty_commodity));
				emptyText.setText("暂无商品");
			} else if (this.emptyLayout.getVisibility() == View.VISIBLE) {
				this.emptyLayout.setVisibility(View.GONE);
			}
			break;
		case 1:// 店铺
			if (this.shopList.size() == 0) {
				if (this.emptyLayout.getVisibility() == View.GONE) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				}
				emptyImage.setImageDrawable(this.getResources().getDrawable(
						R.drawable.icon_empty_shop));
				emptyText.setText("暂无店铺");
			} else if (this.emptyLayout.getVisibility() == View.VISIBLE) {
				this.emptyLayout.setVisibility(View.GONE);
			}
			break;
		case 2:// 市场
			if (this.marketList.size() == 0) {
				if (this.emptyLayout.getVisibility() == View.GONE) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				}
				emptyImage.setImageDrawable(this.getResources().getDrawable(
						R.drawable.icon_empty_market));
				emptyText.setText("暂无市场");
			} else if (this.emptyLayout.getVisibility() == View.VISIBLE) {
				this.emptyLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 点击tab的时候处理
	 * 
	 * @param tab
	 */
	final void selectTab(int tab) {
		// Both strips get the same selection, so the floating copy matches the header. An index
		// outside 0-2 leaves currentTab and the selection unchanged. The empty view is refreshed
		// last because updateEmptyView reads currentTab.
		switch (tab) {
		case 0:
			this.currentTab = 0;
			this.productTab.setSelected(true);
			this.shopTab.setSelected(false);
			this.marketTab.setSelected(false);
			this.floatProductTab.setSelected(true);
			this.floatShopTab.setSelected(false);
			this.floatMarketTab.setSelected(false);
			break;
		case 1:
			this.currentTab = 1;
			this.productTab.setSelected(false);
			this.shopTab.setSelected(true);
			this.marketTab.setSelected(false);
			this.floatProductTab.setSelected(false);
			this.floatShopTab.setSelected(true);
			this.floatMarketTab.setSelected(false);
			break;
		case 2:
			this.currentTab = 2;
			this.productTab.setSelected(false);
			this.shopTab.setSelected(false);
			this.marketTab.setSelected(true);
			this.floatProductTab.setSelected(false);
			this.floatShopTab.setSelected(false);
			this.floatMarketTab.setSelected(true);
			break;
		}
		updateEmptyView();
	}

	final void bindMyInfo(final MyInfoV2 myInfo) {
		// Badge counts arrive as strings. Exactly "0" hides a badge and any other value is shown
		// as its text, so each of the four getters must return a non-null string.
		if (myInfo.getEvalua().equals("0")) {
			this.evaluaBadge.setVisibility(View.GONE);
		} else {
			this.evaluaBadge.setVisibility(View.VISIBLE);
			this.evaluaBadge.setText(myInfo.getEvalua());
		}

		if (myInfo.getPending().equals("0")) {
			this.pendingBadge.setVisibility(View.GONE);
		} else {
			this.pendingBadge.setVisibility(View.VISIBLE);
			this.pendingBadge.setText(myInfo.getPending());
		}

		if (myInfo.getAccepted().equals("0")) {
			this.acceptedBadge.setVisibility(View.GONE);
		} else {
			this.acceptedBadge.setVisibility(View.VISIBLE);
			this.acceptedBadge.setText(myInfo.getAccepted());
		}

		if (myInfo.getShipped().equals("0")) {
			this.shippedBadge.setVisibility(View.GONE);
		} else {
			this.shippedBadge.setVisibility(View.VISIBLE);
			this.shippedBadge.setText(myInfo.getShipped());
		}
		ImageLoader2.displayImage(myInfo.getUserCreditIcon(),
				creditLevelIcon);
		// Counts above 99 show as "99+": e.g. 150 becomes "99+" and 42 becomes "42". The same
		// values go to the header strip and the floating strip.
		this.marketCount.setText(myInfo.getMyFollow().getMarketCount() > 99 ? "99+"
				: myInfo.getMyFollow().getMarketCount() + "");
		this.productCount.setText(myInfo.getMyFollow()
				.getGoodsCount() > 99 ? "99+" : myInfo.getMyFollow()
				.getGoodsCount()
				+ "");
		this.shopCount.setText(myInfo.getMyFollow().getStoreCount() > 99 ? "99+"
				: myInfo.getMyFollow().getStoreCount() + "");

		this.floatMarketCount.setText(myInfo.getMyFollow()
				.getMarketCount() > 99 ? "99+" : myInfo.getMyFollow()
				.getMarketCount()
				+ "");
		this.floatProductCount.setText(myInfo.getMyFollow()
				.getGoodsCount() > 99 ? "99+" : myInfo.getMyFollow()
				.getGoodsCount()
				+ "");
		this.floatShopCount
				.setText(myInfo.getMyFollow().getStoreCount() > 99 ? "99+"
						: myInfo.getMyFollow().getStoreCount() + "");
		// These lines mark the market tab as selected without changing currentTab. MyInfoCallback
		// calls selectTab(currentTab) right after bindMyInfo, which replaces this selection.
		this.productTab.setSelected(false);
		this.shopTab.setSelected(false);
		this.marketTab.setSelected(true);
		this.floatProductTab.setSelected(false);
		this.floatShopTab.setSelected(false);
		this.floatMarketTab.setSelected(true);
	}

	/**
	 * 1、如果没有开通金融则不显示金融布局 2、如果开通了金融但是金融遇到问题状态显示金融遇到问题的布局
	 * 
	 * @param myInfo
	 */
	public final void bindCreditCard(final MyInfoV2 myInfo) {
		// A null myInfo leaves the whole credit card block untouched.
		if (myInfo != null) {
			this.creditCardStatusText.setText(myInfo.getCreditCardStatusText()); // 设置信用卡信息
			float usablemoney = myInfo.getCreditCardLimit();
			float waitmoney = myInfo.getCreditCardLoanExpiring();
			float overduemoney = myInfo.getCreditCardLoanExpired();
			// Each amount is formatted with two decimals after the currency sign; e.g. 1234.5
			// becomes "￥1234.50".
			this.creditCardUsableMoney.setText(String.format("￥%1$.2f",
					usablemoney));
			this.creditCardWaitMoney.setText(String.format("￥%1$.2f",
					waitmoney));
			this.creditCardOverdueMoney.setText(String.format("￥%1$.2f",
					overduemoney));
			if (myInfo.hasCreditCard()) {  
				// 如果用户已经开通了金融则让金融对应的布局显示
				this.creditCardLayout.setVisibility(View.VISIBLE);
			} else {
				// 否则让其对应的布局不显示
				this.creditCardLayout.setVisibility(View.GONE);
			}
		}
	}
}
