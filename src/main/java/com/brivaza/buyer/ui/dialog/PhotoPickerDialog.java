/*
 * Offers camera, album and cancel buttons in a BottomDialog. The labels are set in code when the
 * content view is created, and all three buttons share one click handler. With a listener set, the
 * dialog stays open and each button calls its callback, which has to dismiss the dialog. Without a
 * listener, any click just dismisses it.
 */
package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 从底部弹出的选择照片对话框: 拍照, 从相册选择, 取消. 关闭由监听器负责.
 */
public final class PhotoPickerDialog extends BottomDialog implements View.OnClickListener {

	private TextView cameraButton;
	private TextView albumButton;
	private ProfileDialogCallback listener;

	public PhotoPickerDialog(Context context) {
		super(context);
	}

	public void setOnPickListener(ProfileDialogCallback listener) {
		this.listener = listener;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createContentView() {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_photo_picker, null);
		cameraButton = (TextView) layout.findViewById(R.id.photo_picker_camera);
		cameraButton.setText("拍照");
		cameraButton.setOnClickListener(this);
		albumButton = (TextView) layout.findViewById(R.id.photo_picker_album);
		albumButton.setText("从相册选择");
		albumButton.setOnClickListener(this);
		TextView cancelButton = (TextView) layout.findViewById(R.id.photo_picker_cancel);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		return layout;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			dismiss();
		} else if (v == cameraButton) {
			listener.onFirstOptionSelected();
		} else if (v == albumButton) {
			listener.onSecondOptionSelected();
		} else {
			// Reached by the cancel button, the only other view that has this click listener.
			listener.onDialogCancelled();
		}
	}
}
