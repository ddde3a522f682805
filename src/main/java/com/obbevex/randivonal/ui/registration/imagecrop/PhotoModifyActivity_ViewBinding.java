/*
 * Binds the views and click handlers of PhotoModifyActivity in the ButterKnife style. The
 * constructor looks up each required view in source, casts it into the matching activity field,
 * and attaches click listeners that call the matching activity method. Views that get listeners
 * are kept in fields so unbind can detach them. unbind is meant to run once, from the activity's
 * onDestroy, and clears both the activity fields and these references.
 */
package com.obbevex.randivonal.ui.registration.imagecrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoModifyActivity_ViewBinding implements Unbinder {
    private PhotoModifyActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View profileView;
    private View messageView;
    private View privateBtnView;
    private View profileBtnView;
    private View cropView;
    private View deleteView;
    private View backView;

    public PhotoModifyActivity_ViewBinding(PhotoModifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description text when the id is missing, so every id
        // bound here must exist in the activity's layout.
        view = Utils.findRequiredView(source, R.id.photo_crop_profile, "field 'profile' and method 'onProfileClicked'");
        target.profile = Utils.castView(view, R.id.photo_crop_profile, "field 'profile'", ToggleButton.class);
        profileView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has handled, so a rapid double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_crop_message, "field 'message' and method 'onMessageClicked'");
        target.message = Utils.castView(view, R.id.photo_crop_message, "field 'message'", ToggleButton.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_modify_private_btn, "field 'privateBtn' and method 'onPrivateClicked'");
        target.privateBtn = Utils.castView(view, R.id.photo_modify_private_btn, "field 'privateBtn'", ImageView.class);
        privateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_modify_profile_btn, "field 'profileBtn' and method 'onMakeProfileClicked'");
        target.profileBtn = Utils.castView(view, R.id.photo_modify_profile_btn, "field 'profileBtn'", ImageView.class);
        profileBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMakeProfileClicked();
            }
        });
        // The two images get no listener, so they are found and cast in one step and not stored
        // here.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.photo_modify_profile_image, "field 'profileImage'", ImageView.class);
        target.messageImage = Utils.findRequiredViewAsType(source, R.id.photo_modify_message_image, "field 'messageImage'", ImageView.class);
        // Crop, delete and back have click handlers only, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.photo_modify_crop, "method 'onCropClicked'");
        cropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCropClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_modify_delete, "method 'onDeleteClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoModifyActivity target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.profile = null;
        target.message = null;
        target.privateBtn = null;
        target.profileBtn = null;
        target.profileImage = null;
        target.messageImage = null;
        // Removing each listener drops the anonymous class's reference to the activity captured
        // through target.
        profileView.setOnClickListener(null);
        profileView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        privateBtnView.setOnClickListener(null);
        privateBtnView = null;
        profileBtnView.setOnClickListener(null);
        profileBtnView = null;
        cropView.setOnClickListener(null);
        cropView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
