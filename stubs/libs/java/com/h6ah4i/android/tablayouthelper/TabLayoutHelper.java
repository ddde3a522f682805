package com.h6ah4i.android.tablayouthelper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Small working replacement of the TabLayout helper the app calls: the served build is written
 * against the old support library. With auto-adjust on, the tabs fill the bar while they fit and
 * scroll when they don't. Only the members the app calls.
 */
public class TabLayoutHelper {
    private final TabLayout tabLayout;

    /**
     * viewPager is ignored here, while the library's helper binds the TabLayout to this pager and
     * builds the tabs from its adapter.
     */
    public TabLayoutHelper(TabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
    }

    public void setAutoAdjustTabModeEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        tabLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> adjustTabMode());
        adjustTabMode();
    }

    private void adjustTabMode() {
        int needed = 0;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.measure(0, 0);
                needed += tab.view.getMeasuredWidth();
            }
        }
        int mode = tabLayout.getWidth() == 0 || needed <= tabLayout.getWidth()
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        if (tabLayout.getTabMode() != mode) {
            tabLayout.setTabMode(mode);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }
}
