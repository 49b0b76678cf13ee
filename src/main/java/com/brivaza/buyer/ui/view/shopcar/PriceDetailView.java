/*
 * Flash-sale panel built in code from a PriceData. It shows the range text, the sale price, the
 * struck-through regular price range and a tag, and counts down from the detail's expire time. A
 * Timer runs PriceDetailCountdownTask each second; the task updates the count fields here and
 * posts to countdownHandler. PriceDetailHandler then writes those fields into hourView, minView
 * and secView. The timer starts in the constructor, or on attach if there is none, and on detach
 * it is cancelled and queued handler messages are dropped.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.PriceData;
import com.brivaza.buyer.model.shopcar.EditShopColorSize.PriceDetail;
import com.brivaza.lib.util.StringUtils;

import java.util.Timer;

public final class PriceDetailView extends LinearLayout {

    private PriceData priceData;//活动价价格区间
    private PriceDetail priceDetail;//活动详情
    private String rangeText;

    /**
     * data must be non-null, because getPriceDetail is called on it before any check. The context
     * must be an Activity, because it is cast to read the display width.
     */
    public PriceDetailView(Context context, PriceData data, String rangeText) {
        super(context);
        this.priceData = data;
        this.priceDetail = data.getPriceDetail();
        this.rangeText = rangeText;

        LayoutInflater.from(context).inflate(R.layout.layout_price_detail_view, this, true);

        // The view is sized to the full display width in pixels, with wrapped height.
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LayoutParams(
                width, LayoutParams.WRAP_CONTENT);

        this.setLayoutParams(params);

        hourView = (TextView) this.findViewById(R.id.hour_view);
        minView = (TextView) this.findViewById(R.id.min_view);
        secView = (TextView) this.findViewById(R.id.sec_view);

        flashSalePriceView = (TextView) this.findViewById(R.id.flash_sale_price);
        flashSalePriceRangeView = (TextView) findViewById(R.id.flash_sale_price_range);
        flashSalePriceOriginalView = (TextView) findViewById(R.id.flash_sale_price_original);
        flashSaleTextView = (TextView) findViewById(R.id.flash_sale_text);

        if(priceDetail != null && priceData != null){
            flashSalePriceRangeView.setText(rangeText);
            flashSalePriceView.setText("￥" + StringUtils.formatDecimal2(priceDetail.getPrice() + ""));
            flashSalePriceOriginalView.setText("原价:￥" + priceData.getPriceLower() + "-" + priceData.getPriceUpper());
            // setFlags replaces the paint's existing flags, so anti-aliasing has to be set again
            // along with the strike-through.
            flashSalePriceOriginalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The countdown task decrements this value each second until zero and then keeps
            // showing 00:00:00.
            remainingSeconds = priceDetail.getExpireTime();
            flashSaleTextView.setText(priceDetail.getTag());

            // The null check keeps one timer per view. onAttachedToWindow makes the same check, so
            // attaching right after construction does not start a second timer.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new PriceDetailCountdownTask(this), 100, 1000);
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cleared the timer, this restarts the countdown from the current
        // remainingSeconds rather than from the original expire time.
        if (timer == null && priceDetail != null && priceData != null) {
            timer = new Timer();
            timer.schedule(new PriceDetailCountdownTask(this), 100, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any tick messages the task has already queued.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private TextView flashSalePriceView;
    private TextView flashSalePriceRangeView;
    private TextView flashSalePriceOriginalView;
    private TextView flashSaleTextView;

    private Timer timer;
    /**
     * These count fields are written on the timer thread and read by the handler. They are
     * package-private so the task and the handler can reach them.
     */
    int remainingSeconds;
    int days;
    int hours;
    int minutes;
    int seconds;

    /**
     * Handler bound to the looper of the thread that constructs the view, which is where
     * PriceDetailHandler's text updates run.
     */
    Handler countdownHandler = new Handler(new PriceDetailHandler(this));

    TextView hourView;
    TextView minView;
    TextView secView;

}
