/*
 * Inflates a fixed layout of eight market slots and binds one market's image to each slot in list
 * order. A tap opens the goods list filtered by that market's category keys. Slot views are looked
 * up once at construction. bindMarkets stores each market as its image's tag so the shared onClick
 * can recover it.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.CharacteristicMarkets;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class FeatureMarket extends LinearLayout implements View.OnClickListener {
    /**
     * Market i goes into the slot with layoutIds[i], so this order decides placement.
     */
    private int[] layoutIds = {R.id.feature_market_layout_1, R.id.feature_market_layout_2,
            R.id.feature_market_layout_3,
            R.id.feature_market_layout_4, R.id.feature_market_layout_5, R.id.feature_market_layout_6,
            R.id.feature_market_layout_7, R.id.feature_market_layout_8};

    private View[] layouts = new View[layoutIds.length];

    public FeatureMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_main_page_feature_market, this);
        for (int i = 0; i < layoutIds.length; i++) {
            layouts[i] = findViewById(layoutIds[i]);
        }
    }

    /**
     * Expects at most eight markets, one per slot; slots beyond the list size keep whatever they
     * showed before.
     */
    public final void bindMarkets(final ArrayList<CharacteristicMarkets> markets) {
        int size = markets.size();
        for (int i = 0; i < size; i++) {
            CharacteristicMarkets market = markets.get(i);
            ImageView imageView = (ImageView) layouts[i]
                    .findViewById(R.id.feature_market_image);
            imageView.setTag(market);
            imageView.setOnClickListener(this);
            ImageLoader2.displayImage(market.getCateImage(), imageView);

            // Once a fourth market is bound, the first slot is resized to a width equal to the
            // fourth slot's right edge within its parent and to the fourth slot's height. Both
            // values come from the last layout pass, so they are zero before the view has been
            // laid out.
            if (i == 3) {
                LayoutParams layoutParams = new LayoutParams(layouts[3].getRight(), layouts[3].getHeight());
                layouts[0].setLayoutParams(layoutParams);
            }

        }
    }

    @Override
    public void onClick(View v) {
        CharacteristicMarkets market = (CharacteristicMarkets) v.getTag();
        Intent intent = GoodsListActivity.createFilterIntent(getContext(),
                market.getCateKeyArr());
        getContext().startActivity(intent);
    }
}
