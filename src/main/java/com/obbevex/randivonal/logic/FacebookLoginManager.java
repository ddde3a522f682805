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
import com.facebook.w;

import i.a.a_2;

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

    private static FacebookLoginManager instance = null;

    private LoginCallback listener;
    private CallbackManager callbackManager;

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            a_2.a("Facebook Login success");
            if (listener != null) {
                listener.onResult(true, instance);
            }
        }

        @Override
        public void onCancel() {
            a_2.a("Facebook Login cancel");
            if (listener != null) {
                listener.onResult(false, instance);
            }
        }

        @Override
        public void onError(FacebookException e2) {
            a_2.h(e2, "Facebook Login error");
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
        return AccessToken.getCurrentAccessToken().v();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void fetchProfile(final ProfileCallback callback, int offsetX, int offsetY) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) -> {
            if (response.g() != null) {
                callback.onProfile(null);
            } else {
                UserInfo.UserInfoBuilder builder = new UserInfo.UserInfoBuilder();
                builder.firstName(object.optString("first_name"));
                builder.birthday(object.optString("birthday"));
                builder.gender(object.optString("gender"));

                builder.profilePicture(w.c().f(offsetX, offsetY));
                builder.socialType(0);

                AccessToken token = AccessToken.getCurrentAccessToken();
                builder.facebookToken(token.v());
                try {
                    builder.city(object.getJSONObject("location").optString("name"));
                } catch (JSONException e) {
                    a_2.h(e, "Failed to get city from facebook");
                }

                callback.onProfile(builder.build());
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email,birthday,first_name,gender,location");
        request.setParameters(parameters);
        request.i();
    }

    public void setLoginListener(LoginCallback callback) {
        listener = callback;
    }

    public void loginWithEmail(Activity activity) {
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        LoginManager.getInstance().k(activity, Collections.singleton("email"));
    }

    public void loginWithPermissions(Activity activity, List<String> permissions) {
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        LoginManager.getInstance().k(activity, permissions);
    }

    public void logOut() {
        LoginManager.getInstance().n();
    }

}
