/*
 * Wires a TypeChooserFragment to its layout: it assigns the header flipper and both type groups.
 * It routes clicks on the two next buttons to onNextClicked and clicks on the coupon view to
 * onCouponClicked. The clickable views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class TypeChooserFragment_ViewBinding implements Unbinder {
    private TypeChooserFragment target;

    private View nextTopView;
    private View nextBottomView;
    private View couponView;

    public TypeChooserFragment_ViewBinding(final TypeChooserFragment target, View source) {
        this.target = target;

        target.headerFlipper = Utils.findRequiredViewAsType(source, R.id.subscription_header_flipper, "field 'headerFlipper'", ViewFlipper.class);
        target.subscriptionTypeGroupTop = Utils.findRequiredViewAsType(source, R.id.subscription_type_group_top, "field 'subscriptionTypeGroupTop'", SubscriptionTypeGroupView.class);
        target.subscriptionTypeGroupBottom = Utils.findRequiredViewAsType(source, R.id.subscription_type_group_bottom, "field 'subscriptionTypeGroupBottom'", SubscriptionTypeGroupView.class);
        View view;
        // Both next buttons call the same method. The debouncing listener drops further clicks
        // until the main thread has run its queued reset, so a quick double tap reaches
        // onNextClicked once.
        view = Utils.findRequiredView(source, R.id.subscription_next_top, "method 'onNextClicked'");
        nextTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.subscription_next_bottom, "method 'onNextClicked'");
        nextBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.subscription_discount_choose_another, "method 'onCouponClicked'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TypeChooserFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerFlipper = null;
        target.subscriptionTypeGroupTop = null;
        target.subscriptionTypeGroupBottom = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding,
        // since each listener holds the final target captured by the constructor.
        nextTopView.setOnClickListener(null);
        nextTopView = null;
        nextBottomView.setOnClickListener(null);
        nextBottomView = null;
        couponView.setOnClickListener(null);
        couponView = null;
    }
}
