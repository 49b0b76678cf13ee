/*
 * Builds the buyer's cart, address, order and payment requests, each from createRequest plus a
 * parser from this package that turns the JSON reply into the type its callback expects. Most
 * methods return the configured RequestBuilder, and deleteAddress, confirmOrder and saveMultiOrder
 * return null when no user is logged in. A logged-in user is identified by the id from
 * AccountManager. A guest is identified by a temporary session key, which initSessionKey stores
 * once in the SHOP_CAR_SHAREDPREFERENCES file and the instance methods read back through the
 * static prefs field. A ShopCarApi must therefore be constructed before any method that reads
 * prefs runs.
 */
package com.brivaza.buyer.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.model.shopcar.CreditCard;
import com.brivaza.buyer.model.shopcar.CreditCardPay;
import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.PaySignature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 购物车接口
 */
 public final class ShopCarApi extends BaseApi {

    /**
     * Static and reassigned by every constructor; it opens the same preferences file that the
     * static initSessionKey writes the guest key into.
     */
    private static SharedPreferences prefs;
    /**
     * The user is fetched from this session on each call rather than cached, so a login or logout
     * between calls changes which id is sent.
     */
    private AccountManager userSession = null;
    /**
     * Preferences key of the guest session key; while nothing is stored under it, each getString
     * lookup returns null.
     */
    private static String userTempKey = "user_temporary";


    public ShopCarApi(Context context) {
        super(context);
        prefs = context.getSharedPreferences("SHOP_CAR_SHAREDPREFERENCES", Context.MODE_PRIVATE);
        userSession = AccountManager.getInstance();

    }

    /**
     * 获取用户收货信息
     */

    public RequestBuilder<?> getAddressList(ResponseCallback<ArrayList<Address>> adb) {
        User user = userSession.getUser();
        String userId = null;
        if (user != null) {
            userId = user.getUid();
        }

        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=getAddress", adb);
        // Without a logged-in user the uid parameter is left out, but the request is still built
        // and returned.
        if (userId != null) {
            requestBuilder.addParam("uid", userId);
        }
        // loadAddress calls the same endpoint with param set to default; here all is sent and the
        // reply is parsed as a list.
        requestBuilder.addParam("param", "all");
        return requestBuilder.setParser(new AddressListParser(this));

    }


    /**
     * 获取默认用户收货信息
     */

    public RequestBuilder<?> loadAddress(ResponseCallback<Address> adb) {
        User user = userSession.getUser();
        String userId = null;
        if (user != null) {
            userId = user.getUid();
        }

        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=getAddress", adb);
        if (userId != null) {
            requestBuilder.addParam("uid", userId);
        }
        // Same endpoint and uid handling as getAddressList, but with default as the param value
        // and AddressParser reading a single Address object.
        requestBuilder.addParam("param", "default");

        return requestBuilder.setParser(new AddressParser(this));

    }

    /**
     * 获取商品的所有规格细则
     */
    public RequestBuilder<?> loadColorSize(String goodsId, ResponseCallback<EditShopColorSize> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_goods&act=wap_goods_info", adb);
        // Only goods_id is sent; no user id or session key is attached to this request.
        requestBuilder.addParam("goods_id", goodsId);
        return requestBuilder.setParser(new GoodsInfoParser(this));
    }


    /**
     * 获取用户购物车信息
     */
    public RequestBuilder<?> getCarts(String userId, ResponseCallback<ArrayList<ShopCar>> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=getCarts", adb);
        // A non-null userId takes precedence; otherwise the stored guest key goes out as
        // session_id, and that value is null if initSessionKey has not stored one yet.
        if (userId != null) {
            requestBuilder.addParam("uid", userId);
        }else{
            String id = prefs.getString(userTempKey, null);
            requestBuilder.addParam("session_id",id);
        }

        // CartListParser hands the callback an empty list, not null, when the reply is not a
        // usable array.
        return requestBuilder.setParser(new CartListParser(this));
    }

    /**
     * 保存地址
     */
    public RequestBuilder<?> saveAddress(Address add,ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=saveAddress", adb);

        requestBuilder.addParam("data[consignee]", add.getName());
        requestBuilder.addParam("data[region_id]", add.getRegionId());
        requestBuilder.addParam("data[address]", add.getAddress());
        requestBuilder.addParam("data[zipcode]", add.getZipcode());
        requestBuilder.addParam("data[phone_tel]", add.getTel());
        requestBuilder.addParam("data[phone_mob]", add.getPhone());
        // The default flag is sent as 1 or 0, not as a boolean.
        if (add.isDefault()) {
            requestBuilder.addParam("data[dft]", 1);
        } else {
            requestBuilder.addParam("data[dft]", 0);
        }
        // uid is added only when a user exists and the id is non-empty, so a guest save carries no
        // owner id.
        if (userSession.getUser() != null) {
            String userId = userSession.getUser().getUid();
            if (userId != null && userId.length() > 0) {
                requestBuilder.addParam("uid", userId);
            }
        }

        // A null address id is still sent, as the string 0, instead of the key being omitted.
        if (add.getAddressId() != null) {
            requestBuilder.addParam("address_id",add.getAddressId());
        } else {
            requestBuilder.addParam("address_id", "0");

        }


        return requestBuilder.setParser(new SaveAddressParser(this));
    }

    /**
     * 删除地址
     */
    public RequestBuilder<?> deleteAddress(String id,ResponseCallback<String> adb) {
        User user = userSession.getUser();
        // Requires a logged-in user: without one nothing is built and null comes back, so callers
        // must check the result before using it.
        if(user!=null){
            RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                    + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=deleteAddress", adb);
            requestBuilder.addParam("uid",user.getUid());
            requestBuilder.addParam("address_id",id);
           return requestBuilder.setParser(new DeleteAddressParser(this));
        }
        return null;
    }


    /**
     * 添加购物车
     *
     * @param goodsId 商品ID
     * @param type    类型
     * @param specIds 各规格及数量
     */
    public RequestBuilder<?> saveShopCar(String userId, String goodsId,
                                               String type, ArrayList<EditShopColorSize.Specs> specIds,
                                               ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=addCartGoods", adb);
        // Logged-in carts are keyed by uid and guest carts by the stored session key; only one of
        // the two is sent.
        if(userId!=null){
            requestBuilder.addParam("uid",userId);
        }else{
            String id = prefs.getString(userTempKey,null);
            requestBuilder.addParam("session_id",id);
        }
        requestBuilder.addParam("goods_id",goodsId);
        requestBuilder.addParam("type", type);
        ArrayList<String> spec_idsList = new ArrayList<String>();
        ArrayList<String> quantities = new ArrayList<String>();
        // Each spec becomes an indexed pair of keys, with getCurrentStock() as the quantity: two
        // specs give spec_id[0], quantity[0], spec_id[1] and quantity[1].
        for (int i = 0; i < specIds.size(); i++) {
            EditShopColorSize.Specs spec = specIds.get(i);
            spec_idsList.add(spec.getSpecId());
            quantities.add(spec.getCurrentStock()+"");
            requestBuilder.addParam("spec_id["+i+"]",spec.getSpecId());
            requestBuilder.addParam("quantity["+i+"]",spec.getCurrentStock());

        }

        return requestBuilder.setParser(new AddCartParser(this));
    }

    /**
     * 删除购物车商品
     */
    public RequestBuilder<?> dropCartGoods(String userId, ArrayList<String> goodsIds, ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=dropCartGoods", adb);
        requestBuilder.setSigned();
        // uid is added exactly as passed; unlike getCarts, this call has no session_id fallback
        // for guests.
        requestBuilder.addParam("uid", userId);
        // joinIds collapses the list into one comma-separated value.
        requestBuilder.addParam("goods_ids", joinIds(goodsIds));
        return requestBuilder.setParser(new DropCartParser(this));
    }

    /**
     * 检测购物车商品是否已下架
     */
    public RequestBuilder<?> checkCartLower(String userId, ArrayList<String> goodsIds, HashMap<String,String> specInfo,ResponseCallback<String> adb) {
        // POST request that uses the key user_id rather than the uid used by getCarts and
        // saveShopCar.
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.POST, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=checkCartLower", adb);
        if(userId!=null){
            requestBuilder.addParam("user_id", userId);
        }else{
            String id = prefs.getString(userTempKey,null);
            requestBuilder.addParam("session_id",id);
        }
        requestBuilder.addParam("goods_ids", joinIds(goodsIds));
        // Every entry of specInfo becomes its own parameter, with key and value copied as given,
        // so the caller chooses the parameter names.
        for (String key:specInfo.keySet()) {

            requestBuilder.addParam(key,specInfo.get(key));
        }
        return requestBuilder.setParser(new CheckCartLowerParser(this));
    }

    /**
     * 获取购物车数量
     */
    public void getCartCount(ResponseCallback<Integer> rs) {
        User user = userSession.getUser();

        // For a guest nothing is built, and the callback is not passed anywhere.
        if (user != null) {
            RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl()) + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=wap_cart_num",rs);
            requestBuilder.setSecure(true);
            requestBuilder.addParam("user_id", user.getUid());
            requestBuilder.setParser(new CartNumParser(this));
        }

    }

    /**
     * 获取购物车中某个商品的规格数量
     */

    public RequestBuilder<?> loadGoodsInfo(String goodsId, ResponseCallback<HashMap<String,String>> rs) {
        String id;
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=getCartsGoods", rs);
        requestBuilder.addParam("goods_id", goodsId);
        User user = userSession.getUser();
        // uid for a logged-in user; otherwise session_id only when a guest key is stored, so the
        // key is left out instead of being sent with a null value.
        if (user != null) {
            requestBuilder.addParam("uid", user.getUid());
        }else{
            id = prefs.getString(userTempKey, null);
            if(id!=null){
                requestBuilder.addParam("session_id", id);
            }
        }
        // CartsGoodsParser yields a map from spec_id to quantity, or null when the reply is not a
        // valid array.
        return requestBuilder.setParser(new CartsGoodsParser(this));

    }


    /**
     * 获取信用卡支付信息
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     */
    public RequestBuilder<?> getPayPage(String userId, String orderId, ResponseCallback<CreditCard> adb) {
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_order&act=payPage", adb);
        // userId and orderId are sent as given, with no login check and no session fallback.
        requestBuilder.addParam("uid", userId);
        requestBuilder.addParam("order_id", orderId);
        return requestBuilder.setParser(new CreditCardParser2(this));
    }


    /**
     * 确认下单信息
     */
    public RequestBuilder<?> confirmOrder(ArrayList<String> storeIds, ArrayList<String> goodsIds, ResponseCallback<OrderInfo> adb) {
        User user = userSession.getUser();
        // A guest gets null and no request, so confirming an order needs a logged-in user.
        if (user == null) {
            return null;
        }
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=tranConfirm", adb);
        requestBuilder.addParam("user_id", user.getUid());
        // Both lists are joined with commas: store ids "3" and "8" give store_ids=3,8.
        requestBuilder.addParam("store_ids", joinIds(storeIds));
        requestBuilder.addParam("goods_ids", joinIds(goodsIds));
        return requestBuilder.setParser(new OrderInfoParser(this));
    }

    /**
     * 合并购物车
     *
     */
    public RequestBuilder<?> mergeCarts(ResponseCallback<String> adb){
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.GET,OnlineConfig.resolveUrl(getBaseUrl())
                +"/index.php?m=api&c=HubApi&a=index&app=api_member&act=mergeCartsForApp",adb);
        String id;
        User user = userSession.getUser();
        // user_id is added only when a user is logged in, but the stored guest key is read either
        // way, so one request can carry both ids.
        if (user != null) {
            requestBuilder.addParam("user_id",user.getUid());
        }
            id = prefs.getString(userTempKey,null);
            if(id!=null){
                // This call names the key sess_id, not session_id as the other cart calls do.
                requestBuilder.addParam("sess_id",id);
            }

        return requestBuilder.setParser(new MergeCartsParser(this));

    }

    /**
     * 保存多店的订单
     */

    public RequestBuilder<?> saveMultiOrder(String json,ResponseCallback<String> adb){
        User user = userSession.getUser();
        // A guest gets null and no request is built.
        if(user==null){
            return null;
        }
        RequestBuilder<?>requestBuilder = createRequest(Request.Method.POST,OnlineConfig.resolveUrl(getBaseUrl())
        +"/index.php?m=api&c=HubApi&a=index&app=api_order&act=saveMultiOrder",adb);
         requestBuilder.setSigned();
        requestBuilder.addParam("uid",user.getUid());
        // The json string goes out unchanged as a single data parameter, so the caller must
        // serialize the whole multi-store order itself.
        requestBuilder.addParam("data",json);
        return requestBuilder.setParser(new StringResultParser(this));
    }


    /**
     * 验证密码
     */
    public void verifyPassword(String pass, long time,ResponseCallback<String> adb){
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.POST,OnlineConfig.resolveUrl(getBaseUrl())+"/index.php?m=api&c=finance&a=verifyPassword",adb);

        // The timestamp and password go out as given, and VerifyResultParser reduces the reply to
        // its result field.
        requestBuilder.addParam("timeStamp", time);
        requestBuilder.addParam("pass", pass);

        requestBuilder.setParser(new VerifyResultParser(this));
    }


    /**
     * 信用卡支付
     *
     * @param password 交易密码
     * @param orderId  订单编号
     */
    public RequestBuilder<?> payByCreditCard(String password, String orderId, ResponseCallback<CreditCardPay> adb) {
        // Unlike the other calls, this URL is built from getBaseUrl directly, without
        // OnlineConfig.resolveUrl.
        RequestBuilder<?> requestBuilder = createRequest(Request.Method.POST, this.getBaseUrl() + "/CreditCard/pay", adb);
        // One timestamp feeds PaySignature, the timestamp parameter and the sign value, so all
        // three agree.
        long time = System.currentTimeMillis();
        PaySignature paySignature = new PaySignature(password, time);
        // Only the value from PaySignature.getSign is sent as payPassword; the password argument
        // itself is not added as a parameter.
        String payPassword = paySignature.getSign();
        requestBuilder.addParam("timestamp", String.valueOf(time));
        requestBuilder.addParam("useCreditCard", String.valueOf(1));
        requestBuilder.addParam("payPassword", payPassword);
        requestBuilder.addParam("orderId", orderId);
        // sign is md5Lower of three joined md5Lower results: of the constant 1 (the useCreditCard
        // value), of the timestamp string and of orderId.
        String sign = StringUtils.md5Lower(StringUtils.md5Lower("1") + StringUtils.md5Lower(String.valueOf(time))
                + StringUtils.md5Lower(orderId));
        requestBuilder.addParam("sign", sign);
        return requestBuilder.setParser(new CreditCardPayParser(this));
    }


    /**
     * Joins ids with commas and no trailing separator: a, b, c give a,b,c, a single id gives just
     * that id, an empty list gives an empty string, a null element is appended as null, and a null
     * list throws NullPointerException.
     */
    private static String joinIds(ArrayList<String> ids) {
        StringBuilder sbd = new StringBuilder();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            sbd.append(ids.get(i));
            if(size-1!=i){
                sbd.append(",");
            }
        }
        return sbd.toString();
    }

    /**
     * 初始化临时session
     */
    public static void initSessionKey(Context context){
        // The candidate key is built from a random UUID plus the current time in milliseconds,
        // passed through md5Lower.
        String time = String.valueOf(System.currentTimeMillis());
        String session = UUID.randomUUID().toString();
        String sessionKey = StringUtils.md5Lower(session+time);
        SharedPreferences prefs = context.getSharedPreferences("SHOP_CAR_SHAREDPREFERENCES",Context.MODE_PRIVATE);
        String key =  prefs.getString(userTempKey, null);
        // Only the first call stores a key; later calls build a candidate and drop it, so a guest
        // keeps one key until that preference is cleared. commit writes synchronously, so the key
        // can be read as soon as this returns.
        if(key==null){
            prefs.edit().putString(userTempKey,sessionKey).commit();
        }
    }

}
