/*
 * Hosts the crop pages for one photo, switching between a profile crop fragment and a message crop
 * fragment in one container. The photo arrives through createIntent under input_uri, survives
 * recreation through onSaveInstanceState, and is handed to each new fragment as arguments. Done is
 * delegated to the shown fragment through CropCallback. handleUserPhoto then decides from the
 * returned photo's URIs whether to open the other page or finish with a result for the caller.
 */
package com.obbevex.randivonal.ui.registration.imagecrop.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.PhotoCrop;

public class PhotoCropActivity extends AppCompatActivity {

    private PhotoCrop userPhoto;
    /**
     * The fragment that Done calls; reassigned on each page switch so it matches the fragment just
     * committed.
     */
    private CropCallback currentCrop;
    private Unbinder unbinder;
    @BindView(R.id.photo_crop_profile)
    ToggleButton profile;
    @BindView(R.id.photo_crop_message)
    ToggleButton message;

    /**
     * Implemented by the crop fragments; onCropDone runs when Done is clicked.
     */
    public interface CropCallback {
        void onCropDone();
    }

    public static Intent createIntent(Context context, PhotoCrop input) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("input_uri", input);
        return intent;
    }

    private void showFragment(Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Each switch builds a new fragment from the current userPhoto and replaces the old one, so
     * the new page starts from the photo as last stored here.
     */
    private void showMessageCrop() {
        Bundle args = CropFragment.createArguments(userPhoto);
        MessagePhotoCropFragment fragment = new MessagePhotoCropFragment();
        fragment.setArguments(args);
        currentCrop = fragment;
        showFragment(fragment);
        profile.setChecked(false);
        profile.setEnabled(true);
        message.setEnabled(false);
        message.setChecked(true);
    }

    private void showProfileCrop() {
        Bundle args = CropFragment.createArguments(userPhoto);
        ProfilePhotoCropFragment fragment = new ProfilePhotoCropFragment();
        currentCrop = fragment;
        fragment.setArguments(args);
        showFragment(fragment);
        profile.setChecked(true);
        profile.setEnabled(false);
        message.setEnabled(true);
        message.setChecked(false);
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.photo_crop_cancel)
    void onCancelClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_crop_crop_view);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                userPhoto = extras.getParcelable("input_uri");
            }
        }
        // Saved state wins over the intent, so a photo updated by handleUserPhoto is kept across
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("input_uri")) {
            userPhoto = savedInstanceState.getParcelable("input_uri");
        }
        // The screen opens on the profile page, or after a recreation on the page it showed.
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MessagePhotoCropFragment) {
            showMessageCrop();
        } else {
            showProfileCrop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("input_uri", userPhoto);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.photo_crop_done)
    void onDoneClicked() {
        // currentCrop is set in onCreate by showProfileCrop or showMessageCrop, so it is non-null
        // once the screen is up.
        currentCrop.onCropDone();
    }

    @OnClick(R.id.photo_crop_message)
    void onMessageClicked() {
        showMessageCrop();
    }

    @OnClick(R.id.photo_crop_profile)
    void onProfileClicked() {
        showProfileCrop();
    }

    /**
     * With a wide URI but no medium URI, the message page opens next; with a medium URI but no
     * wide one, the profile page opens. With both, the photo is returned with RESULT_OK under
     * profile_image, which PhotoModifyActivity reads. With neither, the activity cancels with an
     * error_message extra.
     */
    public void handleUserPhoto(PhotoCrop photo) {
        userPhoto = photo;
        if (photo.source.getMediumUri() == null && photo.source.getWideUri() == null) {
            Intent intent = new Intent()
                    .putExtra("error_message", getString(R.string.photo_crop_error));
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (photo.source.getMediumUri() == null) {
            showMessageCrop();
        } else if (photo.source.getWideUri() == null) {
            showProfileCrop();
        } else {
            Intent intent = new Intent().putExtra("profile_image", photo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
