/*
 * Base fragment that injects views into itself once its view exists, and gives subclasses the host
 * activity's top bar.
 */
package com.brivaza.sellerbuyer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivaza.lib.inject.ViewInjector;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Casts the host activity, so this works only while attached to an BrivazaBaseActivity.
     */
    protected final ActionBarHelper getTopBar() {
        return ((BrivazaBaseActivity) getActivity()).getTopBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection needs the view that onCreateView returned, so it can't run before this
        // callback.
        ViewInjector.inject(this, view, this);
    }

}
