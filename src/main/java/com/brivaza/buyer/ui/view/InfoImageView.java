/*
 * Image view that, given a message-type code as text, sets a matching icon. It also writes the
 * type's label into a supplied TextView and points a reusable Intent at the type's target
 * activity, which it returns.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

public class InfoImageView extends ImageView {
    private Context context;
    /**
     * One Intent is reused for every bind call and returned each time, so a later call changes an
     * Intent returned earlier.
     */
    private Intent intent;

    public InfoImageView(Context context) {
        super(context, null);
    }

    /**
     * The context and Intent are set only by this constructor, which layout inflation uses.
     */
    public InfoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intent = new Intent();
    }

    public final Intent bindInfoType(String code, TextView view) {
        // Non-numeric codes make parseInt throw NumberFormatException.
        int value = Integer.parseInt(code);
        // Five codes are recognised. For any other code the icon and label are left as they were
        // and the Intent keeps its previous class.
        if (value == InfoType.INFOACTIVITY.code) {
            //活动消息
            setImageResource(R.drawable.icon_mes_activity);
            view.setText(InfoType.INFOACTIVITY.label);
            intent.setClass(context, InfoType.INFOACTIVITY.targetClass);
        } else if (value == InfoType.INFOORDER.code) {
            //订单消息
            setImageResource(R.drawable.icon_mes_order);
            view.setText(InfoType.INFOORDER.label);
            intent.setClass(context, InfoType.INFOORDER.targetClass);
        } else if (value == InfoType.INFOSYSTEM.code) {
            //系统消息
            setImageResource(R.drawable.icon_mes_system);
            view.setText(InfoType.INFOSYSTEM.label);
            intent.setClass(context, InfoType.INFOSYSTEM.targetClass);
        } else if (value == InfoType.RETURNSNREFUND.code) {
            //退换货/退款
            setImageResource(R.drawable.icon_mes_return);
            view.setText(InfoType.RETURNSNREFUND.label);
            intent.setClass(context, InfoType.RETURNSNREFUND.targetClass);
        } else if (value == InfoType.TRYODER.code) {
            //试卖
            setImageResource(R.drawable.icon_mes_trysellorder);
            view.setText(InfoType.TRYODER.label);
            intent.setClass(context, InfoType.TRYODER.targetClass);
        }
        // The numeric code is added as "type" in every case, recognised or not.
        intent.putExtra("type", value);
        return intent;
    }
}
