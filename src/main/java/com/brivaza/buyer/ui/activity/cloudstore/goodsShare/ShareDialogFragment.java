/*
 * A confirm dialog for sharing the composed pictures, built entirely from its argument bundle so
 * that it survives recreation. The message counts the items in "key_share_item". The positive
 * button passes the first item's store name, the "key_discription" text, its goods link and its
 * saved picture to ShareHelper.share.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.buyer.util.ShareHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享商品图片: after the user confirms, the description is shared with the first composed
 * picture and the first goods link (arguments "key_share_item", "key_discription",
 * "key_service_info").
 */
public class ShareDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list is read here only for its size; onClick expects its elements to be
        // MutiShareItem.
        ArrayList<?> items = (ArrayList<?>) getArguments().getSerializable("key_share_item");
        return new AlertDialog.Builder(getActivity()).setTitle("分享")
                .setMessage(String.format("已生成%d张分享图片", items.size()))
                .setPositiveButton("分享", this).setNegativeButton("取消", null).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<?> items = (ArrayList<?>) getArguments().getSerializable("key_share_item");
        MutiShareItem first = (MutiShareItem) items.get(0);
        // The picture is passed as a file Uri string built from savePath(), not as a bitmap.
        String image = Uri.fromFile(new File(first.savePath())).toString();
        ShareHelper.share(getActivity(), first.getStoreName(), getArguments().getString("key_discription"),
                first.getGoodsUrl(), image);
    }
}
