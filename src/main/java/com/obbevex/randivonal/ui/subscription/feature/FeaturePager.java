/*
 * Builds a swipeable carousel of nine subscription feature pages from three parallel resource
 * arrays, moves a chosen page to the front, and links a circle indicator and a more-info click
 * handler to it. Construction binds the views, loads the pages and then installs the adapter. The
 * adapter and setPremiumMode share the page list and the lock state: pages built later read the
 * current state, while pages already built are restyled by finding their position tags.
 */
package com.obbevex.randivonal.ui.subscription.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FeaturePager {
    /**
     * Fixed after loading; the adapter indexes it by position, so list order is display order.
     */
    private List<FeaturePage> pages = new ArrayList<>(9);
    /**
     * setPremiumMode treats 1 as engaged and any other value as open.
     */
    private final static int PREMIUM_LOCK_ENGAGED = 1;
    private final static int PREMIUM_LOCK_OPEN = 0;
    /**
     * Starts engaged, so no page shows the premium style until the lock is opened.
     */
    private int lockState = PREMIUM_LOCK_ENGAGED;

    @BindView(R.id.subscription_feature_indicator)
    CircleIndicator indicator;
    @BindView(R.id.subscription_feature_pager)
    ViewPager pager;
    @BindView(R.id.subscription_feature_more_info)
    TextView moreInfo;
    private final Unbinder unbinder;


    /**
     * ButterKnife.bind must run first because initialize uses the bound views; featuredPosition
     * must lie in 0 to 8.
     */
    public FeaturePager(View view, int featuredPosition, View.OnClickListener moreInfoClickListener){
        unbinder = ButterKnife.bind(this,view);
        initialize(view.getContext(),featuredPosition,moreInfoClickListener);
    }

    private void initialize(Context context, int firstPageNumber,View.OnClickListener moreLinkClick) {
        loadFeatures(context,firstPageNumber);
        setupAdapter(context);
        // Runs after setupAdapter so the pager already has its adapter when the indicator is
        // linked.
        indicator.setViewPager(pager);
        moreInfo.setOnClickListener(moreLinkClick);
    }

    private void loadFeatures(Context context,int firstPageNumber){
        // The three arrays are read in parallel by index, and each needs at least nine entries or
        // the loop throws ArrayIndexOutOfBoundsException.
        String[] titles = context.getResources().getStringArray(R.array.subscription_feature_labels);
        String[] imageNames = context.getResources().getStringArray(R.array.subscription_feature_resources);
        int[] premiumExclusive = context.getResources().getIntArray(R.array.subscription_feature_is_premium_exclusive);
        for (int i=0;i<9;i++){
            // A page is premium-only exactly when its integer entry is 1.
            pages.add( new FeaturePage(titles[i],imageNames[i],(premiumExclusive[i]==1)));
        }
        //place the passed featured page in the spot desired.
        FeaturePage page = pages.get(firstPageNumber);
        // FeaturePage keeps Object equality, so removal is by identity and moves only that
        // instance; with firstPageNumber 3 the order becomes 3, 0, 1, 2, 4 through 8.
        pages.remove(page);
        pages.add(0,page);
    }

    /**
     * Greys the label, shows the premium logo and dims the image to 30% opacity; the else branch
     * of refreshPage undoes each change.
     */
    private void applyPremiumStyle(View page,ImageView imageView,TextView titleLabel,Context context){
        titleLabel.setTextColor(ContextCompat.getColor(context,R.color.grey4));
        View logo = page.findViewById(R.id.subscription_feature_page_premium_logo);
        logo.setVisibility(View.VISIBLE);
        imageView.setAlpha(.3f);
    }

    public void setupAdapter(final Context context){
        pager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view==object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.subscription_feature_page_view, container, false);
                // refreshPage finds live page views by this tag, so both places must build it as
                // "pos" plus the index.
                pageView.setTag("pos"+position);
                ImageView iv = pageView.findViewById(R.id.subscription_feature_page_image);
                TextView tv = pageView.findViewById(R.id.subscription_feature_page_label);
                FeaturePage page = pages.get(position);
                tv.setText(page.title);
                // Pages created after a lock change take the current state here, without needing
                // refreshPage.
                if (page.premiumOnly&&lockState!=PREMIUM_LOCK_ENGAGED){
                    applyPremiumStyle(pageView,iv,tv,context);
                }
                int resource = context.getResources().getIdentifier(page.imageName,"drawable",context.getPackageName());
                // getIdentifier returns 0 for an unknown drawable name, and the image view then
                // keeps whatever the layout gives it.
                if (resource!=0){
                    iv.setImageResource(resource);
                }
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // The cast needs the page layout's root to be a LinearLayout.
                    container.removeView((LinearLayout)object);
            }

        });
    }

    public void setPremiumMode(int lockState){
        if (this.lockState!=lockState) {
            if (lockState == PREMIUM_LOCK_ENGAGED) {
                this.lockState = PREMIUM_LOCK_ENGAGED;
            } else {
                this.lockState = PREMIUM_LOCK_OPEN;
            }
            // Only the current page and its neighbours are restyled, as ViewPager keeps one page
            // on each side built by default; farther pages pick up the state when instantiateItem
            // rebuilds them.
            int pos = pager.getCurrentItem();
            refreshPage(pos - 1);
            refreshPage(pos);
            refreshPage(pos + 1);
        }
    }

    private void refreshPage(int pagePosition){
        // Skips pos - 1 on the first page and pos + 1 on the last, where it equals pages.size().
        if (pagePosition>=0&&pagePosition!=pages.size()) {
            View pageView = pager.findViewWithTag("pos" + pagePosition);
            FeaturePage page = pages.get(pagePosition);
            ImageView iv = pageView.findViewById(R.id.subscription_feature_page_image);
            TextView tv = pageView.findViewById(R.id.subscription_feature_page_label);
            if (page.premiumOnly && lockState != PREMIUM_LOCK_ENGAGED) {
                Context context = pager.getContext();
                applyPremiumStyle(pageView, iv, tv, context);
            }else {
                // Restores the normal look so a page can switch in either direction.
                tv.setTextColor(ContextCompat.getColor(pager.getContext(),R.color.dark_red));
                View logo = pageView.findViewById(R.id.subscription_feature_page_premium_logo);
                logo.setVisibility(View.INVISIBLE);
                iv.setAlpha(1f);
            }
        }

    }
}
