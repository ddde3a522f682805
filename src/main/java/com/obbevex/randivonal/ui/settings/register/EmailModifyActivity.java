/*
 * Lets the user change their account email. onCreate inflates the layout and binds the views
 * through ButterKnife. It then sets up the toolbar with an up arrow and fills the field with the
 * email from Profile.load(). A click on the modify button sends the field text as a
 * ModifyEmailRequest through the API, with the token-expiry transformer applied. A successful
 * response shows a toast and a rejected one shows the server's message in a snackbar. An expired
 * token restarts the app at the welcome screen, and any other error is only logged.
 */
package com.obbevex.randivonal.ui.settings.register;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.ModifyEmailRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.google.android.material.snackbar.Snackbar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class EmailModifyActivity extends AppCompatActivity {
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.email_modify_new) AppCompatEditText emailModifyNew;
    @BindView(R.id.email_modify) Button modify;

    /**
     * The intent carries no extras, because the starting email comes from the stored Profile
     * rather than from the caller.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EmailModifyActivity.class);
        return intent;
    }

    private void showSnackbar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_modify_activity);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout; before it, every bound field is null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.email_modify_title);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above;
        // reversing the order would leave these calls with no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        // The current email is prefilled so the user edits it instead of retyping it.
        emailModifyNew.setText(Profile.load().email);
    }

    @OnClick(R.id.email_modify)
    void onModifyClicked() {
        // The text is sent as typed, with no local check, so an empty field goes out as an empty
        // string. The request runs on the io scheduler and every callback below runs on the main
        // thread, which is what lets them touch views.
        ApiProvider.getInstance().getApi().modifyEmail(new ModifyEmailRequest(emailModifyNew.getText().toString()))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        if (basicResponse.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), R.string.email_modify_success, Toast.LENGTH_SHORT).show();
                        } else {
                            // Rejections are shown with the response's errmessage field as the
                            // snackbar text.
                            showSnackbar(basicResponse.errmessage);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // An expired token sends the user back to the welcome screen; every
                            // other failure is written to the log and nothing is shown on screen.
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to modify email");
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button, and the item still goes on to the
            // superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
