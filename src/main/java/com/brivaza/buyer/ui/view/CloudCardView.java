/*
 * Card view that shows a store name, discount, card name and card number in text fields inflated
 * from its layout. It picks one of five background drawables for the card image from a level of 1
 * to 5.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

public class CloudCardView extends LinearLayout {
    private TextView storeNameView;
    private TextView discountView;
    private TextView cardNameView;
    private TextView cardNumberView;
    private ImageView cardImage;

    private View contentView;

    public CloudCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_cards, this);
        this.storeNameView = (TextView) contentView.findViewById(R.id.tv_stores_names);
        this.discountView = (TextView) contentView.findViewById(R.id.tv_card_discount);
        this.cardNameView = (TextView) contentView.findViewById(R.id.tv_card_names);
        this.cardNumberView = (TextView) contentView.findViewById(R.id.tv_card_number);
        this.cardImage = (ImageView) contentView.findViewById(R.id.img_card);
    }

    private int level = 1;
    /**
     * Indexed by level - 1, so levels 1 to 5 map to the five entries in order.
     */
    private int[] levelDrawables = {R.drawable.card1_lev1, R.drawable.card1_lev2,
            R.drawable.card1_lev3, R.drawable.card1_lev4, R.drawable.card1_lev5};

    public final void setLevel(int level) {
        this.level = level;
        // Level 3 selects card1_lev3, and a level outside 1 to 5 makes the array access throw.
        this.cardImage.setBackgroundDrawable(getResources().getDrawable(levelDrawables[level - 1]));
    }

    // 等级以字符串传入时先转成数字
    public final void setLevelFromString(String level) {
        // Null or empty strings are ignored, and text that is not a number is logged and ignored.
        // A parsed number out of range still throws from setLevel, since only
        // NumberFormatException is caught.
        if (!TextUtils.isEmpty(level)) {
            try {
                setLevel(Integer.parseInt(level));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public final void bind(String inputStoreName, String discount, String cardNameText, String cardNumberText) {
        String storeName = inputStoreName;
        // Keeps at most six characters: a seven-character name loses its last one, and names of
        // six or fewer stay whole. inputStoreName must be non-null.
        if (storeName.length() > 5) {
            storeName = storeName.substring(0, 6);
        }
        this.storeNameView.setText(storeName);
        this.discountView.setText(discount + "");
        this.cardNameView.setText(cardNameText);
        this.cardNumberView.setText(cardNumberText);

    }
}
