/*
 * Order confirmation screen. It receives store ids, goods ids and a total label through
 * createIntent, loads order data with ShopCarApi.confirmOrder and lists one order per store
 * through StoreOrderAdapter. Tapping a store row sets currentStore from the row's tag and then
 * opens a picker for express, coupon or free-postage card; the result returns by request code to
 * onActivityResult, which updates that store and refreshes the list. Submitting requires an
 * address and a set express for every store, then sends one OrderDetail per store as JSON to
 * saveMultiOrder. onDestroy cancels pending requests.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.model.shopcar.GoodsSpec;
import com.brivaza.buyer.model.shopcar.Order;
import com.brivaza.buyer.model.shopcar.Order.OrderDetail;
import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.model.shopcar.OrderInfo.ActiveConfig;
import com.brivaza.buyer.model.shopcar.OrderInfo.Discount;
import com.brivaza.buyer.model.shopcar.OrderInfo.Freepostcard;
import com.brivaza.buyer.model.shopcar.OrderInfo.GoodsInfo;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 确认订单
 */
public class SettleAccountsActivity extends BaseActivity implements OnClickListener {
    private TextView expressageText;

    /**
     * Index of the chosen free-postage card, or -1 for none. It is passed to FreightCarActivity
     * and updated from result code 5.
     */
    private int freepostcardPosition = -1;

    private ArrayList<String> goodsIds;

    private ArrayList<String> storeIds;

    private LinearLayout addAddressLayout;

    Handler handler = new Handler();

    /**
     * Index of the chosen coupon, passed to DiscountCouponActivity. It starts at 0 and becomes -1
     * when a RESULT_OK with no data clears the coupon.
     */
    private int discountPosition = 0;

    private String defaultFlag = "2";

    // 头部地址布局
    TextView nameText;

    TextView phoneText;

    TextView addressText;

    TextView moneyText;

    RelativeLayout emptyAddressLayout;

    LoadingDialog progressDialog;

    LinearLayout addressContentLayout;

    // 收货地址
    Address address;

    /**
     * Source of the free-postage card list that is handed to FreightCarActivity, so it must be set
     * before the free-postage row is tapped.
     */
    OrderInfo orderInfo;

    ViewStateManager uiHelper;

    /**
     * Per-store orders that back the adapter. They are also looped over for the total and for
     * submission, so the list must not be null; onCreate creates it empty.
     */
    ArrayList<Store> stores;

    /**
     * The store whose row was tapped last. Results for request codes 3, 4 and 5 are written to
     * this store.
     */
    Store currentStore;

    StoreOrderAdapter storeAdapter;

    private ListView listView;

    ShopCarApi orderService;

    private TextView addressHintText;

    /**
     * Label text from the launching intent, used as the grey prefix of the money line.
     */
    String total = "";

    /**
     * The extra keys written here are the same keys onCreate reads back, so the two must change
     * together.
     */
    public static Intent createIntent(Context context, ArrayList<String> storeIds,
            ArrayList<String> goodsIds, String total) {
        Intent intent = new Intent(context, SettleAccountsActivity.class);
        intent.putStringArrayListExtra("store_ids", storeIds);
        intent.putStringArrayListExtra("goods_ids", goodsIds);
        intent.putExtra("total", total);
        return intent;
    }

    /**
     * Asks for order data for the ids from the launching intent; OrderInfoListener receives the
     * response.
     */
    final void loadOrderInfo() {
        orderService.confirmOrder(storeIds, goodsIds, new OrderInfoListener(this));
    }

