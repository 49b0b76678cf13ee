package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.dialog.AddShopCarListener;

/**
 * Handles the two buttons of the add-to-cart success dialog.
 */
final class ShopCarDialogCallback implements AddShopCarListener {
    final ShopCarSubmitCallback callback;

    ShopCarDialogCallback(final ShopCarSubmitCallback shopCarSubmitCallback) {
        callback = shopCarSubmitCallback;
    }

    @Override
    public final void onCancel() {
        // RESULT_OK (-1) is reported only in "edit" mode. Other modes just close.
        if(callback.activity.editMode.equals("edit")){
            callback.activity.setResult(-1);
        }
        callback.activity.finish();
    }

    @Override
    public final void onSubmit() {
        callback.activity.finish();
        // Returns to the cart in MainActivity, clearing activities above it (flag 67108864 =
        // FLAG_ACTIVITY_CLEAR_TOP).
        final Intent intent = new Intent(callback.activity, MainActivity.class);
        intent.putExtra("event", R.id.main_shop_car);
        intent.setFlags(67108864);
        callback.activity.startActivity(intent);
    }
}
