/*
 * Turns AppService's version-update response into one of three broadcasts. An API error sends a
 * failure action. A server version higher than the installed versionCode sends an ordered
 * broadcast carrying the VersionUpdate. Any other parsed version sends an up-to-date action.
 */
package com.brivaza.buyer.service;

import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiResponse;

/**
 * 检查更新的回调接口
 */
final class UpgradeCheckCallback implements ResponseCallback<VersionUpdate> {

    final AppService service;

    UpgradeCheckCallback(final AppService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(ApiResponse<VersionUpdate> response) {
        if (response.hasError()) {
            LogUtils.debug("AppService", "error:" + response.getError());
            service.sendBroadcast(new Intent("com.brivaza.buyer.receiver.action.app.upgrade.check.fail"));
        } else {
            VersionUpdate versionUpdate = response.getData();
            // A successful response without data sends no broadcast.
            if (versionUpdate != null) {
                // The server version string must parse as an integer to compare with versionCode;
                // a non-numeric value returns silently without any broadcast.
                int newVersionCode = 0;
                try {
                    newVersionCode = Integer.valueOf(versionUpdate.getVersion());
                } catch (NumberFormatException e) {
                    return;
                }
                int currentVersionCode = DensityUtil.getPackageInfo(service).versionCode;
                String downloadUrl = versionUpdate.getUpdatePath();
                // The comparison is strictly greater: a server version of 12 against an installed
                // 12 sends the newest broadcast, while 13 sends the new-version one.
                if (newVersionCode > currentVersionCode) {
                    Intent intent00 = new Intent("com.brivaza.buyer.receiver.action.app.upgrade.check.new");
                    intent00.putExtra("upgrade_info", versionUpdate);
                    // The broadcast is ordered and sent with a permission, so only receivers
                    // holding that permission get the update info, one after another in priority
                    // order.
                    service.sendOrderedBroadcast(intent00,
                            "com.brivaza.buyer.permission.UPGRADE_BROADCAST_PERMISSION");
                } else {
                    service.sendBroadcast(new Intent("com.brivaza.buyer.receiver.action.app.upgrade.check.newest"));
                }
                LogUtils.debug("AppService", "currentVersionCode:" + currentVersionCode
                        + "  newVersionCode:" + newVersionCode +
                        " downloadUrl:" + downloadUrl + " isForce:"
                        + versionUpdate.isForced());
            }
        }
    }
}
