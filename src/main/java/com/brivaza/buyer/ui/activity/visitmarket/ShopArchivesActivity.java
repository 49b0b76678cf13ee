/*
 * Shows one shop's archive record: store basics, certification badges, the deposit line, entity
 * and enterprise details and a grid of certification pictures. onCreate reads the shop id from the
 * launching intent and binds every view, and onResume asks ShopApi for the archive while the
 * archives field is still null, otherwise only showing the page content. The static show methods,
 * applyCertificationState and loadPictures all read the archives field and the bound views, so
 * they rely on onCreate having run and on archives being set first. Three tab labels switch
 * between the entity panel, the enterprise panel and the picture grid, while the phone icon and
 * the address text start a call or the nearby screen.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopArchives;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.nearby.MainNearbyActivity;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.lib.util.ViewUtils;

import java.util.ArrayList;

/**
 *
 * @Description: 档案消息activity
 */
public class ShopArchivesActivity extends BaseActivity implements View.OnClickListener {

    public static String TO_ADDRESS = "toAddress", GEO_LATITUDE = "geolatitude", GEO_LONGITUDE = "geolongitude";

    /**
     * Read once from the intent in onCreate and passed unchanged to every getShopArchives request.
     */
    private int shopId;
    /**
     * 档案实体类
     */
    ShopArchives archives;
    /**
     * Created in onCreate; onDestroy cancels its pending requests.
     */
    private com.brivaza.buyer.api.ShopApi shopApi;
    /**
     * 详细资料
     */
    private TextView trySellText, photoText,
            oneSendText, returnGoodText, deliveryTimeText,
            marginPayText, entityImgText;
    /**
     * Shows the formatted deposit amount; hidden with marginPayText when no deposit is recorded.
     */
    private TextView depositText;
    TextView typeText, areaText, useText, entityCertificationText,
            enterpriseCertificationText, mainBusinessText, openTimeText, goodsCountText, storeDescriptionText;
    TextView storeNameText, storeAddressText;
    /**
     * Its tag carries the phone number set by showStoreInfo, and it stays disabled unless that
     * number passes the 11-character check.
     */
    ImageView callOwnerButton;
    TextView archivesNameText, buildingOwnerText,
            enterpriseNameText, enterpriseTypeText, workBusinessText,
            usePeriodText, enterprisePersonText, enterpriseText, entityText,
            archivesAddressText, termText, registeredMoneyText,
            scopeBusinessText, registeredAddressText;
    /**
     * Label views paired with the enterprise value views; showEnterpriseInfo hides each label
     * together with its value so no empty row remains.
     */
    TextView termLeftText, enterpriseTypeLeftText, registeredMoneyLeftText,
            scopeBusinessLeftText, registeredAddressLeftText;
    ImageView storeLogo, creditIcon;

    LinearLayout entityLayout, enterpriseLayout, layoutContainer,
            entityLayout1, enterpriseLayout1, viewLayout;
    private LinearLayout photoLayout;
    /**
     * Picture tab content, shown only while the entity_img tab is selected.
     */
    private MeasureGridView attestationGrid;
    /**
     * Reassigned by each findViews call; loadPictures notifies whichever instance was assigned
     * last.
     */
    private ShopArchivesAdapter attestationAdapter;

    ScrollView scrollView;
    View verticalLine1;
    private View verticalLine2;

    Handler handler = new Handler();
    /**
     * Built at construction time holding this activity, so it is ready before onCreate runs.
     */
    Runnable delayedTask = new ScrollToBottomRunnable(this);

    /**
     * Wraps the content layout built in onCreate; onResume calls showContent on it once archives
     * is present.
     */
    com.brivaza.sellerbuyer.ui.ViewStateManager page;

    /**
     * Accumulates enterprise pictures followed by entity pictures; loadPictures appends to it and
     * never clears it.
     */
    ArrayList<ShopArchives.ImagAndDesc> picItems = new ArrayList<ShopArchives.ImagAndDesc>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state page is built before setContentView because the content view passed in is the
        // one the page creates around activity_shop_archives.
        page = new com.brivaza.sellerbuyer.ui.StateViewBuilder(this).build();
        setContentView(page.createContentView(R.layout.activity_shop_archives));
        // The retry listener receives this activity, so a retry is routed back to it.
        page.setRetryListener(new ShopArchivesRetryListener(this));
        shopApi = new com.brivaza.buyer.api.ShopApi(this);
        // When the "shop_id" extra is missing, shopId is 0, and 0 is what gets sent to
        // getShopArchives.
        shopId = this.getIntent().getIntExtra("shop_id", 0);
        getTopBar().setTitle("店铺档案");

