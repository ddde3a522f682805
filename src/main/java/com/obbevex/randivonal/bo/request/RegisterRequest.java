/*
 * Unlike the other requests here, it does not extend OnlyTokenRequest. A private constructor
 * forces use of three factories, and each factory fills one credential set and leaves the rest
 * null.
 */
package com.obbevex.randivonal.bo.request;

/**
 * Regisztrációs kérelem
 */
public class RegisterRequest {
    public final String emil;
    public final String pass;
    public final String fbaccess;
    public final String geaccess;

    private RegisterRequest(String emil, String pass, String face, String google) {
        this.emil = emil;
        this.pass = pass;
        fbaccess = face;
        geaccess = google;
    }

    public static RegisterRequest getNormalRegistrationRequest(String emil, String pass) {
        return new RegisterRequest(emil, pass,null, null);
    }

    /**
     * The Facebook and Google factories fill only their own access field, and email and password
     * stay null.
     */
    public static RegisterRequest getFacebookRegistrationRequest(String access) {
        return new RegisterRequest(null,null,access, null);
    }

    public static RegisterRequest getGoogleRegistrationRequest(String access) {
        return new RegisterRequest(null,null,null, access);
    }
}
