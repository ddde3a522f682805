/*
 * Hosts the profile-editing screen. It sets up the toolbar and, on first creation, places a
 * ProfileModifyFragment whose tabs do the editing. The tab fragments reach the activity through
 * the listener interfaces it implements, and it holds three pending requests for them: mate, data
 * and personality. Each request is created lazily by its getter and sent by its trigger (submit,
 * notifyDataChanged or onSaved) when isNotOnlyToken() is true. The field is cleared before the
 * send. Only the mate request is carried through saved state. The activity also caches the latest
 * profile image response for a listener and calls registered close callbacks when the toolbar Up
 * item is pressed.
 */
package com.obbevex.randivonal.ui.profilemodify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.MateRequest;
import com.obbevex.randivonal.bo.request.ModifyDataRequest;
import com.obbevex.randivonal.bo.request.PersonalityRequest;
import com.obbevex.randivonal.bo.response.ProfileImageResponse;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.profilemodify.data.ModifyDataListener;
import com.obbevex.randivonal.ui.profilemodify.mate.MateView;
import com.obbevex.randivonal.ui.profilemodify.personalimage.PersonalImageDetailFragment;
import com.obbevex.randivonal.ui.profilemodify.personalimage.ProfileImageCallback;
import com.obbevex.randivonal.ui.profilemodify.personalimage.ProfileImageLoadListener;
import com.obbevex.randivonal.ui.profilemodify.personality.PersonalityHost;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import permission.request.helper.PermissionHelper;