        storeNameText = (TextView) findViewById(R.id.storeName);
        storeAddressText = (TextView) findViewById(R.id.store_address);
        creditIcon = (ImageView) findViewById(R.id.storeCreditIcon);
        storeLogo = (ImageView) findViewById(R.id.storeLogo);
        callOwnerButton = (ImageView) findViewById(R.id.callOwner);
        marginPayText = (TextView) findViewById(R.id.margin_pay);

        viewLayout = (LinearLayout) findViewById(R.id.view_layout);
        verticalLine1 = findViewById(R.id.vertical_line1);
        verticalLine2 = findViewById(R.id.vertical_line2);

        // This first call must come before the setOnClickListener calls below, because it binds
        // entityCertificationText, enterpriseCertificationText and entityImgText; without it those
        // calls would dereference null fields.
        findViews();

        archivesAddressText = (TextView) findViewById(R.id.archives_address);
        archivesNameText = (TextView) findViewById(R.id.archives_name);
        buildingOwnerText = (TextView) findViewById(R.id.building_owner);
        useText = (TextView) findViewById(R.id.use);
        areaText = (TextView) findViewById(R.id.area);
        typeText = (TextView) findViewById(R.id.type);

        enterpriseNameText = (TextView) findViewById(R.id.enterprise_name);
        enterpriseTypeText = (TextView) findViewById(R.id.enterprise_type);
        workBusinessText = (TextView) findViewById(R.id.work_business);
        usePeriodText = (TextView) findViewById(R.id.use_period);
        enterprisePersonText = (TextView) findViewById(R.id.enterprise_person);

        termText = (TextView) findViewById(R.id.term);
        registeredMoneyText = (TextView) findViewById(R.id.registered_money);
        scopeBusinessText = (TextView) findViewById(R.id.Scope_business);
        registeredAddressText = (TextView) findViewById(R.id.registered_address);

        termLeftText = (TextView) findViewById(R.id.term_left);
        registeredMoneyLeftText = (TextView) findViewById(R.id.registered_money_left);
        scopeBusinessLeftText = (TextView) findViewById(R.id.Scope_business_left);
        registeredAddressLeftText = (TextView) findViewById(R.id.registered_address_left);
        enterpriseTypeLeftText = (TextView) findViewById(R.id.enterprise_type_left);

        entityCertificationText.setOnClickListener(this);
        enterpriseCertificationText.setOnClickListener(this);
        entityImgText.setOnClickListener(this);
        callOwnerButton.setOnClickListener(this);
        // Starts disabled so the icon cannot be used before the archive arrives; showStoreInfo
        // enables it only for a valid number.
        callOwnerButton.setEnabled(false);
        storeAddressText.setOnClickListener(this);

        mainBusinessText=(TextView)this.findViewById(R.id.mainBusiness);
        openTimeText=(TextView)this.findViewById(R.id.openTime);
        goodsCountText=(TextView)this.findViewById(R.id.goodsCount);
        storeDescriptionText=(TextView)this.findViewById(R.id.storeDescription);
        depositText = (TextView) findViewById(R.id.store_deposit);

        // Each findViews call builds a new ShopArchivesAdapter and sets it on the grid. After
        // onCreate, attestationAdapter is the one from this second call, and that is the one
        // loadPictures notifies.
        findViews();

