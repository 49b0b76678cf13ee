/*
 * Goods share screen with two modes chosen by the intent's scene type: several goods
 * (SCENE_TYPE_MULTI, at most 9 kept) shown through MultiGoodsAdapter, or several images of one
 * goods item (SCENE_TYPE_SINGLE) shown through SingleGoodsAdapter. onCreate loads store info and
 * the user portrait from UserInfoManager, then calls loadServiceInfo(false) to fetch the share
 * service info behind a loading dialog. Tapping share takes the adapter's items and calls
 * loadServiceInfo(true), with ServiceInfoCallback handling the reply. The static helpers take the
 * activity and read its fields; showShareDialog stamps each item with the checkbox flags and store
 * name, composes and saves its image, then opens ShareDialogFragment. Paying through
 * ShareFeeActivity comes back to onActivityResult, which reloads the service info.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.ShareRequestManager;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.model.cloudstore.mutishare.UserServiceInfo;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.MultiGoodsAdapter;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.ShareImageAdapter;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.ShareImageComposer;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.ShareImageLoader;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.SingleGoodsAdapter;
import com.brivaza.buyer.ui.view.draggridview.DragGridView;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 功能描述：商品分享<br>
 * 1. 单商品多图分享<br>
 * 2. 多商品分享（1次最多9款）<br>
 */
public class GoodsShareActivity extends CloudBaseActivity implements OnClickListener, OnCheckedChangeListener {

    /**
     * 分享场景Type 多商品分享
     */
    public static final int SCENE_TYPE_MULTI = 0; // 多商品分享

    /**
     * 分享场景Type 单商品多图分享
     */
    public static final int SCENE_TYPE_SINGLE = 16; // 单商品多图分享

    /**
     * Extra key for the scene type; the goods keys below carry the goods list or the single item.
     */
    private static final String KEY_TYPE_SHARE = "key_type_share";

    private static final String KEY_PARAMS_GOODS = "key_params_goods";

    private static final String KEY_MUTI_GOODS = "key_muti_goods";

    /**
     * Defaults to 0, which equals SCENE_TYPE_MULTI, so an intent without a type opens in
     * multi-goods mode.
     */
    private int shareType = 0; // 分享类型

    /**
     * Set only by the list overload of createIntent; onCreate trims it to 9 entries.
     */
    private ArrayList<SellingGoodsBean> multiGoods = null; // 要分享的多个商品

    /**
     * Set only by the single-goods overload; single mode calls getGoods_name on it without a null
     * check.
     */
    private SellingGoodsBean singleGoods = null; // 要分享的单个商品

    /**
     * Stays "" when UserInfoManager has no MyInfoV2; passed to ShareImageLoader.
     */
    String portrait = "";

    /**
     * 按分享类型构造分享页
     */
    public static Intent createIntent(Context context, int type) {

        // The base overload; the other two call it with a fixed scene type and then add their
        // goods extra.
        Intent intent = new Intent(context, GoodsShareActivity.class);
        intent.putExtra(KEY_TYPE_SHARE, type);
        return intent;
    }

    /**
     * 构造单商品分享页
     */
    public static Intent createIntent(Context context, SellingGoodsBean goods) {

        Intent intent = createIntent(context, SCENE_TYPE_SINGLE);
        intent.putExtra(KEY_PARAMS_GOODS, goods);

        return intent;
    }

    /**
     * 构造多商品分享页，增加参数传递商品集合
     */
    public static Intent createIntent(Context context, ArrayList<SellingGoodsBean> goodList) {

        Intent intent = createIntent(context, SCENE_TYPE_MULTI);
        intent.putExtra(KEY_MUTI_GOODS, goodList);
        return intent;
    }

    private ShareImageAdapter shareAdapter;

    private ShareRequestManager requestManager;

    /**
     * Read by showServiceInfo, showBuyServiceDialog and the share dialog arguments, so it must be
     * filled before any of them runs.
     */
    UserServiceInfo serviceInfo; // 服务信息

    CloudMainPageJson mainPage; // 店铺信息

    /** 分享的关闭时间内容 */
    private TextView expireTimeView; // 多图分享--过期时间

    TextView totalTimesView; // 多图分享显示总次数

    private TextView goPayView; // 多图分享跳转支付的按钮

    /**
     * The three flags start true and follow their checkboxes; showShareDialog copies them onto
     * every item.
     */
    boolean addPrice = true; // 多图是否添加标签 默认添加

    boolean addStoreName = true; // 多图分享是否添加店铺名称

    boolean addQrcode = true; // 多图分享 是否添加二维码

    /**
     * Request code for the fee page; onActivityResult matches it to reload the service info.
     */
    private static final int REQUEST_CODE_GOODS_PAY = 17;

    EditText descriptionEdit; // 描述

    LoadingDialog loadingDialog;

    /**
     * 去交费
     */
    final void goToPay() {
        // The fee page's result comes back through onActivityResult under REQUEST_CODE_GOODS_PAY.
        startActivityForResult(ShareFeeActivity.createIntent(this), REQUEST_CODE_GOODS_PAY);
    }

