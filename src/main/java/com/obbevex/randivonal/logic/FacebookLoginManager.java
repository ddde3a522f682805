/*
 * Drives Facebook login and profile lookup through the Facebook SDK, behind a singleton created by
 * init. A login call registers the shared callback with the SDK's LoginManager and starts the
 * read-permission dialog. The SDK delivers the outcome through the CallbackManager, so the hosting
 * activity must hand its activity results to getCallbackManager(); the result then goes to the one
 * listener set with setLoginListener. fetchProfile then uses the current access token to query the
 * Graph API and turns the reply into a UserInfo.
 */
package com.obbevex.randivonal.logic;

import android.app.Activity;
import android.os.Bundle;

import com.obbevex.randivonal.condition.UserInfo;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.Profile;

import timber.log.Timber;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class FacebookLoginManager {

    public interface ProfileCallback {
        void onProfile(UserInfo info);
    }

    public interface LoginCallback {
        void onResult(boolean success, FacebookLoginManager manager);
    }

    /**
     * Set only by init; getInstance throws until then, and the login callback passes whatever
     * instance is stored here to the listener.
     */
    private static FacebookLoginManager instance = null;

    /**
     * Only one listener is kept; setting a new one replaces the old, and while none is set, login
     * results are dropped.
     */
    private LoginCallback listener;
    private CallbackManager callbackManager;

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Timber.d("Facebook Login success");
            if (listener != null) {
                listener.onResult(true, instance);
            }
        }

        // Cancellation and errors both report false, so the listener cannot tell them apart; only
        // the log shows which one happened.
        @Override
        public void onCancel() {
            Timber.d("Facebook Login cancel");
            if (listener != null) {
                listener.onResult(false, instance);
            }
        }

        @Override
        public void onError(FacebookException e) {
            Timber.e(e, "Facebook Login error");
            if (listener != null) {
                listener.onResult(false, instance);
            }
        }
    };

    public static FacebookLoginManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please initialize first!");
        }
        return instance;
    }

    public static void init() {
        instance = new FacebookLoginManager();
    }

    private FacebookLoginManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    public String getAccessToken() {
        return AccessToken.getCurrentAccessToken().getToken();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void fetchProfile(final ProfileCallback callback, int offsetX, int offsetY) {
        // The reply is handled in this lambda once executeAsync completes; any Graph error yields
        // a null profile instead of an exception.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) -> {
            if (response.getError() != null) {
                callback.onProfile(null);
            } else {
                UserInfo.UserInfoBuilder builder = new UserInfo.UserInfoBuilder();
                builder.withNickname(object.optString("first_name"));
                builder.withBirthDate(object.optString("birthday"));
                builder.withGender(object.optString("gender"));

                // The picture URI is added only when the SDK has a current Profile; offsetX and
                // offsetY are passed as the picture's width and height.
                Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    builder.withPhotoUri(profile.getProfilePictureUri(offsetX, offsetY));
                }
                builder.withAge(0);

                AccessToken token = AccessToken.getCurrentAccessToken();
                builder.withEmail(token.getToken());
                // A missing or non-object location makes getJSONObject throw; the error is logged
                // and the profile is still delivered, just without a location.
                try {
                    builder.withLocation(object.getJSONObject("location").optString("name"));
                } catch (JSONException e) {
                    Timber.e(e, "Failed to get city from facebook");
                }

                callback.onProfile(builder.build());
            }
        });
        Bundle parameters = new Bundle();
        // Limits the Graph reply to these fields; the handler above reads first_name, birthday,
        // gender and location from it.
        parameters.putString("fields", "email,birthday,first_name,gender,location");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void setLoginListener(LoginCallback callback) {
        listener = callback;
    }

    public void loginWithEmail(Activity activity) {
        // Registering before each login makes sure the SDK reports this attempt to loginCallback.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singleton("email"));
    }

    public void loginWithPermissions(Activity activity, List<String> permissions) {
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

}
