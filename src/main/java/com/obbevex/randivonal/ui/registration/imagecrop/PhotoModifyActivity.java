/*
 * Lets the user manage one stored photo. The user can view it as the wide profile image or the
 * medium message image, open the cropper, mark it private or as the profile photo, or delete it.
 * onCreate looks the photo up in the shared UserDataHolder photo list by the id passed through
 * createIntent, and every later action works on that one PhotoCrop object. Crop results come back
 * from PhotoCropActivity through onActivityResult; they are copied into the photo, redrawn and
 * uploaded. Profile and private changes update the shared list and are passed to
 * PhotoService.orderPhotoItem, while deletion is only reported to the caller through a result
 * code.
 */
package com.obbevex.randivonal.ui.registration.imagecrop;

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

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PhotoService;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.ui.registration.imagecrop.crop.PhotoCropActivity;
import com.obbevex.randivonal.ui.view.ConfirmDialog;
import com.obbevex.randivonal.ui.view.OkDialog;
import com.google.android.material.snackbar.Snackbar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class PhotoModifyActivity extends AppCompatActivity {

    /**
     * Request code that ties the startActivityForResult call in onCropClicked to the check in
     * onActivityResult.
     */
    private static final int REQUEST_PHOTO_CROP = 1101;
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
    ImageView messageImage;

    private Unbinder unbinder;

    /**
     * The photo being edited, taken from the shared photo list in onCreate; every handler reads or
     * changes it, so it must be set before any view callback runs.
     */
    private PhotoCrop userPhoto;
    /**
     * Used both to look the photo up in onCreate and to move it to the front of the shared list in
     * setProfile.
     */
    private int userPhotoId;

    /**
     * The two toggles act as tabs: the checked one is also disabled, so tapping it again cannot
     * uncheck it and leave neither page active. This page loads the wide URI into the profile
     * image and hides the message image.
     */
    private void showProfileImage() {
        messageImage.setVisibility(View.GONE);
        Picasso
                .with(this)
                .load(userPhoto.source.getWideUri())
                .into(profileImage);
        profileImage.setVisibility(View.VISIBLE);
        profile.setChecked(true);
        profile.setEnabled(false);
        message.setEnabled(true);
        message.setChecked(false);
    }

    /**
     * Sends the photo's new crop coordinates. uploading is set before the request and cleared on a
     * successful response or an error.
     */
    private void uploadCrop(final PhotoCrop crop) {
        crop.uploading = true;
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the flag is cleared and a snackbar may be shown.
        PhotoService.recropPhotoItem(crop)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        // Ending the subscription after completion releases this anonymous
                        // subscriber, which holds a reference to the activity.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        crop.uploading = false;
                        timber.log.Timber.e(e, "Failed to send new crop coordinates");
                        showSnackbar(getString(R.string.registration_photo_crop_error));
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        crop.uploading = false;
                        // A response that arrives but reports failure gets the same message as a
                        // network error.
                        if (!basicResponse.isSuccessful()) {
                            showSnackbar(getString(R.string.registration_photo_crop_error));
                        }
                    }
                });
    }

    /**
     * Flips cropEnabled, which drives the private button. If this photo is the profile photo
     * (chosen), that role is cleared first and the profile button is deselected. The photo is then
     * passed to orderPhotoItem.
     */
    private void togglePrivate() {
        // A chosen photo loses its profile role before cropEnabled flips; onPrivateClicked asks
        // for confirmation before it reaches this path for such a photo.
        if (userPhoto.isChosen()) {
            UserDataHolder.getInstance().getUserData().getPhotoItems().clearSelection();
            profileBtn.setSelected(false);
        }
        if (userPhoto.cropEnabled) {
            userPhoto.cropEnabled = false;
            privateBtn.setSelected(false);
        } else {
            userPhoto.cropEnabled = true;
            privateBtn.setSelected(true);
        }
        PhotoService.orderPhotoItem(userPhoto);
    }

    /**
     * With true the photo is moved to the front of the shared list by userPhotoId; with false the
     * list selection is cleared instead. In both cases the photo is then sent through
     * orderPhotoItem.
     */
    private void setProfile(boolean isProfile) {
        profileBtn.setSelected(isProfile);
        if (isProfile) {
            UserDataHolder.getInstance().getUserData().getPhotoItems().moveToFront(userPhotoId);
        } else {
            UserDataHolder.getInstance().getUserData().getPhotoItems().clearSelection();
        }
        PhotoService.orderPhotoItem(userPhoto);
    }

    /**
     * The photo travels by id, not as an object; onCreate resolves it through UserDataHolder, so
     * the id must be valid in that list.
     */
    public static Intent createIntent(Context context, int photoId) {
        Intent intent = new Intent(context, PhotoModifyActivity.class);
        intent.putExtra("user_photo", photoId);
        return intent;
    }

    /**
     * Reloads only the image of the page whose toggle is checked: the wide URI into the profile
     * image, or else the medium URI into the message image.
     */
    private void refreshImages() {
        if (profile.isChecked()) {
            Picasso
                    .with(this)
                    .load(userPhoto.source.getWideUri())
                    .into(profileImage);
        } else {
            Picasso
                    .with(this)
                    .load(userPhoto.source.getMediumUri())
                    .into(messageImage);
        }
    }

    /**
     * Mirror of showProfileImage for the message page: the medium URI goes into the message image,
     * and the message toggle becomes the checked, disabled one.
     */
    private void showMessageImage() {
        profileImage.setVisibility(View.GONE);
        Picasso
                .with(this)
                .load(userPhoto.source.getMediumUri())
                .into(messageImage);
        messageImage.setVisibility(View.VISIBLE);
        profile.setChecked(false);
        profile.setEnabled(true);
        message.setChecked(true);
        message.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two URIs and the two rectangles are taken from the returned copy, so other
        // fields of the held photo keep their values. The current page is then redrawn and the new
        // crop is uploaded.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO_CROP) {
            PhotoCrop newPhoto = data.getParcelableExtra("profile_image");
            userPhoto.source.setMediumUri(newPhoto.source.getMediumUri());
            userPhoto.cropRect = newPhoto.cropRect;
            userPhoto.source.setWideUri(newPhoto.source.getWideUri());
            userPhoto.displayRect = newPhoto.displayRect;
            refreshImages();
            uploadCrop(userPhoto);
        }
        // PhotoCropActivity cancels with an error_message extra when a crop yields neither URI; a
        // plain back press cancels with no data, which this null check skips.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_PHOTO_CROP && data != null) {
            showSnackbar(data.getStringExtra("error_message"));
        }
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_crop_modify_view);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Bundle.getInt gives 0 when the key is absent.
                userPhotoId = extras.getInt("user_photo");
                userPhoto = UserDataHolder.getInstance().getUserData().getPhotoItems().getItem(userPhotoId);
            }
        }
        // Button state mirrors the stored photo: the profile button shows chosen, and the private
        // button shows cropEnabled.
        profileBtn.setSelected(userPhoto.isChosen());
        privateBtn.setSelected(userPhoto.cropEnabled);
        refreshImages();
    }

    @OnClick(R.id.photo_modify_crop)
    void onCropClicked() {
        Intent intent = PhotoCropActivity.createIntent(this, userPhoto);
        // The result comes back in onActivityResult under REQUEST_PHOTO_CROP.
        startActivityForResult(intent, REQUEST_PHOTO_CROP);
    }

    @OnClick(R.id.photo_modify_delete)
    void onDeleteClicked() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.dialog_photo_delete_subtitle), getString(R.string.dialog_photo_delete_title));
        dialog.setDoneListener(view -> {
            dialog.dismiss();
            // Result code 1000 tells the caller to delete this photo
            setResult(1000);
            finish();
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and click listeners; a second call throws.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.photo_modify_profile_btn)
    void onMakeProfileClicked() {
        // A photo with cropEnabled false only gets an information dialog and cannot become the
        // profile photo. A chosen photo asks for confirmation before its role is removed, and any
        // other photo becomes the profile photo at once.
        if (!userPhoto.cropEnabled) {
            OkDialog dialog = new OkDialog(this, getString(R.string.dialog_photo_private_subtitle), getString(R.string.dialog_photo_private_error_title));
            dialog.show();
        } else if (userPhoto.isChosen()) {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.dialog_photo_profile_subtitle), getString(R.string.dialog_photo_profile_title), getString(R.string.dialog_done));
            dialog.setDoneListener(view -> {
                setProfile(false);
                dialog.dismiss();
            });
            dialog.show();
        } else {
            setProfile(true);
            // After the move to the front the id is set to 0, so a later setProfile(true) from
            // this screen passes 0 to moveToFront.
            userPhotoId = 0;
        }
    }

    @OnClick(R.id.photo_crop_message)
    void onMessageClicked() {
        showMessageImage();
    }

    @OnClick(R.id.photo_modify_private_btn)
    void onPrivateClicked() {
        // Changing a chosen photo asks first, since togglePrivate also clears its profile role;
        // any other photo toggles at once.
        if (userPhoto.isChosen()) {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.dialog_photo_profile_private_subtitle), getString(R.string.dialog_photo_profile_private_title), getString(R.string.dialog_done));
            dialog.setDoneListener(view -> {
                togglePrivate();
                dialog.dismiss();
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

    /**
     * Needs a view with id coordinator_layout in the layout set in onCreate.
     */
    public void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG).show();
    }
}
