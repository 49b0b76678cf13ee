package com.brivaza.buyer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.brivaza.buyer.R;

/**
 * 
 * 进入界面
 * 
 * 
 */
public class EntryActivity extends Activity {

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // EntryNavigator runs after one second. It is posted on every resume, so coming back to
        // this screen schedules it again.
        new Handler().postDelayed(new EntryNavigator(this), 1000);
    }
}
