/*
 * Handler callback that, on message 1, writes the view's hours, minutes and seconds into its three
 * texts padded to two digits, so 5 shows as 05 and 130 stays 130. Other messages are ignored, and
 * returning false lets the Handler's own handling run too.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.os.Handler;
import android.os.Message;

final class PriceDetailHandler implements Handler.Callback {

    final PriceDetailView view;

    PriceDetailHandler(final PriceDetailView priceDetailView) {
        this.view = priceDetailView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //自动加0
                view.hourView.setText(String.format("%02d", view.hours));
                view.minView.setText(String.format("%02d", view.minutes));//分钟数
                view.secView.setText(String.format("%02d", view.seconds));//秒
                break;
        }
        return false;
    }
}
