package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes with ZXing: drawing, reading from a picture, and the user-card payload.
 */
public final class QrCodeUtil {

	private QrCodeUtil() {
	}

	/** A black-on-white QR code of the text, width by height pixels. */
	public static Bitmap createQrCode(String text, int width, int height) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** The text of the QR code in the picture, or null if none is found. */
	public static String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			Result result = new QRCodeReader().decode(binary);
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		} catch (ReaderException e) {
			return null;
		}
	}

	/**
	 * The user id of a user-card code, {"<site key>":{"userId":N}} as the profile screen draws it;
	 * 0 for any other text.
	 */
	public static int parseUserId(String text) {
		if (text == null) {
			return 0;
		}
		try {
			JsonElement root = new JsonParser().parse(text);
			if (!root.isJsonObject()) {
				return 0;
			}
			for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
				if (entry.getValue().isJsonObject()) {
					JsonObject card = entry.getValue().getAsJsonObject();
					if (card.has("userId")) {
						return card.get("userId").getAsInt();
					}
				}
			}
		} catch (RuntimeException e) {
			return 0;
		}
		return 0;
	}
}
