/*
 * Pauses the image carousel's auto scroll on every touch event except ACTION_UP, which restarts
 * it. It returns false, so the touched view still handles the event itself.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动图片触摸监听器
 */
final class ImageCycleTouchListener implements View.OnTouchListener {
    final ImageCycleView imageCycleView;

    /**
     * Constructor
     * @param imageCycleView
     */
    ImageCycleTouchListener(ImageCycleView imageCycleView) {
        super();
        this.imageCycleView = imageCycleView;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        boolean actionUp = event.getAction() == MotionEvent.ACTION_UP;
        if (actionUp) {
            imageCycleView.startAutoScroll();
        } else {
            imageCycleView.stopAutoScroll();
        }
        return false;
    }

}
