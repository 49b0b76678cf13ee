/*
 * Bottom chat input panel that inflates its layout into itself and builds two pages, an action
 * page and a voice page. Each page wraps a container found in that layout. The pages share this
 * view: they read its listener field and call switchPage, which shows one page and hides the rest.
 * The listener given to setListener receives the album, call and voice-recording requests.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;

import java.util.ArrayList;

public final class ChatInputPanelView extends LinearLayout {

    ChatPanelListener listener;
    private ActionPanelPage actionPage;
    VoicePanelPage voicePage;
    private ArrayList<PanelPage> pages = new ArrayList<PanelPage>();


    public ChatInputPanelView(Context context) {
        super(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);

        LayoutInflater.from(context).inflate(LayoutIds.chatInputPanel, this);

        actionPage = new ActionPanelPage(this, (ViewGroup) findViewById(ViewIds.chatActionPanel));
        voicePage = new VoicePanelPage(this, (ViewGroup) findViewById(ViewIds.chatVoicePanel));

        pages.add(actionPage);
        pages.add(voicePage);
    }

    /**
     * A target that is not in the list leaves both pages hidden.
     */
    void switchPage(PanelPage targetPage) {
        for (PanelPage page : pages) {
            boolean hidden = (page != targetPage);
            if (hidden) {
                page.hide();
            } else {
                page.show();
            }
        }
    }

    public final void showActionPage() {
        switchPage(actionPage);
    }

    public final void setListener(ChatPanelListener callback) {
        this.listener = callback;
    }
}
