package com.brivaza.buyer.ui.dialog;

import com.brivaza.buyer.model.RegionLocation;

/**
 * 地区选择监听器
 * 
 */
public interface RegionSelectListener {
	
	/**
	 * 当地区信息确定时的回调接口
	 * @param address 地址文字
	 * @param region 所在地区的对象
	 */
	void onRegionSelected(String address, RegionLocation region);
	
}
