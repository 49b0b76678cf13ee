/*
 * A credit level as an icon type and a count; getStar builds a new ImageView showing the drawable
 * for the type.
 */
package com.brivaza.buyer.model.shopcar;

import android.content.Context;
import android.widget.ImageView;

import com.brivaza.buyer.R;

import java.io.Serializable;

/**
 * 信誉等级
 * 
 */
public class CreditValue implements Serializable {
    /** 信誉等级星 类型 1为红星 */
    private int type;
    public static final int TYPE_RED_STAR = 1;
    /** 信誉等级钻 类型 2为蓝钻 */
    public static final int TYPE_DIAMOND_STAR = 2;
    /** 信誉等级星 类型 3为蓝皇冠 */
    public static final int TYPE_BULE_STAR = 3;
    /** 信誉等级星 类型 4为皇冠 */
    public static final int TYPE_KING_STAR = 4;
    /** 星、钻、皇冠等的个数 */
    private int number;

    /**
     * How many icons the level has; getStar returns only one view.
     */
    public int getNumber() {
        return number;
    }

    /**
     * 获取当前类型对应的图片
     * 
     * @param context
     * @return ImageView
     */
    public ImageView getStar(Context context) {
        ImageView star = new ImageView(context);
        // id stays 0 for any type outside 1 to 4, so the view is given resource 0 and shows no
        // drawable.
        int id = 0;
        // The literals 1 to 4 match the TYPE_ constants declared above.
        if (type == 1) {
            id = R.drawable.icon_shop_redcrown_star;
        } else if (type == 2) {
            id = R.drawable.icon_shop_bluecrown_star;
        }else if (type == 3) {
            id = R.drawable.icon_shop_kind_bluecrown;
        }else if (type == 4) {
            id = R.drawable.icon_shop_crown;
        }
        star.setImageResource(id);
        return star;
    }

    public int getType() {
        return type;
    }
}
