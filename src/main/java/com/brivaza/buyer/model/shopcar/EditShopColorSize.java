/*
 * Holds one product's data as Gson parses it from JSON: colour and size lists, images, per-spec
 * stock rows, tiered prices with activity detail, and store terms. The spec rows are grouped by
 * their spec1 value only when colorByclassify runs, and getSpecs(String) reads that grouping, so
 * lookups return null until then. PriceData.getPriceByNumber picks a unit price from the Price
 * tiers for a quantity. getLowerLimit and getUnitConversion turn the raw minimum quantity and
 * packing rate into ints, with defaults for empty or zero values.
 */
package com.brivaza.buyer.model.shopcar;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class EditShopColorSize {

	@SerializedName("colors")
	private ArrayList<String> colors;

	@SerializedName("sizes")
	private ArrayList<String> sizes;

	@SerializedName("default_image")
	private String goodsImage;

	@SerializedName("images")
	private ArrayList<Image> images;// 获取商品的图片

	@SerializedName("cate_name")
	private String cateName;// 分类名称

	@SerializedName("goods_name")
	private String goodsName;// 商品名称

	@SerializedName("has_stock")
	private String has_stock;// 判断是否有库存

	@SerializedName("goods_id")
	private String goods_id;

	@SerializedName("stock")
	private String stock;// 总库存

	@SerializedName("store_id")
	private String storeId;

	@SerializedName("store_data")
	private StoreData storeData;

	@SerializedName("priceData")
	private PriceData priceData;

	@SerializedName("lower_limit")
	private String lowerLimit;// 起批量

	@SerializedName("unit")
	private String unit;// 单位

	@SerializedName("unit_conversion")
	private int unitConversion;// 装箱转化率

	@SerializedName("specs")
	private ArrayList<Specs> specs;

	/**
	 * Built by colorByclassify, it maps each spec1 value to the Specs rows that carry it, in the
	 * order they appear in specs. It starts empty when the object is constructed.
	 */
	private HashMap<String, ArrayList<Specs>> hashMap = new HashMap<String, ArrayList<Specs>>();

	/**
	 * 根据颜色去分类
	 */
	public void colorByclassify() {
		// Expects specs to be non-null. The map is not cleared first, so a second run appends
		// every row to its list again.
		for (int i = 0; i < specs.size(); i++) {
			Specs spec = specs.get(i);
			// The first row for a spec1 value creates its list, and later rows with the same value
			// join it. A null spec1 becomes its own key, since HashMap accepts null keys.
			if (hashMap.containsKey(spec.getSpec1())) {
				hashMap.get(spec.getSpec1()).add(spec);
			} else {
				ArrayList<Specs> spList = new ArrayList<Specs>();
				spList.add(spec);
				hashMap.put(spec.getSpec1(), spList);
			}
		}
	}

	public String getCateName() {
		return cateName;
	}

	public ArrayList<String> getColors() {
		return colors;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getHas_stock() {
		return has_stock;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	/**
	 * Parses the raw minimum order quantity: null or empty gives 0, "12" gives 12, and a
	 * non-numeric string makes Integer.parseInt throw NumberFormatException.
	 */
	public int getLowerLimit() {
		if (TextUtils.isEmpty(lowerLimit)) {
			return Integer.parseInt("0");
		}
		return Integer.parseInt(lowerLimit);
	}
	
	/**
	 * Builds display text from the raw string rather than the parsed int: lowerLimit "5" with unit
	 * "件" gives "5件以上".
	 */
	public String getLowerLimitUnit(){
		return String.valueOf(lowerLimit) + unit + "以上";
	}

	public PriceData getPriceData() {
		return priceData;
	}

	public ArrayList<String> getSizes() {
		return sizes;
	}

	public ArrayList<Specs> getSpecs() {
		return specs;
	}

	public ArrayList<Specs> getSpecs(String key) {
		return hashMap.get(key);
	}

	public String getStock() {
		return stock;
	}

	public StoreData getStoreData() {
		return storeData;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * A zero rate, including one absent from the JSON, is returned as 1, so callers multiplying or
	 * dividing by it never get zero from here.
	 */
	public int getUnitConversion() {
		if (unitConversion == 0) {
			return 1;
		}
		return unitConversion;
	}

	public static final class Image {
		
		@SerializedName("file_id")
		private String fileId;
		@SerializedName("goods_id")
		private String goods_id;
		@SerializedName("image_id")
		private String imageId;
		@SerializedName("image_url")
		private String imageUrl;
		@SerializedName("sort_order")
		private String sortOrder;
		@SerializedName("thumbnail")
		private String thumbnail;
		
		public final String getFileId() {
			return fileId;
		}
		public final String getGoods_id() {
			return goods_id;
		}
		public final String getImageId() {
			return imageId;
		}
		public final String getImageUrl() {
			return imageUrl;
		}
		public final String getSortOrder() {
			return sortOrder;
		}
		public final String getThumbnail() {
			return thumbnail;
		}

	}

	/**
	 * One quantity tier of the price list. getPriceByNumber treats upperLimit 0 as having no
	 * ceiling, and getRange shows any tier whose upper bound is not above its lower bound in the
	 * open form.
	 */
	public static final class Price {

		@SerializedName("lower_limit")
		private int lowerLimit;// 下限量
		@SerializedName("price")
		private String price;// 折扣价格
		@SerializedName("upper_limit")
		private int upperLimit;// 上限量

		public final int getLowerLimit() {
			return lowerLimit;
		}

		/**
		 * Parsed on every call, so a null or non-numeric price makes Double.parseDouble throw.
		 */
		public final double getPrice() {
			return Double.parseDouble(price);
		}

		/**
		 * 获取价格的批量范围
		 * 
		 * @return
		 */
		public final String getRange() {
			// Equal bounds and a lower bound above the upper one both give the open form: (50, 0)
			// gives "50件以上", while (10, 49) gives "10-49件".
			if (this.lowerLimit == this.upperLimit) {
				return String.valueOf(lowerLimit) + "件以上";
			}
			if (this.lowerLimit > this.upperLimit) {
				return String.valueOf(lowerLimit) + "件以上";
			} else {
				return String.valueOf(lowerLimit) + "-"
						+ String.valueOf(upperLimit) + "件";
			}
		}

		public final int getUpperLimit() {
			return upperLimit;
		}

	}

	/**
	 * Price settings for the goods: the tier list in price, two fallback prices used when no tier
	 * matches, and an activity record in priceDetail.
	 */
	public static final class PriceData {	
		
		@SerializedName("goods_id")
		private String goodsId;
		@SerializedName("is_handle")
		private String isHandle;
		@SerializedName("price_type")
		private String priceType;
		@SerializedName("store_id")
		private String storeId;
		@SerializedName("price_lower")
		private String priceLower;// 起步量批发价
		@SerializedName("price_upper")
		private String priceUpper;// 大量批发价
		@SerializedName("price_data")
		private ArrayList<Price> price;
		@SerializedName("price_detail")
		private PriceDetail priceDetail;
		
		public final String getGoodsId() {
			return goodsId;
		}
		public final String getIsHandle() {
			return isHandle;
		}
		public final ArrayList<Price> getPrice() {
			return price;
		}
		public final PriceDetail getPriceDetail() {
			return priceDetail;
		}
		public final String getPriceLower() {
			return priceLower;
		}
		public final String getPriceType() {
			return priceType;
		}
		public final String getPriceUpper() {
			return priceUpper;
		}
		public final String getStoreId() {
			return storeId;
		}
		/**
		 * 根据购买数量去匹配折扣价
		 * @param purchase
		 * @return
		 */
		public final double getPriceByNumber(int purchase) {
			// A null or empty tier list goes straight to 0.0. Tiers are checked in list order and
			// the first match wins, so overlapping tiers resolve to the earlier one.
			if (price != null && price.size() > 0) {
				int size = price.size();
				for (int i = 0; i < size; i++) {
					Price p = price.get(i);
					// Upper limit 0 means no ceiling. With tiers (10-49 at "8.5", 50-0 at "7.0"),
					// a quantity of 30 matches the first tier and returns 8.5, while 60 fails the
					// first and returns 7.0 from the second.
					if (p.getUpperLimit() == 0) {
						if (purchase >= p.getLowerLimit()) {
							return p.getPrice();
						}
					} else {
						if (purchase >= p.getLowerLimit()
								&& purchase <= p.getUpperLimit()) {
							return p.getPrice();
						}
					}
				}
				// Reached when no tier covers the quantity, such as 5 with the tiers above. A
				// single tier falls back to priceLower and more than one to priceUpper, and either
				// is parsed here.
				if (price.size() == 1) {
					return Double.parseDouble(priceLower);
				} else {
					return Double.parseDouble(priceUpper);
				}
			}

			return 0.0f;
		}

		/**
		 * 根据购买数量去批量价格
		 * @param type
		 * @return
		 */
		public final double getPriceLimitPrice(int type, Double lowerPrice) {
			// Returns the plain product of the two arguments, so 3 and 2.5 give 7.5. lowerPrice is
			// unboxed, so a null Double throws NullPointerException.
			return type * lowerPrice;
		}
	}

	public static final class PriceDetail {	
		@SerializedName("act_id")
		private String actId;
		@SerializedName("end_time")
		private String endTime;
		@SerializedName("expire_time")
		private int expireTime;
		@SerializedName("goods_id")
		private String goodsId;
		@SerializedName("is_limit_mbrbuy")
		private String isLimitMbrbuy;
		@SerializedName("is_set_nums")
		private String isSetNums;
		@SerializedName("mbr_buy_limit")
		private String mbrBuyLimit;
		@SerializedName("nums")
		private String nums;
		@SerializedName("price")
		private String price;
		@SerializedName("priceType")
		private String priceType;
		@SerializedName("single")
		private String single;
		@SerializedName("tag")
		private String tag;
		@SerializedName("type")
		private String type;
		@SerializedName("type_info")
		private String typeInfo;
		public final String getActId() {
			return actId;
		}
		public final String getEndTime() {
			return endTime;
		}
		public final int getExpireTime() {
			return expireTime;
		}
		public final String getGoodsId() {
			return goodsId;
		}
		public final String getIsLimitMbrbuy() {
			return isLimitMbrbuy;
		}
		public final String getIsSetNums() {
			return isSetNums;
		}
		public final String getMbrBuyLimit() {
			return mbrBuyLimit;
		}
		public final String getNums() {
			return nums;
		}
		public final double getPrice() {
			return Double.parseDouble(price);
		}
		public final String getPriceType() {
			return priceType;
		}
		public final String getSingle() {
			return single;
		}
		public final String getTag() {
			return tag;
		}
		public final String getType() {
			return type;
		}
		public final String getTypeInfo() {
			return typeInfo;
		}

	}

	/**
	 * One spec row with its own price, SKU and stock string; spec1 is the value colorByclassify
	 * groups rows by.
	 */
	public static final class Specs {

		@SerializedName("color_rgb")
		private String colorRgb;
		@SerializedName("goods_id")
		private String goodsId;
		@SerializedName("price")
		private String price;
		@SerializedName("sku")
		private String sku;
		@SerializedName("spec_1")
		private String spec1;
		@SerializedName("spec_2")
		private String spec2;
		@SerializedName("spec_id")
		private String specId;
		@SerializedName("stock")
		private String stock;

		/**
		 * Kept separate from the parsed stock string. In this class only setCurrentStock changes
		 * it, and it starts at 0.
		 */
		private int currentStock;

		public final String getColorRgb() {
			return colorRgb;
		}
		
		public final int getCurrentStock() {
			return currentStock;
		}

		public final String getGoodsId() {
			return goodsId;
		}

		public final String getPrice() {
			return price;
		}

		public final String getSku() {
			return sku;
		}

		public final String getSpec1() {
			return spec1;
		}

		public final String getSpec2() {
			return spec2;
		}

		public final String getSpecId() {
			return specId;
		}

		/**
		 * An empty stock string gives 0 and "25" gives 25. A null string throws
		 * NullPointerException on length(), and a non-numeric one throws NumberFormatException.
		 */
		public final int getStock() {
			if (stock.length() == 0) {
				return 0;
			} else {
				return Integer.parseInt(stock);
			}
		}

		public final void setCurrentStock(int currentStock) {
			this.currentStock = currentStock;
		}
		
		public final void setSpecId(String specId) {
			this.specId = specId;
		}
	}

	/**
	 * 购物车数据解析所需
	 * 店铺数据模型
	 *
	 */
	public static final class StoreData {
		@SerializedName("address")
		private String address;
		@SerializedName("avg_evaluation")
		private String avgEvaluation;
		@SerializedName("avg_evaluation_percent")
		private String avgEvaluationPercent;
		@SerializedName("is_integrity")
		private String isIntegrity;// 是否为信誉商家
		@SerializedName("is_mix")
		private String isMix;
		@SerializedName("is_time_shipping")
		private String isTimeShipping;
		@SerializedName("mix_money")
		private String mixMoney;
		@SerializedName("mix_num")
		private String mixNum;
		@SerializedName("real_shot")
		private String realShot;
		@SerializedName("return_goods_status")
		private String returnGoodsStatus;// 退货商品状态是否同意
		@SerializedName("store_name")
		private String storeName;
		@SerializedName("tel")
		private String tel;

		public final String getAddress() {
			return address;
		}

		public final String getAvgEvaluation() {
			return avgEvaluation;
		}

		public final String getAvgEvaluationPercent() {
			return avgEvaluationPercent;
		}

		public final String getIsIntegrity() {
			return isIntegrity;
		}

		public final String getIsMix() {
			return isMix;
		}

		public final String getIsTimeShipping() {
			return isTimeShipping;
		}

		public final String getMixMoney() {
			return mixMoney;
		}

		public final String getMixNum() {
			return mixNum;
		}

		public final String getRealShot() {
			return realShot;
		}

		public final String getReturnGoodsStatus() {
			return returnGoodsStatus;
		}

		/**
		 * Builds the mixed-wholesale threshold text from mixMoney and mixNum. Empty strings count
		 * as 0, and the output repeats the raw strings rather than the parsed numbers, so "500.00"
		 * stays "500.00".
		 */
		public final String getShopActive() {
			double actMoney = 0.0;
			int actNum = 0;
			if (mixMoney.length() != 0) {
				actMoney = Double.parseDouble(mixMoney);
			}
			if (mixNum.length() != 0) {
				actNum = Integer.parseInt(mixNum);
			}
			// Money only, as in ("500", "0"), gives "全店满500元可混批采购". Count only, as in ("", "20"),
			// gives the 件 form, and both positive give the combined 或 form.
			if (actMoney > 0 && actNum == 0) {
				return "全店满" + mixMoney + "元可混批采购";
			} else if (actMoney <= 0 && actNum > 0) {
				return "全店满" + mixNum + "件可混批采购";
			} else if (actMoney > 0 && actNum > 0) {
				return "全店满" + mixMoney + "元或" + mixNum + "件可混批采购";
			}
			// When neither threshold is positive, for example both empty or both 0, the result is
			// an empty string.
			return "";
		}

		public final String getStoreName() {
			return storeName;
		}

		public final String getTel() {
			return tel;
		}

	}

}
