package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.ViewIds;

final class ActionPanelPage extends PanelPage implements View.OnClickListener {
    final ChatInputPanelView panel2;

    public ActionPanelPage(ChatInputPanelView panel, ViewGroup container) {
        super(panel, container);
        this.panel2 = panel;

        // All three ids must exist in the container. Otherwise findViewById returns null and
        // setOnClickListener throws.
        View voice = container.findViewById(ViewIds.chatActionVoice);
        voice.setOnClickListener(this);

        View sendPic = container.findViewById(ViewIds.chatActionPicture);
        sendPic.setOnClickListener(this);

        View sendButton = container.findViewById(ViewIds.chatActionSend);
        sendButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener, every click is ignored, including the switch to the voice page.
        if (panel2.listener != null) {
            int id = v.getId();
            if (id == ViewIds.chatActionPicture) {
                panel2.listener.openAlbum();
            } else if (id == ViewIds.chatActionVoice) {
                // The voice page is opened inside the panel, without calling the listener.
                panel2.switchPage(panel2.voicePage);
            } else if (id == ViewIds.chatActionSend) {
                panel2.listener.callFriend();
            }
        }
    }

}
