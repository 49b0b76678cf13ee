/*
 * Shows a dialog that lists share platforms, chosen by integer type codes that index PLATFORMS.
 * The caller sets the types (or calls prepare or init for all six) and the listeners, then calls
 * show(). onCreateDialog maps the types to labels, and onClick or onCancel routes the user's
 * choice to the share or back listener. The type array survives recreation through the saved-state
 * bundle, while the manager and the listeners live only in fields.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brivaza.buyer.ui.activity.BaseActivity;

/**
 * A share panel listing the platforms of the set share types (0 微信好友, 1 微信朋友圈, 2 QQ好友,
 * 3 QQ空间, 4 新浪微博, 5 短信). The share listener is told the picked type; the back listener is
 * told when the panel is left without sharing.
 */
public class GoodsShareFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /** Told which share type was picked. */
    public interface OnShareListener {
        void onShare(int type);
    }

    /**
     * Indexed by share type, so every value in shareTypes must lie in 0..5; type 4, for instance,
     * shows the fifth label.
     */
    private static final String[] PLATFORMS = { "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "短信" };

    private FragmentManager manager;
    private int[] shareTypes;
    private OnShareListener shareListener;
    private View.OnClickListener backListener;

    public GoodsShareFragment() {
    }

    /**
     * Takes the activity's support fragment manager so that show() needs no argument.
     */
    public GoodsShareFragment(BaseActivity activity) {
        this.manager = activity.getSupportFragmentManager();
    }

    public GoodsShareFragment(FragmentManager manager) {
        this.manager = manager;
    }

    /** Offers every platform again. */
    public void prepare() {
        shareTypes = new int[] { 0, 1, 2, 3, 4, 5 };
    }

    /** Offers every platform again. */
    public void init() {
        prepare();
    }

    public void setShareTypes(int[] shareTypes) {
        this.shareTypes = shareTypes;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void show() {
        // Shows the dialog under the tag "share", in the manager given to a constructor.
        show(manager, "share");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment, whose fields start out null, can rebuild the same
        // list in onCreateDialog.
        outState.putIntArray("shareTypes", shareTypes);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (backListener != null) {
            // The back listener gets a null view, because a cancel has no clicked view to pass.
            backListener.onClick(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved types are used only when none were set on this instance.
        if (shareTypes == null && savedInstanceState != null) {
            shareTypes = savedInstanceState.getIntArray("shareTypes");
        }
        String[] names = new String[shareTypes.length];
        for (int i = 0; i < shareTypes.length; i++) {
            names[i] = PLATFORMS[shareTypes[i]];
        }
        return new AlertDialog.Builder(getActivity()).setTitle("分享到").setItems(names, this)
                .setNegativeButton("取消", this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List rows report their index (0 or more), while the cancel button reports a negative
        // value, so the sign of which separates the two; for example, with types {1, 5}, row 1
        // shares type 5.
        if (which >= 0) {
            if (shareListener != null) {
                shareListener.onShare(shareTypes[which]);
            }
        } else if (backListener != null) {
            backListener.onClick(null);
        }
    }
}
