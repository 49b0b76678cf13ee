package com.brivaza.buyer.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

/**
 * The Class BaseActivity.
 */
public abstract class BaseActivity extends BrivazaBaseActivity {

    /** The m dialog. */
    private MessageDialog mDialog = null;

    /** The toast. */
    private Toast mToast = null;

    /**
     * Close progress dialog.
     */
    public void closeProgressDialog() {
        // mDialog exists only after onCreate(). Calling this earlier throws NullPointerException.
        mDialog.dismiss();
    }

    /**
     * @return the appManager
     */
    protected AppManager getAppManager() {
        // The application object must be an AppManager, otherwise the cast throws.
        return (AppManager) getApplication();
    }

    /**
     * {@inheritDoc}
     * @see com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity#onCreate(android.os.Bundle)
     */
    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dialog and one toast are created per activity and reused. Any text set through
        // showProgressDialog() stays for later calls.
        mDialog = new MessageDialog(this);
        mDialog.setContentText("数据加载中,请稍候...");
        mDialog.setCanceledOnTouchOutside(false);
        // A single Toast is reused so a new message replaces the visible one instead of queueing
        // behind it.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        LogUtils.debug("BaseActivity", "onDestroy");
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls must stay paired. Subclasses that override
        // onPause() or onResume() have to call super.
        MobclickAgent.onPause(this);
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Sets the image.
     * @param viewId
     *            the view id
     * @param resId
     *            the res id
     * @return the image view
     */
    protected ImageView setImage(int viewId, int resId) {
        // The view is looked up in the whole window. The result may be null if no view has this
        // id.
        return this.setImage(getWindow().getDecorView(), viewId, resId);
    }

    /**
     * Sets the image.
     * @param viewId
     *            the view id
     * @param url
     *            the url
     * @return the image view
     */
    protected ImageView setImage(int viewId, String url) {
        return this.setImage(getWindow().getDecorView(), viewId, url);
    }

    /**
     * Sets the image.
     * @param root
     *            the root
     * @param viewId
     *            the view id
     * @param resId
     *            the res id
     * @return the image view
     */
    public ImageView setImage(View root, int viewId, int resId) {
        ImageView image = (ImageView) root.findViewById(viewId);
        // A resId of 0 or less leaves the image unchanged. The view is still returned, and it may
        // be null.
        if (image != null && resId > 0) {
            image.setImageResource(resId);
        }
        return image;
    }

    /**
     * Sets the image.
     * @param root
     *            the root
     * @param viewId
     *            the view id
     * @param url
     *            the url
     * @return the image view
     */
    protected ImageView setImage(View root, int viewId, String url) {
        ImageView image = (ImageView) root.findViewById(viewId);
        // URLs shorter than six characters are ignored, e.g. "a.png" (5 characters) is never
        // loaded.
        if (image != null && url != null && url.length() > 5) {
            ImageLoader2.displayImage(url, image);
        }
        return image;
    }

    /**
     * Sets the progress cancel listener.
     * @param listener
     *            the new progress cancel listener
     */
    protected void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    /**
     * Sets the text.
     * @param viewId
     *            the view id
     * @param text
     *            the text
     * @return the text view
     */
    public TextView setText(int viewId, CharSequence text) {
        return setText(getWindow().getDecorView(), viewId, text);
    }

    /**
     * Sets the text.
     * @param root
     *            the root
     * @param viewId
     *            the view id
     * @param text
     *            the text
     * @return the text view
     */
    public TextView setText(View root, int viewId, CharSequence text) {
        TextView textView = (TextView) root.findViewById(viewId);
        // A missing view is not an error: nothing is set and null is returned.
        if (textView != null) {
            textView.setText(text);
        }
        return textView;
    }

    /**
     * Show progress dialog.
     */
    public void showProgressDialog() {
        // If the dialog is already showing it is cancelled first. That fires the listener from
        // setProgressCancelListener() before the dialog is shown again.
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog.show();
    }

    /**
     * Show progress dialog.
     * @param resId
     *            the res id
     */
    protected void showProgressDialog(int resId) {
        // An id of 0 or less keeps whatever text the shared dialog showed last.
        if (resId > 0) {
            mDialog.setContentText(getString(resId));
        }
        showProgressDialog();
    }

    /**
     * Show progress dialog.
     * @param titleResId
     *            the title res id
     * @param textResId
     *            the text res id
     */
    protected void showProgressDialog(int titleResId, int textResId) {
        if (titleResId > 0) {
            mDialog.setTitleText(getString(titleResId));
        }
        if (textResId > 0) {
            mDialog.setContentText(getString(textResId));
        }
        showProgressDialog();
    }

    /**
     * Show progress dialog.
     * @param text
     *            the text
     */
    public void showProgressDialog(String text) {
        // A null text keeps the previous content text.
        if (text != null) {
            mDialog.setContentText(text);
        }
        showProgressDialog();
    }

    /**
     * Show progress dialog.
     * @param title
     *            the title
     * @param text
     *            the text
     */
    protected void showProgressDialog(String title, String text) {
        if (title != null) {
            mDialog.setTitleText(title);
        }
        if (text != null) {
            mDialog.setContentText(text);
        }
        showProgressDialog();
    }

    /**
     * Show toast.
     * @param resId
     *            the res id
     */
    public void showToast(int resId) {
        // getString() throws Resources.NotFoundException for an unknown id.
        showToast(getString(resId));
    }

    /**
     * Show toast.
     * @param resId
     *            the res id
     * @param duration
     *            the duration
     */
    protected void showToast(int resId, int duration) {
        showToast(getString(resId), duration);
    }

    /**
     * Show toast.
     * @param text
     *            the text
     */
    public void showToast(CharSequence text) {
        mToast.setText(text);
        // This overload always uses LENGTH_LONG. Pass a duration to the other overload for a short
        // toast.
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Show toast.
     * @param text
     *            the text
     * @param duration
     *            the duration
     */
    protected void showToast(CharSequence text, int duration) {
        mToast.setText(text);
        mToast.setDuration(duration);
        mToast.show();
    }
}
