package com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.sellerbuyer.util.QrCodeUtil;

/**
 * Draws one share picture: the goods picture (white when it could not be fetched), the store name
 * at the top, the price at the bottom left and the goods link as a QR code at the bottom right,
 * each only when the item asks for it.
 */
public class ShareImageComposer {

    private static final int DEFAULT_SIZE = 640;

    private final Context context;
    private final MutiShareItem item;

    public ShareImageComposer(Context context, MutiShareItem item) {
        this.context = context;
        this.item = item;
    }

    public Bitmap compose() {
        Bitmap picture = item.getImgPath() == null ? null : BitmapFactory.decodeFile(item.getImgPath());
        int width = picture == null ? DEFAULT_SIZE : picture.getWidth();
        int height = picture == null ? DEFAULT_SIZE : picture.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
        }
        int margin = width / 30;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(width / 16f);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        if (item.isAddStoreName() && !TextUtils.isEmpty(item.getStoreName())) {
            canvas.drawText(item.getStoreName(), margin, margin - paint.ascent(), paint);
        }
        if (item.isAddPrice() && !TextUtils.isEmpty(item.getPrice())) {
            paint.setColor(Color.RED);
            canvas.drawText(item.getPrice(), margin, height - margin - paint.descent(), paint);
        }
        if (item.isAddQrcode() && !TextUtils.isEmpty(item.getGoodsUrl())) {
            int size = width / 4;
            try {
                Bitmap qrCode = QrCodeUtil.createQrCode(item.getGoodsUrl(), size, size);
                canvas.drawBitmap(qrCode, width - margin - size, height - margin - size, null);
            } catch (Exception e) {
                // a link that cannot be encoded leaves the picture without a QR code
            }
        }
        return result;
    }
}
