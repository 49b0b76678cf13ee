/*
 * Item click listener for the comment screen's photo grid. Tapping the extra cell after the chosen
 * photos slides in the photo picker popup at the bottom of the view with id main. Tapping any
 * existing photo opens AlbumActivity with a bottom slide transition.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.visitmarket.AlbumActivity;
import com.brivaza.buyer.util.ItemRegistry;

final class CommentPhotoItemClickListener implements OnItemClickListener {

    final OrderCommentActivity activity;

    CommentPhotoItemClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the cell after the last item opens the photo picker popup
        if (position == ItemRegistry.items.size()) {
            Log.i("ddddddd", "----------");
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));
            activity.photoPopup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        } else {
            Intent intent = new Intent(activity, AlbumActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        }
    }
}
