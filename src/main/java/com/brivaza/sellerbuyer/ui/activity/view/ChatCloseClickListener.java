/*
 * Click handler for a ChatContentView: it hides the owner's emoji container and then calls the
 * owner's disableEmoji.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

final class ChatCloseClickListener implements View.OnClickListener {
    final ChatContentView chatContentView;

    ChatCloseClickListener(ChatContentView owner) {
        super();
        chatContentView = owner;
    }

    @Override
    public final void onClick(View v) {

        chatContentView.emojiContainer.setVisibility(View.GONE);
        chatContentView.disableEmoji();
    }
}
