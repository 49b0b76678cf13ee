/*
 * Provides a Button that, when clicked, passes the click to any outside listener and then disables
 * the clicked view and shows a seconds-left label. The countdown lasts 10 seconds by default, or
 * 60 after useLongCountdown. The first tick is posted one second later through CountdownTask.
 * reset re-enables the button, restores the saved label and notifies a CountdownListener.
 * saveState and restoreState carry the label, counting flag, remaining time and save time across
 * recreation, taking off the time that passed in between.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Acts as its own click listener so that every click starts the countdown, whatever the outside
 * listener does.
 */
public class TimeKeepingButton extends Button implements OnClickListener {

    /**
     * The outside listener given through the overridden setOnClickListener. It is called from
     * onClick, not registered on the view itself.
     */
    private OnClickListener clickListener;

    /**
     * 重置计时时通知的回调
     */
    private CountdownListener countDownCallback;

    /**
     * 获取验证码的那个控件的文本
     */
    private String originalText = "";

    /**原始计时*/
    private long countdownMillis = 10000;

    /**剩余时间*/
    long remainingMillis;
    /**
     * True from start until reset or restoreState clears it. It is written to the saved state so
     * the count can resume after recreation.
     */
    private boolean counting;

    /**
     * Posted one second after each start and removed by reset and by start itself, so only one
     * tick is pending per button at a time.
     */
    Runnable tickRunnable = new CountdownTask(this);
    

    public TimeKeepingButton(Context context) {
        super(context);
        // super.setOnClickListener is used because the overridden one only stores the outside
        // listener and would never register this object.
        super.setOnClickListener(this);
    }

    public TimeKeepingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TimeKeepingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnClickListener(this);
    }

    /**
     * @param timeRemain 剩余时间，毫秒级
     */
    void showRemaining(final long timeRemain) {
        // Milliseconds are turned into whole seconds by integer division, so 9500 shows as
        // "9s后重新获取" and 60000 as "60s".
        setText(String.format("%ss后重新获取", ((int) (timeRemain / 1000))));
    }

    public final void reset() {
        setEnabled(true);
        // The pending tick is removed first, so one queued before the reset cannot change the
        // label after it.
        removeCallbacks(tickRunnable);
        setText(originalText);
        remainingMillis = 0;
        counting = false;
        if (countDownCallback != null) {
            countDownCallback.resetCountdown();
        }
    }

    public final void saveState(final Bundle outState) {
        outState.putString("preText", originalText);
        outState.putBoolean("isCounting", counting);
        outState.putLong("time", remainingMillis);
        // The wall-clock time of saving lets restoreState work out how long the screen was gone.
        outState.putLong("savedTime", System.currentTimeMillis());
    }


    /**
     * The current text is saved before showRemaining replaces it, so reset can put it back. A null
     * time means a full countdownMillis run. A non-null time resumes with that many milliseconds.
     */
    public final void start(final View clickedView, Long time) {
        originalText = getText().toString();
        // The view passed in is disabled, not necessarily this button. restoreState passes this.
        clickedView.setEnabled(false);
        // Any earlier tick is removed before the new one is posted, so calling start twice does
        // not double the ticking.
        removeCallbacks(tickRunnable);
        if (time == null) {
            remainingMillis = countdownMillis;
        } else {
            remainingMillis = time;
        }
        counting = true;
        showRemaining(remainingMillis);
        postDelayed(tickRunnable, 1000);
    }

    public final void setTickListener(final CountdownListener listener) {
        countDownCallback = listener;
    }

    /**
     * This must be called before restoreState for the 60-second limit to apply when the elapsed
     * time is checked there.
     */
    public final void useLongCountdown() {
        countdownMillis = 60000;
    }

    public final void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            originalText = savedInstanceState.getString("preText");
            counting = savedInstanceState.getBoolean("isCounting", false);
            if (counting) {
                long now = System.currentTimeMillis();
                // A missing save time defaults to now, so timePassed is 0 and the saved remainder
                // is used as it is.
                long saved = savedInstanceState.getLong("savedTime", now);
                long timePassed = now - saved;
                // Once the whole countdown length has passed, the count is dropped and start is
                // not called. remainingMillis keeps its old value.
                if (timePassed >= countdownMillis) {
                    counting = false;
                } else {
                    remainingMillis = savedInstanceState.getLong("time");
                    // Example: 42000 ms saved and 3000 ms away gives 39000, and start then shows
                    // "39s后重新获取".
                    remainingMillis -= timePassed;
                    if (remainingMillis <= 0) {
                        remainingMillis = 0;
                    } else {
                        start(this, remainingMillis);
                        // start replaced originalText with the countdown label it found on the
                        // button, so the saved label is restored again afterwards for reset to
                        // use.
                        originalText = savedInstanceState.getString("preText");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (clickListener != null) {
            // The outside listener runs before start, so it still sees the button's original text
            // and enabled state.
            clickListener.onClick(v);
        }
        start(v, null);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Stores the listener instead of registering it, so this button's own onClick stays the
        // registered one.
        clickListener = listener;
    }
}
