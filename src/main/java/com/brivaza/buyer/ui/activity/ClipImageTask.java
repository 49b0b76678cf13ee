/*
 * Runs the activity's clip save off the UI thread, then on the UI thread returns the clipped file
 * to the caller as the image_file extra with RESULT_OK and closes the activity; if no file exists
 * afterwards, the activity stays open with no result set.
 */
package com.brivaza.buyer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * 剪裁图片
 *
 */
final class ClipImageTask extends AsyncTask<Object, Object, Object> {

    ClipImageTask(ClipImageActivity activity) {
        this.activity = activity;
    }

    final ClipImageActivity activity;

    @Override
    protected final Object doInBackground(Object... params) {
        activity.saveClipImage();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 剪裁结果存在时返回该文件
        if (activity.clipFile.exists()) {
            Intent it = new Intent();
            // The File goes into the Intent as a Serializable extra.
            it.putExtra("image_file", activity.clipFile);
            activity.setResult(Activity.RESULT_OK, it);
            activity.finish();
        }
    }

}
