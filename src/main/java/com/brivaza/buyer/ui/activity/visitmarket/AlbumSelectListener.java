/*
 * Handles a toggle on an album row and keeps the shared static ItemRegistry.items list within four
 * picks. It updates the row's chosen marker and the ok button label on the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brivaza.buyer.util.ImageItem2;
import com.brivaza.buyer.util.ItemRegistry;

final class AlbumSelectListener implements ToggleCallback {

    final AlbumActivity activity;

    AlbumSelectListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public final void onToggle(ToggleButton toggleButton, int position, boolean isChecked, Button choosedButton) {
		// At 4 or more, every tap unchecks the box, including a tap on an already picked image.
		// The toast shows only when removeSelectedItem returns false.
		if (ItemRegistry.items.size() >= 4) {
			toggleButton.setChecked(false);
			choosedButton.setVisibility(View.GONE);
			if (!activity.removeSelectedItem(activity.allPhotos.get(position))) {
				Toast.makeText(activity, "最多只能选择4个", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Below 4, the toggle's new state decides whether to add or remove. The label shows
			// the count, for example "完成(2/4)" after a second pick. A pick that makes the fourth
			// item still lands here, and the next tap goes to the capped branch.
			if (isChecked) {
				choosedButton.setVisibility(View.VISIBLE);
				ItemRegistry.items.add(activity.allPhotos.get(position));
				activity.okButton.setText("完成(" + ItemRegistry.items.size() + "/4)");
			} else {
				ItemRegistry.items.remove(activity.allPhotos.get(position));
				choosedButton.setVisibility(View.GONE);
				activity.okButton.setText("完成(" + ItemRegistry.items.size() + "/4)");
			}
			activity.updateOkButton();
		}
    }
}
