/*
 * Drives the profile photo screen. A ViewFlipper switches between an empty state and a grid whose
 * ProfilePhotoAdapter is built over the presenter's PhotoList. Taps on the grid or the add button
 * lead to a share dialog, a photo edit screen, a crop screen or an upload. Results return through
 * onActivityResult, dispatched first on result code and then on request code, and adapterPosition
 * carries the row each pending action applies to between the tap and its result. Positions handed
 * to the presenter, getPhoto or getPhotoAt have 2 subtracted, and list indexes coming back get 2
 * added before the adapter is notified.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import permission.request.helper.PermissionHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PhotoList;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.ShareDialogFragment;
import com.obbevex.randivonal.ui.profilemodify.photo.crop.PhotoCropActivity;
import com.obbevex.randivonal.ui.registration.photo.PhotoImageHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class PhotoFragment extends lib.mvp.base.MvpFragment implements ProfilePhotoPresenter {

    @BindView(R.id.register_photo_recycleview)
    AutofitRecyclerView photoRV;
    @BindView(R.id.register_photo_viewflipper)
    ViewFlipper viewFlipper;

    private ProfilePhotoAdapter photoAdapter;

    private Unbinder unbinder;

    /**
     * Adapter position of the row an action or result applies to. It is saved in onSaveInstanceState and restored
     * in onCreateView, so a result that arrives after recreation still targets the same row.
     */
    private int adapterPosition;

    @Override
    protected ProfilePhotoView createPresenter() {
        // The presenter is a PhotoUploadPresenter, and the casts to ProfilePhotoView throughout
        // this class rely on that type.
        return new PhotoUploadPresenter();
    }

    private void setupAdapter() {
        // Runs from onCreateView and from each showPhotoGrid, so the grid gets a fresh adapter and
        // listener over the presenter's current PhotoList every time it is shown.
        final PhotoList photoList = ((ProfilePhotoView) getPresenter()).getPhotoList();
        photoAdapter = new ProfilePhotoAdapter(photoList);
        photoRV.setAdapter(photoAdapter);
        photoAdapter.setListener(new ProfilePhotoAdapter.PhotoActionListener() {

            @Override
            public void onPhotoClicked(boolean addNew, int position) {
                // Recorded before any branch, so a later dialog or activity result knows which row
                // it was started from.
                adapterPosition = position;
                if (addNew) {
                    // While hasMarkedPhoto is true no new photo can be added, and the user gets a
                    // toast instead of the share dialog.
                    if(photoList.hasMarkedPhoto()){
                        Toast.makeText(requireContext().getApplicationContext(),
                                getString(R.string.photo_cannot_add_uploading),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        showShareDialog();
                    }
                } else {
                    // adapter positions are two ahead of the photo list indexes
                    if (photoList.getPhoto(position - 2).isReviewed()) {
                        ((ProfilePhotoView) getPresenter()).uploadPhotoAt(position - 2);
                    } else {
                        // Example: a tap at adapter position 4 opens the edit screen for list
                        // index 2, and its result returns under request code 1001.
                        openPhotoModify(position);
                    }
                }
            }

            @Override
            public void onInfoClicked() {
                showInfo();
            }
        });
    }

    @OnClick(R.id.register_photo_info_icon)
    void onInfoClicked() {
        showInfo();
    }

    @OnClick(R.id.register_photo_add)
    void onNewImageClicked() {
        // Position 2 is list index 0, so uploads or cancellations that follow this button use the
        // front of the list.
        adapterPosition = 2;
        showShareDialog();
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        // The fragment itself serves as the MVP view through getPhotoView.
        return getPhotoView();
    }

    protected ProfilePhotoPresenter getPhotoView() {
        return this;
    }

    @Override
    public void refreshPhotos() {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoChanged(int position) {
        // position is a list index here. Adding 2 gives the adapter position.
        photoAdapter.notifyItemChanged(position + 2);
    }

    @Override
    public void onPhotoRemoved(int position) {
        photoAdapter.notifyItemRemoved(position + 2);
        // Once the last photo is gone, the flipper switches back to the empty child.
        if (((ProfilePhotoView) getPresenter()).getPhotoList().getCount() == 0) {
            showEmptyState();
        }
    }

    @Override
    public void showErrorResource(int messageRes) {
        showSnackbar(getString(messageRes));
    }

    public void showSnackbar(String string) {
        // Looks up coordinator_layout in the fragment's own view each time to anchor the snackbar.
        View layout = getView().findViewById(R.id.coordinator_layout);
        Snackbar.make(layout, string, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.profile_modify_photo_fragment, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // Built here too, so upload answers that arrive before the grid is shown have an adapter.
        setupAdapter();

        getActivity().setTitle(R.string.profile_modify_title);

        if (savedInstanceState != null) {
            // Defaults to 0 when the key is absent.
            adapterPosition = savedInstanceState.getInt("adapter_position", 0);
        }

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreateView.
        outState.putInt("adapter_position", adapterPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView, leaving photoRV and viewFlipper null until the
        // next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a non-empty list switches to the grid; an empty list leaves the flipper as it is.
        if (((ProfilePhotoView) getPresenter()).getPhotoList().getCount() > 0) {
            showPhotoGrid();
        }
    }

    private void handleCropError(Intent data) {
        // The crop screen may end without data. The error extra is shown only when an Intent came
        // back, but the grid and upload state are restored either way.
        if (data != null) {
            String error = data.getStringExtra("error_message");
            showSnackbar(error);
        }
        showPhotoGrid();
        ((ProfilePhotoView) getPresenter()).resetUploadState();
    }

    private void onPhotoEdited(Intent data) {
        showPhotoGrid();
        // The grid is rebuilt first, so the notification below goes to the new adapter. Example:
        // adapterPosition 2 updates list index 0 and redraws adapter row 2.
        Photo photo = data.getParcelableExtra("photo");
        ((ProfilePhotoView) getPresenter()).updatePhoto(photo, adapterPosition - 2);
        photoAdapter.notifyItemChanged(adapterPosition);
    }

    private void onImagePicked(int resultCode, Intent data) {
        Bitmap bitmap = PhotoImageHelper.getPickedBitmap(requireContext(), resultCode, data);
        // The count is read before the upload, so maybeStartCrop can tell whether the list was
        // empty when this pick began.
        int photoCount = ((ProfilePhotoView) getPresenter()).getPhotoList().getCount();
        if (bitmap != null) {
            ((ProfilePhotoView) getPresenter()).uploadBitmap(requireContext(), bitmap, adapterPosition - 2);
        } else {
            showSnackbar(getString(R.string.photo_image_pick_error));
        }
        // Runs whether or not a bitmap was decoded.
        maybeStartCrop(photoCount);
    }

    private void onPhotoListSelected(Intent data) {
        ArrayList photos = data.getParcelableArrayListExtra("photo_list");
        int photoCount = ((ProfilePhotoView) getPresenter()).getPhotoList().getCount();
        ((ProfilePhotoView) getPresenter()).addFacebookPhotos(photos);
        // A crop is considered only when the list is non-empty after adding, and even then only
        // under maybeStartCrop's own checks.
        if (((ProfilePhotoView) getPresenter()).getPhotoList().getCount() > 0) {
            maybeStartCrop(photoCount);
        }
    }

    private void onImagesSelected(Intent data) {
        ArrayList images = data.getParcelableArrayListExtra("images");
        int photoCount = ((ProfilePhotoView) getPresenter()).getPhotoList().getCount();
        ((ProfilePhotoView) getPresenter()).addSelectedImages(images);
        maybeStartCrop(photoCount);
    }

    private void refreshAdapter() {
        // Redraws both the row the action started from and row 2, the first photo.
        photoAdapter.notifyItemChanged(adapterPosition);
        photoAdapter.notifyItemChanged(2);
    }

    private void showEmptyState() {
        viewFlipper.setDisplayedChild(0);
    }

    private void showPhotoGrid() {
        viewFlipper.setDisplayedChild(1);
        setupAdapter();
    }

    private void startCrop() {
        Intent intent = PhotoCropActivity.createIntent(requireContext(),
                ((ProfilePhotoView) getPresenter()).getPhotoList().getFirstPhoto());
        startActivityForResult(intent, 1002);
    }

    private void maybeStartCrop(int photoCount) {
        PhotoList photoList = ((ProfilePhotoView) getPresenter()).getPhotoList();
        // Fires only when the list went from empty to non-empty while hasMore is still false, and
        // setting hasMore stops later additions from cropping again. Example: on an empty list,
        // picking three images gives photoCount 0 and count 3, so the first photo is marked chosen
        // and cropped. Adding more later gives photoCount 3 and no crop.
        if (!photoList.isHasMore() && photoCount == 0 && photoList.getCount() > 0) {
            photoList.setHasMore(true);
            photoList.getFirstPhoto().setChosen(true);
            adapterPosition = 2;
            startCrop();
        }
    }

    private void showShareDialog() {
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.setTargetFragment(this, 1000);
        dialog.show(getParentFragmentManager(), "ShareDialog");
    }

    private void showInfo() {
        // Replaces the fragment_container content through
        // FragmentTransactions.replaceWithBackStack. PhotoInfoFragment leaves again through
        // onBackPressed.
        FragmentTransactions.replaceWithBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container,
                new PhotoInfoFragment());
    }

    private void openPhotoModify(int position) {
        // Looks up the photo id through the adapter, converting the adapter position to a list
        // index.
        Intent intent = PhotoModifyActivity.createIntent(requireContext(), photoAdapter.getPhotoAt(position - 2).getId());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // RESULT_OK and RESULT_CANCELED are split further by request code. The other result codes
        // handled below act on their own, whatever request code came with them.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 1002 is the crop request started by startCrop.
                    case 1002:
                        onPhotoEdited(data);
                        break;

                    // 1052 is the request code of each picker started below and of the permission
                    // callback, and onImagePicked also receives the result code.
                    case 1052:
                        onImagePicked(resultCode, data);
                        break;

                    case 1001:
                        if (data != null) {
                            Photo photo = data.getParcelableExtra("photo");
                            // A chosen photo whose api id differs from the adapter's current photo
                            // is removed from the adapter. Any other returned photo replaces its
                            // entry.
                            if (photo.isChosen()
                                    && photoAdapter.getCurrentPhoto().getApiId() != photo.getApiId()) {
                                photoAdapter.removePhoto(photo);
                            } else {
                                photoAdapter.updatePhoto(photo);
                            }
                        }
                        break;

                    default:
                        break;
                }
                break;

            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case 1002:
                        handleCropError(data);
                        break;

                    case 1001:
                        // A cancelled edit still redraws the affected rows.
                        refreshAdapter();
                        break;

                    default:
                        break;
                }
                break;

            // Result codes 11, 12 and 10 each start a picker under request 1052: 11 and 12
            // directly, 10 only once READ_EXTERNAL_STORAGE is granted.
            case 11:
                startActivityForResult(PhotoImageHelper.createFacebookGalleryIntent(requireContext()),
                        1052);
                break;

            case 12:
                startActivityForResult(PhotoImageHelper.createCameraIntent(requireContext()), 1052);
                break;

            case 10:
                PermissionHelper.getInstance()
                        .requestPermissions(new PermissionHelper.PermissionListener() {
                            @Override
                            public void onRationaleNeeded(PermissionHelper.PermissionRequest request, String... permissions) {
                                PermissionHelper.getInstance()
                                        .showRationaleDialog(getString(R.string.photo_permission_error_title),
                                                getString(R.string.photo_permission_error_description),
                                                null,
                                                request);
                            }

                            @Override
                            public void onResult(PermissionHelper.PermissionResult result) {
                                // If the permission is refused, nothing is started.
                                if (result.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    startActivityForResult(PhotoImageHelper.createAlbumIntent(requireContext()),
                                            1052);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;

            // 1051 and 1060 carry image or photo lists in their extras and may start the first
            // crop.
            case 1051:
                onImagesSelected(data);
                break;

            case 1060:
                onPhotoListSelected(data);
                break;

            case 1000:
                ((ProfilePhotoView) getPresenter()).cancelUpload(adapterPosition - 2);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
