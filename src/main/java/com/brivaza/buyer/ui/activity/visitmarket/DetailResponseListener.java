/*
 * Handles the market detail response. On error it shows the default error view. On success it
 * stores the detail and records a footmark row when the user is logged in. It then fills the
 * header views and the goods and store sections, and saves a browse track when the data did not
 * come from cache. Finally it shows content and refreshes the follow state. Database failures are
 * printed and do not stop the screen from being filled.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.buyer.model.track.Track;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

final class DetailResponseListener implements ResponseCallback<MarketDetail> {
    final MarketDetailActivity activity;

    DetailResponseListener(MarketDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<MarketDetail> response) {
        if (response.hasError()) {
            activity.stateView.showDefaultError();// 市场详情加载失败
        } else {
            activity.marketDetail = response.getData();
            // For a logged-in user the footmark is an upsert keyed by user id, market id and
            // belong 2. An existing row only has its date column set to the current time, matched
            // by its tid; a missing row is inserted.
            if(activity.loginManager.isLoggedIn()) {
                FootMarkModle footMarkModle = FootMarkModle.getInstance(activity.marketDetail);
                if (footMarkModle != null) {
                    try {
                        Dao<FootMarkModle, String> footDao = AppManager.getDatabaseHelper().getDao(FootMarkModle.class);
                        // Falls back to an empty user id when no user object is present.
                        List<FootMarkModle> footList = footDao
                                .queryBuilder()
                                .where()
                                .eq("userId",
                                        AccountManager.getInstance().getUser() != null ? AccountManager.getInstance().getUser()
                                                .getUid() : "").and().eq("id", footMarkModle.getId()).and()
                                .eq("belong", 2).query();
                        if (footList != null && footList.size() > 0) {
                            FootMarkModle fm = footList.get(0);
                            UpdateBuilder ub = footDao.updateBuilder();
                            ub.updateColumnValue("date", System.currentTimeMillis());
                            ub.setWhere(ub.where().eq("tid", fm.getTid()));
                            ub.update();
                        } else {
                            footDao.create(footMarkModle);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            }
            // Overwrites the market id in the response with the id the activity holds.
            activity.marketDetail.setMarketId(activity.marketId);
            ImageDisplay.displayRounded(activity.marketDetail.getMarketLogo(), activity.marketLogo);
            activity.marketNameView.setText(activity.marketDetail.getMarketName());
            activity.followCountView.setText(String.valueOf(activity.marketDetail.getFollowCount()));
            activity.marketScoreView.setText(activity.marketDetail.getMarketScore() + "");
            activity.ratingBar.setRating(activity.marketDetail.getMarketScore());
            activity.commentsCountView.setText(String.valueOf(activity.marketDetail.getFollowCount()));
            activity.impressionCountView.setText("" + activity.marketDetail.getImpressionCount());
            activity.mainBusinessView.setText(activity.marketDetail.getMainBusiness());
            activity.marketAddressView.setText(activity.marketDetail.getMarketAddress());
            activity.titleView.setText(activity.marketDetail.getMarketName());
            // These two lists must be assigned before showGoods and showStores, which render them.
            activity.recommendedGoods = activity.marketDetail.getGoodsList();
            activity.stores = activity.marketDetail.getStoreList();
            activity.rightActionView.setVisibility(View.VISIBLE);
			activity.showGoods();
			activity.showStores();

			// 记录足迹
            if(!response.isFromCache() && activity.marketDetail != null) {

                // Cached responses are skipped, so only fresh network data writes a track row; the
                // outer catch keeps any failure while building the track inside this block.
                try {

                    Track track = new Track();
                    track.setId(String.valueOf(activity.marketDetail.getMarketId()));
                    track.setBelong(3);
                    track.setName(activity.marketDetail.getMarketName());
                    track.setIsFollowed(activity.marketDetail.getIsFollowed());
                    track.setVisiting("3596");
                    track.setImage(activity.marketDetail.getMarketLogo());
                    track.setDistance(activity.marketDetail.getMarketDistance());
                    // With no signed-in user the track is stored under user id "0".
                    track.setUserId(AppManager.getAccountManager().getUser() == null ? "0" : AppManager.getAccountManager().getUser().getUid());

                    try {
                        Dao<Track, String> trackDao = AppManager.getDatabaseHelper().getDao(Track.class);
                        Track fm = trackDao
                                .queryBuilder()
                                .where()
                                .eq("userId", track.getUserId()).and()
                                .eq("id", track.getId()).and()
                                .eq("belong", track.getBelong()).queryForFirst();
                        // Upsert by user id, market id and belong 3. A match supplies its tid, so
                        // update rewrites that same row with the new values; otherwise a new row
                        // is created.
                        if (fm == null) {
                            trackDao.create(track);
                        } else {
                            track.setTid(fm.getTid());
                            trackDao.update(track);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            activity.stateView.showContent();
            activity.refreshFollow();
        }
    }

}
