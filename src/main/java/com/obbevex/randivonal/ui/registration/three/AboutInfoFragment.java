/*
 * Shows a static about-info registration screen and records it as the current analytics screen on
 * each start. Both the back arrow and the Done button simply go back, saving nothing.
 */
package com.obbevex.randivonal.ui.registration.three;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AboutInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.register_about_info_fragment, container, false);
        // The Unbinder returned here is not kept, so the click bindings are never explicitly
        // released.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "About info", null);

    }

    @OnClick(R.id.register_left_arrow)
    void onBackArrowClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.register_about_info_done)
    void onDoneClicked() {
        getActivity().onBackPressed();
    }
}
