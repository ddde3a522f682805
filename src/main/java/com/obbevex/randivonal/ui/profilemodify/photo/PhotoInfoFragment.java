/*
 * Shows an information screen about profile photos. onCreateView inflates the layout, binds the
 * done button, sets the title and starts an entrance animation on five photo views, and the done
 * button leaves through the activity's back press. onStart reports the screen to Firebase
 * Analytics, and onDestroyView releases the bindings.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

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

public class PhotoInfoFragment extends Fragment {

    private Unbinder unbinder;

    @OnClick(R.id.register_photo_info_done)
    void onDoneClicked() {
        // Leaves through the activity's back handling rather than through a fragment transaction
        // of its own.
        getActivity().onBackPressed();
    }

    /**
     * Each of the five views is first moved to an offset by a zero-length animation, then animated
     * back to translation 0 and alpha 1 over 400 ms. Each offset points away from the view's
     * place; photo_top_left, for example, starts at -150, -150. Start delays of 10, 70, 80 and 100
     * ms stagger the others, while photo_center sets none.
     */
    private void animateEntrance(View view) {
        View photo1 = view.findViewById(R.id.photo_center);
        photo1.animate()
                .translationY(-200)
                .setDuration(0)
                .start();
        photo1.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(400)
                .start();

        View photo2 = view.findViewById(R.id.photo_bottom_left);
        photo2.animate()
                .translationY(150)
                .translationX(-150)
                .setDuration(0)
                .start();
        photo2.animate()
                .translationY(0)
                .translationX(0)
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(10)
                .start();

        View photo3 = view.findViewById(R.id.photo_top_right);
        photo3.animate()
                .translationY(-150)
                .translationX(150)
                .setDuration(0)
                .start();
        photo3.animate()
                .translationY(0)
                .translationX(0)
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(70)
                .start();

        View photo4 = view.findViewById(R.id.photo_top_left);
        photo4.animate()
                .translationY(-150)
                .translationX(-150)
                .setDuration(0)
                .start();
        photo4.animate()
                .translationY(0)
                .translationX(0)
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(80)
                .start();

        View photo5 = view.findViewById(R.id.photo_bottom_center);
        photo5.animate()
                .translationY(200)
                .setDuration(0)
                .start();
        photo5.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(100)
                .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.profile_modify_photo_info_fragment, container, false);
        // The Unbinder is kept so onDestroyView can release the done button's listener.
        unbinder = ButterKnife.bind(this, layout);

        getActivity().setTitle(R.string.photo_info_title);

        animateEntrance(layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are released after super.onDestroyView() has run.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreateView, so the screen is reported on every call of onStart, not
        // once per view.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Photo info", null /* class override */);
    }
}
