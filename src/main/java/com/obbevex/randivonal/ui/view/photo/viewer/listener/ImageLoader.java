/*
 * Contract the photo pager calls to fill a page's image from its url, passing the page position
 * and progress bar.
 */
package com.obbevex.randivonal.ui.view.photo.viewer.listener;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Loads the photo at url into a page of the photo viewer; the progress bar shows until it is done.
 */
public interface ImageLoader {
    void loadImage(String url, ImageView imageView, int position, ProgressBar progressBar);
}
