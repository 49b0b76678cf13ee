/*
 * Lets the user move and scale a picture and clip it to a JPEG in the app's cache directory.
 * onCreate reads the File passed in the "image_file" extra, decodes a downsampled copy that fits
 * the screen and gives it to the ClipImageView; if the file is missing or loading throws, it shows
 * a toast and finishes. The confirm button starts a ClipImageTask for this activity, saveClipImage
 * records the written file in clipFile, and the repick button finishes with result code 1.
 */
package com.brivaza.buyer.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.lib.widget.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private File imageFile;
    ClipImageView clipImageView;
    File clipFile;

    /** Writes the clipped image as JPEG into the cache directory. */
    void saveClipImage() {
        // The JPEG is encoded in memory at quality 80 before the file is created, so the file only
        // appears once the bytes exist.
        Bitmap bitmap = clipImageView.clip();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bytes = baos.toByteArray();
        FileOutputStream fos = null;
        // The millisecond timestamp gives each save its own name, so repeated saves do not
        // overwrite each other unless they fall in the same millisecond.
        clipFile = new File(getCacheDir(), "CLIP_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        try {
            if (!clipFile.exists()) {
                clipFile.createNewFile();
            }
            fos = new FileOutputStream(clipFile);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the stream is closed here and set to null so the finally block
            // does not close it again, and the partial file is deleted.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                fos = null;
            }
            clipFile.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            new ClipImageTask(this).execute();
        } else if (v.getId() == R.id.repick) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        getTopBar().setTitle("移动与缩放");
        clipImageView = (ClipImageView) findViewById(R.id.src_pic);
        findViewById(R.id.repick).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        imageFile = (File) getIntent().getSerializableExtra("image_file");
        if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode only fills outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                int scrWidth = getResources().getDisplayMetrics().widthPixels;
                int scrHeight = getResources().getDisplayMetrics().heightPixels;
                int scale = 1;
                // Halves both sides and doubles the sample size until the image fits the screen
                // and has at most 2048*300 = 614400 pixels. For a 4000x3000 image on a 1080x1920
                // screen: 2000x1500 is still too wide, and 1000x750 fits but has 750000 pixels, so
                // the loop ends at 500x375 with scale 8.
                while (width > scrWidth || height > scrHeight || (width * height) > (2048 * 300)) {
                    scale <<= 1;
                    width >>= 1;
                    height >>= 1;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                Bitmap bitmap = BitmapFactory
                        .decodeFile(imageFile.getAbsolutePath(), options);
                clipImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("加载图片失败");
                finish();
            }
        } else {
            showToast("无法打开图片");
            finish();
        }
    }

}
