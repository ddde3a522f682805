/*
 * Shows one stored photo, looked up by the id given to createIntent, and lets the user recrop it,
 * delete it, switch it between public and private, and make it the profile photo or stop it being
 * one. Flag changes are set on the Photo, saved with update(), and passed on to PhotoService. A
 * recrop opens the crop screen with request code 1002. When that screen returns, this activity
 * reloads the images and sends the new coordinates on an IO thread, handling the result on the
 * main thread. The photo field must be set in onCreate before any click handler runs, and leaving
 * through back hands the edited photo to the caller.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.NetworkClient;
import com.obbevex.randivonal.logic.PhotoService;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.ui.profilemodify.photo.crop.PhotoCropActivity;
import com.obbevex.randivonal.ui.view.ConfirmDialog;
import com.obbevex.randivonal.ui.view.OkDialog;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class PhotoModifyActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Loaded in onCreate and changed in place by the crop, profile and privacy actions, then
     * returned to the caller in onBackPressed.
     */
    private Photo photo;

    /**
     * The profile and message toggles work as a two-way switch: showProfileImage and
     * showMessageImage check one toggle, disable it so a second tap cannot uncheck it, and enable
     * the other.
     */
    @BindView(R.id.photo_crop_profile)
    ToggleButton profile;
    @BindView(R.id.photo_crop_message)
    ToggleButton message;
    @BindView(R.id.photo_modify_private_btn)
    ImageView privateBtn;
    @BindView(R.id.photo_modify_profile_btn)
    ImageView profileBtn;
    @BindView(R.id.photo_modify_profile_image)
    ImageView profileImage;
    @BindView(R.id.photo_modify_message_image)
    CircleImageView messageImage;

    /**
     * onCreate reads the id back under the same "photo_id" key, so the two must change together.
     */
    public static Intent createIntent(final Context context, final long photoId) {
        final Intent intent = new Intent(context, PhotoModifyActivity.class);

        intent.putExtra("photo_id", photoId);

        return intent;
    }

    /**
     * The uploading flag stays set while the crop is sent and is cleared on success, on an
     * unsuccessful response and on error, so no path leaves it set. Results are observed on the
     * main thread because the callbacks touch views and the snackbar.
     */
    private void sendCropCoordinates(final Photo photo) {
        photo.setUploading(true);

        PhotoService.recropPhoto(photo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        photo.setUploading(false);
                        timber.log.Timber.e(e, "Failed to send new crop coordinates");
                        showSnackbar(getString(R.string.registration_photo_crop_error));
                    }

                    @Override
                    public void onNext(final BasicResponse response) {
                        if (response.isSuccessful()) {
                            // Drop the cached copies of both cropped variants so the new crop is shown
                            Picasso.with(PhotoModifyActivity.this)
                                    .invalidate(photo.getUriWithSuffix("_480x480.jpg"));
                            // removeCachedUrl takes the string form of the same suffixed Uri that
                            // Picasso invalidates.
                            NetworkClient.getInstance().removeCachedUrl(
                                    photo.getUriWithSuffix("_480x480.jpg").toString());
                            Picasso.with(PhotoModifyActivity.this)
                                    .invalidate(photo.getUriWithSuffix("_480x580.jpg"));
                            NetworkClient.getInstance().removeCachedUrl(
                                    photo.getUriWithSuffix("_480x580.jpg").toString());

                            photo.setUploading(false);
                        } else {
                            photo.setUploading(false);
                            showSnackbar(getString(R.string.registration_photo_crop_error));
                        }
                    }
                });
    }

    /**
     * The profile button is updated before the model. Photo.getChosen is read before
     * Photo.switchChosen runs, so the earlier choice is still known and can be swapped with this
     * photo; with no earlier choice the photo is only reordered.
     */
    private void setProfile(final boolean isProfile) {
        profileBtn.setSelected(isProfile);

        if (isProfile) {
            final Photo previousChosen = Photo.getChosen();

            Photo.switchChosen(photo, previousChosen);

            if (previousChosen != null) {
                PhotoService.swapPhotos(photo, previousChosen);
            } else {
                PhotoService.orderPhoto(photo);
            }
        } else {
            photo.setChosen(false);
            photo.update();

            PhotoService.orderPhoto(photo);
        }
    }

    /**
     * A chosen photo loses its chosen flag before its visibility flips, in either direction, which
     * is why onPrivateClicked asks first in that case. The private button is selected when the
     * photo is public and not selected when it is private.
     */
    private void togglePrivate() {
        if (photo.isChosen()) {
            profileBtn.setSelected(false);

            photo.setChosen(false);
            photo.update();
        }

        if (photo.isPublicPhoto()) {
            photo.setPublicPhoto(false);
            photo.update();

            privateBtn.setSelected(false);
        } else {
            photo.setPublicPhoto(true);
            photo.update();

            privateBtn.setSelected(true);
        }

        PhotoService.orderPhoto(photo);
    }

    /**
     * Loads only the image for the mode the profile toggle shows: checked loads the wide variant
     * into profileImage, unchecked loads the medium variant into messageImage. Photos that are not
     * yet active skip Picasso's memory cache, so each load fetches them again.
     */
    private void loadImages() {
        if (!photo.isActive()) {
            if (profile.isChecked()) {
                final RequestCreator creator = Picasso
                        .with(this)
                        .load(photo.getWideUri());

                creator.memoryPolicy(MemoryPolicy.NO_CACHE);
                creator.into(profileImage);
            } else {
                final RequestCreator creator = Picasso
                        .with(this)
                        .load(photo.getMediumUri());

                creator.memoryPolicy(MemoryPolicy.NO_CACHE);
                creator.into(messageImage);
            }
        } else if (profile.isChecked()) {
            Picasso
                    .with(this)
                    .load(photo.getWideUri())
                    .into(profileImage);
        } else {
            Picasso
                    .with(this)
                    .load(photo.getMediumUri())
                    .into(messageImage);
        }
    }

    private void showMessageImage() {
        profileImage.setVisibility(View.GONE);

        Picasso
                .with(this)
                .load(photo.getMediumUri())
                .into(messageImage);

        messageImage.setVisibility(View.VISIBLE);

        profile.setChecked(false);
        profile.setEnabled(true);
        message.setChecked(true);
        message.setEnabled(false);
    }

    private void showProfileImage() {
        messageImage.setVisibility(View.GONE);

        Picasso
                .with(this)
                .load(photo.getWideUri())
                .into(profileImage);

        profileImage.setVisibility(View.VISIBLE);

        profile.setChecked(true);
        profile.setEnabled(false);
        message.setEnabled(true);
        message.setChecked(false);
    }

    /**
     * Code 1002 matches the request made in onCropClicked. Only the two URIs and the two crop
     * rectangles are copied from the returned photo, so the photo's other fields stay as they are.
     * The images are reloaded before the coordinates are sent.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1002) {
            final Photo result = data.getParcelableExtra("photo");

            photo.setMediumUri(result.getMediumUri());
            photo.setFaceRect(result.getFaceRect());
            photo.setWideUri(result.getWideUri());
            photo.setBodyRect(result.getBodyRect());

            loadImages();

            sendCropCoordinates(photo);
        }

        // A cancelled crop shows an error only when the crop screen attached a result intent.
        if (resultCode == RESULT_CANCELED && requestCode == 1002) {
            if (data != null) {
                showSnackbar(data.getStringExtra("error_message"));
            }
        }
    }

    /**
     * Every exit through back, including the arrow bound to onBackClicked, reports RESULT_OK with
     * the current photo under "photo".
     */
    @Override
    public void onBackPressed() {
        final Intent result = new Intent();

        result.putExtra("photo", photo);

        setResult(RESULT_OK, result);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_crop_modify_view);

        unbinder = ButterKnife.bind(this);

        final Intent intent = getIntent();

        if (intent != null) {
            final Bundle extras = intent.getExtras();

            if (extras != null) {
                photo = Photo.getById(extras.getLong("photo_id"));
            }
        }

        // With no photo the screen closes at once, and the return keeps the setup below from
        // reading photo.
        if (photo == null) {
            this.onBackPressed();
            return;
        }

        profileBtn.setSelected(photo.isChosen());
        privateBtn.setSelected(photo.isPublicPhoto());

        loadImages();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();

        super.onDestroy();
    }

    @OnClick(R.id.photo_modify_crop)
    void onCropClicked() {
        startActivityForResult(PhotoCropActivity.createIntent(this, photo), 1002);
    }

    /**
     * Nothing is deleted here: after confirmation the activity sets result code 1000 and finishes,
     * leaving the caller to act on that code.
     */
    @OnClick(R.id.photo_modify_delete)
    void onDeleteClicked() {
        final ConfirmDialog dialog =
                new ConfirmDialog(this, getString(R.string.dialog_photo_delete_subtitle),
                        getString(R.string.dialog_photo_delete_title));

        dialog.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();

                setResult(1000);
                finish();
            }
        });

        dialog.show();
    }

    /**
     * A private photo cannot become the profile photo and only gets an explanatory dialog.
     * Removing the current profile photo needs confirmation, while a public photo becomes the
     * profile photo at once.
     */
    @OnClick(R.id.photo_modify_profile_btn)
    void onMakeProfileClicked() {
        if (!photo.isPublicPhoto()) {
            final OkDialog dialog =
                    new OkDialog(this, getString(R.string.dialog_photo_private_subtitle),
                            getString(R.string.dialog_photo_private_error_title));

            dialog.show();

            return;
        }

        if (photo.isChosen()) {
            final ConfirmDialog dialog =
                    new ConfirmDialog(this, getString(R.string.dialog_photo_profile_subtitle),
                            getString(R.string.dialog_photo_profile_title),
                            getString(R.string.dialog_done));

            dialog.setDoneListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    setProfile(false);

                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            setProfile(true);
        }
    }

    @OnClick(R.id.photo_crop_message)
    void onMessageClicked() {
        showMessageImage();
    }

    /**
     * togglePrivate also removes a chosen photo's profile status, so that case asks for
     * confirmation first.
     */
    @OnClick(R.id.photo_modify_private_btn)
    void onPrivateClicked() {
        if (photo.isChosen()) {
            final ConfirmDialog dialog =
                    new ConfirmDialog(this, getString(R.string.dialog_photo_profile_private_subtitle),
                            getString(R.string.dialog_photo_profile_private_title),
                            getString(R.string.dialog_done));

            dialog.setDoneListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    togglePrivate();

                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            togglePrivate();
        }
    }

    @OnClick(R.id.photo_crop_profile)
    void onProfileClicked() {
        showProfileImage();
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        onBackPressed();
    }

    /**
     * Expects a view with id coordinator_layout in the layout to anchor the snackbar.
     */
    public void showSnackbar(final String message) {
        Snackbar
                .make(this.findViewById(R.id.coordinator_layout), message, 0)
                .show();
    }
}
