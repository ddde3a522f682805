/*
 * Connects TypeChooserFragment to its layout. The constructor looks up each required view in
 * source by id, checks its class and stores it in a fragment field. It also attaches debounced
 * click listeners that forward to the fragment's click methods. unbind reverses this, nulling
 * those fields and detaching the listeners so the views stop referencing the fragment. The
 * clickable views are kept in this class only so unbind can reach them.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class TypeChooserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null value to detect a repeated
   * call.
   */
  private TypeChooserFragment target;

  private View typeView;

  private View nextView;

  private View durationContainerView;

  private View chooseAnotherView;

  public TypeChooserFragment_ViewBinding(final TypeChooserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another class; the quoted text names the field in that message.
    target.discount = Utils.findRequiredViewAsType(source, R.id.subscription_discount, "field 'discount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.subscription_price, "field 'price'", TextView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.subscription_price_container, "field 'priceContainer'", LinearLayout.class);
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.subscription_type_label, "field 'typeLabel'", TextView.class);
    // The type view is both a field and a click target, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.subscription_type, "field 'type' and method 'onTypeClicked'");
    target.type = Utils.castView(view, R.id.subscription_type, "field 'type'", TextView.class);
    typeView = view;
    // DebouncingOnClickListener drops clicks arriving right after one it has just handled, so a
    // quick double tap calls onTypeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClicked();
      }
    });
    target.durationLabel = Utils.findRequiredViewAsType(source, R.id.subscription_duration_label, "field 'durationLabel'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.subscription_duration_text, "field 'duration'", TextView.class);
    target.pricePostfix = Utils.findRequiredViewAsType(source, R.id.subscription_price_postfix, "field 'pricePostfix'", TextView.class);
    // The next button, the duration container and the choose-another view are only click targets;
    // no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.subscription_next, "method 'onNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_duration_container, "method 'onDurationClicked'");
    durationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDurationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_discount_choose_another, "method 'onCouponClicked'");
    chooseAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TypeChooserFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discount = null;
    target.price = null;
    target.priceContainer = null;
    target.typeLabel = null;
    target.type = null;
    target.durationLabel = null;
    target.duration = null;
    target.pricePostfix = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    typeView.setOnClickListener(null);
    typeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    durationContainerView.setOnClickListener(null);
    durationContainerView = null;
    chooseAnotherView.setOnClickListener(null);
    chooseAnotherView = null;
  }
}
