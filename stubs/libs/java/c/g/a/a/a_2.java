package c.g.a.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Small working replacement for the unserved TabLayout helper, under the name the app uses:
 * p(true) makes the tab row scroll when its tabs don't fit the width and fill it when they do.
 */
public class a_2 {
    private final TabLayout tabLayout;

    public a_2(TabLayout tabLayout, ViewPager pager) {
        this.tabLayout = tabLayout;
    }

    public void p(boolean autoAdjust) {
        if (!autoAdjust) {
            return;
        }
        tabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int needed = 0;
                for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    needed += tab.getMeasuredWidth();
                }
                int mode = needed > tabLayout.getWidth() ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;
                if (tabLayout.getTabMode() != mode) {
                    tabLayout.post(() -> tabLayout.setTabMode(mode));
                }
            }
        });
    }
}
