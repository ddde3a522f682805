/*
 * Drives the first registration screen: it collects sex, first name, birthday and location into
 * the shared RegisterData, and moves on to the photo step once all four pass validation.
 * onCreateView refills the widgets from that shared object, so values survive a trip to the
 * location screen and back. A location goes from LocationManager to LocationReceiver, which starts
 * reverse geocoding and reports through locationRequester back to onAddressFound. The birthday
 * lives in three int fields that seed the DatePickerDialog and are rewritten by onDateSet, which
 * also stores the date and fills the three text fields.
 */
package com.obbevex.randivonal.ui.registration.one;

import android.app.DatePickerDialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.logic.LocationManager;
import com.obbevex.randivonal.logic.LocationResultReceiver;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.registration.photo.RegisterPhotoFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RegisterStepOneFragment extends Fragment
    implements DatePickerDialog.OnDateSetListener, LocationResultReceiver.LocationResultListener {

  /**
   * Shared object from UserDataHolder; every setter here writes to it, and onCreateView reads it
   * back to restore the form.
   */
  private RegisterData registration;

  @BindView(R.id.register_step_one_first_name) EditText firstName;
  @BindView(R.id.register_female_btn) ToggleButton femaleBtn;
  @BindView(R.id.register_male_btn) ToggleButton maleBtn;
  @BindView(R.id.register_step_one_main_content) ScrollView scrollView;
  @BindView(R.id.register_step_one_sex_error) TextView sexError;
  @BindView(R.id.register_step_one_firstName_error) TextView firstNameError;
  @BindView(R.id.register_step_one_location_error) TextView locationError;
  @BindView(R.id.register_step_one_location) TextView location;
  @BindView(R.id.register_step_one_birthday_year) TextView yearField;
  @BindView(R.id.register_step_one_birthday_month) TextView monthField;
  @BindView(R.id.register_step_one_birthday_day) TextView dayField;
  @BindView(R.id.register_step_one_birthday_error) TextView birthdayError;

  /**
   * Month is zero-based, as Calendar.MONTH and DatePicker use it; only onDateSet sets
   * birthdaySelected, which validateInput requires.
   */
  private int birthYear;
  private int birthMonth;
  private int birthDay;
  private boolean birthdaySelected = false;
  private Unbinder unbinder;
  private LocationManager locationManager;
  private LocationReceiver locationReceiver;
  /**
   * new Handler() binds to the looper of the thread constructing the fragment; the fragment is
   * passed as listener here and set again in onStart.
   */
  private final LocationResultReceiver locationRequester =
      new LocationResultReceiver(new Handler(), this);

  public RegisterStepOneFragment() {
    // Fetched once per instance, so a fresh fragment sees whatever earlier visits stored.
    registration = UserDataHolder.getInstance().getUserData();
  }

  private void requestLocation() {
    // The receiver turns each fix into a reverse-geocode task whose result ends in onAddressFound.
    locationManager.requestLocation(locationReceiver);
  }

  private void scrollToView(final View view) {
    // Posted so the target's layout position is final before it is read.
    scrollView.post(new Runnable() {
      @Override public void run() {
        // Uses the parent's top, so the row holding the field is centred; e.g. parent top 1200 and
        // ScrollView height 800 scroll to 800, and a negative target near the top is clamped by
        // the ScrollView.
        final int position = ((View) view.getParent()).getTop();
        final int scrollTo = position - scrollView.getHeight() / 2;
        scrollView.smoothScrollTo(0, scrollTo);
      }
    });
  }

  private void openPhotoStep() {
    // Added to the back stack so the user can return here; the shared registration keeps what was
    // entered.
    FragmentTransactions.replaceWithBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container,
        new RegisterPhotoFragment());
    App.hideKeyboardFromActivity(requireContext());
  }

  private boolean validateInput() {
    // Checks run in on-screen order and stop at the first failure, so one error shows and the
    // scroll goes to that field; sex -1 means nothing chosen.
    if (registration.getSex() == -1) {
      sexError.setVisibility(View.VISIBLE);
      scrollToView(femaleBtn);
      return false;
    }

    if (firstName.getText().length() == 0) {
      firstNameError.setVisibility(View.VISIBLE);
      scrollToView(firstName);
      return false;
    }

    if (!birthdaySelected) {
      birthdayError.setVisibility(View.VISIBLE);
      scrollToView(yearField);
      return false;
    }

    // Tests the displayed text, filled either by onAddressFound or by restoring a saved city in
    // onCreateView.
    if (location.getText().length() == 0) {
      locationError.setVisibility(View.VISIBLE);
      scrollToView(location);
      return false;
    }

    return true;
  }

  private void selectFemale() {
    maleBtn.setChecked(false);
    femaleBtn.setChecked(true);
    // Disabling the checked toggle stops a second tap from unchecking it, so a choice only changes
    // by tapping the other button; 1 is stored for female, 2 for male.
    femaleBtn.setEnabled(false);
    maleBtn.setEnabled(true);
    if (sexError.getVisibility() != View.GONE) {
      sexError.setVisibility(View.GONE);
    }
    registration.setSex(1);
  }

  private void selectMale() {
    maleBtn.setChecked(true);
    femaleBtn.setChecked(false);
    femaleBtn.setEnabled(true);
    maleBtn.setEnabled(false);
    if (sexError.getVisibility() != View.GONE) {
      sexError.setVisibility(View.GONE);
    }
    registration.setSex(2);
  }

  private void saveFirstName() {
    // Reads the live EditText, so it must run while the view is still bound.
    registration.setFirstName(firstName.getText().toString());
  }

  @Override
  public void onAddressFound(String address, Location location) {
    // A null location skips the update, leaving any earlier address and coordinates in place.
    if (location != null) {
      registration.setLongitude(location.getLongitude());
      registration.setLatitude(location.getLatitude());
      this.location.setText(address);

      Toast.makeText(requireContext().getApplicationContext(),
          getString(R.string.registration_location_success), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The shared PermissionHelper is given the current activity here and again in onResume, and
    // gets permission results forwarded below.
    permission.request.helper.PermissionHelper.getInstance().setActivity(getActivity());

    locationManager = new LocationManager(getActivity());
    // Connected before any request, since onCreateView may call requestLocation right after.
    locationManager.connectClient(requireContext());
    // Built with the application context; onDestroy detaches it so a late fix starts nothing.
    locationReceiver = new LocationReceiver(requireContext().getApplicationContext(), locationRequester);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.register_step_one_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);

    // Asks for a position automatically only when no city is saved, so returning with a city
    // chosen on the location screen does not trigger GPS.
    if (registration.getCity() == null || registration.getCity().isEmpty()) {
      requestLocation();
    }

    firstName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Any edit hides the first-name error that validateInput showed.
        if (firstNameError.getVisibility() != View.GONE) {
          firstNameError.setVisibility(View.GONE);
        }
      }
    });
    if (registration.getCity() != null && !registration.getCity().isEmpty()) {

      // Region 1 shows the city through a formatted resource string; other regions show the city
      // as is.
      if (registration.getRegion() == 1) {
        location.setText(getString(R.string.location_budapest, registration.getCity()));
      } else {
        location.setText(registration.getCity());
      }
    }

    if (registration.getFirstName() != null && !registration.getFirstName().isEmpty()) {
      firstName.setText(registration.getFirstName());
    }

    // -1 means unset; any value other than 1 is shown as male.
    if (registration.getSex() != -1) {
      if (registration.getSex() == 1) {
        selectFemale();
      } else {
        selectMale();
      }
    }

    if (registration.getBirthYear() != -1) {
      birthYear = registration.getBirthYear();
      birthMonth = registration.getBirthMonth();
      birthDay = registration.getBirthDay();
      // Replaying onDateSet with the saved zero-based month refills the three fields and marks the
      // birthday selected, so validation passes without reopening the picker.
      onDateSet(null, birthYear, birthMonth, birthDay);
    } else {
      // Date picker starts 36 years before today
      Calendar cal = Calendar.getInstance();
      birthYear = cal.get(Calendar.YEAR) - 36;
      birthMonth = cal.get(Calendar.MONTH);
      birthDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    return view;
  }

  @Override
  public void onDestroy() {
    // Drops the receiver's context and listener so a fix arriving after destruction starts no
    // geocoding.
    locationReceiver.detach();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views and removes click listeners; unbinding twice throws.
    unbinder.unbind();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result to the shared helper, which acts on the request it issued.
    permission.request.helper.PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    permission.request.helper.PermissionHelper.getInstance().setActivity(getActivity());
  }

  @Override public void onStart() {
    super.onStart();
    FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Register step one", null);
    // Paired with clearListener in onStop.
    locationRequester.setListener(this);
  }

  @Override public void onStop() {
    // onStart does not request again, so after a restart updates resume only through a new
    // requestLocation call.
    locationManager.stopLocationUpdates();
    locationRequester.clearListener();
    super.onStop();
  }

  @OnClick(R.id.register_step_one_birthday) void onBirthdayClicked() {
    // Hides an earlier birthday error as soon as the picker opens.
    birthdayError.setVisibility(View.GONE);
    DatePickerDialog datePicker;
    // Seeded with the last chosen date, a restored one, or the default from onCreateView; the
    // fragment gets the result in onDateSet.
    datePicker = new DatePickerDialog(
        getActivity(),
        R.style.DatePickerStyle,
        RegisterStepOneFragment.this,
        birthYear, birthMonth, birthDay);
    datePicker.show();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    birthYear = year;
    birthMonth = monthOfYear;
    birthDay = dayOfMonth;
    birthdaySelected = true;

    // The date is rebuilt to feed the month formatter; e.g. year 1990, monthOfYear 2, day 5 is
    // formatted with month 3, since the string resource wants a one-based month.
    SimpleDateFormat parserSDF=new SimpleDateFormat(getString(R.string.registration_dateformat));
    Date date = new Date();
    try {
      String dateStr = getString(R.string.dateFormat,
          year, monthOfYear + 1, dayOfMonth);
      date = parserSDF.parse(dateStr);
      // Stored with the zero-based month, the same form onCreateView passes back into this method.
      registration.setBirthDate(year, monthOfYear, dayOfMonth);
    } catch (ParseException e) {
      timber.log.Timber.e(e, "Failed to parse date");
    }

    yearField.setText(String.valueOf(year));
    SimpleDateFormat monthSDF =
        new SimpleDateFormat(getString(R.string.registration_month_format));
    // The month label is the parsed date rendered with the registration_month_format pattern.
    String month = monthSDF.format(date.getTime());
    monthField.setText(month);
    dayField.setText(String.valueOf(dayOfMonth));
  }

  @OnClick(R.id.register_female_btn) void onFemaleClicked() {
    selectFemale();
  }

  @OnClick(R.id.register_step_one_gps) void onGPSClicked() {
    requestLocation();
  }

  @OnClick(R.id.register_step_one_location) void onLocationClicked() {
    // Saved first because replacing this fragment destroys its view and the typed text with it.
    saveFirstName();
    App.hideKeyboardFromActivity(requireContext());
    FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(),
        R.id.fragment_container, new RegisterLocationFragment());
    if (locationError.getVisibility() != View.GONE) {
      locationError.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.register_male_btn) void onMaleButtonClicked() {
    selectMale();
  }

  @Override
  public void onAddressError(String error) {

  }

  @OnClick(R.id.register_step_one_next) void onNextClicked() {
    // The name is saved only after all checks pass; on failure the field keeps its text and the
    // error stays shown.
    if (validateInput()) {
      saveFirstName();
      openPhotoStep();
    }
  }
}
