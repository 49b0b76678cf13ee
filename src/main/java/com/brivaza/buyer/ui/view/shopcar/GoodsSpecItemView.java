/*
 * A single row that shows a colour name, a colour, a quantity and hint text, built in code with
 * full width and wrapped height. bind fills the texts and keeps the hint as the view's tag. The
 * two setters toggle the split line and the hint with GONE, so hidden parts take no space.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

public final class GoodsSpecItemView extends LinearLayout {

    private TextView colorNameView;
    private TextView colorView;
    private TextView sizeView;
    private TextView hintView;
    private ImageView hintImage;
    private View splitLine;


    public GoodsSpecItemView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_goods_spec_item, this);

        colorView = (TextView) this.findViewById(R.id.goods_info_color);
        colorNameView = (TextView) this.findViewById(R.id.goods_info_color_name);
        sizeView = (TextView) this.findViewById(R.id.goods_info_size);
        hintView = (TextView) this.findViewById(R.id.goods_hint);
        hintImage = (ImageView) this.findViewById(R.id.hint_image);
        splitLine = this.findViewById(R.id.split_line);

        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.color.backgroundColor2);

    }

    /**
     * The Boolean is unboxed here, so callers must pass a non-null value.
     */
    public final void setSplitLineVisible(Boolean visible) {
        if(visible){
            splitLine.setVisibility(View.VISIBLE);
        }else{
            splitLine.setVisibility(View.GONE);
        }
    }

    /**
     * The size is shown only when it parses as an integer above zero: "3" shows as "x 3". "0",
     * "-1", "abc" or null fall through the check or the catch and leave the size text untouched.
     */
    public final void bind(String colorName, String color, String size, String hint) {
        colorNameView.setText(colorName);
        colorView.setText(color);
        try{
            int sizeInt = Integer.parseInt(size);
            if(sizeInt > 0){
                sizeView.setText("x " + size);
            }
        }catch(Exception e){ }
        hintView.setText(hint);

        // The hint string is stored as the tag, so it can be read later with getTag().
        this.setTag(hint);
    }

    public final void setHintVisible(boolean visible){
        if(visible){
            hintView.setVisibility(View.VISIBLE);
        }else{
            hintView.setVisibility(View.GONE);
        }
    }

}
