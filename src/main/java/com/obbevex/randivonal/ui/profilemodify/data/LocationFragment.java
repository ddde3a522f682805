/*
 * Lets the user edit the profile location as a country, a region and a city, then saves them. The
 * selection lives in countryId and regionId. onCreateView seeds them from the arguments, and the
 * three FilterableSelectDialog pickers change them. Country api key 1 switches the form to a
 * region picker plus a city picked from that region's list. Any other country hides the region,
 * shows a free-text city field and sets regionId to 21. Saving checks whichever city control is
 * visible, writes to the local Profile and the host's ModifyDataRequest, notifies the host and
 * pops the screen.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.obbevex.randivonal.bo.database.City;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.ui.view.FilterableSelectDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public class LocationFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * Api key of the chosen country; 1 selects the region-and-city-list layout, any other value
     * the free-text city layout.
     */
    private int countryId;
    /**
     * Api key of the chosen region; it holds 21 while the country is not 1, see clearRegion and
     * showRegion.
     */
    private int regionId;
    /**
     * Loaded in onCreateView without the api key 0 entry; used by the country dialog and for name
     * lookups in refreshLabels.
     */
    private List<Country> countries;
    private List<Region> regions;
    private ModifyDataListener listener;

    @BindView(R.id.register_location_country)
    TextView country;
    @BindView(R.id.register_location_region)
    TextView region;
    @BindView(R.id.register_location_region_label)
    TextView regionLabel;
    @BindView(R.id.register_location_city)
    TextView city;
    @BindView(R.id.register_location_city_text)
    EditText cityET;
    @BindView(R.id.register_location_city_container)
    TextInputLayout cityInputLayout;
    @BindView(R.id.register_location_city_error)
    TextView cityError;
    @BindView(R.id.register_location_city_label)
    TextView cityLabel;

    @OnClick(R.id.register_location_country)
    void onCountryClicked() {
        FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_country), countries);
        dialog.setOnItemClickListener((parent, view, position, id) ->
                country.setText(countries.get(position).name));
        // Looks the country up by the item id as an api key. The layout is switched only when the
        // country actually changes, so picking the same country again keeps the entered city.
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            NamedApiItem selectedCountry = NamedApiItem.findByApiKey(id, countries);
            if (countryId != selectedCountry.api_key) {
                countryId = selectedCountry.api_key;
                country.setText(selectedCountry.name);
                // Country 1 restores a region and shows the city list picker; other countries drop
                // the region and show the free-text field. Both paths empty the city.
                if (selectedCountry.api_key == 1) {
                    showRegion();
                    showCityTextView();
                } else {
                    clearRegion();
                    showCityInput();
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The region view is hidden unless the country is 1. Changing the region empties the city text
     * and hides its label, because the old city came from the old
     * region's list.
     */
    @OnClick(R.id.register_location_region)
    void onRegionClicked() {
        FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_region), Region.prepareForDialog(this.regions));
        dialog.setOnItemClickListener((parent, view, position, id) ->
                region.setText(regions.get(position).name));
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            // The item id is matched against this.regions by api key, not by position in the
            // prepared dialog list.
            NamedApiItem selectedRegion = NamedApiItem.findByApiKey(id, regions);
            if (regionId != selectedRegion.api_key) {
                regionId = selectedRegion.api_key;
                city.setText("");
                cityLabel.setVisibility(View.INVISIBLE);
                region.setText(selectedRegion.name);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.register_location_city)
    void onCityClicked() {
        // Opening the picker hides any empty-city error left by validateCity.
        if (cityError.getVisibility() == View.VISIBLE) {
            cityError.setVisibility(View.GONE);
        }

        // Cities come from the selected region, so a region change, which also empties the city,
        // changes this list.
        List<City> cities = City.findByRegionId(regionId);
        FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_city), cities);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city is taken from the clicked row's text, so the dialog rows must be
                // TextViews. Only the name is kept, no id.
                String selection = ((TextView) view).getText().toString();
                if (cityLabel.getVisibility() != View.VISIBLE) {
                    cityLabel.setVisibility(View.VISIBLE);
                }
                city.setText(selection);
                App.hideKeyboard(requireContext(), view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveLocation() {
        String cityName;

        // The city TextView is GONE for countries other than 1, so there the typed name is used;
        // for country 1 the picked name is used.
        if (this.city.getVisibility() == View.GONE) {
            cityName = this.cityET.getText().toString();
        } else {
            cityName = this.city.getText().toString();
        }

        try {
            Profile.load().saveLocation(this.countryId, this.regionId, cityName);
        } catch (SQLException e) {
            // A database failure is only logged; the request is still filled and the host still
            // notified.
            Timber.e(e, "Failed to save location into database");
        }

        this.listener.getModifyDataRequest().regio = String.valueOf(regionId);
        this.listener.getModifyDataRequest().orszag = String.valueOf(countryId);
        this.listener.getModifyDataRequest().varos = cityName;
        this.listener.notifyDataChanged();
    }
    /**
     * Free-text mode empties both city values, so no city from the list mode carries over into the
     * save.
     */
    private void showCityInput() {
        city.setText("");
        city.setVisibility(View.GONE);
        cityLabel.setVisibility(View.GONE);
        cityET.setText("");
        cityInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * List mode also empties both city values. The label is INVISIBLE rather than GONE, so it
     * keeps its space until a city is picked.
     */
    private void showCityTextView() {
        city.setText("");
        city.setVisibility(View.VISIBLE);
        cityLabel.setVisibility(View.INVISIBLE);
        cityET.setText("");
        cityInputLayout.setVisibility(View.GONE);
    }

    /**
     * Needs countries and regions loaded first. A null or empty city leaves both city controls
     * unchanged.
     */
    private void refreshLabels(String cityName) {
        country.setText(NamedApiItem.nameForApiKey(countryId, countries));
        region.setText(NamedApiItem.nameForApiKey(regionId, regions));
        if (cityName != null && !cityName.isEmpty()) {
            city.setText(cityName);
            cityET.setText(cityName);
        }
    }


    /**
     * Runs after refreshLabels, because the city label's visibility depends on whether a city name
     * was set.
     */
    private void updateFieldVisibility() {
        if (countryId == 1) {
            region.setVisibility(View.VISIBLE);
            regionLabel.setVisibility(View.VISIBLE);
            city.setVisibility(View.VISIBLE);

            if (city.getText().length() == 0) {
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

    private void clearRegion() {
        // 21 is the region id kept while the country is not 1; showRegion turns it back into 1.
        this.regionId = 21;
        region.setText("");
        region.setVisibility(View.GONE);
        regionLabel.setVisibility(View.GONE);
    }

    private void showRegion() {
        // Example: switching from country 3 back to 1 finds regionId 21, sets it to 1 and shows
        // region 1's name.
        if (this.regionId == 21) {
            this.regionId = 1;
        }
        region.setText(NamedApiItem.nameForApiKey(this.regionId, this.regions));
        region.setVisibility(View.VISIBLE);
        regionLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Null country or region ids default to 1; the city may be null.
     */
    public static Bundle createArguments(Integer countryId, Integer regionId, String city) {
        Bundle args = new Bundle();
        args.putInt("country", countryId != null ? countryId : 1);
        args.putInt("region", regionId != null ? regionId : 1);
        args.putString("city", city);
        return args;
    }

    /**
     * Fills only the free-text field, and only for countries other than 1.
     */
    private void setCityText(String city) {
        if (countryId != 1) {
            this.cityET.setText(city);
        }
    }

    private void loadCountries() {
        this.countries = NamedApiItem.loadAll(Country.class);
        int size = this.countries.size();
        // Drop the entry with api key 0.
        for (int i = 0; i < size; i++){
            if (this.countries.get(i).api_key == 0){
                this.countries.remove(i);
                // Breaking right after the removal keeps the loop from indexing past the shortened
                // list. At most one api key 0 entry is removed.
                break;
            }
        }
    }

    private void loadRegions() {
        this.regions = NamedApiItem.loadAll(Region.class);
        int size = this.regions.size();
        // Drop the entry with api key 0.
        for (int i = 0; i < size; i++){
            if (this.regions.get(i).api_key == 0){
                this.regions.remove(i);
                // Same single removal as in loadCountries.
                break;
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement ModifyDataListener.
        this.listener = (ModifyDataListener) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_location_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.registration_location);
        setHasOptionsMenu(true);

        // The defaults apply when there are no arguments. A missing city key yields null, which
        // refreshLabels ignores.
        Bundle args = getArguments();
        String city = "";
        this.countryId = 1;
        this.regionId = 1;

        if (args != null) {
            this.countryId = args.getInt("country", 1);
            this.regionId = args.getInt("region", 1);
            city = args.getString("city");
        }

        // Both lists must be loaded before refreshLabels looks names up in them; they are reloaded
        // each time the view is created.
        loadCountries();
        loadRegions();

        setCityText(city);
        refreshLabels(city);
        updateFieldVisibility();

        // Typing hides the empty-city error shown by validateCity.
        cityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        this.unbinder.unbind();
    }

    /**
     * Checks the city control that is shown: the text field when the list picker is GONE,
     * otherwise the picked name. Any non-empty text passes, spaces included.
     */
    private boolean validateCity() {
        if (city.getVisibility() == View.GONE) {
            if (cityET.getText().length() == 0) {
                cityError.setVisibility(View.VISIBLE);
                return false;
            }
        } else if (city.getText().length() == 0) {
            cityError.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // If the check fails, cityError is already visible and the screen stays open. The
            // event is consumed either way.
            if (validateCity()) {
                saveLocation();
                getActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen as Location to Firebase Analytics each time the fragment starts.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(),
                "Location",
                null);
    }
}
