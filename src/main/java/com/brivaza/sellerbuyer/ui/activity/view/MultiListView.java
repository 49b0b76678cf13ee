/*
 * Two side-by-side lists: the left allows a single choice and the right allows several. The lists
 * are built in onFinishInflate rather than in the constructors, so they are added after any
 * children inflated from XML. The adapters and click listeners all receive this view, whose
 * package-private fields they can reach.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivaza.sellerbuyer.ui.adapter.BaseListAdapter;

public class MultiListView extends LinearLayout {
	ListView leftList;
	ListView rightList;
	protected int selectedPosition;
	BaseListAdapter itemAdapter;

	PrimaryListListener leftSelectionListener;
	SecondaryListListener rightSelectionListener;

	public MultiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public MultiListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		setOrientation(HORIZONTAL);
		leftList = new ListView(getContext());
		rightList = new ListView(getContext());

		// Width 0 with weight 1 on both lists splits the width equally. The same params object is
		// given to both lists.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		leftList.setLayoutParams(lp);
		leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		leftList.setAdapter(new MultiListAdapter(this));
		leftList.setOnItemClickListener(new PrimaryItemClickListener(this));

		rightList.setLayoutParams(lp);
		rightList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		rightList.setOnItemClickListener(new SecondaryItemClickListener(this));
		rightList.setAdapter(new DelegatingListAdapter(this));

		addView(leftList);
		addView(rightList);
		// The superclass call comes after both lists are added.
		super.onFinishInflate();
	}

}
