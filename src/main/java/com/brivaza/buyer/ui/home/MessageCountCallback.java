package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.message.MessageType;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MessageCountCallback implements ResponseCallback<MessageType> {
    final HomePageFragment fragment;

    MessageCountCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This only ever switches to the highlighted icon. An error response or a zero total leaves
     * the icon as it is; MessageClickListener resets it.
     */
    @Override
    public final void onResponse(ApiResponse<MessageType> response) {
            boolean hasNewMsg = false;
            if (!response.hasError()) {
                int count = 0;
                try {
                    MessageType message = response.getData();
                    count += message.getTransaction().getTotal();
                    count += message.getSystem().getTotal();
                    count += message.getPush().getTotal();
                } catch (Exception ex) {
                }
                hasNewMsg = count > 0;
            }
            if (hasNewMsg)
                fragment.topBarMessage.setImageResource(R.drawable.home_icon_message_h);
    }
}