    /** 加载分享服务信息 */
    private void loadServiceInfo(boolean isFromShare) {
        // From the share button the loading dialog is already showing, so it is shown here only
        // for the initial load and the reload after paying.
        if (!isFromShare) {
            loadingDialog.show();
        }
        requestManager.requestServiceInfo(new ServiceInfoCallback(this, isFromShare));
    }

    private String getDescription() {
        // Trimmed text, used both for link removal and as the description sent to the share
        // dialog.
        return descriptionEdit.getText().toString().trim();
    }

    /**
     * Filled from the adapter when share is tapped; loadShareImages and showShareDialog both
     * iterate it.
     */
    ArrayList<MutiShareItem> shareItems;

    /**
     * 显示每天可免费分享的次数
     */
    static void showServiceInfo(GoodsShareActivity activity) {
        long endTime = activity.serviceInfo.getEndTime();
        // An end time of 0 leaves the expiry text unset; otherwise the millis are formatted as
        // yyyy-MM-dd.
        if (endTime != 0L) {
            // 显示到期提示文本
            activity.expireTimeView.setText(String.format("你购买的多图分享服务于%s到期",
                    DateFormatter.formatMillisWithPattern(endTime, "yyyy-MM-dd")));
        }
        String totalTimesText = String.format("多图分享为收费功能，每天可免费分享%s次",
                activity.serviceInfo.getTotleTimes());
        activity.totalTimesView.setText(totalTimesText);
    }

    static void showBuyServiceDialog(GoodsShareActivity activity) {
        // Shows the purchase prompt with the daily free count; the user's choice goes to
        // BuyServiceListener.
        BuyServiceDialog.show(activity, activity.serviceInfo.getTotleTimes(), new BuyServiceListener(activity));
    }

    static void loadShareImages(GoodsShareActivity activity) {
        // Loads images for the current items and the user portrait; ShareImagesLoadedListener is
        // told when they are loaded.
        new ShareImageLoader(activity, activity.shareItems, activity.portrait, new ShareImagesLoadedListener(activity))
                .start();
    }

