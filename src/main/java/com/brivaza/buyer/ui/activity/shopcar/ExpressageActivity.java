/*
 * Shows the delivery options of one store and returns the one the user picks. onCreate reads the
 * Store and Address extras, gives each of the store's logistics options the value of
 * store.getHashWeight(), and copies the options into logisList for ExpressageAdapter2. A row
 * click, or a click on a view tagged with an option, goes to selectLogis. selectLogis records the
 * express on the store, leaves only the chosen option marked selected, and posts
 * ExpressageResultRunnable after a short delay.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.model.shopcar.OrderInfo.StoreLogis;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.buyer.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 配送方式的实现类
 */
public class ExpressageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ListView listView;
	private Handler handler = new Handler();
	private ExpressageAdapter2 adapter;
	//Store封装类
	Store store;
	//物流列表 快递集合
	ArrayList<OrderInfo.StoreLogis> logisList;
	Address address;
	//配送方式(快递名字) 选中的快递名称
	String expressName;

	/**
	 * Activity的跳转
	 */
	public static Intent createIntent(Context context, Store store,Address address) {
		Intent intent = new Intent(context, ExpressageActivity.class);
		intent.putExtra("store_obj", store);
		intent.putExtra("address_obj", address);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//接收到此Activity对应的Intent
		Intent intent = getIntent();
		//设置布局页面
		setContentView(R.layout.dialog_expressage_layout);
		listView = (ListView) findViewById(R.id.express_list);
		listView.setOnItemClickListener(this);

		//初始化数据
		logisList = new ArrayList<StoreLogis>();
		//设置TopBar的titel
		getTopBar().setTitle("配送方式");

		//获取传入对象和数据
		store = (Store) intent.getSerializableExtra("store_obj");
		// The store extra must be present, since getStorelogis() is called on it without a null
		// check.
		address = (Address) intent.getSerializableExtra("address_obj");
		//获取店铺的物流信息
		ArrayList<StoreLogis> logisInfo = store.getStorelogis();
		//当物流的数量大于0的时候
		if (logisInfo != null && logisInfo.size() > 0) {
			// Every option gets the store's weight value before it is listed; when the store has
			// no options, the list stays empty.
			for(int i = 0;i<logisInfo.size();i++){
				logisInfo.get(i).setWeight(store.getHashWeight());
			}
			//将数据绑定到集合中
			logisList.addAll(logisInfo);
		}
		//初始化适配器
		adapter = new ExpressageAdapter2(this);
		//设置ListView对应的适配器
		listView.setAdapter(adapter);
		//更新适配器的数据
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 选中物流 返回结果
	 */
	private void selectLogis(final OrderInfo.StoreLogis logis){
		//选中的物流
		expressName = logis.getExpress();
		//选中的快递名称重新赋值给store
		store.setExpress(logis.getExpress());

		// All flags are cleared first, so only one option is marked selected after each pick.
		for (int i = 0; i < logisList.size(); i++) {
			logisList.get(i).setSelect(false);
		}
		//将选中的快递设置可选
		logis.setSelect(true);
		//更新ListView中的数据 把前面显示选中勾的图片赋值（可显示）
		adapter.notifyDataSetChanged();

		// Closing waits 500 ms so the tick on the chosen row can be drawn first. The result
		// carries the express code and its label with the estimated fee.
		handler.postDelayed(new ExpressageResultRunnable(this, logis), 500L);
		
	}

	/**
	 * 数据区域被点击 的事件处理
	 */
	@Override
	public void onClick(View view) {
		//获取选中的数据（快递名字）
		OrderInfo.StoreLogis logis = (OrderInfo.StoreLogis) view.getTag();
		//选中
		selectLogis(logis);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes logisList directly, so the adapter must list options in the same order.
		selectLogis(logisList.get(position));
		adapter.notifyDataSetChanged();
	}
}
