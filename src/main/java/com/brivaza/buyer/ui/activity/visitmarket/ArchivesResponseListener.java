/*
 * Fills the market archive screen from a server response. On error it shows the default error
 * state. Otherwise it stores the archives on the activity and writes each field into its view. It
 * turns the four comment ratings into text plus an up or down arrow, sets the four score bars, and
 * enables the call buttons only for non-blank numbers. The content state is shown last, after
 * every view has been filled.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.MarketArchives;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ArchivesResponseListener implements ResponseCallback<MarketArchives> {
	final MarketArchivesActivity activity;

	ArchivesResponseListener(MarketArchivesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<MarketArchives> response) {
		if (response.hasError()) {
			activity.stateLayout.showDefaultError();
		} else {
			// The loaded archives are kept on the activity, and every read below goes through this
			// field.
			activity.archives = response.getData();
			activity.mainBusinessView.setText(activity.archives.getMainBusiness());
			activity.addressView.setText(activity.archives.getMarketAddress());
			activity.hoursView.setText(activity.archives.getBusinessHours());
			// The average price arrives as a string and is shown rounded to a whole number, so
			// "12.6" becomes 13; a non-numeric string makes parseDouble throw.
			activity.avgPriceView.setText(String.valueOf((int) Math.round(Double.parseDouble(activity.archives.getAvgPrice()))));
			activity.floorCountView.setText(String.valueOf(activity.archives.getFloorCount()));
			activity.occupancyView.setText(String.valueOf(activity.archives.getOccupancyRate()));
			String stability = activity.archives.getMarketComment().getStability();
			// A rating containing "+" loses its first character, gets the "高" prefix and the up
			// arrow, so "+3" becomes "高3". A rating containing "-" gets "低" and the down arrow.
			// Any other value is shown unchanged with no drawable set here. The same rule repeats
			// for competition, price and attitude.
			if (stability.indexOf("+") != -1) {
				stability = "高" + stability.substring(1);
				activity.stabilityView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.nearby_up), null);
			} else if (stability.indexOf("-") != -1) {
				activity.stabilityView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.nearby_down), null);
				stability = "低" + stability.substring(1);
			}
			String competition = activity.archives.getMarketComment().getCompetition();
			if (competition.indexOf("+") != -1) {
				competition = "高" + competition.substring(1);
				activity.competitionView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.nearby_up), null);
			} else if (competition.indexOf("-") != -1) {
				competition = "低" + competition.substring(1);
				activity.competitionView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.nearby_down), null);
			}
			String price = activity.archives.getMarketComment().getPrice();
			if (price.indexOf("+") != -1) {
				price = "高" + price.substring(1);
				activity.priceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.nearby_up), null);
			} else if (price.indexOf("-") != -1) {
				price = "低" + price.substring(1);
				activity.priceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.nearby_down), null);
			}
			String attitude = activity.archives.getMarketComment().getAttitude();
			if (attitude.indexOf("+") != -1) {
				attitude = "高" + attitude.substring(1);
				activity.attitudeView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.nearby_up),
						null);
			} else if (attitude.indexOf("-") != -1) {
				attitude = "低" + attitude.substring(1);
				activity.attitudeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.nearby_down), null);
			}

			// The labels are set only after all four conversions, so each view shows the rewritten
			// text.
			activity.stabilityView.setText(stability);
			activity.competitionView.setText(competition);
			activity.priceView.setText(price);
			activity.attitudeView.setText(attitude);
			// Each bar's progress comes from its score through roundToInt.
			activity.progressBar1.setProgress(MarketArchivesActivity.roundToInt(activity.archives.getMarketComment().getStabilityScore()));
			activity.progressBar2.setProgress(MarketArchivesActivity.roundToInt(activity.archives.getMarketComment().getCompetitionScore()));
			activity.progressBar3.setProgress(MarketArchivesActivity.roundToInt(activity.archives.getMarketComment().getPriceScore()));
			activity.progressBar4.setProgress(MarketArchivesActivity.roundToInt(activity.archives.getMarketComment().getAttitudeScore()));
			activity.businessCallView.setText(activity.archives.getBusinessCall());
			// A blank or whitespace-only number disables the button and shows the disabled icon.
			// Otherwise the number is stored as the view's tag and the button is enabled.
			if (activity.archives.getBusinessCall().trim().length() > 0) {
				activity.businessTelView.setTag(activity.archives.getBusinessCall());
				activity.businessTelView.setBackgroundResource(R.drawable.shop_phone);
				activity.businessTelView.setEnabled(true);
			} else {
				activity.businessTelView.setBackgroundResource(R.drawable.shop_phone_disable);
				activity.businessTelView.setEnabled(false);
			}

			activity.complaintCallView.setText(activity.archives.getComplaintCall());
			if (activity.archives.getComplaintCall().trim().length() > 0) {
				activity.complainTelView.setTag(activity.archives.getComplaintCall());
				activity.complainTelView.setBackgroundResource(R.drawable.shop_phone);
				activity.complainTelView.setEnabled(true);
			} else {
				activity.complainTelView.setBackgroundResource(R.drawable.shop_phone_disable);
				activity.complainTelView.setEnabled(false);
			}

			activity.stateLayout.showContent();
		}
	}
}
