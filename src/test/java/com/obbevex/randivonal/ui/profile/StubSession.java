package com.obbevex.randivonal.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obbevex.randivonal.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Test support: the stub server with the app logged in as one member (TestServer), and
 * plain HTTP calls made as another member.
 */
public final class StubSession {
    public final StubServer server = TestServer.start();
    private final OkHttpClient http = new OkHttpClient();

    public long member(String email, String name, int sex, String birthDate) {
        JsonObject fields = new JsonObject();
        fields.addProperty("kereszt", name);
        fields.addProperty("nem", sex);
        fields.addProperty("datum", birthDate);
        fields.addProperty("orszag", 1);
        fields.addProperty("regio", 1);
        fields.addProperty("varos", "5");
        fields.addProperty("bemutatkozas", "Szeretek túrázni.");
        return server.addMember(email, "jelszo1", fields);
    }

    /** Logs the app in and stores the own profile, the way LoginActivity does. */
    public void loginApp(String email) throws Exception {
        TestServer.logIn(email, "jelszo1");
    }

    /** Logs a member in over plain HTTP and returns the token. */
    public String token(String email) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("emil", email);
        q.addProperty("pass", "jelszo1");
        return post("login", q).get("token").getAsString();
    }

    public JsonObject post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        return new Gson().fromJson(http.newCall(request).execute().body().string(), JsonObject.class);
    }

    public void uploadPhoto(String token, boolean main) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("elsodleges", main ? "1" : "0")
                .addFormDataPart("publikus", "1")
                .addFormDataPart("foto", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        http.newCall(new Request.Builder().url(server.baseUrl() + "html_reg_foto").post(body).build()).execute().close();
    }

    /** Runs the main looper until the condition holds (the app's requests run on Rx threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    public void stop() {
        TestServer.stop(server);
    }
}
