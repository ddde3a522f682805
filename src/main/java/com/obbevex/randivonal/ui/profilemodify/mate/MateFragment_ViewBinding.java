/*
 * Connects a MateFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's field, and wires eight click listeners that call the fragment's
 * handlers. unbind reverses both by nulling the fields and removing the listeners, and it may run
 * only once per instance. The layout must exist before construction, and the fragment's view
 * fields must not be used after unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.textfield.TextInputLayout;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;

/**
 * Binds MateFragment's views and click handlers, as the other fragments' bindings do.
 */
public class MateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding already released.
   */
  private MateFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them; indexes 0 to 7 match the
   * listener blocks below.
   */
  private View[] clickViews;

  public MateFragment_ViewBinding(final MateFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an exception when the id is missing or the view is not of
    // the given class; the quoted field text names the target in that error.
    target.age = Utils.findRequiredViewAsType(source, R.id.mate_age, "field 'age'", RangeBar.class);
    target.ageLabel = Utils.findRequiredViewAsType(source, R.id.mate_age_label, "field 'ageLabel'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.mate_distance, "field 'distance'", RangeBar.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", RangeBar.class);
    target.distanceTab = Utils.findRequiredViewAsType(source, R.id.mate_distance_tab, "field 'distanceTab'", TextView.class);
    target.locationTab = Utils.findRequiredViewAsType(source, R.id.mate_location_tab, "field 'locationTab'", TextView.class);
    target.distanceContainer = Utils.findRequiredViewAsType(source, R.id.mate_distance_container, "field 'distanceContainer'", LinearLayout.class);
    // The location fields use register_location_* ids, so this layout must include views with
    // those ids.
    target.locationContainer = Utils.findRequiredViewAsType(source, R.id.location_container, "field 'locationContainer'", LinearLayout.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.register_location_country, "field 'country'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.register_location_region, "field 'region'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.register_location_city, "field 'city'", TextView.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.register_location_city_label, "field 'cityLabel'", TextView.class);
    target.cityET = Utils.findRequiredViewAsType(source, R.id.register_location_city_text, "field 'cityET'", AppCompatEditText.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.register_location_city_container, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityError = Utils.findRequiredViewAsType(source, R.id.register_location_city_error, "field 'cityError'", TextView.class);
    target.femaleBtn = Utils.findRequiredViewAsType(source, R.id.mate_female_btn, "field 'femaleBtn'", ToggleButton.class);
    target.maleBtn = Utils.findRequiredViewAsType(source, R.id.mate_male_btn, "field 'maleBtn'", ToggleButton.class);
    target.heightLabel = Utils.findRequiredViewAsType(source, R.id.height_label, "field 'heightLabel'", TextView.class);
    target.distanceLabel = Utils.findRequiredViewAsType(source, R.id.mate_distance_label, "field 'distanceLabel'", TextView.class);
    target.diploma = Utils.findRequiredViewAsType(source, R.id.mate_diploma, "field 'diploma'", CustomSwitch.class);
    target.smokeSwitch = Utils.findRequiredViewAsType(source, R.id.mate_smoke, "field 'smokeSwitch'", CustomSwitch.class);
    target.conditionRv = Utils.findRequiredViewAsType(source, R.id.mate_condition_rv, "field 'conditionRv'", RecyclerView.class);
    // The distance and location tabs, both gender buttons and the three location views are also
    // fields above; mate_condition_btn is only a click source.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.mate_distance_tab, "method 'onDistanceTabClicked'"),
        Utils.findRequiredView(source, R.id.mate_female_btn, "method 'onFemaleClicked'"),
        Utils.findRequiredView(source, R.id.mate_location_tab, "method 'onLocationTabClicked'"),
        Utils.findRequiredView(source, R.id.mate_male_btn, "method 'onMaleButtonClicked'"),
        Utils.findRequiredView(source, R.id.register_location_country, "method 'onCountryClicked'"),
        Utils.findRequiredView(source, R.id.register_location_region, "method 'onRegionClicked'"),
        Utils.findRequiredView(source, R.id.register_location_city, "method 'onCityClicked'"),
        Utils.findRequiredView(source, R.id.mate_condition_btn, "method 'onConditionClicked'"),
    };
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches the handler once.
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceTabClicked();
      }
    });
    // Each block's index must match the order of clickViews: index 1 is the female button and 3
    // the male button.
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClicked();
      }
    });
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationTabClicked();
      }
    });
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleButtonClicked();
      }
    });
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClicked();
      }
    });
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClicked();
      }
    });
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClicked();
      }
    });
    // The condition button has no field, so this listener is the binding's only link to it.
    clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConditionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MateFragment target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment holding no views from this layout once unbound.
    target.age = null;
    target.ageLabel = null;
    target.distance = null;
    target.height = null;
    target.distanceTab = null;
    target.locationTab = null;
    target.distanceContainer = null;
    target.locationContainer = null;
    target.country = null;
    target.region = null;
    target.city = null;
    target.cityLabel = null;
    target.cityET = null;
    target.cityInputLayout = null;
    target.cityError = null;
    target.femaleBtn = null;
    target.maleBtn = null;
    target.heightLabel = null;
    target.distanceLabel = null;
    target.diploma = null;
    target.smokeSwitch = null;
    target.conditionRv = null;

    // Removing the listeners ends the views' references to target through the anonymous listeners,
    // and nulling clickViews releases the views from this binding.
    for (View view : clickViews)
      view.setOnClickListener(null);
    clickViews = null;
  }
}
