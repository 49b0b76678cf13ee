package com.brivaza.buyer.ui.home;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.message.MessageActivity;

final class MessageClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    MessageClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A logged-in user is taken to MessageActivity, and the top-bar icon is reset to
        // home_icon_mes. Anyone else is sent to the login flow, started from the fragment's
        // activity.
        if (fragment.appInstance.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
            fragment.getActivity().startActivity(intent);
            fragment.topBarMessage.setImageResource(R.drawable.home_icon_mes);
        } else {
        	fragment.appInstance.startLogin(fragment.activity);
        }
    }
}
