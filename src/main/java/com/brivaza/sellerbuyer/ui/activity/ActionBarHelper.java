/*
 * Fills a custom action bar view, split into three FrameLayout slots for left, title and right,
 * with a back button and a title text, and lets screens swap, hide or restyle those parts. The
 * constructor locates the slots and calls setupLayout, which resets the slots and registers a
 * one-time layout callback that pads the title so it stays centered between the side slots.
 * setOverlay and setupLayout share the offsetAdjusted flag to drop and later restore the content's
 * top padding. setActionBarVisible toggles the bar through its container view or, failing that,
 * through the ActionBar with its animation turned off by reflection.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.StringIds;
import com.brivaza.sellerbuyer.ViewIds;

import java.lang.reflect.Field;

public final class ActionBarHelper {
    Activity activity;
    private ImageView backButton;
    private ActionBar actionBar;
    ViewGroup actionBarContainer;
    FrameLayout leftContainer;
    FrameLayout rightContainer;
    private TextView titleView;
    FrameLayout titleContainer;
    private LayoutInflater inflater;
    private Drawable originalBackground;
    private boolean offsetAdjusted;

    public ActionBarHelper(Activity act, ActionBar actionBar,
            LayoutInflater layoutInflater) {
        this.activity = act;
        this.actionBar = actionBar;
        this.inflater = layoutInflater;
        // The ActionBar must already have a custom view whose layout holds the three slot ids, or
        // the casts and lookups below fail.
        this.actionBarContainer = ((ViewGroup) this.actionBar.getCustomView());
        // Saved once so each setupLayout restores the bar's first background after
        // setBackgroundRes or setBackgroundColorResource changed it.
        this.originalBackground = this.actionBarContainer.getBackground();
        this.leftContainer = (FrameLayout) this.actionBarContainer
                .findViewById(ViewIds.leftContainer);
        this.titleContainer = (FrameLayout) this.actionBarContainer
                .findViewById(ViewIds.titleContainer);
        this.rightContainer = (FrameLayout) this.actionBarContainer
                .findViewById(ViewIds.rightContainer);
        setupLayout();
    }

    public final void setupLayout() {
        ViewUtils.attachLayoutListener(actionBarContainer, new ActionBarPaddingCallback(this));
        actionBarContainer.setBackgroundDrawable(originalBackground);
        backButton = (ImageView) inflater.inflate(LayoutIds.backButton, null);
        backButton.setOnClickListener(new BackButtonListener(this));
        leftContainer.addView(backButton);
        titleView = (TextView) inflater.inflate(LayoutIds.titleText, null);
        titleContainer.addView(titleView);
        // The slots are emptied and refilled, so after any setupLayout the left slot holds only
        // the back button, the title slot only the title and the right slot nothing, even when
        // views were added earlier.
        leftContainer.removeAllViews();
        leftContainer.addView(this.backButton);
        setLeftVisible(true);
        titleContainer.removeAllViews();
        titleContainer.addView(titleView);
        rightContainer.removeAllViews();

        // The content padding is touched only if setOverlay ran since the last setup.
        if (!offsetAdjusted) {
            return;
        }
        // The flag is cleared first, so the check below passes and the content gets a top padding
        // equal to the bar's height, e.g. a 56 px bar gives 56 px of padding.
        offsetAdjusted = false;
        if (!this.offsetAdjusted) {
            Resources res = this.activity.getResources();
            int offset = this.actionBar.getHeight();
            LogUtils.debug("test", "offset:" + offset + " size:" + offset + " density:" + res.getDisplayMetrics().density);
            ViewUtils.getContentView(this.activity).setPadding(0, offset, 0, 0);
            return;
        }
        ViewUtils.getContentView(this.activity).setPadding(0, 0, 0, 0);
    }

    public final void setTitle(CharSequence title) {
        // Does nothing once setTitleView has replaced the title text.
        if (titleView != null) {
            titleView.setText(title);
            return;
        }
    }

    public final void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public final void setLeftView(View view) {
        // The back button is removed along with any other left view; only a later setupLayout
        // brings a back button back.
        backButton = null;
        leftContainer.removeAllViews();
        leftContainer.addView(view);
    }

    public final void setLeftVisible(boolean visible) {
        if (visible) {
            leftContainer.setVisibility(View.VISIBLE);
            return;
        }
        leftContainer.setVisibility(View.GONE);
    }

    public final void setRightView(View view) {
        rightContainer.removeAllViews();
        rightContainer.addView(view);
    }

    /**
     * Unlike setRightView, earlier right views stay, so several actions can sit side by side in
     * the slot.
     */
    public final void addRightView(View view) {
        rightContainer.addView(view);
    }

    /**
     * The first view of the right side, or null when it is empty.
     */
    public final View getRightView() {
        return rightContainer.getChildAt(0);
    }

    /**
     * The back button, or the view set by setLeftView.
     */
    public final View getLeftView() {
        return leftContainer.getChildAt(0);
    }

    /**
     * Shows or hides the title text; a view set by setTitleView is not affected.
     */
    public final void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setTitleView(View view) {
        titleView = null;
        titleContainer.removeAllViews();
        titleContainer.addView(view);
    }

    public final void setActionBarVisible(boolean visible) {
        View barView = null;
        View root = this.activity.getWindow().getDecorView();
        // The container id is looked up first in the app's own package, then among the framework's
        // resources.
        int i = this.activity.getResources().getIdentifier("action_bar_container", "id", this.activity.getPackageName());
        if (i > 0) {
            barView = root.findViewById(i);
        }
        if (barView == null) {
            i = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
            if (i > 0) {
                barView = root.findViewById(i);
            }
        }
        if (barView != null) {
            barView.setVisibility(visible ? View.VISIBLE : View.GONE);
            try {
                // Every sibling of the container except the content frame is toggled too; if the
                // parent is not a ViewGroup the cast throws, which is caught and ends the call
                // with only the container changed.
                root = (ViewGroup) barView.getParent();
                int j = ((ViewGroup) root).getChildCount() - 1;
                while (j >= 0) {
                    barView = ((ViewGroup) root).getChildAt(j);
                    if (barView.getId() != android.R.id.content) {
                        barView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                    j -= 1;
                }
                return;
            } catch (Exception ignored) {
            }
        } else {
            // No container view found: disable the show/hide animation, then toggle through the ActionBar
            try {
                // setShowHideAnimationEnabled(false) is tried first; if that fails, the same
                // setting is written directly into the object held in the superclass's mActionBar
                // field, and any failure there is ignored so show or hide still runs.
                ActionBar.class.getDeclaredMethod("setShowHideAnimationEnabled", new Class[]{Boolean.TYPE}).invoke(actionBar, new Object[]{Boolean.valueOf(false)});
            } catch (Exception methodException) {
                try {
                    Field field = ActionBar.class.getSuperclass().getDeclaredField("mActionBar");
                    field.setAccessible(true);
                    Object impl = field.get(actionBar);
                    field = impl.getClass().getDeclaredField("mShowHideAnimationEnabled");
                    field.setAccessible(true);
                    field.set(impl, false);
                    field = impl.getClass().getDeclaredField("mCurrentShowAnim");
                    field.setAccessible(true);
                    field.set(impl, null);
                } catch (Exception ignored) {
                }
            }
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public final void setBackgroundRes(int resId) {
        actionBarContainer.setBackgroundResource(resId);
        return;
    }

    public final void setBackgroundColorResource(int colorResId) {
        // getColor resolves the color resource at call time; an unknown id throws
        // Resources.NotFoundException.
        actionBarContainer.setBackgroundColor(activity.getResources().getColor(colorResId));
    }

    /**
     * The bar lies over the content: the content loses its top padding until setupLayout runs
     * again.
     */
    public final void setOverlay() {
        offsetAdjusted = true;
        ViewUtils.getContentView(activity).setPadding(0, 0, 0, 0);
    }

    public final void hideActionBar() {
        // Calls hide directly, with none of the container lookup or animation handling of
        // setActionBarVisible.
        this.actionBar.hide();
    }
}
