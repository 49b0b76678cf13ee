/*
 * Handles a pick in the city popup. It closes the popup, updates the current city in the activity
 * and pushes the new id to the VisitMarketFragment, if one is attached.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.City;
import com.brivaza.buyer.ui.home.VisitMarketFragment;

final class CityPickerItemClickListener implements AdapterView.OnItemClickListener {
    final VisitMarketActivity activity;
    CityPickerItemClickListener(VisitMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes on any pick, including position 0.
        this.activity.cityPopup.dismiss();
        // Position 0 changes nothing beyond closing the popup. Any other position is read as a
        // City from the adapter.
        if (position != 0) {
            this.activity.cityName = ((City) parent.getItemAtPosition(position)).getCityName();
            this.activity.cityId = ((City) parent.getItemAtPosition(position)).getCityId();
            this.activity.cityText.setText(this.activity.cityName);
            // The fragment is looked up by the tag equal to VisitMarketFragment's class name. If
            // none is found, only the activity's fields and label change.
            Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(VisitMarketFragment.class.getName());
            if (null != fragment) {
                if (fragment instanceof VisitMarketFragment)
                    ((VisitMarketFragment) fragment).setCityId(this.activity.cityId);
            }
        }
    }
}
