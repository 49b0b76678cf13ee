/*
 * Scans a QR code from the camera or from an album picture and treats the decoded text as a
 * cloud-card link. Camera results arrive through handleDecode. The top-bar album entry starts the
 * picker, onActivityResult turns the returned Uri into a file path, and decodeImage downsamples
 * and decodes that picture before calling the same handleDecode. handlerCloudCard opens
 * CloudCardWeb only for a URL that mentions cardStatics and the logged-in user's uid, shows a
 * toast otherwise, and always finishes the screen.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardWeb;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.zbar.lib.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanQRCodeActivity extends CaptureActivity {
    /**
     * 进入系统相册读取图片的ID
     */
    final static int ACTION_GET_PIC_FROM_ALBUM = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xFFFF;

    /**
     * 解码文件
     */
    private void decodeImage(String path) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // The first pass reads only the image size into opt, without allocating pixels.
            BitmapFactory.decodeFile(path, opt);

            int w = opt.outWidth;
            int h = opt.outHeight;
            int sample = 1;
            // Halves until the width fits 600 and the height fits 960; e.g. 2400x3200 needs two
            // halvings, so inSampleSize is 4 and the bitmap is about 600x800.
            while (w > 600 || h > 960) {
                sample <<= 1;
                w >>= 1;
                h >>= 1;
            }
            opt.inSampleSize = sample;
            opt.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, opt);
            String s = QrCodeUtil.decode(bmp);
            // A null result means no code was found in the picture.
            if (null != s) {
                handleDecode(s);
            } else {
                ToastUtils.showToast(this, R.string.mecard_invalid_card);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "读取文件失败");
        }
    }

    private void handlerCloudCard(String content) {

        Intent intent = new Intent(ScanQRCodeActivity.this, CloudCardWeb.class);
        intent.putExtra("cloud_card_url", content);

        // 正则表达式验证
        Pattern p = null;
        Matcher m = null;
        boolean result = false;
        p = Pattern.compile("[a-zA-z]+://[^\\s]*");
        m = p.matcher(content);
        result = m.matches();

        User user = AppManager.getAccountManager().getUser();
        String uid = "";
        if (user != null) {
            uid = user.getUid();
        }
        // Checks run in order: a matching card link for the current user opens the page; a card
        // link for someone else asks for that seller's account; with no logged-in user it asks to
        // log in; anything else is rejected as not a card link.
        if (!TextUtils.isEmpty(content) && result && content.contains("cardStatics")
                && !TextUtils.isEmpty(uid) && content.contains(uid)) {
            startActivity(intent);
        } else if (result && content.contains("cardStatics") && !content.contains(uid)) {
            ToastUtils.showToast(this, "请登录该云店卖家账号！");
        } else if (uid.equals("")) {
            ToastUtils.showToast(this, "请先登录！");
        } else {
            ToastUtils.showToast(this, "该链接不是云卡连接！");
        }
        // Finishing on every path means one scan per launch of the screen.
        finish();
    }

    @Override
    public void handleDecode(String result) {
        super.handleDecode(result);
        // Album decodes reach here too, so both sources go through the same link checks.
        handlerCloudCard(result);
    }

    @Override
    public void handleFail(Exception e) {
        super.handleFail(e);
        finish();
        ToastUtils.showToast(this, "打开摄像头失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful album pick that carries a Uri is decoded; a path that cannot be
        // resolved is silently ignored.
        if (resultCode == RESULT_OK && requestCode == ACTION_GET_PIC_FROM_ALBUM && data != null
                && data.getData() != null) {

            String path = BitmapUtils.getFilePathFromUri(this, data.getData());
            if (path != null) {
                decodeImage(path);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper topbar = getTopBar();
        topbar.setTitle("扫描二维码");

        TextView tv = new TextView(this);
        tv.setText("相册读取");
        tv.setTextAppearance(this, R.style.TopBar_Menu);
        tv.setGravity(Gravity.CENTER);
        topbar.setRightView(tv);

        tv.setTextAppearance(this, R.style.TopBar_Menu);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(IntentUtils.getAlbumIntent(), ACTION_GET_PIC_FROM_ALBUM);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
