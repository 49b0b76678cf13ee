package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.market.AddShopImpression;
import com.brivaza.buyer.model.market.FloorInfo;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.ShopArchives;
import com.brivaza.buyer.model.market.ShopDetailV2;
import com.brivaza.buyer.model.market.ShopGoodsV2;
import com.brivaza.buyer.model.market.ShopImpression;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.model.shop.ShopListData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺相关API
 * @ClassName: ShopApi
 * @Description: 店铺相关
 */
public final class ShopApi extends BaseApi {

	public ShopApi(Context context) {
		super(context);
	}

	/**
	 * 查找城市列表
	 */
	public RequestBuilder<?> getCities(ResponseCallback<ArrayList<GoodsCategoryData.Region>> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/getCity", callback);
		return builder.setParser(new RegionListParser2(this));
	}
	/**
	 * 查询店铺列表
	 * @param keyword 关键字
	 * @param cities 城市
	 * @param odstTwo 销量排序
	 * @param sleFlag 金牌商家
	 * @param odstOne  评分排序（金牌商家中）
	 * @param page 页码
	 * @param nearby 周边
	 * @param location 经纬度
	 * @param callback
	 * @return
	 */
	public RequestBuilder<?> searchShopList(String keyword,List<String> cities,int odstTwo,String sleFlag,int odstOne,
			int page,String nearby,String location,ResponseCallback<ShopListData> callback){
		// Both searchShopList and searchShops call /search/searchStore, but they send different
		// parameter names and page sizes and parse into different models.
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/search/searchStore", callback);
		// 城市
		if(cities!=null&&cities.size()>0){
			// Cities are sent as indexed keys, so ["a", "b"] becomes city[0]=a and city[1]=b. A
			// null or empty list sends no city key.
			for(int i=0;i<cities.size();i++){
				builder.addParam("city["+i+"]", cities.get(i));
			}
		}
		// sleFlag "1" sends sle plus odstOne as odst, "0" sends only sle, and "2" sends only
		// odstTwo as odst. A null or other value sends neither, and both odst ints are then
		// ignored.
		if("1".equals(sleFlag)){
			builder.addParam("sle",sleFlag);
			builder.addParam("odst", odstOne);//评分
		}else if("0".equals(sleFlag)){
			builder.addParam("sle",sleFlag);
		}else if("2".equals(sleFlag)){
			builder.addParam("odst",odstTwo);//销量
		}
		// nearby is sent only when it is exactly "1".
		if("1".equals(nearby)){
			builder.addParam("nearby", nearby);//周边
		}
		// location is left out only when it is null, so an empty string is still sent.
		if(location!=null)
			builder.addParam("location", location);
		
		// keyword is always added, unlike the optional filters above.
		builder.addParam("keyword", keyword);//关键字
		// The page size is fixed at 20 for this search.
		builder.addParam(("pagerParams[limit]"), 20);
		builder.addParam(("pagerParams[page]"), page);
				
		return builder.setParser(new ShopListParser2(this));
	}
	/**
	 * 按关键字查询店铺列表
	 * @param keyword 关键字
	 * @param cities 城市
	 * @param tradeType 排序条件
	 * @param sortOrder 店铺类别 "1" 包邮, "0" 7天包退, "2" 诚信经营
	 * @param pageSize 每页条数
	 * @param page 页码
	 * @param rangeType "1" 周边
	 * @param location 经纬度
	 * @param marketId 市场ID
	 * @param callback
	 * @return
	 */
	public RequestBuilder<?> searchStoresByKeyword(String keyword, List<String> cities, int tradeType, String sortOrder,
			int pageSize, int page, String rangeType, String location, int marketId, ResponseCallback<ShopListData> callback) {
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/search/searchStore", callback);
		// 城市
		if (cities != null) {
			for (int i = 0; i < cities.size(); i++) {
				builder.addParam("city[" + i + "]", cities.get(i));
			}
		}
		// "1" and "0" send sle; "1" and "2" send the sort as odst
		if ("1".equals(sortOrder)) {
			builder.addParam("sle", sortOrder);
			builder.addParam("odst", tradeType);
		} else if ("0".equals(sortOrder)) {
			builder.addParam("sle", sortOrder);
		} else if ("2".equals(sortOrder)) {
			builder.addParam("odst", tradeType);
		}
		// 周边
		if ("1".equals(rangeType)) {
			builder.addParam("nearby", rangeType);
		}
		if (location != null && location.length() > 0)
			builder.addParam("location", location);
		// 市场ID
		if (marketId != 0)
			builder.addParam("mkt", marketId);
		builder.addParam("keyword", keyword);
		new PagerParams(builder).setLimit(pageSize).setPage(page);
		return builder.setParser(new ShopListParser2(this));
	}
	/**
	 * 搜索店铺
	 * @param m 市场ID
	 * @param odst 排序
	 * @param map 经纬度
	 * @param keyword 关键字
	 * @param nearby 周边搜索
	 * @param flid 商圈ID
	 * @param page 页码
	 * @param callback
	 * @return
	 */
	public RequestBuilder<?> searchShops(int m, int odst, String map, String keyword, String nearby, int flid, int page, ResponseCallback<ShopInfo> callback) {
		// nearby, keyword and map must not be null, because trim and equals are called on them
		// directly. A zero m, odst or flid, a blank nearby or keyword, and a map of "0.0,0.0" each
		// leave their parameter out. Paging uses PagerParams with 10 per page.
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/search/searchStore", callback);
		
		//周边搜索
		if (nearby.trim().length()>0)
			builder.addParam("nearby", nearby);
		// 排序条件
		if (odst != 0)
			builder.addParam("odst", odst);
		// 关键字
		if (keyword.trim().length() > 0)
			builder.addParam("keyword", keyword);
		// 经纬度
		if (!map.equals("0.0,0.0"))
			builder.addParam("location", map); 
		// 市场ID
		if (m != 0)
			builder.addParam("mkt", m);
		// 商圈ID
		if (flid != 0)
			builder.addParam("flid", flid);

		// 分页参数
		new PagerParams(builder).setLimit(10).setPage(page);

		// Unlike searchShopList, this parses into ShopInfo.
		return builder.setParser(new ShopInfoParser(this));
	}
	/**
	 * 获取楼层信息
	 * @param m 市场ID
	 * @return
	 */
	public RequestBuilder<?> getFloorInfo(int m, ResponseCallback<List<FloorInfo>> callback) {
		// A market id of 0 sends no marketId parameter.
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/market/floorInfo", callback);
		
		builder.enableCache();
		// 市场ID
		if (m != 0)
			builder.addParam("marketId", m);
		
		return builder.setParser(new FloorListParser(this));
	}

