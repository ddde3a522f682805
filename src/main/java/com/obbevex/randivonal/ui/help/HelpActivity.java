/*
 * Hosts the help pages in a tabbed ViewPager, ordered FAQ, contact, terms and privacy.
 * createTabIntent passes a flag and a tab number; when the flag is true the FAQ page is dropped,
 * leaving three pages. The tab number is given in four-page numbering and is shifted down by one
 * to match. The adapter and the page listener apply the same shift, so page titles, fragments and
 * analytics screen names all use the four-page numbering.
 */
package com.obbevex.randivonal.ui.help;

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
import com.obbevex.randivonal.ui.help.faq.FaqFragment;
import com.obbevex.randivonal.ui.help.tos.TosFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HelpActivity extends androidx.appcompat.app.AppCompatActivity {

    static public Intent createIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    /**
     * tabNumber counts from 0 over FAQ, Contact, Terms and Privacy even when hasFaq drops the FAQ
     * page; with hasFaq true, 1 opens Contact.
     */
    static public Intent createTabIntent(Context context, boolean hasFaq, int tabNumber) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("faq", hasFaq);
        intent.putExtra("tab", tabNumber);
        return intent;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pager) ViewPager pager;
    /**
     * Read from the "faq" extra in onCreate; true means the FAQ page is left out. The adapter
     * reads it on every call, so it must be set before the adapter is attached.
     */
    private boolean showFaq = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.help_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }

        int tab = 0;
        Intent intent = getIntent();
        if (intent != null) {
            showFaq = intent.getBooleanExtra("faq", false);
            tab = intent.getIntExtra("tab", 0);
        }

        HelpPagerAdapter pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        // Lets the helper switch the tab mode to suit the titles' width.
        com.h6ah4i.android.tablayouthelper.TabLayoutHelper tabHelper = new com.h6ah4i.android.tablayouthelper.TabLayoutHelper(tabLayout, pager);
        tabHelper.setAutoAdjustTabModeEnabled(true);

        // with the "faq" flag set the pages are shifted by one
        int tabPosition = tab;
        if (showFaq) {
            tabPosition -= 1;
        }
        // Tab 2 with the flag gives position 1, which the adapter maps back to 2, the terms page.
        pager.setCurrentItem(tabPosition);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Maps back to four-page numbering before naming the screen: with the flag, page 0
                // reports "Contact".
                String name = getScreenName(showFaq ? i + 1 : i);
                FirebaseAnalytics.getInstance(HelpActivity.this).setCurrentScreen(HelpActivity.this, name, null);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and the item still passes to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes four-page numbering; any value other than 1 to 3 names the FAQ page.
     */
    private String getScreenName(int position) {
        switch (position) {
            case 1:
                return "Contact";
            case 2:
                return "Tos";
            case 3:
                return "Privacy policy";
            default:
                return "FAQ";
        }
    }

    private class HelpPagerAdapter extends FragmentStatePagerAdapter {

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three pages when the flag drops the FAQ page, otherwise four.
            return showFaq ? 3 : 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Shifts to full-list numbering so position 0 becomes Contact. This must match the
            // shift in getItem and the count in getCount.
            if (showFaq)
                position++;
            switch (position) {
                case 1:
                    return getString(R.string.help_contact_title);
                case 2:
                    return getString(R.string.help_tos_title);
                case 3:
                    return getString(R.string.help_privacy_title);
                default:
                    return getString(R.string.help_faq_title);
            }
        }

        /**
         * FragmentStatePagerAdapter calls this to create a page's fragment; the shift must match
         * getPageTitle so each title labels its own page.
         */
        @Override
        public Fragment getItem(int position) {
            if (showFaq)
                position++;
            switch (position) {
                case 1:
                    return new ContactFragment();
                case 2:
                    return new TosFragment();
                case 3:
                    return new PrivacyFragment();
                default:
                    return new FaqFragment();
            }
        }
    }
}
