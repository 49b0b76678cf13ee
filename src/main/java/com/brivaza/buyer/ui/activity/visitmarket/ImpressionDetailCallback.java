/*
 * Fills the shop impression screen from a detail reply. On error it shows the default error state;
 * on success the reply becomes activity.impression and supplies the average score, rater count,
 * rating bar, three dimension rows and the evaluation list. Each dimension row turns a signed
 * string into a number for its text and progress bar and picks an arrow from the sign.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.drawable.Drawable;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopImpression;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ImpressionDetailCallback implements ResponseCallback<ShopImpression> {
    final ShopImpressionAcitivty activity;

    ImpressionDetailCallback(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ShopImpression> response) {
        if (response.hasError()) {
            // The pull indicator is also stopped so the list does not stay in refreshing state.
            activity.stateManager.showDefaultError();
            activity.listView.onRefreshComplete();
        } else {
            activity.impression = response.getData();
            // The average is rounded to a whole number for the score text, while the rating bar
            // below gets the unrounded value.
            activity.avgScoreView.setText(String.valueOf(Math.round(activity.impression.getEvalAvgScore())));
            activity.evalNumView.setText("共" + activity.impression.getEvalNum() + "人评分");
            // zg is set to "+4.4" here before it is read, so this row shows that value whatever
            // the reply held.
            activity.impression.setZg("+4.4");
            double zg = 0;
            // A "+" anywhere selects the up arrow and a "-" anywhere the down arrow; both branches
            // drop the first character before parsing, so "+4.4" and "-4.4" both give 4.4. Text
            // with neither sign is parsed whole and leaves the arrow as it was.
            if (activity.impression.getZg().indexOf("+") != -1) {
                zg = Double.parseDouble(activity.impression.getZg().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_up);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView1.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else if (activity.impression.getZg().indexOf("-") != -1) {
                zg = Double.parseDouble(activity.impression.getZg().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_down);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView1.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else {
                zg = Double.parseDouble(activity.impression.getZg());
            }
            // Progress is the value times ten, truncated: 4.4 gives 44.
            activity.progressBar1.setProgress((int) (zg * 10));
            activity.dimensionView1.setText(String.valueOf(zg));
            // bx is likewise set to "-4.4", so this row shows 4.4 with the down arrow.
            activity.impression.setBx("-4.4");
            double bx = 0;
            if (activity.impression.getBx().indexOf("+") != -1) {
                bx = Double.parseDouble(activity.impression.getBx().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_up);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView2.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else if (activity.impression.getBx().indexOf("-") != -1) {
                bx = Double.parseDouble(activity.impression.getBx().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_down);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView2.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else {
                bx = Double.parseDouble(activity.impression.getBx());
            }
            activity.progressBar2.setProgress((int) (bx * 10));
            activity.dimensionView2.setText(String.valueOf(bx));
            // ml is read as the reply delivered it, under the same sign rules.
            double ml = 0;
            if (activity.impression.getMl().indexOf("+") != -1) {
                ml = Double.parseDouble(activity.impression.getMl().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_up);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView3.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else if (activity.impression.getMl().indexOf("-") != -1) {
                ml = Double.parseDouble(activity.impression.getMl().substring(1));
                Drawable up = activity.getResources().getDrawable(R.drawable.nearby_down);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                activity.dimensionView3.setCompoundDrawables(null, null, up, null); // 设置右图标
            } else {
                ml = Double.parseDouble(activity.impression.getMl());
            }
            activity.progressBar3.setProgress((int) (ml * 10));
            activity.dimensionView3.setText(String.valueOf(ml));
            activity.ratingBar.setRating(activity.impression.getEvalAvgScore());
            // pageNo becomes the evalId of the last evaluation, or 0 when there are none;
            // ImpressionRefreshListener2 treats 0 as nothing more to load.
            activity.pageNo = activity.impression.getEvalList().size() == 0 ? 0 : activity.impression.getEvalList()
                .get(activity.impression.getEvalList().size() - 1)
                .getEvalId();
            activity.listView.onRefreshComplete();
            activity.impressionAdapter.notifyDataSetChanged();
            activity.stateManager.showContent();
        }
    }
}
