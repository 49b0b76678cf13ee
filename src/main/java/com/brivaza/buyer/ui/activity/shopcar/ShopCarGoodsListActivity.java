/*
 * Shows the goods list of one Store passed in the "goods_list" extra, and finishes at once if the
 * extra is missing. The title shows the store's quantity in bold. For each goods item the screen
 * adds a divider, a row with image, name and price, and one cell each for colour, size and count
 * of every spec whose count from store.getNumber is positive. Each row ends with a summary of
 * distinct colours, distinct sizes and total pieces. Tapping a goods row opens GoodsDetailActivity
 * for that goods id.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.GoodsSpec;
import com.brivaza.buyer.model.shopcar.OrderInfo.GoodsInfo;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品清单Activity
 */
public class ShopCarGoodsListActivity extends BaseActivity implements OnClickListener {

    private Store store;

    private LayoutInflater inflater;

    private ImageDisplayOptions imageOptions;

    private LayoutParams fullWidthParams;

    private LayoutParams lineParams;

    private int redColor;

    @ViewInject(viewId = R.id.orderdetail_goodslist_layout)
    private ViewGroup mGoodsListLayout;

    public static Intent createIntent(Context context, Store store) {
        Intent intent = new Intent(context, ShopCarGoodsListActivity.class);
        intent.putExtra("goods_list", store);
        return intent;
    }

    /**
     * The cell is inflated with attachToRoot set to false and then added by hand, so it takes the
     * parent's layout params and is added only once.
     */
    private void addSkuText(ViewGroup parent, String text) {
        TextView textView = (TextView) inflater.inflate(R.layout.item_order_detail_goods_skucell, parent,
                false);
        textView.setText(text);
        parent.addView(textView);
    }

    @Override
    public void onClick(View v) {
        // Only goods rows carry a GoodsInfo tag, so taps on any other view do nothing.
        Object object = v.getTag();
        if (object instanceof GoodsInfo) {
            Intent goodsDetailIntent = GoodsDetailActivity
                    .buildIntent(this, ((GoodsInfo) object).getGoodsId());
            startActivity(goodsDetailIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = (Store) getIntent().getSerializableExtra("goods_list");
        if (store == null) {
            finish();
            return ;
        }
        // store.goodsQuantity() runs before getQuantity() is read for the title.
        store.goodsQuantity();
        setContentView(R.layout.activity_shopcar_goodslist);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("商品清单 ");
        stringBuilder.append(store.getQuantity());
        // "商品清单 " is 5 characters long, so the bold span covers only the quantity that is
        // appended. For example, quantity 7 gives "商品清单 7" with only the 7 in bold.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 5, stringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getTopBar().setTitle(stringBuilder);
        inflater = LayoutInflater.from(this);
        fullWidthParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The divider is the full width and 1 pixel high.
        lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        imageOptions = new ImageDisplayOptions(12);
        redColor = getResources().getColor(R.color.brivaza_red);

        setText(R.id.orderlist_shopname_textview, store.getStoreName());
        ArrayList<GoodsInfo> goodsInfos = store.getGoodsInfos();
        // With no goods, only the store name is filled in and the list stays empty.
        if (goodsInfos == null || goodsInfos.isEmpty()) {
            return ;
        }

        for (GoodsInfo goodsInfo : goodsInfos) {
            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.line_color));
            mGoodsListLayout.addView(line, lineParams);

            ViewGroup goodsLayout = (ViewGroup) inflater.inflate(R.layout.item_order_detail_goods,
                    mGoodsListLayout, false);

            ImageLoader2.displayImage(goodsInfo.getDefaultImage(), (ImageView) goodsLayout
                    .findViewById(R.id.orderdetail_goodslogo_imageview), imageOptions);

            setText(goodsLayout, R.id.orderdetail_goodsname_textview, goodsInfo.getGoodsName());
            goodsLayout.findViewById(R.id.orderdetail_goodssn_textview).setVisibility(View.GONE);
            setText(goodsLayout, R.id.orderdetail_goodsprice_textview, StringUtils
                    .highlightColors(String.format("单价：[¥%1$s]", goodsInfo.getPrice()), redColor));
            mGoodsListLayout.addView(goodsLayout, fullWidthParams);

            HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
            HashMap<String, Integer> sizeMap = new HashMap<String, Integer>();

            ViewGroup styleLayout = (ViewGroup) goodsLayout
                    .findViewById(R.id.orderdetail_goodsstyle_layout);
            List<GoodsSpec> specList = goodsInfo.getSpecs();
            int total = 0;
            for (GoodsSpec spec : specList) {
                int n = 0;
                // A null or non-numeric count leaves n at 0, so that spec is skipped.
                try {
                    n = Integer.parseInt(store.getNumber(spec.getSpecId()));
                } catch (Exception e) {
                }
                if (n > 0) {
                    // The maps act as sets: only their keys matter, and their sizes count the
                    // distinct colours and sizes.
                    colorMap.put(spec.getColorName(), 1);
                    sizeMap.put(spec.getGoodsSize(), 1);
                    total += n;
                    addSkuText(styleLayout, spec.getColorName());
                    addSkuText(styleLayout, spec.getGoodsSize());
                    addSkuText(styleLayout, String.valueOf(n));
                }
            }
            // For example, red/M with count 2 and red/L with count 1 give "1色2码共3件".
            setText(goodsLayout, R.id.orderdetail_goodsnumber_textview, String.format("%1$s色%2$s码共%3$d件",
                    colorMap.size(), sizeMap.size(), total));
            // The row's GoodsInfo tag is what onClick uses to find the goods id.
            goodsLayout.setTag(goodsInfo);
            goodsLayout.setOnClickListener(this);
        }
    }
}
