/*
 * Fills the one-key move page from the goods data answer. It closes the loading dialog and shows
 * the store name, goods name and price. It joins the colours and the distinct sizes into
 * space-separated texts, then shows the first picture large and every picture in a grid. On an
 * error or empty data it shows only the message, if there is one, and leaves the views unchanged.
 */
package com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.buyer.model.cloudstore.fundmanager.GoodsCloudRemovalData;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * Shows the goods to be moved: store, description, price, colours, sizes and pictures.
 */
final class MoveCallback implements ResponseCallback<GoodsCloudRemovalData> {
    final OneKeyMoveActivity activity;

    MoveCallback(OneKeyMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<GoodsCloudRemovalData> response) {
        // The dialog is dismissed before any check, so it closes on errors too.
        activity.loadingDialog.dismiss();
        if (response.hasError() || response.getData() == null) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            return;
        }
        GoodsCloudRemovalData data = response.getData();
        activity.storeNameView.setText(data.getStore_name());
        activity.descriptionView.setText(data.getGoods_name());
        activity.priceView.setText("￥" + data.getPrice());
        StringBuilder colors = new StringBuilder();
        StringBuilder sizes = new StringBuilder();
        if (data.getColor_and_size() != null) {
            // Colours are joined as given, one per entry, so a colour listed twice shows twice.
            for (GoodsCloudRemovalData.ColorInfo info : data.getColor_and_size()) {
                colors.append(info.getColor()).append(' ');
                for (String size : info.getSize()) {
                    // A size is added only when it is not already present as a whole word; the
                    // leading space lets the first word match too. Example: with sizes "M L " the
                    // search text is " M L ", so "L" is found and skipped, while " XL " is not
                    // found and "XL" is added.
                    if ((" " + sizes).indexOf(" " + size + " ") < 0) {
                        sizes.append(size).append(' ');
                    }
                }
            }
        }
        // trim drops the trailing space that each append leaves.
        activity.goodsColorView.setText(colors.toString().trim());
        activity.goodsSizeView.setText(sizes.toString().trim());
        final List<String> images = data.getImg();
        // With no pictures, the store image and the grid keep whatever they showed before.
        if (images != null && !images.isEmpty()) {
            ImageLoader2.displayImage(images.get(0), activity.storeImage);
            activity.gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public Object getItem(int position) {
                    return images.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dipToPx(activity, 80)));
                    ImageLoader2.displayImage(images.get(position), image);
                    return image;
                }
            });
        }
    }
}
