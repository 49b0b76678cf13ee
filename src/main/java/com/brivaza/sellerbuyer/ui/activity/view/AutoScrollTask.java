/*
 * Advances an ImageCycleView carousel by one page each time it runs and does nothing while
 * dotImages is null.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * 自动轮播任务
 */
final class AutoScrollTask implements Runnable {
    final ImageCycleView imageCycleView;

    /**
     * Constructor
     * @param imageCycleView
     */
    AutoScrollTask(ImageCycleView imageCycleView) {
        super();
        this.imageCycleView = imageCycleView;
    }

    public final void run() {
        if (this.imageCycleView.dotImages != null) {
            this.imageCycleView.currentItem++;
            // The index wraps at the dot count. With 4 dots, index 3 becomes 4, equals the length
            // and goes back to 0.
            if (this.imageCycleView.currentItem == this.imageCycleView.dotImages.length) {
                this.imageCycleView.currentItem = 0;
            }
            imageCycleView.viewPager.setCurrentItem(imageCycleView.currentItem);
        }

    }
}
