package com.brivaza.buyer.ui.view;

import com.brivaza.buyer.model.RegionLocation;

/**
 * 地址滚轮的选择监听
 */
public interface AddressListener {

    /** 选中的省、市、区位置 */
    void onIndexChanged(int provinceIndex, int cityIndex, int districtIndex);

    /** 选中的省、市、区 */
    void onAddressChanged(RegionLocation province, RegionLocation city, RegionLocation district);
}
