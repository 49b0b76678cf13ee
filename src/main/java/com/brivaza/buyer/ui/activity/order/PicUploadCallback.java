/*
 * Drives the upload dialog around a picture upload for OrderCommentActivity and records the
 * uploaded image's address. The dialog shows on start and closes on success, cancel or failure. On
 * success the response is JSON in which statusCode 0 means accepted. Its data field is read as a
 * string and parsed again as JSON for url, which is appended to photoPaths. Any other status, or a
 * failure, shows a failure toast.
 */
package com.brivaza.buyer.ui.activity.order;

import org.json.JSONObject;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.UploadCallback;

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
    public final void onUploadSuccess(String response)
    {
      this.activity.uploadDialog.dismiss();
      try
      {
          JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.getInt("statusCode") == 0)
        {
          String path = new JSONObject(jsonObject.getString("data")).getString("url");
          this.activity.photoPaths.add(path);
          return;
        }
        ToastUtils.showToast(activity, "上传失败，请重试");
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    @Override
    public final void onUploadCancelled()
    {
      this.activity.uploadDialog.dismiss();
    }

    @Override
    public final void onUploadFailed(String error)
    {
      ToastUtils.showToast(this.activity, "上传失败，请重试");
      this.activity.uploadDialog.dismiss();
    }
}
