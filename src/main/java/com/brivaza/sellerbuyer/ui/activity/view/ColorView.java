/*
 * Draws a circular swatch sized by the view's height, taking its color string and border settings
 * from XML attributes. Every onDraw parses the stored string again. Two marker strings select a
 * bundled image that is cropped into a circle. Any other value is drawn as a filled oval with an
 * optional ring. When no border width is given, a light-border width can switch on a ring for
 * near-white opaque colors.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.sellerbuyer.DrawableIds;
import com.brivaza.sellerbuyer.StyleableIds;

/**
 * @Description: 颜色View
 */
public class ColorView extends View {

	/**
	 * 颜色值
	 */
	private String colorHex = "#FFFFFF";

	/**
	 * 颜色值(int)
	 */
	private int color = Color.WHITE;

	/** 边框宽度 */
	private int borderWidth = 0;

	/** 淡色边框宽度 */
	private int lightBorderWidth = 0;

	/** 边框颜色 */
	private int borderColor = Color.GRAY;

	/** Context */
	private Context context;

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// Attributes are resolved through the theme. A color attribute that is absent yields null
		// from getString, which the fallback below handles.
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.colorView, 0, 0);
		colorHex = ta.getString(StyleableIds.colorViewColor);
		borderWidth = ta.getDimensionPixelSize(StyleableIds.colorViewBorderWidth, 0);
		borderColor = ta.getColor(StyleableIds.colorViewBorderColor, Color.GRAY);
		lightBorderWidth = ta.getDimensionPixelSize(StyleableIds.colorViewLightBorderWidth, 0);

		// A missing or empty color falls back to white, so colorHex is never null after
		// construction. parseColorHex relies on that when it calls trim.
		if (TextUtils.isEmpty(colorHex)) {
			colorHex = "#FFFFFF";
		}

		ta.recycle();
	}
	
	private static void drawCircleBitmap(Canvas canvas, int height, Drawable drawable){
		Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
		if(bitmap != null){
			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			// Integer division rounds the diameter down to an even value: height 41 gives 40.
			int diameter =  height / 2 * 2;
	        int dstWidth = copy.getWidth();
	        int dstHeight = copy.getHeight();
	        Bitmap square;
	        // Center-crops along the longer side. A 100x60 bitmap is cut from x = (100 - 60) / 2 =
	        // 20, keeping 60x60.
	        if (dstHeight > dstWidth) {
	        	square = Bitmap.createBitmap(copy, 0, (dstHeight - dstWidth) / 2, dstWidth, dstWidth);
	        } else if (dstHeight < dstWidth) {
	        	square = Bitmap.createBitmap(copy, (dstWidth - dstHeight) / 2, 0, dstHeight, dstHeight);
	        } else {
	        	square = copy;
	        }
	        // Scale bitmap.
	        Bitmap scaled;
	        if (square.getWidth() == diameter && square.getHeight() == diameter) {
	        	scaled = square;
	        } else {
	        	scaled = Bitmap.createScaledBitmap(square, diameter, diameter, true);
	        }

	        Bitmap output = Bitmap.createBitmap(scaled.getWidth(),
	                scaled.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvasS = new Canvas(output);
	        final Paint paint = new Paint();
	        final Rect rect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
	        paint.setAntiAlias(true);
	        paint.setFilterBitmap(true);
	        paint.setDither(true);
	        // The canvas is cleared to transparent and an opaque circle is drawn. The bitmap is
	        // then drawn with SRC_IN, so only the pixels inside the circle remain.
	        canvasS.drawARGB(0, 0, 0, 0);
	        canvasS.drawCircle(scaled.getWidth() / 2, scaled.getHeight() / 2,
	                scaled.getWidth() / 2, paint);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvasS.drawBitmap(scaled, rect, rect, paint);
	        // Memory manage.
	        copy.recycle();
	        square.recycle();
	        scaled.recycle();
	        // The circle is drawn from the top-left corner and spans the even diameter, whatever
	        // the view's width.
	        canvas.drawBitmap(output, 0, 0, null);
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		// The string is parsed on every draw, so a value Color.parseColor cannot read throws here
		// rather than in the constructor.
		color = parseColorHex(colorHex);
		
		// MIN_VALUE and MAX_VALUE come only from the two marker strings in parseColorHex. Each
		// picks a bundled image instead of a solid color.
		if(color == Integer.MIN_VALUE){
			Drawable drawable = context.getResources().getDrawable(DrawableIds.colorAtSignSwatch);
			drawCircleBitmap(canvas, height, drawable);
		}else if(color == Integer.MAX_VALUE){
			Drawable drawable = context.getResources().getDrawable(DrawableIds.colorHashSignSwatch);
			drawCircleBitmap(canvas, height, drawable);
		}else{
			ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
			colorDrawable.setBounds(0,0, height, height);
			// The unsigned shift yields alpha in 0 to 255.
			int alpha = color >>> 24;
			if (borderWidth == 0 && lightBorderWidth > 0) {
				// 如果颜色太浅，用 lightBorderWidth 画一个边框
				int grayLevel = 0;
				// Only fully opaque colors get a gray level. For any other color it stays 0, so no
				// light border is added.
				if (alpha == 255) {
					// Weighted luminance: white gives 255 and gets the ring, while #F0F0F0 gives
					// 240 and does not.
					grayLevel = (int) (0.299f * ((color >> 16) & 0xff)
							+ 0.587f * ((color >> 8) & 0xff)
							+ 0.114f * (color & 0xff));
				}
				if (grayLevel > 247) {
					// This writes the field, so borderWidth stays set for every later draw.
					borderWidth = lightBorderWidth;
				}
			}

			// The ring is made by drawing the full oval in the border color, then shrinking the
			// bounds by borderWidth on each side and painting the fill on top. With height 40 and
			// border 2, the fill spans 2 to 38.
			if (borderWidth > 0) {
				colorDrawable.getPaint().setColor(borderColor);
				colorDrawable.draw(canvas);
				colorDrawable.setBounds(borderWidth, borderWidth, height
						- borderWidth, height - borderWidth);
			}

			colorDrawable.getPaint().setColor(color);
			colorDrawable.draw(canvas);
		}
	}

	/**
	 * 解析颜色值
	 */
	private int parseColorHex(String hex) {
		int color = Color.WHITE;
		// Two exact marker strings map to MAX_VALUE and MIN_VALUE for onDraw. Whitespace-only
		// input becomes white, and every other string goes to Color.parseColor.
		if ("#######".equals(hex)) {
			color = Integer.MAX_VALUE;
		} else if ("#@@@@@@".equals(hex)) {
			color = Integer.MIN_VALUE;
		} else if (!TextUtils.isEmpty(hex.trim())) {
			color = Color.parseColor(hex);
		} else {
			color = Color.parseColor("#FFFFFF");
		}
		return color;
	}
}
