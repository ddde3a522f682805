/*
 * Shows the confirmation screen after a registration made with a social account, and on the next
 * button logs in with the stored social token, loads the profile and opens NavigationActivity.
 * onNextClicked shows progress and calls loginWithSocialAccount, which builds a Google or Facebook
 * login request from the social type saved in AppPreferences. It hands that request to
 * loginAndLoadProfile, which stores the returned tokens, fetches the profile, writes it to Profile
 * and Mate, starts a photo refresh and finishes the activity. Either end of the login chain resets
 * the button through hideProgress.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.PhotoProperty;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.dd.processbutton.iml.ActionProcessButton;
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

public class ActivateSocialRegFragment extends Fragment {
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.activate_reg_next)
    ActionProcessButton nextButton;

    private Unbinder unbinder;
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activate_reg_fragment_social, container, false);
        // Binding must happen before nextButton is configured below. The Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Login requests are added here so that onStop can cancel them. The photo refresh from
        // loadPhotos is not added.
        subscriptions = new CompositeSubscription();

        final TextView description = (TextView) view.findViewById(R.id.register_activate_desc);
        description.setText(getString(R.string.register_sucessful_social_description));

        nextButton.setMode(ActionProcessButton.Mode.ENDLESS);
        nextButton.setColorScheme(ContextCompat.getColor(requireContext(), R.color.button_green), ContextCompat.getColor(requireContext(), R.color.dark_red), ContextCompat.getColor(requireContext(), android.R.color.white), ContextCompat.getColor(requireContext(), R.color.button_green));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, nextButton and coordinatorLayout are null, so no callback may use them.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        // The button is reset only when a login is pending, because clear cancels it before its
        // callbacks could call hideProgress. clear leaves the composite usable for later requests.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
            hideProgress();
        }
        super.onStop();
    }

    @OnClick(R.id.activate_reg_next)
    void onNextClicked() {
        // Progress is shown before the request starts, which disables the button so a second tap
        // cannot start a second login.
        showProgress();
        loginWithSocialAccount();
    }

    private void showProgress() {
        nextButton.setEnabled(false);
        nextButton.setProgress(1);
    }

    private void hideProgress() {
        nextButton.setEnabled(true);
        nextButton.setProgress(100);
    }

    void showSnackbar(String errorMessage) {
        Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    void loginWithSocialAccount() {
        RandivonalApi api = ApiProvider.getInstance().getApi();

        // social type 1 is Google, anything else Facebook
        final Observable<LoginResponse> loginObservable;
        // Both login variants send the same stored social token and getTokenSent value. Only the
        // request builder differs.
        if (AppPreferences.getInstance().getRegSocialType() == 1) {
            loginObservable = api.login(LoginRequest.withGoogle(AppPreferences.getInstance().getRegSocialToken(), AppPreferences.getInstance().getTokenSent()));
        } else {
            loginObservable = api.login(LoginRequest.withFacebook(AppPreferences.getInstance().getRegSocialToken(), AppPreferences.getInstance().getTokenSent()));
        }

        loginAndLoadProfile(api, loginObservable);
    }

    private void loginAndLoadProfile(final RandivonalApi api, Observable<LoginResponse> loginObservable) {
        // The profile is requested only after a successful login, once the new tokens are saved to
        // AppPreferences. A failed login becomes a LoginException with the server's message.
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
                           // A LoginException carries a server message to show. Other errors, such
                           // as network failures, get the generic login error text.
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
                           // The button is reset before the null check, so it is re-enabled even
                           // when no profile arrives.
                           hideProgress();

                           if (myProfileResponse != null) {
                               final Profile profile = Profile.load();
                               // A failure to store the profile is only logged, and the analytics
                               // properties are then skipped, but Mate is still updated and
                               // navigation still happens.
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
                               // The photo request is not added to subscriptions and is not
                               // awaited, so it keeps running after the activity finishes below.
                               loadPhotos();

                               // navigate to next screen
                               startActivity(NavigationActivity.createLoginIntent(requireContext(), null, null));
                               getActivity().finish();
                           }
                       }
                   }
                ));
    }

    private void loadPhotos() {
        // materialize wraps errors as notifications, so the bare subscribe at the end has no error
        // to rethrow. Errors are handled by the side effects below.
        ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A token that is still expired after the retry transformer restarts the
                        // app at the welcome screen. Any other failure is only logged.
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
                        // deleteAll runs for every response before its contents are read,
                        // including a response where hasPhotos is false.
                        Photo.deleteAll();

                        if (allPhotoResponse.hasPhotos()) {
                            for (Map.Entry<Integer, PhotoProperty> entry : allPhotoResponse.getOriginalPhotos().entrySet()) {
                                Integer id = entry.getKey();
                                PhotoProperty photoProperty = entry.getValue();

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
