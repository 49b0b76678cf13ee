/*
 * Base fragment that gives subclasses one Toast, reused each time a short message is shown.
 */
package com.brivaza.buyer.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import com.brivaza.sellerbuyer.ui.fragment.BaseFragment;

public abstract class BaseToastFragment extends BaseFragment {
    /**
     * This stays null until onCreate runs, so showToast must not be called before then.
     */
    private Toast toast;

    public final void showToast(CharSequence text) {
        // Reusing the same Toast replaces the text of a toast already on screen instead of queuing
        // another.
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @SuppressLint("ShowToast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
    }

}
