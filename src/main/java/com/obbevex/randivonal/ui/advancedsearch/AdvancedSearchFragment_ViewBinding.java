/*
 * Connects AdvancedSearchFragment's view fields to views under a root view and routes taps on
 * eight views to the fragment's handler methods. The constructor looks up every view by id as
 * required and casts it to the field's type. For clickable views it also keeps the View in a field
 * of its own, so unbind can later detach the listener. unbind nulls every fragment field, then
 * removes the listeners, and a second call throws IllegalStateException because target is cleared
 * first.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.appyvet.rangebar.RangeBar;
import com.google.android.material.textfield.TextInputLayout;

public class AdvancedSearchFragment_ViewBinding implements Unbinder {
  private AdvancedSearchFragment target;

  /**
   * These eight fields exist only so unbind can detach click listeners; the constructor sets each
   * one.
   */
  private View distanceTabView;

  private View locationTabView;

  private View countryView;

  private View regionView;

  private View cityView;

  private View searchButtonView;

  private View connectionView;

  private View conditionButtonView;

  /**
   * Must receive the fully inflated fragment layout: any missing id, or a view of the wrong type,
   * fails with an exception whose message contains the quoted field description.
   */
  public AdvancedSearchFragment_ViewBinding(final AdvancedSearchFragment target, View source) {
    this.target = target;

    // Reused for each click-wired view, so every block must copy it into its own field before the
    // next lookup overwrites it.
    View view;
    target.ageLabel = Utils.findRequiredViewAsType(source, R.id.search_age_label, "field 'ageLabel'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.search_age, "field 'age'", RangeBar.class);
    target.distanceLabel = Utils.findRequiredViewAsType(source, R.id.search_distance_label, "field 'distanceLabel'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.search_distance, "field 'distance'", RangeBar.class);
    target.heightLabel = Utils.findRequiredViewAsType(source, R.id.height_label, "field 'heightLabel'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", RangeBar.class);
    // Looked up as a plain View first and then cast, so the same instance becomes the fragment
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.search_distance_tab, "field 'distanceTab' and method 'onDistanceTabClicked'");
    target.distanceTab = Utils.castView(view, R.id.search_distance_tab, "field 'distanceTab'", TextView.class);
    distanceTabView = view;
    // The debouncing listener drops a rapid repeated tap instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceTabClicked();
      }
    });
    // Same pattern as the distance tab; the fragment's tab handlers presumably switch between the
    // two containers bound below.
    view = Utils.findRequiredView(source, R.id.search_location_tab, "field 'locationTab' and method 'onLocationTabClicked'");
    target.locationTab = Utils.castView(view, R.id.search_location_tab, "field 'locationTab'", TextView.class);
    locationTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationTabClicked();
      }
    });
    // The two containers and the condition list are only looked up; they get no listeners, so
    // unbind only nulls them.
    target.distanceContainer = Utils.findRequiredViewAsType(source, R.id.search_distance_container, "field 'distanceContainer'", LinearLayout.class);
    target.locationContainer = Utils.findRequiredViewAsType(source, R.id.location_container, "field 'locationContainer'", LinearLayout.class);
    target.conditionRv = Utils.findRequiredViewAsType(source, R.id.search_condition_rv, "field 'conditionRv'", RecyclerView.class);
    // The seven CustomSwitch fields are bound by lookup alone; no listener is attached here for
    // any of them.
    target.diploma = Utils.findRequiredViewAsType(source, R.id.search_diploma, "field 'diploma'", CustomSwitch.class);
    target.smokeSwitch = Utils.findRequiredViewAsType(source, R.id.search_smoke, "field 'smokeSwitch'", CustomSwitch.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.search_photo, "field 'photo'", CustomSwitch.class);
    target.completeProfile = Utils.findRequiredViewAsType(source, R.id.search_complete_profile, "field 'completeProfile'", CustomSwitch.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.search_online, "field 'online'", CustomSwitch.class);
    target.fitMate = Utils.findRequiredViewAsType(source, R.id.search_fitmate, "field 'fitMate'", CustomSwitch.class);
    target.fitMe = Utils.findRequiredViewAsType(source, R.id.search_fitme, "field 'fitMe'", CustomSwitch.class);
    // Country, region and city use the register_location_* ids; each tap goes to its own handler.
    view = Utils.findRequiredView(source, R.id.register_location_country, "field 'countryTv' and method 'onCountryClicked'");
    target.countryTv = Utils.castView(view, R.id.register_location_country, "field 'countryTv'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_location_region, "field 'region' and method 'onRegionClicked'");
    target.region = Utils.castView(view, R.id.register_location_region, "field 'region'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_location_city, "field 'city' and method 'onCityClicked'");
    target.city = Utils.castView(view, R.id.register_location_city, "field 'city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClicked();
      }
    });
    // The city label, text field, input layout and error text are bound without listeners.
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.register_location_city_label, "field 'cityLabel'", TextView.class);
    target.cityET = Utils.findRequiredViewAsType(source, R.id.register_location_city_text, "field 'cityET'", AppCompatEditText.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.register_location_city_container, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityError = Utils.findRequiredViewAsType(source, R.id.register_location_city_error, "field 'cityError'", TextView.class);
    // Taps on the search button are routed to onSearchClicked.
    view = Utils.findRequiredView(source, R.id.search_search_button, "field 'searchButton' and method 'onSearchClicked'");
    target.searchButton = Utils.castView(view, R.id.search_search_button, "field 'searchButton'", Button.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    // The connection text uses the multi_select_* ids; a tap calls onConnectionClicked, and its
    // label is bound after it.
    view = Utils.findRequiredView(source, R.id.multi_select_text, "field 'connection' and method 'onConnectionClicked'");
    target.connection = Utils.castView(view, R.id.multi_select_text, "field 'connection'", TextView.class);
    connectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectionClicked();
      }
    });
    target.connectionLabel = Utils.findRequiredViewAsType(source, R.id.multi_select_label, "field 'connectionLabel'", TextView.class);
    // No fragment field receives this button, so the fragment never holds a reference to it; only
    // conditionButtonView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.search_condition_btn, "method 'onConditionClicked'");
    conditionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConditionClicked();
      }
    });
  }

  /**
   * The steps run in order: check and clear target, null the fragment fields, then detach the
   * listeners.
   */
  @Override
  public void unbind() {
    AdvancedSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before any other step, a repeated call fails at the check above.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old views when its view is
    // torn down.
    target.ageLabel = null;
    target.age = null;
    target.distanceLabel = null;
    target.distance = null;
    target.heightLabel = null;
    target.height = null;
    target.distanceTab = null;
    target.locationTab = null;
    target.distanceContainer = null;
    target.locationContainer = null;
    target.conditionRv = null;
    target.diploma = null;
    target.smokeSwitch = null;
    target.photo = null;
    target.completeProfile = null;
    target.online = null;
    target.fitMate = null;
    target.fitMe = null;
    target.countryTv = null;
    target.region = null;
    target.city = null;
    target.cityLabel = null;
    target.cityET = null;
    target.cityInputLayout = null;
    target.cityError = null;
    target.searchButton = null;
    target.connection = null;
    target.connectionLabel = null;

    // Each listener is an anonymous class that refers to the fragment, so removing it stops a view
    // from keeping the fragment reachable.
    distanceTabView.setOnClickListener(null);
    distanceTabView = null;
    locationTabView.setOnClickListener(null);
    locationTabView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    connectionView.setOnClickListener(null);
    connectionView = null;
    // The condition button is handled like the others, even though it has no fragment field to
    // null.
    conditionButtonView.setOnClickListener(null);
    conditionButtonView = null;
  }
}
