/*
 * ImageSpan subclass whose own type lets expression images be found by class.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情的 Span
 */
 class ExpressionSpan extends ImageSpan {

     ExpressionSpan(Drawable d) {
        super(d);
    }

}
