/*
 * Hides the lookup source, so injection works the same whether the source is an activity or a
 * view.
 */
package com.brivaza.lib.inject;

import android.content.Context;
import android.view.View;

interface ViewFinder
{

    Context getContext();

    View findViewById(int id);
}
