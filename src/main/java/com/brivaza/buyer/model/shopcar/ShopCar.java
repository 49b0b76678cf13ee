/*
 * Turns a cart JSON array into flat per-store, per-goods entries and checks those entries against
 * store mix thresholds and stock. netJsonToObject and validGoodsToObj produce one ShopCar per
 * goods item. Each entry re-parses the store object, gives its GoodsInfo the store's
 * goods_quantity list, and then builds the spec map and the color map in that order.
 * CheckShopAndGoodsValid and checkMix group entries by store id in first-seen order and sum
 * quantity times unit price over matching spec ids. Those sums are compared with mix_money,
 * mix_num and each spec's stock. The first returns a summary hint string; the second writes hint
 * text into specs, goods and the shop fields of a second list.
 */
package com.brivaza.buyer.model.shopcar;

import android.text.TextUtils;

import com.brivaza.lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several instances can share one store id, one per goods item, each carrying its own copy of the
 * store-level fields parsed from the same store JSON.
 */
public class ShopCar {
	private double amount;
	@SerializedName("credit_value")
	private CreditValue creditValue;
	private String favorable;
	private GoodsInfo goodsInfo;
	/**
	 * Store-level chosen quantities per spec id; after parsing, the same list object is also
	 * handed to this entry's GoodsInfo, so edits through either reference affect both.
	 */
	@SerializedName("goods_quantity")
	private ArrayList<GoodsQuantity> goodsQuantities;
	private String hint_text;
	private boolean isHint;
	/**
	 * Compared with "1" through equals on the field, so a missing is_mix makes the mix checks
	 * throw NullPointerException.
	 */
	@SerializedName("is_mix")
	private String isMix;
	private boolean isSelect;
	private String is_baoxiao;
	/**
	 * Kept as a string and parsed where used; an empty string is treated as zero by the checks
	 * that test length first.
	 */
	@SerializedName("mix_money")
	private String mixMoney;
	@SerializedName("mix_num")
	private String mixNum;
	private int quantity;
	private String shopHint;
	/**
	 * Grouping key for the validation methods; entries with equal ids are treated as one store.
	 */
	@SerializedName("store_id")
	private int shopId;
	@SerializedName("store_name")
	private String shopName;
	@SerializedName("state")
	private String state;
	private String store_address;
	private String warnMsg;
	private int warnStoreId;

	/**
	 * Parses mix_num and mix_money, then compares each chosen quantity with the stock of the spec
	 * that has the same id; every return in this method yields false, and malformed numbers or
	 * null fields surface as runtime exceptions.
	 */
	public static boolean isqQalifiedGoods(ShopCar shopCar, int quantity,
			Double amount, String hint) {
		LogUtils.info("data", "number:" + quantity + " totalMoney:" + amount);
		if (hint == null || hint.length() <= 0) {

			// Integer.parseInt throws NumberFormatException for an empty or null mix_num, before
			// any stock is checked.
			int mixNum = Integer.parseInt(shopCar.getMixNum());
			Double.parseDouble(shopCar.getMixMoney());
			// 库存不足的商品不合格
			for (GoodsQuantity goodsQuantity : shopCar.getGoodsQuantities()) {
				// Nested scan pairs each chosen quantity with the spec of the same id; a chosen
				// quantity above that spec's goods count ends the method at once.
				for (GoodsSpec spec : shopCar.getGoodsInfo().getGoodsSpecs()) {
					if (goodsQuantity.getSpecId().equals(spec.getSpecId())
							&& Integer.parseInt(goodsQuantity.getQuantity()) > Integer
									.parseInt(spec.getGoodsCount())) {
						return false;
					}
				}
			}
			// less must be non-null here, since length() is called on it directly.
			String less = shopCar.getGoodsInfo().getLess();
			if (less.length() != 0 && !less.equals("0")
					&& shopCar.isMix.equals("1") && mixNum != 0
					&& quantity < mixNum) {
				amount.doubleValue();
			}
			return false;
		} else {

			return false;
		}
	}

