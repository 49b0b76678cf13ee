/*
 * Receives the profile response for MineFragment and drives the rest of the page load. It clears
 * isLoading first; on error it shows the state view's error page. On success with a profile, it
 * stores and binds the profile and resets all tab state if the User object has changed. It then
 * loads a page for the current tab and shows the content.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MyInfoCallback
        implements ResponseCallback<MyInfoV2> {
    final MineFragment fragment;

    MyInfoCallback(final MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onResponse(final ApiResponse<MyInfoV2> response) {
        // Cleared before any branch, so onResume and retry can start a new request even after a
        // failure.
        this.fragment.isLoading = false;

        if (response.hasError()) {
            if (response.hasCode()) {
                this.fragment.selectTab(this.fragment.currentTab);
            }
            this.fragment.pageController.showDefaultError();
        } else {
            MyInfoV2 myInfo = response.getData();
            // A null profile only blanks the header; the content view is not shown and no tab page
            // is loaded.
            if (myInfo == null) {
                this.fragment.updateHeader(null, null);
            } else {
                UserInfoManager.saveMyInfo(this.fragment.getActivity(), myInfo);
                this.fragment.bindCreditCard(myInfo);
                if (myInfo.getMyFollow() != null) {
                    if (myInfo.getMyFollow().getGoodsList() != null) {
                        // The profile's followed-goods list is appended to goodsList ahead of the
                        // goods page request further down.
                        this.fragment.goodsList.addAll(myInfo.getMyFollow()
                                .getGoodsList());
                    }
                }
                this.fragment.productAdapter.notifyDataSetChanged();
                if (this.fragment.accountManager.isLoggedIn()) {
                    String str = myInfo.getNickname();
                    if ((str == null) || (str.equals(""))) {
                        str = myInfo.getUserName();
                    }
                    this.fragment.updateHeader(myInfo.getPortrait(), str);
                }
            }
            if (this.fragment.currentUser == null) {
                this.fragment.currentUser = AccountManager.getInstance()
                        .getUser();
            } else {
                // The users are compared by reference. A different User object from AccountManager
                // resets the tab to goods and all page counters to 0, empties the three lists and
                // restores the two-column goods grid.
                if (this.fragment.currentUser != AccountManager.getInstance()
                        .getUser()) {
                    this.fragment.currentUser = AccountManager.getInstance()
                            .getUser();
                    this.fragment.currentTab = 0;
                    this.fragment.goodsPage = 0;
                    this.fragment.shopPage = 0;
                    this.fragment.marketPage = 0;
                    this.fragment.goodsList.clear();
                    this.fragment.marketList.clear();
                    this.fragment.shopList.clear();

                    this.fragment.pullRefreshGrid
                            .setAdapter(this.fragment.productAdapter);
                    this.fragment.pullRefreshGrid.getRefreshableView()
                            .setNumColumns(2);
                }
            }
            if (myInfo != null) {
                this.fragment.bindMyInfo(myInfo);
                this.fragment.selectTab(this.fragment.currentTab);
                // Loads a page for the current tab. With isRefreshing set this is page 1 and
                // replaces the list; otherwise the next page is appended.
                switch (this.fragment.currentTab) {
                case 0:
                    this.fragment.loadGoodsPage();
                    break;
                case 1:
                    this.fragment.loadShopPage();
                    break;
                case 2:
                    this.fragment.loadMarketPage();
                    break;
                }
                this.fragment.pageController.showContent();
            }
        }
    }
}
