/*
 * Shows a ProgressDialog with its own inflated layout, whose ProgressBar and message TextView
 * exist only after onCreate. Until then each setter and getter falls back to pending fields, and
 * onCreate replays those stored values onto the real views before it sets the content view. In
 * horizontal style, progress changes also send an empty message through a Handler created in
 * onCreate.
 */
package com.brivaza.sellerbuyer.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivaza.sellerbuyer.DrawableIds;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.StyleIds;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * 加载提示对话框.
 */
@SuppressWarnings("deprecation")
public final class LoadingDialog extends ProgressDialog {

	/** The style. */
	private int style = STYLE_SPINNER;

	/** The handler. */
	private Handler handler;

	/** The context. */
	private Context context;

	/** The message view. */
	private TextView messageView;

	/** The progress bar. */
	private ProgressBar progressBar;

	/** The pending indeterminate. */
	private boolean pendingIndeterminate;

	/** The pending max. */
	private int pendingMax;

	/** The pending message. */
	private CharSequence pendingMessage;

	/** The pending progress. */
	private int pendingProgress;

	/** The pending secondary progress. */
	private int pendingSecondaryProgress;

	/** The pending increment. */
	private int pendingIncrement;

	/** The pending secondary increment. */
	private int pendingSecondaryIncrement;

	/** The pending indeterminate drawable. */
	private Drawable pendingIndeterminateDrawable;

	/** The pending progress drawable. */
	private Drawable pendingProgressDrawable;

	/** The showing. */
	private boolean showing;

	/**
	 * Instantiates a new loading dialog.
	 *
	 * @param context
	 * the context
	 */
	public LoadingDialog(Context context) {
		// The public constructor always applies StyleIds.dialogStyle as the theme and keeps the
		// context, which onCreate needs to inflate the layout.
		this(context, StyleIds.dialogStyle);
		this.context = context;
	}

	/**
	 * Instantiates a new loading dialog.
	 *
	 * @param context
	 * the context
	 * @param theme
	 * the theme
	 */
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * New dialog.
	 *
	 * @param context
	 * the context
	 * @param title
	 * the title
	 * @param message
	 * the message
	 * @return the loading dialog
	 */
	public static LoadingDialog newDialog(Context context, CharSequence title, CharSequence message) {
		// No views exist yet at this point, so the message and the indeterminate flag are held in
		// pending fields until onCreate applies them.
		LoadingDialog dialog = new LoadingDialog(context);

		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(null);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Post progress update.
	 */
	private void postProgressUpdate() {
		// Only horizontal style sends an update. handler is always set by now, because every
		// caller checks progressBar first, and onCreate assigns progressBar after handler.
		if (style == STYLE_HORIZONTAL) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public int getMax() {
		// Reads from the bar once it exists and otherwise returns the pending value; the other
		// getters here follow the same rule.
		return progressBar != null ? progressBar.getMax() : pendingMax;
	}

	@Override
	public int getProgress() {
		return progressBar != null ? progressBar.getProgress() : pendingProgress;
	}

	@Override
	public int getSecondaryProgress() {
		return progressBar != null ? progressBar.getSecondaryProgress() : pendingSecondaryProgress;
	}

	@Override
	public void incrementProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementProgressBy(diff);
			postProgressUpdate();
		} else {
			// Increments made before onCreate add up, e.g. 3 then 4 leave a pending 7 that is
			// applied in one call later.
			pendingIncrement += diff;
		}
	}

	@Override
	public void incrementSecondaryProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementSecondaryProgressBy(diff);
			postProgressUpdate();
		} else {
			pendingSecondaryIncrement += diff;
		}
	}

	@Override
	public boolean isIndeterminate() {
		return progressBar != null ? progressBar.isIndeterminate() : pendingIndeterminate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handler must exist before progressBar is assigned, because the setters called below see
		// a non-null progressBar and post updates through handler.
		handler = new Handler();
		View view = LayoutInflater.from(context).inflate(LayoutIds.loadingDialog, null);
		view.setBackgroundResource(DrawableIds.loadingDialogBackground);
		progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
		messageView = (TextView) view.findViewById(ViewIds.message);


		// With progressBar set, these setters write straight to the views. Only positive numbers
		// are replayed, so a pending 0 or negative value is dropped, while the indeterminate flag
		// is always applied.
		if (pendingMax > 0) {
			setMax(pendingMax);
		}
		if (pendingProgress > 0) {
			setProgress(pendingProgress);
		}
		if (pendingSecondaryProgress > 0) {
			setSecondaryProgress(pendingSecondaryProgress);
		}
		if (pendingIncrement > 0) {
			incrementProgressBy(pendingIncrement);
		}
		if (pendingSecondaryIncrement > 0) {
			incrementSecondaryProgressBy(pendingSecondaryIncrement);
		}
		if (pendingProgressDrawable != null) {
			setProgressDrawable(pendingProgressDrawable);
		}
		if (pendingIndeterminateDrawable != null) {
			setIndeterminateDrawable(pendingIndeterminateDrawable);
		}
		if (pendingMessage != null) {
			setMessage(pendingMessage);
		}

		setIndeterminate(pendingIndeterminate);
		postProgressUpdate();

		// super.onCreate runs after the replay, and setContentView then puts the inflated layout
		// in place of the base dialog's content.
		super.onCreate(savedInstanceState);
		setContentView(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		showing = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		showing = false;
	}

	@Override
	public void setIndeterminate(boolean indeterminate) {
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		} else {
			pendingIndeterminate = indeterminate;
		}
	}

	@Override 
	public void setIndeterminateDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setIndeterminateDrawable(d);
		} else {
			pendingIndeterminateDrawable = d;
		}
	}

	@Override
	public void setMax(int max) {
		if (progressBar != null) {
			progressBar.setMax(max);
			postProgressUpdate();
		} else {
			pendingMax = max;
		}
	}

	@Override
	public void setMessage(CharSequence message) {
		if (progressBar != null) {
			// In horizontal style the message goes to the base class; otherwise it goes to the
			// inflated message view.
			if (style == STYLE_HORIZONTAL) {
				super.setMessage(message);
			} else {
				messageView.setText(message);
			}
		} else {
			pendingMessage = message;
		}
	}

	@Override
	public void setProgress(int value) {
		// Until onCreate() creates progressBar, the value is held in pendingProgress.
		if (progressBar != null) {
			progressBar.setProgress(value);
			postProgressUpdate();
		} else {
			pendingProgress = value;
		}
	}

	@Override
	public void setProgressDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setProgressDrawable(d);
		} else {
			pendingProgressDrawable = d;
		}
	}

	@Override
	public void setProgressStyle(int style) {
		// Only stores the style, which decides how setMessage routes text and whether updates are
		// posted; it is not passed to the base class.
		this.style = style;
	}

	@Override
	public void setSecondaryProgress(int secondaryProgress) {
		if (progressBar != null) {
			progressBar.setSecondaryProgress(secondaryProgress);
			postProgressUpdate();
		} else {
			pendingSecondaryProgress = secondaryProgress;
		}
	}

}
