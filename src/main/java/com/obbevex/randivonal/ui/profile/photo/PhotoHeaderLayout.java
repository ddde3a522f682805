/*
 * Fills the header over a profile photo: name with optional age and verified dot, a city line with
 * distance, a subscription icon, the top gradient and a click target. Views are bound in the
 * constructor, and the setters only change them.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class PhotoHeaderLayout {

    @BindView(R.id.profile_photo_header_name)
    TextView name;
    @BindView(R.id.profile_photo_header_city)
    TextView city;
    @BindView(R.id.profile_photo_gradient_top)
    View gradient;
    @BindView(R.id.profile_photo_header_efi)
    View subscriptionIcon;
    @BindView(R.id.profile_photo_header_container)
    View headerContainer;



    public PhotoHeaderLayout(View root) {

        ButterKnife.bind(this, root);
    }

    public void hideGradient() {
        gradient.setVisibility(View.GONE);
    }

    public void setHeaderClickListener(View.OnClickListener onClickListener) {
        headerContainer.setOnClickListener(onClickListener);
    }

    /**
     * Mode 1 first formats location through location_budapest. Distance is appended via
     * location_with_distance unless it is null, empty or "-1"; e.g. mode 0, "Szeged", "12" fills
     * that string with both.
     */
    public void setLocation(int mode, String location, String distance) {
        if(mode == 1) {
            location = city.getContext().getString(R.string.location_budapest, location);
        }

        if(distance != null && !distance.isEmpty() && !"-1".equals(distance)) {
            city.setText(city.getContext().getString(R.string.location_with_distance, location, distance));
        } else {
            city.setText(location);
        }
    }

    public void setName(String personName) {
        name.setText(personName);
    }

    public void setNameWithAge(String personName, int personAge) {
        name.setText(name.getContext().getString(R.string.name_with_age, personName, personAge));
    }

    public void setVerifiedBadge(boolean isVerified) {
        if(isVerified) {
            // The dot goes in the end (right) slot; clearing passes 0 for all four slots, removing
            // any other compound drawables too.
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_green_circle_11dp, 0);
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showSubscriptionIcon() {
        subscriptionIcon.setVisibility(View.VISIBLE);
    }
}
