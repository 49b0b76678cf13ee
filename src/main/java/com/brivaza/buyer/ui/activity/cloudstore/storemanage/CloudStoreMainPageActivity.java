/*
 * Store owner's home screen: a header with logo, store name and shortcuts for the store link, a
 * code page, sharing and quick upload, plus a grid of twelve menu cells. onCreate builds the
 * state-view frame, fills the header from the user info passed in the intent and from
 * UserInfoManager, and wires listeners. onResume requests the store page data each time the screen
 * returns, and onDestroy cancels pending requests. Grid positions 0 to 6 open their screens and
 * later cells do nothing; editing the logo or name returns a new name through onActivityResult.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageUp;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardEntryActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardManageActivity;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source.FreightSourceInitPageActivity;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.CustomeManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.fundsmanagement.CloudBalanceActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.GoodsManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.UploadGoodsActivity;
import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的->云掌柜
 *
 */
public class CloudStoreMainPageActivity extends CloudBaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	
	/** 账户信息资料 */
	CloudMainPageJson pageData;
	ViewStateManager pageFrame;

	/** 数据请求 */
	private BalanceRequestManager requestManager;
	private AccountManager userSession;
	private MyInfoV2 userInfo;
	
	/**
	 * Paired by position with menuIcons; the last two entries are empty filler cells.
	 */
	private List<String> menuLabels = new ArrayList<String>();

	Context context;
	private int screenHeight;
	private int screenWidth;

	/** 商家logo */
	private ImageView logoView;
	
	/** 上传按钮 */
	private ImageView uploadButton;
	
	/** 功能按钮部分 */
	private GridView gridView;
	
	/** 设置按钮（隐藏） */
	private ImageView setButton;
	
	/** 店铺名 */
	TextView storeNameView;
	
	/** 主页链接 */
	String tryLookUrl;
	
	/** 主页链接 */
	private TextView tryLookView;
	
	/** 二维码 */
	private TextView codeView;
	
	/** 分享 */
	private TextView shareView;
	
	/** 返回 */
	private TextView leftText;
	
	@ViewInject(id=R.id.layout1)
	private LinearLayout layout1;
	
	@ViewInject(id=R.id.layout2)
	private LinearLayout layout2;
	
	@ViewInject(id=R.id.layout3)
	private LinearLayout layout3;
	
	
	/** 请求类型 */
	private String requestType = "1";
	
	/**
	 * Replaced by the intent's store id when one is passed; requestParams is what loadData sends.
	 */
	private String storeId = "";
	/** 请求参数 */
	private CloudMainPageUp requestParams = new CloudMainPageUp();
	
	/** 屏幕宽度的 25/96 */
	static int getScaledScreenWidth(CloudStoreMainPageActivity activity) {
		// Integer math rounds down: a 1080-pixel-wide screen gives 1080 * 25 / 96 = 281.
		return DensityUtil.getScreenSize(activity).x * 25 / 96;
	}

	public static Intent newIntent(Context context, MyInfoV2 userInfo) {
		Intent intent = new Intent(context, CloudStoreMainPageActivity.class);
		// The same extra key is read back in onCreate and reused for the card screens in
		// onItemClick.
		intent.putExtra("NewMainFragmentDatas",userInfo);
		return intent;
	}

	final void loadData() {
		// requestType stays "1" in this class, and the store id comes from onCreate, so loadData
		// needs onCreate to have run.
		requestParams.setType(requestType);
		requestManager.requestMainPage(requestParams, new StoreInfoCallback(this));
	}

	/** 店铺名不为空时显示到页面上 */
	static void showStoreName(CloudStoreMainPageActivity activity) {
		activity.pageData.getStore_name();
		// A null or empty name leaves the current text, which onCreate set from the nickname.
		if (activity.pageData.getStore_name() != null && !"".equals(activity.pageData.getStore_name())) {
			activity.storeNameView.setText(activity.pageData.getStore_name());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1111 matches the edit request started from the logo or name. The name is read from the
		// result's extras under "storeName".
		if(requestCode == 1111 && resultCode == RESULT_OK){
			String name = data.getStringExtra("storeName");
			if(null != name && !"".equals(name)){
				storeNameView.setText(name);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_upload_img: //快捷上传				
			Intent intent1 = new Intent(this,UploadGoodsActivity.class);
			startActivity(intent1);			
			break;

		case R.id.store_logo: //店铺logo
		case R.id.store_name:				
			// Request code 1111 is what onActivityResult checks for the edited name.
			startActivityForResult(CloudStoreSetActivity.createEditIntent(
					context, pageData),
					1111);
			break;
		case R.id.left_text:
			finish();
			break;
		case R.id.try_look:
			 try{
				 // If no app can open the link, startActivity throws and the catch keeps the
				 // screen running.
				 Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(tryLookUrl));
				 //启动 ACTION_VIEW 对应的操作
				 startActivity(intent);
			 }catch(Exception e){
				 // 无法打开链接时忽略
			 }
			 break;
		case R.id.code:
			startActivity(new Intent(context,StoreCodeActivity.class));
			break;
		case R.id.share:
			// The store page is shared once it has loaded.
			if (pageData != null) {
				new ShareDialogFragment(this, pageData)
						.showDialog(getSupportFragmentManager(),
								"share");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		pageFrame = new StateViewBuilder(context).build();
		pageFrame.setRetryListener(new PageLayoutListener(CloudStoreMainPageActivity.this));
		// The findViewById calls below need the content view set first.
		setContentView(pageFrame.createContentView(R.layout.activity_cloudstore_mainpage_cloud));

		userSession = AppManager.getAccountManager();
		requestManager = new BalanceRequestManager(context);
		
		getTopBar().hideActionBar();
		
		// 功能按钮
		menuLabels.add("商品管理");
		menuLabels.add("云卡设置");
		menuLabels.add("客户管理");
		menuLabels.add("订单管理");
		menuLabels.add("多商品分享");
		menuLabels.add("资金管理");
		menuLabels.add("云货源");
		menuLabels.add("云券管理");
		menuLabels.add("云砍价");
		menuLabels.add("云客源");
		menuLabels.add("");
		menuLabels.add("");

		logoView = (ImageView) findViewById(R.id.store_logo);		
		storeNameView = (TextView) findViewById(R.id.store_name);
		tryLookView = (TextView) findViewById(R.id.try_look);
		codeView = (TextView) findViewById(R.id.code);
		shareView = (TextView) findViewById(R.id.share);
		uploadButton = (ImageView) findViewById(R.id.add_upload_img);
		leftText = (TextView) findViewById(R.id.left_text);
		setButton = (ImageView) findViewById(R.id.cloud_set);
		setButton.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.cloudstore_mainpage_gridview);
		

		gridView.getLayoutParams();
		MenuGridAdapter menuGridAdapter = new MenuGridAdapter(this,
				menuLabels, context);
		gridView.setAdapter(menuGridAdapter);
		gridView.setOnItemClickListener(this);
		
		userInfo = (MyInfoV2) getIntent().getSerializableExtra(
				"NewMainFragmentDatas");
		// When the intent carries user info, its nickname and portrait fill the header and its
		// store id goes into requestParams.
		if (null != userInfo) {
			userInfo.isCloudStoreInfoAll();
			storeNameView.setText(userInfo.getNickname());
			ImageLoader2.displayImage(userInfo.getPortrait(), logoView);
			storeId = userInfo.getStore_id();
			requestParams.setStoreId(storeId);
		}
		
		
		// This local shadows the field; when a stored profile exists, its portrait replaces the
		// one loaded above.
		MyInfoV2 userInfo = UserInfoManager
				.getMyInfo(context);
		if (null != userInfo) {
			ImageLoader2.displayImage(userInfo.getPortrait(), logoView);
		}
		
		// Runs after the intent's store id is set, so the account user's uid is what the request
		// sends; getUser must not return null here.
		requestParams.setStoreId(userSession.getUser().getUid());
		
		logoView.setOnClickListener(this);
		storeNameView.setOnClickListener(this);		
		tryLookView.setOnClickListener(this);
		codeView.setOnClickListener(this);
		shareView.setOnClickListener(this);	
		uploadButton.setOnClickListener(this);
		leftText.setOnClickListener(this);
		setButton.setOnClickListener(this);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestManager.cancelRequests();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		switch (position) {
		case 0:
			startActivity(GoodsManagerActivity.createIntent(context, pageData != null ? pageData.getStore_name() : null));
			break;
		case 1:			
			// Nothing opens until pageData exists. With no cards the entry screen opens; the first
			// card's status "1" or "2" opens the manage screen, "3", empty or null opens entry,
			// and any other status or a null first card leaves without starting anything.
			if (null != pageData){
				
				if(pageData.getCloud_card() == null || pageData.getCloud_card().size() <=0){
					intent = new Intent(context,CloudCardEntryActivity.class);
				}else if(pageData.getCloud_card().get(0)!=null){
					String status = pageData.getCloud_card().get(0).getStatus();
					if("2".equals(status) || "1".equals(status)){
						intent = new Intent(context,CloudCardManageActivity.class);
					}
					else if("3".equals(status) || "".equals(status) || status == null){
						intent = new Intent(context,CloudCardEntryActivity.class);
					}else{
						break;
					}
				}else{
					break;
				}
				
				// Both card screens get the loaded page data under the same key newIntent uses.
				intent.putExtra("NewMainFragmentDatas",pageData);
				startActivity(intent);
			}
					
			break;
		case 2:
			startActivity(new Intent(this,CustomeManagerActivity.class));
			break;
		case 3:
			startActivity(new Intent(context,OrderManagerActivity.class));
			break;
		case 4: 
			intent = GoodsShareActivity.createIntent(context, 0);
			startActivity(intent);	
			break;
		case 5:
			startActivity(CloudBalanceActivity.newIntent(context));
			break;
		case 6:
			startActivity(FreightSourceInitPageActivity.createIntent(context));
			break;
		// Positions 7 to 11 have labels or filler but open no screen here.
		default:
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here covers the first showing and refreshes the page after any child screen
		// closes.
		loadData();
	}
	
	/**
	 * Twelve icons, one per menuLabels entry, in the same order.
	 */
	int [] menuIcons  =	{R.drawable.icon_commodity,R.drawable.icon_cloudcard,R.drawable.icon_client,R.drawable.icon_order,R.drawable.icon_pictures,R.drawable.icon_fund,R.drawable.icon_sourceofgood,R.drawable.icon_ticket,R.drawable.icon_bargain,R.drawable.icon_source,R.drawable.icon_ellipsis,R.drawable.white};			
}
