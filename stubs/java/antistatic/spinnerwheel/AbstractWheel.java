// Stand-in for android-spinnerwheel's AbstractWheel: shows the visible items of its adapter around the current one, moved by dragging, written from the app's calls.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private int visibleItems = 5;
	private int currentItem;
	private boolean cyclic;
	private final int touchSlop;
	private float lastY;
	private float dragged;
	private boolean dragging;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuildItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects an item; an index outside the items is ignored unless the wheel is cyclic. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		} else {
			rebuildItems();
		}
	}

	/** Ends a drag in progress; the wheel stays on its current item. */
	public void stopScrolling() {
		dragging = false;
		dragged = 0;
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void rebuildItems() {
		removeAllViews();
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		int half = visibleItems / 2;
		for (int slot = 0; slot < visibleItems; slot++) {
			int index = currentItem - half + slot;
			boolean blank = false;
			if (index < 0 || index >= count) {
				if (cyclic) {
					index = ((index % count) + count) % count;
				} else {
					blank = true;
					index = 0;
				}
			}
			// Every rebuild asks the adapter for fresh views with a null convertView, so nothing
			// is recycled, unlike android-spinnerwheel, which reuses item views.
			View item = viewAdapter.getItem(index, null, this);
			if (item == null) {
				continue;
			}
			if (blank) {
				item.setVisibility(INVISIBLE);
			}
			item.setAlpha(slot == half ? 1f : 0.5f);
			addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	private int itemHeight() {
		return Math.max(1, getHeight() / Math.max(1, visibleItems));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				dragged = 0;
				dragging = false;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				dragged += event.getY() - lastY;
				lastY = event.getY();
				if (!dragging && Math.abs(dragged) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					// Dragging jumps by whole items, with no scroll animation or fling, unlike
					// android-spinnerwheel, which scrolls smoothly and flings.
					int steps = (int) (dragged / itemHeight());
					if (steps != 0) {
						dragged -= steps * itemHeight();
						setCurrentItem(currentItem - steps);
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (!dragging) {
					performClick();
				}
				stopScrolling();
				return true;
			case MotionEvent.ACTION_CANCEL:
				stopScrolling();
				return true;
			default:
				return true;
		}
	}
}
