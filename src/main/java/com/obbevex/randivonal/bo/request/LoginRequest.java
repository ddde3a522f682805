/*
 * Describes one login attempt made with email and password, a Facebook token, or a Google token.
 * randijoyautologintigenyel is always 1, and telazon carries the identifier passed to each
 * factory.
 */
package com.obbevex.randivonal.bo.request;

public class LoginRequest {
    public final int randijoyautologintigenyel;
    private final String pass;
    private final String emil;
    private final String fbaccess;
    private final String geaccess;
    private final String telazon;

    /**
     * Email and Facebook logins share this constructor. Only the chosen method's arguments are
     * non-null, and geaccess is always null here.
     */
    private LoginRequest(String emil, String pass, String fbaccess, String telefonazonosito) {
        randijoyautologintigenyel = 1;
        this.pass = pass;
        this.emil = emil;
        this.fbaccess = fbaccess;
        geaccess = null;
        telazon = telefonazonosito;
    }

    public static LoginRequest withEmail(String email, String pass, String telefonazonosito) {
        return new LoginRequest(email, pass, null, telefonazonosito);
    }

    public static LoginRequest withFacebook(String facebookToken, String telefonazonosito) {
        return new LoginRequest(null, null, facebookToken, telefonazonosito);
    }

    public static LoginRequest withGoogle(String googleToken, String telefonazonosito) {
        return new LoginRequest(googleToken, telefonazonosito);
    }

    /**
     * Google logins set only geaccess and telazon; emil, pass and fbaccess stay null.
     */
    private LoginRequest(String googleToken, String telefonazonosito) {
        randijoyautologintigenyel = 1;
        this.pass = null;
        this.emil = null;
        this.fbaccess = null;
        this.geaccess = googleToken;
        telazon = telefonazonosito;
    }


}
