package com.obbevex.randivonal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonParser;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bo.request.ActivateRequest;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MessageRequest;
import com.obbevex.randivonal.bo.request.MessagingRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;
import com.obbevex.randivonal.bo.request.RegisterRequest;
import com.obbevex.randivonal.bo.request.StartPaymentRequest;
import com.obbevex.randivonal.bo.request.FullRegisterRequest;
import com.obbevex.randivonal.bo.request.chat.ChatRequest;
import com.obbevex.randivonal.bo.request.chat.ChatUpdateRequest;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.PaymentSuccessResponse;
import com.obbevex.randivonal.bo.response.RegisterResponse;
import com.obbevex.randivonal.bo.response.SearchResponse;
import com.obbevex.randivonal.bo.response.StartPaymentResponse;
import com.obbevex.randivonal.bo.response.chat.ChatResponse;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.logic.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.StubServer;

/** The app's own ApiProvider and RandivonalApi against the server replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private StubServer server;
    private RandivonalApi api;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("randivonal.api.url", server.baseUrl());
        AppPreferences.init(context);
        ApiProvider.init(context);
        api = ApiProvider.getInstance().getApi();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("randivonal.api.url");
    }

    private LoginResponse login(String email, String password) {
        LoginResponse response = api.login(LoginRequest.withEmail(email, password, null)).toBlocking().first();
        AppPreferences.getInstance().setToken(response.getToken());
        return response;
    }

    private long member(String email, String fields) {
        return server.addMember(email, "jelszo1", JsonParser.parseString(fields).getAsJsonObject());
    }

    @Test
    public void preRegisterRegisterActivateAndLogIn() {
        RegisterResponse pre = api.prereg(RegisterRequest.getNormalRegistrationRequest("uj@pelda.hu", "jelszo1"))
                .toBlocking().first();
        assertTrue(pre.isSuccessful());
        AppPreferences.getInstance().setToken(pre.token);
        RegisterData data = new RegisterData();
        data.setSex(2);
        data.setFirstName("Péter");
        data.setBirthDate(1990, 4, 1);
        data.setCity("Budapest");
        data.setMottoAboutHeight("", "", 180);
        assertTrue(api.register(new FullRegisterRequest(pre.token, data)).toBlocking().first().isSuccessful());
        assertFalse(login("uj@pelda.hu", "jelszo1").isActivated());

        assertTrue(api.activateRegistration(new ActivateRequest(server.activationCode("uj@pelda.hu")))
                .toBlocking().first().isSuccessful());
        LoginResponse in = login("uj@pelda.hu", "jelszo1");
        assertTrue(in.isActivated());
        assertNotNull(in.getToken());
        assertNotNull(in.getAutologinToken());
        assertNotNull(login("uj@pelda.hu", "rossz").getErrorMessage());
        assertNotNull(login("", "jelszo1").getErrorMessage());
    }

    @Test
    public void searchBySexAndAgeFindsOnlyTheFittingProfile() {
        member("en@pelda.hu", "{\"nem\":2,\"datum\":\"1990-01-01\",\"kereszt\":\"Péter\",\"kit\":1}");
        long fits = member("anna@pelda.hu", "{\"nem\":1,\"datum\":\"1994-06-01\",\"kereszt\":\"Anna\"}");
        member("kati@pelda.hu", "{\"nem\":1,\"datum\":\"1960-06-01\",\"kereszt\":\"Kati\"}");
        member("bela@pelda.hu", "{\"nem\":2,\"datum\":\"1994-06-01\",\"kereszt\":\"Béla\"}");
        login("en@pelda.hu", "jelszo1");
        FullSearchRequest request = new FullSearchRequest(0);
        request.setAgeFrom(25);
        request.setAgeTo(45);
        SearchResponse response = api.search(request).toBlocking().first();
        assertEquals(1, response.ossz);
        assertEquals(fits, response.felhasznalok.get(0).kod);
    }

    @Test
    public void aMessageFromAReachesTheConversationInboxAndPollOfB() {
        long a = member("a@pelda.hu", "{\"nem\":2,\"datum\":\"1990-01-01\",\"kereszt\":\"Péter\"}");
        long b = member("b@pelda.hu", "{\"nem\":1,\"datum\":\"1992-01-01\",\"kereszt\":\"Anna\"}");
        server.setPaid("a@pelda.hu", true);
        login("a@pelda.hu", "jelszo1");
        assertTrue(api.sendMessage(MessageRequest.send(b, "Szia Anna!", -1)).toBlocking().first().isSuccessful());

        login("b@pelda.hu", "jelszo1");
        ChatResponse chat = api.checkMessages(new ChatUpdateRequest(a, 0)).toBlocking().first();
        assertEquals("Szia Anna!", chat.getLastMessage().getMessage());
        List<Messaging> inbox = api.getMessaging(MessagingRequest.get(0, MessagingRequest.POSITION_INCOMING))
                .toBlocking().first().getMessaging();
        assertEquals("Szia Anna!", inbox.get(0).text);
        assertEquals(a, inbox.get(0).partnerId);
        ChatResponse conversation = api.getMessages(new ChatRequest(a, 0)).toBlocking().first();
        assertEquals(a, conversation.getMessages().get(0).getSender());
        assertTrue(conversation.getMessages().get(0).isRead());
    }

    @Test
    public void aCardPaymentLeadsToAPageAndAFailedOutcomeAndLeavesTheAccountUnpaid() throws Exception {
        member("fizet@pelda.hu", "{\"nem\":2,\"datum\":\"1990-01-01\",\"kereszt\":\"Péter\"}");
        login("fizet@pelda.hu", "jelszo1");
        AllSubscriptionTypeResponse packages = api.getSubscriptionTypes(new OnlyTokenRequest()).toBlocking().first();
        assertNotNull(packages.getPackage(2, 3));
        assertEquals(12, packages.getPackage(3, 12).getDuration());
        StartPaymentResponse start = api.startPayment(new StartPaymentRequest("bank", null, null, true))
                .toBlocking().first();
        assertNotEquals(Integer.valueOf(1), start.getSucces());
        String link = start.getParams().getCardPaymentLink();
        assertTrue(link.startsWith(server.baseUrl() + "fizetes/"));
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertEquals(200, page.getResponseCode());
        }
        PaymentSuccessResponse outcome = api.getPaymentSuccess(new PaymentSuccessRequest("bank", null,
                start.getParams().getTrid())).toBlocking().first();
        assertEquals(Integer.valueOf(0), outcome.getSuccess());
        assertEquals(start.getCvid(), outcome.getCvid());
        assertNotNull(outcome.getMessage());
        assertFalse(api.getMyProfile(new MyProfileRequest()).toBlocking().first().getUserparams().isSubscribed());
    }
}
