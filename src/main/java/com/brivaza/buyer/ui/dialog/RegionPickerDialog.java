/*
 * Bottom dialog with three linked wheels for province, city and town, loaded from RegionLocation
 * in the constructor with the first entry of each level preselected. Scroll listeners record the
 * chosen province or city; releasing a wheel posts a refresh task that reloads the lower levels,
 * rebinds adapters and calls buildAddress, which stores the address and region through the
 * internal callback. Finish passes the stored pair to the caller's listener; cancel just closes.
 */
package com.brivaza.buyer.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.buyer.ui.shopcar.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 地区选择对话框
 * 
 */
public final class RegionPickerDialog extends BottomDialog
					implements View.OnClickListener, View.OnTouchListener {

	/**
	 * 省地址
	 */
	private ArrayList<String> provinceNames;
	/**
	 * The name lists are the data of the city and town adapters; refresh tasks refill them in
	 * place and rebind, keeping them index-aligned with cities and towns apart from blank or
	 * placeholder entries.
	 */
	ArrayList<String> cityNames;
	ArrayList<String> townNames;
	RegionLocation province;
	RegionLocation city;
	ArrayList<RegionLocation> provinces;
	ArrayList<RegionLocation> cities;
	ArrayList<RegionLocation> towns;
	
	WheelTextAdapter cityAdapter;
	WheelTextAdapter townAdapter;
	String selectedAddress;
	RegionLocation selectedRegion;
	
	WheelVerticalView provinceWheel;
	WheelVerticalView cityWheel;
	WheelVerticalView townWheel;
	/**
	 * Runs the refresh and update tasks after a short delay on the thread that created the dialog.
	 */
	Handler handler = new Handler();
	private ProvinceRefreshTask provinceTask;
	private TownRefreshTask cityTask;
	RegionUpdateTask townTask;
	private RegionSelectListener listener;
	/**
	 * 记录当前选中地址的内部回调
	 */
	private RegionSelectListener callback;
	
	public RegionPickerDialog(Context context) {
		super(context);
		initData();
		provinceTask = new ProvinceRefreshTask(this);
		cityTask = new TownRefreshTask(this);
		townTask = new RegionUpdateTask(this);
		callback = new RegionPickerCallback(this);
	}
	
	/**
	 * Joins the province, city and town names with single spaces, using an empty part for a
	 * missing level, e.g. with no towns it yields the province, a space, the city and a trailing
	 * space. It reports the town, or a fresh empty RegionLocation when none fits, to the internal
	 * callback and returns the address.
	 */
	final String buildAddress(int province, int city, int town){
		String addressA = provinces.get(province).getRegionName();
		String addressB = cities.size() != 0 ? cities.get(city).getRegionName() : "";
		// The town index is range-checked because the wheel may still point past a shorter,
		// just-reloaded town list.
		String addressC = (towns.size() != 0 && town < towns.size()) ? towns.get(town).getRegionName() : "";
		String address = addressA + " " + addressB + " " + addressC;

	    if(towns!=null&&towns.size()!=0&&town<towns.size()){
			callback.onRegionSelected(address, towns.get(town));
		}else{
			callback.onRegionSelected(address, new RegionLocation());
		}	
		return address;
	}
	
	/**
	 * 转换为名称列表
	 * 
	 * @param list
	 *            数据对象列表
	 * @return 名称列表
	 */
	static ArrayList<String> toNameList(ArrayList<RegionLocation> list) {
		ArrayList<String> names = new ArrayList<String>();
		int n = list.size();
		for (int i = 0; i < n; i++) {
			RegionLocation r = list.get(i);
			names.add(r.getRegionName());
		}
		return names;
	}
	
	private void initData() {
		provinceNames = new ArrayList<String>();
		cityNames = new ArrayList<String>();
		townNames = new ArrayList<String>();
		provinces = RegionLocation.getRegionLocation(1);
		// With no province data the dialog is dismissed and loading stops before any selection is
		// made.
		if(provinces==null||provinces.isEmpty()){
			this.dismiss();
			return ;
		}
		// The first entry of each level is the initial selection, which matches the
		// starting wheel positions that show() reads.
		province = provinces.get(0);
		int len = provinces.size();
		for (int i = 0; i < len; i++) {
			RegionLocation r = provinces.get(i);
			provinceNames.add(r.getRegionName());
		}
		cities = RegionLocation.getSubRegion(province.getRegionId());
		len = cities.size();
		city = cities.get(0);
		for (int i = 0; i < len; i++) {
			cityNames.add(cities.get(i).getRegionName());
		}
		towns = RegionLocation.getSubRegion(city.getRegionId());
		len = towns.size();
		if(len>0){
			for (int i = 0; i < len; i++) {
				townNames.add(towns.get(i).getRegionName());
			}
		}else{
			// When the first city has no towns, one placeholder name keeps the town wheel from
			// being empty.
			townNames.add("全境");
		}
	}

	@Override
	protected View createContentView() {
		View view = getLayoutInflater().inflate(R.layout.dialog_select_address, null);
		view.findViewById(R.id.finish).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		
		provinceWheel = (WheelVerticalView) view.findViewById(R.id.dialog_verticalwheel_wheel_province_view);
		cityWheel = (WheelVerticalView) view.findViewById(R.id.dialog_verticalwheel_wheel_city_view);
		townWheel = (WheelVerticalView) view.findViewById(R.id.dialog_verticalwheel_wheel_town_view);
		
		WheelTextAdapter provinceAdapter = new WheelTextAdapter(getContext(), provinceNames);
		provinceAdapter.setLargeText();
		provinceWheel.setViewAdapter(provinceAdapter);
		
		cityAdapter = new WheelTextAdapter(getContext(), cityNames);
		cityAdapter.setLargeText();
		cityWheel.setViewAdapter(cityAdapter);
		
		townAdapter = new WheelTextAdapter(getContext(), townNames);
		townAdapter.setLargeText();
		townWheel.setViewAdapter(townAdapter);
		
		// Wheel changes only record the new province or city; the lower wheels reload from onTouch
		// on release.
		provinceWheel.addChangingListener(new ProvinceScrollListener(this));
		cityWheel.addChangingListener(new CityScrollListener(this));
		// Town changes are picked up by this scroll listener, which queues the address rebuild.
		townWheel.addChangingListener(new TownScrollListener(this));
		provinceWheel.setOnTouchListener(this);
		cityWheel.setOnTouchListener(this);
		townWheel.setOnClickListener(this);
		return view;
	}

	/**
	 * 设置监听器
	 * @param listener 监听器
	 */
	public void setListener(RegionSelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			if (listener != null) {
				listener.onRegionSelected(selectedAddress, selectedRegion);
			}
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (v.getId() == R.id.dialog_verticalwheel_wheel_province_view) {
				// Each release queues the task; it reads the wheel positions when it runs, 300 ms
				// later.
				handler.postDelayed(provinceTask,300);
			}
			if (v.getId() == R.id.dialog_verticalwheel_wheel_city_view) {
				handler.postDelayed(cityTask, 300);
			}
			if (v.getId() == R.id.dialog_verticalwheel_wheel_town_view) {
				handler.postDelayed(townTask,50);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch to the wheel itself so it still scrolls.
		return false;
	}
	
	@Override
	public void show(){
		// The first super.show() creates the content view, so the wheels exist before buildAddress
		// reads them.
		super.show();
		// Rebuilds the selection from the current wheel positions on every show, so pressing finish
		// without scrolling still reports an address.
		buildAddress(provinceWheel.getCurrentItem(), cityWheel.getCurrentItem(), townWheel.getCurrentItem());
	}
}
