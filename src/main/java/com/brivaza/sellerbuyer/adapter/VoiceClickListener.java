/*
 * Toggles the voice icon animation of a clicked row, then asks ChatActionListener to play the
 * message with the adapter's shared AudioStopListener, which stops the animation when playback
 * ends.
 */
package com.brivaza.sellerbuyer.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.brivaza.sellerbuyer.DrawableIds;

final class VoiceClickListener implements View.OnClickListener {
    final TestChatAdapter adapter;

    VoiceClickListener(TestChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        VoiceViewHolder holder = (VoiceViewHolder) v.getTag();

        int id = holder.message.isReceive() ? DrawableIds.voiceReceivedAnim : DrawableIds.voiceSentAnim;

        // While any voice animation runs, even one on another row, a click only stops it;
        // otherwise this row's icon becomes the shared running animation.
        if (adapter.voiceDrawable != null && adapter.voiceDrawable.isRunning()) {
            adapter.voiceDrawable.stop();
            adapter.voiceDrawable.selectDrawable(2);
        } else {
            holder.voiceImageView.setImageResource(id);

            adapter.voiceDrawable = (AnimationDrawable) holder.voiceImageView.getDrawable();

            adapter.voiceDrawable.start();
        }

        adapter.actionListener.playVoice(holder.message, adapter.audioCallback);
    }
}
