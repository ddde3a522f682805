/*
 * Runs the first registration step: the user enters email and password, accepts the terms, and may
 * prefill the form from a Facebook login. Submitting validates locally and sends a
 * pre-registration request through ApiClient. On success it stores the credentials and the
 * returned token in PushTokenHolder, then hands the Facebook data to RegistrationActivity and
 * finishes. The Facebook login listener lives from onStart to onStop, and login results arrive
 * through onActivityResult.
 */
package com.obbevex.randivonal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.a.d_2;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.FacebookManager;
import com.obbevex.randivonal.logic.PushTokenHolder;
import com.obbevex.randivonal.logic.SyncManager;
import com.obbevex.randivonal.bl.api.ApiClient;
import com.obbevex.randivonal.bo.FacebookData;
import com.obbevex.randivonal.bo.request.RegisterRequest;
import com.obbevex.randivonal.bo.response.RegisterResponse;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.registration.RegistrationActivity;
import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;

import d.a.a_2;

import java.util.ArrayList;

import rx.i_2;
import rx.schedulers.Schedulers;

public class RegisterActivity extends d_2 {

    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    /**
     * Set only by a successful Facebook profile load. When present, its bio goes into the request
     * and it is passed on to RegistrationActivity.
     */
    private FacebookData facebookData;

    @Bind(R.id.register_email)
    EditText email;
    @Bind(R.id.register_password)
    EditText password;

    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.register_accept_tos)
    CheckBox tos;

    /**
     * Injected by the view binder; validateInput rejects passwords shorter than this.
     */
    @BindInt(R.integer.password_minimum_length)
    int passwordMinimumLength;

    @Override
    public void onStart() {
        super.onStart();

        final i tracker = ((App) getApplication()).getTracker();
        tracker.a("Register");
        tracker.a(new f.c_2().a());

        // Registered here and cleared in onStop, so Facebook results only reach a started
        // activity.
        FacebookManager.getInstance().setLoginListener(new FacebookManager.LoginListener() {

            @Override
            public void onLoginResult(final boolean success, final FacebookManager facebookManager) {
                if (success) {
                    a_2.a("Facebook connected");
                    final FacebookManager.ProfileListener profileListener = new FacebookManager.ProfileListener() {
                        @Override
                        public void onProfileLoaded(final FacebookData data) {
                            if (email != null) {
                                // Fills the email field with the profile's id; the null check
                                // covers views cleared by unbind.
                                email.setText(data.id);
                            }
                            facebookData = data;
                            // Logs out of Facebook right after copying the profile, keeping only
                            // the data needed for this registration.
                            facebookManager.logOut();
                        }
                    };

                    facebookManager.loadProfile(profileListener);
                } else {
                    showSnackbar(getString(R.string.registration_facebook_error));
                }
            }
        });

    }

    @Override
    public void onStop() {
        FacebookManager.getInstance().setLoginListener(null);
        super.onStop();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        ButterKnife.bind(this);
        SyncManager.getInstance().clear();

        // Runs in onCreate, so it happens before onStart calls getInstance to attach the listener.
        FacebookManager.initialize();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards each result to the Facebook callback manager, so the logIn started in
        // onFacebookClicked can reach the listener set in onStart.
        FacebookManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.register_register)
    void onRegisterClicked() {
        if (validateInput()) {
            submitRegistration();
        }
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.register_tos_link)
    void onTosClicked() {
        startActivity(HelpActivity.createIntent(this, true, 2));
    }

    private void submitRegistration() {
        // Uses the three-argument request with the Facebook bio when profile data was loaded;
        // otherwise only email and password are sent.
        final RegisterRequest registerRequest = facebookData == null
                ? new RegisterRequest(email.getText().toString(), password.getText().toString())
                : new RegisterRequest(email.getText().toString(), password.getText().toString(), facebookData.bio);

        ApiClient.getInstance().getService().prereg(registerRequest)
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new i_2<RegisterResponse>() {

                    @Override
                    public void onNext(final RegisterResponse registerResponse) {
                        handleResponse(registerResponse);
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // Any failure of the call shows the general registration error.
                        a_2.a(throwable, "Failed to register");
                        showSnackbar(getString(R.string.registration_error_general));
                    }

                    public void handleResponse(final RegisterResponse response) {
                        // Credentials and token are stored before leaving, because
                        // goToRegistration finishes this activity. Otherwise the response's own
                        // error message is shown if present, or else the general one.
                        if (response.isSuccessful()) {
                            final PushTokenHolder pushTokenHolder = PushTokenHolder.getInstance();
                            pushTokenHolder.setPassword(password.getText().toString());
                            pushTokenHolder.setEmail(email.getText().toString());
                            pushTokenHolder.setToken(response.token);

                            a_2.a("PreRegistration is successful");

                            goToRegistration();
                        } else if (response.getErrorMessage() != null) {
                            showSnackbar(response.getErrorMessage());
                        } else {
                            showSnackbar(getString(R.string.registration_error_general));
                        }
                    }
                });

    }

    /**
     * Starts RegistrationActivity with facebookData, which may be null, and then finishes, so Back
     * does not return here.
     */
    private void goToRegistration() {
        final Intent intent = RegistrationActivity.createIntent(this, facebookData);
        startActivity(intent);
        App.onActivityReplaced(this);
        finish();
    }

    private boolean validateInput() {
        String error = null;
        // Checks stop at the first failure. If the minimum were 8, a 6-character password would
        // report the length error even with the terms unchecked. The email field is not checked
        // here.
        if (password.getText().length() < passwordMinimumLength) {
            error = getString(R.string.registration_too_short_password);
        } else if (!tos.isChecked()) {
            error = getString(R.string.registration_accept_tos);
        }
        boolean result = false;
        if (error != null) {
            showSnackbar(error);
        } else {
            result = true;
        }
        return result;
    }

    void showSnackbar(final String errorMessage) {
        Snackbar.a(coordinatorLayout, errorMessage, 0).a();
    }

    @OnClick(R.id.register_facebook)
    void onFacebookClicked() {
        // Asks for email, about-me, birthday and location permissions; the outcome returns through
        // onActivityResult to the listener set in onStart.
        final ArrayList<String> permissions = new ArrayList<String>();
        permissions.add("email");
        permissions.add("user_about_me");
        permissions.add("user_birthday");
        permissions.add("user_location");

        FacebookManager.getInstance().logIn(this, permissions);
    }
}
