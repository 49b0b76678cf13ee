/*
 * Handles the home data response. On failure it ends the pull-to-refresh and shows any server
 * message. On success it stores the data in the fragment, rebuilds the banner adverts and
 * indicator dots, and passes each section its part of the data. After a success it posts the
 * refresh stop 500 ms later and starts the statistics and message-count requests, whose callbacks
 * also write into the fragment. Everything it touches is package-private fragment state.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.Advertise;
import com.brivaza.buyer.model.home.HomeData;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class HomeDataCallback implements ResponseCallback<HomeData> {
    final HomePageFragment fragment;
    HomeDataCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final void onResponse(ApiResponse<HomeData> response) {
        // A failed response returns early, so the banner, the sections and the follow-up
        // statistics and message requests are left as they were.
        if (response.hasError()) {
            fragment.refreshScrollView.onRefreshComplete();
            if (response.hasMessage()) {
                fragment.showToast(response.getMessage());
            }
            return;
        }
        fragment.homeData = response.getData();
        try {
            // Clearing and notifying before the null check means a null response leaves the banner
            // adapter empty rather than showing the previous adverts.
            fragment.advList.clear();
            fragment.advAdapter.notifyDataSetChanged();
            if (fragment.homeData != null) {
                if (fragment.homeData.getAdv() != null) {
                    fragment.advList.addAll(fragment.homeData.getAdv());
                }
                fragment.advAdapter.notifyDataSetChanged();
                if (fragment.homeData.getAdv() != null && fragment.homeData.getAdv().size() > 0 ) {
                    ArrayList<Advertise> advs = fragment.homeData.getAdv();
                    fragment.bannerLayout.setVisibility(View.VISIBLE);
                    fragment.bannerDotContainer.removeAllViews();
                    /* 添加气泡 */
                    int size = advs.size();
                    // The new array is sized to the advert count, and the auto-scroll task wraps
                    // at this length, e.g. with 3 adverts it shows pages 0, 1, 2, 0.
                    fragment.dotViews = new ImageView[size];
                    for (int index = 0; index < size; ++index) {
                        fragment.dotImage = new ImageView(fragment.activity);
                        
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 4 dp left margin and a 5 dp bottom margin, converted to pixels; the
                        // padding set below is 5 raw pixels on each side.
                        lp.setMargins(
                                DensityUtil.dipToPx(fragment.activity, 4),
                                0, 
                                0,
                                DensityUtil.dipToPx(fragment.activity, 5));
                        fragment.dotImage.setLayoutParams(lp);
                        fragment.dotImage.setPadding(5, 5,5,5);
                        
                        
                        fragment.dotViews[index] = fragment.dotImage;

                        // Only the first dot starts in the focused style, matching page 0 of the
                        // pager.
                        if (index == 0) {
                            fragment.dotViews[index].setBackgroundResource(R.drawable.banner_dian_focus);
                        } else {
                            fragment.dotViews[index].setBackgroundResource(R.drawable.banner_dian_blur);
                        }
                        fragment.bannerDotContainer.addView(fragment.dotViews[index]);
                    }
                    fragment.advList.clear();
                    fragment.advList.addAll(advs);
                    fragment.advAdapter.notifyDataSetChanged();
                } else {
                    fragment.bannerLayout.setVisibility(View.GONE);
                }
                
                if (fragment.homeData.getFlashSale() == null || fragment.homeData.getFlashSale().size() == 0) {
                    fragment.timeLimitSaleView.setVisibility(View.GONE);
                } else {
                    fragment.timeLimitSaleView.setVisibility(View.VISIBLE);
                    fragment.timeLimitSaleView.bindData(fragment.homeData.getFlashSale());
                }
                
                // These four sections get their lists exactly as returned, with no null check
                // here.
                fragment.hotMarketView.setData(fragment.homeData.getMarkets());
                fragment.featureMarketView.bindMarkets(fragment.homeData.getCharacteristicMarkets());
                fragment.trySaleView.setData(fragment.homeData.getTrySale());
                fragment.recommendView.setData(fragment.homeData.getRecommendGoods());
            }
        } catch (Exception e) {
            // An exception anywhere in the binding is only printed, so the refresh stop and the
            // two follow-up requests below still run.
            e.printStackTrace();
        }
        
        // The refresh stop is posted through the fragment's handler, so the pull-to-refresh ends
        // 500 ms after binding.
        fragment.handler.postDelayed(new HomeDataStopRefreshTask(this), 500);
        
        // These two requests are made only after a successful home response.
        fragment.homeApi.getStatisticsData(new ViewsCountCallback(fragment));
        // 得到消息数
        fragment.messageApi.getMessageType(new MessageCountCallback(fragment));
    }
}
