/*
 * Tests the data layer against the bundled lookup database and a MockWebServer. It covers the
 * region and city lookups, and the LoginRetryHandler transformer that logs in again after an
 * expired token. setUp starts the server and sets the API URL property before initialising
 * preferences, database and ApiProvider, so API calls reach the mock. tearDown undoes both.
 */
package com.obbevex.randivonal.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.City;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * MockWebServer answers queued responses in order, one per request, and counts the requests it
     * receives.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // url("/") yields the server root with a trailing slash, the form a Retrofit base URL
        // requires.
        System.setProperty("randivonal.api.url", server.url("/").toString());
        AppPreferences.init(context);
        DataBaseConnector.init(context);
        ApiProvider.init(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("randivonal.api.url");
    }

    @Test
    public void lookupsLoadFromTheBundledDatabase() {
        // No server response is queued, so this exercises only the local data.
        List<Region> regions = NamedApiItem.loadAll(Region.class);
        assertFalse(regions.isEmpty());
        Region budapest = null;
        for (Region region : regions) {
            // If several regions share the name, the loop keeps the last one.
            if ("Budapest".equals(region.getName())) {
                budapest = region;
            }
        }
        assertTrue(budapest != null);
        // Cities are looked up by the region's API key, not by a local row id.
        assertFalse(City.findByRegionId(budapest.getApiKey()).isEmpty());
    }

    @Test
    public void anExpiredTokenLogsInAgainAndRetries() throws Exception {
        // Stores an autologin key so the transformer has something to log in again with.
        AppPreferences.getInstance().setAutologin("key");
        // Three answers are consumed in order. The logout gets the expiry body with errcode login1
        // under HTTP 200, the re-login gets a fresh token, and the retried logout gets an empty
        // object.
        server.enqueue(new MockResponse().setBody("{\"errmessage\":\"lejárt\",\"errcode\":\"login1\"}"));
        server.enqueue(new MockResponse().setBody("{\"token\":\"fresh\",\"statusz\":1}"));
        server.enqueue(new MockResponse().setBody("{}"));
        BasicResponse response = ApiProvider.getInstance().getApi().logout(new OnlyTokenRequest())
                .compose(LoginRetryHandler.<BasicResponse>tokenExpiryTransformer()).toBlocking().first();
        assertTrue(response.isSuccessful());
        // The token from the second answer has replaced the stored one.
        assertEquals("fresh", AppPreferences.getInstance().getToken());
        // Exactly three requests, meaning one re-login and a single retry.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void anotherFailureIsReportedAsItIs() {
        // A bare 500 is a plain HTTP failure, not an expiry.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            ApiProvider.getInstance().getApi().logout(new OnlyTokenRequest())
                    .compose(LoginRetryHandler.<BasicResponse>tokenExpiryTransformer()).toBlocking().first();
            // Reached only if the call succeeds; the catch clause below handles only
            // HttpException, so this AssertionError propagates.
            throw new AssertionError("no error");
        } catch (HttpException e) {
            assertEquals(500, e.code());
            // The classification is also checked directly through the public isTokenExpired.
            assertFalse(LoginRetryHandler.isTokenExpired(e));
        }
        // A single request shows the transformer neither logged in again nor retried.
        assertEquals(1, server.getRequestCount());
    }
}
