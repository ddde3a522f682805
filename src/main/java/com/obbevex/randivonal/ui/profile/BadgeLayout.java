/*
 * Holds a premium badge and a complete-profile badge, and hides itself when both are hidden. Each
 * visibility setter changes one container and then calls updateVisibility to recompute the outer
 * visibility from both. The container references are filled in onFinishInflate, so calling any
 * setter before inflation finishes throws a NullPointerException.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbevex.randivonal.R;

public class BadgeLayout extends FrameLayout {

    private View premiumContainer;
    private View completeContainer;

    public BadgeLayout(Context context, AttributeSet aConstruct) {
        super(context, aConstruct);
    }

    private void updateVisibility() {
        // The layout stays visible if either container is VISIBLE or INVISIBLE; only two GONE
        // containers hide it.
        if (premiumContainer.getVisibility() == View.GONE &&
                completeContainer.getVisibility() == View.GONE) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        premiumContainer = findViewById(R.id.profile_item_premium_container);
        completeContainer = findViewById(R.id.profile_item_complete_container);
    }

    /**
     * The label lives inside the premium container and takes a string resource id.
     */
    public void setBadgeType(int badgeTypeResource) {
        ((TextView) premiumContainer.findViewById(R.id.profile_item_badge_type)).setText(badgeTypeResource);
    }

    public void setFullProfileVisbility(boolean isVisible) {
        completeContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        updateVisibility();
    }

    public void setPremiumVisibility(boolean isVisible) {
        premiumContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        updateVisibility();
    }

}
