/*
 * Handles the buttons of the add-to-cart success dialog that ShopCarSubmitCallback shows, acting
 * on that callback's EditShopCarListActivity. Cancelling closes the activity; submitting closes it
 * and opens the cart tab of MainActivity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.dialog.AddShopCarListener;

final class ShopCarDialogCallback implements AddShopCarListener {
    final ShopCarSubmitCallback callback;

    /**
     * The activity is reached through the callback's activity field, not stored here.
     */
    ShopCarDialogCallback(final ShopCarSubmitCallback shopCarSubmitCallback) {
        callback = shopCarSubmitCallback;
    }

    @Override
    public final void onCancel() {
        // RESULT_OK is reported only in "edit" mode. Other modes just close.
        if(callback.activity.editMode.equals("edit")){
            callback.activity.setResult(Activity.RESULT_OK);
        }
        callback.activity.finish();
    }

    @Override
    public final void onSubmit() {
        // finish only marks the activity to close, so the startActivity call below still runs from
        // it.
        callback.activity.finish();
        // Returns to the cart in MainActivity, clearing activities above it.
        final Intent intent = new Intent(callback.activity, MainActivity.class);
        intent.putExtra("event", R.id.main_shop_car);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(intent);
    }
}
