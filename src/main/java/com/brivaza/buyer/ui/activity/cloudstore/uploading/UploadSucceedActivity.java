/*
 * Shown after a successful submit, this screen offers to upload another item or to open goods
 * management. The back arrow gets id 1, so onClick handles it like the continue button and opens a
 * fresh UploadGoodsActivity. Without a tagId extra, goods management is started; with one,
 * RESULT_OK is returned to the caller instead. Each handled button also finishes this screen.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.GoodsManagerActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 商品上款成功后 提交 界面
 */
public class UploadSucceedActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Only whether it is null is used, choosing between starting GoodsManagerActivity and
	 * returning RESULT_OK.
	 */
	private String tagId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_succeed);

		tagId = getIntent().getStringExtra("tagId");

		// 设置topbar
		ActionBarHelper topBar = getTopBar();
		final TextView topBarText = new TextView(this);
		final ImageView backButton = new ImageView(this);
		backButton.setImageResource(R.drawable.btn_back_white);
		// Id 1 is matched by the case 1 branch in onClick.
		backButton.setId(1);
		backButton.setPadding(10, 20, 30, 20);
		topBarText.setText("快速上款");
		topBarText.setTextSize(17);
		topBarText.setTextColor(getResources().getColor(R.color.white));

		topBar.setLeftView(backButton);
		topBar.setBackgroundRes(R.drawable.bg_cloudstore_topbar);
		topBar.setTitleView(topBarText);
		backButton.setOnClickListener(this);

		// 初始化按钮
		Button continueUploadButton = (Button) findViewById(R.id.continue_upload_button);
		Button goodsManagerButton = (Button) findViewById(R.id.goods_manager_button);
		continueUploadButton.setOnClickListener(this);
		goodsManagerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.continue_upload_button: {
				// Started without a goods id, so the upload screen opens for a new listing.
				startActivity(new Intent(this, UploadGoodsActivity.class));
				finish();
				break;
			}
			case R.id.goods_manager_button: {
				if (tagId == null) {
					startActivity(new Intent(this, GoodsManagerActivity.class));
				}
				else
				{
					setResult(RESULT_OK);
				}
				finish();
				break;
			}
			case 1 : {

				startActivity(new Intent(this, UploadGoodsActivity.class));
				finish();
				break;
			}
			default: {
				break;
			}
		}
	}
}
