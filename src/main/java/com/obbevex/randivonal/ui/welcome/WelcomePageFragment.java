/*
 * Builds each welcome page in code instead of inflating a layout: a single white TextView,
 * centred, filled from the fragment's arguments.
 */
package com.obbevex.randivonal.ui.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of the welcome pager: the intro text given in the "text" argument, centred.
 */
public class WelcomePageFragment extends Fragment {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TextView text = new TextView(inflater.getContext());
    text.setGravity(Gravity.CENTER);
    text.setTextColor(Color.WHITE);
    // The one-argument setTextSize takes scaled pixels, so the text follows the user's font-size
    // setting.
    text.setTextSize(22);
    // Without arguments or without a "text" entry, the page shows empty text instead of failing.
    text.setText(getArguments() != null ? getArguments().getString("text") : null);
    return text;
  }
}
