/*
 * Moves one goods item into the user's own store after new prices are entered. onCreate checks the
 * goods id from the intent, binds the views and adds a "完成" button to the right of the top bar. It
 * then sends {"goodsId": ...} through loadGoodsInfo to MoveCallback. Tapping the button checks
 * that both price fields are filled, puts the id and prices into the shared OneKeyMoveBean,
 * converts it to JSON with Gson and submits it through moveGoods to MoveSubmitCallback. The
 * loading dialog is shown before each request, and onDestroy cancels any request still pending.
 */
package com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CloudGoodsApi;
import com.brivaza.buyer.model.goods.OneKeyMoveBean;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.lib.app.NonProguard;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键搬迁Activity
 */
public class OneKeyMoveActivity extends CloudBaseActivity implements View.OnClickListener {
    /**
     * goodsIds is a single id string, not a list. onClick wraps it into a one-element list before
     * submitting.
     */
    public static Intent createIntent(Context context, String goodsIds, int position) {
        Intent intent = new Intent(context, OneKeyMoveActivity.class);
        intent.putExtra("goodsIds", goodsIds);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Gson serialises this class by field name, so renaming goodsId changes the request body sent
     * by loadGoodsInfo.
     */
    class JsonData implements NonProguard{
        private String goodsId;
        public JsonData(String goodsId){
            this.goodsId = goodsId;
        }
    }

    TextView priceView;
    EditText upPriceInput;
    EditText retailPriceInput;
    TextView storeNameView;
    TextView goodsColorView;
    TextView goodsSizeView;
    TextView descriptionView;
    GridView gridView;
    ImageView storeImage;

    String pageTitle;
    int position;
    Intent intent;
    private CloudGoodsApi moveApi;
    private String goodsIds;
    private OneKeyMoveBean moveBean;
    private Gson gson;

    /**
     * This list is reused for every submit and is rebuilt on each Done click.
     */
    private List<String> goodsIdList = new ArrayList<String>();

    LoadingDialog loadingDialog;

    /**
     * 限制价格输入：整数部分不超过7位，小数部分不超过2位，以"."开头时补"0"
     */
    static String formatPriceInput(CharSequence sequence, int index, String s, EditText text) {
        // Keeps a price to at most 7 integer digits and 2 decimals, and returns the corrected text
        // after writing it back with the cursor at the end. Example: "12345678." has its dot at
        // index 8, so the character at index is deleted; with index 8 that gives "12345678". The
        // next check then cuts it to "1234567".
        if (s.indexOf(".") == 8) {
            StringBuffer buffer = new StringBuffer(s);
            buffer.delete(index, index + 1);
            s = "" + buffer;
            text.setText(s);
            text.setSelection(s.length());
        }
        // Example: typing an eighth digit into "1234567" gives "12345678", which has length 8 and
        // no dot, so it is cut back to "1234567".
        if (s.length() == 8 && !s.contains(".") && !s.substring(s.length() - 1).equals(".")) {
            s = s.substring(0, 7);
            text.setText(s);
            text.setSelection(s.length());
        }
        // Example: "12.345" has length 6 and its dot at index 2, so 6-1-2=3 is over 2, and the
        // text becomes substring(0,5), which is "12.34".
        if (s.contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.substring(0, s.indexOf(".") + 3);
            text.setText(s);
            text.setSelection(text.getText().toString().length());
        }
        // When the raw input is only ".", it becomes "0." and the cursor is placed after it at
        // position 2.
        if (sequence.toString().trim().substring(0).equals(".")) {
            s = "0" + sequence;
            text.setText(s);
            text.setSelection(2);
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        // Only the top-bar "完成" button is wired to this listener, and only when onCreate got past
        // the goods-id check.
        if(v.getId() == R.id.goods_right_top){
            String retailPrice = retailPriceInput.getText().toString().trim();
            String upPrice = upPriceInput.getText().toString().trim();
            // Only emptiness is checked here; the text is passed to setArgs as typed.
            if("".equals(retailPrice) || "".equals(upPrice)){
                ToastUtils.showToast(this, "输入错误，请重新输入！");
                return;
            }

            // The list is cleared before the add so that repeated taps still submit exactly one
            // id.
            goodsIdList.clear();
            goodsIdList.add(goodsIds);
            moveBean.setGoodsIds(goodsIdList);
            moveBean.setArgs(retailPrice, upPrice);
            String json = gson.toJson(moveBean);
            loadingDialog.show();
            moveApi.moveGoods(json, new MoveSubmitCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_onekeyrove);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍等...");

        intent = getIntent();
        goodsIds = intent.getStringExtra("goodsIds");
        // -1 means the caller passed no position.
        position = intent.getIntExtra("position", -1);
        gson = new Gson();

        // When the id is missing, a toast is shown and onCreate stops before moveApi, moveBean and
        // the Done button are set up, so onClick can never run on null fields.
        if(goodsIds == null || goodsIds.equals("")){
            ToastUtils.showToast(this, "参数错误！");
            return;
        }

        moveApi = new CloudGoodsApi(this);
        moveBean = new OneKeyMoveBean();
        priceView = (TextView) findViewById(R.id.price);
        upPriceInput = (EditText) findViewById(R.id.up_price);
        retailPriceInput = (EditText) findViewById(R.id.retail_price);
        storeNameView = (TextView) findViewById(R.id.store_name);
        goodsColorView = (TextView) findViewById(R.id.goods_color);
        goodsSizeView = (TextView) findViewById(R.id.goods_size);
        gridView = (GridView) findViewById(R.id.grid_view);
        descriptionView = (TextView) findViewById(R.id.goods_description);
        storeImage = (ImageView) findViewById(R.id.store_image);
        // The base onCreate already built the top bar; this call rebuilds its back image and title
        // view after the content view is set.
        initTopBar();
        ActionBarHelper topBar = getTopBar();
        setTopTitle("一键搬迁");

        //顶部完成按钮
        View rightView = getLayoutInflater().inflate(R.layout.right_topbar, null);
        topBar.setRightView(rightView);
        TextView edit = (TextView) rightView.findViewById(R.id.goods_right_top);
        edit.setText("完成");
        edit.setOnClickListener(this);

        JsonData mapo = new JsonData(goodsIds);
        // This produces {"goodsId":"<goodsIds>"} from the JsonData field.
        String json = gson.toJson(mapo);
        loadingDialog.show();
        moveApi.loadGoodsInfo(json, new MoveCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // moveApi stays null when onCreate returned early because the goods id was missing.
        if (moveApi != null) {
            moveApi.cancelRequests();
        }
    }
}
