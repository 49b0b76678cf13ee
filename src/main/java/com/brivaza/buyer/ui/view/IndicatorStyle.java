/*
 * Integer constants for the indicator's drawing style; the private constructor stops this holder
 * from being instantiated.
 */
package com.brivaza.buyer.ui.view;

/**
 * ViewPagerIndicator 的指示条风格
 */
final class IndicatorStyle {

    /** 横线 */
    static final int LINE = 0;

    /** 三角形 */
    static final int TRIANGLE = 1;

    /** 位图 */
    static final int BITMAP = 2;

    private IndicatorStyle() {
    }
}
