/*
 * Opens the destination for a tapped banner, using the Advertise stored as the view's tag. A
 * market or store goes to its detail screen by numeric id, and goods go to their detail screen by
 * id string. The "other" type hands the id as a URI to any app that can view it.
 */
package com.brivaza.buyer.ui.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivaza.buyer.model.home.Advertise;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.lib.util.IntentUtils;

final class BannerClickListener implements View.OnClickListener {

    /**
     * Gives access to the adapter's context for building and starting intents.
     */
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
    }

    @Override
    public void onClick(View view) {
        Advertise advertise = (Advertise) view.getTag();
        // Any type other than the four listed matches no case, and the tap then does nothing.
        switch (advertise.getAdvType()) {
            case "market":
                Intent intent = new Intent(adapter.context, MarketDetailActivity.class);
                // The id is parsed as an int, so a non-numeric id throws NumberFormatException
                // here; the store case does the same.
                intent.putExtra("market_id", Integer.parseInt(advertise.getAdvId()));
                adapter.context.startActivity(intent);
                break;
            case "goods":
                Intent intent1 = GoodsDetailActivity.buildIntent(adapter.context, advertise
                        .getAdvId());
                adapter.context.startActivity(intent1);
                break;
            case "other":
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(advertise.getAdvId()));
                // The intent starts only when the query returns at least one matching activity;
                // otherwise the tap is dropped.
                if (IntentUtils.queryIntentActivities(adapter.context, intent3).size() > 0) {
                    adapter.context.startActivity(intent3);
                }
                break;
            case "store":
                Intent intent2 = new Intent(adapter.context, ShopDetailActivity.class);
                intent2.putExtra("shop_id", Integer.parseInt(advertise.getAdvId()));
                adapter.context.startActivity(intent2);
                break;
        }
    }
}