    // 计算所有店铺的金额与运费并显示合计
    static void updateTotalMoney(SettleAccountsActivity activity) {
        // Adds getCurrentMoney and getCurrentFreight over every store. For example, money 30 and
        // 20.5 with freight 5 and 0 shows "运费￥5.00" in grey and "50.50", passed through
        // StringUtils.formatDecimal2, in red.
        double money = 0.0;
        double freight = 0.0;
        for (int i = 0; i < activity.stores.size(); i++) {
            Store store = activity.stores.get(i);
            double currentFreight = store.getCurrentFreight();
            money += store.getCurrentMoney();
            freight += currentFreight;
        }
        String freightText = "运费￥" + String.format("%1$.2f", freight);
        activity.moneyText.setText(Html.fromHtml("<font color='#adadad'>" + activity.total + "("
                + freightText + ")</font> <font  color='#ee3356'>￥"
                + StringUtils.formatDecimal2(String.format("%1$.2f", money)) + "</font>"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before data is read, so a cancelled picker
        // leaves the earlier choices in place.
        if (resultCode != Activity.RESULT_OK) {
            return ;
        }
        // Codes 1, 2 and 4 return from their case, and code 4 refreshes the list itself. Codes 3
        // and 5 break out to the shared notifyDataSetChanged at the end.
        switch (requestCode) {
            case 1: {
                String dist = data.getStringExtra("expressage_age");
                expressageText.setText(dist);
            }
            return;
            case 2: {
                // A null address shows the empty-address layout instead of the details. Because
                // address stays null, submitting is blocked until an address is chosen.
                address = (Address) data.getSerializableExtra("obj_address_obj");
                if (address == null) {
                    addressHintText.setText("收货信息:");
                    ToastUtils.showToast(this, "您没有选择收货地址");
                    addressContentLayout.setVisibility(View.GONE);
                    emptyAddressLayout.setVisibility(View.VISIBLE);
                    return;
                }
                addressContentLayout.setVisibility(View.VISIBLE);
                emptyAddressLayout.setVisibility(View.GONE);
                nameText.setText(address.getName());
                phoneText.setText(address.getPhone());
                // The region name and the street address are joined with one space.
                addressText.setText(address.getRegionName() + " " + address.getAddress());
            }
            return;
            case 3: {
                String storeid = data.getStringExtra("store_obj");
                String text = data.getStringExtra("store_obj_text");
                currentStore.setExpress(storeid);
                currentStore.setExpressName(text);
            }
            break;
            case 4: {
                // A RESULT_OK with no data clears the store's coupon and resets the saved index to
                // -1.
                if (data == null) {
                    currentStore.setDiscount(null, false);
                    discountPosition = -1;
                } else {
                    Serializable serial = data.getSerializableExtra("obj_discount");
                    currentStore.setDiscount(serial, true);
                    // A missing "position" extra defaults to index 0.
                    discountPosition = data.getIntExtra("position", 0);
                }
                storeAdapter.notifyDataSetChanged();
                return;
            } 
            case 5: {
                // A RESULT_OK with no data removes the store's free-postage card and resets the
                // index to -1.
                if (data == null) {
                    currentStore.setFreepostcard(null);
                    freepostcardPosition = -1;
                    break;
                }
                OrderInfo.Freepostcard card = (Freepostcard) data
                        .getSerializableExtra("freight_discount_obj_1");
                // The chosen card's index is kept so the picker can show it selected the next time
                // it opens.
                freepostcardPosition = data.getIntExtra("position", 0);
                currentStore.setFreepostcard(card);
            }
            break;
            default:
                return;
        }
        // Redraws the store rows after code 3 changes the express or code 5 changes the card.
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Store rows carry their Store as the view tag. currentStore is set from it before
            // each launch, so the result applies to the row that was tapped.
            case R.id.goods_list_layout:
                currentStore = (Store) v.getTag();
                startActivity(ShopCarGoodsListActivity.createIntent(this, currentStore));
                break;
            case R.id.satisfy_car_layout: {
                currentStore = (Store) v.getTag();
                Intent intent = FreightCarActivity.createIntent(this,
                        orderInfo.getFreepostcards(), currentStore.getAmount(),
                        freepostcardPosition);
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.discount_layout: {
                currentStore = (Store) v.getTag();
                // The store's coupon state is reset before the picker opens. A result other than
                // RESULT_OK returns early, so the coupon stays reset in that case.
                currentStore.setIsUserDiscount(false);
                currentStore.setCurrentCoupen(null);
                currentStore.setIsFirstLoad(0);
                Intent intent = DiscountCouponActivity.newIntent(this, currentStore,
                        discountPosition);
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.select_expressage_1: {
                currentStore = (Store) v.getTag();
                Intent intent = ExpressageActivity.createIntent(this, currentStore, address);
                startActivityForResult(intent, 3);
            }
                break;
            // This picker returns text for request code 1, which is shown as is.
            case R.id.select_expressage:
                Intent intent = new Intent(this, SelectExpressageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.settle_accounts: {

                // Submitting needs a delivery address, because addAddressId and the freight
                // calculation below both read it.
                if (address == null) {
                    ToastUtils.showToast(this, "请添加收货地址");
                    return ;
                }

                // One store whose express equals "0" blocks the whole submission. getExpress()
                // must not return null, because equals is called on its result.
                boolean express = true;
                for (int i = 0; i < stores.size(); i++) {
                    if (stores.get(i).getExpress().equals("0")) {
                        express = false;
                    }
                }

                if (!express) {
                    ToastUtils.showToast(this, "卖家还没有设置运费模版，请与卖家联系");
                    return ;
                }

                progressDialog.setMessage("提交订单...");
                progressDialog.show();
                Order order = new Order();
                order.setAddrId(String.valueOf(address.getAddressId()));
                ArrayList<OrderDetail> details = new ArrayList<OrderDetail>();
                for (int i = 0; i < stores.size(); i++) {
                    Store store = stores.get(i);
                    OrderDetail detail = new OrderDetail();
                    // Every detail gets weight "16" and base fee 0, whatever the store.
                    detail.setWeight("16");
                    detail.setBaseFee(0);
                    ArrayList<GoodsInfo> goodsInfos = store.getGoodsInfos();
                    ArrayList<String> specIds = new ArrayList<String>();
                    for (int j = 0; j < goodsInfos.size(); j++) {
                        GoodsInfo info = goodsInfos.get(j);
                        ArrayList<GoodsSpec> specs = info.getSpecs();
                        for (int k = 0; k < specs.size(); k++) {
                            GoodsSpec spec = specs.get(k);
                            // Each spec with a count adds "goodsId-specId-count", for example
                            // "G1-S2-3". Specs with a null or empty count are left out.
                            String number = store.getNumber(spec.getSpecId());
                            if (number == null || number.length() <= 0) {
                                continue ;
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(info.getGoodsId());
                            builder.append("-");
                            builder.append(spec.getSpecId());
                            builder.append("-");
                            builder.append(number);
                            specIds.add(builder.toString());
                        }
                    }
                    detail.setStoreId(store.getStoreId());
                    detail.setRowidIds(specIds);
                    detail.setExpressSelect(store.getExpress());
                    // Freight is worked out from the chosen address, so it reflects where the
                    // order is shipped.
                    detail.setFreight(store.currentFreight(store.freight(address)));
                    // 订单备注信息
                    detail.setPostscript(store.getPostScript());
                    // Builds the store's goods ids as a comma-separated list without a trailing
                    // comma. For example, goods A, B and C give "A,B,C".
                    StringBuilder builder = new StringBuilder();
                    int size = store.getGoodsInfos().size();
                    for (int j = 0; j < size; j++) {
                        builder.append(store.getGoodsInfos().get(j).getGoodsId());
                        if (size - 1 != j) {
                            builder.append(",");
                        }
                    }
                    detail.setGoodsIds(builder.toString());
                    detail.setIsUnify(0);

                    // 分普通优惠券和活动优惠券
                    Object obj = store.getCurrentCoupen();
                    // A Discount sends its coupon sn. An ActiveConfig sends its activity id, title
                    // and gift. Any other object, or null, sends none of these fields.
                    if (obj != null) {
                        if (obj instanceof Discount) {
                            detail.setCoupon(((Discount) store.getCurrentCoupen()).getCouponSn());
                        } else if (obj instanceof ActiveConfig) {
                            ActiveConfig config = (ActiveConfig) store.getCurrentCoupen();
                            detail.setMjsActive(config.getActId());
                            detail.setCouponTitle(config.getCouponTitle1());
                            detail.setGiftInfo(config.getGift1());
                        }
                    }

                    detail.setShippingId(store.getShippingId()); // 配送方式
                    detail.setPostscript(store.getPostScript()); // 备注信息
                    // 免邮卡
                    OrderInfo.Freepostcard freepostcard = store.getFreepostcard();

                    if (freepostcard != null) {
                        // The card id must be numeric, or parseInt throws NumberFormatException. A
                        // store without a card sends 0.
                        detail.setPostcard(Integer.parseInt(freepostcard.getId()));
                    } else {
                        detail.setPostcard(0);
                    }
                    // 商品是否免邮
                    detail.setIsFreeShipping(store.getIsFreeShipping());
                    details.add(detail);
                }
                order.setOrders(details);
                // The order is serialised to JSON and submitted; OrderSubmitListener handles the
                // response.
                String postString = Order.toJson(order);
                orderService.saveMultiOrder(postString, new OrderSubmitListener(this));
            }
                break;
            // Both the address row and the add-address button open the address manager with
            // request code 2.
            case R.id.address_layout: 
            case R.id.add_address: {
                Intent addressIntent = AddressManagerActivity.newIntent(this);
                startActivityForResult(addressIntent, 2);
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBar().setTitle("确认订单");
        // The state-view builder wraps the layout so that loading and error states can be shown; a
        // retry is handed to SettleRetryListener.
        uiHelper = new StateViewBuilder(this).build();
        View contentView = uiHelper.createContentView(R.layout.activity_settle_account);
        setContentView(contentView);
        uiHelper.setRetryListener(new SettleRetryListener(this));

        // The service, the store list and the adapter are created here, before loadOrderInfo runs
        // at the end of onCreate, so the response can use them.
        orderService = new ShopCarApi(this);
        stores = new ArrayList<Store>();
        storeAdapter = new StoreOrderAdapter(this);
        progressDialog = new LoadingDialog(this);

        Intent intent = getIntent();
        storeIds = intent.getStringArrayListExtra("store_ids");
        goodsIds = intent.getStringArrayListExtra("goods_ids");
        total = intent.getStringExtra("total");

        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(storeAdapter);

        // 地址布局
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.settle_accounts).setOnClickListener(this);
        addressHintText = (TextView) findViewById(R.id.revice_goods_address);
        nameText = (TextView) findViewById(R.id.txtName);
        phoneText = (TextView) findViewById(R.id.txtPhone);
        addressText = (TextView) findViewById(R.id.txtAddress);
        moneyText = (TextView) findViewById(R.id.txtMoney);
        emptyAddressLayout = (RelativeLayout) findViewById(R.id.empty_address);
        addressContentLayout = (LinearLayout) findViewById(R.id.address_content_layout);

        addAddressLayout = (LinearLayout) findViewById(R.id.add_address);
        addAddressLayout.setOnClickListener(this);
        // The request is started only after every view and field is bound.
        loadOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not touch the views of an activity
        // that has been destroyed.
        orderService.cancelRequests();
    }
}
