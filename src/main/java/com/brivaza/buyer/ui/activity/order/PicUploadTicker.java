package com.brivaza.buyer.ui.activity.order;

import android.os.Message;

import com.brivaza.buyer.util.ItemRegistry;

/**
 * Posts message code 1 to the comment activity's handler once per item not yet counted in
 * ItemRegistry, then once more.
 */
final class PicUploadTicker implements Runnable {
    final OrderCommentActivity activity;

  PicUploadTicker(OrderCommentActivity activity)
  {
    this.activity = activity;
  }
  @Override
  public final void run()
  {
    // post one update per item until the counter catches up with the list, then a final one
    while (ItemRegistry.count != ItemRegistry.items.size())
    {
      ItemRegistry.count = 1 + ItemRegistry.count;
      Message message = new Message();
      message.what = 1;
      this.activity.uiHandler.sendMessage(message);
    }
    Message message = new Message();
    message.what = 1;
    this.activity.uiHandler.sendMessage(message);
  }
}
