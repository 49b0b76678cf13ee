/*
 * Runs the action page of the chat input panel. The constructor finds three buttons in the page's
 * container and makes this page their click listener. onClick then sends each click, by view id,
 * either to the panel's ChatPanelListener or to the panel's page switching.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.ViewIds;

final class ActionPanelPage extends PanelPage implements View.OnClickListener {

    public ActionPanelPage(ChatInputPanelView panel, ViewGroup container) {
        super(panel, container);

        View voice = container.findViewById(ViewIds.chatActionVoice);
        voice.setOnClickListener(this);

        View sendPic = container.findViewById(ViewIds.chatActionPicture);
        sendPic.setOnClickListener(this);

        View sendButton = container.findViewById(ViewIds.chatActionSend);
        sendButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // While no listener is set, every click is dropped, including the voice button, even
        // though that button only switches pages.
        if (panel.listener != null) {
            int id = v.getId();
            if (id == ViewIds.chatActionPicture) {
                panel.listener.openAlbum();
            } else if (id == ViewIds.chatActionVoice) {
                panel.switchPage(panel.voicePage);
            } else if (id == ViewIds.chatActionSend) {
                panel.listener.callFriend();
            }
        }
    }

}
