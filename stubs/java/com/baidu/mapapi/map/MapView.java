// Stand-in for the Baidu Map SDK's MapView: a plain view group that draws nothing and holds a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Empty children in the places of the map surface (0) and the logo (1), which callers remove.
		addView(new View(context));
		addView(new View(context));
	}

	public final BaiduMap getMap() {
		return map;
	}

	public final void onDestroy() {
	}

	public final void onPause() {
	}

	public final void onResume() {
	}
}
