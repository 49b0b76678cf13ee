/*
 * Shows a network-error screen and, on creation, asks for the server time through a ServerTimeTask
 * whose URL is the server base URL plus "/api/time". The time callback, the retry listener and the
 * static requestAccess helper all receive this activity, and requestAccess goes through the
 * activity's RequestManager. That manager's requests are cancelled in onDestroy.
 */
package com.brivaza.buyer.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.net.RequestManager;
import com.brivaza.buyer.net.ServerTimeTask;
import com.brivaza.sellerbuyer.http.HttpUtil;

/**
 * 请求服务器时间，失败时显示网络错误并可点击重试
 */
public class GetAccessActivity extends BaseActivity {
	RequestManager requestManager;
	TextView refreshView;
	final void loadServerTime(){
		ServerTimeTask timeTask=new ServerTimeTask(HttpUtil.getServerUrl(this) + "/api/time", new TimeCallback(this));
		timeTask.execute();
	}
	static void requestAccess(GetAccessActivity activity){
		activity.requestManager.getAccess(new AccessCallback(activity));
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.item_no_network);
    	refreshView=(TextView) findViewById(R.id.item_refresh_load);
    	// The retry view starts hidden; nothing in this class makes it visible again.
    	refreshView.setVisibility(View.GONE);
    	// requestManager is created here and used by requestAccess and onDestroy, so both rely on
    	// onCreate having run.
    	requestManager=new RequestManager(this);
    	loadServerTime();
    	getTopBar().setTitle("网络错误");
    	refreshView.setOnClickListener(new RetryClickListener(this));
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
		requestManager.cancelAll();
	}
}