    /**
     * 生成并保存分享图片，然后弹出分享框
     */
    static void showShareDialog(GoodsShareActivity activity) {
        // Each item needs the flags and store name set before its image is composed, since the
        // composer reads the item.
        for (MutiShareItem item : activity.shareItems) {
            item.setAddPrice(activity.addPrice);
            item.setAddQrcode(activity.addQrcode);
            item.setAddStoreName(activity.addStoreName);
            item.setStoreName(activity.mainPage.getStore_name());
            Bitmap bitmap = new ShareImageComposer(activity, item).compose();
            try {
                // Saves with a quality argument of 90; a failed save is only printed, and the loop
                // and dialog still go on.
                BitmapUtils.save(activity, item.savePath(), bitmap, 90);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        activity.loadingDialog.dismiss();
        String description = activity.getDescription();
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_share_item", activity.shareItems);
        args.putString("key_discription", description);
        args.putSerializable("key_service_info", activity.serviceInfo);
        fragment.setArguments(args);
        // Skips showing the fragment if the activity is already finishing.
        if (!activity.isFinishing()) {
            fragment.show(activity.getSupportFragmentManager(), "share");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The cast assumes multi mode, where this request code comes from the
                // MultiGoodsAdapter goods picker.
                case MultiGoodsAdapter.REQUEST_CODE_SELECT_GOODS: // 选择商品
                    ((MultiGoodsAdapter) shareAdapter).addGoods(
                            (ArrayList<SellingGoodsBean>) data.getSerializableExtra("key_select_goods"));
                    break;
                case REQUEST_CODE_GOODS_PAY: {// 支付请求
                    // Reloads the service info with the loading dialog after a successful payment,
                    // so expiry and counts are refreshed.
                    loadServiceInfo(false);
                }
                default:
                    break;
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        
            case R.id.goods_share_store_url_cb:
                // Multi mode uses the store's cloud link; single mode replaces it with the goods
                // link.
                String storeUrl = mainPage.getStore_url().getCloud();
                // 换链接
                if (shareType == SCENE_TYPE_SINGLE) {
                    storeUrl = singleGoods.getGoods_url();
                }
                if (isChecked) { // 添加链接
                    
                    // The link is appended right after the existing text, then the cursor is set
                    // to the trimmed text's length.
                    descriptionEdit.append(storeUrl);
                    descriptionEdit.setSelection(getDescription().length());
                } else { // 删除链接
                    
                    String desc = getDescription();
                    // String.replace removes every copy of the link; e.g. text "abc U" with link U
                    // becomes "abc ", written back with the cursor at its end.
                    if (desc.contains(storeUrl)) {
                        desc = desc.replace(storeUrl, "");
                    }
                    descriptionEdit.setText(desc);
                    descriptionEdit.setSelection(desc.length());
                }

                break;
            case R.id.goods_share_add_price_cb:
                // These three flags only take effect when showShareDialog next composes the
                // images.
                addPrice =isChecked;
                
                break;

            case R.id.goods_share_add_storename_cb:
               addStoreName  = isChecked;
                break;

            case R.id.goods_share_add_qrcode_cb:
                addQrcode = isChecked;
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            // Both the charge-info text and the go-pay view open the same fee page.
            case R.id.goods_share_read_charge_tv:

                goToPay();

                break;
            case R.id.goods_share_go_pay_tv:
                goToPay();

                break;
            case R.id.goods_share_go_share_btn:
                // The dialog cannot be cancelled while the share is being prepared; every later
                // path must dismiss it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                shareItems = shareAdapter.getShareItems();
                // With no items, the dialog is dismissed at once and no service request is made.
                if (shareItems.size() <= 0) {
                    showToast("没有要分享的商品");
                    loadingDialog.dismiss();
                    break;
                }
                // Passes true so loadServiceInfo does not show the dialog a second time.
                loadServiceInfo(true);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the description field
        // exists.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_cloudstore_goods_share);
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TYPE_SHARE)) {
            shareType = intent.getIntExtra(KEY_TYPE_SHARE, SCENE_TYPE_MULTI);
        }

        // 获取要分享的商品集合
        if (intent.hasExtra(KEY_MUTI_GOODS)) {
            multiGoods = (ArrayList<SellingGoodsBean>) intent.getSerializableExtra(KEY_MUTI_GOODS);

            // Keeps the first 9 goods: with 12, indices 11, 10 and 9 are removed from the end,
            // leaving 0 to 8.
            if (multiGoods != null && multiGoods.size() > 9) {
                // 若要放的商品数量超过9个，去掉超过9个的部分商品
                for (int i = multiGoods.size() - 1; i >= 9; i--) {
                    multiGoods.remove(i);
                }
            }

        }

        // 获取要分享的单个商品
        if (intent.hasExtra(KEY_PARAMS_GOODS)) {
            singleGoods = (SellingGoodsBean) intent.getSerializableExtra(KEY_PARAMS_GOODS);
        }

        loadingDialog = LoadingDialog.newDialog(this, "", getString(R.string.general_wait));
        requestManager = new ShareRequestManager(this);
        // The store info is later read for the cloud link in onCheckedChanged and for the store
        // name in showShareDialog.
        mainPage = UserInfoManager.getCloudMainPage(this);
        MyInfoV2 myInfo = UserInfoManager.getMyInfo(this);
        if (myInfo != null) {
            portrait = myInfo.getPortrait();
        }
        // A type other than the two scenes gets no title and no adapter here.
        if (shareType == SCENE_TYPE_MULTI) {
            setTopTitle("多商品分享"); // 多商品分享
        } else if (shareType == SCENE_TYPE_SINGLE) {
            setTopTitle("多图分享"); // 单商品多图分享
        }
        DragGridView imagesView = (DragGridView) findViewById(R.id.goods_share_img_gridview);

        descriptionEdit = (EditText) findViewById(R.id.goods_share_description_edt);

        expireTimeView = (TextView) findViewById(R.id.goods_share_expire_time_tv);

        goPayView = (TextView) findViewById(R.id.goods_share_go_pay_tv);

        totalTimesView = (TextView) findViewById(R.id.goods_share_total_times_tv);

        if (shareType == SCENE_TYPE_MULTI) {
            // 多商品分享
            shareAdapter = new MultiGoodsAdapter(this, multiGoods,imagesView);
            setText(R.id.goods_share_add_url_tv, "加入店铺链接");
            setText(R.id.goods_share_imgs_title_tv, "添加商品");
            setText(R.id.goods_share_move_tip_tv, "最多分享九款商品，长按可调整顺序");
        } else if (shareType == SCENE_TYPE_SINGLE) {
            // 单商品多图分享
            shareAdapter = new SingleGoodsAdapter(this, singleGoods,imagesView);
            setText(R.id.goods_share_add_url_tv, "加入商品链接");
            setText(R.id.goods_share_imgs_title_tv, "添加图片");
            setText(R.id.goods_share_move_tip_tv, "长按图片可更改顺序");
            // Single mode pre-fills the description with the goods name.
            descriptionEdit.setText(singleGoods.getGoods_name());
        }

        // Clears focus so the cursor is not placed in the description on entry.
        descriptionEdit.clearFocus();
        ((CheckBox) findViewById(R.id.goods_share_store_url_cb)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.goods_share_add_price_cb)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.goods_share_add_storename_cb)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.goods_share_add_qrcode_cb)).setOnCheckedChangeListener(this);

        // The charge-info and go-pay views both lead to goToPay; the share button starts the share
        // sequence.
        findViewById(R.id.goods_share_read_charge_tv).setOnClickListener(this);
        findViewById(R.id.goods_share_go_pay_tv).setOnClickListener(this);
        findViewById(R.id.goods_share_go_share_btn).setOnClickListener(this);

        // The first service-info load shows the loading dialog, because it is not started from the
        // share button.
        loadServiceInfo(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending share requests when it is destroyed.
        requestManager.cancelRequests();
    }
}