	/**
	 * Flattens each store object into entries: first one per carts_lose item, marked invalid, then
	 * one per goodsinfo item, marked valid. For example, a store with 2 lost and 3 goodsinfo items
	 * yields 5 entries, lost ones first. Any exception stops parsing and returns the entries
	 * gathered up to that point.
	 */
	public static ArrayList<ShopCar> netJsonToObject(JSONArray jsonArray) {
		Gson gson = new Gson();
		ArrayList<ShopCar> shopCars = new ArrayList<ShopCar>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject json_shop = jsonArray.getJSONObject(i);
				// GoodsInfo
				String str_goodsinfo = json_shop.getString("goodsinfo");
				// getString throws when goodsinfo is absent; the catch then ends the whole loop,
				// including later stores.
				JSONArray jsonarray_goodsinfo = null;
				// A non-empty text value only proves the key holds something; getJSONArray still
				// throws if that value is not an array.
				if (str_goodsinfo != null && str_goodsinfo.length() > 0) {
					jsonarray_goodsinfo = json_shop.getJSONArray("goodsinfo");
				}
				// 失效商品处理
				JSONArray jsonarray_lose_goods = json_shop
						.optJSONArray("carts_lose");
				// optJSONArray gives null when carts_lose is absent or not an array, so stores
				// without lost goods skip this block.
				if (jsonarray_lose_goods != null) {
					int lose_goods_size = jsonarray_lose_goods.length();
					for (int j = 0; j < lose_goods_size; j++) {
						JSONObject json_loseGood = jsonarray_lose_goods
								.getJSONObject(j);
						GoodsInfo goodsInfo = gson.fromJson(
								json_loseGood.toString(), GoodsInfo.class);
						goodsInfo.setVaildGoods(false);
						// The whole store object is re-parsed for each goods item, so every entry
						// gets its own store fields and its own goods_quantity list rather than
						// sharing one instance.
						ShopCar shopCar = gson.fromJson(json_shop.toString(),
								ShopCar.class);
						shopCar.setGoodsInfo(goodsInfo);
						// 单领出 goodsquantities 信息
						shopCar.getGoodsInfo().setGoodsQuantities(
								shopCar.getGoodsQuantities());
						// processSpec must run before processMap, because processMap looks specs
						// up in the map that processSpec fills; the reverse order leaves the color
						// map empty.
						shopCar.getGoodsInfo().processSpec();
						shopCar.getGoodsInfo().processMap();
						shopCars.add(shopCar);
					}
				}
				if (jsonarray_goodsinfo != null) {
					for (int j = 0; j < jsonarray_goodsinfo.length(); j++) {
						JSONObject jsonObjectGoods = jsonarray_goodsinfo
								.getJSONObject(j);
						GoodsInfo goodsInfo = gson.fromJson(
								jsonObjectGoods.toString(), GoodsInfo.class);
						goodsInfo.setVaildGoods(true);
						ShopCar shopCar = gson.fromJson(json_shop.toString(),
								ShopCar.class);
						shopCar.setGoodsInfo(goodsInfo);
						shopCar.getGoodsInfo().setGoodsQuantities(
								shopCar.getGoodsQuantities());
						shopCar.getGoodsInfo().processSpec();
						shopCar.getGoodsInfo().processMap();
						shopCars.add(shopCar);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopCars;
	}

	/**
	 * Same flattening as netJsonToObject but only for goodsinfo, which must be an array. The valid
	 * flag is never set, so it keeps its default false. An exception returns the partial list.
	 */
	public static ArrayList<ShopCar> validGoodsToObj(JSONArray jsonarray) {
		Gson gson = new Gson();
		ArrayList<ShopCar> shopCars = new ArrayList<ShopCar>();
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject json_shop = jsonarray.getJSONObject(i);
				JSONArray jsonarray_goodsinfo = json_shop.getJSONArray("goodsinfo");

				for (int j = 0; j < jsonarray_goodsinfo.length(); j++) {
					JSONObject jsonObjectGoods = jsonarray_goodsinfo
							.getJSONObject(j);
					GoodsInfo goodsInfo = gson.fromJson(
							jsonObjectGoods.toString(), GoodsInfo.class);
					ShopCar shopCar = gson.fromJson(json_shop.toString(),
							ShopCar.class);
					shopCar.setGoodsInfo(goodsInfo);
					shopCar.getGoodsInfo().setGoodsQuantities(
							shopCar.getGoodsQuantities());
					shopCar.getGoodsInfo().processSpec();
					shopCar.getGoodsInfo().processMap();
					shopCars.add(shopCar);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopCars;
	}

	/**
	 * Reads only the given list, not this instance. It returns "<count of failing stores
	 * text>#<first failing store id>", or " #0" when no store fails. A store fails on any goods
	 * error, any chosen quantity above stock, or any goods with less above zero whose store is not
	 * mixing or misses both mix thresholds.
	 */
	public String CheckShopAndGoodsValid(ArrayList<ShopCar> shopcars) {
		// 获取店铺id
		ArrayList<Integer> shopIdsList = new ArrayList<Integer>();
		// Ids keep first-appearance order, which decides both group order and which id is reported
		// after the '#'.
		for (ShopCar shopCar : shopcars) {
			if (!shopIdsList.contains(shopCar.getShopId())) {
				shopIdsList.add(shopCar.getShopId());
			}
		}
		// 根据店铺id数目创建queue_position
		ArrayList<ArrayList<ShopCar>> queuePosition = new ArrayList<ArrayList<ShopCar>>();
		for (int i = 0; i < shopIdsList.size(); i++) {
			int shopId = shopIdsList.get(i);
			ArrayList<ShopCar> shopCars = new ArrayList<ShopCar>();
			for (ShopCar shopCar : shopcars) {
				if (shopCar.getShopId() == shopId) {
					shopCars.add(shopCar);
				}
			}
			queuePosition.add(shopCars);
		}
		// 计算各店铺商品金额与数量，并记录库存不足的goodsinfo及未满足条件的店铺id
		ArrayList<GoodsInfo> unqualified_Goods = new ArrayList<GoodsInfo>();
		// Ordered list of failing store ids with no duplicates; each check tests contains before
		// adding.
		ArrayList<Integer> set = new ArrayList<Integer>();
		for (int i = 0; i < queuePosition.size(); i++) {
			ArrayList<ShopCar> shopCarList_by_shopId = new ArrayList<ShopCar>();
			// 单个店铺下的集合
			ArrayList<ShopCar> shopingCars = queuePosition.get(i);
			// Totals are reset per store, so mix thresholds are compared with one store's sums
			// only.
			double sumMoney = 0;
			int sumQuantity = 0;
			for (ShopCar shopCar : shopingCars) {

				// 统计每个店铺中具有商品的无门槛商品数目
				if (Integer.parseInt(shopCar.getGoodsInfo().getLess()) > 0
						&& !shopCarList_by_shopId.contains(shopCar)) {
					// ShopCar does not override equals, so contains compares identity and only
					// blocks adding the same entry twice.
					shopCarList_by_shopId.add(shopCar);// 具有无起批量的商品加入
				}

				// A non-empty goods_error fails the store even when every quantity and threshold
				// is satisfied.
				if (!TextUtils.isEmpty(shopCar.getGoodsInfo().getGoodsEerror())
						&& !set.contains(shopCar.getShopId())) {// 非可购买商品不充许提交订单，将其所属的店铺id加入相应的set中，但不将它加入分组的集合中

					set.add(shopCar.getShopId());
				}
				for (GoodsQuantity goodsQuantity : shopCar.getGoodsQuantities()) {
					for (GoodsSpec spec : shopCar.getGoodsInfo()
							.getGoodsSpecs()) {
						if (spec.getSpecId().equals(goodsQuantity.getSpecId())) {// 计算具有相同spec_id的商品数量与金额
							// Each matching spec adds quantity times unit price; for example
							// quantity "3" at price "12.5" adds 37.5 to the money total and 3 to
							// the count.
							sumMoney += Integer.parseInt(goodsQuantity
									.getQuantity())
									* Double.parseDouble(shopCar.getGoodsInfo()
											.getGoodsMoney());
							sumQuantity += Integer.parseInt(goodsQuantity
									.getQuantity());
						}
						// 库存不足,则充许进货的shopccars不将shopCar加入到需要分组的集合中（库存不足，记录、不分组）
						if (goodsQuantity.getSpecId().equals(spec.getSpecId())
								&& Integer.parseInt(goodsQuantity.getQuantity()) > Integer
										.parseInt(spec.getGoodsCount())) {
							if (!unqualified_Goods.contains(shopCar
									.getGoodsInfo())) {
								unqualified_Goods.add(shopCar.getGoodsInfo());
							}
							if (!set.contains(shopCar.getShopId())) {
								set.add(shopCar.getShopId());
							}

						}
					}
				}

			}
			// These are assigned only when the string is non-empty, so an empty field keeps the
			// value parsed from the previous goods of the same store.
			double mixMoney = 0;
			int mixNumber = 0;

			// Only goods with less above zero are judged here. A mixing store fails only when both
			// thresholds exceed the totals: with mix 500 money and 20 items, sums of 300 and 25
			// pass because 25 reaches 20.
			for (ShopCar shopCar : shopCarList_by_shopId) {
				if (shopCar.isMix.equals("1")) {
					if (shopCar.mixMoney.length() != 0) {
						mixMoney = Double.parseDouble(shopCar.mixMoney);
					}
					if (shopCar.mixNum.length() != 0) {
						mixNumber = Integer.parseInt(shopCar.mixNum);
					}
					if ((mixMoney > sumMoney && mixNumber > sumQuantity)) {// 弹出提示
						if (!set.contains(shopCar.getShopId())) {
							set.add(shopCar.getShopId());
						}
					}
				} else if (!set.contains(shopCar.getShopId())) {
					set.add(shopCar.getShopId());
				}

			}
		}
		// With failing ids 12 then 7, the result starts with a count of 2 and ends with "#12".
		String hint = "";
		if (set.size() > 0) {// 设置提示文本
			hint = "有" + set.size() + "个店铺未满足进货条件";
		}

		if (hint.trim().length() == 0) {
			hint = " #0";
		} else {
			// 附上第一个未满足条件的店铺id
			hint += "#" + set.get(0);

		}
		return hint;
	}
	/**
	 * Clears hints on the result list, then judges the first list store by store. It writes stock
	 * hints on specs and start-quantity hints on goods, then copies one failing goods' shop hint
	 * onto every result entry of that store. Entries of stores absent from the judged list keep
	 * the cleared hints.
	 */
	public void checkMix(ArrayList<ShopCar> shopingCarsWith,ArrayList<ShopCar> shopingCarListWith) {
		
		// shopingCarsWith 参数为判定的集合，验证是否混批数量与金额是否合格
		// shopingCarListWith为要操作的结果集合，用于返回提示信息
		// 混批度值还原
		for (ShopCar shopCar : shopingCarListWith) {
			shopCar.setShopHint("");
			shopCar.getGoodsInfo().setHint_text("");
		}
		// 获取店铺id
		ArrayList<Integer> shopIdsList = new ArrayList<Integer>();
		for (ShopCar shopCar : shopingCarsWith) {
			if (!shopIdsList.contains(shopCar.getShopId())) {
				shopIdsList.add(shopCar.getShopId());
			}
		}
		// 根据店铺id数目创建queue_position
		ArrayList<ArrayList<ShopCar>> queuePosition = new ArrayList<ArrayList<ShopCar>>();
		for (int i = 0; i < shopIdsList.size(); i++) {
			int shopId = shopIdsList.get(i);
			ArrayList<ShopCar> shopCars = new ArrayList<ShopCar>();
			for (ShopCar shopCar : shopingCarsWith) {
				if (shopCar.getShopId() == shopId) {
					shopCars.add(shopCar);
				}
			}
			queuePosition.add(shopCars);
		}
		// 计算各店铺商品金额与数量，并设置库存不足的规格提示
		ArrayList<GoodsInfo> unqualified_Goods = new ArrayList<GoodsInfo>();
		ArrayList<Integer> setIds = new ArrayList<Integer>();
		for (int i = 0; i < queuePosition.size(); i++) {
			// 单个店铺下的集合
			ArrayList<ShopCar> shopingCars = queuePosition.get(i);
			double sumMoney = 0;
			int sumQuantity = 0;
			// 店铺混批金额与数量门槛
			double mixMoney_1 = 0;
			int mixNumber_1 = 0;
			for (ShopCar shopCar : shopingCars) {
				// The first non-zero mix_money seen in the store wins because of the ==0 guard; a
				// value parsed as 0 lets a later entry override it.
				mixMoney_1 = !TextUtils.isEmpty(shopCar.mixMoney)&&mixMoney_1==0 ? Double.parseDouble(shopCar.mixMoney) : mixMoney_1;
				if (!TextUtils.isEmpty(shopCar.mixNum)&&mixNumber_1==0) {
					mixNumber_1 = Integer.parseInt(shopCar.mixNum);
				}
				
				for (GoodsQuantity goodsQuantity : shopCar.getGoodsQuantities()) {
					for (GoodsSpec spec : shopCar.getGoodsInfo()
							.getGoodsSpecs()) {
						if (spec.getSpecId().equals(goodsQuantity.getSpecId())) {// 计算具有相同spec_id的商品数量与金额
							sumMoney += Integer.parseInt(goodsQuantity
									.getQuantity())
									* Double.parseDouble(shopCar.getGoodsInfo()
											.getGoodsMoney());
							sumQuantity += Integer.parseInt(goodsQuantity
									.getQuantity());
						}
						// 库存不足,则充许进货的shopccars不将shopCar加入到需要分组的集合中（库存不足，记录、不分组）
						if (goodsQuantity.getSpecId().equals(spec.getSpecId())
								&& Integer.parseInt(goodsQuantity.getQuantity()) > Integer
										.parseInt(spec.getGoodsCount())) {
							// Sets a per-spec stock message with the remaining count; the else
							// branch clears it for matched specs now within stock, while specs
							// with no chosen quantity keep whatever hint they had.
							spec.setSpec_hint(spec.getColorName()
									+ "库存不足，剩余" + spec.getGoodsCount() + "件");
							if (!unqualified_Goods.contains(shopCar
									.getGoodsInfo())) {
								unqualified_Goods.add(shopCar.getGoodsInfo());
							}
							if (!setIds.contains(shopCar.getShopId())) {
								setIds.add(shopCar.getShopId());
							}

						} else if (goodsQuantity.getSpecId().equals(spec.getSpecId())) {
							spec.setSpec_hint("");
						}
					}
				}

			}
			ShopCar temp_shopCar = null;
			for (ShopCar shopCar : shopingCars) {
				shopCar.setShopHint("");
				// 显示无门槛提示
				// 统计每个店铺中具有商品的无门槛商品数目
				if (Integer.parseInt(shopCar.goodsInfo.getLess()) > 0) {
					if (shopCar.isMix.equals("1")) {
						if ((mixMoney_1 <= sumMoney || mixNumber_1 <= sumQuantity)) {
							shopCar.getGoodsInfo().setHint_text("");
						}else{
							// Start quantity is less plus the goods quantity; less "5" with
							// quantity 3 shows a start quantity of 8 pieces.
							int min=Integer.parseInt(shopCar.getGoodsInfo().getLess())+shopCar.getGoodsInfo().getQuantity();
							shopCar.getGoodsInfo().setHint_text("起批量"+min+"件");
							// The money threshold is cast to int for display, so 499.9 shows as
							// 499.
							shopCar.setShopHint("全店≥"+((int)mixMoney_1)+"元,≥"+mixNumber_1+"件或满足单件起批量");
							// Only the last failing goods in the store is kept; its shop hint is
							// the one spread to the result list below.
							temp_shopCar=shopCar;
						}
					} else{
						int min=Integer.parseInt(shopCar.getGoodsInfo().getLess())+shopCar.getGoodsInfo().getQuantity();
						shopCar.getGoodsInfo().setHint_text("起批量"+min+"件");
					}
				}else{
					shopCar.getGoodsInfo().setHint_text("");
				}
					
				
				
			}
			// For each result entry of this store, the failing goods' hint is copied when one
			// exists, otherwise the shop hint is cleared. Repeating this for every member of the
			// group assigns the same values each time.
			for(ShopCar shopcar_:shopingCars){
				for(ShopCar shopCar:shopingCarListWith){
					if(temp_shopCar!=null&&temp_shopCar.getShopId()==shopCar.getShopId()){
						shopCar.setShopHint(temp_shopCar.getShopHint());
						continue;
					}else if(shopcar_.getShopId()==shopCar.getShopId()&&temp_shopCar==null){
						shopCar.setShopHint("");
					}
				}
			}
			
		}

	}

	public double getAmount() {
		return amount;
	}

	public CreditValue getCreditValue() {
		return creditValue;
	}

	public String getFavorable() {
		return favorable;
	}

	public GoodsInfo getGoodsInfo() {
		return goodsInfo;
	}

	public ArrayList<GoodsQuantity> getGoodsQuantities() {
		return goodsQuantities;
	}

	public String getHint_text() {
		return hint_text;
	}

	public String getIs_baoxiao() {
		return is_baoxiao;
	}

	public String getMixMoney() {
		return mixMoney;
	}

	public String getMixNum() {
		return mixNum;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Builds the mix description from the two thresholds. mix_money "300" with an empty mix_num
	 * yields the money-only text using the raw string "300". Both being zero yields "". A null
	 * field throws on length().
	 */
	public String getShopActive() {
		double mix_money = 0;
		int mix_num = 0;
		if (mixMoney.length() != 0) {
			mix_money = Double.parseDouble(mixMoney);
		}
		if (mixNum.length() != 0) {
			mix_num = Integer.parseInt(mixNum);
		}
		if (mix_money > 0 && mix_num == 0) {
			return "全店满" + mixMoney + "元可混批采购";
		} else if (mix_money == 0 && mix_num > 0) {
			return "全店满" + mixNum + "件可混批采购";
		} else if (mix_money > 0 && mix_num > 0) {
			return "全店满" + mixMoney + "元或" + mixNum + "件可混批采购";
		} else {
			return "";
		}
	}

	public String getShopHint() {
		return shopHint;
	}

	public int getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getStore_address() {
		return store_address;
	}

	public String getWarnMsg() {
		return warnMsg;
	}

	public int getWarnStoreId() {
		return warnStoreId;
	}

	public boolean isHint() {
		return isHint;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setFavorable(String favorable) {
		this.favorable = favorable;
	}

	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setHint(boolean isHint) {
		this.isHint = isHint;
	}

	public void setHint_text(String hint_text) {
		this.hint_text = hint_text;
	}

	public void setIs_baoxiao(String is_baoxiao) {
		this.is_baoxiao = is_baoxiao;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setShopHint(String shopHint) {
		this.shopHint = shopHint;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}

	public void setWarnMsg(String warnMsg) {
		this.warnMsg = warnMsg;
	}

	public void setWarnStoreId(int warnStoreId) {
		this.warnStoreId = warnStoreId;
	}

	/**
	 * A single goods item in a store. Before the color and size helpers give results, the spec map
	 * must be built by processSpec and the color map by processMap.
	 */
	public static final class GoodsInfo {
		@SerializedName("amount")
		private String amount;// 商品金额
		@SerializedName("colors")
		private ArrayList<String> colors;// 商品颜色列表
		@SerializedName("goods_error")
		private String goodsEerror;// 商品错误信息
		@SerializedName("goods_id")
		private int goodsId;// 商品id
		@SerializedName("default_image")
		private String goodsImage;
		@SerializedName("price")
		private String goodsMoney;// 商品单价
		@SerializedName("goods_name")
		private String goodsName;// 商品名称

		@SerializedName("goods_number")
		private String goodsNo;// 商品编码

		/**
		 * No explicit JSON name; the list parsing methods fill it from the owning store's
		 * goods_quantity list.
		 */
		private ArrayList<GoodsQuantity> goodsQuantities;// 颜色对应的数量和规格
		@SerializedName("specs")
		private ArrayList<GoodsSpec> goodsSpecs;// 商品规格表

		private boolean isCommit = true;// 是否提交订单
		private boolean isExpand;// 商品是否展开
		private boolean isGoodsInfoSelect;// 商品是否被选中
		private boolean isVaildGoods;// 商品是否有效
		@SerializedName("less")
		private String less;// 无门槛成交数
		/**
		 * Per color, a run of "size#quantity#hint|" segments, where the hint is "$" when stock
		 * suffices; for example size M, quantity "2" and stock "5" give "M#2#$|".
		 */
		private HashMap<String, String> colorBySize = new HashMap<String, String>();// 颜色相同的大小尺寸列表
		@SerializedName("quantity")
		private int quantity;// 商品总数
		private String hint_text;// 起批量提示
		@SerializedName("store_id")
		private int shopId;// 店铺id

		@SerializedName("unit")
		private String unit;
		/**
		 * Keyed by spec id; a later spec with a repeated id replaces the earlier one.
		 */
		private HashMap<String, GoodsSpec> specHashMap = new HashMap<String, GoodsSpec>();

		public final String getAmount() {
			return amount;
		}

		/**
		 * 获取显示商品颜色尺寸信息
		 */
		public final String getColorStyleNum() {
			// Counts distinct colors and sizes among chosen quantities whose spec id is in the
			// map; unknown spec ids are skipped. For example, chosen Red-M and Red-L count 1 color
			// and 2 sizes.
			ArrayList<String> colors = new ArrayList<String>();
			ArrayList<String> sizes = new ArrayList<String>();
			// 利用goodsquantities
			if (goodsQuantities != null && goodsQuantities.size() > 0) {
				for (int i = 0; i < goodsQuantities.size(); i++) {
					GoodsQuantity quantity = goodsQuantities.get(i);
					GoodsSpec spec = specHashMap.get(quantity.getSpecId());
					if (spec != null) {
					
					if (!colors.contains(spec.getColorName())) {
						colors.add(spec.getColorName());
					}

					if (!sizes.contains(spec.getGoodsSize())) {
						sizes.add(spec.getGoodsSize());
					}
					}
				}
			}
			// The loop variable has gone out of scope here, so quantity is the parsed goods total
			// field, not a sum of the chosen quantities.
			return "已选" + colors.size() + "色" + sizes.size() + "码共" + quantity
					+ "件";
		}

		public final ArrayList<String> getColors() {
			return colors;
		}

		public final String getGoodsEerror() {
			return goodsEerror;
		}

		public final int getGoodsId() {
			return goodsId;
		}

		public final String getGoodsImage() {
			return this.goodsImage;
		}

		/**
		 * Returns the goods name field, the same value as getGoodsName.
		 */
		public final String getGoodsInfo() {
			return goodsName;
		}

		public final String getGoodsMoney() {
			return goodsMoney;
		}

		public final String getGoodsName() {
			return goodsName;
		}

		public final String getGoodsNo() {
			// Null or empty goods numbers are shown as "-".
			if (goodsNo == null || goodsNo.length() == 0) {
				return "-";
			} else {
				return goodsNo;
			}
		}

		public final ArrayList<GoodsQuantity> getGoodsQuantities() {
			return goodsQuantities;
		}

		public final ArrayList<GoodsSpec> getGoodsSpecs() {
			return goodsSpecs;
		}

		public final String getHint_text() {
			return hint_text;
		}

		public final String getLess() {
			return less;
		}

		public final int getQuantity() {
			return quantity;
		}

		public final int getShopId() {
			return shopId;
		}

		/**
		 * Combines store id and validity, for example "12_true", so valid and invalid goods of one
		 * store give different keys.
		 */
		public final String getShopIdVaild() {
			return shopId + "_" + isVaildGoods;
		}

		public final String getSizeByColor(String color) {
			return colorBySize.get(color);
		}

		public final String getUnit() {
			return unit;
		}

		public final boolean isCommit() {
			return isCommit;
		}

		public final boolean isExpand() {
			return isExpand;
		}

		public final boolean isGoodsInfoSelect() {
			return isGoodsInfoSelect;
		}

		public final boolean isVaildGoods() {
			return isVaildGoods;
		}


		/**
		 * Appends to the existing value for each color and never clears the map, so a second call
		 * duplicates every segment.
		 */
		public final void processMap() {
			if (goodsQuantities != null && goodsQuantities.size() > 0) {
				for (int i = 0; i < goodsQuantities.size(); i++) {
					GoodsQuantity quantity = goodsQuantities.get(i);
					GoodsSpec spec = specHashMap.get(quantity.getSpecId());
					if (spec != null) {
					String color = spec.getColorName();
					String spec_hint = "$";
					// Both counts are parsed with parseInt, so a non-numeric quantity or stock
					// throws before the segment is added.
					if (Integer.parseInt(quantity.getQuantity()) > Integer
							.parseInt(spec.getGoodsCount())) {
						spec_hint = spec.getColorName() + "库存不足,剩余"
								+ spec.getGoodsCount() + "件";
					}
					String value = colorBySize.containsKey(color) ? colorBySize
							.get(color) : "";
					value += spec.getGoodsSize() + "#" + quantity.getQuantity()
							+ "#" + spec_hint + "|";
					colorBySize.put(color, value);
					}
				}
			}

		}

		// 生成spechashmap
		public final void processSpec() {
			// Must run before processMap and before getColorStyleNum; with null or empty specs the
			// map stays empty and both of those produce no color data.
			if (goodsSpecs != null && goodsSpecs.size() > 0) {
				for (int i = 0; i < goodsSpecs.size(); i++) {
					GoodsSpec spec = goodsSpecs.get(i);
					specHashMap.put(spec.getSpecId(), spec);
				}
			}
		}

		public final void processSpecHashMap() {
		}

		public final void setCommit(boolean isCommit) {
			this.isCommit = isCommit;
		}

		public final void setExpand(boolean isExpand) {
			this.isExpand = isExpand;
		}

		public final void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}

		public final void setGoodsInfo(String goodsInfo) {
			this.goodsName = goodsInfo;
		}

		public final void setGoodsInfoSelect(boolean isGoodsInfoSelect) {
			this.isGoodsInfoSelect = isGoodsInfoSelect;
		}

		public final void setGoodsMoney(String goodsMoney) {
			this.goodsMoney = goodsMoney;
		}

		public final void setGoodsNo(String goodsNo) {
			this.goodsNo = goodsNo;
		}

		public final void setGoodsQuantities(ArrayList<GoodsQuantity> goodsQuantities) {
			this.goodsQuantities = goodsQuantities;
		}

		public final void setGoodsSpecs(ArrayList<GoodsSpec> goodsSpecs) {
			this.goodsSpecs = goodsSpecs;
		}

		public final void setHint_text(String hint_text) {
			this.hint_text = hint_text;
		}

		public final void setShopId(int shopId) {
			this.shopId = shopId;
		}

		public final void setVaildGoods(boolean isVaildGoods) {
			this.isVaildGoods = isVaildGoods;
		}
	}

	/**
	 * A chosen amount for one spec id; the quantity stays a string and is parsed with
	 * Integer.parseInt at each use, so non-numeric text throws there.
	 */
	public static final class GoodsQuantity {
		@SerializedName("quantity")
		private String quantity;// 商品数量
		@SerializedName("spec_id")
		private String specId;// 商品specid

		public final String getQuantity() {
			return quantity;
		}

		public final String getSpecId() {
			return specId;
		}

	}

}
