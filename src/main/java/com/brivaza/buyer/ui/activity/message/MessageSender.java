/*
 * Chat session for the buyer app built on ChatSession. It sends album images and goods cards,
 * opens image previews and goods links in their screens, and offers a resend dialog on long-press
 * of outgoing messages with send status 5. The constructor registers an ActivityResultListener on
 * the hosting activity, so images picked after openAlbum come back through sendImages. It supplies
 * the base class with a SocketService intent and a receiver action string.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Intent;

import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.activity.album.AlbumActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage.GoodsStruct;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.ChatListener;
import com.brivaza.sellerbuyer.common.ChatSession;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

import java.io.File;
import java.util.ArrayList;

public final class MessageSender extends ChatSession {

  public MessageSender(BrivazaBaseActivity activity, FriendMessageItem message,
      ChatListener listener) {
    super(activity, message, listener);
    // Without this registration, images picked in the album would never reach sendImages.
    activity.addActivityListener(new ActivityResultListener(this));
  }

  // 逐个发送相册中选中的图片
  void sendImages(ArrayList<ImageItem> list) {
    // A null or empty list sends nothing. Otherwise sendImage runs once per item in list order,
    // each time with a File built from the item's image path.
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        sendImage(new File(list.get(i).getImagePath()));
      }
    }
  }

  @Override
  protected final Intent createServiceIntent() {
    return new Intent(activity, SocketService.class);
  }

  /**
   * Copies the detail fields into a GoodsStruct, turning the numeric id and follow count into
   * strings, then sends it through the base-class overload.
   */
  public final void sendGoods(GoodsDetailV2 goods) {
    GoodsStruct struct = new GoodsStruct();
    struct.setGoodsId(String.valueOf(goods.getGoodsID()));
    struct.setGoodsName(goods.getGoodsName());
    struct.setGoodsPrice(goods.getGoodsPrice());
    struct.setGoodsLimit(goods.getLimit());
    struct.setGoodsFollow(String.valueOf(goods.getFollowCount()));
    struct.setGoodsImage(goods.getGoodsImage());
    struct.setGoodsUrl(goods.getLink());
    this.sendGoods(struct);
  }

  @Override
  public final void previewImage(String path) {
    activity.startActivity(ImageBrowseActivity.createIntent(activity, path));
  }

  @Override
  public final boolean onMessageLongClick(MessageContent content) {
    // Only outgoing messages with send status 5 get the resend dialog. Returning true tells the
    // caller the long press was handled, and false leaves it unhandled.
    if (content.isReceive()) {
      return false;
    } else if (content.getSendStatus() == 5) {
      new ConfirmDialog(activity).setListener(new ResendDialogCallback(this, content)).setMessage(
          "是否重新发送内容？").show();
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected final String getReceiverAction() {
    return "com.brivaza.buyer.revice.data";
  }

  @Override
  public final void openGoods(String id) {
    activity.startActivity(GoodsDetailActivity.buildIntent(activity, id));
  }

  @Override
  public final void openAlbum() {
    Intent intent = new Intent(activity, AlbumActivity.class);
    // Request code 1 equals ActivityResultListener.FROM_ALBUM, which is how the picked images are
    // routed back to sendImages.
    activity.startActivityForResult(intent, 1);
  }
}
