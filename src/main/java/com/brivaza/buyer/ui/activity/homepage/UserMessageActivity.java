/*
 * User info screen for the "user_id" extra: onCreate wraps the layout in a ViewStateManager,
 * creates the views and API object in initview, then calls getData. getData shows loading, asks
 * UserApi2 for the user's info, and either fills the nickname, real name, phone and portrait or
 * shows the error view. That error view's retry calls getData again. Pending requests are
 * cancelled in onDestroy.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.RetryCallback;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.Random;

public class UserMessageActivity extends GetPictureActivity {

	private ActionBarHelper mTopBar; // 标题栏
	private UserApi2 mMyInfoApi; // 个人信息接口
	TextView mNickName; // 昵称
	TextView mPhoneNo; // 手机号
	TextView mRealName; // 真实姓名
	ImageView mHeadpicView; // 头像
	// 网络加载状态View
	ViewStateManager mLoadingHelp = null;
	
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLoadingHelp = new StateViewBuilder(this).build();
		mLoadingHelp.setRetryListener(new RetryCallback() {
			
			@Override
			public void onRetry() {
				getData();
			}
		});
		View contentView = mLoadingHelp.createContentView(R.layout.activity_user_message);

		setContentView(contentView);

		// A missing extra gives 0, which is passed unchanged to getUserInfo.
		userId = getIntent().getIntExtra("user_id", 0);
		
		// initview must run before getData, since getData uses the API object created there.
		initview();

		getData();
	}

	private void initview() {
		mTopBar = this.getTopBar();
		mMyInfoApi = new UserApi2(this);
		mTopBar.setTitle("个人名片");

		mNickName = (TextView) findViewById(R.id.usermessage_nicename_textview);
		mPhoneNo = (TextView) findViewById(R.id.usermessage_phone_textview);
		mRealName = (TextView) findViewById(R.id.usermessage_truename_textview);
		mHeadpicView = (ImageView) findViewById(R.id.myinfo_headpic_imageview);
	}

	/**
	 * 获取用户信息
	 */
	protected void getData() {
		mLoadingHelp.showLoading();
		mMyInfoApi.getUserInfo(new ResponseCallback<MyInfoV2>() {

			@Override
			public void onResponse(ApiResponse<MyInfoV2> response) {
				// An error response returns early, leaving the retry-capable error view showing.
				if (response.hasError()) {
					if (response.hasMessage())
						showToast(response.getMessage());
					mLoadingHelp.showDefaultError();
					return;
				}

				MyInfoV2 info = response.getData();

				// With null data, a toast and the error view are shown so the user can retry.
				if (info == null) {
					showToast("暂时获取不到您的信息，\n请检测网络之后重试...");
					mLoadingHelp.showDefaultError();
				} else {
					Log.e("userInfo.toString()", info.toString());

					mNickName.setText(info.getNickname());
					mRealName.setText(info.getRealName());
					mPhoneNo.setText(info.getMobile());
					// A random query value from 0 to 99998 makes each load use a different
					// portrait URL, so a copy cached under an earlier URL is not reused.
					Random random = new Random();
					ImageLoader2.displayImage(info.getPortrait() + "?" + random.nextInt(99999),
							mHeadpicView);
					mLoadingHelp.showContent();
				}
			}

		}, userId);

	}

	@Override
	protected void onDestroy() {
		// Outstanding requests are cancelled before the activity is torn down.
		mMyInfoApi.cancelRequests();
		super.onDestroy();
	}
	
}
