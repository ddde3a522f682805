/*
 * Connects LocationFragment's view fields to the inflated layout and routes clicks on the country,
 * region and city views to onCountryClicked, onRegionClicked and onCityClicked. The constructor
 * looks up each id, checks its type and stores the view on the fragment. unbind nulls those fields
 * and detaches the three click listeners. The fragment calls unbind from onDestroyView, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.google.android.material.textfield.TextInputLayout;

public class LocationFragment_ViewBinding implements Unbinder {
    private LocationFragment target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View countryView;
    private View regionView;
    private View cityView;

    public LocationFragment_ViewBinding(LocationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.register_location_country, "field 'country' and method 'onCountryClicked'");
        target.country = Utils.castView(view, R.id.register_location_country, "field 'country'", TextView.class);
        this.countryView = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onCountryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_location_region, "field 'region' and method 'onRegionClicked'");
        target.region = Utils.castView(view, R.id.register_location_region, "field 'region'", TextView.class);
        this.regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onRegionClicked();
            }
        });
        target.regionLabel = Utils.findRequiredViewAsType(source, R.id.register_location_region_label, "field 'regionLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_location_city, "field 'city' and method 'onCityClicked'");
        target.city = Utils.castView(view, R.id.register_location_city, "field 'city'", TextView.class);
        this.cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onCityClicked();
            }
        });

        target.cityET = Utils.findRequiredViewAsType(source, R.id.register_location_city_text, "field 'cityET'", EditText.class);
        target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.register_location_city_container, "field 'cityInputLayout'", TextInputLayout.class);
        target.cityError = Utils.findRequiredViewAsType(source, R.id.register_location_city_error, "field 'cityError'", TextView.class);
        target.cityLabel = Utils.findRequiredViewAsType(source, R.id.register_location_city_label, "field 'cityLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.country = null;
        target.region = null;
        target.regionLabel = null;
        target.city = null;
        target.cityET = null;
        target.cityInputLayout = null;
        target.cityError = null;
        target.cityLabel = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // callbacks.
        this.countryView.setOnClickListener(null);
        this.countryView = null;
        this.regionView.setOnClickListener(null);
        this.regionView = null;
        this.cityView.setOnClickListener(null);
        this.cityView = null;
    }
}
