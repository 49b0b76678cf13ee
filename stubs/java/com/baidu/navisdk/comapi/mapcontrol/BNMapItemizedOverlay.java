// Stand-in for the Baidu Navi SDK's itemized map overlay: nothing is drawn.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapItemizedOverlay {
	private static final BNMapItemizedOverlay INSTANCE = new BNMapItemizedOverlay();

	public static BNMapItemizedOverlay getInstance() {
		return INSTANCE;
	}

	public void hide() {
	}
}
