/*
 * Adapts a View to ViewFinder, so lookups search only that view's subtree and resources come from
 * the view's own Context.
 */
package com.brivaza.lib.inject;

import android.content.Context;
import android.view.View;

final class ViewSourceFinder implements ViewFinder
{
    private View view;

    public ViewSourceFinder(View view)
    {
        this.view = view;
    }

    @Override
    public final Context getContext()
    {
        return view.getContext();
    }

    @Override
    public final View findViewById(int id)
    {
        return view.findViewById(id);
    }
}
