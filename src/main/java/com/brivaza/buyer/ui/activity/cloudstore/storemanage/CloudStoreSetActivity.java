/*
 * Screen for creating or editing a cloud store's settings: name, phone, region and street address,
 * coordinates, sign image, shipping fee or free shipping, and several yes/no options. onCreate
 * binds the views and picks a default region code from the first entries of the region tables. It
 * then reads the from_activity_tag extra: 1 and 3 apply defaults, 3 also requests main page data,
 * and 2 fills the form from a passed CloudMainPageJson. Checkbox clicks keep string flag fields
 * such as freeShippingValue, stateValue and tryOnValue in step with the boxes and recolor their
 * labels. On save, validateInput copies the form and flags into storeDetail and storeSetRequest,
 * and the request is sent through BalanceRequestManager only when it returns true.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageUp;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set.CloudStoreSetUp;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set.CloudStoreSetUp.CloudStoreSetDetail;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.buyer.ui.dialog.RegionPickerDialog;
import com.brivaza.buyer.util.InputValidator;
import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

/**
 * 店铺设置页面
 */
public class CloudStoreSetActivity extends GetPictureActivity implements View.OnClickListener {
    /**
     * Bound to R.id.layout1, the row around the shipping fee hint; clicking it moves focus into
     * shippingInput unless free shipping is chosen.
     */
    private LinearLayout contentLayout;
    /**上门取货信息*/
    @ViewInject(id = R.id.item_extract)
    private TextView upDoorExtractText;
    /**复选框对应的文本*/
    @ViewInject(id = R.id.item_freight)
    TextView freightText;
    @ViewInject(id = R.id.item_mail)
    TextView mailText;
    @ViewInject(id = R.id.item_tryOn)
    private TextView tryOnText;
    @ViewInject(id = R.id.item_good)
    private TextView goodText;
    @ViewInject(id = R.id.item_card)
    private TextView cardText;
    @ViewInject(id = R.id.item_stop)
    private TextView storeBusinessText;
    /**专属网址*/
    private LinearLayout urlLayout;
    TextView personalityUrlText;
    /**专属网址是否设置 true 已设置 false 未设置*/
    boolean hasPersonalityUrl = false;
    /**确认按钮*/
    private TextView confirmButton;
    /**图片上传显示位置*/
    ImageView upImage;
    /**地图定位,获取经纬度**/
    private ImageView locationImage;
    /**返回按钮*/
    private ImageView titleReturnIcon;
    /**右上角完成按钮*/
    private TextView rightTitleText;
    /**打开图片选择框布局*/
    private LinearLayout upImageLayout;
    /**店铺名称，电话号码，邮费，详细地址，邀请码*/
    EditText storeNameInput, phoneInput, shippingInput;
    private EditText addressInput,invitationCodeInput;
    /**运费设置提示，邮费提示*/
    TextView freightHint,priceHint;
    /**当前上下文*/
    Context context;
    /**店铺地址*/
    TextView storeAddressText;
    /**设置项复选框*/
    CheckBox freightCheckBox, mailCheckBox;
    private CheckBox tryOnCheckBox,goodCheckBox,cardCheckBox,stopCheckBox,upDoorCheckBox;
    /** true 邮费 false 包邮*/
    private boolean freightChecked = false;
    /** true 包邮 false 不包邮 */
    private boolean mailChecked = false;
    /**用户账号信息*/
    private AccountManager appManager;
    /**UI请求管理类*/
    BalanceRequestManager storeApi;
    /**网络请求*/
    UploadTask uploadTask;
    /**正在加载对话框*/
    LoadingDialog loadingDialog;
    /**选择图片*/
    private File imageFile = null;
    /**请求参数*/
    private CloudStoreSetDetail storeDetail = new CloudStoreSetDetail();
    /**
     * Request body for saveStoreSetting; validateInput sets its store id, type and data each time
     * it succeeds.
     */
    private CloudStoreSetUp storeSetRequest = new CloudStoreSetUp();
    /**
     * Created in onCreate; used both for the initial main page fetch when fromTag is 3 and for
     * submitMainPage.
     */
    CloudMainPageUp pageUpRequest;
    /**店铺状态：1、营业 4、暂停营业**/
    private String stateValue ="4";
    /**是否在手机上可以进行店铺试用1.可以   0.不可以*/
    private String tryOnValue ="0";
    /**
     * "1" when the card checkbox is ticked, "0" otherwise; sent as is_quick_payment.
     */
    private String quickPaymentValue ="0";
    /**是否已加入如新价格体系1，加入，0，没有加入(默认0)*/
    private String goodValue ="0";
    /**运费为0时表示包邮，即手机上免运费(0、不包邮 1、包邮)*/
    private String freeShippingValue = "0";
    /**位置经纬度**/
    private String longitude = "" ,latitude = "";
    /**店招是否正在上传*/
    boolean uploading = false;
    /**提交类型：1、首次保存 2、编辑或草稿的保存**/
    String requestType = "2";
    /**店铺预览地址*/
    String previewUrl = "";
    /**店铺图片*/
    String storePhoto ="";
    /**邀请码*/
    private String invitationCode = "";
    /**联系电话*/
    private String phone = "";
    /**店铺名称*/
    String storeName = "";

