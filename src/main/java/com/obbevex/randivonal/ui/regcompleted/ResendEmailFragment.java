/*
 * Lets the user ask the server to resend the account activation email to the address in the field,
 * which starts out as the stored registration email. A send click or any keyboard action runs the
 * empty check and then resendActivationEmail. An errcode "1" reply instead starts autoLogin, which
 * logs in with the stored registration credentials and opens NavigationActivity on success. Both
 * requests run on the io scheduler and report on the main thread. Their subscriptions share one
 * CompositeSubscription, which onStop clears so late replies are dropped.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.ResendActivateRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.google.android.material.snackbar.Snackbar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public class ResendEmailFragment extends Fragment {

    /**
     * Created in onCreateView and only cleared, never unsubscribed, in onStop, so it still accepts
     * new requests when the fragment is started again.
     */
    private CompositeSubscription subscriptions;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.register_resend_email)
    EditText email;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.resend_email_fragment, container, false);
        unbinder = ButterKnife.bind(this, layout);
        email.setText(AppPreferences.getInstance().getRegEmail());
        // Any editor action, whatever its actionId, sends the request. Returning true consumes the
        // event, so the keyboard does not act on it further.
        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSendClicked();
                return true;
            }
        });
        subscriptions = new CompositeSubscription();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the email and coordinatorLayout fields and removes the click listeners set by the
        // generated binding.
        unbinder.unbind();
    }

    /**
     * Only checks that the text is non-empty, so a single space counts as an email.
     */
    public boolean hasEmail() {
        return email.getText().length() != 0;
    }

    private void resendActivationEmail() {
        // The text is read once here, so edits made while the request is running do not change
        // what was sent.
        String emailText = email.getText().toString();
        subscriptions.add(ApiProvider.getInstance().getApi().resendActivation(new ResendActivateRequest(emailText)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parsing failures show the same generic resend error as a
                        // rejected request.
                        Timber.e(throwable, "Failed to resend activation email");
                        showSnackbar(getString(R.string.register_resend_error));
                    }

                    @Override
                    public void onNext(BasicResponse response) {
                        // Error code "1" means the account can be logged in right away
                        if("1".equals(response.errcode)) {
                            autoLogin();
                        } else if (response.isSuccessful()) {
                            Toast.makeText(requireContext().getApplicationContext(), "Email küldés sikeres", Toast.LENGTH_SHORT).show();
                        } else {
                            showSnackbar(getString(R.string.register_resend_error));
                        }
                    }
                }));
    }

    private void autoLogin() {
        // Logs in with the email, password and getTokenSent value stored during registration, not
        // with the field's text. A different address typed here therefore still logs in the
        // registered account.
        subscriptions.add(ApiProvider.getInstance().getApi().login(LoginRequest.withEmail( AppPreferences.getInstance().getRegEmail(),
                AppPreferences.getInstance().getPassword(),AppPreferences.getInstance().getTokenSent())).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.w(throwable, "Failed to login");
                        showSnackbar(getString(R.string.login_general_login_error));
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        if (response.isSuccessful()) {
                            AppPreferences prefs = AppPreferences.getInstance();
                            // Both tokens are saved before the tables are emptied and
                            // NavigationActivity is started, so they are already in place when
                            // that screen opens.
                            prefs.setAutologin(response.getAutologinToken());
                            prefs.setToken(response.getToken());
                            Profile.deleteAll();
                            Mate.deleteAll();
                            Photo.deleteAll();

                            startActivity(NavigationActivity.createLoginIntent(requireContext(), null, null));
                            // Finishes the host activity so going back from NavigationActivity
                            // does not return to this screen.
                            getActivity().finish();
                        } else {
                            // The server's own message is shown here, unlike the fixed string used
                            // for network failures.
                            showSnackbar(response.getErrorMessage());
                        }
                    }
                }));
    }

    @OnClick(R.id.register_resend_resend)
    void onSendClicked() {
        if (hasEmail()) {
            resendActivationEmail();
        } else {
            showSnackbar(getString(R.string.register_resend_validation_error));
        }
    }

    @OnClick(R.id.register_left_arrow)
    void onBackArrowClicked() {
        getActivity().onBackPressed();
    }

    void showSnackbar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onStop() {
        // clear unsubscribes pending requests, so their callbacks, which use views and
        // requireContext, do not run after the stop. The composite stays usable for later sends.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
        super.onStop();
    }
}
