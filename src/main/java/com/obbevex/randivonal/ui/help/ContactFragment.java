/*
 * Help-screen form that collects an email, a help type, a subject and a body, and posts them as
 * feedback together with app version and device details. It can also open an email app prefilled
 * with the same details. onCreateView binds views, prefills the email from the stored profile and
 * hides each error label once its field is edited. The send button runs validateForm and then
 * sendFeedback, whose RxJava request runs on the IO scheduler and reports on the main thread;
 * onDestroyView cancels it before unbinding the views.
 */
package com.obbevex.randivonal.ui.help;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.FeedbackRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.ui.view.SelectDialog;
import com.google.android.material.snackbar.Snackbar;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.util.Arrays;
import java.util.Objects;

import rx.schedulers.Schedulers;

public class ContactFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.contact_email_address) AppCompatEditText email;
    @BindView(R.id.contact_help_type) TextView helpType;
    @BindView(R.id.contact_subject) EditText subject;
    @BindView(R.id.contact_body) EditText body;
    @BindView(R.id.contact_email_error) TextView emailError;
    @BindView(R.id.contact_help_type_error) TextView helpTypeError;
    @BindView(R.id.contact_body_error) TextView bodyError;
    @BindView(R.id.contact_subject_error) TextView subjectError;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.contact_scrollview) ScrollView scrollView;
    @BindView(R.id.contact_randi_id) TextView randiId;
    private Profile profile;
    /**
     * Set false in onCreateView when the stored profile has id 0; onEmailClicked then uses the
     * text variants that leave out the name and id.
     */
    private boolean hasProfile = true;
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private Subscription feedbackSubscription;

    private void showSnackbar(int messageResource) {
        Snackbar sb = Snackbar.make(coordinatorLayout, messageResource, Snackbar.LENGTH_LONG);
        sb.show();
    }

    /**
     * Resets every field except the email after a successful send. The help type tag stays set,
     * but validateForm still requires new help type text before the next send.
     */
    private void clearForm() {
        helpTypeError.setVisibility(View.GONE);
        helpType.setText("");
        subjectError.setVisibility(View.GONE);
        subject.setText("");
        bodyError.setVisibility(View.GONE);
        body.setText("");
        email.requestFocus();
    }

    private void scrollToView(final View view) {
        // Posted so it runs after pending layout, when getTop is current. It scrolls so the view's
        // top sits at mid-height: a top of 900 in a 600-pixel-high ScrollView scrolls to 600.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int y = view.getTop();
                int height = scrollView.getHeight();
                scrollView.smoothScrollTo(0, y - (height / 2));
            }
        });
    }

    /**
     * Returns the package's versionName, or logs and returns an empty string if the lookup fails;
     * the result goes into both the feedback request and the email text.
     */
    private String getAppVersion() {
        String version;
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Failed to get version number");
            version = "";
        }
        return version;
    }

    private String getDeviceInfo() {
        String apiVersion = String.valueOf(Build.VERSION.SDK_INT);
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // Slash-joined API level and build names: API level 30 gives a string starting "30/"
        // followed by the device, model and product names.
        return apiVersion + "/" + device + "/" + model + "/" + product;
    }

    private void hideKeyboard() {
        // requireNonNull throws if the fragment is detached; with no focused view there is no
        // window token, so the keyboard is left alone.
        View view = Objects.requireNonNull(getActivity()).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the error label on the first edit after validation showed it; the visibility check
     * avoids a setVisibility call on every later keystroke.
     */
    private void clearErrorOnChange(final EditText editText, final TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textView.getVisibility() != View.GONE)
                    textView.setVisibility(View.GONE);
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    private void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    private void sendFeedback() {
        // The tag is the 1-based Integer set in onHelpTypeClicked, which sets it together with the
        // help type text that validateForm requires before this runs.
        FeedbackRequest request = new FeedbackRequest(subject.getText().toString(),
                email.getText().toString(), body.getText().toString(), getAppVersion(), getDeviceInfo(), (Integer) helpType.getTag());
        feedbackSubscription = ApiProvider.getInstance()
                .getApi()
                .sendFeedback(request)
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired login sends the app back to the welcome screen instead of
                        // showing a send error.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to send email");
                            showSnackbar(R.string.help_contact_error_send_failed);
                        }
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        // Only a response flagged successful clears the form; any other reply
                        // shows the same snackbar as a failed request.
                        if (basicResponse.isSuccessful()) {
                            Toast.makeText(requireContext().getApplicationContext(), R.string.help_contact_successful, Toast.LENGTH_SHORT).show();
                            clearForm();
                            hideKeyboard();
                            scrollToTop();
                        } else {
                            showSnackbar(R.string.help_contact_error_send_failed);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_contact_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        profile = Profile.load();
        // A profile id of 0 means no stored user: the id line is hidden and the email field is
        // left empty for the user to fill.
        if (profile.id == 0L) {
            hasProfile = false;
            randiId.setVisibility(View.GONE);
        } else {
            randiId.setVisibility(View.VISIBLE);
            randiId.setText(getString(R.string.help_contact_randiazon_desc, profile.id));
            email.setText(profile.email);
        }
        clearErrorOnChange(email, emailError);
        clearErrorOnChange(body, bodyError);
        clearErrorOnChange(subject, subjectError);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding, so a reply that arrives later cannot call showSnackbar or
        // clearForm on fields that unbind has set to null.
        if (feedbackSubscription != null) {
            feedbackSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @OnClick(R.id.contact_help_type)
    void onHelpTypeClicked() {
        // The order of help_types decides the stored number: the first entry is stored as 1 and
        // the third as 3.
        String[] options = getResources().getStringArray(R.array.help_types);
        helpTypeError.setVisibility(View.GONE);
        final SelectDialog helpTypeDialog = new SelectDialog(requireContext(), getString(R.string.help_contact_type_title), Arrays.asList(options));
        helpTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                helpType.setText(((TextView) view).getText());
                // the help type is stored 1-based
                helpType.setTag(position + 1);
                helpTypeDialog.dismiss();
            }
        });
        helpTypeDialog.show();
    }

    @OnClick(R.id.contact_email)
    void onEmailClicked() {
        String subject;
        String body;
        // With a profile, the subject and body include its first name and id; otherwise the
        // no-user variants carry only the app version and device details.
        if (hasProfile) {
            subject = getString(R.string.help_contact_email_subject, profile.firstname, profile.id);
            body = getString(R.string.help_contact_email_body, profile.id, profile.firstname, getAppVersion(), getDeviceInfo());
        } else {
            subject = getString(R.string.help_contact_email_subject_no_user);
            body = getString(R.string.help_contact_email_body_no_user, getAppVersion(), getDeviceInfo());
        }
        // ACTION_SENDTO with a mailto URI targets only apps that handle email; the chooser lets
        // the user pick one.
        Intent send = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.help_contact_email), null));
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(send, getString(R.string.help_contact_email_intent_title)));
    }

    @OnClick(R.id.contact_send)
    void onSendClicked() {
        if (validateForm()) {
            sendFeedback();
        }
    }

    public boolean validateForm() {
        if (email.getText().length() < 5) {
            emailError.setVisibility(View.VISIBLE);
            scrollToView(emailError);
            return false;
        }
        if (helpType.getText().length() == 0) {
            helpTypeError.setVisibility(View.VISIBLE);
            scrollToView(helpTypeError);
            return false;
        }
        if (subject.length() == 0) {
            subjectError.setVisibility(View.VISIBLE);
            scrollToView(subjectError);
            return false;
        }
        if (body.length() == 0) {
            bodyError.setVisibility(View.VISIBLE);
            scrollToView(bodyError);
            return false;
        }
        return true;
    }
}
