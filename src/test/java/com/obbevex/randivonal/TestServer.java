package com.obbevex.randivonal;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.DataBaseConnector;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import stubserver.StubServer;

/**
 * Test helper: starts the server replacement on a free loopback port and points the app at it;
 * stores members; logs a member in through the app's own API and stores what the app stores after
 * a login.
 */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() {
        StubServer server = StubServer.start(0);
        System.setProperty("randivonal.api.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context);
        DataBaseConnector.init(context);
        ApiProvider.init(context);
        return server;
    }

    public static void stop(StubServer server) {
        server.stop();
        System.clearProperty("randivonal.api.url");
    }

    /** Points the app at the server, or at a loopback port where nothing listens. */
    public static void setReachable(StubServer server, boolean reachable) throws IOException {
        String url = server.baseUrl();
        if (!reachable) {
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + "/";
            }
        }
        System.setProperty("randivonal.api.url", url);
        ApiProvider.init(RuntimeEnvironment.getApplication());
    }

    /**
     * An activated member with password "titok12", the given first name, sex (1 woman, 2 man) and
     * birth date, and any further profile fields given as name, value pairs.
     */
    public static long addMember(StubServer server, String email, String name, int sex, String birthDate, String... more) {
        JsonObject fields = new JsonObject();
        fields.addProperty("kereszt", name);
        fields.addProperty("nem", sex);
        fields.addProperty("datum", birthDate);
        for (int i = 0; i < more.length; i += 2) {
            fields.addProperty(more[i], more[i + 1]);
        }
        return server.addMember(email, "titok12", fields);
    }

    public static LoginResponse logIn(String email, String password) throws Exception {
        LoginResponse response = ApiProvider.getInstance().getApi()
                .login(LoginRequest.withEmail(email, password, null)).toBlocking().first();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setToken(response.getToken());
        preferences.setAutologin(response.getAutologinToken());
        preferences.setRegEmail(email);
        preferences.setPassword(password);
        MyProfileResponse me = ApiProvider.getInstance().getApi().getMyProfile(new MyProfileRequest()).toBlocking().first();
        Profile.load().copyFrom(me.getUserparams());
        Mate.loadFirst().updateFromUserparams(me.getUserparams());
        return response;
    }
}
