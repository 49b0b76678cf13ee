/*
 * Lets the user choose quantities for each color and size of one goods item, then add them to the
 * purchase cart or change them there. onResume requests the color and size data through
 * ShopCarApi, and every show and update method then reads it from colorSize. showColors builds one
 * tab per color, and loadSpecs fills the spec list for the chosen color. The minus, count and plus
 * actions in onClick, together with setInputStock, record each spec's quantity in stockBySpecId,
 * which is shared by all colors, and updateTotal recomputes the amount from that map. submitSpecs
 * sends every recorded spec to saveShopCar under editMode.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.Price;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.PriceData;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.Specs;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.GoodsNumberDialog;
import com.brivaza.buyer.ui.view.shopcar.PriceDetailView;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as the click listener for each color tab built in showColors; onClick also handles
 * views tagged with a Specs that carry one of the three goods_info ids.
 */
public class EditShopCarListActivity extends BaseActivity implements View.OnClickListener {
	
	AccountManager userManager = AccountManager.getInstance();//获得用户账号信息类
	private Handler handler = new Handler();
	private ActionBarHelper topBar;
	private ListView listView;
	GoodsSpecAdapter adapter;
	/**
	 * Specs of the color currently shown; loadSpecs clears and refills this same list in place
	 * rather than replacing it.
	 */
	ArrayList<Specs> specs;
	ShopCarApi api;
	String goodsId;
	/**
	 * Color, size, price and unit data for the goods; the show, update and submit methods
	 * dereference it, so it must be set before any of them runs.
	 */
	EditShopColorSize colorSize;
	LinearLayout colorLayout;
	LinearLayout priceLayout;
	private TextView resultMoney, totalText;
	ImageView goodsImage;
	TextView goodsName,goodsActive;
	Button addButton;//确定(添加)按钮
	LoadingDialog loadingDialog;
	/**
	 * 1 means add and 2 means edit; with any other value editMode stays null and the button keeps
	 * its layout text and visibility.
	 */
	int editType;
	/**
	 * Mode string passed to saveShopCar; syncStockFromMap switches it to "edit" as soon as a shown
	 * spec already has a stored quantity.
	 */
	String editMode;
	ViewStateManager pageLayout;
	/**
	 * Quantity per spec id as a decimal string, kept for every color at once, so switching colors
	 * keeps earlier entries; updateTotal and submitSpecs read only this map, not the specs list.
	 */
	HashMap<String, String> stockBySpecId;
	/**
	 * Spec of the row last clicked in onClick; setInputStock writes into it, so it must already be
	 * set when that method runs.
	 */
	Specs currentSpecs;
	//页面跳转
	public static Intent createIntent(Context context,String goodsId,int type) {
		Intent i = new Intent(context, EditShopCarListActivity.class);
		i.putExtra("goods_id", goodsId);
		i.putExtra("edit_shop_type", type);
		return i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new StateViewBuilder(EditShopCarListActivity.this).build();
		View parentView = pageLayout.inflateContent(R.layout.activity_edit_goods_size_spec);
		setContentView(parentView);
		api = new ShopCarApi(this);
		//接收到此Activity对应的Intent
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goods_id");
		editType = intent.getIntExtra("edit_shop_type", 0);
		if (editType == 1) editMode = "add";
		if (editType == 2)	editMode = "edit";
		//初始化
		//创建TopBar的对象
		topBar = getTopBar();
		topBar.setTitle("选择规格和数量");
		loadingDialog = new LoadingDialog(EditShopCarListActivity.this);
		specs = new ArrayList<Specs>();
		stockBySpecId = new HashMap<String, String>();
		adapter = new GoodsSpecAdapter(this);
		listView = (ListView) findViewById(R.id.listview);
		//将适配器赋值给ListView
		listView.setAdapter(adapter);

		colorLayout = (LinearLayout) findViewById(R.id.color_layout_1);
		// Emptied up front; showColors clears it again before adding tabs, while showPrices only
		// appends to priceLayout.
		colorLayout.removeAllViews();
		priceLayout = (LinearLayout) findViewById(R.id.price_layout_1);
		priceLayout.removeAllViews();
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsName = (TextView) findViewById(R.id.goods_name);
		goodsActive = (TextView) findViewById(R.id.goods_active);
		resultMoney = (TextView) findViewById(R.id.result_money);
		totalText = (TextView) findViewById(R.id.total);
		addButton = (Button) findViewById(R.id.add_shop_car);
		addButton.setOnClickListener(new ShopCarActionClickListener(this));
		if (editType == 1) {
			addButton.setText("加入进货车");
			addButton.setVisibility(View.VISIBLE);
		}
		if(editType == 2){
			addButton.setText("确定");
			addButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.cancelRequests();
	}
	
	@Override
	protected void onResume() {
		// The color and size data is requested on every resume, not only once, so it is reloaded
		// after returning from another screen.
		api.loadColorSize(goodsId, new ColorSizeResponseCallback(this));
		super.onResume();
	}

	/**
	 * 加载尺码数据
	 */
	final void loadSpecs(String color) {
		//清除集合中的数据不刷新
		specs.clear();
		//获得规格(尺码)数据
		ArrayList<Specs> specsArr = colorSize.getSpecs(color);
		// getSpecs(color) must not return null, because addAll throws on a null collection.
		specs.addAll(specsArr);
		// Stored quantities are copied back onto the freshly loaded spec objects before the list
		// is redrawn, so a color switched away from and back to shows its earlier counts.
		syncStockFromMap();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 从map集合获取库存回填Spec库存
	 */
	final void syncStockFromMap() {
		// With no stored quantities there is nothing to copy, and editMode is left as onCreate set
		// it.
		if (stockBySpecId == null || stockBySpecId.size() <= 0) return;
		for (int i = 0; i < specs.size(); i++) {
			Specs modelSpecs = specs.get(i);
			String stock = stockBySpecId.get(modelSpecs.getSpecId());
			if (stock != null && stock.length() > 0) {
				modelSpecs.setCurrentStock(Integer.parseInt(stock));
				editMode = "edit";
			}
		}
	}
	/**
	 * 计算总值
	 */
	final void updateTotal() {
		//编辑完信息,点击确定按钮计算的价格
		double money = 0.00;
		PriceData priceData = colorSize.getPriceData();
		int totalNum = 0;
		int colorNum = colorSize.getSpecs().size();
		if (stockBySpecId != null) {
			// Sums the quantities of every color, not only the one shown; for example {A:"12",
			// B:"6"} gives totalNum 18.
			for (String specId : stockBySpecId.keySet()) {
				String stock = stockBySpecId.get(specId);
				totalNum += Integer.parseInt(stock);
			}
		}
		String priceType = priceData.getPriceType();
		// Type "1" is tiered: the unit price is looked up for the whole total, so 18 pieces at a
		// tier price of 5.0 give 90.0; any other type lets getPriceLimitPrice compute the amount
		// from the total and the base price in getPriceDetail().
		if ("1".equals(priceType)) {
			//根据输入的数量计算的总金额
			money += totalNum * priceData.getPriceByNumber(totalNum);
		} else {
			money += priceData.getPriceLimitPrice(totalNum, Double.valueOf(priceData.getPriceDetail().getPrice()));
		}
		//显示金额
		resultMoney.setText("￥" + StringUtils.formatDecimal2(String.valueOf(money)));
		//显示商品的数量
		totalText.setText("总计:共 "+totalNum+" "+colorSize.getUnit());
	}

	/**
	 * 设置对话框输入的数量，按换算单位向下取整
	 */
	void setInputStock(int count, String specId) {
		// Counts are rounded down to a multiple of getUnitConversion(); with a conversion of 6, an
		// input of 14 becomes 14 - 14 % 6 = 12, and 5 becomes 0.
		if (colorSize.getUnitConversion() != 1) {
			int stock = count - count % colorSize.getUnitConversion();
			currentSpecs.setCurrentStock(stock);
			stockBySpecId.put(specId, String.valueOf(stock));
		} else {
			currentSpecs.setCurrentStock(count);
			stockBySpecId.put(specId, String.valueOf(count));
		}
		// The spec object and the map are both updated, so the row and the total show the same
		// count.
		adapter.notifyDataSetChanged();
		updateTotal();
	}

	/**
	 * 提交选中的规格和数量
	 */
	void submitSpecs() {
		boolean hasValidCount = false;
		String uid = null;
		// uid stays null when no user is logged in and is passed to saveShopCar as is.
		if (userManager.getUser() != null) {
			uid = userManager.getUser().getUid();
		}
		ArrayList<Specs> submitList = new ArrayList<Specs>();
		if (stockBySpecId != null) {
			int totalNum = 0;
			int stock = 0;
			for (String specId : stockBySpecId.keySet()) {
				//查找该规格的库存
				for (Specs modelSpecs : colorSize.getSpecs()) {
					if (modelSpecs.getSpecId().equals(specId)) {
						stock = modelSpecs.getStock();
						break;
					}
				}
				Specs item = new Specs();
				item.setSpecId(specId);
				int count = Integer.parseInt(stockBySpecId.get(specId));
				// A count is sent only if it is positive and within stock; other ids are still
				// added to submitList but without a count. For example, A:"12" with stock 20 is
				// sent with 12, and B:"0" is sent without one.
				if (count > 0 && stock >= count) {
					item.setCurrentStock(count);
					totalNum += count;
				}
				submitList.add(item);
			}
			if (totalNum != 0) {
				hasValidCount = true;
			}
		}
		// Nothing is sent when every count is zero or above stock; the toast asks the user to
		// check stock or choose at least one piece.
		if (!hasValidCount) {
			ToastUtils.showToast(this, "商品数量有误，请检查库存或者必须最小选择1件");
		} else {
			loadingDialog.setMessage("正在提交,请稍候");
			loadingDialog.show();
			api.saveShopCar(uid, goodsId, editMode, submitList, new ShopCarSubmitCallback(this));
		}
	}

	/**
	 * 显示颜色列表，默认选中第一种颜色
	 */
	@SuppressLint("ResourceAsColor")
	void showColors() {
		ArrayList<String> colors = colorSize.getColors();
		colorLayout.removeAllViews();
		// With no colors nothing is drawn and the spec list is not loaded.
		if (colors != null && colors.size() > 0) {
			for (int i = 0; i < colors.size(); i++) {
				LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.item_edit_color_layout, colorLayout, false);
				// Each tab carries its color string as its tag; onClick recognizes tabs because
				// they are LinearLayouts.
				layout.setOnClickListener(this);
				TextView nameView = (TextView) layout.findViewById(R.id.color_name);
				nameView.setTextColor(getResources().getColor(R.color.textColor_1));
				View line = layout.findViewById(R.id.color_bottom_line);
				// The first tab starts highlighted to match the specs loaded for it below.
				if (i == 0) {
					line.setVisibility(View.VISIBLE);
					nameView.setTextColor(getResources().getColor(R.color.brivaza_red));
				} else {
					line.setVisibility(View.GONE);
				}
				String color = colors.get(i);
				layout.setTag(color);
				nameView.setText(color);
				colorLayout.addView(layout);
			}
			specs.addAll(colorSize.getSpecs(colors.get(0)));
			adapter.notifyDataSetChanged();
			// loadSpecs clears specs first, so the list ends up holding only the first color's
			// specs, with stored quantities applied.
			loadSpecs(colors.get(0));
		}
	}

	/**
	 * 显示价格区间
	 */
	void showPrices() {
		PriceData priceData = colorSize.getPriceData();
		//每个价格区间占屏幕宽度的三分之一
		int itemWidth = (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dipToPx(this, 20.0F)) / 3;
		if ("1".equals(priceData.getPriceType())) {
			ArrayList<Price> prices = priceData.getPrice();
			if (prices != null && prices.size() > 0) {
				int size = prices.size();
				for (int i = 0; i < size; i++) {
					Price price = prices.get(i);
					RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
							.inflate(R.layout.item_price_range_layout, priceLayout, false);
					layout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, DensityUtil.dipToPx(this, 80.0F)));
					TextView priceText = (TextView) layout.findViewById(R.id.price_text);
					TextView rangeText = (TextView) layout.findViewById(R.id.range_text);
					ImageView rightIcon = (ImageView) layout.findViewById(R.id.icon_right);
					//最后一个区间不显示箭头
					if (size - 1 == i) {
						rightIcon.setVisibility(View.GONE);
					}
					priceText.setText("￥" + StringUtils.formatDecimal2(String.valueOf(price.getPrice())));
					rangeText.setText(price.getRange());
					priceLayout.addView(layout);
				}
			}
		} else {
			// Any price type other than "1" is drawn by PriceDetailView instead of tier cells.
			PriceDetailView limitView = new PriceDetailView(this, priceData, colorSize.getLowerLimitUnit());
			priceLayout.addView(limitView);
		}
	}

	/**
	 * 显示商品图片、名称和活动
	 */
	void showGoodsInfo() {
		ImageLoader2.displayImage(colorSize.getGoodsImage(), goodsImage);
		goodsName.setText(colorSize.getGoodsName());
		goodsActive.setText(colorSize.getStoreData().getShopActive());
	}

	void requestGoodsInfo() {
		api.loadGoodsInfo(goodsId, new SpecsResponseCallback(this));
	}
	
	/**
	 * 颜色所在容器布局被点击事件
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {

		//颜色被点击
		if (v instanceof LinearLayout) {
			//获得选中的颜色
			String selectColor = (String) v.getTag();
			//重新加载尺寸界面
			loadSpecs(selectColor);

			LinearLayout colorHasClickLayout = (LinearLayout) v;
			View selectLine = colorHasClickLayout.findViewById(R.id.color_bottom_line);
			TextView selectView = (TextView)colorHasClickLayout.findViewById(R.id.color_name);

			// Every tab is reset to textColor_2 with its line hidden, and then only the clicked
			// tab is highlighted.
			int count = colorLayout.getChildCount();

			for (int i = 0; i < count; i++) {
				View layout = colorLayout.getChildAt(i);
				View line = layout.findViewById(R.id.color_bottom_line);
				TextView v1 = (TextView)layout.findViewById(R.id.color_name);
				v1.setTextColor(getResources().getColor(R.color.textColor_2));
				line.setVisibility(View.GONE);
			}
			selectLine.setVisibility(View.VISIBLE);
			selectView.setTextColor(getResources().getColor(R.color.brivaza_red));
			// Returning here keeps tab clicks out of the Specs handling below.
			return;
		}
		// Any other click must come from a view tagged with a Specs; the view id then selects
		// minus, count entry or plus.
		currentSpecs = (Specs) v.getTag();
		//库存
		int currentStock = currentSpecs.getCurrentStock();
		//规格库存
		int stock = currentSpecs.getStock();
		switch (v.getId())
		{
			case R.id.goods_info_lessen: {
				// Minus removes one unit step; with a conversion of 6 and a current count of 6,
				// the result is 0 and the map entry goes from "6" to "0". The entry stays in the
				// map at "0", which updateTotal adds as nothing and submitSpecs sends without a
				// count.
				if(currentStock > 0){
					currentStock = currentStock - colorSize.getUnitConversion();
					//如果库存中的数据包含商品的规格，表示之前有相同的数据
					if(stockBySpecId.containsKey(currentSpecs.getSpecId())){
						int count = Integer.parseInt(stockBySpecId.get(currentSpecs.getSpecId())) - colorSize.getUnitConversion();
						stockBySpecId.put(currentSpecs.getSpecId(), String.valueOf(Math.max(count, 0)));
					}
				}
				//如果库存小于0，等于0
				currentStock = currentStock < 0 ? 0 : currentStock;
				//设置当前规格的库存
				currentSpecs.setCurrentStock(currentStock);

				adapter.notifyDataSetChanged();
				updateTotal();
				break;
			}

			case R.id.goods_info_count: {
				//显示数字对话框的类
				GoodsNumberDialog numberDialog = new GoodsNumberDialog(this, currentSpecs,colorSize.getUnitConversion());
				Specs info = (Specs) v.getTag();
				//获取库存的数量
				int count = info.getCurrentStock();
				//获取规格id
				final String specId = info.getSpecId();
				//设置监听
				numberDialog.setListener(new StockInputCallback(this, specId));
				numberDialog.show();
				break;
			}

			case R.id.goods_info_add:

				// A step is allowed only while the new count stays within the spec's stock.
				// Otherwise the user is told the stock is not enough. The map entry is increased
				// when present, or created from the new count.
				if(currentStock + colorSize.getUnitConversion() <= stock){

					// With a conversion of 6 and stock 20, a current count of 12 becomes 18; at 18
					// the next step would give 24, which is above 20, so the toast is shown
					// instead.
					currentStock += colorSize.getUnitConversion();
					//获取集合中相同规格的数据
					if(stockBySpecId.containsKey(currentSpecs.getSpecId())){
						//如果有直接修改对应的数据
						int count = Integer.parseInt(stockBySpecId.get(currentSpecs.getSpecId())) + colorSize.getUnitConversion();
						stockBySpecId.put(currentSpecs.getSpecId(), String.valueOf(count));
					}else{
						//没有就添加
						stockBySpecId.put(currentSpecs.getSpecId(), String.valueOf(currentStock));
					}
					currentSpecs.setCurrentStock(currentStock);
					adapter.notifyDataSetChanged();
					updateTotal();
				}else{
					ToastUtils.showToast(this, "库存不足");
				}
				break;
		}
	}
}
