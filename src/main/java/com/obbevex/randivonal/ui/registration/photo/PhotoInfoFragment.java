/*
 * Shows the photo information screen. The layout is inflated, ButterKnife wires the two click
 * handlers, and five photo views play an entrance animation: each is first pushed away from its
 * resting place, then slides back while fading in. The done and back-arrow handlers both call the
 * activity's onBackPressed, so either one leaves the screen the same way as the system back key.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PhotoInfoFragment extends Fragment {
  private void animateViews(View view) {
    View centerPhoto = view.findViewById(R.id.photo_center);
    // The zero-duration call moves the view to its starting offset at once; the next call animates
    // it back to rest over 400 ms.
    centerPhoto.animate().translationY(-200.0f).setDuration(0).start();
    centerPhoto.animate().translationY(0.0f).alpha(1.0f).setDuration(400).start();

    View bottomLeft = view.findViewById(R.id.photo_bottom_left);
    bottomLeft.animate().translationY(150.0f).translationX(-150.0f).setDuration(0).start();
    // Start delays of 10, 70, 80 and 100 ms stagger the corner and bottom views behind the center
    // one, which has no delay set.
    bottomLeft.animate().translationY(0.0f).translationX(0.0f).alpha(1.0f).setDuration(400).setStartDelay(10).start();

    View topRight = view.findViewById(R.id.photo_top_right);
    topRight.animate().translationY(-150.0f).translationX(150.0f).setDuration(0).start();
    topRight.animate().translationY(0.0f).translationX(0.0f).alpha(1.0f).setDuration(400).setStartDelay(70).start();

    View topLeft = view.findViewById(R.id.photo_top_left);
    topLeft.animate().translationY(-150.0f).translationX(-150.0f).setDuration(0).start();
    topLeft.animate().translationY(0.0f).translationX(0.0f).alpha(1.0f).setDuration(400).setStartDelay(80).start();

    View bottomCenter = view.findViewById(R.id.photo_bottom_center);
    bottomCenter.animate().translationY(200.0f).setDuration(0).start();
    bottomCenter.animate().translationY(0.0f).alpha(1.0f).setDuration(400).setStartDelay(100).start();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is not attached here, because the fragment manager adds the returned view to the
    // container itself.
    View view = inflater.inflate(R.layout.register_photo_info_fragment, container, false);
    // This must run after inflation because the binding looks views up in this tree; the returned
    // Unbinder is not kept.
    ButterKnife.bind(this, view);
    // The animation starts while the view is still being created, so it plays each time the view
    // is rebuilt.
    animateViews(view);
    return view;
  }

  @OnClick({2131297135})
  void onDoneClicked() {
    getActivity().onBackPressed();
  }

  @OnClick({2131297122})
  void onBackArrowClicked() {
    getActivity().onBackPressed();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The analytics screen name is reported each time onStart runs, not only once per creation.
    FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Photo info", null);
  }
}
