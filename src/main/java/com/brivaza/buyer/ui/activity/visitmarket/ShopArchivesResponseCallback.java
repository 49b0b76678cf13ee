/*
 * Applies a shop archives response to ShopArchivesActivity: an error shows the page's default
 * error, while data starts the picture load, fills in the store info and then sets the
 * certification views from the entity and enterprise flags in getAuthAll. A successful response
 * with null data changes nothing on screen. After any of the four certification branches,
 * applyCertificationState runs and the content is shown.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopArchives;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopArchivesResponseCallback implements ResponseCallback<ShopArchives> {
    final ShopArchivesActivity activity;

    ShopArchivesResponseCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<ShopArchives> response) {
        if (response.hasError()) {
            this.activity.page.showDefaultError();
        } else {
            this.activity.archives = response.getData();

            if (this.activity.archives != null) {
                this.activity.loadPictures();

                ShopArchivesActivity.showStoreInfo(this.activity, this.activity.archives);
                ShopArchives archives = this.activity.archives;

                // Both flags are 1: entity is highlighted and both the entity and enterprise
                // details are filled in.
                if ((archives.getAuthAll().getIsEntity() == 1) && (archives.getAuthAll().getIsEnterprise() == 1)) {
                    this.activity.entityText.setTextColor(this.activity.getResources().getColor(R.color.certification));
                    this.activity.entityCertificationText.setSelected(true);
                    ShopArchivesActivity.showEntityInfo(this.activity);
                    ShopArchivesActivity.showEnterpriseInfo(this.activity);
                } else if ((archives.getAuthAll().getIsEntity() == 0) && (archives.getAuthAll().getIsEnterprise() == 0)) {
                    this.activity.viewLayout.setVisibility(View.GONE);
                } else if (archives.getAuthAll().getIsEnterprise() == 1) {
                    Drawable enterpriseDrawable = this.activity.getResources().getDrawable(R.drawable.shop_approve_company_h);
                    this.activity.enterpriseText.setCompoundDrawablesWithIntrinsicBounds(enterpriseDrawable, null, null, null);
                    this.activity.enterpriseText.setTextColor(this.activity.getResources().getColor(R.color.certification));
                    this.activity.enterpriseCertificationText.setSelected(true);
                    this.activity.enterpriseLayout.setVisibility(View.VISIBLE);

                    this.activity.entityCertificationText.setSelected(false);
                    this.activity.entityLayout.setVisibility(View.GONE);
                    this.activity.entityLayout1.setVisibility(View.GONE);
                    this.activity.verticalLine1.setVisibility(View.GONE);
                    ShopArchivesActivity.showEnterpriseInfo(this.activity);
                } else {
                    Drawable image1 = this.activity.getResources().getDrawable(R.drawable.shop_approve_company);
                    this.activity.enterpriseText.setCompoundDrawablesWithIntrinsicBounds(image1, null, null, null);
                    this.activity.enterpriseText.setTextColor(this.activity.getResources().getColor(R.color.no_certification));
                    this.activity.enterpriseCertificationText.setSelected(false);
                    this.activity.enterpriseLayout.setVisibility(View.GONE);
                    this.activity.verticalLine1.setVisibility(View.GONE);
                    Drawable entityDrawable = this.activity.getResources().getDrawable(R.drawable.shop_approve_entity_h);
                    this.activity.entityText.setCompoundDrawablesWithIntrinsicBounds(entityDrawable, null, null, null);
                    this.activity.entityText.setTextColor(this.activity.getResources().getColor(R.color.certification));
                    this.activity.entityLayout1.setVisibility(View.VISIBLE);
                    this.activity.entityLayout.setVisibility(View.VISIBLE);
                    this.activity.entityCertificationText.setSelected(true);

                    this.activity.enterpriseLayout.setVisibility(View.GONE);
                    this.activity.enterpriseLayout1.setVisibility(View.GONE);
                    ShopArchivesActivity.showEntityInfo(this.activity);
                }

                // Runs after every branch, once the certification views have been set.
                this.activity.applyCertificationState();

                // The content replaces the loading state only on this path; a null body leaves the
                // page as it was.
                this.activity.page.showContent();
            }
        }
    }
}
