/*
 * Handles taps from both the checkbox and the whole grid cell, finding the ImageItem through the
 * checkbox tag that ImageGridAdapter.getView sets. It updates the item flag, the checkbox and the
 * adapter's selectedItems together so they stay in step.
 */
package com.brivaza.buyer.ui.imagepicker;

import android.view.View;
import android.widget.CheckBox;

import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.lib.util.ToastUtils;

/**
 * Toggles an image's selection from a cell or checkbox click, allowing at most the adapter's
 * maxSelect images.
 */
final class ImageCheckListener implements View.OnClickListener{

    final ImageGridAdapter adapter;

    ImageCheckListener(ImageGridAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb;
        // A cell click reaches the checkbox through the ImageGridHolder stored as the cell's tag.
        if (v instanceof CheckBox){
            cb = (CheckBox) v;
        }else{
            cb = ((ImageGridHolder)v.getTag()).checkBox;
        }
        ImageItem item = (ImageItem) cb.getTag();
        if (item.isSelected()){
            cb.setChecked(false);
            item.setSelected(false);
            adapter.selectedItems.remove(item);
        }else if(adapter.selectedItems.size()<adapter.maxSelect){
            cb.setChecked(true);
            item.setSelected(true);
            adapter.selectedItems.add(item);
        }else{
            // A CheckBox has already flipped itself before onClick runs, so the refresh rebinds it
            // to the unchanged item state. A cell click never flipped it, so no refresh is needed.
            if (v instanceof CheckBox)
                adapter.notifyDataSetChanged();
            ToastUtils.showToast(adapter.context,"最多只能选择"+adapter.maxSelect+"张图片");
        }
    }
}
