/*
 * Drives the registration photo step: it shows the shared PhotoItemList from UserDataHolder in a
 * grid and routes picker, crop and edit results to the presenter. A click or the add button stores
 * the target item's adapter position in photoPosition and starts a share dialog or picker.
 * onActivityResult then reads the returned data and calls the presenter with photoPosition − 2,
 * because adapter positions are list indexes plus 2 throughout. The presenter answers through the
 * RegisterPhotoView callbacks, which notify the adapter. When new photos arrive, startCropFlow
 * opens the crop screen for the first item, guarded by the list's hasMore flag.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PhotoItemList;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.ShareDialogFragment;
import com.obbevex.randivonal.ui.registration.imagecrop.PhotoModifyActivity;
import com.obbevex.randivonal.ui.registration.imagecrop.crop.PhotoCropActivity;
import com.obbevex.randivonal.ui.registration.three.RegisterStepThreeFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.darsh.multipleimageselect.models.Image;
import lib.mvp.base.MvpFragment;
import permission.request.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * the registration photo upload screen
 */
public class RegisterPhotoFragment extends MvpFragment<RegisterPhotoView, RegisterPhotoPresenter> implements RegisterPhotoView {
    /**
     * Used both to launch the crop screen and to match its result, whether it succeeds or is
     * cancelled with an error message.
     */
    private static final int REQUEST_PHOTO_CROP = 1101;
    private static final int REQUEST_PHOTO_EDIT = 1103;
    /**
     * Shared by the camera, album and Facebook gallery launches, so onActivityResult handles all
     * three OK results through PhotoImageHelper.getPickedBitmap.
     */
    private static final int REQUEST_PHOTO_PICK = 1052;
    /**
     * Only passed to the share dialog as its target request code.
     */
    private static final int REQUEST_SHARE_DIALOG = 1104;
    /**
     * These constants and the three after REQUEST_PERMISSION_CAMERA are compared against the
     * result code, not the request code, in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_ALBUM = 10;
    private static final int REQUEST_PERMISSION_FACEBOOK = 11;
    private static final int REQUEST_PERMISSION_CAMERA = 12;
    private static final int REQUEST_PHOTO_CROP_FROM_PICKER = 1000;
    private static final int REQUEST_PHOTO_PICK_NATIVE = 1051;
    private static final int REQUEST_PHOTO_PICK_FB = 1060;

    /**
     * Extra keys read from the intents returned by the crop screen (error and crop details), the
     * Facebook gallery and the native picker.
     */
    private static final String RESULT_IMAGE_ERROR = "error_message";
    private static final String RESULT_CROP_DETAILS = "profile_image";
    private static final String RESULT_PHOTO_LIST = "photo_list";
    private static final String RESULT_IMAGES = "images";
    /**
     * Bundle key that carries photoPosition across recreation, written in onSaveInstanceState and read in
     * onCreateView.
     */
    private static final String KEY_PHOTO_POSITION = "photo_position";

    @BindView(R.id.register_photo_recycleview)
    AutofitRecyclerView photoRV;
    @BindView(R.id.register_photo_viewflipper)
    ViewFlipper viewFlipper;

    /**
     * Shared photo list set in onCreate; the adapter, the presenter callbacks and the crop flow
     * all read it, and list index i is shown at adapter position i + 2.
     */
    private PhotoItemList photoSessionManager;
    /**
     * Captured in the constructor from the same holder; only its photo URI is read here.
     */
    private RegisterData userSession;
    private RegisterPhotoAdapter adapter;
    /**
     * Guards loadInitialPhotos so the existing photo is uploaded once per fragment instance.
     */
    private boolean initialLoadDone = false;
    /**
     * Adapter position (list index + 2) of the item a pending picker, crop or edit result applies
     * to; it is saved across recreation so late results still reach the same item.
     */
    private int photoPosition;
    private Unbinder unbinder;

    /**
     * default constructor
     */
    public RegisterPhotoFragment() {
        userSession = UserDataHolder.getInstance().getUserData();
    }

