/*
 * Screen that lists the stored footmarks in a ListView built in code. A tapped row goes to
 * openFootMark, which CategoryDialog also calls, so both lists open records the same way.
 */
package com.brivaza.buyer.ui.activity.category;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.adapter.FootMarkAdapter;

import java.util.ArrayList;

/**
 * 我的足迹: the goods (belong 1) and markets (belong 2) the user has looked at, newest first.
 */
public class FootmarkActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Loaded once in onCreate; the adapter shares this list, so a row position indexes it
	 * directly.
	 */
	private ArrayList<FootMarkModle> footMarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("我的足迹");
		footMarks = LocalDataStore.getFootMarks(0);
		ListView listView = new ListView(this);
		listView.setAdapter(new FootMarkAdapter(this, footMarks));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openFootMark(this, footMarks.get(position));
	}

	/**
	 * Opens the market or the goods of a footmark.
	 */
	static void openFootMark(BaseActivity activity, FootMarkModle footMark) {
		// Belong 2 opens the market; every other belong value, including unexpected ones, opens
		// the goods detail instead.
		if (footMark.getBelong() == 2) {
			// The footmark id must parse as an int here, otherwise parseInt throws
			// NumberFormatException.
			MarketDetailActivity.start(activity, Integer.parseInt(footMark.getId()));
		} else {
			// The goods screen gets the id as a string along with a Goods object built from the
			// footmark.
			activity.startActivity(GoodsDetailActivity.buildIntent(activity, footMark.getId(), new Goods(footMark)));
		}
	}
}
