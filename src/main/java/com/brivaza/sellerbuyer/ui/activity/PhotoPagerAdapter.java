package com.brivaza.sellerbuyer.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.util.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.g;
import uk.co.senab.photoview.h;

/**
 * Creates one PhotoView for each image URL held by the owning activity.
 */
final class PhotoPagerAdapter extends PagerAdapter implements g, h {
    private boolean exitArmed = false;
    final BaseImageBrowseActivity activity;

    PhotoPagerAdapter(BaseImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Reads the activity's list on every call, so a null list gives zero pages.
        return activity.imageUrls == null ? 0 : activity.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        PhotoView photoView = new PhotoView(viewGroup.getContext());
        ImageLoader2.load(activity.imageUrls.get(position), photoView);
        // -1 is MATCH_PARENT for both width and height.
        viewGroup.addView(photoView, -1, -1);
        photoView.a((h) this);
        photoView.a((g) this);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its PhotoView, so an identity check is enough.
        return view == object;
    }

    @Override
    public final void c() {
        activity.finish();
    }

    // Steps through the zoom levels; a tap below the first level closes the browser once armed
    @Override
    public final void a(View view) {
        // Any exception during the zoom step is swallowed, and that tap then does nothing.
        try {
            PhotoView photoView = (PhotoView) view;
            float scale = photoView.d();
            if (scale < photoView.b()) {
                // exitArmed is never cleared, so once set it applies to every page of this
                // adapter.
                if (exitArmed) {
                    activity.finish();
                    return;
                }
                photoView.a(photoView.b());
                exitArmed = true;
                return;
            }
            if ((scale >= photoView.b()) && (scale < photoView.c())) {
                photoView.a(photoView.c());
                return;
            }
            photoView.a(photoView.a());
            return;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removes the same view that instantiateItem added.
        viewGroup.removeView((View) object);
    }
}
