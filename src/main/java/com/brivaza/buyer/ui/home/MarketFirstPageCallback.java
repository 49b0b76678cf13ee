/*
 * Applies a first-page market search reply to HotMarketFragment. It dismisses the loading dialog,
 * replaces the fragment's marketInfo and fills the three header cards from the first three
 * markets. The remaining markets reach the list through MarketAdapter, which is notified at the
 * end, and the pull-to-refresh last-updated label is set to the current time. On an error it only
 * shows the server message, leaving marketInfo and the header unchanged.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MarketFirstPageCallback implements
		ResponseCallback<MarketInfo> {

	final HotMarketFragment fragment ;

	MarketFirstPageCallback(
			final HotMarketFragment hotMarketFragment) {
		this.fragment = hotMarketFragment;
	}

	@Override
	public final void onResponse(final ApiResponse<MarketInfo> response) {
		// Dismissed before any branch, so the non-cancelable dialog also closes on errors.
		this.fragment.loadingDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(this.fragment.activity, response.getMessage());
			}
		} else {
			// Replaces any earlier pages; later pages from MarketNextPageCallback are appended to
			// this list.
			this.fragment.marketInfo = response.getData();
			// With no markets the header is hidden and MarketAdapter's count becomes 0.
			if (this.fragment.marketInfo.getList() == null
					|| this.fragment.marketInfo.getList().isEmpty()) {
				// 没数据
				this.fragment.headerView.setVisibility(View.GONE);
			} else {
				// Stored for MarketRefreshListener2, which compares it with page * 10 before
				// loading more.
				this.fragment.totalCount = this.fragment.marketInfo.getCount();
				// 加载头部信息
				this.fragment.headerView.setVisibility(View.VISIBLE);
				// Cards 1 and 2 are hidden first and shown only if a second or third market
				// exists, so a single result shows only the top card.
				this.fragment.topLayout1.setVisibility(View.GONE);
				this.fragment.topLayout2.setVisibility(View.GONE);
				// Index 0 fills card 3, index 1 fills card 1 and index 2 fills card 2. The loop
				// breaks at index 3, so 8 markets still give only three iterations.
				for (int i = 0; i < this.fragment.marketInfo.getList().size(); i++) {
					// 第二家封面店铺
					if (i == 1) {
						this.fragment.topLayout1.setVisibility(View.VISIBLE);
						// HotMarketFragment.onClick reads this id tag back to open the detail
						// screen.
						this.fragment.topLayout1.setTag(this.fragment.marketInfo.getList().get(i)
								.getMarketId());
						ImageDisplay.displayRounded(this.fragment.marketInfo.getList().get(i)
								.getMarketLogo(), this.fragment.shopImage1);
						this.fragment.shopName1.setText(this.fragment.marketInfo.getList().get(i)
								.getMarketName());
						final String[] tags = this.fragment.marketInfo.getList().get(i)
								.getMainBusiness().split(",");
						this.fragment.tagLayout1.removeAllViews();
						// Uses the same tag rule as the list rows: at most the first three
						// entries, with blanks skipped and the loop stopping at index 3.
						for (int j = 0; j < tags.length; j++) {
							if (j != 3) {
								if (tags[j].trim().length() > 0) {
									final LinearLayout tag_layout = (LinearLayout) this.fragment.tagInflater
											.inflate(R.layout.market_main_business_tag, null);
									((TextView) tag_layout.findViewById(R.id.tag))
									.setText(tags[j]);
									tag_layout.setPadding(0, 0, 5, 0);
									this.fragment.tagLayout1.addView(tag_layout);
								}
							} else {
								break;
							}
						}
					}
					// 第三家封面店铺
					else if (i == 2) {
						this.fragment.topLayout2.setVisibility(View.VISIBLE);
						this.fragment.topLayout2.setTag(this.fragment.marketInfo.getList().get(i)
								.getMarketId());
						ImageDisplay.displayRounded(this.fragment.marketInfo.getList().get(i)
								.getMarketLogo(), this.fragment.shopImage2);
						this.fragment.shopName2.setText(this.fragment.marketInfo.getList().get(i)
								.getMarketName());
						final String[] tags = this.fragment.marketInfo.getList().get(i)
								.getMainBusiness().split(",");
						this.fragment.tagLayout2.removeAllViews();
						for (int j = 0; j < tags.length; j++) {
							if (j != 3) {
								if (tags[j].trim().length() > 0) {
									final LinearLayout tag_layout = (LinearLayout) this.fragment.tagInflater
											.inflate(R.layout.market_main_business_tag, null);
									((TextView) tag_layout.findViewById(R.id.tag))
									.setText(tags[j]);
									tag_layout.setPadding(0, 0, 5, 0);
									this.fragment.tagLayout2.addView(tag_layout);
								}
							} else {
								break;
							}
						}
					}
					// 第一家封面店铺
					else if (i == 0) {
						this.fragment.topLayout3.setVisibility(View.VISIBLE);
						this.fragment.topLayout3.setTag(this.fragment.marketInfo.getList().get(i)
								.getMarketId());
						// Unlike cards 1 and 2, the top card's logo uses display rather than
						// displayRounded.
						ImageDisplay.display(this.fragment.marketInfo.getList().get(i)
								.getMarketLogo(), this.fragment.shopImage3);
						this.fragment.shopName3.setText(this.fragment.marketInfo.getList().get(i)
								.getMarketName());

						final String[] tags = this.fragment.marketInfo.getList().get(i)
								.getMainBusiness().split(",");
						this.fragment.tagLayout3.removeAllViews();
						for (int j = 0; j < tags.length; j++) {
							if (j != 3) {
								if (tags[j].trim().length() > 0) {
									final LinearLayout tag_layout = (LinearLayout) this.fragment.tagInflater
											.inflate(R.layout.market_main_business_tag, null);
									((TextView) tag_layout.findViewById(R.id.tag))
									.setText(tags[j]);
									tag_layout.setPadding(0, 0, 5, 0);
									this.fragment.tagLayout3.addView(tag_layout);
								}
							} else {
								break;
							}
						}
					} else {
						break;
					}
				}
			}
			// Formats the current time as an abbreviated date and time for the label.
			final String _updateTime = DateUtils.formatDateTime(this.fragment.activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_ABBREV_ALL);
			this.fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(_updateTime);
			// Lets MarketAdapter recount from the new list, which shows the markets after the
			// first three.
			this.fragment.adapter.notifyDataSetChanged();
		}
	}

}
