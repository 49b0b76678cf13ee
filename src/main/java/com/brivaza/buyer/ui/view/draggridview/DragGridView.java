/*
 * Grid that lets a user long-press a cell and drag a translucent copy of it to reorder items.
 * dispatchTouchEvent records the touched cell, snapshots it and schedules the long-press task.
 * Once dragging is set, onTouchEvent moves the floating image, asks the adapter to swap items and
 * hides the target cell; a pre-draw listener is then registered for the new layout. animateReorder
 * slides the shifted cells into place. The adapter must implement DragGridBaseAdapter, and
 * onMeasure must settle columnCount before any reorder animation uses it.
 */
package com.brivaza.buyer.ui.view.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.brivaza.lib.util.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

    /**
     * gridview竖向单元格的空间
     */
    int verticalSpacing;

    /**
     * 手指触屏的横坐标，相对于DragGridView
     */
    int downX;
    /**
     * 手指触屏的纵坐标，相对于DragGridView
     */
    int downY;
    /**
     * Latest finger position inside the grid during a drag, updated on each move.
     */
    private int moveX;
    int moveY;

    /**
     * 手指放下视图时，视图的位置
     */
    int dragPosition;

    /**
     * 手指按下位置对应的子视图
     */
    View dragView;

    /**
     * gridview的适配器
     */
    private DragGridBaseAdapter adapter;

    /**
     * 列宽
     */
    private int columnWidth;

    /**
     * 长按判定的延时
     */
    private long longPressDelay = 500L;

    /**
     * 当前是否处于拖动状态
     */
    boolean dragging = false;

    /**
     * 是否能重新拖动排列视图
     */
    boolean canReorder = true;

    /**
     * DragGridView的当前处理Handler
     */
    Handler handler = new Handler();

    /**
     * Android手机震动器
     */
    Vibrator vibrator;

    /**
     * 窗口管理，主要用于拖动视图
     */
    WindowManager windowManager;

    /**
     * gridview的列数
     */
    int columnCount;

    /**
     * 状态栏高度
     */
    int statusBarHeight;

    /**
     * horizontalSpacing, verticalSpacing, columnWidth and columnCount are stored by the overridden
     * setters. Because these fields have no initialiser, values stored while the GridView
     * constructor runs are kept.
     */
    int horizontalSpacing;
    /**
     * Layout and view of the floating copy added to the window. dragImage is null whenever no copy
     * is shown.
     */
    WindowManager.LayoutParams dragParams;
    ImageView dragImage;
    /**
     * Auto-scroll edges at 4/5 and 1/5 of the grid height, set on each down; for a 1000 px grid
     * they are 800 and 200.
     */
    int bottomScrollEdge;
    Runnable dragScrollRunnable;
    int topScrollEdge;
    /**
     * Snapshot of the pressed cell, taken on down before any long press is confirmed.
     */
    Bitmap dragBitmap;

    /**
     * 判断是否重设了列
     */
    private boolean numColumnsSet;

    /**
     * 触屏touch开始时，Y轴的偏移量
     */
    int touchOffsetY;

    /**
     * 触屏touch开始时，X轴的偏移量
     */
    int touchOffsetX;

    /**
     * 触屏原始Y轴坐标和DragGridView左上角纵坐标差
     */
    int rawOffsetY;

    /**
     * 触屏原始X轴坐标和DragGridView左上角横坐标差
     */
    int rawOffsetX;

    /**
     * 长按触发的任务
     */
    private Runnable longPressRunnable;

    /**
     * @param context 上下文
     */
    public DragGridView(Context context) {
        this(context, null);
    }

    /**
     * @param context 上下文
     * @param attrs 属性
     */
    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 样式
     */
    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both tasks hold this view and run through handler, which is bound to the looper of the
        // thread that built the view.
        longPressRunnable = new LongPressRunnable(this); // 创建长按任务
        dragScrollRunnable = new DragScrollRunnable(this); // 创建滑动任务
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        statusBarHeight = DensityUtil.getStatusBarHeight(context);
        // numColumnsSet is true here only if super() applied a column count from the layout;
        // otherwise columnCount starts at -1 (auto).
        if (!numColumnsSet) {
            // -1 means auto: onMeasure replaces it with a fitted count on the first measure.
            columnCount = -1;
        }
    }

    /**
     * Animates a view from the given offset back to its laid-out place, so an item the adapter has
     * already moved appears to slide from its old slot.
     */
    static AnimatorSet createTranslateAnimator(View view, float fromX, float fromY) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", new float[] {
                fromX, 0.0F
        });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", new float[] {
                fromY, 0.0F
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[] {
                animatorX, animatorY
        });
        return animatorSet;
    }

    /**
     * 进入拖动状态
     */
    static void startDragging(DragGridView view) {
        view.dragging = true;
    }

    /**
     * 拖动换位后，为位于两个位置之间的条目播放移位动画
     */
    static void animateReorder(DragGridView view, int from, int to) {
        // Cells between from and to, not including to, each move one slot, and offscreen cells are
        // skipped. With 4 columns and a forward move from 3, the cell now at 3 came from position
        // 4 on the next row. It therefore starts 3 × (width + spacing) to the left and one row
        // down. columnCount must be positive here.
        boolean forward = to > from;
        List<Animator> animators = new LinkedList<>();
        if (forward) {
            for (; from < to; from++) {
                View childAt = view.getChildAt(from - view.getFirstVisiblePosition());
                if (childAt != null) {
                    if ((from + 1) % view.columnCount == 0) {
                        // 行尾的条目需要跨行移动
                        animators.add(createTranslateAnimator(childAt,
                                -(childAt.getWidth() + view.horizontalSpacing) * (view.columnCount - 1),
                                childAt.getHeight() + view.verticalSpacing));
                    } else {
                        animators.add(createTranslateAnimator(childAt,
                                childAt.getWidth() + view.horizontalSpacing, 0.0F));
                    }
                }
            }
        } else {
            for (; from > to; from--) {
                View childAt = view.getChildAt(from - view.getFirstVisiblePosition());
                if (childAt != null) {
                    // Backward moves mirror this: a cell in the first column came from the last
                    // column of the row above.
                    if (from % view.columnCount == 0) {
                        // 行首的条目需要跨行移动
                        animators.add(createTranslateAnimator(childAt,
                                (childAt.getWidth() + view.horizontalSpacing) * (view.columnCount - 1),
                                -childAt.getHeight() - view.verticalSpacing));
                    } else {
                        animators.add(createTranslateAnimator(childAt,
                                -childAt.getWidth() - view.horizontalSpacing, 0.0F));
                    }
                }
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new ReorderAnimatorListener(view));
        animatorSet.start();
    }

    /**
     * 在窗口中创建跟随手指移动的拖动图像
     */
    static void createDragImage(DragGridView view, Bitmap bitmap, int x, int y) {
        view.dragParams = new WindowManager.LayoutParams();
        view.dragParams.format = PixelFormat.TRANSLUCENT;
        view.dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Places the copy over the cell on screen: touch coordinate minus the offset into the cell
        // plus the grid's screen offset. Example for y: touch y 400 in a grid whose touch is at
        // raw y 700, 50 px into the cell, with a 75 px status bar, gives 400 - 50 + 300 - 75 =
        // 575.
        view.dragParams.x = x - view.touchOffsetX + view.rawOffsetX;
        view.dragParams.y = y - view.touchOffsetY + view.rawOffsetY - view.statusBarHeight;
        view.dragParams.alpha = 0.55F;
        view.dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        view.dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay takes no touches or focus, so the gesture keeps reaching the grid.
        view.dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        view.dragImage = new ImageView(view.getContext());
        view.dragImage.setImageBitmap(bitmap);
        view.windowManager.addView(view.dragImage, view.dragParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Touches outside any cell, or on cells the adapter reports as not draggable, get
                // default handling and never schedule a long press.
                dragPosition = pointToPosition(downX, downY);
                if (dragPosition == INVALID_POSITION) {
                    return super.dispatchTouchEvent(event);
                }
                if (!adapter.isDraggable(dragPosition)) {
                    return super.dispatchTouchEvent(event);
                }
                dragView = getChildAt(dragPosition - getFirstVisiblePosition());
                // The long press fires after longPressDelay (500 ms) unless a move out of the
                // cell, an up or a cancel removes it first.
                handler.postDelayed(longPressRunnable, longPressDelay);
                // 触摸点到视图顶部的距离
                touchOffsetY = downY - dragView.getTop();
                // 触摸点到视图左边的距离
                touchOffsetX = downX - dragView.getLeft();
                // 屏幕坐标与控件坐标在Y轴上的差值
                rawOffsetY = ((int) (event.getRawY() - downY));
                // 屏幕坐标与控件坐标在X轴上的差值
                rawOffsetX = ((int) (event.getRawX() - downX));
                // 设置滑动边界为控件高度的1/5和4/5
                topScrollEdge = (getHeight() / 5);
                bottomScrollEdge = (getHeight() * 4 / 5);
                dragView.setDrawingCacheEnabled(true);
                // Bitmap.createBitmap copies the drawing cache, so the snapshot survives the cache
                // being destroyed right after.
                dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
                dragView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动时手指的当前位置
                int curX = (int) event.getX();
                int curY = (int) event.getY();
                ViewParent viewParent = getParent();
                if (viewParent != null) {
                    // Stops a scrolling parent from stealing the gesture while the finger may be
                    // about to drag.
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                boolean inBounds = false;
                if (dragView != null) {
                    int left = dragView.getLeft();
                    int top = dragView.getTop();
                    if (curX < left || curX > left + dragView.getWidth() || curY < top
                            || curY > top + dragView.getHeight()) {
                        // 移动时的X轴坐标在视图的左右边界之外
                        // 或者Y轴坐标在视图的上下边界之外
                        inBounds = false;
                    } else {
                        inBounds = true;
                    }
                }
                if (!inBounds) {
                    // 如果移动时超出了视图边界，那么移除长按任务
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting the finger cancels a pending long press and stops the auto-scroll task.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(dragScrollRunnable);
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Auto column count: the number of column widths that fit, reduced until the columns plus
        // spacing fit. Example: 1000 px wide with columnWidth 240 and spacing 20 gives 1000 / 240
        // = 4, but 3*20 + 960 = 1020 > 1000, so the count drops to 3 (760 fits). Without a column
        // width the count is 2. It is computed once and then kept.
        if (columnCount == -1) {
            if (columnWidth > 0) {
                int maxWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                        - getPaddingRight(), 0);
                columnCount = maxWidth / columnWidth;
                if (columnCount > 0) {
                    while ((columnCount != 1)
                            && ((columnCount - 1) * this.horizontalSpacing + columnWidth
                                    * columnCount > maxWidth)) {
                        columnCount -= 1;
                    }
                } else {
                    columnCount = 1;
                }
            } else {
                columnCount = 2;
            }
        }
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the grid measure the full height of all
        // rows, so it shows every item inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a drag, or before the floating image exists, touches behave as in a normal grid.
        if (!dragging || dragImage == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the drag: the hidden cell is shown again, the adapter's hidden position is
                // cleared with -1, and the overlay is removed from the window.
                View childAt = getChildAt(dragPosition - getFirstVisiblePosition());
                if (childAt != null) {
                    childAt.setVisibility(VISIBLE);
                }
                adapter.setHiddenPosition(-1);
                if (dragImage != null) {
                    windowManager.removeView(dragImage);
                    dragImage = null;
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                int x = moveX, y = moveY;
                // 计算显示视图的位置
                dragParams.x = x - touchOffsetX + rawOffsetX;
                dragParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
                // 更新显示视图的位置
                windowManager.updateViewLayout(dragImage, dragParams);
                // 计算移动目标和移动源的位置
                int pointToPosition = pointToPosition(x, y);
                // isDraggable is called before the INVALID_POSITION test, so the adapter must
                // accept -1. A swap happens only onto another draggable cell while canReorder is
                // true. The new slot is hidden, and the pre-draw listener, given the target
                // position, runs once the adapter's change is laid out.
                if (adapter.isDraggable(pointToPosition) && pointToPosition != dragPosition
                        && pointToPosition != INVALID_POSITION && canReorder) {
                    adapter.reorderItems(dragPosition, pointToPosition);
                    adapter.setHiddenPosition(pointToPosition);
                    final ViewTreeObserver observer = getViewTreeObserver();
                    observer.addOnPreDrawListener(new PreDrawListener(this, observer,
                            pointToPosition));
                }
                // The scroll task is posted again on every move while dragging.
                handler.post(dragScrollRunnable);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter runs first, so a non-matching or null adapter is already set on the
        // grid when the exception is thrown.
        if (!(adapter instanceof DragGridBaseAdapter)) {
            throw new IllegalStateException(
                    "the adapter must implement DragGridBaseAdapter");
        }
        this.adapter = (DragGridBaseAdapter) adapter;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumnsSet = true;
        // numColumns may be AUTO_FIT (-1), which onMeasure then resolves like the unset case.
        this.columnCount = numColumns;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        super.setVerticalSpacing(verticalSpacing);
        this.verticalSpacing = verticalSpacing;
    }

}
