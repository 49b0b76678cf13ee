package com.brivaza.buyer.ui.shopcar;

/**
 * Transforms object to label to display
 * 
 */
public interface LabelProvider {

	/**
	 * Returns string representation of the object
	 * 
	 * @return string representation of the object
	 */
	public CharSequence getLabel();
}
