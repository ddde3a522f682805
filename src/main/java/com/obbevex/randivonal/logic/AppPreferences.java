/*
 * Wraps the app's default SharedPreferences as a process-wide singleton that reads and writes
 * login, registration, push-token and discount values under fixed keys. init must run before
 * getInstance, which otherwise throws, and each init call replaces the shared instance. Getters
 * fall back to per-key defaults, and every setter writes through one shared editor and commits at
 * once, so the value is stored before the setter returns.
 */
package com.obbevex.randivonal.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static AppPreferences instance = null;

    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter; because each setter commits
     * straight after its put, no change is left pending for a later call.
     */
    private SharedPreferences.Editor editor;

    public static AppPreferences getInstance() {
        if (instance == null) {
            throw new RuntimeException("Needs to be initialized with init(Context context)");
        }
        return instance;
    }

    public static void init(Context context) {
        instance = new AppPreferences(context);
    }

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public String getAutologin() {
        return prefs.getString("autologin", null);
    }

    public String getDiscountCode() {
        return prefs.getString("discount_code", null);
    }

    public String getRegEmail() {
        return prefs.getString("reg_email", "");
    }

    public int getNotifCount() {
        return prefs.getInt("notif_count", 0);
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public String getRegSocialToken() {
        return prefs.getString("reg_social_token", null);
    }

    /**
     * Returns -1 when no social type has been stored yet, so callers can tell "unset" from any
     * stored type value.
     */
    public int getRegSocialType() {
        return prefs.getInt("reg_social_type", -1);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public boolean isTestGroup() {
        return prefs.getBoolean("test_group", false);
    }

    public String getTokenSent() {
        return prefs.getString("token_sent", null);
    }

    /**
     * True whenever any string is stored, including an empty one; storing null through
     * setTokenSent removes the key, which makes this false again.
     */
    public boolean isTokenSent() {
        return prefs.getString("token_sent", null) != null;
    }

    public void setAutologin(String autologin) {
        editor.putString("autologin", autologin);
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked by any setter in this class.
        editor.commit();
    }

    public void setDiscountCode(String discountCode) {
        editor.putString("discount_code", discountCode);
        editor.commit();
    }

    public void setRegEmail(String email) {
        editor.putString("reg_email", email);
        editor.commit();
    }

    public void setNotifCount(int count) {
        editor.putInt("notif_count", count);
        editor.commit();
    }

    public void setPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }

    public void setRegSocialToken(String value) {
        editor.putString("reg_social_token", value);
        editor.commit();
    }

    public void setRegSocialType(int value) {
        editor.putInt("reg_social_type", value);
        editor.commit();
    }

    public void setTestGroup(boolean testGroup) {
        editor.putBoolean("test_group", testGroup);
        editor.commit();
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.commit();
    }

    public void setTokenSent(String token) {
        editor.putString("token_sent", token);
        editor.commit();
    }

}
