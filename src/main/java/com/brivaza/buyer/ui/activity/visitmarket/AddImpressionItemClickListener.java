/*
 * Handles taps in the impression-adding grid: the cell one past the last registry item opens the
 * bottom camera menu, and every other cell opens the album screen with a slide transition.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ItemRegistry;

final class AddImpressionItemClickListener implements AdapterView.OnItemClickListener {
	final AddImpressionActivity activity;

	AddImpressionItemClickListener(AddImpressionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to size-1 are registry items, so with 3 items a tap at position 3 is the
		// trailing cell.
		if (position == ItemRegistry.items.size()) {// 最后一项：弹出底部菜单
			Log.i("ddddddd", "----------");
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));
			// The popup content's animation is started before the window is shown, anchored to the
			// bottom of the main view.
			activity.cameraPopup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
		} else {
			Intent intent = new Intent(activity, AlbumActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
		}
	}
}
