package com.brivaza.sellerbuyer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.app.ActivityListener;
import com.brivaza.lib.inject.ViewInjector;
import com.brivaza.sellerbuyer.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: builds the top bar on the action bar's custom view in onCreate, so
 * getTopBar works before setContentView, injects annotated view fields after setContentView and
 * forwards results and resumes to the registered listeners.
 */
public abstract class BrivazaBaseActivity extends AppCompatActivity {

    private ActionBarHelper topBar;
    private final List<ActivityListener> activityListeners = new ArrayList<ActivityListener>();

    public ActionBarHelper getTopBar() {
        return topBar;
    }

    public void addActivityListener(ActivityListener listener) {
        activityListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Screens whose theme has no action bar have no top bar.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(getLayoutInflater().inflate(R.layout.top_bar, null),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            topBar = new ActionBarHelper(this, actionBar, getLayoutInflater());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityListener listener : new ArrayList<ActivityListener>(activityListeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        for (ActivityListener listener : new ArrayList<ActivityListener>(activityListeners)) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityListener listener : new ArrayList<ActivityListener>(activityListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The window's content container, parent of the views set with setContentView. */
    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectViews();
    }

    /**
     * Sets the fields annotated with lib.inject.ViewInject (through ViewInjector) and with
     * lib.annotation.ViewInject to the views of the content just set.
     */
    private void injectViews() {
        ViewInjector.inject(this, this);
        for (Class<?> clazz = getClass(); clazz != BrivazaBaseActivity.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(this, findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
