package com.brivaza.buyer.ui.dialog;

import android.widget.EditText;

/**
 * 输入框的验证接口
 * 
 */
public interface InputValidator {
	
	/**
	 * 验证输入框的输入是否有效
	 * @param input 输入组件
	 * @return 输入是否有效
	 */
	boolean validate(EditText input);
	
}