public class ProfileModifyActivity extends androidx.appcompat.app.AppCompatActivity implements ModifyDataListener,
        PersonalityHost, MateView, ProfileImageCallback {

    /**
     * Opens the screen on the first tab, because onCreate falls back to index 0 when no
     * "fragment_id" extra is present.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileModifyActivity.class);
    }

    /**
     * The index travels as the "fragment_id" extra, is read in onCreate and is handed to
     * ProfileModifyFragment as the starting pager position; for example, 3 opens the Mate tab in
     * the adapter's order.
     */
    public static Intent createIntentWithFragment(Context context, int fragmentId) {
        final Intent chatListIntent = new Intent(context, ProfileModifyActivity.class);
        chatListIntent.putExtra("fragment_id", fragmentId);
        return chatListIntent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Close callbacks registered through addListener. They are called only from the toolbar Up
     * item in onOptionsItemSelected, not from the system back button, and a callback added twice
     * is called twice.
     */
    private List<ProfileModifyCallback> listeners = new ArrayList<>(3);
    /**
     * Pending requests shared with the tab fragments: each stays null until its getter creates it
     * and is set back to null when it is handed to its send method.
     */
    private MateRequest mateRequest;
    private ModifyDataRequest dataRequest;
    private PersonalityRequest personalityRequest;
    /**
     * Last response passed to onResult, null until one arrives; kept so that code arriving later
     * can read it through getProfileImage.
     */
    private ProfileImageResponse profileImage;
    private ProfileImageLoadListener imageListener;

    public void addListener(ProfileModifyCallback callback) {
        listeners.add(callback);
    }

    public ProfileImageResponse getProfileImage() {
        return profileImage;
    }

    public void removeListener(ProfileModifyCallback callback) {
        listeners.remove(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_modify_activity);
        ButterKnife.bind(this);
        // Registered again in onResume, so the helper refers to this instance each time it returns
        // to the foreground.
        PermissionHelper.getInstance().setActivity(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.profile_modify_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);

        final Intent intent = getIntent();
        int fragmentId = 0;
        if (intent != null)
            fragmentId = intent.getIntExtra("fragment_id", 0);

        // On recreation the fragment manager restores the existing ProfileModifyFragment, so
        // replacing it only on first creation avoids a second copy and keeps the selected tab.
        if (savedInstanceState == null) {
            Bundle arguments = ProfileModifyFragment.newArguments(fragmentId);
            Fragment profileModifyFragment = new ProfileModifyFragment();
            FragmentTransactions.replaceWithArgs(getSupportFragmentManager(), R.id.fragment_container, profileModifyFragment, arguments);
        } else {
            // a restored image detail screen is closed in landscape
            if (getResources().getBoolean(R.bool.isInLandscape)) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                final Fragment last = fragments.get(fragments.size() - 1);
                if (last instanceof PersonalImageDetailFragment)
                    onBackPressed();
            }
            // Only the mate request is restored; the data and personality requests are not saved,
            // so any unsent edits in them are lost on recreation.
            mateRequest = savedInstanceState.getParcelable("mate_request");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The callbacks run before onBackPressed, while the fragments are still in place.
            for (int i = 0, n = listeners.size(); i < n; i++) {
                listeners.get(i).onClose();
            }
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to PermissionHelper, which was given this activity in onCreate and
        // onResume.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        PermissionHelper.getInstance().setActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreate reads back; null is stored when no mate request is
        // pending.
        outState.putParcelable("mate_request", mateRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Also set on the toolbar, so fragments that call getActivity().setTitle, as
        // ProfileModifyFragment does, change the visible title.
        toolbar.setTitle(titleId);
    }

    @Override
    public ModifyDataRequest getModifyDataRequest() {
        // Created lazily and then reused, so every caller edits the same object until
        // notifyDataChanged sends it and clears the field.
        if (dataRequest == null)
            dataRequest = new ModifyDataRequest();
        return dataRequest;
    }

    @Override
    public MateRequest buildRequest() {
        // Same lazy reuse for the mate request, which lasts until submit sends it and clears the
        // field.
        if (mateRequest == null)
            mateRequest = new MateRequest();
        return mateRequest;
    }

    /**
     * Runs on the IO scheduler through the login retry transformer. An error that requires login
     * restarts at the welcome screen; any other error is shown in a toast, which stays visible
     * after the screen has closed.
     */
    private void sendModifyData(ModifyDataRequest request) {
        // materialize turns the error into an ordinary notification, so subscribe() without an
        // error handler does not raise OnErrorNotImplementedException; the response itself is
        // discarded.
        ApiProvider.getInstance().getApi()
                .modifyData(request)
                .compose(LoginRetryHandler.retryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LoginRetryHandler.requiresLogin(e))
                            App.restartToWelcome();
                        else
                            Toast.makeText(getApplicationContext(), R.string.profile_modify_save_error, Toast.LENGTH_LONG).show();
                    }
                }).materialize().subscribe();
    }

    /**
     * Same retry, thread and error handling as sendModifyData, applied to the mate request.
     */
    private void sendMate(MateRequest request) {
        ApiProvider.getInstance().getApi()
                .sendMate(request)
                .compose(LoginRetryHandler.retryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LoginRetryHandler.requiresLogin(e))
                            App.restartToWelcome();
                        else
                            Toast.makeText(getApplicationContext(), R.string.profile_modify_save_error, Toast.LENGTH_LONG).show();
                    }
                }).materialize().subscribe();
    }

    /**
     * Same retry, thread and error handling as sendModifyData, applied to the personality request
     * through setCharacter.
     */
    private void sendPersonality(PersonalityRequest request) {
        ApiProvider.getInstance().getApi()
                .setCharacter(request)
                .compose(LoginRetryHandler.retryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LoginRetryHandler.requiresLogin(e))
                            App.restartToWelcome();
                        else
                            Toast.makeText(getApplicationContext(), R.string.profile_modify_save_error, Toast.LENGTH_LONG).show();
                    }
                }).materialize().subscribe();
    }

    public void showMessage(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public void setImageListener(ProfileImageLoadListener imageListener) {
        // Only one listener is kept: each call replaces the previous one, and null stops the
        // forwarding in onResult.
        this.imageListener = imageListener;
    }

    @Override
    public void submit() {
        // Nothing is sent when no request is pending or when isNotOnlyToken() is false, and in
        // that case the request is kept for further edits. Otherwise the field is cleared before
        // sending, so later buildRequest calls start a new object while this one is in flight; if
        // the send fails, the request is not restored.
        if (mateRequest != null) {
            if (mateRequest.isNotOnlyToken()) {
                final MateRequest request = mateRequest;
                mateRequest = null;
                sendMate(request);
            }
        }
    }

    @Override
    public PersonalityRequest getRequest() {
        // Lazily created and reused until onSaved sends it and clears the field.
        if (personalityRequest == null)
            personalityRequest = new PersonalityRequest();
        return personalityRequest;
    }

    @Override
    public void onResult(ProfileImageResponse response) {
        // Cached before forwarding, so getProfileImage returns it even when no listener is
        // registered.
        this.profileImage = response;
        if (imageListener != null)
            imageListener.onProfileImageReady(response);
    }

    @Override
    public void notifyDataChanged() {
        // Same rule as submit, applied to the data request: it is sent only when isNotOnlyToken()
        // is true, and the field is cleared first.
        if (dataRequest != null) {
            if (dataRequest.isNotOnlyToken()) {
                final ModifyDataRequest request = dataRequest;
                dataRequest = null;
                sendModifyData(request);
            }
        }
    }

    @Override
    public void onSaved() {
        // Same rule as submit, applied to the personality request.
        if (personalityRequest != null) {
            if (personalityRequest.isNotOnlyToken()) {
                final PersonalityRequest request = personalityRequest;
                personalityRequest = null;
                sendPersonality(request);
            }
        }
    }
}
