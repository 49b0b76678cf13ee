package com.brivaza.buyer.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.R;

/**
 * A chat message arrived ("com.brivaza.buyer.revice.data"): the title's message icon is
 * highlighted until MessageClickListener resets it.
 */
final class HomeDataReceiver extends BroadcastReceiver {
    final HomePageFragment fragment;

    HomeDataReceiver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.topBarMessage.setImageResource(R.drawable.home_icon_message_h);
    }
}
