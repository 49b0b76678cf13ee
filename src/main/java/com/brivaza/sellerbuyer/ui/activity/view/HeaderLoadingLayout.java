/*
 * A pull-to-refresh header that shows an arrow, status text and progress bar for the current
 * RefreshState. All three constructors lead to the three-argument one. It inflates the header
 * layout, adds it at full width, finds the child views and builds two 150 ms arrow rotations.
 * setState changes the views and text only when the state actually changes, and uses the previous
 * state to decide whether the arrow rotates back down.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.StringIds;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * 头部刷新布局
 * 
 */
public class HeaderLoadingLayout extends FrameLayout {
	
	private View loadingView;

	/** 刷新内容布局 */
	private RelativeLayout contentLayout;
	/** 向下箭头图片 */
	private ImageView arrowImage;
	/** 刷新状态 */
	private TextView statusText;
	/** 副标题 */
	private TextView subtitleText;
	/** 时间文本 */
	private TextView timeText;
	/** 进度条 */
	private ProgressBar progressBar;
	/** 向上动画 */
	private Animation rotateUpAnimation;
	/** 向下动画 */
	private Animation rotateDownAnimation;
	/** 之前刷新状态 */
	private RefreshState previousState = RefreshState.NONE;
	/** 当前刷新状态 */
	private RefreshState currentState = RefreshState.NONE;
	
	public HeaderLoadingLayout(Context context) {
		this(context, null);
	}

	public HeaderLoadingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeaderLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The layout is inflated without a parent and then added with explicit MATCH_PARENT width
		// and WRAP_CONTENT height.
		loadingView = LayoutInflater.from(context).inflate(LayoutIds.headerLoading, null);
		if(null == loadingView) {
			throw new NullPointerException("Loading view can not be null.");
		}
		
		addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentLayout = (RelativeLayout) findViewById(ViewIds.headerContent);
		arrowImage = (ImageView) findViewById(ViewIds.headerArrow);
		statusText = (TextView) findViewById(ViewIds.headerStatusText);
		progressBar = (ProgressBar) findViewById(ViewIds.headerProgressBar);
		timeText = (TextView) findViewById(ViewIds.headerTimeText);
		subtitleText = (TextView) findViewById(ViewIds.headerSubtitleText);
		
		// Each rotation turns about the arrow's center, and fillAfter keeps its end angle. After
		// rotateUpAnimation the arrow stays at -180 degrees until another animation or
		// clearAnimation.
		rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);
		
	}

	public static void noOp(){};

	/**
	 * 获取刷新内容高度
	 * 
	 * @return 刷新内容高度
	 */
	public final int getHeaderHeight() {
		// contentLayout's own height is used whenever it was found, and View.getHeight is 0 before
		// layout. The 60 dp fallback gives 120 px at density 2.0.
		if (null != contentLayout) {
			return contentLayout.getHeight();
		}
		return (int) (getResources().getDisplayMetrics().density * 60);
	}
	
	/**
	 * 设置刷新状态
	 * 
	 * @param state
	 *            刷新状态
	 */
	public final void setState(RefreshState state) {
		// Repeated calls with the same state do nothing, so animations are not restarted.
		if (currentState != state) {
			previousState = currentState;
			currentState = state;
			// Every change first shows the arrow and hides the progress bar, then each case
			// adjusts from there. A state with no case, such as NONE, gets only this reset.
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			switch (state) {
			case RESET:
				arrowImage.clearAnimation();
				statusText.setText(StringIds.pullToRefreshHint);
				break;
			case PULL_TO_REFRESH:
				// The arrow rotates back only when coming from RELEASE_TO_REFRESH. Arriving from
				// RESET or NONE leaves it unanimated.
				if (RefreshState.RELEASE_TO_REFRESH == previousState) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateDownAnimation);
				}
				statusText.setText(StringIds.pullToRefreshHint);
				break;
			case RELEASE_TO_REFRESH:
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				statusText.setText(StringIds.releaseToRefreshHint);
				break;
			case REFRESHING:
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				statusText.setText(StringIds.refreshingHint);
				break;
			default:
				break;
			}
		}
	}
}
