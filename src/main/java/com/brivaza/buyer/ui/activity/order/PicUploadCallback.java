package com.brivaza.buyer.ui.activity.order;

import org.json.JSONObject;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.UploadCallback;

/**
 * Upload listener for the comment activity. The dialog is shown while uploading, and the returned
 * URL is recorded in photoPaths only when statusCode is 0.
 */
final class PicUploadCallback implements UploadCallback {
    final OrderCommentActivity activity;

  PicUploadCallback(OrderCommentActivity activity)
  {
    this.activity = activity;
  }

    @Override
    public final void onUploadStarted()
    {
      this.activity.uploadDialog.show();
    }

    @Override
    public final void onUploadSuccess(String paramString)
    {
      this.activity.uploadDialog.dismiss();
      try
      {
          JSONObject localJSONObject = new JSONObject(paramString);
        if (localJSONObject.getInt("statusCode") == 0)
        {
          // The data field holds JSON as a string, so it is parsed a second time to read url.
          String path = new JSONObject(localJSONObject.getString("data")).getString("url");
          this.activity.photoPaths.add(path);
          return;
        }
        ToastUtils.showToast(activity, "上传失败，请重试");
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }

    @Override
    public final void onUploadCancelled()
    {
      this.activity.uploadDialog.dismiss();
    }

    @Override
    public final void onUploadFailed(String paramString)
    {
      ToastUtils.showToast(this.activity, "上传失败，请重试");
      this.activity.uploadDialog.dismiss();
    }
}
