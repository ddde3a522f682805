/*
 * Shows a list of profile photos in a full-screen, black-backed photo viewer, starting at a chosen
 * index. show turns each photo into a URL string and hands the viewer a loader callback that draws
 * each page with Picasso. It also attaches an overlay whose close icon dismisses the viewer. The
 * shown dialog is kept only through a weak reference, which dismissDialog reads when the close
 * icon is tapped.
 */
package com.obbevex.randivonal.ui.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfilePhoto;
import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerBuilder;
import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerDialog;
import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoGallery {

    /**
     * Dialog from the last successful show call, held weakly so it does not keep the dialog
     * reachable; get() may return null once the dialog is collected.
     */
    WeakReference<PhotoViewerDialog> dialog;

    private View createOverlay(Activity activity) {
        // Inflated without a parent, so the layout params set next decide its size; they copy the
        // decor view's current pixel width and height so the overlay covers the window.
        final ConstraintLayout overlay = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.overlay_gallery, null);
        overlay.setLayoutParams(new ConstraintLayout.LayoutParams(activity.getWindow().getDecorView().getWidth(),
                activity.getWindow().getDecorView().getHeight()));
        ((ImageView) overlay.findViewById(R.id.icon_close)).setOnClickListener(this::dismissDialog);
        return overlay;
    }

    /**
     * Builds one URL per photo in the same order, so viewer positions match list indexes. Public
     * photos use keppath with ".jpg" appended, so "/p/12" becomes "/p/12.jpg"; the rest use
     * kephomalyospath unchanged.
     */
    private ArrayList<String> photoUrls(ArrayList<ProfilePhoto> profilePhotos) {
        ArrayList<String> ret = new ArrayList<>();
        for (ProfilePhoto profilePhoto : profilePhotos) {
            if (profilePhoto.isPublic()) {
                ret.add(profilePhoto.keppath + ".jpg");
            } else {
                ret.add(profilePhoto.kephomalyospath);
            }
        }
        return ret;
    }

    private void dismissDialog(View v) {
        if (dialog.get() != null)
            dialog.get().dismiss();
    }

    private void loadImage(String photoUrl, ImageView imageView, int position, ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
        // fit() scales the image to the ImageView's measured bounds, and centerInside() keeps the
        // whole picture visible without cropping.
        RequestCreator request = Picasso.with(imageView.getContext()).load(photoUrl);
        request.fit();
        request.centerInside();
        request.into(imageView);
    }

    public void show(Activity activity, ArrayList<ProfilePhoto> profilePhotos, int startPostion) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, "Gallery", null);
        PhotoViewerBuilder builder = PhotoViewerLauncher
                .create(activity, photoUrls(profilePhotos), (imageUrl, imageView, position, progressBar) -> {
                    loadImage(imageUrl, imageView, position, progressBar);
                });
        builder.setStartPosition(startPostion);
        builder.setOverlayView(createOverlay(activity));
        builder.setFullScreen(true);
        builder.setBackgroundColor(Color.BLACK);

        // The reference is replaced only when the builder returns a dialog.
        PhotoViewerDialog dialog = builder.show();
        if (dialog != null)
            this.dialog = new WeakReference<>(dialog);
    }
}
