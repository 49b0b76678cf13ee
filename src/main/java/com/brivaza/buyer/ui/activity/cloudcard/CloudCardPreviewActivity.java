/*
 * Previews the store's member card on a translucent-status-bar screen. BaseStatusActivity inflates
 * the preview layout and offsets ll_topbar; this class then tints the bar red and loads the user's
 * portrait as the logo. It shows the store name cut to seven characters, once on its own and once
 * followed by 会员卡.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class CloudCardPreviewActivity extends BaseStatusActivity
{
  private CloudMainPageJson mainPage;
  String storeName;

  @Override
  protected final int[] getLayoutIds()
  {
    // Content layout first, then the top bar view that the base class pushes below the status bar.
    return new int[] { R.layout.activity_cloudcardpreview, R.id.ll_topbar };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.mainPage = ((CloudMainPageJson)getIntent().getExtras().getSerializable("NewMainFragmentDatas"));
    // This sets a static colour on StatusBarHelper, so it applies beyond this one instance;
    // statusBarHelper already exists because super.onCreate ran setupStatusBar.
    StatusBarHelper.statusBarColor = Color.parseColor("#ff0000");
    this.statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.red_color));
    ImageView logoView = (ImageView)findViewById(R.id.iv_logo);
    // Falls back to the shop_logo drawable when the portrait image is unavailable.
    ImageLoader2.displayImage(UserInfoManager.getMyInfo(this).getPortrait(), logoView, R.drawable.shop_logo);
    TextView storeNameView = (TextView)findViewById(R.id.tv_storename);
    ImageView backView = (ImageView)findViewById(R.id.tv_back);
    backView.setOnClickListener(new BackClickListener(this));
    this.storeName = this.mainPage.getStore_name();
    this.mainPage.getStore_name().length();
    // Names longer than seven characters are cut: a ten-character name keeps its first seven.
    // Names of seven or fewer characters are shown whole.
    if (this.mainPage.getStore_name().length() > 7)
      this.storeName = this.mainPage.getStore_name().substring(0, 7);
    storeNameView.setText(this.storeName);
    TextView cardNameView = (TextView)findViewById(R.id.tv_cloudcard);
    cardNameView.setText(this.storeName + "会员卡");
  }
}
