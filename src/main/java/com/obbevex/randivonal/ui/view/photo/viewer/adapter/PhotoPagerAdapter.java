/*
 * Pager adapter that builds a page in code for each url in the config. Each page is a full-size
 * image that can be zoomed with a pinch, with a progress bar centred over it. The image loader
 * from the config fills the image and handles the progress bar. The adapter keeps a reference to
 * each live image by position, so the viewer can ask whether a photo is zoomed and reset its zoom.
 */
package com.obbevex.randivonal.ui.view.photo.viewer.adapter;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerConfig;

/**
 * One page per photo url: an image that pinch-zooms and a progress bar for the loader. A zoomed
 * page can be dismissed (reset to its normal size) before the viewer itself is.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final PhotoViewerConfig config;
    /**
     * Only pages the pager has built and not yet destroyed are in here, so canDismiss and
     * dismissItem see nothing for other positions.
     */
    private final SparseArray<ImageView> images = new SparseArray<>();

    public PhotoPagerAdapter(PhotoViewerConfig config) {
        this.config = config;
    }

    @Override
    public int getCount() {
        return config.urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page FrameLayout itself is returned from instantiateItem as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        final ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(container.getContext());
        page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        final ScaleGestureDetector zoom = new ScaleGestureDetector(container.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The scale is clamped to between 1 and 4. For example, 3 × 1.5 = 4.5
                        // becomes 4, and 1 × 0.8 becomes 1, so a photo never shrinks below its
                        // fitted size.
                        float scale = Math.max(1f, Math.min(4f, image.getScaleX() * detector.getScaleFactor()));
                        image.setScaleX(scale);
                        image.setScaleY(scale);
                        return true;
                    }
                });
        image.setOnTouchListener((v, event) -> {
            zoom.onTouchEvent(event);
            // The touch is consumed during a pinch or while the photo is zoomed. The view then
            // skips its own handling, so a long click works only at normal size with one finger.
            return event.getPointerCount() > 1 || image.getScaleX() > 1f;
        });
        image.setOnLongClickListener(config.longClickListener);

        container.addView(page);
        images.put(position, image);
        // The position and progress bar are passed so the loader can match the result to this page
        // and hide the bar.
        config.imageLoader.loadImage(getUrlAt(position), image, position, progressBar);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        images.remove(position);
    }

    public String getUrlAt(int position) {
        return config.urls.get(position);
    }

    /**
     * True while the photo at position is zoomed in.
     */
    public boolean canDismiss(int position) {
        ImageView image = images.get(position);
        return image != null && image.getScaleX() > 1f;
    }

    /**
     * Resets the zoom of the photo at position.
     */
    public void dismissItem(int position) {
        ImageView image = images.get(position);
        if (image != null) {
            image.setScaleX(1f);
            image.setScaleY(1f);
        }
    }
}
