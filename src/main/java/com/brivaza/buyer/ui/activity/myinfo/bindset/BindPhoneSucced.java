/*
 * Shows the result screen after a phone has been bound. The back arrow is hidden, so the confirm
 * button, which opens BindSetActivity, is the on-screen way to leave.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class BindPhoneSucced extends BaseActivity implements View.OnClickListener {
    private ImageView successImage;
    private TextView tipTextView, detailTextView;
    private TextView confirmButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone_sucssed);

        ActionBarHelper topBar= getTopBar();
        // With the left button hidden, onClick has to provide the way forward.
        topBar.setLeftVisible(false);
        topBar.setTitle("手机绑定");

        successImage = (ImageView) findViewById(R.id.activity_bindphone_sucessIamge);
        tipTextView = (TextView) findViewById(R.id.activity_bindphone_textview1);
        detailTextView = (TextView) findViewById(R.id.activity_bindphone_textview2);

        confirmButton = (TextView) findViewById(R.id.activity_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_confirm:
                // Starts a new BindSetActivity. This screen is not finished here, so it stays on
                // the back stack.
                startActivity(new Intent(this, BindSetActivity.class));
                break;
        }
    }
}
