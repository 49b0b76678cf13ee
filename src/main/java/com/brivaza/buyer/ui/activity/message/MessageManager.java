/*
 * Drives the buyer side of a chat conversation on top of BaseMessageManager. The constructor
 * registers a MessageActivityListener on the host activity, so results from the album (request
 * code 1) and camera (request code 2) screens launched here come back to this manager. Outgoing
 * images, goods cards and resends all go through the base class's send methods. The service Intent
 * and broadcast action match those used by IMBinder.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Intent;
import android.os.Environment;

import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.model.market.goods.Goods;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.activity.album.AlbumActivity;
import com.brivaza.buyer.ui.activity.visitmarket.goodsdetail.GoodsDetailActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage$GoodsStruct;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.BaseMessageManager;
import com.brivaza.sellerbuyer.common.MessageListener;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MessageManager extends BaseMessageManager {
	
	/**
	 * Set by openCamera just before the camera starts, so the path of the picture being taken is
	 * still available after the camera returns.
	 */
	File photoFile;
	
	public MessageManager(BrivazaBaseActivity activity, FriendMessageItem item, MessageListener listener) {
		super(activity, item, listener);
		activity.addActivityListener(new MessageActivityListener(this));
	}

	/**
	 * Does nothing for a null or empty list. Otherwise each element is cast to ImageItem and sent
	 * as a separate image file in list order; for example, three picked images produce three
	 * sendImage calls.
	 */
	static void sendImages(MessageManager manager, ArrayList list) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				manager.sendImage(new File(((ImageItem) list.get(i)).getImagePath()));
			}
		}
	}

	@Override
	protected String getAction() {
		return "com.brivaza.buyer.revice.data";
	}
	
	@Override
	protected Intent createIntent() {
		return new Intent(activity, SocketService.class);
	}
	
	@Override
	public void openAlbum() {
		Intent intent = new Intent(activity, AlbumActivity.class);
		activity.startActivityForResult(intent, 1);
	}
	
	@Override
	public void openCamera() {
		// The pattern gives a 17-digit timestamp down to milliseconds, plus ".jpg", so photos
		// taken in separate milliseconds get separate names in the public DCIM folder.
		String photoName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
		photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoName);
		activity.startActivityForResult(IntentUtils.getCaptureIntent(photoFile), 2);
	}
	
	@Override
	public void openImageBrowser(String url) {
		activity.startActivity(ImageBrowseActivity.newIntent(activity, url));
	}
	
	@Override
	public void openGoodsDetail(String goodsId) {
		activity.startActivity(GoodsDetailActivity.newIntent(activity, goodsId));
	}
	
	public void sendGoods(Goods goods) {
		// Builds the goods card field by field. The goods id is turned into a string, the follow
		// flag is always "0", and the share URL is read from goods.getGoodsShare(), which has to
		// be present.
		GoodsMessage$GoodsStruct msg = new GoodsMessage$GoodsStruct();
		msg.setGoodsId(String.valueOf(goods.getGoodsId()));
		msg.setGoodsName(goods.getGoodsName());
		msg.setGoodsPrice(goods.getLowPrice());
		msg.setGoodsLimit(goods.getLimit());
		msg.setGoodsFollow("0");
		msg.setGoodsImage(goods.getDefalutImage());
		msg.setGoodsUrl(goods.getGoodsShare().getUrl());
		sendGoodsStruct(msg);
	}
	
	@Override
	public boolean handleSendFailure(final MessageContent messageContent) {
		// Only outgoing messages whose send status is 5 offer a resend. Returning true tells the
		// caller the tap was handled; any other message returns false and is left to the caller.
		if (!messageContent.isReceive() && messageContent.getSendStatus() == 5) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activity);
			confirmDialog.setListener(new ResendListener(this, messageContent)).setMessage("是否重新发送内容？").show();
			return true;
		}
		return false;
	}
}
