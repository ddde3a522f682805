/*
 * Binds the discount fragment's text views and flipper from the inflated layout, connects the
 * choose-another and next buttons to their handler methods, and undoes all of it in unbind. The
 * two button views are kept in fields only so that unbind can remove their listeners.
 */
package com.obbevex.randivonal.ui.subscription.discount;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

/**
 * This class is responsible for binding the views and click listeners to the fragment.
 */
public class DiscountFragment_ViewBinding implements Unbinder {
    private DiscountFragment target;
    private View chooseAnotherView;
    private View nextView;

    public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call fails at bind time if the id is missing from the layout
        // or the view has another type, so layout changes show up here.
        target.introduction = Utils.findRequiredViewAsType(source, R.id.subscription_discount_introduction, "field 'introduction'", TextView.class);
        target.emphasized = Utils.findRequiredViewAsType(source, R.id.subscription_discount_emphasized, "field 'emphasized'", TextView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.subscription_discount_type_name, "field 'typeName'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.subscription_old_price, "field 'oldPrice'", TextView.class);
        target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.subscription_new_price, "field 'newPriceTv'", TextView.class);
        target.fullPriceTv = Utils.findRequiredViewAsType(source, R.id.subscription_discount_extra_text, "field 'fullPriceTv'", TextView.class);
        target.currency = Utils.findRequiredViewAsType(source, R.id.subscription_discount_currency, "field 'currency'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.subscription_discount_root, "field 'viewFlipper'", ViewFlipper.class);
        View view;
        view = Utils.findRequiredView(source, R.id.subscription_discount_choose_another, "method 'onChooseAnother'");
        chooseAnotherView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseAnother();
            }
        });
        view = Utils.findRequiredView(source, R.id.subscription_next, "method 'onNextClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DiscountFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.introduction = null;
        target.emphasized = null;
        target.typeName = null;
        target.oldPrice = null;
        target.newPriceTv = null;
        target.fullPriceTv = null;
        target.currency = null;
        target.viewFlipper = null;
        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        chooseAnotherView.setOnClickListener(null);
        chooseAnotherView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
