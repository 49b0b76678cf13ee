/*
 * Extends Button: one icon is attached as a compound drawable on the left, top, right or bottom,
 * over a background built from a base color and style. applyAttributes runs once from the XML
 * constructor: it reads each attribute, builds the background through ButtonDrawables, then sizes
 * and attaches the icon. When autoPadding is on, onMeasure recomputes padding after each measure
 * pass so icon and text sit centered along the icon's axis. The single-context constructor reads
 * no attributes and keeps field defaults.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivaza.buyer.Styleable;
import com.brivaza.buyer.util.ButtonDrawables;

/**
 * 可在左、上、右、下放置图标的按钮，可自动计算内边距使内容居中
 */
public class PowerButton extends Button {
	private Drawable iconDrawable;
	private boolean autoPadding = true;
	/**
	 * Initializers like this run after the Button constructor, so getContext already works inside
	 * dpToPx.
	 */
	private int iconSize = dpToPx(50);
	private boolean iconOnSide = true;
	private int iconTint;
	private Drawable leftDrawable;
	// 0 - none, 1 - left, 2 - right, 3 - top, 4 - bottom
	private int iconPosition = 0;
	private int innerPadding = dpToPx(5);
	private int rightIconSize;
	private int leftIconSize;
	private int bottomIconSize;
	private int topIconSize;
	private int baseColor = Color.parseColor("#545454");
	private int backgroundStyle;

	private Drawable backgroundDrawable;

	public PowerButton(Context context) {
		super(context, null);
	}

	private int dpToPx(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 50 dp at density 2 gives 100 px.
		return (int) ((float) dp * density + 0.5F);
	}

	public PowerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(attrs,
					Styleable.PowerButton);
			applyAttributes(a);
		} finally {
			a.recycle();
		}
	}

	private void applyAttributes(TypedArray a) {

		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int index = a.getIndex(i);
			if (index == 0) {
				this.baseColor = a.getColor(index, this.baseColor);

			} else if (index == 8) {

				// The background is built on the spot from baseColor and innerPadding as they
				// stand now, so values for those attributes read later in the loop do not reach
				// it.
				this.backgroundStyle = a.getInteger(index, 1);

				switch (backgroundStyle) {
				case 1:
					this.backgroundDrawable = ButtonDrawables
							.createBackground(this.baseColor);
					break;
				case 2:
					this.backgroundDrawable = ButtonDrawables
							.createAlternateBackground(this.baseColor);
					break;
				case 3:
					this.backgroundDrawable = ButtonDrawables.createPaddedBackground(
							this.baseColor, this.innerPadding);
					break;
				// Any other style leaves backgroundDrawable as it was, null the first time, and
				// that value is still applied below.
				default:
					break;
				}

				setBackgroundDrawable(this.backgroundDrawable);

			} else if (index == 6) {
				this.iconSize = (int) a.getDimension(index, dpToPx(60));
			}
			else if (index == 7) {
				this.autoPadding = a.getBoolean(index, true);
			}
			else if (index == 1) {// iconColor
				this.iconTint = a.getColor(index, this.iconTint);
			} else if (index == 4) {
				// Each icon attribute overwrites iconDrawable and iconPosition, so the last one
				// read wins; only the left icon is also kept in leftDrawable, so it can be shown
				// beside a right icon.
				this.iconPosition = 1;
				this.iconDrawable = a.getDrawable(index);
				this.leftDrawable = this.iconDrawable;
			} else if (index == 5) {
				this.iconPosition = 2;
				this.iconDrawable = a.getDrawable(index);
			} else if (index == 2) {
				this.iconPosition = 3;
				this.iconDrawable = a.getDrawable(index);
			} else if (index == 3) {
				this.iconPosition = 4;
				this.iconDrawable = a.getDrawable(index);
			} else if (index == 10) {
				this.leftIconSize = (int) a.getDimension(index,
						this.leftIconSize);
			} else if (index == 11) {
				this.rightIconSize = (int) a.getDimension(index,
						this.rightIconSize);
			} else if (index == 12) {
				this.topIconSize = (int) a.getDimension(index, this.topIconSize);
			} else if (index == 13) {
				this.bottomIconSize = (int) a.getDimension(index,
						this.bottomIconSize);
			} else if (index == 9) {
				this.innerPadding = (int) a.getDimension(index, this.innerPadding);
			}
		}
		if (this.iconDrawable != null) {
			// setCompoundDrawables draws with the bounds set here, so a square of iconSize is the
			// default, replaced below by a nonzero per-side size.
			this.iconDrawable.setBounds(0, 0, this.iconSize, this.iconSize);
			if (this.iconPosition == 1) {
				this.iconOnSide = true;
				if (this.leftIconSize != 0) {
					this.iconDrawable.setBounds(0, 0, this.leftIconSize,
							this.leftIconSize);
				}
				setCompoundDrawables(this.iconDrawable, null, null, null);
			} else if (this.iconPosition == 4) {
				this.iconOnSide = false;
				if (this.bottomIconSize != 0) {
					this.iconDrawable.setBounds(0, 0, this.bottomIconSize,
							this.bottomIconSize);
				}
				setCompoundDrawables(null, null, null, this.iconDrawable);
			} else  if (this.iconPosition == 2) {
				this.iconOnSide = true;
				if (this.rightIconSize != 0) {
					this.iconDrawable.setBounds(0, 0, this.rightIconSize,
							this.rightIconSize);
				}
				if (this.leftDrawable != null) {
					// The left icon shown with a right icon uses leftIconSize, or iconSize when
					// that is 0.
					int leftSize = (this.leftIconSize != 0) ? this.leftIconSize
							: this.iconSize;
					this.leftDrawable.setBounds(0, 0, leftSize, leftSize);
				}
				setCompoundDrawables(this.leftDrawable, null, this.iconDrawable,
						null);
			} else if (this.iconPosition == 3) {
				this.iconOnSide = false;
				if (this.topIconSize != 0) {
					this.iconDrawable.setBounds(0, 0, this.topIconSize,
							this.topIconSize);
				}
				setCompoundDrawables(null, this.iconDrawable, null, null);
			}
		}
	}

	/**
	 * Padding is derived from the measured size just computed, using iconSize rather than any
	 * per-side size. With no icon, iconOnSide stays true and the side formula still subtracts
	 * iconSize.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int textWidth;
		int padding;
		if (autoPadding) {
			if (iconOnSide) {
				// Free width is split evenly left and right: width 300, icon 100, drawable padding
				// 0 and text 80 leave 120, so 60 px each side.
				textWidth = (int) (getMeasuredWidth() - iconSize - getCompoundDrawablePadding() - getPaint().measureText(getText().toString()));
				padding = textWidth / 2;
				setPadding(padding, 0, padding, 0);
			} else {
				// Free height uses 1.5 times the text size as the text height: height 200, icon
				// 100, padding 0 and text size 30 give 55, halved by integer division to 27 px top
				// and bottom.
				textWidth = (int) (getMeasuredHeight() - iconSize
						- getCompoundDrawablePadding() - getPaint().getTextSize()
						* 1.5D) / 2;
				setPadding(0, textWidth, 0, textWidth);
			}
		}
	}
}
