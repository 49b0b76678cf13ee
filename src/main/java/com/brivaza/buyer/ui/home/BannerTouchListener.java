/*
 * Pauses banner auto-scroll while a finger is on the banner and schedules it again 3000 ms after
 * the finger lifts.
 */
package com.brivaza.buyer.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
    final HomePageFragment fragment;
    BannerTouchListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.scheduleAutoScroll();
                break;
                
            default:
                fragment.stopAutoScroll();
                break;
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false;
    }
}
