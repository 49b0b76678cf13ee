package com.brivaza.buyer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.dialog.NetConfigDialog;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.FileUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The Class GetPictureActivity.
 */
public class GetPictureActivity extends BaseActivity {

    /** The Constant MODIFY_OPTION_REPICK. */
    protected static final int MODIFY_OPTION_REPICK = 0x00000001 << 1;

    /** The Constant MODIFY_OPTION_REMOVE. */
    protected static final int MODIFY_OPTION_REMOVE = 0x00000001 << 2;

    /** The Constant MODIFY_OPTION_PREVIEW. */
    protected static final int MODIFY_OPTION_PREVIEW = 0x00000001 << 0;

    /** The Constant MODIFY_OPTION_DEFAULT. */
    private static final int MODIFY_OPTION_DEFAULT = MODIFY_OPTION_REPICK | MODIFY_OPTION_REMOVE;

    /** The Constant ACTION_GET_PIC_FROM_ALBUM. */
    protected static final int ACTION_GET_PIC_FROM_ALBUM = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xffff;

    /** The Constant ACTION_GET_PIC_FROM_CAMERA. */
    protected static final int ACTION_GET_PIC_FROM_CAMERA = "ACTION_GET_PIC_FROM_CAMERA".hashCode() & 0xffff;

    /**
     * Gets the camera file.
     * @return the camera file
     */
    protected File getCameraFile() {
        // The name is the current time to the millisecond. Two calls within the same millisecond
        // get the same file in the public DCIM directory.
        String path = "yyyyMMddHHmmssSSS";
        SimpleDateFormat sdf = new SimpleDateFormat(path, Locale.getDefault());
        String name = sdf.format(new Date()) + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
    }

    /** The m listener. */
    PictureCallback mListener;

    /** The m picture file. */
    File mPictureFile;

    /** The m picture view. */
    ImageView mPictureView;

    /**
     * Gets the picture.
     * @param view
     *            the view
     * @param callback
     *            the callback
     */
    protected void getPicture(ImageView view, PictureCallback callback) {
        // The view and callback are kept until onActivityResult(). A later getPicture() call
        // replaces them.
        mPictureView = view;
        mListener = callback;
        NetConfigDialog dialog = new NetConfigDialog(this);
        String[] items = getResources().getStringArray(R.array.pick_image_options);
        dialog.setItems(items).setItemSelectListener(new PictureSourceListener(this));
        dialog.setOnCancelListener(new PictureCancelListener(this));
        dialog.show();
    }

    /**
     * Gets the picture.
     * @param callback
     *            the callback
     */
    public void getPicture(PictureCallback callback) {
        // With a null view nothing is displayed, and only the callback is told.
        getPicture((ImageView) null, callback);
    }

    /**
     * Gets the picture result.
     * @param camera
     *            the camera
     */
    private void getPictureResult(boolean camera) {
        // The image is shown in the view if one was given, then the callback receives the file.
        String path = FileUtils.getFileUrl(mPictureFile);
        if (mPictureView != null) {
            ImageLoader2.displayImage(path, mPictureView);
        }
        if (mListener != null) {
            mListener.onPictureSelected(mPictureFile);
        }
    }

    /**
     * Modify picture.
     * @param options
     *            the options
     * @param view
     *            the view
     * @param callback
     *            the callback
     */
    protected void modifyPicture(int options, ImageView view,
            PictureOptions callback) {
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<Integer> optionIds = new ArrayList<Integer>();
        // Each set bit adds one menu entry, always in the order preview (1), repick (2), remove
        // (4). optionIds runs parallel to items, e.g. options 6 gives two entries with ids [2, 4].
        if ((options & MODIFY_OPTION_PREVIEW) == MODIFY_OPTION_PREVIEW) {
            items.add("预览照片");
            optionIds.add(MODIFY_OPTION_PREVIEW);
        }
        if ((options & MODIFY_OPTION_REPICK) == MODIFY_OPTION_REPICK) {
            items.add("重新选择");
            optionIds.add(MODIFY_OPTION_REPICK);
        }
        if ((options & MODIFY_OPTION_REMOVE) == MODIFY_OPTION_REMOVE) {
            items.add("删除");
            optionIds.add(MODIFY_OPTION_REMOVE);
        }

        new NetConfigDialog(this).setItems(items)
                .setItemSelectListener(new PictureItemListener(this, callback,
                        optionIds, view))
                .show();
    }

    /**
     * Modify picture.
     * @param view
     *            the view
     * @param callback
     *            the callback
     */
    protected void modifyPicture(ImageView view, PictureOptions callback) {
        // The default is repick | remove = 6, with no preview.
        modifyPicture(MODIFY_OPTION_DEFAULT, view, callback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPictureFile != null) {
            outState.putString("mPictureFile", mPictureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("mPictureFile");
        if (path != null && mPictureFile == null) {
            mPictureFile = new File(path);
        }
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onActivityResult(int, int,
     *      android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result notifies onCancel() whatever the request was.
        if (resultCode == RESULT_CANCELED) {
            if (mListener != null) {
                mListener.onCancel();
            }
        } else if (requestCode == ACTION_GET_PIC_FROM_ALBUM) {
            // An album result without a data URI is dropped, and the callback is not called.
            if (data != null && data.getData() != null) {
                mPictureFile = new File(BitmapUtils.getFilePathFromUri(this, data.getData()));
                getPictureResult(false);
            }
        } else if (requestCode == ACTION_GET_PIC_FROM_CAMERA) {
            // 通知媒体库
            // This uses mPictureFile as the photo the camera wrote. The broadcast makes the media
            // library index that file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(mPictureFile);
            intent.setData(uri);
            sendBroadcast(intent);
            getPictureResult(true);
        }
    }
}
