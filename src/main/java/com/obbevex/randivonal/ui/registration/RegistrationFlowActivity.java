/*
 * Hosts the multi-step registration, starting with RegisterStepOneFragment. It fills the shared
 * RegisterData from UserDataHolder with the newsletter choice and, when a social profile is passed
 * in, with that profile's details. Both intent factories clear the task, so this activity becomes
 * the only one in its stack.
 */
package com.obbevex.randivonal.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.condition.UserInfo;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.registration.one.RegisterStepOneFragment;

import timber.log.Timber;

import java.text.ParseException;

public class RegistrationFlowActivity extends androidx.appcompat.app.AppCompatActivity {

    private RegisterData userSettings;

    public RegistrationFlowActivity() {
        // Taken when the activity object is constructed, so it is the same RegisterData that
        // RegisterActivity reset through UserDataHolder.
        userSettings = UserDataHolder.getInstance().getUserData();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RegistrationFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createSocialIntent(Context context, UserInfo user, boolean newsletter) {
        Intent intent = new Intent(context, RegistrationFlowActivity.class);
        // These extra keys must match those read in onCreate exactly.
        intent.putExtra("extra_social", user);
        intent.putExtra("extra_newletter", newsletter);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        if (getIntent() != null) {
            UserInfo socialUser = (UserInfo) getIntent().getParcelableExtra("extra_social");
            // Defaults to false when the extra is absent, as with createIntent.
            boolean newsletter = getIntent().getBooleanExtra("extra_newletter", false);
            userSettings.setNotifications(newsletter);
            if (socialUser != null) {
                userSettings.setTermsAccepted(true);
                // The city is taken only for profiles whose isHungarian returns true; other
                // profiles leave it unset.
                if (socialUser.isHungarian()) {
                    userSettings.setCityByName(socialUser.getCityName());
                }

                try {
                    if (socialUser.hasBirthDate()) {
                        userSettings.setBirthDateFrom(socialUser.getBirthDate());
                    }
                } catch (ParseException e) {
                    Timber.e(e, "Failed to set birthday");
                }

                userSettings.setFirstName(socialUser.nickname);
                userSettings.setSex(socialUser.getGenderCode());
                userSettings.setPhotoUri(socialUser.getPhotoUri());
            }
        }
        // On recreation the fragment manager restores the current step itself, so the first step
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentTransactions.replace(getSupportFragmentManager(), R.id.fragment_container,
                    new RegisterStepOneFragment());
        }
    }
}
