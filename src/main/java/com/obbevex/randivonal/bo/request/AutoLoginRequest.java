/*
 * Reads the stored autologin value from AppPreferences once, at construction; later preference
 * changes do not reach existing instances.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.logic.AppPreferences;

public class AutoLoginRequest {
    public final String randijoyautologin;

    public AutoLoginRequest() {
        randijoyautologin = AppPreferences.getInstance().getAutologin();
    }
}
