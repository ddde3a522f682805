/*
 * Hosts the two crop steps for one Photo, profile and message, swapping the fragment in
 * fragment_container and keeping the two toggles in step: the current step's toggle is checked and
 * disabled. The photo comes from the intent extra "photo" and is replaced by the saved-state copy
 * after recreation. Done asks the current CropHost to crop, and the fragment's callback returns
 * the updated photo through advanceCrop. That method opens whichever crop is still missing,
 * finishes with the photo as RESULT_OK, or finishes with RESULT_CANCELED and an error message when
 * both URIs are missing.
 */
package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Photo;

public class PhotoCropActivity extends AppCompatActivity {
  @BindView(R.id.photo_crop_profile) ToggleButton profile;
  @BindView(R.id.photo_crop_message) ToggleButton message;

  private PhotoCropActivity.CropHost cropHost;
  private Photo photo;
  private Unbinder unbinder;

  /**
   * The "photo" extra key must match the one read in onCreate.
   */
  public static Intent createIntent(Context context, Photo image) {
    Intent intent = new Intent(context, PhotoCropActivity.class);
    intent.putExtra("photo", image);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_crop_crop_view);

    unbinder = ButterKnife.bind(this);

    // Extract photo from intent.
    Intent intent = getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        this.photo = extras.getParcelable("photo");
      }
    }
    // The saved copy wins over the intent because it holds the crops finished so far.
    if (savedInstanceState != null && savedInstanceState.containsKey("photo")) {
      this.photo = savedInstanceState.getParcelable("photo");
    }

    // Default to profile photo.
    if (savedInstanceState != null
        && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MessageCropFragment) {
      // After recreation the fragment manager has restored the old fragment; a message fragment
      // means the message step is reopened, with a new fragment instance and reset toggles.
      // Otherwise the profile step is shown.
      showMessageCrop();
    } else {
      showProfileCrop();
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the photo with any finished crop URIs so that onCreate can restore it.
    outState.putParcelable("photo", photo);
  }

  @Override protected void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }

  private void showFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace keeps a single crop fragment in the container.
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  private void showMessageCrop() {
    Bundle args = CropFragment.newArguments(photo);
    MessageCropFragment fragment = new MessageCropFragment();
    fragment.setArguments(args);
    // cropHost always points to the fragment just shown, so Done crops the visible step.
    cropHost = fragment;

    showFragment(fragment);

    profile.setChecked(false);
    profile.setEnabled(true);
    message.setEnabled(false);
    message.setChecked(true);
  }

  private void showProfileCrop() {
    Bundle args = CropFragment.newArguments(photo);
    ProfilePhotoCropFragment fragment = new ProfilePhotoCropFragment();
    cropHost = fragment;
    fragment.setArguments(args);

    showFragment(fragment);

    profile.setChecked(true);
    profile.setEnabled(false);
    message.setEnabled(true);
    message.setChecked(false);
  }

  /**
   * For example, a photo with only a wide URI opens the message crop, one with only a medium URI
   * opens the profile crop, and one with both ends the activity with RESULT_OK.
   */
  public void advanceCrop(final Photo photo) {
    // Show the next crop, or return the result if all crops are done.
    this.photo = photo;
    if (!photo.hasMediumUri() && !photo.hasWideUri()) {
      // Something went seriously wrong.
      setResult(Activity.RESULT_CANCELED, new Intent().putExtra("error_message", getString(R.string.photo_crop_error)));
      finish();
    } else if (!photo.hasMediumUri()) {
      showMessageCrop();
    } else if (!photo.hasWideUri()) {
      showProfileCrop();
    } else {
      setResult(Activity.RESULT_OK, new Intent().putExtra("photo", photo));
      finish();
    }
  }

  @OnClick(R.id.photo_crop_profile) void onProfileClicked() {
    showProfileCrop();
  }

  @OnClick(R.id.photo_crop_message) void onMessageClicked() {
    showMessageCrop();
  }

  @OnClick(R.id.register_left_arrow) void onBackClicked() {
    onBackPressed();
  }

  @OnClick(R.id.photo_crop_done) void onDoneClicked() {
    // cropHost is never null here, because onCreate always shows a crop first.
    cropHost.cropImage();
  }

  @OnClick(R.id.photo_crop_cancel) void onCancelClicked() {
    onBackPressed();
  }

  /**
   * Implemented by the crop fragments; called when the user presses Done.
   */
  public interface CropHost {
    void cropImage();
  }
}