    /**详细地址*/
    private String detailedAddress = "";
    /**运费*/
    private String shippingFee = "10";
    /**上门取货*/
    private String takeTheirValue = "1";
    /**地区选择相关字段*/
    private ArrayList<RegionLocation> provinceList;
    /**
     * City and district lists are replaced each time resolveRegionCode or onCreate walks the
     * region tables.
     */
    private ArrayList<RegionLocation> cityList;
    private ArrayList<RegionLocation> districtList;
    /**
     * Replaced in the location click handler by the instance obtained with the application
     * context.
     */
    private LocationsManager locationHelper;
    CloudMainPageJson mainPageJson;
    /**
     * Region ids of the last province and city visited while resolving a region code.
     */
    int provinceId, cityId, districtId;
    RegionLocation selectedRegion;
    /**
     * Region id sent as region_id; it keeps this starting value until onCreate, the location
     * button or a saved store replaces it.
     */
    String regionCode = "110101";
    /**
     * Built on the first address click and reused afterwards.
     */
    RegionPickerDialog addressDialog;
    /**
     * Filled in onCreate from the logged-in user's uid and sent as the store id in both request
     * types.
     */
    String storeId = "";
    /**activity来源:编辑,草稿*/
    int fromTag = 0;


    /**
     * fromTag 1 and 3 return to CloudStoreMainPageActivity after saving; with 3 the screen also
     * requests main page data on open.
     */
    public static Intent createIntent(Context context, int fromTag) {
        Intent intent = new Intent(context, CloudStoreSetActivity.class);
        intent.putExtra("from_activity_tag", fromTag);
        return intent;
    }
    /**
     * Always uses fromTag 2, so onCreate fills the form from the serialized json and
     * finishAfterSave returns the store name as a result.
     */
    public static Intent createEditIntent(Context context, CloudMainPageJson json) {
        Intent intent = new Intent(context, CloudStoreSetActivity.class);
        intent.putExtra("from_activity_tag", 2);
        intent.putExtra("cloudSerizable", json);
        return intent;
    }
    /**
     * Presets for a new store: shipping is charged at 10, and trial, card payment and open state
     * are on. The mail and good checkboxes are left as onCreate set them, unchecked.
     */
    private void applyDefaults(){
        //设置默认勾选
        freeShippingValue = "0";
        shippingFee = "10";
        quickPaymentValue="1";
        tryOnValue="1";
        stateValue="1";
        freightCheckBox.setChecked(true);
        tryOnCheckBox.setChecked(true);
        cardCheckBox.setChecked(true);
        stopCheckBox.setChecked(false);
        setTextColorState(freightText,true);
        setTextColorState(tryOnText,true);
        setTextColorState(cardText,true);
        setTextColorState(storeBusinessText,false);
    }

