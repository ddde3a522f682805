/*
 * Starts a stub server when it is created and offers two ways in. loginApp logs the app itself in
 * through TestServer, while token, post and uploadPhoto act as another member over plain HTTP.
 * Tests create one session per test and must call stop afterwards, because the server starts with
 * the object.
 */
package com.obbevex.randivonal.ui.profile;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obbevex.randivonal.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Test support: the stub server with the app logged in as one member (TestServer), and plain HTTP
 * calls made as another member.
 */
public final class StubSession {
    /**
     * Started as soon as the session is built; stop releases it.
     */
    public final StubServer server = TestServer.start();
    private final OkHttpClient http = new OkHttpClient();

    /**
     * Every member gets the same location fields and about text, which the profile tests read back
     * on screen. Returns the member id the server assigns.
     */
    public long member(String email, String name, int sex, String birthDate) {
        return TestServer.addMember(server, email, name, sex, birthDate,
                "orszag", "1", "regio", "1", "varos", "5", "bemutatkozas", "Szeretek túrázni.");
    }

    /** Logs the app in and stores the own profile, the way LoginActivity does. */
    public void loginApp(String email) throws Exception {
        TestServer.logIn(email, "titok12");
    }

    /** Logs a member in over plain HTTP and returns the token. */
    public String token(String email) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("emil", email);
        q.addProperty("pass", "titok12");
        // Reads the token field of the login reply; the member and the app share one test
        // password.
        return post("login", q).get("token").getAsString();
    }

    /**
     * Sends the body as JSON to the given server path and parses the reply as a JSON object. The
     * status code is not read; whatever body comes back is parsed.
     */
    public JsonObject post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        return new Gson().fromJson(http.newCall(request).execute().body().string(), JsonObject.class);
    }

    public void uploadPhoto(String token, boolean main) throws Exception {
        // An 8×8 image, all black because nothing is drawn on it, is enough for the server to
        // accept a photo.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Every photo is marked public; elsodleges is "1" only for the main photo.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("elsodleges", main ? "1" : "0")
                .addFormDataPart("publikus", "1")
                .addFormDataPart("foto", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        // The response is closed at once, because only the upload matters, not the reply.
        http.newCall(new Request.Builder().url(server.baseUrl() + "html_reg_foto").post(body).build()).execute().close();
    }

    public void stop() {
        TestServer.stop(server);
    }
}
