/*
 * Adapts an Activity to ViewFinder, so ViewInjector searches the activity's whole view hierarchy
 * and uses the activity as the Context for resource lookups.
 */
package com.brivaza.lib.inject;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ActivitySourceFinder implements ViewFinder
{
    private Activity activity;

    public ActivitySourceFinder(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Context getContext()
    {
        return activity;
    }

    @Override
    public final View findViewById(int id)
    {
        return activity.findViewById(id);
    }
}
