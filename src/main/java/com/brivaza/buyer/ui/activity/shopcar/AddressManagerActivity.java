/*
 * List screen for the user's delivery addresses, loaded from ShopCarApi into one ArrayList shared
 * with AddressListAdapter. Row buttons come back through onClick with the row's Address as the
 * view tag. Tapping a row either returns that address to the caller, when opened through
 * newIntent, or opens AddOrUpdateAddressActivity with request code 1, whose result
 * onActivityResult applies to the list. Notices slide in from the top through showTip, which
 * queues messages while tipShowing is set, and finish puts the selected address into a RESULT_OK
 * result.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;

public class AddressManagerActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	/** listView data from */
	ArrayList<Address> addresses;
	
	/** last selected item */
	Address selectedAddress;
	
	/** 标识位：tip是否正在显示 */
	boolean tipShowing;
	
	/** 消息队列，记录消息 */
	LinkedList<String> tipQueue = new LinkedList<String>();
	
	/** 地址列表 */
	private ListView listView;
	
	AddressListAdapter adapter;
	
	/** 地址服务 */
	private ShopCarApi addressService;
	
	/** 进度提示对话框 */
	LoadingDialog progressDialog;

	/** 提示框 */
	View tipLayout;
	
	/** 提示信息 */
	TextView tipText;

	/** 当前选定的地址 */
	private Address chosenAddress;

	/** 地址类型：为 1 时点选地址后直接返回 */
	private int addressType = 0;

	/**
	 * Only this factory sets address_type to 1, which makes a row tap pick the address and close
	 * the screen.
	 */
	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, AddressManagerActivity.class);
		intent.putExtra("address_type", 1);
		return intent;
	}
	
	/**
	 * 加载地址列表
	 */
	private void loadAddresses() {
		
		// The loading dialog is shown first, then the full list is requested with a callback that
		// holds this activity.
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
		
		addressService.getAddressList(new AddressListCallback(this));
	}
	
	/**
	 * 设定当前显示提示的handler
	 * */
	private Handler handler = new Handler();
	
	private Runnable hideTipTask = new BackStackRunnable(this);

	/** 供回调显示提示 */
	static void postTip(AddressManagerActivity activity, String message) {
		activity.showTip(message);
	}

	void showTip(String message) {
		// New messages go in at the head and are taken from the tail, so the queue is first in,
		// first out. While a tip is showing, the message just waits in the queue.
		tipQueue.addFirst(message);
		if (tipShowing) {
			return;
		}

		// Passing false lets each part keep its own interpolator. The tip slides down over 500 ms,
		// stays still until 1000 ms, then slides back up and is gone at 1500 ms.
		AnimationSet anim = new AnimationSet(false);

		Animation ani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				-1, Animation.RELATIVE_TO_SELF, 0);
		ani1.setDuration(500);
		ani1.setInterpolator(new DecelerateInterpolator());

		Animation ani2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, -1);
		ani2.setDuration(500);
		ani2.setStartOffset(1000);
		ani2.setInterpolator(new AccelerateInterpolator());

		anim.setAnimationListener(new SlideAnimationListener(this, anim));
		anim.addAnimation(ani1);
		anim.addAnimation(ani2);
		tipLayout.setVisibility(View.VISIBLE);
		// This takes the oldest queued message; when the queue was empty that is the message just
		// added.
		tipText.setText(tipQueue.removeLast());
	
		tipLayout.startAnimation(anim);
	}
	
	@Override
	public void finish() {
		
		// The first row marked selected becomes the result. If no row is marked, whatever
		// chosenAddress already held, possibly null, is sent back.
		for (int i = 0; i < addresses.size(); i++) {
			Address address = addresses.get(i);
			
			if (address.isSelect()) {
				chosenAddress = address;
				break;

			}
		}
		//将结果回传
		Intent intent = new Intent();
		intent.putExtra("obj_address_obj", chosenAddress);
		setResult(RESULT_OK, intent);
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Request code 1 matches both editor launches below. When data carries an address, the
		// list entry with the same id is removed; without data the whole list is reloaded from the
		// service.
		if (resultCode == RESULT_OK && requestCode == 1) {
			LogUtils.info("data", "data:" + data);
			if (data != null) {
				Address address = (Address) data
						.getSerializableExtra("address_obj");
				for (int i = 0; i < addresses.size(); i++) {
					if (address.getAddressId().equals(
							addresses.get(i).getAddressId())) {
						addresses.remove(i);
						break;
					}
				}
				addresses.remove(address);
				adapter.notifyDataSetChanged();
			} else {
				loadAddresses();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each clickable row view carries its Address as the tag, so the tag is read before the
		// switch.
		selectedAddress = (Address) v.getTag();

		switch (v.getId()) {
		case R.id.check_layout:

			progressDialog.setMessage("保存数据中...");
			progressDialog.show();

			// The address is marked default only for the save call, and its original flag is
			// restored right after. The in-memory list keeps its previous default state, and the
			// id is passed to DefaultAddressCallback.
			boolean bool = selectedAddress.isDefault();
			selectedAddress.setIsDefault(1);
			String address_id = selectedAddress.getAddressId();
			addressService.saveAddress(selectedAddress,
					new DefaultAddressCallback(this, address_id));
			selectedAddress.setIsDefault(bool ? 1 : 0);

			break;
		case R.id.address_edit:
			// Mode 1 opens the editor with its edit title, and the list size lets it block
			// deleting the last address.
			startActivityForResult(
					AddOrUpdateAddressActivity.newIntent(this, selectedAddress,
							addresses.size(), 1), 1);
			break;
		case R.id.add_address_layout:
			startActivityForResult(
					AddOrUpdateAddressActivity.newIntent(this, null,
							addresses.size(), 0), 1);
			break;

		case R.id.address_delete:

			// The default address is refused before the size check, so a single default address
			// gets the default-address message.
			if (selectedAddress.isDefault()) {
				showTip("至少需要保留默认收货地址");
			} else if (addresses.size() == 1) {
				showTip("最后一个地址，不能删除");
			} else {
				Address address = selectedAddress;
				progressDialog.setMessage("正在删除地址...");
				progressDialog.show();
				addressService.deleteAddress(address.getAddressId(),
						new AddressRemoveCallback(this, address));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("管理收货地址");
		// Without the extra the type is 0, so row taps open the editor instead of returning.
		addressType = getIntent().getIntExtra("address_type", 0);
		
		setContentView(R.layout.activity_receive_goods_address_list);

		addressService = new ShopCarApi(this);
		
		progressDialog = new LoadingDialog(this);

		tipLayout = findViewById(R.id.address_layout);

		tipText = (TextView) tipLayout.findViewById(R.id.address_top_msg);
		
		addresses = new ArrayList<Address>();
		
		// The adapter is bound to the same ArrayList instance that later code edits and then calls
		// notifyDataSetChanged on.
		adapter = new AddressListAdapter(this, addresses, this);
		
		listView = (ListView) findViewById(R.id.address_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		findViewById(R.id.add_address_layout).setOnClickListener(this);
		
		loadAddresses();
	}
	
	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the base class tears down.
		addressService.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// All rows are cleared first, so at most one address is marked selected at a time.
		for (int i = 0; i < addresses.size(); i++) {
			Address address = addresses.get(i);
			address.setSelect(false);
		}
		selectedAddress = addresses.get(position);
		selectedAddress.setSelect(true);
		adapter.notifyDataSetChanged();

		// The two branches are exclusive: type 1 closes the screen with this address, any other
		// type opens it for editing.
		if (addressType == 1) {
			chosenAddress = selectedAddress;
			finish();
		}

		if (addressType != 1) {
			startActivityForResult(
					AddOrUpdateAddressActivity.newIntent(this, selectedAddress,
							addresses.size(), 1), 1);
		}
	}
}
