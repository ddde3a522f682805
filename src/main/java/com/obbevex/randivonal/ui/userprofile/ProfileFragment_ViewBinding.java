/*
 * Connects ProfileFragment's fields and click handlers to its inflated layout. The constructor
 * looks up eight views into the fragment's fields and attaches a click listener to seven views,
 * each forwarding to one handler method. The premium container serves as both a field and a
 * button. unbind nulls the fragment's view fields, detaches every listener, and can run only once
 * per instance.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; once it is null, unbind throws.
     */
    private ProfileFragment target;

    /**
     * The clickable views are kept here, separate from the fragment's fields, so unbind can still
     * remove their listeners after it has cleared the fragment's fields.
     */
    private View editView;
    private View helpView;
    private View noPhotoView;
    private View photoContainerView;
    private View premiumContainerView;
    private View progressView;
    private View settingsView;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class; the description string names the field in that error.
        target.firstname = Utils.findRequiredViewAsType(source, R.id.profile_firstname, "field 'firstname'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.profile_location, "field 'location'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'photo'", ImageView.class);
        // This view is bound twice: it is stored in target.premiumContainer for
        // setPremiumVisibility and also given the premium click handler.
        view = Utils.findRequiredView(source, R.id.profile_premium_container, "field 'premiumContainer' and method 'onPremiumClicked'");
        target.premiumContainer = view;
        premiumContainerView = view;
        // Listeners reach the fragment through the captured constructor parameter rather than
        // this.target, so clearing the field alone would not cut them off; that is why unbind also
        // removes them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPremiumClicked();
            }
        });
        target.photoFlipper = Utils.findRequiredViewAsType(source, R.id.profile_photo_flipper, "field 'photoFlipper'", ViewFlipper.class);
        target.photoAcceptOverlay = Utils.findRequiredViewAsType(source, R.id.profile_photo_accept, "field 'photoAcceptOverlay'", FrameLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.profile_completeness_percent, "field 'progress'", DonutProgress.class);
        view = Utils.findRequiredView(source, R.id.profile_no_photo, "method 'onAddPhotoClicked'");
        noPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_edit, "method 'onEditClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
        // The ring's click area, profile_progress, is a different view from the DonutProgress
        // bound above as profile_completeness_percent.
        view = Utils.findRequiredView(source, R.id.profile_progress, "method 'onProgressClicked'");
        progressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgressClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_settings, "method 'onSettingsClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_help, "method 'onHelpClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_photo_container, "method 'onPhotoClicked'");
        photoContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second call fails here rather than on already-null views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstname = null;
        target.location = null;
        target.photo = null;
        target.premiumContainer = null;
        target.photoFlipper = null;
        target.photoAcceptOverlay = null;
        target.coordinatorLayout = null;
        target.progress = null;

        // Detaching the listeners removes the link from views that still exist back to the
        // fragment.
        premiumContainerView.setOnClickListener(null);
        premiumContainerView = null;
        noPhotoView.setOnClickListener(null);
        noPhotoView = null;
        editView.setOnClickListener(null);
        editView = null;
        progressView.setOnClickListener(null);
        progressView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        photoContainerView.setOnClickListener(null);
        photoContainerView = null;
    }
}
