/*
 * Scanner screen built on a ZBar capture activity: each decoded QR text, whether from the camera
 * or from an album picture, goes through handleDecode. There it opens a user's info page, a goods
 * detail page, or any other http link in a viewer, and the scanner always closes afterwards. The
 * top bar's album entry starts a picker with ACTION_GET_PIC_FROM_ALBUM. onActivityResult turns the
 * returned Uri into a file path, and decodeImage downsamples the file, decodes the QR text and
 * feeds it to handleDecode. A camera failure shows a toast and ends the screen.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.zbar.lib.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanQRCodeByZBarActivity extends CaptureActivity {

    /**
     * Masking with 0xffff keeps the request code non-negative and within 0..65535, and
     * onActivityResult compares against this same value.
     */
    static final int ACTION_GET_PIC_FROM_ALBUM = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xffff;

    @Override
    protected void initTextView(TextView tv1, TextView tv2) {
        tv1.setText(R.string.scan_tips1);
    }

    @Override
    public void handleFail(Exception e) {
        // The base handling runs first, and then the screen closes because there is no camera to
        // scan with.
        super.handleFail(e);
        finish();
        ToastUtils.showToast(this, "打开摄像头失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this request with a non-null Uri is handled; a cancelled pick
        // or any other request code does nothing here.
        if (Activity.RESULT_OK == resultCode && requestCode == ACTION_GET_PIC_FROM_ALBUM
                && data != null && data.getData() != null) {
            String filePath = BitmapUtils.getFilePathFromUri(ScanQRCodeByZBarActivity.this, data.getData());
            // If the Uri cannot be resolved to a file path, the pick is ignored without a message.
            if (filePath != null) {
                decodeImage(filePath);
            }
        }
    }

    @Override
    public void handleDecode(String resultString) {
        super.handleDecode(resultString);
        // A positive id from parseUserId wins over every other reading of the text, so a QR code
        // that yields a user id never reaches the URL checks.
        int consultId = QrCodeUtil.parseUserId(resultString);
        if (consultId > 0) {
            Intent in = new Intent(this, UserMessageActivity.class);
            in.putExtra("user_id", consultId);
            startActivity(in);
        } else if (resultString != null && resultString.startsWith("http")) {
            // 商品跳转地址
            Matcher m = PC_GOODS_QRCODE.matcher(resultString);
            // matches() needs the whole text to fit the goods pattern; group 1 is the numeric
            // goods id passed to GoodsDetailActivity.
            if (m.matches()) {
                startActivity(GoodsDetailActivity.buildIntent(this, m.group(1)));
            } else {
                // Any other text starting with "http" (https as well) is handed to whatever app
                // handles ACTION_VIEW for that Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(resultString));
                startActivity(intent);
            }
        } else {
            ToastUtils.showToast(this, R.string.mecard_invalid_card);
        }
        // The scanner finishes on every path, including an album image decoded through
        // decodeImage.
        this.finish();
    }

    /**
     * 解析二维码图片
     */
    private void decodeImage(String path) {
        // A bounds-only decode first reads the image size without loading pixels, then a second
        // decode loads a downsampled bitmap. Any exception in either step or in QR decoding ends
        // in the file-read-failed toast.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;
            // Doubling until both sides fit 600x960 picks a power-of-two sample size; e.g.
            // 2400x3200 becomes 1200x1600 (2), then 600x800 (4), so inSampleSize is 4.
            while (width > 600 || height > 960) {
                inSampleSize <<= 1;
                width >>= 1;
                height >>= 1;
            }
            options.inSampleSize = inSampleSize;
            // The flag must be cleared, or the second decodeFile would again return only bounds
            // and no bitmap.
            options.inJustDecodeBounds = false;
            Bitmap img = BitmapFactory.decodeFile(path, options);
            //调用解析图片的函数(该图片对应的Bitmap对象)
            String result = QrCodeUtil.decode(img);
            if (result != null) {
                handleDecode(result);
            } else {
                ToastUtils.showToast(this, R.string.mecard_invalid_card);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "读取文件失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBar().setTitleRes(R.string.zxing_title);

        // The album entry is a plain TextView styled like a top-bar menu item and added to the
        // bar's right side.
        TextView albumView = new TextView(this);
        albumView.setText("相册");
        albumView.setTextAppearance(this, R.style.TopBar_Menu);
        albumView.setGravity(Gravity.CENTER_VERTICAL);
        getTopBar().addRightView(albumView);

        albumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(IntentUtils.getAlbumIntent(), ACTION_GET_PIC_FROM_ALBUM);
            }
        });

    }

    /**
     * Full-match pattern for goods QR links; its single group captures the digits of the goods id.
     */
    private static final Pattern PC_GOODS_QRCODE = Pattern.compile("http://wholesale\\.market\\.example/api/download/buyerApp/goodsId/(\\d+)\\.html");

}
