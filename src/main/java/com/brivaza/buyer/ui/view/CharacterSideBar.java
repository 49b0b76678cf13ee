/*
 * Index bar drawn beside a list, where each entry of letters gets an equal slice of the view's
 * height. Touching a slice asks the SideBarListener to jump to that letter, shows it in an
 * optional hint view, and the selected entry is drawn on a red circle. When bound to a ListView as
 * its scroll listener, it also follows scrolling by asking the listener for the letter of the
 * first visible row. selectedIndex is the state both paths update and onDraw reads.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.adapter.LetterSortable;

/**
 * 列表右边的字母索引控件
 */
public class CharacterSideBar<T extends LetterSortable> extends View implements AbsListView.OnScrollListener {
    /**
     * Public and shared by every instance; its length sets the number of slices in both touch
     * mapping and drawing.
     */
    public static String[] letters = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "" };

    /**
     * -1 means no entry is highlighted.
     */
    private int selectedIndex = -1;

    private TouchHelper touchHelper;
    private Paint paint = new Paint();
    private SideBarListener listener;
    private ListView listView;

    // 提示文字view
    private TextView hintView;
    private boolean firstScroll = true;

    public CharacterSideBar(Context context) {
        super(context);
    }


    public CharacterSideBar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public CharacterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new helper on every call, replacing the stored one.
     */
    public final TouchHelper getTouchHelper() {
        touchHelper = new TouchHelper(this);
        return touchHelper;
    }

    public final void bindListView(ListView listView) {
        this.listView = listView;
        // A ListView keeps one scroll listener, so this replaces any listener set before.
        this.listView.setOnScrollListener(this);
    }

    public final void setHintView(TextView view) {
        this.hintView = view;
    }

    public final void setListener(SideBarListener listener) {
        this.listener = listener;
    }

    public final void refresh() {
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 拦截事件，交给自身处理
        int action = event.getAction();
        // Maps the touch height to a slice: with a 540 px tall view and 27 entries, y = 100 gives
        // 100 / 540 * 27 = 5. A small negative y truncates to 0, and y beyond the bottom gives an
        // index the range check below rejects.
        float y = event.getY();
        int oldIndex = selectedIndex;

        SideBarListener listener = this.listener;
        int newIndex = (int) (y / getHeight() * letters.length);

        switch (action) {
        case MotionEvent.ACTION_UP:
            // On release the background goes transparent and the hint hides, while the highlighted
            // entry stays.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            if (null != hintView) {
                hintView.setVisibility(View.INVISIBLE);
            }
            break;

        default:
            setBackgroundResource(R.color.bg_color2);
            // The listener is called only when the slice differs from the highlighted one. Because
            // selectedIndex changes only on a true result, a slice the listener rejected is
            // offered again on the next move.
            if (oldIndex != newIndex) {
                if (newIndex >= 0 && newIndex < letters.length) {
                    boolean selectResult = listener != null ? listener.onLetterSelected(letters[newIndex]) : false;

                    if (null != hintView) {
                        hintView.setText(letters[newIndex]);
                        hintView.setVisibility(View.VISIBLE);
                    }

                    if (selectResult) {
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
            }
            break;
        }

        // Always consumes the event so the bar keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division. Letter i's baseline sits at the bottom of its slice, singleHeight * (i
        // + 1), and the letter is centred horizontally by its measured width.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // 设置字体样式
            paint.setColor(getResources().getColor(R.color.text_1_color));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            // 13 sp converted to pixels and rounded, e.g. 26 at a scaled density of 2.
            paint.setTextSize((int) (13 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));// 以sp为单位
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            if (i == selectedIndex) {
                paint.setColor(getContext().getResources().getColor(R.color.scroll_red));
                int centerX = getWidth() / 2;
                // The circle's radius is half the view width; it is centred horizontally and
                // raised by half the letter's width from the baseline. The letter is then drawn in
                // white over it.
                canvas.drawCircle(centerX, yPos - paint.measureText(letters[i]) / 2, centerX, paint);
                paint.setColor(0xFFFFFFFF);
            }
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset on each pass, which is why colour, typeface and size are set again at the top
            // of the loop.
            paint.reset();
        }

    }

    /**
     * Required by OnScrollListener; scroll state is not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 列表超过一屏或已经滚动过时,才按第一个可见项同步选中的字母
        if ((totalItemCount > visibleItemCount) || !firstScroll) {
            // Once cleared, later scrolls sync even when the list fits on one screen.
            firstScroll = false;
            if (null != listener) {
                String firstLetter = listener.getLetter(firstVisibleItem);
                for (int i = 0; i < letters.length; i++) {
                    // The letter is upper-cased before comparing. The loop does not stop at a
                    // match, so the last matching entry wins, and a null or empty letter leaves
                    // the highlight unchanged.
                    if ((null != firstLetter) && !firstLetter.isEmpty() && letters[i].equals(firstLetter.toUpperCase())) {
                        selectedIndex = i;
                        invalidate();
                    }
                }
            }
        }
    }

}
