/*
 * Builds a LinearLayout that holds one ImageView and one TextView and places the image left of,
 * right of, above or below the text for direction 0, 1, 2 or 3. Both constructors create the two
 * children through initViews and set sizes and margins, either from fixed dp values or from styled
 * attributes. Each ends with applyDirection, which sets orientation, margins and gravity and then
 * adds the children image-first or text-first. The public setters only change text, color,
 * drawable and tint on those existing children, because children are added only during
 * construction.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.Styleable;
import com.brivaza.lib.util.DensityUtil;

/**
 * 带图的 TextView
 * 
 * 通过 [direction] 指定图片方向：0 左、1 右、2 上、3 下
 * 通过[padding] 指定内部填充的大小
 * 通过[gap] 指定图片与文字之间的空隙大小
 */
@Deprecated
public class AllDirectionImageText extends LinearLayout {
	/**
	 * Fallback passed to getInt when the direction attribute is read; 0 puts the image on the
	 * left.
	 */
	private int defaultDirection = 0;

	// icon的大小
	private int iconSize;

	// 布局方向
	private int direction;
	// 内边距
	private int padding;

	// 间隔
	private int gap;

	/**
	 * Nothing reassigns this, so the programmatic constructor always takes the wrap branch: gap
	 * becomes 0 and the image is wrap-content wide and iconSize tall.
	 */
	private boolean wrapWidth = true;

	private ImageView imageView;
	private TextView textView;
	private LinearLayout.LayoutParams imageParams;
	private LinearLayout.LayoutParams textParams;
	private Context context;
	private int layoutMode;

	/**
	 * Programmatic constructor, the one ViewPagerIndicator uses. At density 2, iconSize is 50 px
	 * and gap is briefly 4 px before the wrap branch zeroes it.
	 */
	public AllDirectionImageText(Context context, int direction) {
		super(context);
		initViews(context);
		this.context = context;
		iconSize = DensityUtil.dipToPx(this.context, 25f);
		this.direction = direction;
		layoutMode = 3;
		gap = DensityUtil.dipToPx(this.context, 2f);
		if (wrapWidth) {
			gap = 0;
			imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, iconSize);
		} else {
			imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		}
		// Must run after imageParams exists, because applyDirection writes margins into it before
		// attaching it.
		applyDirection();
	}

	public AllDirectionImageText(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		// styled attributes
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AllDirectionImageText);
		// Must precede applyAttributes, since attribute handling sets drawable, text, color and
		// tint directly on the child views.
		initViews(context);
		applyAttributes(a);

		applyDirection();

		a.recycle();
	}

	private void initViews(Context context) {
		// init views
		imageView = new ImageView(context);
		textView = new TextView(context);
		textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Visits only the attributes present in the XML, dispatching on their index. Absent ones keep
	 * field defaults, so gap, padding and iconSize stay 0 on this path and an unset icon size
	 * gives a 0 by 0 image.
	 */
	private void applyAttributes(TypedArray a) {
		// apply attributes

		int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int index = a.getIndex(i);
			if (index == 3) {
				gap = (int) a.getDimension(index, 5);

			} else if (index == 4) {

				imageView.setImageDrawable(a.getDrawable(index));

			} else if (index == 6) {

				textView.setText(a.getString(index));

			} else if (index == 1) {

				textView.setTextColor(a.getColor(index, Color.WHITE));

			} else if (index == 0) {
				// The dimension arrives in pixels, so it is divided by scaledDensity and rounded
				// to get sp. For example, 30 px at scaledDensity 2 gives 15 + 0.5, truncated to 15
				// sp.
				textView.setTextSize((int) (a.getDimension(index, 15) / context.getResources().getDisplayMetrics().scaledDensity + 0.5f));

			} else if (index == 9) {

				iconSize = (int) a.getDimension(index, 35);

			} else if (index == 8) {

				direction = a.getInt(index, defaultDirection);

			} else if (index == 2) {

				padding = a.getDimensionPixelOffset(index, 5);

			} else if (index == 5) {
				int tint = a.getColor(index, 0);
				if (tint != 0) {
					imageView.setColorFilter(tint);
				}
			} else if (index == 7) {

				layoutMode = a.getInt(index, 3);
			}
		}

		// Rebuilt after the loop so it uses the final iconSize whatever order the attributes came
		// in; applyDirection then adds margins to this object.
		imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
	}

	/**
	 * Used only by the vertical directions: centers both children horizontally and applies padding
	 * on all four sides; the horizontal cases never apply padding.
	 */
	private void centerContent() {

		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		textParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.setPadding(padding, padding, padding, padding);

	}

	private void applyDirection() {
		// gap is already in pixels: getDimension and dipToPx both give pixels.

		// set the imageView and textView's params
		switch (direction) {
		// A direction outside 0 to 3 matches no case, so no child is added and the view stays
		// empty.
		case 0: // 图片在左
			setOrientation(LinearLayout.HORIZONTAL);
			// The margin goes only on the image side facing the text, so the gap lies between the
			// two children.
			imageParams.rightMargin = gap;
			textParams.gravity = Gravity.CENTER_VERTICAL;
			layoutImageFirst();
			break;
		case 1: // 图片在右
			setOrientation(LinearLayout.HORIZONTAL);
			imageParams.leftMargin = gap;
			textParams.gravity = Gravity.CENTER_VERTICAL;
			layoutTextFirst();
			break;
		case 2: // 图片在上
			setOrientation(LinearLayout.VERTICAL);
			imageParams.bottomMargin = gap;
			centerContent();
			layoutImageFirst();
			break;
		case 3: // 图片在下
			setOrientation(LinearLayout.VERTICAL);
			imageParams.topMargin = gap;
			centerContent();
			layoutTextFirst();
			break;
		}

	}

	/**
	 * Params are assigned before addView so each child enters with the margins and gravity
	 * prepared in applyDirection.
	 */
	private void layoutTextFirst() {
		// layout textView then imageView
		// set layoutParams
		applyLayoutParams();
		addView(textView);
		addView(imageView);

	}

	private void layoutImageFirst() {

		// layout imageView then textView
		// set layoutParams
		applyLayoutParams();
		addView(imageView);
		addView(textView);
	}

	private void applyLayoutParams() {
		imageView.setLayoutParams(imageParams);
		textView.setLayoutParams(textParams);
	}

	public final void setDefaultTextSize() {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}

	public final void setImageResource(int resId) {

		imageView.setImageDrawable(context.getResources().getDrawable(resId));
	}

	public final void setText(String text) {
		textView.setText(text);
	}

	public final void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * A nonzero color tints the icon, and 0 clears the filter; ViewPagerIndicator.resetTabs passes
	 * 0 to untint tabs.
	 */
	public final void setImageTint(int color) {
		if (color != 0 && imageView != null) {
			imageView.setColorFilter(color);
		} else {
			imageView.setColorFilter(null);
		}

	}
}
