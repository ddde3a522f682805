/*
 * Connects the views of a SubscriptionTypeView to its fields from a given root view, and later
 * clears them. The constructor looks up each child by id and assigns it, and unbind drops every
 * reference. The two must run in that order, and unbind works only once.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SubscriptionTypeView_ViewBinding implements Unbinder {
    private SubscriptionTypeView target;

    /**
     * Each lookup fails at once if the id is missing under source or the view is not of the named
     * class, so a layout that lacks any of these nine views cannot be bound.
     */
    public SubscriptionTypeView_ViewBinding(SubscriptionTypeView target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.subscription_type_card, "field 'cardView'", CardView.class);
        target.cardContent = Utils.findRequiredViewAsType(source, R.id.subscription_type_card_content, "field 'cardContent'", ViewGroup.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_duration, "field 'durationTextView'", TextView.class);
        target.pricePerMonthTextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_price_per_month, "field 'pricePerMonthTextView'", TextView.class);
        target.pricePostfixTextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_price_postfix, "field 'pricePostfixTextView'", TextView.class);
        target.mostPopularBannerTextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_most_popular_banner, "field 'mostPopularBannerTextView'", TextView.class);
        target.detailedDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.subscription_type_detailed_description_container, "field 'detailedDescriptionContainer'", ViewGroup.class);
        target.detailedDescriptionLine1TextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_detailed_description_line_1, "field 'detailedDescriptionLine1TextView'", TextView.class);
        target.detailedDescriptionLine2TextView = Utils.findRequiredViewAsType(source, R.id.subscription_type_detailed_description_line_2, "field 'detailedDescriptionLine2TextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before the fields are, so a second unbind finds null and
        // throws rather than running twice.
        SubscriptionTypeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the target object lives on; code on
        // the target must not use these fields after this.
        target.cardView = null;
        target.cardContent = null;
        target.durationTextView = null;
        target.pricePerMonthTextView = null;
        target.pricePostfixTextView = null;
        target.mostPopularBannerTextView = null;
        target.detailedDescriptionContainer = null;
        target.detailedDescriptionLine1TextView = null;
        target.detailedDescriptionLine2TextView = null;
    }
}
