/*
 * Handles the server reply to a spec submit from EditShopCarListActivity. It dismisses the loading
 * dialog first and shows any error message. On success it branches on activity.editType: 2 closes
 * the activity and returns to the cart with a "修改成功!" toast, and 1 shows AddShopCarSuccessDialog,
 * whose buttons are handled by ShopCarDialogCallback. Any other value shows the reply's "message"
 * field as a toast.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.dialog.AddShopCarSuccessDialog;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONObject;

final class ShopCarSubmitCallback implements ResponseCallback<String> {
    final EditShopCarListActivity activity;

    ShopCarSubmitCallback(final EditShopCarListActivity editShopCarListActivity) {
        activity = editShopCarListActivity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        // Runs first, so the loading dialog closes on every outcome.
        activity.loadingDialog.dismiss();
        if(response.hasError()){
            if(response.hasMessage()){
                activity.showToast(response.getMessage());
            }
        }else{
            try {
                // The body is parsed before any branch, so a reply that is not a JSON object skips
                // all three branches and ends in the catch block's generic error toast.
                final JSONObject response2 = new JSONObject(response.getData());
                if(activity.editType == 2){
                    activity.finish();
                    final Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("event", R.id.main_shop_car);
                    // An existing MainActivity is reused with the cart event.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.showToast("修改成功!");
                }else if(activity.editType == 1){
                    final AddShopCarSuccessDialog addShopCarSuccessDialog = new AddShopCarSuccessDialog(activity);
                    // Passing this gives the dialog callback access to the activity through this
                    // object's field.
                    addShopCarSuccessDialog.setListener(new ShopCarDialogCallback(this));
                    addShopCarSuccessDialog.show();
                }else{
                    // getString throws when "message" is missing, which also ends in the generic
                    // error toast.
                    final String string = response2.getString("message");
                    ToastUtils.showToast(activity, string);
                }
            } catch (final Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "发生错误，请检查重试");
            }
        }
    }
}
