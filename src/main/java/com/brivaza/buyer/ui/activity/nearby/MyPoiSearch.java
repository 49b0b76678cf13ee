/*
 * Empty activity that adds nothing to BaseActivity.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.brivaza.buyer.ui.activity.BaseActivity;

public class MyPoiSearch extends BaseActivity {

}
