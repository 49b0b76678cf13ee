/*
 * Shows a list of courier names and hands the tapped one back to the caller as the
 * "expressage_age" extra with RESULT_OK.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 选择快递公司
 */
public class SelectExpressageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	private ExpressageAdapter adapter;
	/**
	 * Filled in onCreate after the adapter is attached; onItemClick indexes it by the tapped
	 * position.
	 */
	ArrayList<String> expressageNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("选择快递");
		setContentView(R.layout.activity_select_expressage_layout);
		
		listView = (ListView) findViewById(R.id.select_expreage_listview);
		expressageNames = new ArrayList<String>();
		adapter = new ExpressageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// 36 entries repeat the same three names in turn, so several positions return the same
		// name; only the name is sent back.
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
		expressageNames.add("圆通");
		expressageNames.add("申通");
		expressageNames.add("顺丰");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position is used directly as an index into expressageNames.
		String expressageName = expressageNames.get(position);//选取的快递名称
		
		Intent intent = new Intent();
		intent.putExtra("expressage_age", expressageName);
		
		// The result is set before finish so that the caller's onActivityResult receives it.
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
