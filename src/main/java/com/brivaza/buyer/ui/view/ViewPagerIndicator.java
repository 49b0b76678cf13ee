/*
 * Draws a tab strip for a pager. The tabs come from a fixed layout and share the width equally,
 * and a line, triangle or bitmap marker is painted under the current tab at offsetX. The usual
 * setup chains inflateIndicators to build the tabs, then the style setters, then setViewPager,
 * which installs a page listener and an adapter that both hold this indicator. Marker size, colour
 * and vertical offset live in fields that onDraw reads.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.view.new_home_page.CustomViewPager;
import com.brivaza.lib.util.DensityUtil;

import java.util.ArrayList;

/**
 * @param <T>
 *            自定义项目类型，泛型
 */
public class ViewPagerIndicator<T extends View> extends LinearLayout {

    /**
     * 条框宽度
     */
    private int indicatorWidth = dpToPx(30);

    /**
     * 条框高度
     */
    private int indicatorHeight = dpToPx(1);

    /**
     * y方向偏移量
     */
    private int offsetY = 0;

    /**
     * 条框颜色
     */
    private int indicatorColor = 0xffff0000;

    /**
     * 绘制条框的画笔
     */
    private Paint paint;

    /**
     * 风格
     */
    private int style;

    /**
     * 每个条目的宽度
     */
    int itemWidth;

    /**
     * 条框显示位图
     */
    private Bitmap indicatorBitmap;

    /**
     * 列表
     */
    ArrayList<T> items;

    /**
     * x方向偏移
     */
    int offsetX;

    /**
     * ViewPager
     */
    CustomViewPager viewPager;

    /**
     * 条目选中监听
     */
    OnIndicatorChangeListener<T> listener;

    int tabHeight;

    /**
     * 条目总数
     */
    private int itemCount;

    public ViewPagerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 通知监听器选中的条目发生了切换
     */
    static void notifyItemChanged(ViewPagerIndicator indicator, int from, int to) {
        // Both indexes must be valid positions in items. Nothing happens without a listener.
        if (indicator.listener != null) {
            indicator.listener.onItemChanged((View) indicator.items.get(from),
                    (View) indicator.items.get(to));
        }
    }

    /**
     * 使用指示器来控制ViewPager
     * @param viewPager 分页控制器
     * @param tabLists 列表
     * @param fm 碎片管理
     * @return ViewPagerIndicator 指示器控制器
     */
    public final ViewPagerIndicator<T> setViewPager(final CustomViewPager viewPager,
            final ArrayList<Fragment> tabLists,
            final FragmentManager fm) {
        this.viewPager = viewPager;
        // The pager is stored before the null check, so a null pager leaves the field null and
        // then throws.
        if (this.viewPager == null)
            throw new NullPointerException("请为ViewPagerIndicator设置ViewPager");
        this.viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
        this.viewPager.setAdapter(new IndicatorPagerAdapter(this, fm, tabLists));
        return this;
    }

    /**
     * 设置条目选中状态监听器
     * @param l 监听器
     */
    public final void setListener(OnIndicatorChangeListener<T> l) {
        this.listener = l;
    }

    /**
     * 设置底部指示器位置偏移
     * @return 自身对象
     */
    public final ViewPagerIndicator<T> setOffsetY() {
        offsetY = dpToPx(38);
        return this;
    }

    /**
     * 获取指定位置的条目
     * @param position 位置
     */
    public final T getItem(int position) {
        // Returns null when no tabs were inflated; otherwise the position must be in range.
        if (items == null || items.isEmpty())
            return null;
        return items.get(position);
    }

    /**
     * 将指示条宽度设为69dp
     * @return 自身对象
     */
    public final ViewPagerIndicator<T> setWideStyle() {
        // Has no effect in bitmap style, where the marker size is left unchanged.
        if (style != IndicatorStyle.BITMAP) {
            indicatorWidth = dpToPx(69);
        }
        return this;
    }

