/*
 * Lets a user sign in with email and password, Google or Facebook, and then sends them to the
 * right screen. Every path builds a login Observable and hands it to subscribeLogin. That method
 * runs the call on an IO thread, stores tokens and credentials through handleLoginResponse and
 * fetches the user's own profile. Back on the main thread it opens the registration,
 * registration-completed or navigation screen. The last LoginResponse is kept in a field because
 * the navigation intent needs its message after the chain has moved on to the profile. Google
 * results come back through onActivityResult with request code 3242, and Facebook results come
 * through a listener that is registered only between onStart and onStop.
 */
package com.obbevex.randivonal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.FacebookLoginManager;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.ForgotPassRequest;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.PhotoProperty;
import com.obbevex.randivonal.condition.UserInfo;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.regcompleted.RegCompletedActivity;
import com.obbevex.randivonal.ui.registration.RegistrationFlowActivity;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.Map;

import javax.security.auth.login.LoginException;

import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

	@BindView(R.id.login_email) EditText email;
	@BindView(R.id.login_password) EditText password;
	@BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
	@BindView(R.id.login_login) ActionProcessButton loginButton;

	/**
	 * Set by handleLoginResponse on every attempt and read in onNext to pass the login message
	 * title and text to the navigation screen.
	 */
	private LoginResponse loginResponse;

	/**
	 * On success, saves the autologin and session tokens, the typed email and password, the
	 * discount code and the test-group flag. For social logins it also saves the social token and
	 * the age value, then chains to the profile request. On failure, the server's error message
	 * becomes a LoginException so onError can show it word for word.
	 */
	private Observable<MyProfileResponse> handleLoginResponse(UserInfo user, RandivonalApi api, LoginResponse loginResponse) {
		this.loginResponse = loginResponse;
		if (loginResponse.isSuccessful()) {
			AppPreferences preferences = AppPreferences.getInstance();
			preferences.setAutologin(loginResponse.getAutologinToken());
			preferences.setToken(loginResponse.getToken());
			preferences.setRegEmail(email.getText().toString());
			preferences.setPassword(password.getText().toString());
			preferences.setDiscountCode(loginResponse.getDiscountCode());
			preferences.setTestGroup(loginResponse.isTestGroup());
			if (user != null) {
				// For Google and Facebook logins, the UserInfo email slot holds the provider's ID
				// or access token, not an address.
				preferences.setRegSocialToken(user.email);
				preferences.setRegSocialType(user.getAge());
			}
			return api.getMyProfile(new MyProfileRequest());
		} else {
			return Observable.error(new LoginException(loginResponse.getErrorMessage()));
		}
	}

	/**
	 * Sets the input type and the end icon; on API 17 and up the relative variant is applied as
	 * well, so the icon sits at the end in right-to-left layouts.
	 */
	private void setPasswordVisibility(int flag, int drawableRes) {
		password.setInputType(flag);
		password.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			password.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
		}
	}

	private void showLoginProgress() {
		// Disabling the button blocks repeated taps while a request runs; in ENDLESS mode a
		// progress of 1 shows the running animation.
		loginButton.setEnabled(false);
		loginButton.setProgress(1);
	}

	private void hideLoginProgress() {
		loginButton.setEnabled(true);
		// Progress 100 puts the button in its completed state, and re-enabling it lets the user
		// try again.
		loginButton.setProgress(100);
	}

	/**
	 * The email field is filled from the account so that handleLoginResponse stores it as the
	 * registration email. The ID token is sent to the server and also saved as the social token,
	 * with 1 passed as the age value.
	 */
	private void loginWithGoogle(GoogleSignInAccount account) {
		email.setText(account.getEmail());
		RandivonalApi api = ApiProvider.getInstance().getApi();
		Observable<LoginResponse> observable = api.login(
				LoginRequest.withGoogle(account.getIdToken(), AppPreferences.getInstance().getTokenSent()));
		UserInfo.UserInfoBuilder builder = new UserInfo.UserInfoBuilder();
		builder.withEmail(account.getIdToken());
		builder.withAge(1);
		subscribeLogin(api, observable, builder.build());
	}

	private void subscribeLogin(RandivonalApi api, Observable<LoginResponse> observable, UserInfo user) {
		// flatMap turns a successful login into the profile request, so onNext only ever receives
		// a profile response. subscribeOn runs both network calls off the main thread, and
		// observeOn brings the callbacks back to it.
		observable
				.flatMap(loginResponse -> handleLoginResponse(user, api, loginResponse))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MyProfileResponse>() {
					@Override
					public void onCompleted() { unsubscribe(); }

					@Override
					public void onError(Throwable e) {
						Timber.w(e, "Failed to login");
						// Only a LoginException carries a server-written message; network and
						// parsing errors get the generic text.
						if (e instanceof LoginException) {
							showSnackbar(e.getMessage());
						} else {
							showSnackbar(getString(R.string.login_general_login_error));
						}
						hideLoginProgress();
					}

					@Override
					public void onNext(MyProfileResponse myProfileResponse) {
						hideLoginProgress();
						if (myProfileResponse != null) {
							// If the account is not activated but the required fields are filled,
							// the registration-completed screen opens and login closes. If fields
							// are missing, the registration flow opens on top and this screen
							// stays on the back stack.
							if (myProfileResponse.isNotActivated()) {
								if (myProfileResponse.isRequiredFieldsFilled()) {
									startActivity(RegCompletedActivity.newIntent(LoginActivity.this, user != null));
									finish();
								} else {
									startActivity(RegistrationFlowActivity.createIntent(LoginActivity.this));
								}
							} else {
								// For an activated account, the profile and the first mate are
								// both updated from the same user params. A storage failure is
								// only logged, and login still continues.
								Profile profile = Profile.load();
								try {
									profile.copyFrom(myProfileResponse.getUserparams());

									// Add User Property
									FirebaseAnalytics.getInstance(LoginActivity.this).setUserProperty("subscription",
											String.valueOf(profile.isSubscribed));
									FirebaseAnalytics.getInstance(LoginActivity.this).setUserProperty("gender",
											String.valueOf(profile.sex));
								} catch (SQLException e) {
									Timber.e(e, "Failed to store profile");
								}
								Mate mate = Mate.loadFirst();
								try {
									mate.updateFromUserparams(myProfileResponse.getUserparams());
								} catch (SQLException e) {
									Timber.e(e, "Failed to store mate");
								}
								// The photo sync runs in the background, and navigation does not
								// wait for it.
								loadUserPhotos();
								startActivity(NavigationActivity.createLoginIntent(LoginActivity.this, loginResponse.getLoginMessageTitle(), loginResponse.getLoginMessageText()));
								finish();
							}
						} else {
							// Responded with null profile => assuming not activated
							startActivity(RegCompletedActivity.newIntent(LoginActivity.this, false));
							finish();
						}
					}
				});
	}

	public static Intent createLoginIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	/**
	 * Replaces the local photos with the server's list: all rows are deleted, then one Photo is
	 * created per slot from the original-photos map. Because deletion happens in doOnNext, a
	 * failed request leaves the stored photos untouched. materialize turns an error into a
	 * notification, so the bare subscribe() does not rethrow it. Before that, doOnError has either
	 * logged the error or, for an expired token, called App.restartToWelcome.
	 */
	private void loadUserPhotos() {

		ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest())
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.subscribeOn(Schedulers.io())
				.doOnError(throwable -> {
					if (LoginRetryHandler.isTokenExpired(throwable)) {
						App.restartToWelcome();
					} else {
						Timber.e(throwable, "Failed to get profile data");
					}
				})
				.doOnNext(allphotoResponse -> {
					Photo.deleteAll();
					if (allphotoResponse.hasPhotos()) {
						for (Map.Entry<Integer, PhotoProperty> entry : allphotoResponse.getOriginalPhotos().entrySet()) {
							int slot = entry.getKey();
							PhotoProperty photoProperty = entry.getValue();
							new Photo(slot, photoProperty.keppath, photoProperty.aktiv, photoProperty.publikus, photoProperty.valasztott);
						}
					}
				})
				.materialize().subscribe();
	}

	void showSnackbar(String text) {
		Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG).show();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every activity result is also forwarded to the Facebook callback manager, because the
		// Facebook flow returns here too.
		super.onActivityResult(requestCode, resultCode, data);

		// facebook login callback
		FacebookLoginManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);

		// Google sign-in result
		if (requestCode == 3242) {
			// 3242 is the request code used by onGoogleLoginClicked. getResult throws ApiException
			// when sign-in was cancelled or failed, and its status code is logged.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				loginWithGoogle(account);
			} catch (ApiException e) {
				Timber.w(e, "signIn failed. code: %d", e.getStatusCode());
				showSnackbar("A Google bejelentkezés sikertelen.");
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Fade animations replace the default transition when the user leaves with Back.
		overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out
		);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		ButterKnife.bind(this);

		// Runs before any Facebook button tap and before onStart registers the listener, both of
		// which use the manager.
		FacebookLoginManager.init();

		password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done action on the password field submits the form like the login
				// button; returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onNormalLoginClicked();
					return true;
				}
				return false;
			}
		});

		// Restores the visibility chosen before recreation: a saved type of plain TYPE_CLASS_TEXT
		// means shown, and anything else means hidden. On a fresh start, the layout's own input
		// type applies.
		if (savedInstanceState != null) {
			if (savedInstanceState.getInt("input_type") == InputType.TYPE_CLASS_TEXT) {
				setPasswordVisibility(InputType.TYPE_CLASS_TEXT, R.drawable.selector_password_visible);
			} else {
				setPasswordVisibility(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, R.drawable.selector_password_hidden);
			}
		}

		// ENDLESS mode makes any progress between 1 and 99 an open-ended animation, which matches
		// showLoginProgress.
		loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
		loginButton.setColorScheme(
				ContextCompat.getColor(this, R.color.button_green),
				ContextCompat.getColor(this, R.color.dark_red),
				ContextCompat.getColor(this, android.R.color.white),
				ContextCompat.getColor(this, R.color.button_green));
	}

	@OnClick(R.id.login_facebook)
	void onFacebookLoginClicked() {
		FacebookLoginManager.getInstance().loginWithEmail(this);
	}

	@OnClick(R.id.login_google)
	void onGoogleLoginClicked() {
		GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
		// Requesting an ID token with the web client ID is what gives the account an ID token to
		// send to the server.
		gsoBuilder.requestIdToken(getString(R.string.google_web_client_id));
		gsoBuilder.requestEmail();
		gsoBuilder.requestProfile();
		GoogleSignInOptions gso = gsoBuilder.build();
		GoogleSignInClient client = GoogleSignIn.getClient(this, gso);

		// Reuse an already signed-in Google account if there is one
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if (account != null) {
			loginWithGoogle(account);
		} else {
			// The result arrives in onActivityResult under the same code, 3242.
			startActivityForResult(client.getSignInIntent(), 3242);
		}
	}

	@OnClick(R.id.login_login)
	void onNormalLoginClicked() {
		showLoginProgress();
		RandivonalApi api = ApiProvider.getInstance().getApi();
		// The stored tokenSent value is sent with every login request; the null user means no
		// social token or age value is saved.
		Observable<LoginResponse> observable = api.login(LoginRequest.withEmail(email.getText().toString(), password.getText().toString(), AppPreferences.getInstance().getTokenSent()));
		subscribeLogin(api, observable, null);
	}

	@OnClick(R.id.login_lostpassword)
	void onPasswordLostClicked() {
		// Requests a password reset for whatever is in the email field. A refusal from the server
		// shows its errmessage, while a transport error shows the generic lost-password text.
		ApiProvider.getInstance().getApi().getPassword(new ForgotPassRequest(email.getText().toString()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BasicResponse>() {
					@Override
					public void onCompleted() {
						unsubscribe();
					}

					@Override
					public void onError(Throwable e) {
						Timber.e(e, "Failed to send forgot password");
						showSnackbar(getString(R.string.login_general_lostpass_error));
					}

					@Override
					public void onNext(BasicResponse basicResponse) {
						if (basicResponse.isSuccessful()) {
							Toast.makeText(getApplicationContext(), R.string.login_lost_password_sent_successful, Toast.LENGTH_SHORT).show();
						} else {
							showSnackbar(basicResponse.errmessage);
						}
					}
				});
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		// Saved so onCreate can restore password visibility after rotation or process recreation.
		outState.putInt("input_type", password.getInputType());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Login", null);

		// On success, the Facebook access token is sent as the login and saved as the social
		// token. logOut is called right after subscribing, because the token string has already
		// been copied into user.
		FacebookLoginManager.getInstance().setLoginListener(new FacebookLoginManager.LoginCallback() {
			@Override
			public void onResult(boolean success, FacebookLoginManager loginManager) {
				if (success) {
					Timber.d("Facebook connected");
					RandivonalApi api = ApiProvider.getInstance().getApi();
					UserInfo.UserInfoBuilder builder = new UserInfo.UserInfoBuilder();
					builder.withEmail(loginManager.getAccessToken());
					UserInfo user = builder.build();

					Observable<LoginResponse> observable = api.login(LoginRequest.withFacebook(user.email, AppPreferences.getInstance().getTokenSent()));
					subscribeLogin(api, observable, user);

					loginManager.logOut();
				}
				else {
					showSnackbar(getString(R.string.login_facebook_error));
				}
			}
		});
	}

	@Override
	protected void onStop() {
		// Clearing the listener stops the manager from calling back into a stopped activity.
		FacebookLoginManager.getInstance().setLoginListener(null);
		super.onStop();
	}

	@OnClick(R.id.login_password_visibility)
	void onVisibilityClicked() {
		// Toggles between plain text and the password variation; any type other than plain
		// TYPE_CLASS_TEXT counts as hidden.
		if (password.getInputType() == InputType.TYPE_CLASS_TEXT) {
			setPasswordVisibility(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, R.drawable.selector_password_hidden);
		} else {
			setPasswordVisibility(InputType.TYPE_CLASS_TEXT, R.drawable.selector_password_visible);
		}
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		password.setSelection(password.getText().length());
	}
}