        photoText = (TextView) findViewById(R.id.photo);
        deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
        returnGoodText = (TextView) findViewById(R.id.return_good);
        trySellText = (TextView) findViewById(R.id.trysell_text);
        enterpriseText = (TextView) findViewById(R.id.enterprise);
        oneSendText = (TextView) findViewById(R.id.one_send);
        entityText = (TextView) findViewById(R.id.entity_textview);
        layoutContainer = (LinearLayout) findViewById(R.id.layout);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

    }

    /**
     * Binds the three tab labels, the two detail panels, the picture grid and photoLayout, and
     * attaches a freshly built adapter to the grid on every call.
     */
    private void findViews() {

        entityCertificationText = (TextView) findViewById(R.id.entity_certification);
        enterpriseCertificationText = (TextView) findViewById(R.id.enterprise_certification);
        entityImgText = (TextView) findViewById(R.id.entity_img);
        entityLayout = (LinearLayout) findViewById(R.id.entity_layout);
        enterpriseLayout = (LinearLayout) findViewById(R.id.enterprise_layout);
        attestationGrid = (MeasureGridView) findViewById(R.id.view_shoparchives_attestation_gridview);
        attestationAdapter = new ShopArchivesAdapter(this);
        attestationGrid.setAdapter(attestationAdapter);
        entityLayout1 = (LinearLayout) findViewById(R.id.entity_layout1);
        enterpriseLayout1 = (LinearLayout) findViewById(R.id.enterprise_layout1);
        photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
    }

    // 店铺基本信息
    static void showStoreInfo(ShopArchivesActivity activity, ShopArchives archives) {
        // Static, so the activity is passed in and its view fields are used directly; onCreate
        // must have bound them already.
        activity.storeNameText.setText(archives.getStoreName());
        activity.storeAddressText.setText(archives.getStreetAddr());
        // A null or empty logo value falls back to the bundled shop_logo drawable, whereas the
        // credit icon below is passed to ImageDisplay without that check.
        if (archives.getStoreLogo() != null && !"".equals(archives.getStoreLogo())) {
            ImageDisplay.display(archives.getStoreLogo(), activity.storeLogo);
        } else {
            activity.storeLogo.setImageResource(R.drawable.shop_logo);
        }
        ImageDisplay.display(archives.getCreditInfo(), activity.creditIcon);
        // 只有11位号码才允许拨打
        if (archives.getTel() != null && archives.getTel().trim().length() != 0 && archives.getTel().trim().length() == 11) {
            activity.callOwnerButton.setTag(archives.getTel());
            activity.callOwnerButton.setBackgroundResource(R.drawable.shop_phone);
            activity.callOwnerButton.setEnabled(true);
        } else {
            activity.callOwnerButton.setBackgroundResource(R.drawable.shop_phone_disable);
            activity.callOwnerButton.setEnabled(false);
        }
        activity.mainBusinessText.setText(archives.getDealIn());
        // The add time is shown as its raw value through String.valueOf, with no date formatting.
        activity.openTimeText.setText(String.valueOf(archives.getAddTime()));
        activity.goodsCountText.setText(archives.getGoodsCount());
        activity.storeDescriptionText.setText(archives.getStoreDesc());
    }

    // 实体认证信息
    static void showEntityInfo(ShopArchivesActivity activity) {
        // getEntity() is dereferenced on every line, so the archive must carry an entity object
        // when this runs.
        activity.archivesNameText.setText(activity.archives.getEntity().getEntBunkName());
        activity.useText.setText(activity.archives.getEntity().getTime());
        activity.typeText.setText(activity.archives.getEntity().getEntType());
        activity.archivesAddressText.setText(activity.archives.getEntity().getEntAddr());
        // The area gets a square-metre suffix, so an area of 120 is displayed as "120平方米".
        activity.areaText.setText(String.valueOf(activity.archives.getEntity().getEntArea()) + "平方米");
        activity.buildingOwnerText.setText(activity.archives.getEntity().getEntName());
    }

    // 企业认证信息，缺失的项隐藏
    static void showEnterpriseInfo(ShopArchivesActivity activity) {
        // Reads activity.archives, so the field must already be set; usePeriodText and termText
        // below both show getTime().
        activity.enterpriseNameText.setText(activity.archives.getEnterprise().getEntName());
        activity.enterprisePersonText.setText(activity.archives.getEnterprise().getLegalName());
        activity.usePeriodText.setText(activity.archives.getEnterprise().getTime());
        activity.workBusinessText.setText(activity.archives.getEnterprise().getEntLicense());
        // Type and term are hidden when null or empty, but registered capital, scope and address
        // further down are hidden only when null, so an empty string there still shows its label
        // with a blank value.
        if (activity.archives.getEnterprise().getEntType() != null
                && !"".equals(activity.archives.getEnterprise().getEntType())) {
            activity.enterpriseTypeText.setText(activity.archives.getEnterprise().getEntType());
        } else {
            activity.enterpriseTypeLeftText.setVisibility(View.GONE);
            activity.enterpriseTypeText.setVisibility(View.GONE);
        }
        if (activity.archives.getEnterprise().getTime() != null
                && !"".equals(activity.archives.getEnterprise().getTime())) {
            activity.termText.setText(activity.archives.getEnterprise().getTime());
        } else {
            activity.termText.setVisibility(View.GONE);
            activity.termLeftText.setVisibility(View.GONE);
        }
        if (activity.archives.getEnterprise().getEntTreasury() == null) {
            activity.registeredMoneyLeftText.setVisibility(View.GONE);
            activity.registeredMoneyText.setVisibility(View.GONE);
        } else {
            activity.registeredMoneyText.setText(activity.archives.getEnterprise().getEntTreasury());
        }
        if (activity.archives.getEnterprise().getEntScope() == null) {
            activity.scopeBusinessText.setVisibility(View.GONE);
            activity.scopeBusinessLeftText.setVisibility(View.GONE);
        } else {
            activity.scopeBusinessText.setText(activity.archives.getEnterprise().getEntScope());
        }
        if (activity.archives.getEnterprise().getEntAddress() == null) {
            activity.registeredAddressText.setVisibility(View.GONE);
            activity.registeredAddressLeftText.setVisibility(View.GONE);
        } else {
            activity.registeredAddressText.setText(activity.archives.getEnterprise().getEntAddress());
        }
    }

    /**
     * Asynchronous: the result is handed to ShopArchivesResponseCallback, which is given this
     * activity.
     */
    protected final void loadArchives() {
        shopApi.getShopArchives(shopId,
                new ShopArchivesResponseCallback(this));
    }

    /**
     * Every flag counts as certified only when it equals exactly 1. Any other value, such as 0 or
     * 2, gets the plain drawable and the no_certification colour. The highlighted drawables share
     * the plain names with an _h suffix.
     */
    protected final void applyCertificationState() {

        // 担保状态
        if (archives.getIsBaoXiao() == 1) {
            trySellText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.shop_approve_guaban_h), null, null,
                    null);
            trySellText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            trySellText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.shop_approve_guaban),
                    null, null, null);
            trySellText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }

        // 保证金状态
        if (!(archives.getCautionMoney() == null)
                && !"".equals(archives.getCautionMoney())) {
            // The deposit string must parse as a float, or Float.valueOf throws
            // NumberFormatException. It is shown with two decimals, so "1500" becomes "1500.00"
            // and "12.5" becomes "12.50", wrapped in a coloured font tag that Html.fromHtml
            // renders.
            depositText.setText(Html.fromHtml("卖家已交纳<font color='#ee3356'> "
                    + String.format("%.2f", Float.valueOf(archives
                    .getCautionMoney())) + "元 </font>保证金"));
        } else {// 未交保证金
            // Both the margin label and the deposit text are hidden, so nothing about the deposit
            // remains visible.
            marginPayText.setVisibility(View.GONE);
            depositText.setVisibility(View.GONE);
        }

        // 按时发货状态
        if (archives.getAuthAll().getIsTimeShipping() == 1) {
            // getAuthAll() is dereferenced here and for the delivery, drop-ship, enterprise and
            // entity flags, so the archive must include it.
            deliveryTimeText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.shop_approve_time_h),
                    null, null, null);
            deliveryTimeText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            deliveryTimeText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.shop_approve_time),
                    null, null, null);
            deliveryTimeText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }
        // 代发货状态
        if (archives.getAuthAll().getIsBehalfof() == 1) {
            oneSendText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_accept_h), null, null,
                    null);
            oneSendText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            oneSendText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_accept), null, null,
                    null);
            oneSendText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }
        // 实拍状态
        if (archives.getRealShot() == 1) {
            photoText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_camera_h), null, null,
                    null);
            photoText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            photoText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_camera), null, null,
                    null);
            photoText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }
        // 48小时退货宝状态
        if (archives.getReturnGoodsStatus() == 1) {
            returnGoodText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.shop_approve_48_h),
                    null, null, null);
            returnGoodText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            returnGoodText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.shop_approve_48),
                    null, null, null);
            returnGoodText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }

        if (archives.getAuthAll().getIsEnterprise() == 1) {
            enterpriseText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_company_h), null,
                    null, null);
            enterpriseText.setTextColor(getResources().getColor(
                    R.color.certification));
        } else {
            enterpriseText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.shop_approve_company), null, null,
                    null);
            enterpriseText.setTextColor(getResources().getColor(
                    R.color.no_certification));
        }

        if (archives.getAuthAll().getIsEntity() == 1) {
            entityText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shop_approve_entity_h),null,null, null);
            entityText.setTextColor(getResources().getColor(R.color.certification));
        } else {
            entityText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shop_approve_entity), null, null, null);
            entityText.setTextColor(getResources().getColor(R.color.no_certification));
        }

        // This runs last, after the deposit text and its visibility have been set, and hands
        // ViewUtils a listener bound to this activity.
        ViewUtils.attachLayoutListener(depositText, new ShopArchivesLongClickListener(this));

    }

    /**
     * Enterprise pictures are added before entity pictures, and both getEnterprise() and
     * getEntity() must be non-null. Because items are appended, a second call adds the same
     * pictures again after the first set.
     */
    protected final void loadPictures() {

        if (archives.getEnterprise().getEnterPicArr()!=null && archives.getEnterprise().getEnterPicArr().size()>0) {
        	picItems.addAll(archives.getEnterprise().getEnterPicArr());
        }
        if (archives.getEntity().getEntityPicArr()!=null && archives.getEntity().getEntityPicArr().size()>0) {
        	picItems.addAll(archives.getEntity().getEntityPicArr());
        }
        // Only the adapter from the last findViews call is notified; the grid shows that adapter
        // because setAdapter was also called last with it.
        attestationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The first three cases act as tabs, each showing one of the entity panel, the enterprise
        // panel and the picture grid and hiding the other two. Each also marks its own label
        // selected and clears the other two.
        switch (v.getId()) {
            case R.id.entity_certification:
                entityLayout.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.GONE);
                attestationGrid.setVisibility(View.GONE);
                entityCertificationText.setSelected(true);
                entityImgText.setSelected(false);
                enterpriseCertificationText.setSelected(false);
                break;
            case R.id.enterprise_certification:
                entityLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.VISIBLE);
                attestationGrid.setVisibility(View.GONE);
                enterpriseCertificationText.setSelected(true);
                entityCertificationText.setSelected(false);
                entityImgText.setSelected(false);
                break;
            case R.id.entity_img:
                entityLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.GONE);
                attestationGrid.setVisibility(View.VISIBLE);
                entityImgText.setSelected(true);
                enterpriseCertificationText.setSelected(false);
                entityCertificationText.setSelected(false);
                break;
            case R.id.callOwner:
                // The tag stays null until showStoreInfo accepts a number, so a click before then
                // does nothing.
                if (v.getTag() != null) {
                    // Trimming removes the spaces that the length check in showStoreInfo ignored;
                    // the result of trim is never null.
                    String mobile = v.getTag().toString().trim();
                    if (mobile != null) {
                        // ACTION_CALL dials immediately instead of opening the dialer, which on
                        // Android needs the CALL_PHONE permission.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + mobile)));
                    } else {
                        ToastUtils.showToast(ShopArchivesActivity.this, "店家未提供电话服务");
                    }
                }
                break;
            case R.id.store_address:
                // 点击地址，跳转到附近页面
                if (archives.getStreetAddr() != null) {
                    Intent intent = new Intent(ShopArchivesActivity.this,
                            MainNearbyActivity.class);
                    // The nearby screen receives the address under the extra key "广州".
                    intent.putExtra("广州", archives.getStreetAddr());
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, so no callback is
        // delivered to a destroyed activity.
        shopApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // While archives is null, each resume starts another request, which also covers returning
        // to the screen after a failed load; once it is set, the page just switches to its content
        // view.
        if (archives == null) {
            loadArchives();
        } else {
        	page.showContent();
        }
        super.onResume();
    }

}