	/**
	 * 获取店铺详情
	 * @param storeId 店铺ID
	 */
	public RequestBuilder<?> getShopDetail(int storeId, ResponseCallback<ShopDetailV2> callback) {
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/indexV2", callback);
		builder.addParam("storeId", storeId);
		return builder.setParser(new ShopDetailParser(this));
	}
	
	/**
	 * 获取店铺档案
	 * @param storeId 店铺ID
	 */
	public RequestBuilder<?> getShopArchives(int storeId, ResponseCallback<ShopArchives> callback) {
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/storeArchive", callback);
		builder.addParam("storeId", storeId);
		return builder.setParser(new ArchivesParser(this));
	}
	
	/**
	 * 获取店铺商品列表(新版)
	 * @param storeId 店铺id
	 * @param sort 排序
	 * @param page 页码
	 * @param callback 回调函数
	 * @return requestBuilder
	 */
	public RequestBuilder<?> getShopGoods(int storeId, String sort, int page, ResponseCallback<ShopGoodsV2> callback){
		// sort is passed to PagerParams along with page, and the page size is 10.
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/goodsList", callback);
		builder.addParam("storeId", storeId);
		// 分页
		new PagerParams(builder).setLimit(10).setPage(page).setSort(sort);
		
		return builder.setParser(new GoodsListParser2(this));
	}
	
	/**
	 * 获取商品评价列表
	 * @param storeId 店铺id
	 * @param page 页码
	 * @param callback 回调函数
	 * @return
	 */
	public RequestBuilder<?> getGoodsEvaluation(int storeId, int page, ResponseCallback<ArrayList<AddShopImpression.Eval>> callback) {
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/getGoodsEvaluation", callback);
		builder.addParam("storeId", storeId);
		// 分页
		new PagerParams(builder).setPage(page).setLimit(10);
		
		return builder.setParser(new EvalListParser(this));
	}
	
	/**
	 * 获取相似店铺列表
	 * @param storeId 店铺id
	 * @param location 经纬度
	 * @param page 页码
	 * @param callback 回调函数
	 * @return
	 */
	public RequestBuilder<?> getSimilarStores(int storeId, int page,
			String location, ResponseCallback<List<ShopInfo.Shop>> callback) {
		// Paging here uses the flat keys page_limit and page instead of PagerParams. location is
		// sent only when it is neither null nor empty.
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/similarStore", callback);
		builder.enableCache();
		// 分页
		builder.addParam("page_limit", 10);
		builder.addParam("page", page);
		
		builder.addParam("storeId", storeId);
		if(location != null && !location.equals(""))
			builder.addParam("location", location);
		return builder.setParser(new StoreListParser(this));
	}
	
	/**
	 * 获取店铺评论列表
	 * @param storeId 店铺id
	 * @param sort 排序
	 * @param callback 回调函数
	 * @return
	 */
	public RequestBuilder<?> getStoresEvaluation(int storeId, int sort, ResponseCallback<AddShopImpression> callback){
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/storesEvaluation", callback);
		builder.enableCache();
		builder.addParam("storeId", storeId);
		// A sort of 0 leaves the sort parameter out.
		if (sort!=0) {
			builder.addParam("sort", sort);
		}
		return builder.setParser(new AddShopImpressionParser(this));
	}
	
	/** 
	 * 获取店铺评论 
	 * */
	public RequestBuilder<?> getShopImpression(int storeId, int sort,ResponseCallback<ShopImpression> callback){
		final RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/store/evaluation", callback);
		builder.enableCache();
		builder.addParam("storeId", storeId);
		// As in getStoresEvaluation, a sort of 0 is left out. This call goes to /store/evaluation
		// and parses into ShopImpression.
		if (sort!=0) {
			builder.addParam("sort", sort);
		}
		return builder.setParser(new ShopImpressionParser(this));
	}
	
	/**
	 * 添加店铺评论
	 * @param storeId 店铺id
	 * @param scores 评分
	 * @param content 评论内容
	 * @param callback 回调函数
	 * @return
	 */
	public RequestBuilder<?> createAssess(int storeId, String scores, String content,
			ResponseCallback<HashMap<String, Object>> callback) {
		// ReputationParser turns the response into a map with success, id, info and time entries.
		final RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/store/createAssess", callback);

		builder.addParam("storeID", storeId);
		builder.addParam("scores", scores);
		builder.addParam("content", content);
		return builder.setParser(new ReputationParser(this));
	}
}
