package com.brivaza.buyer.market;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The user's pull on a pull-to-refresh list: scrolled to its end, dragged up and released. */
final class Pull {

	private Pull() {
	}

	static void up(PullToRefreshBase<? extends ListView> view) {
		ListView list = view.getRefreshableView();
		// scrolled to the very end: the last row's bottom on the list's bottom
		int last = list.getAdapter().getCount() - 1;
		list.setSelection(last);
		shadowOf(Looper.getMainLooper()).idle();
		int rowHeight = list.getChildAt(list.getChildCount() - 1).getHeight();
		list.setSelectionFromTop(last, Math.min(0, list.getHeight() - list.getPaddingBottom() - rowHeight));
		shadowOf(Looper.getMainLooper()).idle();
		// the finger goes down on the list (which then takes the touch), near its bottom
		int[] outer = new int[2];
		int[] inner = new int[2];
		view.getLocationOnScreen(outer);
		list.getLocationOnScreen(inner);
		float x = view.getWidth() / 2f;
		float from = inner[1] - outer[1] + list.getHeight() - 2;
		float to = from - 400 * view.getResources().getDisplayMetrics().density;
		long down = SystemClock.uptimeMillis();
		drag(view, down, MotionEvent.ACTION_DOWN, x, from);
		for (int step = 1; step <= 10; step++) {
			drag(view, down, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
		}
		drag(view, down, MotionEvent.ACTION_UP, x, to);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(PullToRefreshBase<?> view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
