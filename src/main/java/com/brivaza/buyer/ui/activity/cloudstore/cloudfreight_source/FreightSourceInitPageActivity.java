/*
 * Entry screen for the cloud goods source. It reads a flag for the signed-in user from a private
 * preferences file, keyed by the user's uid. If the flag is "1", the screen jumps straight to the
 * filtered goods list and closes itself. Otherwise it shows the intro page with a title and a
 * finish button that FinishClickListener handles.
 */
package com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

/**
 * 云货源初始页面
 */
public class FreightSourceInitPageActivity extends CloudBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, FreightSourceInitPageActivity.class);
    }

    /**
     * Only the value "1" causes a skip; any other stored value shows the page.
     */
    private String skipFlag = "0";  //1 跳过页面， 0 不跳过页面
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reight_source_page);

        prefs = getSharedPreferences("InitPageActivity", MODE_PRIVATE);
        // The default "0" applies when the current uid has no entry. getUser() must not return
        // null here, since getUid is called on it directly.
        skipFlag = prefs.getString(AppManager.getAccountManager().getUser().getUid(), "0");

        if("1".equals(skipFlag)){
            startActivity(GoodsListActivity.createFilterIntent(this, null));
            // finish removes this screen from the back stack, so Back from the goods list does not
            // return to the intro page.
            finish();
        }else{
            setTopTitle("云货源");
            Button finish_btn = (Button) findViewById(R.id.finish_btn);
            finish_btn.setOnClickListener(new FinishClickListener(this));
        }


    }
}
