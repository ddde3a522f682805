/*
 * Shows the seven profile-editing sections as tabs of a ViewPager linked to a TabLayout. The pager
 * opens at the position given in the arguments built by newArguments. Each tab selected after that
 * is reported to Firebase Analytics as the current screen. The inner adapter builds the section
 * fragments on demand through the child fragment manager, so they belong to this fragment, and the
 * same position numbers drive titles and analytics names.
 */
package com.obbevex.randivonal.ui.profilemodify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.profilemodify.about.AboutFragment;
import com.obbevex.randivonal.ui.profilemodify.data.DataFragment;
import com.obbevex.randivonal.ui.profilemodify.label.LabelFragment;
import com.obbevex.randivonal.ui.profilemodify.mate.MateFragment;
import com.obbevex.randivonal.ui.profilemodify.personalimage.PersonalImageFragment;
import com.obbevex.randivonal.ui.profilemodify.personality.PersonalityFragment;
import com.obbevex.randivonal.ui.profilemodify.photo.PhotoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ProfileModifyFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager pager;
    private Unbinder unbinder;

    /**
     * Stores the starting tab index under "fragment_id"; onCreateView reads it back and passes it
     * to setCurrentItem.
     */
    public static Bundle newArguments(int fragmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_id", fragmentId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The activity's setTitle override also updates its toolbar.
        getActivity().setTitle(R.string.profile_modify_title);
        // The child fragment manager keeps the section fragments nested under this fragment, so
        // the fragment manager restores them with it.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        final Bundle arguments = getArguments();
        // Set before the page listener is added, so the starting tab is not reported to analytics;
        // only tabs selected afterwards are reported.
        if (arguments != null)
            pager.setCurrentItem(arguments.getInt("fragment_id", 0));
        // reports the selected tab as the current analytics screen
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // requireContext throws if the fragment is no longer attached when a page is
                // selected.
                final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
                final String screenName = getScreenName(position);
                firebaseAnalytics.setCurrentScreen(getActivity(), screenName, null);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the pager field bound in onCreateView; the unbinder is created there, so this
        // relies on onCreateView having run.
        unbinder.unbind();
    }

    /**
     * Maps a pager position to its analytics screen name in the adapter's order. For example, 5
     * gives "Personal image", and any position outside 0 to 6 gives "Data".
     */
    private String getScreenName(int position) {
        switch (position) {
            case 0:
                return "Data";
            case 1:
                return "About";
            case 2:
                return "Photo";
            case 3:
                return "Mate";
            case 4:
                return "Label";
            case 5:
                return "Personal image";
            case 6:
                return "personality";
        }
        return "Data";
    }

    /**
     * Positions 0 to 6 mean the same sections in getItem, getPageTitle and getScreenName. Changing the order or the
     * count of 7 requires updating all three.
     */
    private class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when the child fragment manager does
            // not already hold that position's fragment, so a new instance is built once per
            // section rather than on every swipe. Any position outside 0 to 6 gives an
            // AboutFragment.
            switch (position) {
                case 0:
                    return new DataFragment();
                case 1:
                    return new AboutFragment();
                case 2:
                    return new PhotoFragment();
                case 3:
                    return new MateFragment();
                case 4:
                    return new LabelFragment();
                case 5:
                    return new PersonalImageFragment();
                case 6:
                    return new PersonalityFragment();
                default:
                    return new AboutFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources in the same order as getItem; any position outside
            // 0 to 6 gets the data title.
            switch (position) {
                case 0:
                    return getString(R.string.data_title);
                case 1:
                    return getString(R.string.about_title);
                case 2:
                    return getString(R.string.photo_title);
                case 3:
                    return getString(R.string.mate_title);
                case 4:
                    return getString(R.string.label_title);
                case 5:
                    return getString(R.string.personal_image_title);
                case 6:
                    return getString(R.string.personality_title);
                default:
                    return getString(R.string.data_title);
            }
        }
    }
}
