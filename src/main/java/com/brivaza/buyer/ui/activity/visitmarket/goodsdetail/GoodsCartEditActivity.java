/*
 * Lets the buyer choose a quantity for each spec row, grouped by color, and then adds the goods to
 * the cart or edits an existing cart entry. onCreate wires the views and derives mode from
 * editType. The first onResume calls loadData, which requests the specs, plus the server time when
 * the user is logged in. stockCounts maps spec id to a count string and is the shared state for
 * the plus and minus buttons, the number dialog, applyStockCounts, refreshTotals and the submit
 * step. spec1Counter and spec2Counter follow the same changes per spec1 and spec2 value and feed
 * the summary text. Submitting turns stockCounts into Specs objects for addToCart.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.CartEditRequest;
import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.Price;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.PriceData;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.PriceDetail;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.Specs;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.StoreData;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.dialog.GoodsNumberDialog;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <pre>
 * 加入购物车时，选择商品规格、数量的页面
 * </pre>
 */
public class GoodsCartEditActivity extends BaseActivity implements
		View.OnClickListener {
	private AccountManager userSession;
	CartEditRequest cartApi;
	ImageView firstImage;
	ImageView secondImage;
	/**
	 * Either "add" or "edit", set from editType in onCreate; applyStockCounts switches it to
	 * "edit" once saved counts are applied, and it is sent with addToCart.
	 */
	String mode;
	/** 1 为加入购物车，2 为编辑数量 */
	int editType;
	String goodsId;
	ArrayList<EditShopColorSize.Specs> specList;
	SpecCounter spec1Counter;
	private SpecCounter spec2Counter;
	EditShopColorSize colorSizeData;
	/**
	 * Spec id to chosen count, held as a decimal string and read back with Integer.parseInt; it
	 * keeps counts for every color, not only the one on screen.
	 */
	HashMap<String, String> stockCounts;
	EditShopColorSize.Specs currentSpecs;
	PriceCountDown countDown;
	// 所有颜色标签列表
	ArrayList<View> colorViews;
	// 布局
	private ListView specListView;
	GoodsSpecAdapter specAdapter;
	LinearLayout colorsLayout;
	private TextView moneyView, countView;
	TextView lowerTipView;
	TextView cartCountView;
	Button addButton;
	ViewStateManager contentLayout;
	private ActionBarHelper topBar;
	LoadingDialog loadingDialog;
	/**是否重新加载网络数据*/
	private boolean needLoad=true;
	public static Intent createIntent(Context context, String goodsId,
			int editType) {
		Intent intent = new Intent(context, GoodsCartEditActivity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("edit_shop_type", editType);
		return intent;
	}

	final void loadData() {
		// The two requests run independently; the time request is skipped for guests.
		cartApi.getGoodsSpecs(goodsId, new GoodsSpecCallback(this));
		if (userSession.isLoggedIn())
			cartApi.getServerTime(new TimeCallback(this));
	}

	/**显示指定id的控件*/
	private void showView(int id){
		findViewById(id).setVisibility(View.VISIBLE);
	}

	final void applySpecCount(EditShopColorSize.Specs rowSpec, int delta) {
		// The same delta goes to both counters for the row's spec1 and spec2 values; their count()
		// results appear in the summary line built by refreshTotals.
		spec1Counter.add(rowSpec.getSpec1(), delta);
		spec2Counter.add(rowSpec.getSpec2(), delta);
	}

	/** 根据输入的数量更新当前规格，数量按换算单位取整 */
	void updateSpecCount(int count, String specId) {
		// Rounds down to a multiple of the conversion unit: with a unit of 6, an input of 20
		// becomes 20 - 20 % 6 = 18, and an input of 5 becomes 0.
		if (colorSizeData.getUnitConversion() != 1) {
			int roundedCount = count - count % colorSizeData.getUnitConversion();
			currentSpecs.setCurrentStock(roundedCount);
			stockCounts.put(specId, String.valueOf(roundedCount));
		} else {
			currentSpecs.setCurrentStock(count);
			stockCounts.put(specId, String.valueOf(count));
		}
		specAdapter.notifyDataSetChanged();
		refreshTotals();
	}

	/** 选择色码刷新spec列表 */
	private void showSpecsForColor(String color) {
		// Clears the rows before adding the new color's rows, then copies saved counts from
		// stockCounts back onto them so quantities survive switching colors.
		specList.clear();
		specList.addAll(colorSizeData.getSpecs(color));
		applyStockCounts();
		specAdapter.notifyDataSetChanged();
	}

	/**更新价格阶梯*/
	final void renderPriceTiers() {

		ArrayList<Price> priceList=colorSizeData.getPriceData()
				.getPrice();
		showView(R.id.goods_detail_price_multi_layout);
		LinearLayout ll=(LinearLayout) findViewById(R.id.goods_detail_price_multi_layout);
		// Old rows are removed first, so calling this again does not duplicate the tiers.
		ll.removeAllViews();
		for (Price priceNode : priceList) {
			View sView = LayoutInflater.from(GoodsCartEditActivity.this)
					.inflate(R.layout.item_goods_car_edit_price, ll, false);
			// Each tier row shows its price with two decimals and its quantity range in the goods
			// unit.
			setText(sView, R.id.goods_detail_item_price_tv, "¥"
					+ StringUtils.formatDecimal2(String.valueOf(priceNode
							.getPrice())));
			setText(sView, R.id.goods_detail_item_num_tv, priceNode.getRange(colorSizeData.getUnit()));
			ll.addView(sView);
		}
	}

	/**根据计数器更新数据*/
	final void applyStockCounts() {
		// Only rows with a non-empty saved count are changed; finding one also puts the screen
		// into "edit" mode.
		if (stockCounts != null && stockCounts.size() > 0) {
			for (int i = 0; i < specList.size(); i++) {
				EditShopColorSize.Specs row = specList.get(i);
				String count = stockCounts.get(row.getSpecId());
				if (count != null && count.length() > 0) {
					row.setCurrentStock(Integer.parseInt(count));
					mode = "edit";
				}
			}
		}
	}

	/** 刷新价格和总数据 */
	final void refreshTotals() {
		colorSizeData.getSpecs().size();
		int goodsCount = 0;
		double total = 0;
		// 统计所有规格的数量
		if (stockCounts != null) {
			Set<String> ids = stockCounts.keySet();
			Iterator<String> it = ids.iterator();
			String tid = null;
			while (it.hasNext()) {
				tid = it.next();
				goodsCount += Integer.parseInt(stockCounts.get(tid));
			}
		}
		PriceData pdata = colorSizeData.getPriceData();
		// Price type "1" takes one unit price chosen by the total quantity and multiplies it by
		// that quantity: 10 pieces at a tier price of 5.0 give 50.0. Other types let
		// getPriceLimitPrice work out the total from the activity price.
		if("1".equals(pdata.getPriceType())){
			double pr=pdata.getPriceByNumber(goodsCount);
			total += goodsCount * pr;
		}else{
			total=pdata.getPriceLimitPrice(goodsCount,Double.valueOf(pdata.getPriceDetail().getPrice()));
		}
		moneyView.setText("¥" + StringUtils.formatDecimal2(String.valueOf(total)));
		// Produces text such as 共选购了2色3码，合10件 from the two counters and the summed count.
		String text = String.format("共选购了%d色%d码，合%d件", spec1Counter.count(),
				spec2Counter.count(), goodsCount);
		countView.setText(text);
	}

	void requestGoodsInfo() {
		cartApi.getGoodsInfo(goodsId, new GoodsInfoCallback(this));
	}

	/** 生成颜色标签，默认选中第一个颜色 */
	void showColors() {
		ArrayList<String> colors = colorSizeData.getColors();
		colorViews = new ArrayList<View>();
		colorsLayout.removeAllViews();
		// With no colors, no tags are built and the spec list is left untouched.
		if (colors != null && colors.size() > 0) {
			for (int i = 0; i < colors.size(); i++) {
				LinearLayout colorTag = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.item_edit_color_layout, colorsLayout, false);
				colorTag.setOnClickListener(this);
				TextView nameView = (TextView) colorTag.findViewById(R.id.color_name);
				nameView.setTextColor(getResources().getColor(R.color.textColor_1));
				View bottomLine = colorTag.findViewById(R.id.color_bottom_line);
				// The first tag starts highlighted to match the specs loaded below.
				if (i == 0) {
					bottomLine.setVisibility(View.VISIBLE);
					nameView.setTextColor(getResources().getColor(R.color.brivaza_red));
				} else {
					bottomLine.setVisibility(View.GONE);
				}
				String color = colors.get(i);
				colorTag.setTag(color);
				nameView.setText(color);
				colorViews.add(colorTag);
				colorsLayout.addView(colorTag);
			}
			specList.addAll(colorSizeData.getSpecs(colors.get(0)));
			specAdapter.notifyDataSetChanged();
			// showSpecsForColor clears and reloads the list, so after these lines it holds only
			// the first color's rows, with saved counts applied.
			showSpecsForColor(colors.get(0));
		}
	}

	/** 显示混批提示和价格（活动价、单一价或价格阶梯） */
	void showPriceInfo() {
		PriceData priceData = colorSizeData.getPriceData();
		TextView mixTipView = (TextView) findViewById(R.id.goods_car_edit_lower_tv);
		StoreData storeData = colorSizeData.getStoreData();
		String mixTip = "";
		// The tip includes whichever of the money and piece thresholds exist; when mixing is
		// allowed but both are null, the view is shown with empty text.
		if (storeData.getIs_mix()) {
			if (storeData.getMixNum() != null && storeData.getMixMoney() != null) {
				mixTip = "全店满" + storeData.getMixMoney() + "元或" + storeData.getMixNum()
						+ "件可混批采购";
			} else if (storeData.getMixNum() == null && storeData.getMixMoney() != null) {
				mixTip = "全店满" + storeData.getMixMoney() + "元可混批采购";
			} else if (storeData.getMixNum() != null && storeData.getMixMoney() == null) {
				mixTip = "全店满" + storeData.getMixNum() + "件可混批采购";
			}
			mixTipView.setVisibility(View.VISIBLE);
		} else {
			mixTipView.setVisibility(View.GONE);
			mixTip = "";
		}
		mixTipView.setText(mixTip);
		// Three displays: an activity price with a struck-through normal range and a countdown, a
		// single price when there is one tier, or the tier table when there are several.
		if (!priceData.notActivity()) {
			PriceDetail priceDetail = colorSizeData.getPriceData().getPriceDetail();
			showView(R.id.goods_car_edit_price_acitivity_layout);
			showView(R.id.goods_car_edit_activity_remaining_time_tv);
			setText(R.id.goods_car_edit_price_activity_num_tv,
					String.format("%s%s或以上", colorSizeData.getLowerLimit(),
							colorSizeData.getLowerLimitUnit()));
			setText(R.id.goods_car_edit_price_activity_price_tv,
					"¥" + StringUtils.formatDecimal2(String.valueOf(priceDetail.getPrice())));
			String oldPrice = String.format("¥%s-¥%s", colorSizeData.getPriceData().getPriceLower(),
					colorSizeData.getPriceData().getPriceUpper());
			TextView oldPriceView = (TextView) findViewById(R.id.goods_car_edit_activity_old_price_tv);
			// Strike-through is added to the existing paint flags.
			oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			oldPriceView.setText(oldPrice);
			TextView remainingTimeView = (TextView) findViewById(R.id.goods_car_edit_activity_remaining_time_tv);
			long expireTime = priceDetail.getExpireTime();
			// Kept in a field so onDestroy can cancel it.
			countDown = new PriceCountDown(expireTime, remainingTimeView);
			countDown.start();
		} else if (priceData.getPrice().size() == 1) {
			showView(R.id.goods_car_edit_price_single_layout);
			setText(R.id.goods_car_edit_price_single_num_tv,
					String.format("%s%s或以上",
							colorSizeData.getPriceData().getPrice().get(0).getLowerLimit(),
							colorSizeData.getUnit()));
			setText(R.id.goods_car_edit_price_single_price_tv,
					"¥" + colorSizeData.getPriceData().getPriceLower());
		} else if (priceData.getPrice().size() > 1) {
			renderPriceTiers();
		}
	}

	void showGoodsImage() {
		ImageView goodsImageView = (ImageView) findViewById(R.id.goods_car_edit_iv);
		ImageLoader2.displayImage(colorSizeData.getGoodsImage(), goodsImageView);
	}

	/** 选中第一个已选购数量的颜色 */
	void selectCountedColor() {
		// Picks the first color, in the data's order, that spec1Counter holds a key for.
		ArrayList<String> colors = colorSizeData.getColors();
		String selectedColor = "";
		for (int i = 0; i < colors.size(); i++) {
			if (spec1Counter.getCounts().containsKey(colors.get(i))) {
				selectedColor = colors.get(i);
				break;
			}
		}
		for (View colorView : colorViews) {
			if (((String) colorView.getTag()).equals(selectedColor)) {
				// Goes through onClick so the list refresh and tag highlighting follow the same
				// path as a user tap.
				onClick(colorView);
				break;
			}
		}
	}

	/** 对当前列表项上的按钮加减数量 */
	@Override
	public void onClick(View v) {
		// Dispatches in order: the cart icon, the add button, color tags (the only LinearLayout
		// views), then spec row buttons whose tag is a Specs object.
		switch (v.getId()) {
		case R.id.goods_car_edit_shop_car_btn:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("event", R.id.main_shop_car);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and removes the
			// activities above it; the event extra names the cart tab to open.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.goods_car_edit_add_btn:
			int total = 0;
			String uid = null;
			if (userSession.getUser() != null)
				uid = userSession.getUser().getUid();
			// Stays true unless at least one spec passes the count and stock check below.
			boolean hasZero = true;
			ArrayList<Specs> specs = new ArrayList<EditShopColorSize.Specs>();
			if (stockCounts != null) {
				Set<String> ids = stockCounts.keySet();
				Iterator<String> it = ids.iterator();
				String tid = null;
				int stock = 0;
				int currentCount = 0;
				while (it.hasNext()) {
					tid = it.next();

					// Looks up the stock of this spec id in the full spec list of every color.
					for (EditShopColorSize.Specs sp : colorSizeData.getSpecs()) {
						if (sp.getSpecId().equals(tid)) {
							stock = sp.getStock();
							break;
						}
					}

					Specs nSpecs = new Specs();
					nSpecs.setSpecId(tid);
					currentCount = Integer.parseInt(stockCounts.get(tid));
					// 库存不足和零数量的规格不设置数量
					if (currentCount > 0 && stock >= currentCount) {
						nSpecs.setCurrentStock(currentCount);
						total += currentCount;
					}
					// Every id is sent, including those without a count, such as a count of 0 or
					// one larger than the stock.
					specs.add(nSpecs);
				}
				if (total != 0)
					hasZero = false;
			}
			// 给出错误提示
			if (hasZero) {
				ToastUtils.showToast(this, "商品数量有误，请检查库存或者必须最小选择1件");
				return;
			}
			loadingDialog.setMessage("正在提交,请稍候");
			loadingDialog.show();
			cartApi.addToCart(uid, goodsId, mode, specs,
					new AddCartCallback(this));
			break;
		default:
			// 选中新色码
			if (v instanceof LinearLayout) {
				String newColor = (String) v.getTag();
				showSpecsForColor(newColor);

				LinearLayout currentColorTag = (LinearLayout) v;
				LinearLayout c = colorsLayout;
				int chlidCount = c.getChildCount();
				for (int i = 0; i < chlidCount; i++) {
					View lastView = c.getChildAt(i);
					View lastLineView = lastView
							.findViewById(R.id.color_bottom_line);
					TextView lastTextView = (TextView) lastView
							.findViewById(R.id.color_name);
					lastTextView.setTextColor(getResources().getColor(
							R.color.textColor_2));
					lastLineView.setVisibility(View.GONE);
				}
				View bottomLine = currentColorTag
						.findViewById(R.id.color_bottom_line);
				TextView textView = (TextView) currentColorTag
						.findViewById(R.id.color_name);
				bottomLine.setVisibility(View.VISIBLE);
				textView.setTextColor(getResources()
						.getColor(R.color.brivaza_red));
				break;
			}
			// Row buttons carry their Specs row as the view tag.
			currentSpecs = (Specs) v.getTag();
			int currentStock = currentSpecs.getCurrentStock();
			int stock = currentSpecs.getStock();
			switch (v.getId()) {
			case R.id.goods_info_lessen:
				// Lowers the count by one conversion unit only when it is above zero; stockCounts
				// changes only if it already has the id, and the counters always drop by one.
				if (currentStock > 0) {
					currentStock -= colorSizeData.getUnitConversion();
					if (stockCounts.containsKey(currentSpecs.getSpecId())) {
						int newCount = Integer.parseInt(stockCounts
								.get(currentSpecs.getSpecId()))
								- colorSizeData.getUnitConversion();
						stockCounts.put(currentSpecs.getSpecId(),
								String.valueOf(newCount));
					}
					applySpecCount(currentSpecs, -1);
				}
				// A negative result is clamped to 0 before it is stored on the row.
				if (currentStock >= 0) {

				} else {
					currentStock = 0;
				}
				currentSpecs.setCurrentStock(currentStock);
				specAdapter.notifyDataSetChanged();
				refreshTotals();
				break;
			case R.id.goods_info_count:
				GoodsNumberDialog dialog = new GoodsNumberDialog(this,
						currentSpecs, colorSizeData.getUnitConversion());
				Specs cSpecs = (Specs) v.getTag();
				int maxStock = cSpecs.getCurrentStock();
				String sId = cSpecs.getSpecId();
				// The listener receives the row's current count and spec id; updateSpecCount
				// applies the entered value.
				dialog.setListener(new SpecCountListener(this, maxStock, sId));
				dialog.show();
				break;
			case R.id.goods_info_add:
				// Allowed only while the count is below the stock: with a unit of 1, a count of 3
				// and a stock of 10, a tap gives 4.
				if (currentStock < stock) {
					int newStock = currentStock
							+ colorSizeData.getUnitConversion();
					if (stockCounts.containsKey(currentSpecs.getSpecId())) {
						int newCount = Integer.parseInt(stockCounts
								.get(currentSpecs.getSpecId()))
								+ colorSizeData.getUnitConversion();
						stockCounts.put(currentSpecs.getSpecId(),
								String.valueOf(newCount));
					} else {
						// The first tap on a spec creates its entry with the new count.
						stockCounts.put(currentSpecs.getSpecId(),
								String.valueOf(newStock));
					}
					// The counters move by one per tap, whatever the conversion unit.
					applySpecCount(currentSpecs, 1);
					currentSpecs.setCurrentStock(newStock);
					specAdapter.notifyDataSetChanged();
					refreshTotals();
				} else {
					showToast("库存不足");
				}
				break;
			default:
				break;
			}
		}	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Zero animation resources turn off the exit transition.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The state wrapper holds the content layout; its retry listener lets the user repeat a
		// failed load.
		contentLayout = new StateViewBuilder(this).build();
		setContentView(contentLayout.inflateContent(R.layout.activity_goods_car_edit));
		
		cartApi = new CartEditRequest(this);
		userSession = AccountManager.getInstance();
		loadingDialog = LoadingDialog.newDialog(this, "", getString(R.string.general_wait));
		contentLayout.setRetryListener(new RetryClickListener(this));

		topBar = getTopBar();
		topBar.setTitle("选择规格和数量");
		specList = new ArrayList<Specs>();
		stockCounts = new HashMap<String, String>();

		spec1Counter = new SpecCounter();
		spec2Counter = new SpecCounter();
	

		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goods_id");
		// Defaults to 0 when the extra is absent, which leaves mode unset.
		editType = intent.getIntExtra("edit_shop_type",0);
		if (editType == 1) {
			mode = "add";
		}
		if (editType == 2) {
			mode = "edit";
		}
		// 规格
		specAdapter = new GoodsSpecAdapter(this);
		specListView = (ListView) findViewById(R.id.goods_car_edit_list);
		specListView.setAdapter(specAdapter);
		// 颜色
		colorsLayout = (LinearLayout) findViewById(R.id.goods_car_edit_colors_layout);
		// 购物车图标
		cartCountView = (TextView) findViewById(R.id.goods_car_edit_shop_car_num_tv);
		moneyView = (TextView) findViewById(R.id.goods_car_edit_money_tv);
		countView = (TextView) findViewById(R.id.goods_car_edit_count_tv);
		// An 88dp blank footer gives the list empty space after its last row.
		View view = new View(this);
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 88.0F)));
		specListView.addFooterView(view);
		
		addButton = (Button) findViewById(R.id.goods_car_edit_add_btn);
		if (mode.equals("edit"))
			addButton.setText("确定");
		findViewById(R.id.goods_car_edit_add_btn).setOnClickListener(this);
		findViewById(R.id.goods_car_edit_shop_car_btn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending cart requests so their callbacks do not run after the activity is
		// destroyed.
		cartApi.cancelAll();
		if (countDown != null)
			countDown.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only on the first resume after creation.
		if(needLoad){
			loadData();
			needLoad=false;
		}
	}
}
