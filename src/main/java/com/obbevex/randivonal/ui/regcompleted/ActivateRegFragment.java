/*
 * Shows the screen where a user enters the four-digit code sent after an email registration, then
 * activates the account, logs in and loads the profile as one chain. A button click or an editor
 * action on the code field calls onActivateClicked, which checks that four cells are filled before
 * submitActivation sends the code. A successful reply, or error code "1", leads to
 * loginAfterActivation, which logs in with the registration email and password from
 * AppPreferences. loginAndLoadProfile then stores the returned tokens, fetches the profile, writes
 * it to Profile and Mate, starts a photo refresh and opens NavigationActivity. The activate button
 * shows progress from showProgress until hideProgress runs at an end of the chain.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.ActivateRequest;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.PhotoProperty;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.LoginActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.dd.processbutton.iml.ActionProcessButton;
import com.github.glomadrian.codeinputlib.CodeInput;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.Map;

import javax.security.auth.login.LoginException;

import rx.schedulers.Schedulers;

public class ActivateRegFragment extends Fragment {
    /**
     * The code widget reports one Character per cell, and the counting and building steps below
     * treat a null cell as empty.
     */
    @BindView(R.id.activate_reg_code)
    CodeInput regCode;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.activate_reg_activate)
    ActionProcessButton activate;

    private Unbinder unbinder;
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activate_reg_fragment, container, false);
        // Binding must happen before regCode and activate are used below. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // All activation and login requests are added here so that onStop can cancel them together.
        // loadPhotos is never added, so the photo refresh keeps running after onStop.
        subscriptions = new CompositeSubscription();

        final TextView description = (TextView) view.findViewById(R.id.register_activate_desc);
        // The description's placeholder is filled with the email saved during registration.
        description.setText(getString(R.string.register_sucessful_description, AppPreferences.getInstance().getRegEmail()));

        // An editor action, such as the keyboard's done key, runs the same check as a button
        // click. Returning true marks the action as handled.
        regCode.setOnActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onActivateClicked();
                return true;
            }
        });

        // The button moves between progress value 1, set in showProgress, and 100, set in
        // hideProgress, while a request is pending.
        activate.setMode(ActionProcessButton.Mode.ENDLESS);
        activate.setColorScheme(ContextCompat.getColor(requireContext(), R.color.button_green), ContextCompat.getColor(requireContext(), R.color.dark_red), ContextCompat.getColor(requireContext(), android.R.color.white), ContextCompat.getColor(requireContext(), R.color.button_green));

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound view fields and removes the click listeners, so no code may touch
        // regCode, activate or coordinatorLayout after this point.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        // The button is reset only when requests are pending, because clear cancels them before
        // their own callbacks could call hideProgress. Unlike unsubscribe, clear leaves the
        // composite usable for requests added after the fragment starts again.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
            hideProgress();
        }
        super.onStop();
    }

    @OnClick(R.id.activate_reg_activate)
    void onActivateClicked() {
        if (isCodeComplete()) {
            submitActivation();
        } else {
            showSnackbar(getString(R.string.register_activation_validation_error));
        }
    }

    @OnClick(R.id.activate_reg_resend)
    void onResendClicked() {
        // ResendEmailFragment is swapped into the same container that RegCompletedActivity fills
        // with this fragment.
        FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.register_complete_fragment_container, new ResendEmailFragment());
    }

    /**
     * Returns true only when exactly four cells hold a character. For example, a code read as [1,
     * 2, null, 4] counts 3 and fails, so the validation snackbar is shown instead.
     */
    private boolean isCodeComplete() {
        final int enteredDigits = countEnteredDigits(regCode.getCode());
        return enteredDigits == 4;
    }

    private int countEnteredDigits(Character[] code) {
        int enteredDigits = 0;
        for (int i = 0; i < code.length; i++) {
            if (code[i] != null) {
                enteredDigits += 1;
            }
        }
        return enteredDigits;
    }

    private void submitActivation() {
        showProgress();

        // Null cells are skipped, so once isCodeComplete has passed, the string holds the four
        // entered characters in cell order. The capacity 4 is only the initial buffer size.
        final StringBuilder code = new StringBuilder(4);

        final Character[] rawCode = regCode.getCode();
        for (int i = 0; i < rawCode.length; i++) {
            if (rawCode[i] != null) {
                code.append(rawCode[i].charValue());
            }
        }

        final RandivonalApi api = ApiProvider.getInstance().getApi();
        Observable<BasicResponse> activationObservable = api
                .activateRegistration(new ActivateRequest(code.toString()));
        // The request is added to subscriptions so onStop can cancel it. The network call runs on
        // the io scheduler, and the callbacks run on the main thread, where they touch views.
        subscriptions.add(activationObservable
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Failed to activate registration");
                Toast.makeText(
                        getActivity(),
                        getString(R.string.register_activation_error),
                        Toast.LENGTH_LONG
                ).show();
                // On a transport or parsing failure, the user is sent to LoginActivity, and the
                // toast shown just before explains why.
                startActivity(LoginActivity.createLoginIntent(requireContext()));
                hideProgress();
            }

            @Override
            public void onNext(BasicResponse basicResponse) {
                // error code "1" is also treated as an activated registration
                if (basicResponse.isSuccessful() || "1".equals(basicResponse.errcode)) {
                    // Progress stays visible here, because the login chain started by this call
                    // hides it when it ends.
                    loginAfterActivation();
                } else {
                    showSnackbar(basicResponse.getErrorMessage());
                    hideProgress();
                }
            }
        }));
    }

    private void showProgress() {
        activate.setEnabled(false);
        activate.setProgress(1);
    }

    private void hideProgress() {
        activate.setEnabled(true);
        activate.setProgress(100);
    }

    void showSnackbar(String errorMessage) {
        Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    void loginAfterActivation() {
        RandivonalApi api = ApiProvider.getInstance().getApi();
        // The credentials are the email and password stored during registration, sent together
        // with the getTokenSent value.
        Observable<LoginResponse> loginObservable = api.login(LoginRequest.withEmail(AppPreferences.getInstance().getRegEmail(), AppPreferences.getInstance().getPassword(), AppPreferences.getInstance().getTokenSent()));
        loginAndLoadProfile(api, loginObservable);
    }

    private void loginAndLoadProfile(final RandivonalApi api, Observable<LoginResponse> loginObservable) {
        // flatMap runs the profile request only after a successful login, once the new tokens are
        // written to AppPreferences. A failed login becomes a LoginException that carries the
        // server's message, and that message reaches onError below.
        subscriptions.add(loginObservable.flatMap(new Func1<LoginResponse, Observable<MyProfileResponse>>() {
            @Override
            public Observable<MyProfileResponse> call(LoginResponse loginResponse) {
                if (loginResponse.isSuccessful()) {
                    final AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.setAutologin(loginResponse.getAutologinToken());
                    appPreferences.setToken(loginResponse.getToken());
                    appPreferences.setDiscountCode(loginResponse.getDiscountCode());
                    return api.getMyProfile(new MyProfileRequest());
                } else {
                    return Observable.error(new LoginException(loginResponse.getErrorMessage()));
                }
            }
        })
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MyProfileResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Timber.d(e, "Failed to login");
                // Only a LoginException carries a server message to show. Any other error, such as
                // a network failure, gets the generic login error text.
                if (e instanceof LoginException) {
                    final LoginException loginException = (LoginException) e;
                    showSnackbar(loginException.getMessage());
                } else {
                    showSnackbar(getString(R.string.login_general_login_error));
                }
                hideProgress();
            }

            @Override
            public void onNext(MyProfileResponse myProfileResponse) {
                // hideProgress runs before the null check, so the button is reset even when no
                // profile arrives.
                hideProgress();

                if (myProfileResponse != null) {
                    final Profile profile = Profile.load();
                    // A failure to store the profile is only logged, so Mate is still updated and
                    // navigation still happens. The analytics properties are set only when
                    // copyFrom returns without an SQLException.
                    try {
                        profile.copyFrom(myProfileResponse.getUserparams());

                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty("subscription", String.valueOf(profile.isSubscribed));
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty("gender", String.valueOf(profile.sex));

                    } catch (SQLException e) {
                        Timber.e(e, "Failed to store profile");
                    }

                    final Mate mate = Mate.loadFirst();
                    try {
                        mate.updateFromUserparams(myProfileResponse.getUserparams());
                    } catch (SQLException e) {
                        Timber.e(e, "Failed to store mate");
                    }
                    // loadPhotos is started but not awaited, so navigation happens before the
                    // photo list arrives.
                    loadPhotos();

                    // navigate to next screen
                    startActivity(NavigationActivity.createLoginIntent(requireContext(), null, null));
                    // Finishing the hosting activity takes it out of the task, so pressing back in
                    // NavigationActivity does not return to the registration screens.
                    getActivity().finish();
                }
            }
        }));
    }

    private void loadPhotos() {
        // The request is wrapped by the token expiry transformer. materialize turns any error into
        // a notification, so the bare subscribe at the end does not fail for lack of an error
        // handler, and the side effects below handle errors instead.
        ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // An error that still reports an expired token after the transformer
                        // restarts the app at the welcome screen. Any other error is only logged.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get profile data");
                        }
                    }
                })
                .doOnNext(new Action1<AllPhotoResponse>() {
                    @Override
                    public void call(AllPhotoResponse allPhotoResponse) {
                        // deleteAll is called for every response, before the response is read,
                        // even when hasPhotos is false.
                        Photo.deleteAll();

                        if (allPhotoResponse.hasPhotos()) {
                            for (Map.Entry<Integer, PhotoProperty> entry : allPhotoResponse.getOriginalPhotos().entrySet()) {
                                Integer id = entry.getKey();
                                PhotoProperty photoProperty = entry.getValue();

                                // Each map entry gives the photo id as its key, and its path and
                                // the three flags as its value.
                                new Photo(
                                        id,
                                        photoProperty.keppath,
                                        photoProperty.aktiv,
                                        photoProperty.publikus,
                                        photoProperty.valasztott
                                );
                            }
                        }
                    }
                })
                .materialize().subscribe();
    }
}
