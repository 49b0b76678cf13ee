// Stand-in for the Baidu Navi SDK's map surface: a plain view that draws nothing.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {
	public MapGLSurfaceView(Context context) {
		super(context);
	}

	public void setTraffic(boolean traffic) {
	}
}
