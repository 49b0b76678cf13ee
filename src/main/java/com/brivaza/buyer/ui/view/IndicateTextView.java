/*
 * Draws a text view with an arrow bitmap just right of its text, choosing up or down from reversed
 * and an alternate bitmap when selected. Selection is kept in its own field and also passed to the
 * base view. Each draw measures the text with a Paint set to the current text size, so the arrow
 * follows the text's width.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 顶部textView,带提示,或者箭头的
 *
 */

public class IndicateTextView extends TextView
{
    private Paint paint = null;
    private Bitmap arrowUp = null;
    private Bitmap arrowDown = null;
    /**
     * Selected-state bitmaps; initView points them at the same arrows, so selection alone does not
     * change the drawn icon.
     */
    private Bitmap altArrowUp;
    private Bitmap altArrowDown;
    private int indicatorColor;
    private Context context = null;
    private boolean reversed = false;

    /**
     * Holds a color resource id, not a color value, resolved through getColor; indicatorColor is
     * the same kind of id.
     */
    private int textColor;

    private boolean selected = false;

    public IndicateTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public IndicateTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        drawableStateChanged();
        this.paint = new Paint();
        this.context = context;
        this.arrowUp = Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.icon_arrow_up));
        this.arrowDown = Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.icon_arrow_down));
        this.altArrowUp = this.arrowUp;
        this.altArrowDown = this.arrowDown;
        this.textColor = R.color.textColor_normal_3;
        this.indicatorColor = R.color.textColor_normal_3;
        setTextColor(getResources().getColor(this.textColor));
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        super.setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setTextSize(getTextSize());
        int mWidth = (int) paint.measureText(getText().toString());
        int left = this.getHeight() / 2;
        int right = this.getWidth() - mWidth;
        int x = 0;
        int y = 0;
        // left is half the view height and right is the space the text leaves free; e.g. height
        // 40, width 200, text 80 give left 20 and right 120, so x = 80 + 60 + 5 = 145 and y = 15,
        // putting the arrow's top 5 px above the vertical centre.
        if (left - right == 0)
        {
            x = mWidth + 20;
            y = left - 5;
        }
        else
        {
            x = mWidth + right / 2 + 5;
            y = left - 5;
        }
        if (reversed)
        {
            if (selected)
            {
                canvas.drawBitmap(altArrowUp, x, y, paint);
            }
            else
            {
                canvas.drawBitmap(arrowUp, x, y, paint);
            }
        }
        else
        {
            if (selected)
            {
                canvas.drawBitmap(altArrowDown, x, y, paint);
            }
            else
            {
                canvas.drawBitmap(arrowDown, x, y, paint);
            }
        }
    }
}
