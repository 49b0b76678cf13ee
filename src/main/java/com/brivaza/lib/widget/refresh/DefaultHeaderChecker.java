package com.brivaza.lib.widget.refresh;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Lets the header be pulled while the first list or scroll view under a root view is at its top
 * (or when there is none).
 */
public final class DefaultHeaderChecker implements HeaderChecker {

	private final View root;

	DefaultHeaderChecker(View root) {
		this.root = root;
	}

	/** Checks the list or scroll view in the Activity's content. */
	public static DefaultHeaderChecker create(Activity activity) {
		return new DefaultHeaderChecker(activity.findViewById(android.R.id.content));
	}

	@Override
	public boolean check() {
		View content = findScrollable(root);
		return content == null || !content.canScrollVertically(-1);
	}

	/** The first AbsListView or ScrollView in the tree under view, depth first. */
	static View findScrollable(View view) {
		if (view instanceof AbsListView || view instanceof ScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findScrollable(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
