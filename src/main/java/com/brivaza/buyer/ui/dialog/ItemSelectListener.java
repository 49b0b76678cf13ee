package com.brivaza.buyer.ui.dialog;

/**
 * 列表对话框选项的监听器
 */
public interface ItemSelectListener {
	/**
	 * @param position 选中项的位置
	 */
	void onItemSelected(int position);
}
