/*
 * Switches the ChatContentView's bottom container to the emoji view. A hidden container is shown,
 * and a visible one holding the input panel stays visible. A visible one already holding the emoji
 * view is hidden, so repeated runs toggle it. The container's content is then replaced by the
 * emoji view. If the tool button was visible, it is hidden, the text input is shown and the send
 * button is restyled.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

import com.brivaza.sellerbuyer.DrawableIds;

final class ToggleEmojiRunnable implements Runnable {
    final ChatContentView chatContentView;

    ToggleEmojiRunnable(ChatContentView owner) {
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
                    chatContentView.emojiContainer.setVisibility(View.VISIBLE);
                } else if (child instanceof EmojiView) {
                    chatContentView.emojiContainer.setVisibility(View.GONE);
                }
            }
        }
        chatContentView.emojiContainer.removeAllViews();
        chatContentView.emojiContainer.addView(chatContentView.emojiView);
        if (chatContentView.toolButton.getVisibility() == View.VISIBLE) {
            chatContentView.toolButton.setVisibility(View.GONE);
            chatContentView.sendButton.setBackgroundResource(DrawableIds.chatSendButtonBackground);
            chatContentView.inputText.setVisibility(View.VISIBLE);
            chatContentView.setSendButtonBackground();
        }
    }
}
