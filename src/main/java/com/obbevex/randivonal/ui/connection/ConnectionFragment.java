/*
 * Hosts the connection lists as five swipeable tabs. onCreateView() binds the pager, marks the
 * connection item in the host NavigationActivity, fills the pager from ConnectionPagerAdapter and
 * links it to the TabLayout, then picks the opening page from the "menu_item" argument. Each later
 * page selection is sent to Firebase Analytics as a screen name, and onDestroyView() releases the
 * ButterKnife binding made in onCreateView().
 */
package com.obbevex.randivonal.ui.connection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ConnectionFragment extends Fragment {
    @BindView(R.id.pager)
    ViewPager pager;

    private Unbinder unbinder;

    /**
     * Builds the arguments read in onCreateView(); only the value 2 changes the opening page, and
     * every other id opens page 0.
     */
    public static Bundle createArguments(int menuItemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("menu_item", menuItemId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.connections_fragment, container, false);
        // ButterKnife fills pager here, so pager must not be used before this call; the returned
        // Unbinder is released in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);

        ((NavigationActivity) requireActivity()).selectConnectionTab();
        requireActivity().setTitle(R.string.connection_title);

        // The adapter keeps the application context only to load tab titles, so it holds no
        // reference to the activity; the child fragment manager ties the pages to this fragment's
        // lifecycle.
        ConnectionPagerAdapter adapter = new ConnectionPagerAdapter(getChildFragmentManager(), requireContext().getApplicationContext());

        pager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        // Without arguments the pager stays on its default first page. With arguments, "menu_item"
        // 2 opens position 2 (the seen page), and any other value, including a missing key read as
        // 0, opens position 0.
        if(getArguments() != null){
            if(getArguments().getInt("menu_item",0) != 2){
                pager.setCurrentItem(0);
            }else{
                pager.setCurrentItem(2);
            }
        }


        // Only onPageSelected(i) does anything: it reports the page position as a screen name through
        // screenNameFor.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(),screenNameFor(i),null);
            }
        });
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind() clears pager again through the generated binding and throws if called twice, so
        // this step depends on onCreateView() having bound this view exactly once.
        pager = null;
        unbinder.unbind();
    }

    /**
     * Maps a page position to its analytics name. Position 0 and any position outside 1 to 4 fall
     * through to the default, so page 0 reports the mutual-favourite name.
     */
    private static String screenNameFor(int position) {
        switch (position) {
            case 1:
                return "Connection favourited by the user";
            case 2:
                return "Connection seen";
            case 3:
                return "Connection blocked";
            case 4:
                return "Connection hidden";
        }

        return "connection favourited each other";
    }

    /**
     * Serves five pages at positions 0 to 4, each a ConnectionPageFragment whose type equals its
     * position. getCount(), getItem(), getPageTitle() and screenNameFor must agree on this range.
     */
    private static class ConnectionPagerAdapter extends FragmentStatePagerAdapter {
        private final Context context;

        public ConnectionPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Changing the count needs matching cases in getItem(), getPageTitle() and screenNameFor.
            return (5); // there are 5 views
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page fragment on every call. FragmentStatePagerAdapter asks for one
            // only when it has no fragment for that position, and the "type" argument lets a
            // recreated page know its type again.
            Fragment fragment = new ConnectionPageFragment();
            switch (position) {
                case 0:
                    fragment.setArguments(ConnectionPageFragment.createArguments(0));
                    break;
                case 1:
                    fragment.setArguments(ConnectionPageFragment.createArguments(1));
                    break;
                case 2:
                    fragment.setArguments(ConnectionPageFragment.createArguments(2));
                    break;
                case 3:
                    fragment.setArguments(ConnectionPageFragment.createArguments(3));
                    break;
                case 4:
                    fragment.setArguments(ConnectionPageFragment.createArguments(4));
                    break;
                default:
                    // should never happen
                    fragment.setArguments(ConnectionPageFragment.createArguments(0));
                    break;
            }
            return (fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles use the same positions as getItem(); an unknown position gets the first tab's
            // title.
            switch (position) {
                case 0:
                    return (context.getString(R.string.like_title));
                case 1:
                    return (context.getString(R.string.connection_liked_title));
                case 2:
                    return (context.getString(R.string.connection_seen_title));
                case 3:
                    return (context.getString(R.string.connection_blocked_title));
                case 4:
                    return (context.getString(R.string.connection_hidden_title));
            }
            return (context.getString(R.string.like_title));
        }
    }
}
