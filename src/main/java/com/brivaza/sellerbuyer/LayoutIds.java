/*
 * Gives each layout used by the library's views and dialogs a named int field, each copied from
 * the matching R.layout entry, so other code refers to these names instead of to R.layout
 * directly.
 */
package com.brivaza.sellerbuyer;

/**
 * Layouts inflated by the library views and dialogs.
 */
public final class LayoutIds
{
	/**
	 * Several field names differ from their layout names: backButton and titleText read top_bar_*
	 * layouts, and the three state views read state_* layouts.
	 */
	public static final int backButton = R.layout.top_bar_back_button;
	public static final int chatContentView = R.layout.chat_content_view;
	public static final int chatImageReceived = R.layout.chat_image_received;
	public static final int chatImageSent = R.layout.chat_image_sent;
	public static final int chatInputPanel = R.layout.chat_input_panel;
	public static final int chatTextReceived = R.layout.chat_text_received;
	public static final int chatTextSent = R.layout.chat_text_sent;
	public static final int chatVoiceReceived = R.layout.chat_voice_received;
	public static final int chatVoiceSent = R.layout.chat_voice_sent;
	public static final int emojiIndicator = R.layout.emoji_indicator;
	public static final int emojiPage = R.layout.emoji_page;
	public static final int emojiView = R.layout.emoji_view;
	public static final int errorView = R.layout.state_error_view;
	public static final int friendMessageItem = R.layout.friend_message_item;
	public static final int headerLoading = R.layout.header_loading;
	public static final int imageCycleView = R.layout.image_cycle_view;
	public static final int loadingDialog = R.layout.loading_dialog;
	public static final int loadingView = R.layout.state_loading_view;
	/**
	 * Named notification here but bound to the chat_notification layout.
	 */
	public static final int notification = R.layout.chat_notification;
	public static final int refreshView = R.layout.state_refresh_view;
	public static final int titleText = R.layout.top_bar_title_text;
}
