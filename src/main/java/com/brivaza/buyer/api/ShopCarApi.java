package com.brivaza.buyer.api;

import android.content.Context;
import android.content.SharedPreferences;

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

    private static SharedPreferences prefs;
    private AccountManager userSession = null;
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

        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=getAddress", adb);
        if (userId != null) {
            requestBuilder.add("uid", userId);
        }
        requestBuilder.add("param", "all");
        return requestBuilder.execute(new AddressListParser(this));

    }


    /**
     * 获取默认用户收货信息
     */

    public RequestBuilder<?> getDefaultAddress(ResponseCallback<Address> adb) {
        User user = userSession.getUser();
        String userId = null;
        if (user != null) {
            userId = user.getUid();
        }

        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=getAddress", adb);
        if (userId != null) {
            requestBuilder.add("uid", userId);
        }
        requestBuilder.add("param", "default");

        return requestBuilder.execute(new AddressParser(this));

    }

    /**
     * 获取商品的所有规格细则
     */
    public RequestBuilder<?> getGoodsInfo(String goodsId, ResponseCallback<EditShopColorSize> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_goods&act=wap_goods_info", adb);
        requestBuilder.add("goods_id", goodsId);
        return requestBuilder.execute(new GoodsInfoParser(this));
    }


    /**
     * 获取用户购物车信息
     */
    public RequestBuilder<?> getCars(String userId, ResponseCallback<ArrayList<ShopCar>> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=getCarts", adb);
        if (userId != null) {
            requestBuilder.add("uid", userId);
        }else{
            String id = prefs.getString(userTempKey, null);
            requestBuilder.add("session_id",id);
        }

        return requestBuilder.execute(new CartListParser(this));
    }

    /**
     * 保存地址
     */
    public RequestBuilder<?> saveAddress(Address add,ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=saveAddress", adb);

        requestBuilder.add("data[consignee]", add.getName());
        requestBuilder.add("data[region_id]", add.getRegionId());
        requestBuilder.add("data[address]", add.getAddress());
        requestBuilder.add("data[zipcode]", add.getZipcode());
        requestBuilder.add("data[phone_tel]", add.getTel());
        requestBuilder.add("data[phone_mob]", add.getPhone());
        if (add.isDefault()) {
            requestBuilder.add("data[dft]", 1);
        } else {
            requestBuilder.add("data[dft]", 0);
        }
        if (userSession.getUser() != null) {
            String userId = userSession.getUser().getUid();
            if (userId != null && userId.length() > 0) {
                requestBuilder.add("uid", userId);
            }
        }

        if (add.getAddressId() != null) {
            requestBuilder.add("address_id",add.getAddressId());
        } else {
            requestBuilder.add("address_id", "0");

        }


        return requestBuilder.execute(new SaveAddressParser(this));
    }

    /**
     * 删除地址
     */
    public RequestBuilder<?> deleteAddress(String id,ResponseCallback<String> adb) {
        User user = userSession.getUser();
        if(user!=null){
            RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                    + "/index.php?m=api&c=HubApi&a=index&app=api_address&act=deleteAddress", adb);
            requestBuilder.add("uid",user.getUid());
            requestBuilder.add("address_id",id);
           return requestBuilder.execute(new DeleteAddressParser(this));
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
    public RequestBuilder<?> addCartGoods(String userId, String goodsId,
                                               String type, ArrayList<EditShopColorSize.Specs> specIds,
                                               ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=addCartGoods", adb);
        if(userId!=null){
            requestBuilder.add("uid",userId);
        }else{
            String id = prefs.getString(userTempKey,null);
            requestBuilder.add("session_id",id);
        }
        requestBuilder.add("goods_id",goodsId);
        requestBuilder.add("type", type);
        ArrayList<String> spec_idsList = new ArrayList<String>();
        ArrayList<String> quantities = new ArrayList<String>();
        for (int i = 0; i < specIds.size(); i++) {
            EditShopColorSize.Specs spec = specIds.get(i);
            spec_idsList.add(spec.getSpecId());
            quantities.add(spec.getCurrentStock()+"");
            requestBuilder.add("spec_id["+i+"]",spec.getSpecId());
            requestBuilder.add("quantity["+i+"]",spec.getCurrentStock());

        }

        return requestBuilder.execute(new AddCartParser(this));
    }

    /**
     * 删除购物车商品
     */
    public RequestBuilder<?> dropCartGoods(String userId, ArrayList<String> goodsIds, ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=dropCartGoods", adb);
        requestBuilder.setSigned();
        requestBuilder.add("uid", userId);
        requestBuilder.add("goods_ids", joinIds(goodsIds));
        return requestBuilder.execute(new DropCartParser(this));
    }

    /**
     * 检测购物车商品是否已下架
     */
    public RequestBuilder<?> checkCartLower(String userId, ArrayList<String> goodsIds, HashMap<String,String> specInfo,ResponseCallback<String> adb) {
        RequestBuilder<?> requestBuilder = request(1, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=checkCartLower", adb);
        if(userId!=null){
            requestBuilder.add("user_id", userId);
        }else{
            String id = prefs.getString(userTempKey,null);
            requestBuilder.add("session_id",id);
        }
        requestBuilder.add("goods_ids", joinIds(goodsIds));
        for (String key:specInfo.keySet()) {

            requestBuilder.add(key,specInfo.get(key));
        }
        return requestBuilder.execute(new CheckCartLowerParser(this));
    }

    /**
     * 获取购物车数量
     */
    public void getCartNum(ResponseCallback<Integer> rs) {
        User user = userSession.getUser();

        if (user != null) {
            RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl()) + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=wap_cart_num",rs);
            requestBuilder.setSecure(true);
            requestBuilder.add("user_id", user.getUid());
            requestBuilder.execute(new CartNumParser(this));
        }

    }

    /**
     * 获取购物车中某个商品的规格数量
     */

    public RequestBuilder<?> getCartsGoods(String goodsId, ResponseCallback<HashMap<String,String>> rs) {
        String id;
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=getCartsGoods", rs);
        requestBuilder.add("goods_id", goodsId);
        User user = userSession.getUser();
        if (user != null) {
            requestBuilder.add("uid", user.getUid());
        }else{
            id = prefs.getString(userTempKey, null);
            if(id!=null){
                requestBuilder.add("session_id", id);
            }
        }
        return requestBuilder.execute(new CartsGoodsParser(this));

    }


    /**
     * 获取信用卡支付信息
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     */
    public RequestBuilder<?> getPayPage(String userId, String orderId, ResponseCallback<CreditCard> adb) {
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_order&act=payPage", adb);
        requestBuilder.add("uid", userId);
        requestBuilder.add("order_id", orderId);
        return requestBuilder.execute(new CreditCardParser2(this));
    }


    /**
     * 确认下单信息
     */
    public RequestBuilder<?> confirmOrder(ArrayList<String> storeIds, ArrayList<String> goodsIds, ResponseCallback<OrderInfo> adb) {
        User user = userSession.getUser();
        if (user == null) {
            return null;
        }
        RequestBuilder<?> requestBuilder = request(0, OnlineConfig.resolveUrl(getBaseUrl())
                + "/index.php?m=api&c=HubApi&a=index&app=api_cart&act=tranConfirm", adb);
        requestBuilder.add("user_id", user.getUid());
        requestBuilder.add("store_ids", joinIds(storeIds));
        requestBuilder.add("goods_ids", joinIds(goodsIds));
        return requestBuilder.execute(new OrderInfoParser(this));
    }

    /**
     * 合并购物车
     *
     */
    public RequestBuilder<?> mergeCarts(ResponseCallback<String> adb){
        RequestBuilder<?> requestBuilder = request(0,OnlineConfig.resolveUrl(getBaseUrl())
                +"/index.php?m=api&c=HubApi&a=index&app=api_member&act=mergeCartsForApp",adb);
        String id;
        User user = userSession.getUser();
        if (user != null) {
            requestBuilder.add("user_id",user.getUid());
        }else{
            id = prefs.getString(userTempKey,null);
            if(id!=null){
                requestBuilder.add("sess_id",id);
            }
        }

        return requestBuilder.execute(new MergeCartsParser(this));

    }

    /**
     * 保存多店的订单
     */

    public RequestBuilder<?> saveMultiOrder(String json,ResponseCallback<String> adb){
        User user = userSession.getUser();
        if(user==null){
            return null;
        }
        RequestBuilder<?>requestBuilder = request(1,OnlineConfig.resolveUrl(getBaseUrl())
        +"/index.php?m=api&c=HubApi&a=index&app=api_order&act=saveMultiOrder",adb);
         requestBuilder.setSigned();
        requestBuilder.add("uid",user.getUid());
        requestBuilder.add("data",json);
        return requestBuilder.execute(new StringResultParser(this));
    }


    /**
     * 验证密码
     */
    public void verifyPassword(String pass, long time,ResponseCallback<String> adb){
        RequestBuilder<?> requestBuilder = request(1,OnlineConfig.resolveUrl(getBaseUrl())+"/index.php?m=api&c=finance&a=verifyPassword",adb);

        requestBuilder.add("timeStamp", time);
        requestBuilder.add("pass", pass);

        requestBuilder.execute(new VerifyResultParser(this));
    }


    /**
     * 信用卡支付
     *
     * @param password 交易密码
     * @param orderId  订单编号
     */
    public RequestBuilder<?> payByCreditCard(String password, String orderId, ResponseCallback<CreditCardPay> adb) {
        RequestBuilder<?> requestBuilder = request(1, this.getServerUrl() + "/CreditCard/pay", adb);
        long time = System.currentTimeMillis();
        PaySignature paySignature = new PaySignature(password, time);
        String payPassword = paySignature.build();
        requestBuilder.add("timestamp", String.valueOf(time));
        requestBuilder.add("useCreditCard", String.valueOf(1));
        requestBuilder.add("payPassword", payPassword);
        requestBuilder.add("orderId", orderId);
        String sign = StringUtils.md5Lower(StringUtils.md5Lower("1") + StringUtils.md5Lower(String.valueOf(time))
                + StringUtils.md5Lower(orderId));
        requestBuilder.add("sign", sign);
        return requestBuilder.execute(new CreditCardPayParser(this));
    }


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
        String time = String.valueOf(System.currentTimeMillis());
        String session = UUID.randomUUID().toString();
        String sessionKey = StringUtils.md5(session+time);
        SharedPreferences prefs = context.getSharedPreferences("SHOP_CAR_SHAREDPREFERENCES",Context.MODE_PRIVATE);
        String key =  prefs.getString(userTempKey, null);
        if(key==null){
            prefs.edit().putString(userTempKey,sessionKey).commit();
        }
    }

}
