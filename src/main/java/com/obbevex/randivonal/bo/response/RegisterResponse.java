/*
 * Registration result holding a token and an ErrorArray, which together decide success and the
 * error text.
 */
package com.obbevex.randivonal.bo.response;

public class RegisterResponse extends BasicResponse{

    public final String token;
    public final ErrorArray errarray;

    public RegisterResponse(String token, ErrorArray errarray) {
        this.token = token;
        this.errarray = errarray;
    }

    @Override
    public boolean isSuccessful() {
        // Success when there is no error array or when its ok field is set.
        return errarray == null || errarray.ok != null;
    }

    @Override
    public String getErrorMessage() {
        // Only the emil field is consulted. When it is non-null it must hold at least one entry,
        // and its first entry becomes the message.
        String[] emails = null;
        if(errarray != null && (emails = errarray.emil) != null) {
            return emails[0];
        }
        return null;
    }
}
