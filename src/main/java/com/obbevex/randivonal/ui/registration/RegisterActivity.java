/*
 * Registration screen with three ways to start: email and password, Facebook, or Google. Each path
 * sets the shared googleToken and socialData fields, then calls startRegistration and preRegister.
 * preRegister picks the request type from those fields. On success it stores the credentials in
 * AppPreferences and replaces this screen with RegistrationFlowActivity, passing socialData along.
 * The Facebook login listener is registered in onStart and removed in onStop, and Google sign-in
 * results return through onActivityResult.
 */
package com.obbevex.randivonal.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.FacebookLoginManager;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.RegisterRequest;
import com.obbevex.randivonal.bo.response.RegisterResponse;
import com.obbevex.randivonal.condition.UserInfo;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.register_email)
    EditText email;
    @BindView(R.id.register_password)
    EditText password;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.text_registration_accept_terms)
    TextView acceptTermsText;
    @BindInt(R.integer.password_minimum_length)
    int passwordMinimumLength;

    /**
     * Empty means no Google sign-in. A non-empty value makes preRegister build a Google request,
     * even when socialData is also set.
     */
    private String googleToken = "";
    /**
     * Null means email registration. Otherwise it holds a Facebook profile, or a UserInfo built
     * from the Google token that goes to RegistrationFlowActivity.
     */
    private UserInfo socialData;

    private void handleFacebookLogin(boolean isUserLoggedIn, FacebookLoginManager facebookContext) {
        if (isUserLoggedIn) {
            // Runs only after Facebook reports a logged-in user. The profile is fetched with photo
            // size limits read from dimension resources.
            facebookContext.fetchProfile(facebookProfile -> onFacebookProfileLoaded(facebookContext, facebookProfile),
                    getResources().getDimensionPixelSize(R.dimen.photo_width),
                    getResources().getDimensionPixelSize(R.dimen.photo_height));
        } else {
            showError(getString(R.string.registration_facebook_error));
        }
    }

    private void onFacebookProfileLoaded(FacebookLoginManager facebookContext, UserInfo user) {
        // Clears any earlier Google token so that preRegister takes the Facebook branch.
        googleToken = "";
        socialData = user;
        // Logs out of Facebook once the profile is in hand. Registration from here on uses only
        // the copied UserInfo.
        facebookContext.logOut();
        startRegistration();
    }

    private void startRegistration() {
        // Always passes true, so the flow is started with the newsletter option on.
        preRegister(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        setupTermsText();
        // Resets the shared user data that RegistrationFlowActivity later reads, so a previous
        // attempt leaves nothing behind.
        UserDataHolder.getInstance().resetUserData();
        // Must run before onStart calls FacebookLoginManager.getInstance.
        FacebookLoginManager.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Register", null);
        FacebookLoginManager.getInstance().setLoginListener((isUserLoggedIn, facebookContext) ->
                handleFacebookLogin(isUserLoggedIn, facebookContext));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first; that is how a Facebook login's
        // outcome reaches the listener set in onStart.
        FacebookLoginManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in started in onGoogleRegClicked
        if (requestCode == 4235) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. The catch
                // below only logs it, so no registration starts.
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                googleToken = account.getIdToken();
                startRegistration();
            } catch (com.google.android.gms.common.api.ApiException e) {
                Timber.e(e, "signIn failed. code: %d", e.getStatusCode());
            }
        }
    }

    @Override
    public void onStop() {
        // Dropping the listener keeps Facebook callbacks from reaching a stopped activity.
        FacebookLoginManager.getInstance().setLoginListener(null);
        super.onStop();
    }

    private void setupTermsText() {
        String text = getString(R.string.registration_accept_terms);
        final String tosText = getString(R.string.registration_accept_terms_link_tos);
        final String privacyText = getString(R.string.registration_accept_terms_link_privacy);
        ClickableSpan tosTextClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(HelpActivity.createTabIntent(RegisterActivity.this, true, 2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.dark_red));
            }
        };
        ClickableSpan privacyTextClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(HelpActivity.createTabIntent(RegisterActivity.this, true, 3));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.dark_red));
            }
        };
        SpannableString clickableTermsText = new SpannableString(text);
        // Each span runs from the first occurrence of the link text to the end of its last
        // occurrence. If the text appears once, the span covers exactly that text.
        clickableTermsText.setSpan(tosTextClickable, text.indexOf(tosText), text.lastIndexOf(tosText) + tosText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clickableTermsText.setSpan(privacyTextClickable, text.indexOf(privacyText),
                text.lastIndexOf(privacyText) + privacyText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        acceptTermsText.setText(clickableTermsText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        acceptTermsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void preRegister(boolean newsletter) {
        RegisterRequest request;
        // Both fields empty means a plain email and password request built from the two input
        // fields.
        if (socialData == null && googleToken.isEmpty()) {
            request = RegisterRequest.getNormalRegistrationRequest(email.getText().toString(), password.getText().toString());
        } else if (!googleToken.isEmpty()) {
            request = RegisterRequest.getGoogleRegistrationRequest(googleToken);
            if (socialData == null) {
                UserInfo.UserInfoBuilder builder = new UserInfo.UserInfoBuilder();
                // The Google token is stored in the email field and 1 in the age field. On
                // success, setRegSocialToken therefore gets the token and setRegSocialType gets 1.
                builder.withEmail(googleToken);
                builder.withAge(1);
                socialData = builder.build();
            }
        } else {
            // Facebook branch: socialData is non-null and googleToken is empty, and the profile's
            // email is sent.
            request = RegisterRequest.getFacebookRegistrationRequest(socialData.email);
        }
        // The subscription is not kept, so it is not cancelled when the activity stops.
        ApiProvider.getInstance().getApi().prereg(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RegisterResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Failed to register");
                        showError(getString(R.string.registration_error_general));
                    }

                    @Override
                    public void onNext(RegisterResponse response) {
                        if (response.isSuccessful()) {
                            AppPreferences prefs = AppPreferences.getInstance();
                            // The field values are stored for every branch, including social ones
                            // where the fields may be empty.
                            prefs.setPassword(password.getText().toString());
                            prefs.setRegEmail(email.getText().toString());
                            prefs.setToken(response.token);
                            if (socialData != null) {
                                prefs.setRegSocialToken(socialData.email);
                                // For a Facebook profile these store its email and age. For Google
                                // they store the token and 1 set above.
                                prefs.setRegSocialType(socialData.getAge());
                            }
                            Timber.d("PreRegistration is successful");
                            goToRegistrationFlow(newsletter);
                        } else {
                            // Prefers the server's message and falls back to the generic error
                            // when none is given.
                            if (response.getErrorMessage() != null) {
                                showError(response.getErrorMessage());
                            } else {
                                showError(getString(R.string.registration_error_general));
                            }
                        }
                    }
                });
    }

    void showError(String errorMessage) {
        Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @OnClick({R.id.register_register})
    void onRegisterClicked() {
        // Only the password length is checked here; the email text goes to the server unchecked.
        if (validatePassword()) {
            // Clears both social fields so that preRegister builds a plain email request.
            googleToken = "";
            socialData = null;
            startRegistration();
        }
    }

    @OnClick(R.id.register_facebook)
    void onFacebookClicked() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("user_birthday");
        permissions.add("user_location");
        // The profile arrives later through the login listener and handleFacebookLogin, not as a
        // return value.
        FacebookLoginManager.getInstance().loginWithPermissions(this, permissions);
    }


    @OnClick(R.id.register_google)
    void onGoogleRegClicked() {
        // Cleared so that preRegister creates a new UserInfo from the Google token.
        socialData = null;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // A cached account that has an ID token skips the sign-in screen and registers at once.
        if (account != null && account.getIdToken() != null) {
            googleToken = account.getIdToken();
            startRegistration();
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // This request code must match the one checked in onActivityResult.
            startActivityForResult(signInIntent, 4235);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    private void goToRegistrationFlow(boolean newsletter) {
        // newsletter and socialData travel as extras. The new intent's clear-task flags, together
        // with finish, remove this screen from the back stack.
        startActivity(RegistrationFlowActivity.createSocialIntent(this, socialData, newsletter));
        App.hideKeyboardFromActivity(this);
        finish();
    }

    private boolean validatePassword() {
        // A password exactly passwordMinimumLength characters long passes; one character shorter
        // is rejected with an error.
        if (password.getText().length() < passwordMinimumLength) {
            showError(getString(R.string.registration_too_short_password));
            return false;
        }
        return true;
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        onBackPressed();
    }
}
