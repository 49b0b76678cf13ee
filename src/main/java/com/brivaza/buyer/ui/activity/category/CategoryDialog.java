/*
 * Lists the stored footmarks in a plain ListView inside a dialog; a tapped row closes the dialog
 * and opens the record through FootmarkActivity.openFootMark, the same path the footmark screen
 * uses.
 */
package com.brivaza.buyer.ui.activity.category;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.adapter.FootMarkAdapter;

import java.util.ArrayList;

/**
 * 我的足迹 as a dialog over the goods detail. The records are read again each time it is shown.
 */
public class CategoryDialog extends Dialog implements AdapterView.OnItemClickListener {

	private final BaseActivity activity;
	private final ListView listView;
	/**
	 * Assigned only in show, so clicks depend on show having run; the adapter gets this same list,
	 * so a row position indexes it directly.
	 */
	private ArrayList<FootMarkModle> footMarks;

	public CategoryDialog(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setTitle("我的足迹");
		listView = new ListView(activity);
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void show() {
		footMarks = LocalDataStore.getFootMarks(0);
		listView.setAdapter(new FootMarkAdapter(activity, footMarks));
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed first; the record is then opened from the owning activity, not
		// from the dialog.
		dismiss();
		FootmarkActivity.openFootMark(activity, footMarks.get(position));
	}
}
