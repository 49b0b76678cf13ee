package com.brivaza.buyer.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Button backgrounds drawn from one base colour, darker while pressed.
 */
public final class ButtonDrawables {

	private static final int[] PRESSED = { android.R.attr.state_pressed };
	private static final int[] NORMAL = {};

	/** Outline width of the alternate style, in pixels. */
	private static final int STROKE_WIDTH = 2;

	private ButtonDrawables() {
	}

	/** Filled with the colour. */
	public static Drawable createBackground(int color) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(PRESSED, new ColorDrawable(darker(color)));
		drawable.addState(NORMAL, new ColorDrawable(color));
		return drawable;
	}

	/** An outline in the colour on a clear ground, filled with the colour while pressed. */
	public static Drawable createAlternateBackground(int color) {
		GradientDrawable pressed = new GradientDrawable();
		pressed.setColor(color);
		pressed.setStroke(STROKE_WIDTH, color);
		GradientDrawable normal = new GradientDrawable();
		normal.setColor(Color.TRANSPARENT);
		normal.setStroke(STROKE_WIDTH, color);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(PRESSED, pressed);
		drawable.addState(NORMAL, normal);
		return drawable;
	}

	/** As createBackground, inset by padding pixels on every side. */
	public static Drawable createPaddedBackground(int color, int padding) {
		return new InsetDrawable(createBackground(color), padding);
	}

	/** The colour at 80 % brightness, same alpha. */
	private static int darker(int color) {
		return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
				Color.blue(color) * 4 / 5);
	}
}
