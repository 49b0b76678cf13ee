/*
 * Expands a push-message row when its "more" control is clicked. It reveals goods slots one and
 * two, marks the message at this position as shown in the adapter's data, and then fills slot
 * three, or slots three and four, according to the holder's goods count. Finally it hides the
 * "more" control.
 */
package com.brivaza.buyer.ui.activity.message;

import android.util.Log;
import android.view.View;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

final class MoreGoodsClickListener implements View.OnClickListener {
    final PushMessageAdapter adapter;
    private final int position;
    /**
     * Raw list; each element is cast to Goods where it is read.
     */
    private final ArrayList goodsList;

    MoreGoodsClickListener(final PushMessageAdapter adapter,
            final int position,
            final ArrayList goods) {
        this.adapter = adapter;
        this.position = position;
        this.goodsList = goods;
    }

    @Override
    public final void onClick(final View v) {

        Log.d("position", "position=" + this.position);
        // The clicked view must carry the row's ViewHolder as its tag, or this cast fails.
        final ViewHolder holder = (ViewHolder) v.getTag();
        holder.goodsLayout1.setVisibility(View.VISIBLE);
        // goodsList must hold at least two Goods, or get throws IndexOutOfBoundsException.
        ImageLoader2.displayImage(((Goods) this.goodsList.get(0)).getGoodsImage(),
                holder.goodsImage1);

        holder.goodsLayout2.setVisibility(View.VISIBLE);
        ImageLoader2.displayImage(((Goods) this.goodsList.get(1)).getGoodsImage(),
                holder.goodsImage2);

        // 更新数据
        this.adapter.pushMessage.messages.get(this.position).setIsshow(true);
        Log.d("size", adapter.goodsCount +"");
        Log.d("size", holder.goodsCount +"");

        // With exactly three goods only slot three is filled, and with four or more, slots three
        // and four are filled, so goods past the fourth never appear. Below three, only the first
        // two slots change.
        if (holder.goodsCount == 3) {
            holder.goodsLayout3.setVisibility(View.VISIBLE);

            holder.goodsPrice3.setText("\uffe5"
                    + ((Goods) this.goodsList.get(2)).getGoodsPrice());

            ImageLoader2.displayImage(((Goods) this.goodsList.get(2)).getGoodsImage(),
                    holder.goodsImage3);

            // The last argument is the goods index, matching get(2) above.
            this.adapter.pushMessage.bindItemClick(holder.goodsImage3, this.position, 2);

        } else if (holder.goodsCount >= 4) {

            ImageLoader2.displayImage(((Goods) this.goodsList.get(2)).getGoodsImage(),
                    holder.goodsImage3);

            holder.goodsLayout3.setVisibility(View.VISIBLE);
            holder.goodsLayout4.setVisibility(View.VISIBLE);

            ImageLoader2.displayImage(((Goods) this.goodsList.get(3)).getGoodsImage(),
                    holder.goodsImage4);

            this.adapter.pushMessage.bindItemClick(holder.goodsImage3, this.position, 2);
            this.adapter.pushMessage.bindItemClick(holder.goodsImage4, this.position, 3);
            holder.goodsPrice3
                    .setText("\uffe5" + ((Goods) this.goodsList.get(2)).getGoodsPrice());
            holder.goodsPrice4
                    .setText("\uffe5" + ((Goods) this.goodsList.get(3)).getGoodsPrice());

        }
        // 隐藏“查看更多”
        holder.moreView.setVisibility(View.GONE);

    }

}