    /**
     * 复选框文本显示
     * @param view txtview
     * @param flag  true 已勾选 false 未勾选
     */
    private void setTextColorState(TextView view,boolean flag) {
        if (flag) {
            view.setTextColor(getResources().getColor(R.color.text_1_color));
        } else {
            view.setTextColor(getResources().getColor(R.color.text_3_color));
        }
    }
    /** 地区选择**/
    private void resolveRegionCode(String province,String city, String district) {
        // Matches by containment: a table entry is taken when its name contains the located name.
        // The method returns on the first district match. If a matched province has no cities,
        // regionCode becomes the province id; if a matched city has no districts, it becomes the
        // city id. The loops keep going after these fallbacks, so a later match can overwrite
        // them. If nothing matches, regionCode is left unchanged.
        for(int p=0; p < provinceList.size(); p++) {
            if(provinceList.get(p).getRegionName().contains(province)) {
                provinceId = provinceList.get(p).getRegionId();
                cityList = RegionLocation.getSubRegion(provinceId);
                if(cityList != null && cityList.size() > 0) {
                    for(int c=0; c < cityList.size(); c++) {
                        if(cityList.get(c).getRegionName().contains(city)) {
                            cityId = cityList.get(c).getRegionId();
                            districtList = RegionLocation.getSubRegion(cityId);
                            if(districtList != null && districtList.size() > 0) {
                                for(int d=0; d < districtList.size(); d++) {
                                    if(districtList.get(d).getRegionName().contains(district)) {
                                        regionCode = String.valueOf(districtList.get(d).getRegionId());
                                        return;
                                    }
                                }
                            } else {
                                regionCode = String.valueOf(cityList.get(c).getRegionId());
                            }
                        }
                    }
                } else {
                    regionCode = String.valueOf(provinceList.get(p).getRegionId()) ;
                }
            }
        }
    }
    /**
     * 运费价格显示
     */
    private void updatePriceHint(){
        // Shows the trimmed fee, HTML-escaped before Html.fromHtml parses it. For example, "12.5"
        // shows as "12.5元 (点击可重新设置)". An empty box falls back to the 10.00 default text.
        priceHint.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(shippingInput.getText().toString().trim())){
            priceHint.setText(Html.fromHtml("<font color='#444D5C'>" + TextUtils.htmlEncode(shippingInput.getText().toString().trim()) + "元</font>" + " (点击可重新设置)"));
        }else{
            priceHint.setText("10.00元 (点击可重新设置)");
        }
    }

    /**校验输入信息**/
    final boolean validateInput(){
        // Checks the store name, region text and detailed address in that order, and toasts only
        // the first one that is empty. Only after all three pass are the fields copied and the
        // shipping fee normalized. It returns true only when the phone is empty or valid, and only
        // then are storeDetail and storeSetRequest filled. The fee and free-shipping changes above
        // the phone check still happen when it fails.
        boolean next = false;
       if (storeNameInput.getText().toString().trim()==null||storeNameInput.getText().toString().trim().equals("")){
           ToastUtils.showToast(context,"店铺名称为必填项，请准确填写");


        }else if (storeAddressText.getText().toString().trim()==null||storeAddressText.getText().toString().trim().equals("")){
           ToastUtils.showToast(context, "店铺地址为必填项，请准确填写");


        }else if (addressInput.getText().toString().trim()==null||addressInput.getText().toString().trim().equals("")){
           ToastUtils.showToast(context, "详细地址为必填项，请准确填写");

        }else {
           storeName = storeNameInput.getText().toString().trim();
           // Strips the display dashes added in onCreate, e.g. "138-1234-5678" becomes
           // "13812345678".
           phone = phoneInput.getText().toString().replace("-","");
           detailedAddress = addressInput.getText().toString();
           invitationCode = invitationCodeInput.getText().toString();
           if (!(shippingInput.getText().toString().trim()==null||shippingInput.getText().toString().trim().equals(""))){

               shippingFee = shippingInput.getText().toString().trim();
               // A fee ending in a dot gets two zeros, so "12." becomes "12.00".
               if (shippingFee.substring(shippingFee.length()-1).equals(".")){
                   shippingFee = shippingFee+"00";
               }
           }

            // Only the exact text "0" switches to free shipping. "0.00" or "0." (which became
            // "0.00") stay as a charged fee. When it does switch, the fee sent is reset to "10"
            // and the checkboxes flip to free shipping.
            if ("0".equals(shippingFee)){
                freeShippingValue = "1";
                shippingFee = "10";
                mailCheckBox.setChecked(true);
                freightCheckBox.setChecked(false);
                shippingInput.setEnabled(false);
                ToastUtils.showToast(context,"填写的运费为0时，即为包邮");
            }


            // The phone is optional; it is validated only when not empty.
            if (!TextUtils.isEmpty(phone) && !InputValidator.isPhoneNumber(phone)) {
                ToastUtils.showToast(context, "手机号码有误，请重新填写");
            }else{
                next = true;
                storeDetail.setStore_name(storeName);
                storeDetail.setTel(phone);
                storeDetail.setRegion_id(regionCode);
                storeDetail.setDetailed_address(detailedAddress);
                storeDetail.setInvitation_code(invitationCode);
                storeDetail.setLongitude(longitude);
                storeDetail.setLatitude(latitude);
                storeDetail.setIs_take_their(takeTheirValue);
                storeDetail.setStore_photo(storePhoto);
                storeDetail.setShipping(shippingFee);
                storeDetail.setState(stateValue);
                storeDetail.setIs_store_try(tryOnValue);
                storeDetail.setIs_nuskin(goodValue);
                storeDetail.setIs_quick_payment(quickPaymentValue);
                storeDetail.setIf_free_shipping(freeShippingValue);
                // storeId comes from the logged-in account, and requestType is set by the caller
                // just before this runs: "1" from the confirm button, "2" from the title save and
                // submitMainPage.
                storeSetRequest.setStoreId(storeId);
                storeSetRequest.setType(requestType);
                storeSetRequest.setData(storeDetail);
            }
        }
        return next;
    }

    /**提交店铺主页数据*/
    void submitMainPage() {
        // validateInput also refreshes storeSetRequest, but only the store id and type are copied
        // into pageUpRequest here.
        requestType = "2";
        if(validateInput()) {
            pageUpRequest.setStoreId(storeId);
            pageUpRequest.setType(requestType);
            storeApi.requestMainPage(pageUpRequest, new MainPageSubmitCallback(this));
        }
    }

    /**打开店铺预览地址*/
    void openPreviewUrl() {
        // previewUrl is empty unless the edit json carried a store_url.
        try {
            Uri uri = Uri.parse(previewUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // 无法打开时忽略
        }
    }

    /**保存完成后按来源返回*/
    void finishAfterSave() {
        // fromTag 1 and 3 open the main page screen and close this one. fromTag 2 returns
        // RESULT_OK with the saved store name. Any other value, such as the 0 default, leaves the
        // screen open.
        if (fromTag != 1 && fromTag != 3) {
            if (fromTag == 2) {
                Intent intent = new Intent();
                intent.putExtra("storeName", storeName);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            startActivity(new Intent(context, CloudStoreMainPageActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the picked image file; its upload is started at once and the task
        // is kept in uploadTask.
        if (resultCode == RESULT_OK && requestCode == 1) {
            imageFile = (File) data.getSerializableExtra("image_file");
            uploadTask = BalanceRequestManager.uploadImage(context, imageFile, new UploadCallback(this));
        }
        // Request code 1002 is the personality URL screen. Once a key comes back, the row is
        // locked and its arrow removed, so onClick will not open that screen again.
        if(requestCode == 1002 && data != null && !TextUtils.isEmpty(data.getStringExtra("PersonalityUrlKey"))) {
            hasPersonalityUrl = true;
            personalityUrlText.setText(data.getStringExtra("PersonalityUrlKey") + ".store.example");
            personalityUrlText.setEnabled(false);
            personalityUrlText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already toggled itself when its click listener runs, so isChecked() below
        // is the new state, and the setChecked calls that follow set the same value again.
        switch (v.getId()) {
            case R.id.title_return_icon:
                finish();//返回
                break;
            case R.id.freight_brower_checkbox://邮费选框
                freightChecked = freightCheckBox.isChecked();
                freightCheckBox.setChecked(freightChecked);
                // The freight and mail boxes are kept opposite: ticking freight clears mail and
                // shows the fee input, and unticking it selects free shipping.
                if (freightChecked){
                    freeShippingValue = "0";
                    mailChecked = false;
                    mailCheckBox.setChecked(false);
                    shippingInput.setEnabled(true);
                    shippingInput.setVisibility(View.VISIBLE);
                    freightHint.setVisibility(View.GONE);
                    setTextColorState(freightText,true);
                    setTextColorState(mailText,false);
                    updatePriceHint();
                }else{
                    freeShippingValue = "1";
                    mailChecked = true;
                    mailCheckBox.setChecked(true);
                    shippingInput.setVisibility(View.GONE);
                    freightHint.setVisibility(View.VISIBLE);
                    shippingInput.setEnabled(false);
                    // While free shipping is on, the fee is held at "10", the value validateInput
                    // sends alongside if_free_shipping "1".
                    shippingFee = "10";
                    setTextColorState(freightText,false);
                    setTextColorState(mailText,true);
                    priceHint.setVisibility(View.GONE);
                }
                break;
            case R.id.mail_brower_checkbox://包邮选框
            mailChecked = mailCheckBox.isChecked();
            mailCheckBox.setChecked(mailChecked);
            // Mirror of the freight case: the mail box drives the freight box to the opposite
            // state.
            if (mailChecked){
                freeShippingValue = "1";
                freightCheckBox.setChecked(false);
                shippingInput.setVisibility(View.GONE);
                freightHint.setVisibility(View.VISIBLE);
                shippingInput.setEnabled(false);
                shippingFee = "10";
                setTextColorState(freightText,false);
                setTextColorState(mailText,true);
                priceHint.setVisibility(View.GONE);
            }else{
                freeShippingValue = "0";
                freightCheckBox.setChecked(true);
                shippingInput.setEnabled(true);
                shippingInput.setVisibility(View.VISIBLE);
                freightHint.setVisibility(View.GONE);
                setTextColorState(freightText,true);
                setTextColorState(mailText,false);
                updatePriceHint();
            }
                break;

            case R.id.layout1://运费提示文字
                // With free shipping on, the fee input is disabled and hidden, so the tap is
                // ignored.
                if (!mailChecked){//非包邮
                    priceHint.setVisibility(View.GONE);
                    shippingInput.requestFocus();
                    DensityUtil.showSoftInput(shippingInput);
                    // Puts the cursor at the end of the trimmed text.
                    shippingInput.setSelection(shippingInput.getText().toString().trim().length());
                }

                break;

            case R.id.try_brower_checkbox://手机上可试用
                if (tryOnCheckBox.isChecked()){
                    tryOnValue = "1";
                    tryOnCheckBox.setChecked(true);
                    setTextColorState(tryOnText,true);
                }else{
                    tryOnValue = "0";
                    tryOnCheckBox.setChecked(false);
                    setTextColorState(tryOnText,false);
                }
                break;
            case R.id.good_brower_checkbox://入驻如新价格
                if (goodCheckBox.isChecked()){
                    goodValue = "1";
                    goodCheckBox.setChecked(true);
                    setTextColorState(goodText,true);
                }else{
                    goodValue = "0";
                    goodCheckBox.setChecked(false);
                    setTextColorState(goodText,false);
                }
                break;
            case R.id.card_brower_checkbox://立即刷卡
                if (cardCheckBox.isChecked()){
                    quickPaymentValue = "1";
                    cardCheckBox.setChecked(true);
                    setTextColorState(cardText,true);
                }else{
                    quickPaymentValue = "0";
                    cardCheckBox.setChecked(false);
                    setTextColorState(cardText,false);
                }
                break;
            case R.id.stop_brower_checkbox://店铺暂停营业
                boolean checked = stopCheckBox.isChecked();
                stopCheckBox.setChecked(checked);
                // Ticked means paused, so stateValue is "4"; unticked means open, "1". The label
                // is highlighted only while paused.
                if (!checked){
                    stateValue = "1";
                    setTextColorState(storeBusinessText,false);
                }else{
                    stateValue = "4";
                    setTextColorState(storeBusinessText,true);
                }

                break;

            case R.id.up_image_layout://展示被选中图片位置
                // The chosen image is shown in upImage and reported to PictureCallback.
                getPicture(upImage,new PictureCallback(this));
                break;
            case R.id.url_layout://跳转至专属链接
                // Once a personality URL exists, either from the edit json or from request 1002,
                // the row no longer opens the setup screen.
                if(!hasPersonalityUrl) {
                    startActivityForResult(PersonalityUrlActivity.getStartIntent(context), 1002);
                }
                break;
            case R.id.input_storeAddress:
                if(addressDialog == null) {
                    addressDialog = new RegionPickerDialog(context);
                }
                // The listener is set again on every open, so the same dialog always reports to a
                // fresh AddressSelectListener.
                addressDialog.setListener(new AddressSelectListener(this));
                addressDialog.show();
                // 无 break，继续同步上门提货状态
            case R.id.upDoor_extract_checkbox://上门提货
                boolean checked1 = upDoorCheckBox.isChecked();
                upDoorCheckBox.setChecked(checked1);
                if (checked1){
                    takeTheirValue = "1";
                    setTextColorState(upDoorExtractText,true);
                }else{
                    takeTheirValue = "0";
                    setTextColorState(upDoorExtractText,false);
                }

                break;
            case R.id.ocation_image://定位
                // The coordinates are read right after ensureStarted(), so they hold whatever the manager
                // has at that moment. The region text and region code come from the located
                // province, city and district names. Without a location, the previous
                // detailedAddress is written back to the input unchanged.
                LocationsManager.restoreCities(context);
                locationHelper = LocationsManager.getInstance(getApplicationContext());
                locationHelper.ensureStarted();
                longitude = String.valueOf(locationHelper.getLongitude());
                latitude = String.valueOf(locationHelper.getLatitude());
                BDLocation location = locationHelper.getLastLocation();
                if(location != null) {
                    detailedAddress =   location.getStreet() + location.getStreetNumber();
                    String region = location.getProvince() + location.getCity() + location.getDistrict();
                    storeAddressText.setText(region);
                    // If none of the located names match the region tables, regionCode keeps its
                    // earlier value even though the region text has changed.
                    resolveRegionCode(location.getProvince(), location.getCity(), location.getDistrict());
                }
                addressInput.setText(detailedAddress);
                break;

            case R.id.store_set_comfrim://第一次保存
                // Set before validateInput so storeSetRequest carries type "1".
                requestType = "1";
                if(validateInput()) {
                    // Checked only after validateInput has run, so the form has already been
                    // copied into the request when the wait toast appears; return leaves onClick
                    // without sending.
                    if(uploading) {
                        ToastUtils.showToast(context, "店招上传中，请稍等");
                        return;
                    }
                    loadingDialog.show();
                    storeApi.saveStoreSetting(storeSetRequest,new AddCallback(this));
                }
               break;
            case R.id.title_right_text://编辑或草稿的保存
                // Type "2" marks an edit or draft save; the result goes to SaveCallback instead of
                // AddCallback.
                requestType = "2";
                if(validateInput()) {
                 loadingDialog.show();
                   storeApi.saveStoreSetting(storeSetRequest,new  SaveCallback(this));
                }
                 break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // text inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_cloudstore_setting);

        // The account's user uid becomes storeId for every request from this screen.
        this.appManager = AppManager.getAccountManager();
        this.context = this;
        this.storeApi = new BalanceRequestManager(context);
        this.pageUpRequest = new CloudMainPageUp();
        locationHelper = LocationsManager.getInstance(context);
        storeId = appManager.getUser().getUid();

        getTopBar().hideActionBar();
        // Shared by the save buttons and the fromTag 3 fetch; onDestroy dismisses it.
        loadingDialog = LoadingDialog.newDialog(context,null,getString(R.string.general_wait));
        contentLayout = (LinearLayout) findViewById(R.id.layout1);
        priceHint = (TextView) findViewById(R.id.textview3);
        upDoorExtractText = (TextView) findViewById(R.id.item_extract);
        personalityUrlText = (TextView) findViewById(R.id.personality_url);
        urlLayout = (LinearLayout) findViewById(R.id.url_layout);
        titleReturnIcon = (ImageView) findViewById(R.id.title_return_icon);//返回
        rightTitleText = (TextView) findViewById(R.id.title_right_text);//完成
        //输入框
        storeNameInput = (EditText) findViewById(R.id.input_StoreName);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        shippingInput = (EditText) findViewById(R.id.input_money);
        addressInput = (EditText) findViewById(R.id.input_address);
        invitationCodeInput = (EditText) findViewById(R.id.input_code);
        storeAddressText= (TextView) findViewById(R.id.input_storeAddress);
        upImage = (ImageView) findViewById(R.id.up_image);//店招上传显示区域
        freightCheckBox = (CheckBox) findViewById(R.id.freight_brower_checkbox); //邮费选框
        mailCheckBox = (CheckBox) findViewById(R.id.mail_brower_checkbox);//包邮
        upDoorCheckBox = (CheckBox) findViewById(R.id.upDoor_extract_checkbox);//上门提货
        tryOnCheckBox = (CheckBox) findViewById(R.id.try_brower_checkbox); //手机上试用
        goodCheckBox = (CheckBox) findViewById(R.id.good_brower_checkbox);//如新价格
        cardCheckBox = (CheckBox) findViewById(R.id.card_brower_checkbox);//立即刷卡
        stopCheckBox = (CheckBox) findViewById(R.id.stop_brower_checkbox);//店铺暂停营业

        locationImage = (ImageView) findViewById(R.id.ocation_image);//定位请求图标

        freightHint = (TextView) findViewById(R.id.textview1);
        // Both shipping boxes start unticked; the fromTag branches below set the real state.
        // mailChecked and freightChecked are then read back so the flags match the boxes.
        freightCheckBox.setChecked(false);//默认邮费选框未勾选
        mailCheckBox.setChecked(false);//包邮选框默认不勾选
        mailCheckBox.setChecked(false);
        goodCheckBox.setChecked(false);//入驻如新
        stopCheckBox.setChecked(false);//店铺暂停营业
        upDoorCheckBox.setChecked(false);
        mailChecked = mailCheckBox.isChecked();
        freightChecked = freightCheckBox.isChecked();

        upImageLayout = (LinearLayout) findViewById(R.id.up_image_layout);//获取图片
        confirmButton = (TextView) findViewById(R.id.store_set_comfrim);//确认按钮

        // Default hint text before any fee is entered or loaded.
        priceHint.setText("10.00元(点击可重新设置)");
        //获取地区数据
        provinceList = RegionLocation.getRegionLocation(1);
        if(provinceList != null && provinceList.size() > 0
                && provinceList.get(0) != null && provinceList.size() > 0) {
            provinceId = provinceList.get(0).getRegionId();
            cityList = RegionLocation.getSubRegion(provinceId);
            if(cityList != null && cityList.size() > 0) {
                if(cityList.get(0) != null && cityList.size() > 0) {
                    cityId = cityList.get(0).getRegionId();
                    districtList = RegionLocation.getSubRegion(cityId);
                    if(districtList != null && districtList.size() > 0) {
                        if(districtList.get(0) != null) {
                            regionCode = String.valueOf(districtList.get(0).getRegionId());
                        }
                    } else {
                        regionCode = String.valueOf(cityList.get(0).getRegionId());
                    }
                } else {
                    regionCode = String.valueOf(provinceList.get(0).getRegionId());
                }
            }
        }
        Intent intent = getIntent();
        fromTag = intent.getIntExtra("from_activity_tag",0);
        // fromTag 1 hides the title save button, so only the confirm button (type "1") can save.
        if (fromTag == 1){
            rightTitleText.setVisibility(View.GONE);
            applyDefaults();
        }else if (fromTag == 2){
            rightTitleText.setVisibility(View.VISIBLE);
            mainPageJson = (CloudMainPageJson) intent.getSerializableExtra("cloudSerizable");
            if (mainPageJson !=null){
                // A non-empty host locks the URL row; otherwise the row is enabled with an arrow
                // so onClick can open the setup screen.
                if(!TextUtils.isEmpty(mainPageJson.getHost())) {//是否存在专属网址
                    hasPersonalityUrl = true;
                    personalityUrlText.setText(mainPageJson.getHost());
                    personalityUrlText.setEnabled(false);
                    personalityUrlText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    hasPersonalityUrl = false;
                    personalityUrlText.setEnabled(true);
                    personalityUrlText.setText("");
                    personalityUrlText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_right), null);
                }

                // The saved region id replaces the default computed above; the region name is
                // shown with it.
                if (!TextUtils.isEmpty(mainPageJson.getRegion_id())){
                    regionCode = mainPageJson.getRegion_id();
                    storeAddressText.setText(mainPageJson.getRegion_name());
                }
                if (mainPageJson.getStore_name()!=null && !"".equals(mainPageJson.getStore_name())){
                    storeNameInput.setText(mainPageJson.getStore_name());
                }
                if (mainPageJson.getTel() !=null && !"".equals(mainPageJson.getTel())){
                    // Dashes are inserted after the third and eighth characters for display. For
                    // example, "13812345678": substring(3) is "12345678", not "-", so str2 becomes
                    // "138-12345678". Then substring(8) is "5678", so str2 becomes
                    // "138-1234-5678". validateInput strips the dashes again.
                    String str = mainPageJson.getTel();
                    String str2;
                    if (str.substring(3).equals(new String("-"))){
                        str2 = str.substring(0,3);
                        phoneInput.setText(str2);
                    }else{
                        str2 = str.substring(0,3)+"-"+str.substring(3);
                        phoneInput.setText(str2);
                    }
                    if (str2.substring(8).equals(new String("-"))){
                        str2 = str2.substring(0,8);
                        phoneInput.setText(str2);
                    }else{
                        str2 = str2.substring(0,8)+"-"+str2.substring(8);
                        phoneInput.setText(str2);
                    }

                }
                if (mainPageJson.getRegion_name()!=null && !"".equals(mainPageJson.getRegion_name())){
                    storeAddressText.setText(mainPageJson.getRegion_name());
                }
                if (mainPageJson.getDetailed_address()!=null && !"".equals(mainPageJson.getDetailed_address())){
                    addressInput.setText(mainPageJson.getDetailed_address());
                }
                if (mainPageJson.getInvitation_code()!=null && !"".equals(mainPageJson.getInvitation_code())){
                    invitationCodeInput.setText(mainPageJson.getInvitation_code());
                    // An invitation code already saved cannot be edited.
                    invitationCodeInput.setEnabled(false);
                }else{
                    invitationCodeInput.setEnabled(true);
                }
                if (mainPageJson.getStore_photo_url() !=null && !"".equals(mainPageJson.getStore_photo_url())){
                    // store_photo_url is only used for display; store_photo below is the value
                    // sent back in storeDetail.
                    ImageLoader2.displayImage(mainPageJson.getStore_photo_url(),upImage, R.drawable.bg_transparent);
                }
                // Copied whenever it is non-null, including empty, so an unchanged sign is re-sent
                // as it was.
                if (mainPageJson.getStore_photo() !=null ){
                    storePhoto = mainPageJson.getStore_photo();
                }
                if (mainPageJson.getLatitude() !=null && !"".equals(mainPageJson.getLatitude())){
                    latitude = mainPageJson.getLatitude();
                }
                if (mainPageJson.getLongitude() !=null && !"".equals(mainPageJson.getLongitude())){
                    longitude = mainPageJson.getLongitude();
                }
                // Only a non-empty saved fee replaces the default hint; updatePriceHint reads it
                // back from the input.
                if(!TextUtils.isEmpty(mainPageJson.getShipping())) {
                    shippingInput.setText(mainPageJson.getShipping());
                    updatePriceHint();
                }

                freeShippingValue = mainPageJson.getIf_free_shipping();
                // Only "1" means free shipping. Any other value, including null, ticks the freight
                // box and enables the fee input.
                if ("1".equals(freeShippingValue)){
                    freightCheckBox.setChecked(false);
                    shippingInput.setEnabled(false);
                    mailCheckBox.setChecked(true);
                    mailChecked = true;
                    setTextColorState(mailText,true);
                    setTextColorState(freightText,false);
                }else{
                    freightCheckBox.setChecked(true);
                    shippingInput.setEnabled(true);
                    mailCheckBox.setChecked(false);
                    mailChecked = false;
                    setTextColorState(mailText,false);
                    setTextColorState(freightText,true);
                }
                if(mainPageJson.getStore_url() != null) {
                    previewUrl = mainPageJson.getStore_url().getCloud_preview();
                }
                if (mainPageJson.iS_store_try()){//手机上可试用
                    tryOnCheckBox.setChecked(true);
                    tryOnValue = "1";
                    setTextColorState(tryOnText,true);
                }else{
                    tryOnCheckBox.setChecked(false);
                    tryOnValue = "0";
                    setTextColorState(tryOnText,false);
                }
                if (mainPageJson.iS_nuskin()){//是否加入如新价格体系
                    goodCheckBox.setChecked(true);
                    goodValue = "1";
                    setTextColorState(goodText,true);
                } else{
                    goodCheckBox.setChecked(false);
                    goodValue = "0";
                    setTextColorState(goodText,false);
                }

                // Only "1" counts as open; any other state ticks the pause box and is sent back as
                // "4".
                if ("1".equals(mainPageJson.getState())){//1->营业 ，默认不勾选
                    stopCheckBox.setChecked(false);
                    stateValue = "1";
                    setTextColorState(storeBusinessText,false);
                }else{
                    stopCheckBox.setChecked(true);
                    stateValue = "4";
                    setTextColorState(storeBusinessText,true);
                }

                if (mainPageJson.iS_quick_payment()){
                    cardCheckBox.setChecked(true);
                    quickPaymentValue = "1";
                    setTextColorState(cardText,true);
                }else{
                    cardCheckBox.setChecked(false);
                    quickPaymentValue = "0";
                    setTextColorState(cardText,false);
                }
                if (mainPageJson.is_take_their()){//上门提货
                    takeTheirValue = "1";
                    setTextColorState(upDoorExtractText,true);
                    upDoorCheckBox.setChecked(true);
                }else{
                    takeTheirValue = "0";
                    setTextColorState(upDoorExtractText,false);
                    upDoorCheckBox.setChecked(false);
                }
            }

        }else if (fromTag == 3){
            // The form starts from applyDefaults while requestMainPage runs; the loading dialog is
            // shown first, and the result goes to MainPageCallback.
            rightTitleText.setVisibility(View.VISIBLE);
            applyDefaults();
            loadingDialog.show();
            pageUpRequest.setStoreId(storeId);
            storeApi.requestMainPage(pageUpRequest,new MainPageCallback(this));
        }


        // Listeners are attached after all the setText and setChecked calls above, so the text
        // watchers do not see the values loaded into the form.
        contentLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        storeAddressText.setOnClickListener(this);
        upImageLayout.setOnClickListener(this);
        freightCheckBox.setOnClickListener(this);
        mailCheckBox.setOnClickListener(this);
        tryOnCheckBox.setOnClickListener(this);
        goodCheckBox.setOnClickListener(this);
        cardCheckBox.setOnClickListener(this);
        stopCheckBox.setOnClickListener(this);
        upDoorCheckBox.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        titleReturnIcon.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
        urlLayout.setOnClickListener(this);
        storeNameInput.addTextChangedListener(new  StoreNameWatcher(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        shippingInput.addTextChangedListener(new ShippingWatcher(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the manager's outstanding requests so their callbacks do not run against the
        // closed screen, then closes the loading dialog.
        storeApi.cancelRequests();
        loadingDialog.dismiss();
    }
}
