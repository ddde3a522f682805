/*
 * Lets the user set or change their password. The hasPassword flag from the launching intent
 * decides whether the old-password field is shown and required; when it is false, only the new
 * password matters and null goes out as the old one. Text watchers on both fields hide that
 * field's error label as the user types and enable the button once the required fields are
 * non-empty. On click, validateInput checks again before submitPasswordChange sends the request.
 * Outcomes match the email screen, except that unexpected errors also show a generic snackbar. The
 * eye icons switch each field between masked and plain text.
 */
package com.obbevex.randivonal.ui.settings.register;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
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
import com.obbevex.randivonal.bo.request.ModifyPasswordRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.google.android.material.snackbar.Snackbar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class PasswordModifyActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    @BindView(R.id.password_old) AppCompatEditText passwordOld;
    @BindView(R.id.password_old_layout) View passwordOldLayout;
    @BindView(R.id.password_new) AppCompatEditText passwordNew;

    @BindView(R.id.password_old_error) TextView passwordOldError;
    @BindView(R.id.password_new_error) TextView passwordNewError;

    @BindView(R.id.password_modify) Button modify;

    /**
     * This stays false when the intent lacks the extra, so the old password is then treated as
     * absent: hidden from checks and sent as null.
     */
    private boolean hasPassword;

    public static Intent newIntent(Context context, boolean hasPassword) {
        Intent intent = new Intent(context, PasswordModifyActivity.class);
        // onCreate reads this exact key back, so a key change must be made in both places.
        intent.putExtra("EXTRA_HAS_PASSWORD", hasPassword);
        return intent;
    }

    /**
     * One watcher per field, but each recomputes the button state from both fields whatever field
     * changed. For example, with hasPassword true, old "a" and new empty the button is disabled;
     * typing "b" into new enables it.
     */
    private void addInputWatcher(EditText editText, TextView errorLabel) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides that field's error, so a stale "required" message disappears as
                // soon as the user types.
                if (errorLabel.getVisibility() != View.GONE) {
                    errorLabel.setVisibility(View.GONE);
                }

                // Without an existing password, a non-empty new field is enough; otherwise both
                // must be non-empty.
                if (!hasPassword && passwordNew.getText().length() > 0) {
                    modify.setEnabled(true);
                } else if (passwordOld.getText().length() > 0 && passwordNew.getText().length() > 0) {
                    modify.setEnabled(true);
                } else {
                    modify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showSnackbar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_modify_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.password_modify_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        // The watchers are added before hasPassword is read, which is fine because they only read
        // it when text changes, after onCreate has set it.
        addInputWatcher(passwordOld, passwordOldError);
        addInputWatcher(passwordNew, passwordNewError);

        // Without the extra, the old-password views keep their visibility from the layout XML and
        // hasPassword stays false.
        if (getIntent().hasExtra("EXTRA_HAS_PASSWORD")) {
            hasPassword = getIntent().getBooleanExtra("EXTRA_HAS_PASSWORD", false);
            passwordOldLayout.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
            passwordOldError.setVisibility(hasPassword ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * The relative call, available from API 17, places the icon at the end side, so it lands on
     * the left in right-to-left layouts; older versions get only the right-side call.
     */
    private void setEndDrawable(AppCompatEditText editText, @DrawableRes int res) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0);
        }
    }

    private void togglePasswordVisibility(AppCompatEditText editText) {
        // A plain TYPE_CLASS_TEXT value means the text is currently shown, so it is masked and the
        // "show" icon is set. Any other input type, including the masked one from the layout, is
        // switched to plain text.
        if (editText.getInputType() == InputType.TYPE_CLASS_TEXT) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            setEndDrawable(editText, R.drawable.ic_show_grey_24dp);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            setEndDrawable(editText, R.drawable.ic_show_none_grey_24dp);
        }
        // Changing the input type moves the cursor, so it is put back at the end for typing to
        // continue after the existing text.
        editText.setSelection(editText.getText().length());
    }

    private void submitPasswordChange() {
        // A null old password is sent when the account has none.
        ApiProvider.getInstance().getApi()
                .modifyPassword(new ModifyPasswordRequest(hasPassword ? passwordOld.getText().toString() : null,
                                            passwordNew.getText().toString()))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onNext(BasicResponse response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), R.string.password_modify_success, Toast.LENGTH_SHORT).show();
                        } else {
                            showSnackbar(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to modify pass");
                            // Unlike the email screen, unexpected failures also show a generic
                            // message to the user.
                            showSnackbar(getString(R.string.password_modify_error));
                        }
                    }
                });
    }

    /**
     * Returns at the first failure, so only one error label is shown at a time. With hasPassword
     * true and both fields empty, only the old-password error appears.
     */
    public boolean validateInput() {
        if (hasPassword && passwordOld.length() == 0) {
            passwordOldError.setVisibility(View.VISIBLE);
            return false;
        }

        if (passwordNew.length() == 0) {
            passwordNewError.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    @OnClick(R.id.password_modify)
    void onModifyClicked() {
        // The watchers already keep the button disabled for empty fields, but this check still
        // runs in case it was clicked in its initial state.
        if (validateInput()) {
            submitPasswordChange();
        }
    }

    @OnClick(R.id.password_old_visibility)
    void onOldVisibilityClicked() {
        togglePasswordVisibility(passwordOld);
    }

    @OnClick(R.id.password_new_visibility)
    void onNewVisibilityClicked() {
        togglePasswordVisibility(passwordNew);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back, and the item still goes on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
