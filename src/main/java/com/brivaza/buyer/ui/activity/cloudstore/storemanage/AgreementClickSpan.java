/*
 * Turns the marked part of the agreement line on the store creation screen into a link that hands
 * off to the activity's static openAgreement.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 《锦绣网服务协议》 in the agreement line opens the agreement page.
 */
final class AgreementClickSpan extends ClickableSpan {
    final CreateCloudStoreActivity activity;

    AgreementClickSpan(CreateCloudStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        CreateCloudStoreActivity.openAgreement(activity);
    }
}
