/*
 * Lets the user pick one discount for a store. The store and the current position arrive through
 * newIntent. onCreate builds one list that holds an optional activity config at index 0 followed
 * by the store's discounts. Tapping a row returns that object and its position with RESULT_OK.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;

public class DiscountCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private ListView listView;
	
	private DiscountCouponAdapter adapter;
	
	ArrayList<Object> items;
	
	/** 优惠说明活动信息 */
	OrderInfo.ActiveConfig activeConfig = null;
	
	/** 当前优惠的位置 */
	int selectedPosition;
	
	/** 顶部操作条 */
	private ActionBarHelper topBar;
	
	/** 店铺 */
	private Store store;
	
	/** 初始选中 */
	private int initialPosition = -1;
	
	
	/**
	 * The position is the caller's current choice and defaults to 0 when read back.
	 */
	public static final Intent newIntent(final Context context,
			Store store, int position) {
		final Intent intent = new Intent(context,
				DiscountCouponActivity.class);
		intent.putExtra("discount_position", position);
		intent.putExtra("store_discount_obj", store);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		topBar = getTopBar();
		topBar.setTitle("优惠说明");
		
		final TextView textButton = new TextView(this);
		textButton.setText("不使用");
		textButton.setOnClickListener(new CouponConfirmClickListener(this));
		textButton.setGravity(Gravity.CENTER);
		topBar.setRightView(textButton);
		
		setContentView(R.layout.activity_discount_list);
		
		listView = (ListView) findViewById(R.id.discount_list);
		listView.setOnItemClickListener(this);
		
		Intent intent = getIntent();
		selectedPosition = intent.getIntExtra("discount_position", 0);
		// A "discount_config" extra supplies the activity config if present. It is replaced by the
		// store's own config whenever that one passes isActivePass.
		if (intent.getSerializableExtra("discount_config") != null) {
			activeConfig  = (OrderInfo.ActiveConfig) intent.getSerializableExtra("discount_config");
		}
		store = (Store) intent.getSerializableExtra("store_discount_obj");
		OrderInfo.ActiveConfig active = store.getActiveConfig();
		if (active != null && active.isActivePass()) {
			activeConfig = active;
		}
		ArrayList<OrderInfo.Discount> temp = store.getDiscounts();
		items = new ArrayList<>();
		// A null or empty discount list leaves items empty, apart from the config added below.
		if (temp != null && temp.size() > 0) {
			items.addAll(temp);
		}
		// With a config and two discounts, position 0 holds the config and positions 1 and 2 hold
		// the discounts.
		if (activeConfig != null) {
			items.add(0, activeConfig);
		}
		adapter = new DiscountCouponAdapter(this);
		
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		selectedPosition = position;
		Intent intent = new Intent();
		// Position 0 is the config only when a config was inserted; otherwise every row is a
		// Discount and is cast as one.
		if (activeConfig != null && position == 0) {
			intent.putExtra("obj_discount", (OrderInfo.ActiveConfig) items.get(position));
		} else {
			intent.putExtra("obj_discount", (OrderInfo.Discount) items.get(position));
		}
		
		intent.putExtra("position", selectedPosition);
		setResult(RESULT_OK, intent);
		finish();
	}

	
}
