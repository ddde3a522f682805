/*
 * Holds the old and new password values, stored in passeredeti and pass respectively.
 */
package com.obbevex.randivonal.bo.request;

public class ModifyPasswordRequest
    extends OnlyTokenRequest {

    public final String passeredeti;
    public final String pass;

    public ModifyPasswordRequest(String oldPassword, String newPassword) {

        passeredeti = oldPassword;
        pass = newPassword;

    }

}
