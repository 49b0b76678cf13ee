/*
 * Detects a secret tap pattern on a login-screen view. Each ACTION_DOWN is mapped to a cell of a
 * 4×4 grid, and the cell's code is appended to a rolling history kept in activity.lastTime. When
 * that history equals a fixed value, logging switches to LEVEL_ALL, the network config button
 * becomes visible and a struck-through toast appears. Touches are never consumed.
 */
package com.brivaza.buyer.ui.activity.login;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.lib.util.LogUtils;

final class EasterEggTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            // Touch position as a fraction of the view's size. For example, a tap 250 px into a
            // 400 px wide view gives 0.625, and 0.625 * 4 truncates to column 2.
            float ratioX = (event.getRawX() - locationOnScreen[0]) / view.getWidth();
            float ratioY = (event.getRawY() - locationOnScreen[1]) / view.getHeight();
            int bitsX = (int) (ratioX * 4);
            int bitsY = (int) (ratioY * 4);
            // Clamping keeps both indexes inside the arrays. A tap exactly on the far edge gives
            // ratio 1.0 and cell 4, and a tap just outside the view can give a negative cell.
            bitsX = Math.min(Math.max(bitsX, 0), xCells.length - 1);
            bitsY = Math.min(Math.max(bitsY, 0), yCells.length - 1);
            // A positive yCells entry for the row wins; otherwise the column's xCells entry is
            // used. Codes must fit in four bits, or they overlap the previous entry in the
            // history.
            int index = yCells[bitsY] > 0 ? yCells[bitsY] : xCells[bitsX];
            // keep the last twelve touched cells, four bits each
            activity.lastTime = ((activity.lastTime << 4) | index) & 0xFFFFFFFFFFFFL;
            // Each touch shifts the history left by four bits and the mask drops the oldest code.
            // For example, a history of 0x5 followed by code 3 becomes 0x53, so only the most
            // recent run of touches is compared.
            if (activity.lastTime == 18838602405462L) {
                LogUtils.setLevel(LogUtils.LEVEL_ALL);
                activity.netConfigButton.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder("啊哈！我有30条命啦！");
                builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("");
                activity.showToast(builder);
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    EasterEggTouchListener(LoginActivity activity, int xCells[], int yCells[]) {
        this.activity = activity;
        this.xCells = xCells;
        this.yCells = yCells;
    }

    final LoginActivity activity;

    private final int[] xCells;

    private final int[] yCells;
}
