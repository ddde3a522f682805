/*
 * Connects PhotoModifyActivity to its layout. The constructor finds each required view under the
 * given root, casts it into the matching activity field, and attaches a debouncing click listener
 * that calls the activity's handler. Clickable views are also kept in this object's own fields so
 * unbind can detach their listeners; the two image views get no listener and are not kept. unbind
 * may run only once: it clears target, and a second call throws.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhotoModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null means the bindings are already cleared.
     */
    private PhotoModifyActivity target;

    /**
     * These fields are kept only so unbind can remove the listeners. Crop, delete and back appear
     * only here, never in activity fields.
     */
    private View profileView;
    private View messageView;
    private View privateBtnView;
    private View profileBtnView;
    private View cropView;
    private View deleteView;
    private View backView;

    public PhotoModifyActivity_ViewBinding(final PhotoModifyActivity activity, final View repository) {
        target = activity;

        // The description text goes into the error raised when the view is missing, naming the
        // field and handler that needed it.
        final View profileToggle = Utils.findRequiredView(repository, R.id.photo_crop_profile, "field 'profile' and method 'onProfileClicked'");
        activity.profile =
                Utils.castView(profileToggle, R.id.photo_crop_profile, "field 'profile'", ToggleButton.class);
        profileView = profileToggle;

        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not run a handler twice.
        profileToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onProfileClicked();
            }
        });

        final View messageToggle = Utils.findRequiredView(repository, R.id.photo_crop_message, "field 'message' and method 'onMessageClicked'");
        activity.message =
                Utils.castView(messageToggle, R.id.photo_crop_message, "field 'message'", ToggleButton.class);
        messageView = messageToggle;

        messageToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onMessageClicked();
            }
        });

        final View privateButton = Utils.findRequiredView(repository, R.id.photo_modify_private_btn, "field 'privateBtn' and method 'onPrivateClicked'");
        activity.privateBtn =
                Utils.castView(privateButton, R.id.photo_modify_private_btn, "field 'privateBtn'", ImageView.class);
        privateBtnView = privateButton;

        privateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onPrivateClicked();
            }
        });

        final View profileButton = Utils.findRequiredView(repository, R.id.photo_modify_profile_btn, "field 'profileBtn' and method 'onMakeProfileClicked'");
        activity.profileBtn =
                Utils.castView(profileButton, R.id.photo_modify_profile_btn, "field 'profileBtn'", ImageView.class);
        profileBtnView = profileButton;

        profileButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onMakeProfileClicked();
            }
        });

        // The image views are looked up and cast in one step because they have no handler to wire.
        activity.profileImage =
                Utils.findRequiredViewAsType(repository, R.id.photo_modify_profile_image, "field 'profileImage'", ImageView.class);
        activity.messageImage =
                Utils.findRequiredViewAsType(repository, R.id.photo_modify_message_image, "field 'messageImage'", CircleImageView.class);

        // One local is reused for the views that only have handlers, since none of them is stored
        // in the activity.
        View view = Utils.findRequiredView(repository, R.id.photo_modify_crop, "method 'onCropClicked'");

        cropView = view;

        cropView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onCropClicked();
            }
        });

        view = Utils.findRequiredView(repository, R.id.photo_modify_delete, "method 'onDeleteClicked'");

        deleteView = view;

        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onDeleteClicked();
            }
        });

        view = Utils.findRequiredView(repository, R.id.register_left_arrow, "method 'onBackClicked'");

        backView = view;

        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                activity.onBackClicked();
            }
        });
    }

    /**
     * Clears target first, then the activity's view fields, then each listener, so the activity
     * drops its views and the views stop calling the activity.
     */
    @Override
    public void unbind() {
        final PhotoModifyActivity activity = target;

        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        activity.profile = null;
        activity.message = null;
        activity.privateBtn = null;
        activity.profileBtn = null;
        activity.profileImage = null;
        activity.messageImage = null;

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
