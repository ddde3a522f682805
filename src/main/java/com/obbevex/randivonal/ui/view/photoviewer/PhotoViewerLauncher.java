/*
 * Entry point that hands out a PhotoViewerBuilder. When the builder calls showDialog, it creates
 * and shows the viewer dialog from the finished config.
 */
package com.obbevex.randivonal.ui.view.photoviewer;

import android.content.Context;
import android.util.Log;

import com.obbevex.randivonal.ui.view.photo.viewer.listener.ImageLoader;

import java.util.List;

public class PhotoViewerLauncher {

    private PhotoViewerConfig config;

    PhotoViewerLauncher(PhotoViewerConfig config) {
        this.config = config;
    }

    public static PhotoViewerBuilder create(Context context, List<String> photoUrls, ImageLoader imageLoader) {
        return new PhotoViewerBuilder(context, photoUrls, imageLoader);
    }

    PhotoViewerDialog showDialog() {
        // A null or empty url list logs a warning and returns null without creating a dialog, so
        // callers of show must allow for a null result.
        if (config.urls == null || config.urls.isEmpty()) {
            Log.w(PhotoViewerLauncher.class.getSimpleName(),
                    "urls can't be empty or null! Viewer ignored.");
            return null;
        }

        PhotoViewerDialog dialog = new PhotoViewerDialog(config);
        dialog.show();
        return dialog;
    }
}
