/*
 * Builds requests for goods and categories: store goods lists, store and global categories,
 * keyword search, goods detail, regions, and cloud-store goods operations. Each method creates a
 * request for its path via the inherited createRequest and adds parameters. Paged lists get their
 * paging through PagerParams, and each method finally sets a parser that turns the JSON into the
 * callback's model. All these methods return void, so the builder is never handed back to the
 * caller.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.model.market.Goods.GoodsList;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GoodsApi extends BaseApi {
	public GoodsApi(final Context poContext) {
		super(poContext);
	}

	/**
	 * 店铺内商品搜索
	 *
	 * @param storeId
	 *            店铺Id
	 * @param cateId
	 *            店铺分类Id
	 * @param keyword
	 *            关键字
	 * @param sort
	 *            排序字段
	 * @param desc
	 *            是否降序排序
	 */
	public final void listStoreGoods(final int storeId, final int cateId, final String keyword,
			final String sort, final boolean desc, final int page, final ResponseCallback<GoodsList> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/store/goodsList", callback);
		loRequest.addParam("storeId", storeId);
		// A cateId of zero or below means no category filter, so the parameter is left out
		// entirely.
		if (cateId > 0) {
			loRequest.addParam("cateId", cateId);
		}
		// Null and empty keywords are both skipped; only a non-empty keyword narrows the listing.
		if (keyword != null && keyword.length() > 0) {
			loRequest.addParam("keyword", keyword);
		}

		final PagerParams pagerParams = new PagerParams(loRequest);
		// The order is sent only together with a sort field. For example, sort "price" with desc
		// true adds sort=price and order=DESC, while a null or empty sort ignores desc.
		if (sort != null && sort.length() > 0) {
			pagerParams.setSort(sort).setOrder(desc ? "DESC" : "ASC");
		}
		// Store listings use a fixed page size of 10, and page is passed through unchanged.
		pagerParams.setLimit(10).setPage(page);

		loRequest.setParser(new StoreGoodsListParser(this));
	}

	public final void listStoreGoodsCategories(final int storeId, final ResponseCallback<ArrayList<CategoryFirstModle>> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/store/storeGoodsCate", callback);
		loRequest.addParam("storeId", storeId);
		loRequest.setParser(new CategoryListParser(this));
	}

	public final void listGoodsCategories(final ResponseCallback<ArrayList<GoodsCategoryData>> callback) {
		// This call needs no parameters; the whole category list comes from the seekGoods home
		// endpoint.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/home", callback);
		loRequest.setParser(new GoodsCategoryListParser(this));
	}

	public final void searchGoods(final HashMap<String, String> params, final int page,
			final ResponseCallback<GoodsList> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/search/searchGoods", callback);

		// Every map entry becomes a request parameter as it is, so a null map fails here with a
		// NullPointerException before paging is added.
		for (final Map.Entry<String, String> entry : params.entrySet()) {
			loRequest.addParam(entry.getKey(), entry.getValue());
		}
		final PagerParams pagerParams = new PagerParams(loRequest);
		// Search results are paged 20 at a time, twice the size of a store listing page.
		pagerParams.setLimit(20).setPage(page);

		loRequest.setParser(new SearchGoodsListParser(this));
	}

	/**
	 * 获取商品详情
	 *
	 * @param goodsId
	 *            商品Id
	 * @param callback
	 */
	public final void getGoodsDetail(final int goodsId, final ResponseCallback<GoodsDetailV2> callback) {
		// The detail is fetched with POST rather than GET, with the id sent under the key goodsID.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/goods/goodsInfo", callback);

		loRequest.addParam("goodsID", goodsId);

		loRequest.setParser(new GoodsDetailParser(this));
	}

	/**
	 * 获取城市区域列表
	 *
	 * @param callback
	 */

	public final void listRegions(final ResponseCallback<ArrayList<GoodsCategoryData.Region>> callback) {
		// Like the category call, region listing sends no parameters and parses an array of Region
		// entries.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/getCity", callback);
		loRequest.setParser(new RegionListParser(this));
	}

	/**
	 * 云店商品列表 (出售中或已下架, 按 condition.if_show)
	 *
	 * @param json
	 *            GoodsData as JSON: limit, page, condition{if_show, user_id, last_show_time, goods_id, is_cloud}
	 */
	public final void querySellingGoods(final String json, final ResponseCallback<ArrayList<SellingGoodsBean>> callback) {
		// The caller supplies the whole query as a JSON string, which travels as a single data
		// parameter rather than as separate fields.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/cloudGoods/goodsList", callback);
		loRequest.addParam("data", json);
		// An anonymous TypeToken subclass captures ArrayList<SellingGoodsBean>, so GsonTypeParser
		// can build typed list elements.
		loRequest.setParser(new GsonTypeParser(gson, new TypeToken<ArrayList<SellingGoodsBean>>() {
		}.getType()));
	}

	/**
	 * 云店商品上架/下架
	 *
	 * @param json
	 *            OffShowGoods as JSON: userId, goodsIds[], ifShow ("1" 上架, "0" 下架)
	 */
	public final void setGoodsShow(final String json, final ResponseCallback<String> callback) {
		// The caller's JSON payload, in which ifShow chooses on-shelf or off-shelf, is sent whole
		// in the data parameter.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/cloudGoods/showGoods", callback);
		loRequest.addParam("data", json);
		loRequest.setParser(new ResultFieldStringParser());
	}

	/**
	 * 删除云店商品
	 *
	 * @param json
	 *            DeleteGoods as JSON: goodsIds[], userId
	 */
	public final void deleteGoods(final String json, final ResponseCallback<String> callback) {
		// Delete also passes its JSON payload unchanged as the data parameter, and it shares the
		// string-result parser with setGoodsShow.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/cloudGoods/deleteGoods", callback);
		loRequest.addParam("data", json);
		loRequest.setParser(new ResultFieldStringParser());
	}
}
