/*
 * Lists activity.specs of EditShopCarListActivity, one row per spec, showing its size label, stock
 * and current count with minus and plus buttons. Rows are recycled through a GoodsSpecViewHolder
 * kept in the view's tag. The count, minus and plus views all send clicks to the activity and
 * carry the row's Specs as their tag. Rows alternate between white and backgroundColor5
 * backgrounds.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.Specs;

final class GoodsSpecAdapter extends BaseAdapter {
    final EditShopCarListActivity activity;

    @Override
    public final int getCount() {
        // A null spec list counts as empty.
        return activity.specs == null ? 0 : activity.specs.size();
    }

    @Override
    public final Object getItem(final int i) {
        return activity.specs.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(final int i, final View view, final ViewGroup viewgroup) {
        final Specs specs = activity.specs.get(i);
        GoodsSpecViewHolder goodsspecviewholder;
        View itemView = view;
        if (itemView == null) {
            goodsspecviewholder = new GoodsSpecViewHolder(this);
            // Inflated with the parent but not attached, so the list's layout params apply and the
            // list adds the row itself.
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_layout_goods_spec_list, viewgroup, false);
            goodsspecviewholder.sizeText = (TextView)itemView.findViewById(R.id.goods_info_size);
            goodsspecviewholder.stockText = (TextView)itemView.findViewById(R.id.goods_info_store);
            goodsspecviewholder.countText = (TextView)itemView.findViewById(R.id.goods_info_count);
            goodsspecviewholder.lessenButton = (ImageView)itemView.findViewById(R.id.goods_info_lessen);
            goodsspecviewholder.addButton = (ImageView)itemView.findViewById(R.id.goods_info_add);
            // Listeners are set once, at inflation; later binds change only the tags and texts.
            goodsspecviewholder.countText.setOnClickListener(activity);
            goodsspecviewholder.lessenButton.setOnClickListener(activity);
            goodsspecviewholder.addButton.setOnClickListener(activity);
            itemView.setTag(goodsspecviewholder);
        }else{
            goodsspecviewholder = (GoodsSpecViewHolder)itemView.getTag();
        }
        // Even positions are white and odd ones backgroundColor5; for example, row 3 is odd. The
        // background is set on every bind because a recycled row may come from the other parity.
        if (i % 2 == 0) {
            itemView.setBackgroundResource(R.color.white);
            goodsspecviewholder.countText.setTag(specs);
            goodsspecviewholder.addButton.setTag(specs);
            goodsspecviewholder.lessenButton.setTag(specs);
            goodsspecviewholder.sizeText.setText(specs.getSpec2());
            // countText shows currentStock, which StockInputCallback sets from typed input, while
            // stockText shows getStock.
            goodsspecviewholder.countText.setText(String.valueOf(specs.getCurrentStock()));
            goodsspecviewholder.stockText.setText(String.valueOf(specs.getStock()));
            return itemView;
        } else {
            itemView.setBackgroundResource(R.color.backgroundColor5);
            goodsspecviewholder.countText.setTag(specs);
            goodsspecviewholder.addButton.setTag(specs);
            goodsspecviewholder.lessenButton.setTag(specs);
            goodsspecviewholder.sizeText.setText(specs.getSpec2());
            goodsspecviewholder.countText.setText(String.valueOf(specs.getCurrentStock()));
            goodsspecviewholder.stockText.setText(String.valueOf(specs.getStock()));
            return itemView;
        }
    }

    /**
     * The activity serves as inflation context, data source and click listener.
     */
    GoodsSpecAdapter(final EditShopCarListActivity editShopCarListActivity) {
        super();
        activity = editShopCarListActivity;
    }

    /**
     * Ignores the byte argument and delegates to the single-argument constructor.
     */
    GoodsSpecAdapter(final EditShopCarListActivity editShopCarListActivity, final byte unused) {
        this(editShopCarListActivity);
    }

}
