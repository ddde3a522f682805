/*
 * Shows the privacy page, whose one button opens the privacy policy web page in another app.
 * onCreateView binds the click handler, and onDestroyView releases the binding.
 */
package com.obbevex.randivonal.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;

import timber.log.Timber;

public class PrivacyFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_privacy_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.help_privacy_open)
    void onTosOpenClicked() {
        // The page opens only if an installed app can handle the view intent; otherwise only a
        // debug log is written, and the tap has no visible effect.
        Uri privacyUri = Uri.parse("https://www.dating-app.example/adatvedelem/");
        Intent intent = new Intent(Intent.ACTION_VIEW, privacyUri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // No intent available to handle action
            Timber.d("No Intent available to handle action");
        }
    }
}