    /**
     * 将指示条高度设为2dp
     * @return 自身对象
     */
    public final ViewPagerIndicator<T> setThinStyle() {
        if (style != IndicatorStyle.BITMAP) {
            indicatorHeight = dpToPx(2);
        }
        return this;
    }

    /**
     * 设置索引条目颜色
     * @param color 颜色值
     * @return 自身对象
     */
    public final ViewPagerIndicator<T> setIndicatorColor(int color) {
        indicatorColor = color;
        if (paint != null) {
            paint.setColor(indicatorColor);
        }
        return this;
    }

    /**
     * 创建指示器
     * @return 自身对象
     */
    @SuppressWarnings("unchecked")
    public final ViewPagerIndicator<T> inflateIndicators() {
        // Each call inflates the tab layout anew and appends its children to any existing items.
        // The children are removed from the inflated group first, because a view that still has a
        // parent cannot be added to this one.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.indicator_order_manager,
                null);
        if (items == null) {
            items = new ArrayList<T>();
        }
        // 加载条目
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            items.add((T) viewGroup.getChildAt(i));
        }
        viewGroup.removeAllViews();
        addItemViews(items);
        bindClicks(items);
        return this;
    }

    /**
     * 将指示条目添加到ViewGroup
     * @param items 添加目标集合
     */
    private void addItemViews(ArrayList<T> items) {
        itemCount = items.size();
        for (int i = 0; i < items.size(); i++) {
            // Width MATCH_PARENT with weight 1 splits the row evenly among the tabs, each 50 dp
            // tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50), 1.0F);
            params.gravity = Gravity.CENTER;
            View child = items.get(i);
            child.setLayoutParams(params);
            // Skips views already attached here, so a repeated call does not add them twice.
            if (child.getParent() != this) {
                this.addView(child);
            }
        }
        // Example: a 1080 px screen with no padding and 4 tabs gives 270 px per tab. With no tabs,
        // the division by zero throws.
        itemWidth = (DensityUtil.getScreenSize(getContext()).x - getPaddingRight() - getPaddingLeft()) / itemCount;
    }

    /**
     * 给指示器各个条目绑定单击事件
     * @param items 需要绑定的条目集合
     */
    private void bindClicks(ArrayList<T> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setOnClickListener(new IndicatorItemClickListener(this, i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is centred in a tab: with itemWidth 270 and indicatorWidth 60 it spans x 105 to
        // 165 plus offsetX, running from offsetY down indicatorHeight pixels. The triangle has its
        // base at the bottom and its apex at offsetY. The bitmap is drawn only when set.
        if (style == IndicatorStyle.LINE) {
            canvas.drawRect((itemWidth - indicatorWidth) / 2 + offsetX,
                    offsetY,
                    (itemWidth - indicatorWidth) / 2 + indicatorWidth
                            + offsetX,
                    (offsetY) + indicatorHeight, paint);
        } else if (style == IndicatorStyle.TRIANGLE) {
            Path path = new Path();
            path.moveTo((itemWidth - indicatorWidth) / 2 + offsetX, offsetY + indicatorHeight);
            path.lineTo((itemWidth + indicatorWidth) / 2 + offsetX, offsetY + indicatorHeight);
            path.lineTo(itemWidth / 2 + offsetX, offsetY);
            canvas.drawPath(path, paint);
        } else if (style == IndicatorStyle.BITMAP) {
            if (indicatorBitmap != null)
                canvas.drawBitmap(indicatorBitmap, (itemWidth - indicatorWidth) / 2 + offsetX,
                        offsetY, paint);
        }
    }

    /**
     * 初始化绘制工具
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(indicatorColor);
    }

    /**
     * dp转换为px
     */
    private int dpToPx(int dp) {
        float d = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half up, so 1 dp at density 1.5 gives 2 px.
        return (int) (dp * d + 0.5f);
    }

}
