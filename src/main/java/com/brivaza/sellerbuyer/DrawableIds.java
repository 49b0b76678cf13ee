/*
 * Copies the drawable resource ids into named constants, so library views refer to these names
 * instead of to R directly. Each constant holds the id of the drawable resource in its
 * initializer.
 */
package com.brivaza.sellerbuyer;

/**
 * Drawables used by the library views.
 */
public final class DrawableIds
{
	/**
	 * Values come from the generated R class and are fixed when this class is initialised.
	 */
	public static final int chatSendButtonBackground = R.drawable.chat_send_button_background;
	public static final int clear_icon = R.drawable.clear_icon;
	public static final int colorAtSignSwatch = R.drawable.color_at_sign_swatch;
	public static final int colorHashSignSwatch = R.drawable.color_hash_sign_swatch;
	public static final int defaultHead = R.drawable.default_head;
	public static final int indicatorNormal = R.drawable.indicator_normal;
	public static final int indicatorSelected = R.drawable.indicator_selected;
	public static final int loadingDialogBackground = R.drawable.loading_dialog_background;
	public static final int sendFailedIcon = R.drawable.send_failed_icon;
	public static final int sendingIcon = R.drawable.sending_icon;
	public static final int voiceReceivedAnim = R.drawable.voice_received_anim;
	public static final int voiceSentAnim = R.drawable.voice_sent_anim;
}
