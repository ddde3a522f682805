/*
 * Shows one question's title and image list from a ProfileImageResponse and records a choice. The
 * response arrives either through setResponse or through the Bundle from newInstance, which
 * onCreateView reads only when no response was set. bind then fills the views, so it needs title
 * and images to exist. choose updates the shared response, has the presenter send it, passes it to
 * the activity, and then either rebinds or goes back.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfileImage;
import com.obbevex.randivonal.bo.response.ProfileImageResponse;

/**
 * One personal-image question with its images. Tapping an image chooses it for the question: the
 * choice is sent to the server and handed to the activity (ProfileImageCallback), which refreshes
 * the grid. In portrait the screen then closes; in landscape it stays beside the grid.
 */
public class PersonalImageDetailFragment extends Fragment {

    /**
     * Shared with the activity: choose edits it in place and hands the same object to onResult.
     */
    private ProfileImageResponse response;
    private int question;
    private TextView title;
    private PersonalImageAutofitrecyclerView images;
    private final PersonalImagePresenterImpl presenter = new PersonalImagePresenterImpl();

    /**
     * The arguments for a new detail screen; question is the 1-based key of jellemkepek.
     */
    public static Bundle newInstance(ProfileImageResponse response, int question) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("response", response);
        bundle.putInt("question", question);
        return bundle;
    }

    /**
     * Before onCreateView or after onDestroyView, title is null, so the values are only stored and
     * get bound when the view is next created.
     */
    public void setResponse(ProfileImageResponse response, int question) {
        this.response = response;
        this.question = question;
        if (title != null)
            bind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_personalimage_detail_fragment, container, false);
        title = view.findViewById(R.id.personal_detail_question);
        images = view.findViewById(R.id.personal_detail_rv);
        // A response set earlier through setResponse wins over the arguments; the question
        // defaults to 1 when that argument is missing.
        if (response == null && getArguments() != null) {
            response = getArguments().getParcelable("response");
            question = getArguments().getInt("question", 1);
        }
        bind();
        return view;
    }

    @Override
    public void onDestroyView() {
        title = null;
        images = null;
        super.onDestroyView();
    }

    private void bind() {
        final ProfileImage item = response.jellemkepek.get(question);
        // An unknown question leaves the views as they were.
        if (item == null)
            return;
        title.setText(item.kerdes);
        final ProfileImageDetailAdapter adapter = new ProfileImageDetailAdapter(item.kepek);
        // Without userjellemkepei, or with no entry for this question, selectedPosition is -1.
        Integer chosen = response.userjellemkepei != null ? response.userjellemkepei.get(question) : null;
        adapter.selectedPosition = chosen != null ? chosen : -1;
        adapter.setOnItemClickListener(new ProfileImageDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions are 0-based while the stored image number is position + 1, so
                // tapping the first image stores 1.
                choose(position + 1);
            }
        });
        images.setAdapter(adapter);
    }

    private void choose(int image) {
        response.addImage(question, image);
        presenter.updatePersonalImages(response);
        ((ProfileImageCallback) getActivity()).onResult(response);
        // Rebinding builds a new adapter from the updated response, so the new choice shows as
        // selected.
        if (getResources().getBoolean(R.bool.isInLandscape))
            bind();
        else
            getActivity().onBackPressed();
    }
}
