/*
 * Connects RegisterLocationFragment to its layout. The constructor finds each required view by id,
 * casts it into the matching fragment field, and attaches click listeners that call the fragment's
 * handlers. The clickable views are kept so unbind can remove their listeners, and unbind then
 * nulls the fragment's view fields. The fragment calls unbind from onDestroyView, so the fields
 * are valid only between onCreateView and that point.
 */
package com.obbevex.randivonal.ui.registration.one;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterLocationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind call detectable.
   */
  private RegisterLocationFragment target;

  private View countryView;

  private View regionView;

  private View cityView;

  private View saveView;

  private View backView;

  public RegisterLocationFragment_ViewBinding(final RegisterLocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without one of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.register_location_country, "field 'country' and method 'onCountryClicked'");
    target.country = Utils.castView(view, R.id.register_location_country, "field 'country'", TextView.class);
    countryView = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one fast double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCountryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_location_region, "field 'region' and method 'onRegionClicked'");
    target.region = Utils.castView(view, R.id.register_location_region, "field 'region'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegionClicked();
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept for unbind.
    target.regionLabel = Utils.findRequiredViewAsType(source, R.id.register_location_region_label, "field 'regionLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_location_city, "field 'city' and method 'onCityClicked'");
    target.city = Utils.castView(view, R.id.register_location_city, "field 'city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCityClicked();
      }
    });
    target.cityET = Utils.findRequiredViewAsType(source, R.id.register_location_city_text, "field 'cityET'", EditText.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.register_location_city_container, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityError = Utils.findRequiredViewAsType(source, R.id.register_location_city_error, "field 'cityError'", TextView.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.register_location_city_label, "field 'cityLabel'", TextView.class);
    // The save and back views are bound only for clicks, because the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.register_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterLocationFragment target = this.target;
    // Calling unbind twice throws rather than silently doing nothing, because the first call has
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country = null;
    target.region = null;
    target.regionLabel = null;
    target.city = null;
    target.cityET = null;
    target.cityInputLayout = null;
    target.cityError = null;
    target.cityLabel = null;

    // Removing the listeners stops the views from calling into the fragment after unbind, because
    // each listener captures the fragment.
    countryView.setOnClickListener(null);
    countryView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
