/*
 * Pager adapter that creates one zoomable PhotoView per URL in the activity's list, loads the
 * image into it and removes it again when the pager destroys the page. A tap outside the photo
 * closes the browser, while taps on the photo cycle through zoom levels. The exit flag is one
 * field for the whole adapter, so arming it on one page also arms it for every other page.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.util.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {
    /**
     * Set by the first tap that zooms to medium scale and never cleared in this class.
     */
    private boolean exitArmed = false;
    final BaseImageBrowseActivity activity;

    PhotoPagerAdapter(BaseImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.imageUrls == null ? 0 : activity.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        PhotoView photoView = new PhotoView(viewGroup.getContext());
        ImageLoader2.displayImage(activity.imageUrls.get(position), photoView);
        // -1 is MATCH_PARENT, so each photo fills the page in both directions.
        viewGroup.addView(photoView, -1, -1);
        photoView.setOnViewTapListener(this);
        photoView.setOnPhotoTapListener(this);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        activity.finish();
    }

    // Steps through the zoom levels; a tap below the first level closes the browser once armed
    @Override
    public final void onPhotoTap(View view, float x, float y) {
        try {
            // Any exception, such as a failed cast, is swallowed so the tap is just ignored.
            PhotoView photoView = (PhotoView) view;
            // Example with minimum 1, medium 2, maximum 3: at 1 the first tap zooms to 2 and arms;
            // at 2 a tap goes to 3; at 3 it drops to 1; a tap at 1 then closes the browser.
            float scale = photoView.getScale();
            if (scale < photoView.getMediumScale()) {
                if (exitArmed) {
                    activity.finish();
                    return;
                }
                photoView.setScale(photoView.getMediumScale());
                exitArmed = true;
                return;
            }
            if ((scale >= photoView.getMediumScale()) && (scale < photoView.getMaximumScale())) {
                photoView.setScale(photoView.getMaximumScale());
                return;
            }
            photoView.setScale(photoView.getMinimumScale());
            return;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
