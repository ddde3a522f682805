/*
 * Wires the fragment's bound fields and click handlers to views in the inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the fragment; views that trigger a handler are also kept here so unbind can
 * detach their listeners. RegisterStepOneFragment gets this object as its Unbinder from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, after which its view fields
 * are null.
 */
package com.obbevex.randivonal.ui.registration.one;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind, so it also marks whether unbind has run.
   */
  private RegisterStepOneFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View viewBirthday;

  private View viewFemaleBtn;

  private View viewMaleBtn;

  private View viewLocation;

  private View viewGps;

  private View viewNext;

  public RegisterStepOneFragment_ViewBinding(final RegisterStepOneFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: ButterKnife's Utils throws IllegalStateException naming the field when the
    // id is absent from the layout, and castView does the same when the view has the wrong type.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.register_step_one_first_name, "field 'firstName'", EditText.class);
    // One view serves as both field and click source, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.register_female_btn, "field 'femaleBtn' and method 'onFemaleClicked'");
    target.femaleBtn = Utils.castView(view, R.id.register_female_btn, "field 'femaleBtn'", ToggleButton.class);
    viewFemaleBtn = view;
    // DebouncingOnClickListener collapses a rapid double tap into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_male_btn, "field 'maleBtn' and method 'onMaleButtonClicked'");
    target.maleBtn = Utils.castView(view, R.id.register_male_btn, "field 'maleBtn'", ToggleButton.class);
    viewMaleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleButtonClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.register_step_one_main_content, "field 'scrollView'", ScrollView.class);
    target.sexError = Utils.findRequiredViewAsType(source, R.id.register_step_one_sex_error, "field 'sexError'", TextView.class);
    target.firstNameError = Utils.findRequiredViewAsType(source, R.id.register_step_one_firstName_error, "field 'firstNameError'", TextView.class);
    target.locationError = Utils.findRequiredViewAsType(source, R.id.register_step_one_location_error, "field 'locationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_step_one_location, "field 'location' and method 'onLocationClicked'");
    target.location = Utils.castView(view, R.id.register_step_one_location, "field 'location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    target.yearField = Utils.findRequiredViewAsType(source, R.id.register_step_one_birthday_year, "field 'yearField'", TextView.class);
    target.monthField = Utils.findRequiredViewAsType(source, R.id.register_step_one_birthday_month, "field 'monthField'", TextView.class);
    target.dayField = Utils.findRequiredViewAsType(source, R.id.register_step_one_birthday_day, "field 'dayField'", TextView.class);
    target.birthdayError = Utils.findRequiredViewAsType(source, R.id.register_step_one_birthday_error, "field 'birthdayError'", TextView.class);
    // Views with only a click handler have no fragment field and are kept solely here.
    view = Utils.findRequiredView(source, R.id.register_step_one_gps, "method 'onGPSClicked'");
    viewGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGPSClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_one_next, "method 'onNextClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_one_birthday, "method 'onBirthdayClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStepOneFragment target = this.target;
    // A second unbind fails fast instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, marking the binding as spent.
    this.target = null;

    target.firstName = null;
    target.femaleBtn = null;
    target.maleBtn = null;
    target.scrollView = null;
    target.sexError = null;
    target.firstNameError = null;
    target.locationError = null;
    target.location = null;
    target.yearField = null;
    target.monthField = null;
    target.dayField = null;
    target.birthdayError = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable and stops taps reaching a fragment whose fields are now null.
    viewFemaleBtn.setOnClickListener(null);
    viewFemaleBtn = null;
    viewMaleBtn.setOnClickListener(null);
    viewMaleBtn = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewGps.setOnClickListener(null);
    viewGps = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
