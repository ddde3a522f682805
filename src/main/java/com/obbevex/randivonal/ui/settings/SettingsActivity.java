/*
 * Settings screen with a toolbar, an up arrow and a ViewPager of three fragment pages:
 * notification, registration and subscription. A TabLayout mirrors the pages. Each page selection
 * is reported to Firebase Analytics as a named screen. On every onStart the activity has its
 * presenter start loading settings. Fragments read the response through getSettingsObservable, and
 * hasPresenter lets them check that a presenter exists before calling it.
 */
package com.obbevex.randivonal.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.SettingsResponse;
import com.obbevex.randivonal.ui.settings.notification.NotificationFragment;
import com.obbevex.randivonal.ui.settings.register.RegistrationFragment;
import com.obbevex.randivonal.ui.settings.subscription.SubscriptionFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SettingsActivity extends lib.mvp.base.MvpActivity implements SettingsView {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pager)
    ViewPager pager;

    public rx.observables.ConnectableObservable<SettingsResponse> getSettingsObservable() {
        // Assumes the presenter is a SettingsPresenter; the result is null until loadSettings has
        // run at least once.
        return ((SettingsPresenter) getPresenter()).settingsObservable();
    }

    public boolean hasPresenter() {
        return getPresenter() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Fills toolbar and pager through the generated binding, so it must run before either
        // field is used below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.settings_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        // View elevation is only available from Lollipop on; setting it to zero removes the
        // toolbar shadow above the tabs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        SettingsPagerAdapter adapter = new SettingsPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // With three pages and a limit of 2, every page is within two of the other two, so all
        // three fragments stay alive while paging.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                FirebaseAnalytics.getInstance(SettingsActivity.this)
                        .setCurrentScreen(
                                SettingsActivity.this,
                                screenNameForPage(position), null);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);

        new com.h6ah4i.android.tablayouthelper.TabLayoutHelper(tabLayout, pager).setAutoAdjustTabModeEnabled(true);
    }

    /**
     * Any position outside 0 to 2 falls back to the notification name, matching the fallbacks in
     * getItem and getPageTitle.
     */
    private static String screenNameForPage(int position) {
        switch (position) {
            case 1:
                return "Settings registration";
            case 2:
                return "Settings subscription";
            case 0:
            default:
                return "Settings notification";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button; the call still passes on to super and
            // returns its result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so each start issues a new request and replaces the presenter's
        // observable; a fragment that subscribed earlier keeps the older observable.
        super.onStart();
        ((SettingsPresenter) getPresenter()).loadSettings();
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenterImpl();
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        getSettingsView();
        return this;
    }

    protected SettingsView getSettingsView() {
        return this;
    }

    /**
     * Gives pages 1 and 2 the registration and subscription fragments, and any other position the
     * notification fragment; page titles follow the same mapping.
     */
    private class SettingsPagerAdapter extends FragmentStatePagerAdapter {

        public SettingsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem, getPageTitle and screenNameForPage.
            return 3;
        }

        /**
         * Returns a new fragment on each call; the pager asks for one whenever it needs that
         * page's fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return new RegistrationFragment();
                case 2:
                    return new SubscriptionFragment();
                case 0:
                default:
                    return new NotificationFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.registration_title);
                case 2:
                    return getString(R.string.subscription_title);
                case 0:
                default:
                    return getString(R.string.settings_notification_title);
            }
        }
    }
}
