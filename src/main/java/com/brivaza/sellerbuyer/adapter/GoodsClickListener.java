/*
 * Opens goods details when the text of a goods message is clicked. The view's tag must be the
 * GoodsMessage that TestChatAdapter.getView parsed; its goods id goes to
 * ChatActionListener.openGoods.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

import com.brivaza.sellerbuyer.chatmodel.GoodsMessage;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage.GoodsStruct;

final class GoodsClickListener implements View.OnClickListener {
    final TestChatAdapter adapter;

    GoodsClickListener(TestChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GoodsMessage model = (GoodsMessage) v.getTag();
        GoodsStruct struct = model.getGoods();

        String goodsId = struct.getGoodsId();
        struct.getGoodsUrl();
        adapter.actionListener.openGoods(goodsId);
    }
}
