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

    private final Handler mHandler = new Handler();

    private Runnable mNavigator;

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        mNavigator = new EntryNavigator(this);
    }

    /**
     * {@inheritDoc}
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // EntryNavigator runs after one second. It is posted on every resume, so coming back to
        // this screen schedules it again; the pending one is removed in onPause.
        mHandler.postDelayed(mNavigator, 1000);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mNavigator);
        super.onPause();
    }
}
