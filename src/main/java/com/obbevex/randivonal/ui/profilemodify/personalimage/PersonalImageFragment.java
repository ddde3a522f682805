/*
 * Shows the user's selected profile images in a grid and, on a tap, opens a detail view at that
 * image. In landscape the detail goes to a side pane; otherwise it replaces the fragment and adds
 * a back-stack entry. Data arrives from the hosting activity at view creation, from the
 * presenter's load started in onStart, or through the activity listener registered in onStart.
 * profileImageResponse is the shared state: it is cleared in onStop, and taps do nothing while it
 * is null.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfileImageResponse;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;

public class PersonalImageFragment extends lib.mvp.base.MvpFragment implements PersonalImageView {
    @BindView(R.id.personal_image_rv)
    PersonalImageAutofitrecyclerView photoRV;
    /**
     * Null means no data is held; both the load in onStart and the click handler check it.
     */
    private ProfileImageResponse profileImageResponse;
    private PersonalImageAdapter adapter;
    private Unbinder unbinder;
    /**
     * Created only by showPersonalImages in landscape. The landscape click path relies on it being
     * set, which holds because the click listener also exists only after showPersonalImages has
     * run.
     */
    private PersonalImageDetailFragment detailFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_personalimage_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the activity already holds a response, the grid is filled now. Otherwise onStart requests
        // it from the presenter.
        profileImageResponse = ((ProfileModifyActivity)getActivity()).getProfileImage();
        if(profileImageResponse != null) {
            showPersonalImages(profileImageResponse);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound grid reference so the destroyed view is not kept.
        unbinder.unbind();
    }

    protected PersonalImageView getPresenterView() {
        return this;
    }

    @Override
    protected PersonalImagePresenter createPresenter() {
        return new PersonalImagePresenterImpl();
    }

    @Override
    public void showMessage(int messageId) {
        String message = getString(messageId);
        ((ProfileModifyActivity)getActivity()).showMessage(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(profileImageResponse == null) {
            ((PersonalImagePresenter) getPresenter()).loadPersonalImages();
        }
        ((ProfileModifyActivity)getActivity()).setImageListener(new ProfileImageLoadListener() {
            @Override
            public void onProfileImageReady(ProfileImageResponse response) {
                // Only the adapter's contents change here, unlike showPersonalImages, which builds
                // a new adapter and resets the landscape detail pane.
                profileImageResponse = response;
                adapter.setImages(profileImageResponse.getSelectedImages());
            }
        });
    }

    @Override
    public void onStop() {
        // With the response cleared, the next onStart loads again unless onCreateView found one. The
        // listener is cleared so the activity stops calling this fragment.
        profileImageResponse = null;
        ((ProfileModifyActivity)getActivity()).setImageListener(null);
        super.onStop();
    }

    // The fragment itself serves as the presenter's view
    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        getPresenterView();
        return this;
    }

    private void setupPhotoAdapter(String[] images) {
        // Each call replaces the adapter and its click listener.
        adapter = new PersonalImageAdapter(images);
        photoRV.setAdapter(adapter);
        photoRV.setHasFixedSize(true);
        adapter.setItemClickListener(new PersonalImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(null != profileImageResponse) {
                    boolean isLandscape = getResources().getBoolean(R.bool.isInLandscape);
                    if(isLandscape) {
                        // The detail side counts images from 1, so grid position 0 maps to 1.
                        detailFragment.setResponse(profileImageResponse, position + 1);
                    } else {
                        // Portrait has no detail pane, so the detail replaces the whole container
                        // and Back returns to the grid.
                        FragmentTransactions.replaceWithSlideAndBackStackArgs(getActivity().getSupportFragmentManager(),
                                R.id.fragment_container,
                                new PersonalImageDetailFragment(),
                                PersonalImageDetailFragment.newInstance(profileImageResponse, position + 1));
                    }
                }
            }
        });
    }

    @Override
    public void showPersonalImages(ProfileImageResponse response) {
        profileImageResponse = response;
        setupPhotoAdapter(response.getSelectedImages());

        boolean isLandscape = getResources().getBoolean(R.bool.isInLandscape);
        if(isLandscape) {
            // The landscape pane opens at the response's first unselected position rather than at
            // a tapped image.
            int position = response.getFirstUnselectedPostion();
            detailFragment = new PersonalImageDetailFragment();
            FragmentTransactions.replaceWithArgs(getActivity().getSupportFragmentManager(),
                    R.id.personal_detail,
                    detailFragment,
                    PersonalImageDetailFragment.newInstance(profileImageResponse, position));
        }
    }
}
