/*
 * Lays out a horizontal row of tab views and draws a filled shape under the current tab, following
 * a ViewPager. Tabs come from XML children, resized in onFinishInflate, or from setItems, which
 * builds one AllDirectionImageText per IndicatorInfo; both paths then attach click listeners.
 * setViewPager installs a PageChangeListener and selects tab 0, and onPageScrolled turns the pager
 * position into scrollOffset and scrolls the row. onSizeChanged builds the indicator path and its
 * start x, which dispatchDraw uses. Each tab is as wide as the screen divided by visibleCount, so
 * further tabs lie off screen until the row scrolls.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.Styleable;
import com.brivaza.buyer.model.home.new_home.IndicatorInfo;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
	private Paint paint;
	private Path indicatorPath;
	/**
	 * shapeType is static, so attributes or setters on one indicator change every indicator.
	 */
	int normalColor = 0x77ffffff;
	private int selectedColor = 0xffffffff;
	private int unselectedColor;
	private int indicatorColor;
	/**
	 * Share of one tab's width the indicator covers, 0.9 / tabCount; 6 tabs give 0.15.
	 */
	private float widthRatio;
	private int tabCount;
	/**
	 * Number of tabs sharing the screen width; tab widths, offsets and the indicator start are all
	 * divided by it.
	 */
	private int visibleCount = 3;
	private float scrollOffset;
	private int indicatorWidth;
	private int peakHeight;
	private static int shapeType = 0;
	/**
	 * Upper limit on indicatorWidth, applied in onSizeChanged.
	 */
	private int maxIndicatorWidth;
	private List<IndicatorInfo> infos;
	private int directionType;
	/**
	 * X of the indicator's left edge under tab 0, before scrollOffset is added.
	 */
	private int startX;
	private Context context;

	public ViewPagerIndicator(Context context) {
		this(context, null);
		this.context = context;
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ViewPagerIndicator);
		applyAttributes(a);
		// Assigned after applyAttributes only when attributes 0 and 7 are not set.
		if (!a.hasValue(0)) {
			unselectedColor = normalColor;
		}
		if (!a.hasValue(7)) {
			indicatorColor = selectedColor;
		}
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(indicatorColor);
		paint.setStyle(Paint.Style.FILL);
		// Rounds the path's corners with a 3 px radius.
		paint.setPathEffect(new CornerPathEffect(3));

	}

	private void applyAttributes(TypedArray a) {
		int N = a.getIndexCount();

		for (int i = 0; i < N; i++) {
			int index = a.getIndex(i);

			if (index == 2) {
				visibleCount = a.getInt(index, 3);
			} else if (index == 5) {
				shapeType = a.getInt(index, shapeType);
			} else if (index == 3) {
				tabCount = a.getInt(index, 6);
				// widthRatio is computed only when this attribute is present; otherwise it stays
				// 0.
				widthRatio = 0.9f / tabCount;
			} else if (index == 4) {
				selectedColor = a.getColor(index, selectedColor);
			} else if (index == 1) {
				normalColor = a.getColor(index, normalColor);
			} else if (index == 6) {
				directionType = a.getInt(index, 2);
			} else if (index == 0) {
				unselectedColor = a.getColor(index, selectedColor);
			} else if (index == 7) {
				indicatorColor = a.getColor(index, selectedColor);
			}
		}
		// Screen width is integer-divided by 3 and then scaled: 1080 px with ratio 0.15 gives 360
		// * 0.15 = 54.
		maxIndicatorWidth = (int) (getScreenWidth() / 3 * widthRatio);
		if (visibleCount < 0) {
			visibleCount = 3;
		}
	}

	private void attachClickListeners() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Each listener gets this indicator and the tab's index.
			getChildAt(i).setOnClickListener(new TabClickListener(this, i));
		}
	}

	// 将所有标签恢复为未选中的文字颜色，并清除图标着色
	static void resetTabs(ViewPagerIndicator indicator) {
		// Only AllDirectionImageText children are changed; setImageTint(0) clears their icon
		// filter.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			View view = indicator.getChildAt(i);
			if (view instanceof AllDirectionImageText) {
				((AllDirectionImageText) view).setTextColor(indicator.normalColor);
				((AllDirectionImageText) view).setImageTint(0);
			}
		}
	}

	private int getScreenWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public final void resetVisibleCount() {
		visibleCount = 3;
	}

	/**
	 * Changes only the given tab: its text gets selectedColor and its icon is tinted with
	 * unselectedColor; the other tabs are not touched.
	 */
	protected final void selectTab(int position) {
		View view = getChildAt(position);
		if (view instanceof AllDirectionImageText) {
			((AllDirectionImageText) view).setTextColor(selectedColor);
			((AllDirectionImageText) view).setImageTint(unselectedColor);
		}
	}

	public final void onPageScrolled(int position, float positionOffset) {
		// getWidth is integer-divided first: width 1080, 3 visible tabs, position 1 and offset 0.5
		// give 360 * 1.5 = 540.
		scrollOffset = getWidth() / visibleCount * (position + positionOffset);

		int tabWidth = getScreenWidth() / visibleCount;

		// The row scrolls only while moving forward from position visibleCount - 2 on, and only
		// when there are more tabs than fit. For example, with 3 visible and tabWidth 360,
		// position 2 and offset 0.5 scroll to 180 + 360 = 540; with 1 visible the subtraction
		// would go negative, so the plain position is used.
		if (positionOffset > 0 && position >= visibleCount - 2 && getChildCount() > visibleCount) {
			if (visibleCount != 1)// ScrollTo
			{
				this.scrollTo((int) (tabWidth * positionOffset) + (position - (visibleCount - 2)) * tabWidth, 0);
			} else {
				this.scrollTo((int) (tabWidth * positionOffset) + position * tabWidth, 0);
			}
		}
		// Redraws so dispatchDraw places the indicator at the new scrollOffset.
		invalidate();
	}

	/**
	 * Takes color resource ids, where 0 keeps the current color; tabs already built keep their old
	 * text color.
	 */
	public final void setColors(int normalId, int selectedId) {
		if (selectedId != 0) {
			selectedColor = context.getResources().getColor(selectedId);
		}
		if (normalId != 0) {
			normalColor = context.getResources().getColor(normalId);
		}
	}

	/**
	 * Returned from the getHandler override below instead of the view's own handler.
	 */
	public Handler handler = new BackClickListener(this);

	// 引入ViewPager
	public ViewPager viewPager;

	public final void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		// setOnPageChangeListener replaces any listener set before on this pager.
		pager.setOnPageChangeListener(new PageChangeListener(this));
		this.viewPager.setCurrentItem(0);
		selectTab(0);
	}

	/**
	 * A null or empty list keeps the current tabs; otherwise all children are replaced.
	 */
	public final void setItems(List<IndicatorInfo> list) {

		if (list == null || list.size() <= 0) {
			return;
		} else {
			removeAllViews();
			this.infos = list;
			for (IndicatorInfo info : infos) {
				AllDirectionImageText view;

				// directionType 1 to 4 maps to image directions 0 to 3; any other value, including
				// the default 0 when the attribute is unset, puts the image on the left.
				switch (directionType) {
				case 1:
					view = new AllDirectionImageText(getContext(), 0);
					break;
				case 2:
					view = new AllDirectionImageText(getContext(), 1);
					break;
				case 3:
					view = new AllDirectionImageText(getContext(), 2);
					break;
				case 4:
					view = new AllDirectionImageText(getContext(), 3);
					break;

				default:
					view = new AllDirectionImageText(getContext(), 0);
					break;
				}

				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.width = (getScreenWidth() / visibleCount);
				if (info.getIconid() != 0) {
					view.setImageResource(info.getIconid());
				} else {
					// Without an icon id the image child is removed, so the tab shows text alone.
					for (int i = 0; i < view.getChildCount(); i++) {
						View v = view.getChildAt(i);
						if (v instanceof ImageView) {
							view.removeView(v);
						}
					}
				}
				view.setGravity(Gravity.CENTER);
				view.setTextColor(normalColor);
				view.setText(info.getTitle());
				view.setDefaultTextSize();

				view.setLayoutParams(params);
				addView(view);
			}
			attachClickListeners();
		}

	}

	/**
	 * shapeType is static, so this resets the shape for every indicator, not just this one.
	 */
	public final void resetShape() {
		shapeType = 0;
		widthRatio = 0.9f / tabCount;
	}

	public final void setUnselectedColor(int color) {
		if (color != 0) {
			unselectedColor = context.getResources().getColor(color);
		}
	}

	/**
	 * A resource id of 0 sets color value 0, which is fully transparent in ARGB.
	 */
	public final void setIndicatorColor(int color) {
		if (color != 0) {
			indicatorColor = context.getResources().getColor(color);
		} else {
			indicatorColor = color;
		}
		paint.setColor(indicatorColor);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();

		// The path has negative y values, so after moving to the bottom edge it draws upward into
		// the view, shifted right by startX plus the scroll offset.
		canvas.translate(this.startX + this.scrollOffset, this.getHeight() + 1f);
		canvas.drawPath(indicatorPath, paint);
		canvas.restore();
		// Children are drawn after the indicator, so they paint over it where they overlap.
		super.dispatchDraw(canvas);
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	int lastPosition;
	ViewPager.OnPageChangeListener pageListener;
	float pendingOffset;

	/**
	 * 设置子 View 的宽度并绑定点击事件
	 */
	@Override
	protected void onFinishInflate() {
		Log.e("TAG", "onFinishInflate");
		super.onFinishInflate();
		// With no XML children, nothing is resized and no listeners are attached.
		int count = getChildCount();
		if (count == 0)
			return;

		LinearLayout.LayoutParams layoutParams = null;
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			layoutParams = (LayoutParams) view.getLayoutParams();
			// Weight is cleared so the fixed width applies; the cast requires each child to have
			// LinearLayout params.
			layoutParams.weight = 0;
			layoutParams.width = getScreenWidth() / visibleCount;
			view.setLayoutParams(layoutParams);
		}
		attachClickListeners();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Width 1080, 3 visible and ratio 0.15 give 360 * 0.15 = 54, then capped by
		// maxIndicatorWidth.
		indicatorWidth = (int) ((w / visibleCount) * widthRatio);
		indicatorWidth = Math.min(maxIndicatorWidth, indicatorWidth);
		indicatorPath = new Path();
		indicatorPath.moveTo(0, -10);
		indicatorPath.lineTo(indicatorWidth, -10);
		switch (shapeType) {
		case 0:
			// Shape 0 is a bar 5 px tall between y -10 and -15. peakHeight is computed here but
			// only shape 1 uses it for drawing.
			peakHeight = (int) ((indicatorWidth / 5) / Math.sqrt(2));
			indicatorPath.lineTo(indicatorWidth, -5 - 10);
			indicatorPath.lineTo(0, -5 - 10);
			break;
		case 1:
			// Shape 1 is a triangle: for width 54 the apex is at (27, -19), since 27 / √2 ≈ 19.09
			// truncates to 19.
			peakHeight = (int) ((indicatorWidth / 2) / Math.sqrt(2));
			indicatorPath.lineTo(indicatorWidth / 2, -peakHeight);
			break;
		// Any other shapeType leaves only the base line, which encloses no area, so nothing is
		// filled.
		default:
			break;
		}
		indicatorPath.close();

		// Centers the indicator under tab 0: 360 / 2 - 54 / 2 = 153.
		startX = (getWidth() / visibleCount) / 2 - indicatorWidth / 2;
	}

}
