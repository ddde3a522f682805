/*
 * Holds one RegisterData for the whole process; it is created lazily on first read and replaced by
 * a fresh one on reset.
 */
package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.condition.RegisterData;

public class UserDataHolder {

    private static final UserDataHolder instance = new UserDataHolder();

    public static UserDataHolder getInstance() {
        return instance;
    }

    private RegisterData userData;

    public RegisterData getUserData() {
        if (userData == null) {
            userData = new RegisterData();
        }
        return userData;
    }

    public void resetUserData() {
        userData = new RegisterData();
    }

}
