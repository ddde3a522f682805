/*
 * Opens the registration flow in a fresh task, optionally prefilled from Facebook data. Both
 * newIntent variants clear the existing task and back stack; the Facebook variant also carries the
 * data as a parcelable extra. onCreate copies that data into the user profile from SyncManager,
 * then shows the first registration step only on a fresh start.
 */
package com.obbevex.randivonal.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.SyncManager;
import com.obbevex.randivonal.bo.FacebookData;
import com.obbevex.randivonal.bo.UserProfile;
import com.obbevex.randivonal.ui.FragmentHelper;
import com.obbevex.randivonal.ui.registration.one.RegisterStepOneFragment;

import java.text.ParseException;

public class RegistrationActivity extends c.a.a.b_2 {

    /**
     * Taken when the activity is created; onCreate writes Facebook fields into it.
     */
    private       UserProfile profile    = SyncManager.getInstance().getUserProfile();


    public static Intent newIntent(final Context context) {

        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newIntentWithFacebookData(final Context context, FacebookData data) {

        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("facebook", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);

        if (getIntent() != null) {
            FacebookData facebookData = getIntent().getParcelableExtra("facebook");
            if (facebookData != null) {
                // City is copied only when isFromHungary holds; the other fields are copied
                // regardless.
                if(facebookData.isFromHungary()){
                    profile.setCity(facebookData.getCity());
                }
                // A birthday that fails to parse is logged and skipped, so gender, email and name
                // are still set.
                try {
                    profile.setBirthday(facebookData.parseBirthday());
                } catch (ParseException e) {
                    d.a.a_2.a(e, "Failed to set birthday");
                }
                profile.setGender(facebookData.getGenderCode());
                profile.setEmail(facebookData.email);
                profile.setName(facebookData.name);
            }
        }

        // After recreation the existing fragment is restored, so adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            FragmentHelper.showFragment(f(), R.id.fragment_container, new RegisterStepOneFragment());
        }
    }
}
