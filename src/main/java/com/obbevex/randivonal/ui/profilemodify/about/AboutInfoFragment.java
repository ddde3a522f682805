/*
 * Shows an information screen for the about field, sets the activity title when its view is
 * created, and reports a screen view to Firebase Analytics on each start. Its done button acts as
 * the back button, so the user returns to the screen that opened it.
 */
package com.obbevex.randivonal.ui.profilemodify.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AboutInfoFragment extends Fragment
{
    private Unbinder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.about_info_fragment, container, false);
        binding = ButterKnife.bind(this, view);

        // Sets the activity title while this screen is shown.
        this.getActivity().setTitle(R.string.about_title);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Detaches the done button's click listener.
        binding.unbind();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Reports the screen name "About info" to Firebase Analytics each time onStart runs.
        FirebaseAnalytics.getInstance(this.requireContext())
                .setCurrentScreen(this.getActivity(), "About info", null);
    }

    @OnClick(R.id.register_about_info_done)
    void onDoneClicked()
    {
        // Pops the back stack entry AboutFragment added, returning to it.
        this.getActivity().onBackPressed();
    }
}
