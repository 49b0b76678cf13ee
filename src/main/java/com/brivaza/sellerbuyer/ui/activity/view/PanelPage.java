/*
 * Base for one page of the chat input panel. It keeps the owning panel and the page's container
 * view. It shows or hides the page by switching that container between VISIBLE and GONE; show can
 * be overridden, but hide cannot.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;

class PanelPage {
    final ChatInputPanelView panel;
    protected ViewGroup container;

    /**
     * Constructor
     * @param container
     */
    public PanelPage(ChatInputPanelView panel, ViewGroup container) {
        super();
        this.panel = panel;
        this.container = container;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        container.setVisibility(View.GONE);
    }
}
