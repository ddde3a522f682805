package com.obbevex.randivonal.ui.view.photoviewer;

import android.content.Context;
import android.view.View;

import com.obbevex.randivonal.ui.view.photo.viewer.listener.ImageLoader;

import java.util.List;

/**
 * This class is mainly for UI configure
 */
public class PhotoViewerBuilder {

    private PhotoViewerConfig config;

    /**
     * urls are not checked here. A null or empty list makes show() return null.
     */
    public PhotoViewerBuilder(Context context, List<String> photoUrls, ImageLoader imageLoader) {
        this.config  = new PhotoViewerConfig();
        this.config.context     = context;
        this.config.urls        = photoUrls;
        this.config.imageLoader = imageLoader;
    }

    /**
     * Set background color shown behind the photos
     */
    public PhotoViewerBuilder setBackgroundColor(int bgColor) {
        config.backgroundColor  = bgColor;
        return this;
    }

    /**
     * Set extra view to be displayed on top of photos.
     */
    public PhotoViewerBuilder setOverlayView(View view) {
        config.overlayView = view;
        return this;
    }

    /**
     * Set the fullScreen flag, which selects the dialog theme
     */
    public PhotoViewerBuilder setFullScreen(boolean isFullScreen) {
        config.fullScreen = isFullScreen;
        return this;
    }

    /**
     * Set initial position of photo selected in photos view
     */
    public PhotoViewerBuilder setStartPosition(int position) {
        // There is no range check here. The value goes to the pager's setCurrentItem after the
        // adapter is set.
        config.startPosition = position;
        return this;
    }

    /**
     * Start Photo Viewer
     */
    public PhotoViewerDialog show() {
        // Each call builds a new dialog from the same config. The dialog stores itself in
        // config.dialog, so that field refers to the latest one.
        return new PhotoViewerLauncher(config).showDialog();
    }
}
