/*
 * Chains tip animations in AddressManagerActivity. tipShowing is true while a tip animates. Each
 * time the animation ends, the next tip is taken off the end of tipQueue and the same animation
 * set starts again.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class SlideAnimationListener implements Animation.AnimationListener {
    
    final AddressManagerActivity activity;
    private final AnimationSet animationSet;
    
    SlideAnimationListener(final AddressManagerActivity activity, AnimationSet animationSet) {
        this.activity = activity;
        this.animationSet = animationSet;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        activity.tipShowing = true;
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.tipQueue.size() > 0) {
            activity.tipText.setText(activity.tipQueue.removeLast());
            activity.tipLayout.startAnimation(animationSet);
        } else {
            // The tip layout is hidden and tipShowing cleared only when the queue is empty.
            activity.tipLayout.setVisibility(View.GONE);
            activity.tipShowing = false;
        }
    }
};
