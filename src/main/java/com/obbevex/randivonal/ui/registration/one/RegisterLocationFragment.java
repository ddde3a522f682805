/*
 * Lets the user pick where they live during registration and writes the picks into the shared
 * RegisterData from UserDataHolder. Country key 1 switches the screen into a chained mode: a
 * region chooser plus a city chooser listing that region's cities. Any other country shows a
 * free-text city field instead. onCreateView loads the country and region lists before filling the
 * views, because every name is looked up by api key in those lists. Save checks whichever city
 * input is visible, stores free text, then leaves like the back arrow.
 */
package com.obbevex.randivonal.ui.registration.one;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bo.database.City;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.ui.view.FilterableSelectDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class RegisterLocationFragment extends Fragment {
    @BindView(R.id.register_location_country)
    TextView country;
    @BindView(R.id.register_location_city_text)
    EditText cityET;
    @BindView(R.id.register_location_city_label)
    TextView cityLabel;
    @BindView(R.id.register_location_region)
    TextView region;
    @BindView(R.id.register_location_region_label)
    TextView regionLabel;
    @BindView(R.id.register_location_city)
    TextView city;
    @BindView(R.id.register_location_city_error)
    TextView cityError;
    @BindView(R.id.register_location_city_container)
    TextInputLayout cityInputLayout;

    /**
     * The same RegisterData instance is shared through the holder, so edits made here are visible
     * to the rest of registration without being passed back.
     */
    private RegisterData registration = UserDataHolder.getInstance().getUserData();
    private List<Country> countries;
    private List<Region> regions;

    private Unbinder unbinder;

    private void refreshLocationViews() {
        // Country key 1 uses the region and city choosers and hides the free-text field; every
        // other country does the reverse.
        if (registration.getCountry() == 1) {
            region.setVisibility(View.VISIBLE);
            regionLabel.setVisibility(View.VISIBLE);

            city.setVisibility(View.VISIBLE);
            if (city.getText().length() == 0) {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // when a city is picked and the label appears.
                cityLabel.setVisibility(View.INVISIBLE);
            } else {
                cityLabel.setVisibility(View.VISIBLE);
            }

            cityInputLayout.setVisibility(View.GONE);

        } else {
            region.setVisibility(View.GONE);
            regionLabel.setVisibility(View.GONE);
            city.setVisibility(View.GONE);
            cityLabel.setVisibility(View.GONE);
            cityInputLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetRegion() {
        // Region 21 marks the region as reset while another country is chosen; showRegion swaps it
        // back to 1.
        registration.setRegion(21);
        region.setText("");
        region.setVisibility(View.GONE);
        regionLabel.setVisibility(View.GONE);
    }

    private void showRegion() {
        // Turns a reset region into region 1, so the chooser shows a real name when the user
        // switches back to country 1.
        if (registration.getRegion() == 21) {
            registration.setRegion(1);
        }
        region.setText(NamedApiItem.nameForApiKey(registration.getRegion(), regions));
        region.setVisibility(View.VISIBLE);
        regionLabel.setVisibility(View.VISIBLE);
    }

    private void restoreCityText() {
        // Only free-text countries keep their city in the edit field; in chooser mode the city
        // lives in the city text view.
        if (registration.getCountry() != 1) {
            cityET.setText(registration.getCity());
        }
    }

    private void loadCountries() {
        countries = NamedApiItem.loadAll(Country.class);
        final int size = countries.size();
        // Drop the first entry whose api_key is 0
        for (int i = 0; i < size; i++) {
            if (countries.get(i).api_key == 0) {
                countries.remove(i);
                break;
            }
        }
    }

    private void loadRegions() {
        regions = NamedApiItem.loadAll(Region.class);
        final int size = regions.size();
        // Drop the first entry whose api_key is 0
        for (int i = 0; i < size; i++) {
            if (regions.get(i).api_key == 0) {
                regions.remove(i);
                break;
            }
        }
    }

    private boolean validateCity() {
        // A GONE city view means free-text mode, so the edit field is checked instead. An empty
        // value in either mode shows the error and blocks saving.
        if (city.getVisibility() == View.GONE) {
            if (cityET.getText().length() == 0) {
                cityError.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            if (city.getText().length() == 0) {
                cityError.setVisibility(View.VISIBLE);
                return false;
            }
        }

        return true;
    }

    private void saveCity() {
        // Only the free-text value needs copying; in chooser mode onCityClicked already stores the
        // city when it is picked.
        if (city.getVisibility() == View.GONE) {
            registration.setCity(cityET.getText().toString());
        }
    }

    private void resetCityInput() {
        registration.setCity("");
        city.setText("");
        city.setVisibility(View.GONE);
        cityLabel.setVisibility(View.GONE);
        cityET.setText("");
        cityInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any typed city when entering chooser mode. The label stays INVISIBLE until a city is
     * chosen.
     */
    private void showCityDropdown() {
        registration.setCity("");
        city.setText("");
        city.setVisibility(View.VISIBLE);
        cityLabel.setVisibility(View.INVISIBLE);
        cityET.setText("");
        cityInputLayout.setVisibility(View.GONE);
    }

    private void populateFields() {
        country.setText(NamedApiItem.nameForApiKey(registration.getCountry(), countries));
        region.setText(NamedApiItem.nameForApiKey(registration.getRegion(), regions));
        // An empty or null city is skipped so the views keep their blank state and the label logic
        // in refreshLocationViews sees empty text.
        if (registration.getCity() != null && registration.getCity().isEmpty() == false) {
            city.setText(registration.getCity());
            cityET.setText(registration.getCity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.register_location_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        loadCountries();
        loadRegions();
        restoreCityText();
        populateFields();
        // Visibility is set last because it reads the country and the city text that
        // populateFields has just filled in.
        refreshLocationViews();
        cityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears a shown validation error right away instead of waiting for the
                // next save.
                if (cityError.getVisibility() != View.GONE) {
                    cityError.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Register location", null);
    }

    @OnClick(R.id.register_location_country)
    void onCountryClicked() {
        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_country), countries);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                country.setText(countries.get(position).name);
            }
        });

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the api key, so the match does not depend on the row's
                // position in a filtered list.
                final NamedApiItem item = NamedApiItem.findByApiKey(id, countries);
                // Picking the current country again does nothing, so the region and city already
                // chosen are kept.
                if (registration.getCountry() != item.api_key) {
                    registration.setCountry(item.api_key);
                    country.setText(item.name);

                    if (item.api_key == 1) {
                        showRegion();
                        showCityDropdown();
                    } else {
                        resetRegion();
                        resetCityInput();
                    }
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.register_location_region)
    void onRegionClicked() {
        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_region), Region.selectableList(regions));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                region.setText(regions.get(position).name);
            }
        });

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog lists Region.selectableList(regions), so the item is found by id in
                // the full list rather than by position.
                final NamedApiItem item = NamedApiItem.findByApiKey(id, regions);
                if (registration.getRegion() != item.api_key) {
                    registration.setRegion(item.api_key);
                    // The city list depends on the region, so a new region clears the saved city
                    // and hides its label until a new pick.
                    registration.setCity("");
                    city.setText("");
                    cityLabel.setVisibility(View.INVISIBLE);
                    region.setText(item.name);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.register_location_city)
    void onCityClicked() {
        if (cityError.getVisibility() == View.VISIBLE) {
            cityError.setVisibility(View.GONE);
        }

        // Cities are loaded for the region stored at click time, so this list always follows the
        // most recent region choice.
        final List<City> cities = City.findByRegionId(registration.getRegion());
        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_city), cities);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TextView tv = (TextView)view;
                // The name is read from the clicked row's text, so the stored city is exactly what
                // the user saw.
                final String cityName = tv.getText().toString();
                registration.setCity(cityName);

                if (cityLabel.getVisibility() != View.VISIBLE) {
                    cityLabel.setVisibility(View.VISIBLE);
                }

                city.setText(cityName);
                App.hideKeyboard(requireContext(), view);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @OnClick(R.id.register_save)
    void onSaveClicked() {
        if (!validateCity()) {
            return;
        }

        saveCity();

        // After a valid save the screen closes the same way as the back arrow, so both paths hide
        // the keyboard first.
        onBackClicked();
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        App.hideKeyboardFromActivity(requireContext());
        getActivity().onBackPressed();
    }
}
