// Stand-in for the pull-to-refresh library's view ids (obfuscated name kept as its caller spells it): the id of the staggered grid's inner view.
package com.handmark.pulltorefresh.library;

import android.view.View;

final class as {

	static final int g = View.generateViewId();

	private as() {
	}
}
