/*
 * Shows one order in a list: a status label with an optional dot, a time, a short profile text and
 * a row of three square thumbnails. The two-argument constructor inflates the layout and creates
 * the three image views, then sizes them from the screen width, so initViews must run before
 * layoutImages. Callers then fill the item through the setters, loadImages and updateState.
 * updateState keeps the dot's state in the view tag between calls.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.info_various.InfoVariousUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态条目：订单列表中的item
 */
public class OrderStateItem extends LinearLayout {

    /**
     * 订单状态
     */
    private InfoTextView stateView;

    /**
     * 时间
     */
    private TextView timeView;

    /**
     * 简要信息
     */
    private TextView profileView;

    /**
     * 查看更多
     */
    private TextView lookMoreView;

    /**
     * 图片容器
     */
    private LinearLayout imageContainer;

    /** 图片布局参数 */
    private LinearLayout.LayoutParams imageParams;

    /** 是否选中 */
    private boolean selected;

    /** 图片列表 */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * Side length in pixels of each thumbnail, a third of contentWidth.
     */
    private int imageSize;

    private int sideMargin;

    private int edgeMargin;

    private int gapMargin;

    /**
     * Screen width minus the edge, side and gap margins, which is the width shared by the three
     * thumbnails.
     */
    private int contentWidth;

    public OrderStateItem(Context context) {
        super(context, null);
    }

    /**
     * @param context 上下文
     * @param attrs 属性
     */
    public OrderStateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Example at density 2 on a 1080 px wide screen: side 60, gap 20 and edge 20, so
        // contentWidth is 1080 - 20 - 120 - 40 = 900 and each image is 300 px.
        sideMargin = com.brivaza.lib.util.DensityUtil.dipToPx(getContext(), 30.0F);
        gapMargin = com.brivaza.lib.util.DensityUtil.dipToPx(getContext(), 10.0F);
        edgeMargin = com.brivaza.lib.util.DensityUtil.dipToPx(getContext(), 5.0F) * 2;
        contentWidth = com.brivaza.lib.util.DensityUtil.getScreenSize(getContext()).x - edgeMargin;
        contentWidth = contentWidth - sideMargin * 2 - gapMargin * 2;
        imageSize = contentWidth / 3;
        layoutImages(imageSize);
    }

    /**
     * Gives each image view a fresh size-by-size LayoutParams. The first view gets the left side
     * margin and every view but the third gets a right gap, so the row spans sideMargin + 3 sizes
     * + 2 gaps. An empty imageViews list leaves everything untouched.
     */
    private void layoutImages(int size) {
        for (int i = 0; i < imageViews.size(); i++) {
            imageParams = new LinearLayout.LayoutParams(size, size);
            imageParams.rightMargin = gapMargin;
            if (i == 0) {
                imageParams.leftMargin = sideMargin;
            }
            if (i == 2) {
                imageParams.rightMargin = 0;
            }
            imageViews.get(i).setLayoutParams(imageParams);
        }
    }

    /**
     * 初始化
     */
    private void initViews(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_myinfo_order_state,
                this);
        lookMoreView = (TextView) inflate.findViewById(R.id.tv_myinfo_look_for_more);
        profileView = (TextView) inflate.findViewById(R.id.tv_myinfo_profile);
        stateView = (InfoTextView) inflate.findViewById(R.id.tv_order_state);
        timeView = (TextView) inflate.findViewById(R.id.tv_myinfo_time);
        imageContainer = (LinearLayout) inflate.findViewById(R.id.lly_various_info_three_img);

        // 创建三个图片展示控件
        for (int i = 0; i < 3; i++) {
            imageViews.add(new ImageView(getContext()));
            imageContainer.addView(imageViews.get(i));
            imageViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * 获取订单状态View
     */
    public final InfoTextView getStateView() {
        return stateView;
    }

    /**
     * 设置订单状态
     *
     * @param state
     *            状态
     */
    public final void setStateText(String state) {
        this.stateView.setText(state);
    }

    /**
     * 加载图片
     *
     * @param imagePaths
     *            图片路径列表
     */
    public final void loadImages(List<String> imagePaths) {
        if (imagePaths == null)
            return;
        // Loads at most three images, one per view in order. Views beyond a shorter list keep
        // whatever they showed before, and a null list changes nothing.
        for (int i = 0; i < imagePaths.size() && i < imageViews.size(); i++) {
            // 使用图片加载工具类加载图片
            com.brivaza.sellerbuyer.util.ImageLoader2.displayImage(imagePaths.get(i), imageViews.get(i));
        }
    }

    /**
     * 设置时间
     *
     * @param time
     *            时间
     */
    public final void setTimeText(String time) {
        // A null or empty time leaves the previous text in place.
        if (time == null || time.isEmpty())
            return;
        this.timeView.setText(InfoVariousUtil.formatTime(time));
    }

    /**
     * 设置简要信息
     *
     * @param profile
     *            简要信息
     */
    public final void setProfileText(String profile) {
        this.profileView.setText(profile);
    }

    /**
     * 更新状态
     *
     * @param state
     *            状态
     */
    public final void updateState(String state) {
        // Non-numeric states are ignored. The dot shows only for state 10, and only while the tag
        // is null or equals the current selected flag. For example, the first "10" gives true and
        // stores true, a later "10" stays true, and any other number clears it. The tag must be
        // null or a Boolean, or the cast throws.
        if (InfoVariousUtil.isNumeric(state)) {
            if (Integer.parseInt(state) == 10 && (getTag() == null
                    || ((Boolean) getTag()).booleanValue() == selected))
                selected = true;
            else
                selected = false;
            if (selected)
                this.stateView.showDot();
            else
                this.stateView.hideDot();
            setTag(Boolean.valueOf(selected));
        }
    }

}
