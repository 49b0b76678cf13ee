// Stand-in for the ZBar scanner library's CaptureActivity: the camera is a device, so the user picks a picture (ACTION_GET_CONTENT, image/*) and zxing decodes the code in it.
package com.zbar.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends BrivazaBaseActivity {

	/** Request code of the picture picker; 16 bits, as FragmentActivity requires. */
	private static final int PICK_PICTURE = 0x5ca0;
	/** Pictures are read at most this many pixels on their longer side. */
	private static final int MAX_SIDE = 1600;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		TextView tipView = new TextView(this);
		TextView subTipView = new TextView(this);
		tipView.setGravity(Gravity.CENTER);
		subTipView.setGravity(Gravity.CENTER);
		Button pickButton = new Button(this);
		pickButton.setText("选择图片");
		pickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickPicture();
			}
		});
		content.addView(tipView);
		content.addView(subTipView);
		content.addView(pickButton);
		setContentView(content);
		initTextView(tipView, subTipView);
		// The picker opens at once, as the camera would start.
		if (savedInstanceState == null) {
			pickPicture();
		}
	}

	/** Sets the hint texts under the scan area. */
	protected void initTextView(TextView textView, TextView textView2) {
	}

	/** Called with the text of a decoded code. */
	public void handleDecode(String result) {
	}

	/** Called when no picture source (the camera's stand-in) can be opened. */
	public void handleFail(Exception e) {
	}

	private void pickPicture() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(intent, PICK_PICTURE);
		} catch (ActivityNotFoundException e) {
			handleFail(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		String result = null;
		try {
			Bitmap bitmap = loadBitmap(data.getData());
			if (bitmap != null) {
				result = decode(bitmap);
			}
		} catch (IOException e) {
			result = null;
		}
		if (result != null) {
			handleDecode(result);
		} else {
			Toast.makeText(this, "图片中没有找到二维码或条码", Toast.LENGTH_SHORT).show();
		}
	}

	private Bitmap loadBitmap(Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) in.close();
		}
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample <<= 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) in.close();
		}
	}

	/** Decodes a QR code or barcode in the picture with zxing; null when there is none. */
	static String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		MultiFormatReader reader = new MultiFormatReader();
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
		} catch (ReaderException e) {
			// Barcodes often read better with the global binarizer.
		}
		try {
			return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
