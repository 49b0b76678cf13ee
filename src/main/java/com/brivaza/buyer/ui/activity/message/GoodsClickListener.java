/*
 * Click handler for one goods entry inside one transaction message. It finds the goods by two
 * indexes into the screen's message list, passes that message's info id to loadMessageDetail and
 * marks the message read locally. It then opens the goods detail screen with the goods id and
 * object.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;

final class GoodsClickListener implements View.OnClickListener {
    private final int transcationIndex;
    private final int goodsIndex;

    /**
     * t indexes pushMessage.messages and index indexes that message's goods list. Both are
     * resolved again at click time, so the list must still hold those positions when the row is
     * clicked.
     */
    GoodsClickListener(PushMessage pushMessage, int t, int index) {
      this.pushMessage = pushMessage;
      this.transcationIndex = t;
      this.goodsIndex = index;
    }

    @Override
    public final void onClick(View v) {
      Log.d("position", "click=" + transcationIndex);
      Goods goods =
          pushMessage.messages.get(transcationIndex).getGoodsInfo()
              .get(goodsIndex);
      String goodsId = String.valueOf(goods.getGoodsId());
      if (goodsId != null) {
        pushMessage.loadMessageDetail(pushMessage.messages.get(transcationIndex)
            .getInfoId());

        // 标记状态为已读
        pushMessage.messages.get(transcationIndex).setStatus("20");
        Intent intent =
            GoodsDetailActivity.buildIntent(pushMessage.getApplicationContext(),
                goodsId, goods);
        pushMessage.startActivity(intent);
      }
    }

    final PushMessage pushMessage;
  }
