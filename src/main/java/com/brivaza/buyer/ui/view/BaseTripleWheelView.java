/*
 * Horizontal layout of three vertical wheels inflated from one layout, each set to show five rows
 * without wrapping. Callers hand each wheel its list through setFirstItems, setSecondItems and
 * setThirdItems, which wrap the list in a new WheelAdapter with the shared text size.
 * getFirstIndex and its siblings read the position straight from the wheel, so the wheel holds the
 * current selection. The setters and resets return this for chaining.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.adapter.WheelAdapter;

import java.util.List;

/**
 * 自定义带有三轮的wheelview
 * 
 */
public class BaseTripleWheelView<T1, T2, T3> extends LinearLayout {

    /**
     * Each setter stores the list reference it was given here.
     */
    protected List<T1> firstItems;

    protected List<T2> secondItems;

    protected List<T3> thirdItems;


    /**
     * Rows shown at once by every wheel; applied only during construction.
     */
    private int visibleItemCount = 5;

    protected WheelVerticalView firstWheel;
    protected WheelVerticalView secondWheel;
    protected WheelVerticalView thirdWheel;

    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;

    private boolean firstFocusable = false;
    private boolean secondFocusable = false;
    private boolean thirdFocusable = false;

    /**
     * A dimension resource id, not a pixel size; it is passed as is to each WheelAdapter.
     */
    private int textSize = R.dimen.textSize_24;




    public BaseTripleWheelView(Context context) {
        this(context, null);
    }

    public BaseTripleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as root, so the layout's views are added under this LinearLayout and
        // the wheels can be found in it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_triplewheelview, this);
         this.firstWheel = (WheelVerticalView) contentView.findViewById(R.id.mFristWheelView);
         this.secondWheel = (WheelVerticalView) contentView.findViewById(R.id.mSecondWheelView);
         this.thirdWheel = (WheelVerticalView) contentView.findViewById(R.id.mThirdWheelView);

        // Every wheel starts at item 0 before any items exist.
        setupWheel(this.firstWheel, this.visibleItemCount);
        setupWheel(this.secondWheel, this.visibleItemCount);
        setupWheel(this.thirdWheel, this.visibleItemCount);

        if (this.firstItems != null && this.secondItems != null && this.thirdItems != null) {
            firstWheel.setViewAdapter(new WheelAdapter(getContext(), firstItems).setTextSize(textSize));
            secondWheel.setViewAdapter(new WheelAdapter(getContext(), secondItems).setTextSize(textSize));
            thirdWheel.setViewAdapter(new WheelAdapter(getContext(), thirdItems).setTextSize(textSize));
        }
    }


    /**
     * Non-cyclic means scrolling stops at the first and last item instead of wrapping around.
     */
    private static void setupWheel(WheelVerticalView wheel, int visibleItems) {
        wheel.setCurrentItem(0);
        wheel.setCyclic(false);
        wheel.setVisibleItems(visibleItems);
    }

    /**
     * Each call builds a new adapter for the wheel; the wheel's current position is not changed
     * here.
     */
    public final BaseTripleWheelView<T1, T2, T3> setFirstItems(List<T1> firstItems) {
        this.firstItems = firstItems;
        if (firstWheel != null) {
            firstWheel.setViewAdapter(new WheelAdapter(getContext(), this.firstItems).setTextSize(textSize));
        }
        return this;
    }

    /**
     * Resets both the stored index and the wheel itself to item 0.
     */
    public final BaseTripleWheelView<T1, T2, T3> resetSecondIndex() {
        this.secondIndex = 0;
        if (secondWheel != null) {
            secondWheel.setCurrentItem(0);
        }
        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> setSecondItems(List<T2> secondItems) {
        this.secondItems = secondItems;
        if (secondWheel != null) {
            secondWheel.setViewAdapter(new WheelAdapter(getContext(), this.secondItems).setTextSize(textSize));
        }

        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> resetThirdIndex() {
        this.thirdIndex = 0;
        if (thirdWheel != null) {
            thirdWheel.setCurrentItem(0);
        }

        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> setThirdItems(List<T3> thirdItems) {
        this.thirdItems = thirdItems;
        if (thirdWheel != null) {
            thirdWheel.setViewAdapter(new WheelAdapter(getContext(), this.thirdItems).setTextSize(textSize));
        }

        return this;
    }

    public final WheelVerticalView getFirstWheel() {
        return firstWheel;
    }

    public final WheelVerticalView getSecondWheel() {
        return secondWheel;
    }

    public final WheelVerticalView getThirdWheel() {
        return thirdWheel;
    }

    /**
     * Reads the wheel, not the firstIndex field, so it reflects scrolling done by the user.
     */
    public final int getFirstIndex() {
        return firstWheel.getCurrentItem();
    }

    public final int getSecondIndex() {
        return secondWheel.getCurrentItem();
    }

    public final int getThirdIndex() {
        return thirdWheel.getCurrentItem();
    }

}
