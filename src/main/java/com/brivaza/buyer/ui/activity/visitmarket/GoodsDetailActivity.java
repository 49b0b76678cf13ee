/*
 * Shows one goods item as a server HTML page in a WebView, framed by native back, share,
 * footprint, cart, follow, chat and buy controls. onCreate reads and checks the goods id, records
 * a footprint, builds the state layout, composes the page URL, creates the API clients and
 * requests the detail. onAttachedToWindow then configures the WebView, registers
 * GoodDetailInterface and loads the URL. Listener classes in this package share fields such as
 * goodsDetail, favorited, goodsInfoLoaded and saveImageTask, and the bridge reads this activity
 * directly. Actions that need an account show a login dialog instead, and onDestroy cancels
 * requests, the WebView client and any running download.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.category.CategoryDialog;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.buyer.ui.dialog.NetConfigDialog;
import com.brivaza.buyer.ui.dialog.AlertMessageDialog;
import com.brivaza.buyer.util.ShareHelper;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.DownloadListener;
import com.brivaza.sellerbuyer.net.DownloadTask;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.PageWebViewClient;

import java.io.File;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

	ViewStateManager pageLayout;

	private GoodsApi goodsRequest;
	private FollowApi2 followRequest;
	private ShopCarApi cartRequest;
	LoadingDialog loadingDialog;

	GoodsDetailV2 goodsDetail;
	AccountManager userManager;

	WebView webView;
	PageWebViewClient webClient;
	GoodDetailInterface jsInterface;
	private String detailUrl;

	/**
	 * Non-null while an image download is running; showSaveImageMenu refuses to open until
	 * unlockShareTransaction clears it.
	 */
	DownloadTask saveImageTask;
	DownloadListener saveImageListener = new GoodsSaveListener(this);
	String savedImagePath;

	/** 详情页传入的id */
	int goodsId = 0;
	/** 当前登录的用户，0没登陆 */
	int userId = 0;

	/** 标识是否收藏为true，未收藏为false */
	boolean favorited = false;
	/** 网页是否已设置商品信息 */
	boolean goodsInfoLoaded = false;

	/** 商品详情传过来的对象 */
	Goods goods;

	/**
	 * 创建进入该activity的Intent
	 *
	 * @param context
	 * @param goodsId
	 *            商品ID
	 * @param goods
	 *            可能会有数据为空的属性
	 */
	public static Intent buildIntent(Context context, String goodsId) {
		// Delegates with no Goods, so the detail page starts without a footprint record.
		return buildIntent(context, goodsId, null);
	}

	public static Intent buildIntent(Context context, String goodsId, Goods goods) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("param_goodsid", goodsId);
		intent.putExtra("param_goods", goods);
		return intent;
	}


	/**
	 * 根据商品id获得详情页的链接
	 *
	 * @param goodsId
	 *            商品id
	 */
	public static String getDetailUrl(Context context, int goodsId) {
		// For goods 42 this gives the configured server URL followed by "/goods/42.html".
		return new StringBuilder().append(OnlineConfig.getServerUrl(context)).append("/goods/").append(goodsId).append(".html").toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String goodsIdString = intent.getStringExtra("param_goodsid");
		try {
			goodsId = Integer.parseInt(goodsIdString);
		} catch (Exception ignore) {
		}
		// The early return leaves goodsRequest and the other clients null, which is why onDestroy
		// checks goodsRequest before cancelling.
		if (goodsId <= 0) {
			showToast("商品id错误");
			finish();
			return;
		}

		goods = (Goods) intent.getSerializableExtra("param_goods");
		if (goods != null) {
			// A footprint is saved only when the caller passed a Goods object.
			LocalDataStore.saveFootMark(goods);
		}

		getTopBar().hideActionBar();

		pageLayout = new StateViewBuilder(this).build();
		pageLayout.setRetryListener(new GoodsDetailRetryListener(this));
		setContentView(pageLayout.inflateContent(R.layout.activity_goods_detail));

		loadingDialog = LoadingDialog.newDialog(this, null, "加载中...");
		webView = (WebView) findViewById(R.id.good_detail_webview);
		findViewById(R.id.good_detail_back_imageview).setOnClickListener(this);

		userManager = AccountManager.getInstance();
		if (userManager.isLoggedIn()) {
			userId = Integer.parseInt(userManager.getUser().getUid());
		}

		pageLayout.showContent();

		// A logged-in user 7 gives ".../goods/42.html?isInApp=1&userId=7"; a guest gets only the
		// isInApp parameter.
		detailUrl = getDetailUrl(this, goodsId) + "?isInApp=1";
		if (userManager.isLoggedIn()) {
			detailUrl += ("&userId=" + userId);
		}

		goodsRequest = new GoodsApi(this);
		followRequest = new FollowApi2(this);
		cartRequest = new ShopCarApi(this);

		loadGoodsDetail();
	}
	/**
	 * 加载商品详情
	 */
	private void loadGoodsDetail() {
		// GoodsDetailResponseListener handles the reply; this is also the retry path after
		// onActivityResult.
		goodsRequest.getGoodsDetail(goodsId, new GoodsDetailResponseListener(this));
	}

	private void showLoginDialog(String msg) {
		new ConfirmDialog(this).setListener(new GoodsDetailFollowCallback(this)).setTitleText("登录").setMessage(msg).setConfirmText("登录").show();
	}

	/**
	 * 切换关注状态
	 */
	final void toggleFollow(boolean login) {
		if (!userManager.isLoggedIn()) {
			showLoginDialog("您需要登录才能收藏。");
			return;
		}
		// The operation value is -1 when the goods is currently favorited and 1 otherwise, so each
		// call flips the state.
		followRequest.opFollow(1, goodsId, (favorited ? -1 : 1), new GoodsFollowResponseListener(this, login));
	}

	/** 弹出保存图片菜单 */
	void showSaveImageMenu(String imageUrl) {
		if (saveImageTask == null) {
			new NetConfigDialog(this).setItems("保存图片").setItemSelectListener(new GoodsDetailChoiceListener(this, imageUrl)).show();
		}
	}

	/** 设置购买按钮是否可用 */
	void setBuyEnabled(boolean enabled) {
		// Switches background, text colours and enabled state together so the button always looks
		// as it behaves.
		mBuyBtn.setBackgroundResource(enabled ? R.drawable.bg_btn_red : R.drawable.bg_btn_gray_radius);
		mBuyBtn.setTextColor(getResources()
				.getColorStateList(enabled ? R.color.selector_button_blue : R.color.selector_button_gray));
		mBuyBtn.setEnabled(enabled);
	}

	void showCannotCallTip() {
		showToast(R.string.general_cannot_phone_call_tip);
	}

	/** 商品已被删除时的提示 */
	void showGoodsDeletedDialog() {
		webView.setVisibility(View.GONE);
		// goodsDetail must already be set when the user is logged in, because its follow flag
		// picks the dialog. A followed item offers to unfollow; any other case only offers to
		// close.
		if (userManager.isLoggedIn() && goodsDetail.isFollowed()) {
			new ConfirmDialog(this).setListener(new GoodsDetailConfirmCallback(this)).setTitleText("错误")
					.setMessage("该商品已被删除").setConfirmText("取消收藏").setCancelText("关闭")
					.show();
		} else {
			new AlertMessageDialog(this).setListener(new GoodsDetailCloseListener(this)).setTitleText("错误 ")
					.setMessage("该商品已被删除").setConfirmText("关闭").show();
		}
	}

	@Override
	public void onBackPressed() {
		// The bridge gets the first chance to handle back; the normal back runs only when doBack
		// returns false. jsInterface exists only after onAttachedToWindow.
		if (!jsInterface.doBack()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.good_detail_back_imageview: // 返回按钮
			onBackPressed();
			break;
		case R.id.good_detail_foot_imageview: // 我的足迹按钮
			if (userManager.isLoggedIn()) {
				if (categoryDialog == null) {
					categoryDialog = new CategoryDialog(this);
				}
				categoryDialog.show();
			} else {
				showLoginDialog("您需要登录才能查看您的足迹。");
			}
			break;
		case R.id.good_detail_share_imageview: // 分享按钮
			share();
			break;
		case R.id.good_detail_cart_button: // 进入进货车
			if (userManager.isLoggedIn()) {
				Intent intentShopCar = new Intent(this, MainActivity.class);
				intentShopCar.putExtra("event", R.id.main_shop_car);
				intentShopCar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentShopCar);
			} else {
				showLoginDialog("您需要登录才能使用进货车。");
			}

			break;
		case R.id.good_detail_follow_button:// 关注按钮
			toggleFollow(false);
			break;
		case R.id.good_detail_chat_button: // 聊聊按钮
			// The store id comes from the server detail first, then from the id the page sent
			// through setGoodsInfo. If both are 0 the chat is refused before the login check.
			int storeId = goodsDetail != null ? goodsDetail.getStoreID() : 0;
			if (storeId == 0) {
				storeId = jsInterface.getStoreId();
			}
			if (storeId == 0) {
				showToast("店铺信息错误");
				break;
			}
			if (!userManager.isLoggedIn()) {
				showLoginDialog("您需要登录才能与对方聊天。");
				break;
			}
			// Blocks opening a chat with the user's own store by comparing the store id with the
			// logged-in uid.
			if (goodsDetail != null && goodsDetail.getStoreID() == userId) {
				showToast("不能和自己聊天");
				break;
			}
			String storePhone = jsInterface.getStorePhone();
			startActivity(TestChatOneToOneActivity.createIntent(this, String.valueOf(storeId), storePhone, goodsDetail));
			break;
		case R.id.good_detail_buy_button: // 直接购买按钮
			if (userManager.isLoggedIn()) {
				// 打开添加进货车页面
				startActivity(EditShopCarListActivity.createIntent(this, String.valueOf(goodsId), 1));
			} else {
				showLoginDialog("您需要登录才能加入进货车。");
			}
			break;
		default:
			break;
		}
	}

	/** 分享 */
	final void share() {
		// Sharing is skipped when the detail has not loaded or its share content is empty.
		if (goodsDetail != null && goodsDetail.getShareContent().length() > 0) {
			ShareHelper.share(this, goodsDetail.getGoodsName(), goodsDetail.getShareContent(), goodsDetail.getShareUrl(),
					goodsDetail.getShareImage());
		}

	}

	@ViewInject(viewId = R.id.good_detail_buy_button, click = true)
	Button mBuyBtn; // 购买按钮

	@ViewInject(viewId = R.id.good_detail_chat_button, click = true)
	private Button mChatBtn; // 聊聊按钮

	@ViewInject(viewId = R.id.good_detail_follow_button, click = true)
	ImageButton mFollowBtn; // 关注按钮

	@ViewInject(viewId = R.id.good_detail_cart_button, click = true)
	private ImageButton mCartBtn; // 进货车按钮

	@ViewInject(viewId = R.id.good_detail_foot_imageview, click = true)
	private View mFootBtn; // 我的足迹

	@ViewInject(viewId = R.id.good_detail_share_imageview, click = true)
	private View mShareBtn; // 分享按钮

	@ViewInject(viewId = R.id.good_detail_cartnum_textview)
	TextView mCartNumView;

	private CategoryDialog categoryDialog;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// JavaScript is enabled before the bridge is added and the URL is loaded, so page script
		// can call it from its first run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webClient = new PageWebViewClient(webView, new GoodsDetailProgressListener(this));
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new WebChromeClient());
		jsInterface = new GoodDetailInterface(this, this, webView);
		webView.addJavascriptInterface(jsInterface, "Android");
		webView.setOnLongClickListener(new GoodsDetailImageLongClickListener(this));
		webView.loadUrl(detailUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode && requestCode == 101) {
			loadGoodsDetail();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cart count is refreshed on every resume for logged-in users, including after
		// returning from the cart or the cart editor.
		if (userManager.isLoggedIn()) {
			cartRequest.getCartCount(new GoodsCartCountListener(this));
		}
	}

	/** 保存图片 */
	void saveImage(String imageUrl) {
		// Without mounted external storage nothing is written and the user is told why.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			showToast("没有挂载SD卡，无法保存图片。");
			return;
		}
		savedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
				+ "shopapp" + File.separator;
		File dir = new File(savedImagePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A millisecond timestamp name, such as DCIM/shopapp/<millis>.jpg, keeps repeated saves
		// from overwriting each other.
		savedImagePath = savedImagePath + System.currentTimeMillis() + ".jpg";
		// A copy already in ImageLoader2's cache is written at once; otherwise a download starts,
		// and saveImageListener finishes the job.
		if (ImageLoader2.saveCachedImage(imageUrl, savedImagePath)) {
			scanSavedImage();
		} else {
			saveImageTask = new DownloadTask(imageUrl, new File(savedImagePath), saveImageListener);
			saveImageTask.execute();
		}
	}

	/** 保存结束, 允许再次保存 */
	final void unlockShareTransaction() {
		saveImageTask = null;
	}

	final void scanSavedImage() {
		showToast("已经保存图片至 " + savedImagePath);
		// The media scanner broadcast makes the new file appear in gallery apps.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(savedImagePath)));
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		// All three clients are created together in onCreate, so one null check covers them.
		if (goodsRequest != null) {
			goodsRequest.cancelRequests();
			followRequest.cancelRequests();
			cartRequest.cancelRequests();
		}
		if (webClient != null) {
			webClient.release();
		}
		if (saveImageTask != null) {
			saveImageTask.cancel(true);
		}
		if (loadingDialog != null) {
			// The dialog is dropped after dismissal so nothing holds it once the activity is gone.
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

}