    /**
     * adds the user's photo as the first item if the list is still empty
     */
    private void addProfilePhotoIfNeeded() {
        // Inserting only into an empty list keeps repeated onCreateView calls from adding the
        // profile photo twice; the new item has null crop and display rects.
        if (userSession.getPhotoUri() != null && photoSessionManager.getCount() == 0) {
            PhotoCrop profilePhoto = new PhotoCrop(userSession.getPhotoUri());
            profilePhoto.cropRect = null;
            profilePhoto.displayRect = null;
            photoSessionManager.insertItem(profilePhoto, 0);
        }
    }

    /**
     * shows a screen where the user can modify the given image
     *
     * @param position the position of the image in the recycle view
     */
    private void openPhotoEditor(int position) {
        // Passes the list index, not the adapter position.
        Intent intent = PhotoModifyActivity.createIntent(requireContext(), position - 2);
        startActivityForResult(intent, REQUEST_PHOTO_EDIT);
    }

    /**
     * goes to the step 3
     */
    private void goToStepThree() {
        FragmentTransactions.replaceWithBackStack(
                getActivity().getSupportFragmentManager(), R.id.fragment_container, new RegisterStepThreeFragment());
    }

    /**
     * Sets the normal recycle view options and listeners
     */
    private void setupRecycler() {
        if (photoSessionManager.getCount() > 2) {
            showPhotoList();
        }

        adapter = new RegisterPhotoAdapter(requireContext(), photoSessionManager);
        photoRV.setAdapter(adapter);
        photoRV.setHasFixedSize(true); // Improve performance
        adapter.setListener(new RegisterPhotoAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(boolean isNewPhoto, int position) {
                // Stored before branching so the results of the dialog, the upload retry or the
                // editor apply to this item.
                photoPosition = position;
                if (isNewPhoto) {
                    // Adding is blocked while any item is flagged, and the toast reports this as
                    // an upload in progress.
                    if (photoSessionManager.hasFlaggedItem()) {
                        Toast.makeText(requireContext().getApplicationContext(),
                                getString(R.string.photo_cannot_add_uploading), Toast.LENGTH_SHORT).show();
                    } else {
                        showShareDialog();
                    }
                } else {
                    if (photoSessionManager.getItem(position - 2).visible) {
                        // Retry upload
                        getPresenter().uploadPhotoAt(position - 2);
                    } else {
                        // Edit image
                        openPhotoEditor(position);
                    }
                }
            }

            @Override
            public void onInfoClick() {
                showPhotoInfo();
            }

            @Override
            public void onNextClick() {
                goToStepThree();
            }
        });
    }

    @Override
    protected RegisterPhotoPresenter createPresenter() {
        return new PhotoUploadPresenter();
    }

    @Override
    protected RegisterPhotoView getMvpView() {
        getPhotoView();
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled and OK results are dispatched by request code; any other result code is
        // matched against the REQUEST_ constants, which either start a picker or consume the data
        // a picker returned.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_PHOTO_CROP) {
                showUploadError(data);
            } else if (requestCode == REQUEST_PHOTO_EDIT) {
                refreshAfterEdit();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_PICK) {
                // resultCode is passed on, though it is always RESULT_OK in this branch.
                onImageCaptured(resultCode, data);
            } else if (requestCode == REQUEST_PHOTO_CROP) {
                onProfileImageResult(data);
            }
        } else {
            switch (resultCode) {
                case REQUEST_PERMISSION_ALBUM:
                    // The album opens only after the listener reports READ_EXTERNAL_STORAGE
                    // granted; a denial does nothing further.
                    PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListener() {
                        @Override
                        public void onRationaleNeeded(PermissionHelper.PermissionRequest request, String... permissions) {
                            PermissionHelper.getInstance().showRationaleDialog(getString(R.string.photo_permission_error_title),
                                    getString(R.string.photo_permission_error_description), null, request);
                        }

                        @Override
                        public void onResult(PermissionHelper.PermissionResult result) {
                            if (!result.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) return;
                            startActivityForResult(PhotoImageHelper.createAlbumIntent(requireContext()), REQUEST_PHOTO_PICK);
                        }
                    };
                    PermissionHelper.getInstance().requestPermissions(permissionListener,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case REQUEST_PERMISSION_CAMERA:
                    startActivityForResult(PhotoImageHelper.createCameraIntent(requireContext()), REQUEST_PHOTO_PICK);
                    break;
                case REQUEST_PERMISSION_FACEBOOK:
                    startActivityForResult(PhotoImageHelper.createFacebookGalleryIntent(requireContext()), REQUEST_PHOTO_PICK);
                    break;
                case REQUEST_PHOTO_PICK_FB:
                    onPhotosSelected(data);
                    break;
                case REQUEST_PHOTO_PICK_NATIVE:
                    onImagesSelected(data);
                    break;
                case REQUEST_PHOTO_CROP_FROM_PICKER:
                    retryUpload();
                    break;
                default:
                    // Unmatched result codes fall through to the base fragment.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * called when the crop screen was cancelled
     *
     * @param data the intent holding the error message.
     */
    private void showUploadError(Intent data) {
        // A cancelled crop may arrive without data; the list is still shown and the upload state
        // is reset either way.
        if (data != null) {
            showErrorMessage(data.getStringExtra(RESULT_IMAGE_ERROR));
        }
        showPhotoList();
        getPresenter().resetUploadState();
    }

    /**
     * called if the user has cropped an image
     *
     * @param data The intent holding the crop details
     */
    private void onProfileImageResult(Intent data) {
        showPhotoList();
        // Expects the crop details extra to be present; the update goes to the remembered item,
        // and only that row is redrawn.
        PhotoCrop userPhoto = data.getParcelableExtra(RESULT_CROP_DETAILS);
        getPresenter().updatePhoto(userPhoto, photoPosition - 2);
        adapter.notifyItemChanged(photoPosition);
    }

    /**
     * shows an error message if the image could not be captured correctly
     *
     * @param resultCode the code from the image picker (native)
     * @param data       the data passed from the picker
     */
    private void onImageCaptured(int resultCode, Intent data) {
        Context context = requireContext();
        // getPickedBitmap returns null for a non-OK result or when the image cannot be opened or
        // decoded.
        Bitmap photo = PhotoImageHelper.getPickedBitmap(context, resultCode, data);
        if (photo != null) {
            getPresenter().uploadBitmap(context, photo, photoPosition - 2);
        } else {
            showErrorMessage(getString(R.string.photo_image_pick_error));
        }
        // Runs whether or not decoding succeeded; startCropFlow decides on its own whether the
        // crop screen is due.
        startCropFlow();
    }

    /**
     * passes the picked photos to the presenter
     *
     * @param data the picked photos
     */
    private void onPhotosSelected(Intent data) {
        List<PhotoVariantSet> photos = data.getParcelableArrayListExtra(RESULT_PHOTO_LIST);
        getPresenter().addFacebookPhotos(photos);
        // The crop flow is tried only if the list now holds a photo, and startCropFlow checks this
        // again.
        if (photoSessionManager.getCount() > 0) {
            startCropFlow();
        }
    }

    /**
     * starts the upload flow for the native photo picker result
     *
     * @param data the native picker data
     */
    private void onImagesSelected(Intent data) {
        ArrayList<Image> images = data.getParcelableArrayListExtra(RESULT_IMAGES);
        getPresenter().addSelectedImages(images);
        startCropFlow();
    }

    /**
     * refreshes the edited photo and the main photo
     */
    private void refreshAfterEdit() {
        // Position 2 is list index 0.
        adapter.notifyItemChanged(photoPosition);
        // main photo
        adapter.notifyItemChanged(2);
    }

    /**
     * displays the photo list
     */
    private void showPhotoList() {
        // Index 1 of the flipper; nothing in this class switches it back.
        viewFlipper.setDisplayedChild(1);
    }

    /**
     * opens the crop screen for the first photo
     */
    private void startCrop() {
        // Always crops getFirstItem, which matches photoPosition 2 set by startCropFlow, so an OK
        // result updates list index 0.
        Intent intent = PhotoCropActivity.createIntent(requireContext(), photoSessionManager.getFirstItem());
        startActivityForResult(intent, REQUEST_PHOTO_CROP);
    }

    /**
     * sets and starts the crop flow if needed.
     */
    private void startCropFlow() {
        // Starts the crop screen only while isHasMore is false and a photo exists, and sets it so
        // later calls do nothing until it is reset.
        if (!photoSessionManager.isHasMore() && photoSessionManager.getCount() > 0) {
            photoSessionManager.setHasMore(true);
            // Points photoPosition at list index 0 so onProfileImageResult updates the item being
            // cropped.
            photoPosition = 2;
            startCrop();
        }
    }

    /**
     * shows the share dialog
     */
    private void showShareDialog() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setTargetFragment(this, REQUEST_SHARE_DIALOG);
        fragment.show(getParentFragmentManager(), "ShareDialog");
    }

    /**
     * shows the photo info screen
     */
    private void showPhotoInfo() {
        FragmentTransactions.replaceWithBackStack(
                getActivity().getSupportFragmentManager(), R.id.fragment_container, new PhotoInfoFragment());
    }

    /**
     * uploads the user's existing photo once
     */
    private void loadInitialPhotos() {
        if (!initialLoadDone && userSession.getPhotoUri() != null) {
            // Set first so later calls from onStart skip the upload.
            initialLoadDone = true;
            // Index 0 is where addProfilePhotoIfNeeded inserts the profile photo when the list was
            // empty; onCreateView has already run by the time onStart calls this.
            getPresenter().uploadPhotoAt(0);
        }
    }

    /**
     * passes the photo at the current position to the presenter's cancel handling
     */
    private void retryUpload() {
        // Converts the remembered adapter position to a list index.
        getPresenter().cancelUpload(photoPosition - 2);
    }

    /**
     * shows the given message in a snackbar
     *
     * @param message the message to show
     */
    void showErrorMessage(String message) {
        // Needs the fragment's view to contain coordinator_layout; requireView throws if the view
        // does not exist yet or has been destroyed.
        Snackbar.make(requireView().findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG).show();
    }

    protected RegisterPhotoView getPhotoView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, which reads it.
        photoSessionManager = UserDataHolder.getInstance().getUserData().getPhotoItems();
        // The permission helper is a shared instance; it is pointed at the current activity here
        // and again in onResume.
        PermissionHelper.getInstance().setActivity(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.register_photo_fragment, container, false);
        // Fills photoRV and viewFlipper before anything below uses them.
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            // Restored before setupRecycler so result handling targets the same item as before
            // recreation.
            photoPosition = savedInstanceState.getInt(KEY_PHOTO_POSITION);
        }
        // Must come before the count check so that a newly inserted profile photo switches to the
        // list.
        addProfilePhotoIfNeeded();
        if (photoSessionManager.getCount() > 0) {
            showPhotoList();
        }
        setupRecycler();
        return view;
    }

    @Override
    public void onDestroy() {
        // adapter is still null if onCreateView never ran.
        if (adapter != null) adapter.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showErrorResource(int resourceId) {
        showErrorMessage(getString(resourceId));
    }

    @Override
    public void refreshPhotos() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the shared PermissionHelper receives the outcome of the album permission
        // request made in onActivityResult.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared helper at this fragment's current activity again on every resume.
        PermissionHelper.getInstance().setActivity(getActivity());
    }

    @Override
    public void onPhotoChanged(int position) {
        // Presenter positions are list indexes; adding 2 gives the adapter position.
        adapter.notifyItemChanged(position + 2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_PHOTO_POSITION, photoPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPhotoRemoved(int position) {
        // Same +2 conversion from list index to adapter position.
        adapter.notifyItemRemoved(position + 2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart call but uploads only once; see initialLoadDone.
        loadInitialPhotos();
        // Reports the screen to Firebase Analytics on every start.
        FirebaseAnalytics.getInstance(requireContext())
                .setCurrentScreen(getActivity(), "Register photo", null);
    }

    @OnClick(R.id.register_photo_info_icon)
    void onInfoClicked() {
        showPhotoInfo();
    }

    @OnClick(R.id.register_photo_add)
    void onNewImageClicked() {
        // Adapter position 2 is list index 0, so results that follow this button apply to the
        // first photo.
        photoPosition = 2;
        showShareDialog();
    }

    @OnClick(R.id.register_photo_next)
    void onNextClicked() {
        goToStepThree();
    }

    @OnClick(R.id.text_skip_photo_upload)
    void onSkipClicked() {
        // Skipping and pressing next both go to step three with no checks.
        goToStepThree();
    }
}
