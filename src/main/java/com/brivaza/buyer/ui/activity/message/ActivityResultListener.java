/*
 * Receives activity results for the chat screen. When the album picker returns with RESULT_OK, it
 * hands the selected images to the MessageSender it was built with. That sender then sends each
 * image in turn.
 */
package com.brivaza.buyer.ui.activity.message;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.lib.app.ActivityListener;

import java.util.ArrayList;

final class ActivityResultListener extends ActivityListener {
  // 相册选中图片回调
  protected static final int FROM_ALBUM = 1;

  final MessageSender sender;

  ActivityResultListener(MessageSender sender) {
    this.sender = sender;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, and the intent extras are only read after
    // RESULT_OK.
    if (resultCode == Activity.RESULT_OK) {

      switch (requestCode) {
      case FROM_ALBUM:
        // 选中相册回调
        ArrayList<ImageItem> list =
            (ArrayList<ImageItem>) data
                .getSerializableExtra("select_image");
        sender.sendImages(list);
        break;
      }
    }
  }
}
