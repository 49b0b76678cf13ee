/*
 * Shows up to six recommended goods in fixed slots from an inflated layout, plus a change text
 * whose taps go to an OnChangeListener. setData binds each RecommendGoods to the slot at the same
 * index and stores the item as that slot's tag. onClick reads the tag back to open the goods
 * detail screen. Slots are looked up only by the two-argument constructor, so setData depends on
 * that constructor having run.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.RecommendGoods;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;

import java.util.ArrayList;

public class BrivazaRecommendView extends LinearLayout implements View.OnClickListener {

    private OnChangeListener changeListener;

    /**
     * These are the slot ids in display order, and an index here matches the index into the list
     * passed to setData.
     */
    private int[] itemIds = {R.id.recommend_goods_item_layout_1, R.id.recommend_goods_item_layout_2
			, R.id.recommend_goods_item_layout_3, R.id.recommend_goods_item_layout_4
			,R.id.recommend_goods_item_layout_5,R.id.recommend_goods_item_layout_6};

	/**
	 * The array is sized from itemIds, so the two arrays stay the same length.
	 */
	private RecommendGoodsItemView[] itemViews = new RecommendGoodsItemView[itemIds.length];

	public BrivazaRecommendView(Context context) {
		super(context);
	}

	public BrivazaRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_brivaza_recommend,this);
		this.findViewById(R.id.feature_matket_change_text).setOnClickListener(this);

		for (int i = 0 ; i < itemIds.length; i++) {
			itemViews[i] = (RecommendGoodsItemView) this.findViewById(itemIds[i]);
		}
	}

    /**
     * Only one listener is held, so a later call replaces the earlier one, and null stops
     * forwarding.
     */
    public final void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Entry i goes to slot i, so data may hold at most itemIds.length entries. A null or empty
     * list leaves every slot as it was.
     */
    public final void setData(ArrayList<RecommendGoods> data) {
        if(data != null && data.size() > 0){
            for(int i = 0 ; i < data.size(); i++){
				RecommendGoods item = data.get(i);
            	itemViews[i].bind(item);
				itemViews[i].setOnClickListener(this);
            	itemViews[i].setTag(item);//创建Intent用
            }
        }
    }

	@Override
    public void onClick(View v) {
        // The change text is recognised by its id. Any other click comes from a slot bound in
        // setData, whose tag holds a RecommendGoods.
        if(R.id.feature_matket_change_text == v.getId()){
            if(changeListener != null){
                changeListener.onChangeClick();
            }

        }else{
            RecommendGoods rg = (RecommendGoods)v.getTag();

			Goods goods = new Goods(rg.changeFootMarkModle());
			Intent intent = GoodsDetailActivity.buildIntent(getContext(),rg.getGoodsId(),goods);
			getContext().startActivity(intent);
        }
    }

}
