/*
 * Counterpart of the emoji toggle for the input panel. A hidden bottom container is shown, and a
 * visible one holding the emoji view stays visible. A visible one already holding the input panel
 * is hidden. Either way, the container's content is then replaced by the panel, which is reset to
 * its action page.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

final class TogglePanelRunnable implements Runnable {
    final ChatContentView chatContentView;

    TogglePanelRunnable(ChatContentView owner) {
        super();
        chatContentView = owner;
    }

    @Override
    public final void run() {
        if (chatContentView.emojiContainer.getVisibility() == View.GONE) {
            chatContentView.emojiContainer.setVisibility(View.VISIBLE);
        } else {
            if (chatContentView.emojiContainer.getChildCount() > 0) {
                final View child = chatContentView.emojiContainer.getChildAt(0);
                if (child instanceof ChatInputPanelView) {
                    chatContentView.emojiContainer.setVisibility(View.GONE);
                } else if (child instanceof EmojiView) {
                    chatContentView.emojiContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        chatContentView.emojiContainer.removeAllViews();
        chatContentView.emojiContainer.addView(chatContentView.bottomPanel);
        chatContentView.bottomPanel.showActionPage();
    }
}
